/*
 * Builds the payload a Diary is uploaded with. Ids and times are copied as they are, the mood
 * title and content are Base64-encoded by utf8Encode, and the deleted flag becomes 1 or 0. The
 * image URL is kept only when StringUtil.imageUrlIsHttp accepts it. utf8Decode is the reverse
 * step, and DownloadResponse.MoodItem uses it to read downloaded text.
 */
package com.calremex.xqrj.response;

import android.util.Base64;

import com.tc.library.LibraryInit;
import com.tc.library.utils.DebugLogUtil;
import com.tc.library.utils.StringUtil;

public class CalremexDbName {
    private String appid;
    private long diary_id;
    private String createDate;
    private String updateDate;
    private int calremex_phiz;
    private String calremex;
    private String calremex_content;
    private int isDeleted;
    private String image_url;
    private String tickers;

    public CalremexDbName(Diary diary) {
        // appid is not taken from the diary but from the open id in LibraryInit's app setting.
        appid = LibraryInit.getInstance().getAppSetting().getOpenId();
        this.diary_id = diary.getId();
        this.createDate = diary.getCreatedTime();
        this.updateDate = diary.getUpdatedTime();
        this.calremex_phiz = diary.getMoodid();
        this.calremex = utf8Encode(diary.getMoodTitle());
        this.calremex_content = utf8Encode(diary.getContent());
        this.isDeleted = diary.getIsDelte() ? 1 : 0;
        // Any image URL that fails the http check leaves image_url null, so it is left out of the
        // payload.
        if(StringUtil.imageUrlIsHttp(diary.getImage_url())){
            this.image_url = diary.getImage_url();
        }
        this.tickers = diary.getTickers();
    }

    /**
     * Null passes through as null. If encoding throws, the message is logged and the text is
     * returned unencoded.
     */
    public static String utf8Encode(String utf8) {
        if (utf8 != null) {
            try {
                byte[] bytes = utf8.getBytes();
                return Base64.encodeToString(bytes, Base64.DEFAULT);
            } catch (Exception e) {
                DebugLogUtil.d(e.getMessage());
                return utf8;
            }
        } else {
            return utf8;
        }

    }

    /**
     * Reverses utf8Encode. Null stays null, and input that Base64.decode throws on is returned as
     * given, so text that was never encoded comes back unchanged.
     */
    public static String utf8Decode(String base64) {
        String str = null;
        if (base64 != null) {
            try {
                byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
                str = new String(bytes);
            } catch (Exception e) {
                DebugLogUtil.d(e.getMessage());
                str = base64;
            }
        } else {
            str = base64;
        }
        return str;
    }
}
