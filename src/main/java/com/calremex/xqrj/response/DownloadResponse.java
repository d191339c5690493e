/*
 * Response to a download. Success needs code 200, and a member value of 1 marks a VIP account.
 * Entries are grouped into year/month Data blocks, each holding MoodItems. A MoodItem keeps its
 * content, title and rich text encoded and decodes them in its getters through
 * CalremexDbName.utf8Decode.
 */
package com.calremex.xqrj.response;

import com.tc.library.retrofit.BaseResponse;

import java.util.List;

public class DownloadResponse extends BaseResponse{

    public List<Data> data;
    private int member;

    @Override
    public boolean isSuccess() {
        return code==200;
    }

    public boolean isVip() {
        return member==1;
    }

    public static class Data{
        public String year;
        public String month;
        public List<MoodItem> data;
    }

    public static class MoodItem{
        public String day;
        public String week;
        public String tickers;
        public long id;
        /**
         * diary_id, not id, becomes Diary.id in Diary(MoodItem).
         */
        public long diary_id;
        public int calremex_phiz;//表情id
        public String calremex_time;//创建时间
        private String calremex_content;//日记内容
        public String calremex;//标题
        public String image_url;
        private String RichText;

        public String getCalremex_content() {
            return CalremexDbName.utf8Decode(calremex_content);
        }

        public String getCalremexTitle(){
            return CalremexDbName.utf8Decode(calremex);
        }

        public String getRichText() {
            return CalremexDbName.utf8Decode(RichText);
        }
    }
}
