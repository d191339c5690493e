/*
 * Holds one month's diaries and decides what the month view shows. When the app setting
 * needEmptyMood is off, getShowingData returns the stored list itself. When it is on, it returns a
 * new list in which every missing day is filled with an empty placeholder Diary, from the month's
 * first day up to whichever is earlier, the month's last day or today.
 */
package com.calremex.xqrj.response;

import com.tc.library.LibraryInit;
import com.tc.library.utils.TimerUtil;

import java.util.ArrayList;
import java.util.List;

public class MoodResponse {
    public int year;
    public int month;
    private ArrayList<Diary> originDiary = new ArrayList<>();

    public MoodResponse(int year, int month) {
        this.year = year;
        this.month = month;
    }

    /**
     * Replaces the list's contents rather than the list, so a list that getShowingData returned
     * earlier changes too.
     */
    public void setOriginDiary(List<Diary> diary){
        originDiary.clear();
        originDiary.addAll(diary);
    }

    public ArrayList<Diary> getShowingData(){
        if(LibraryInit.getInstance().getAppSetting().needEmptyMood){
            return diariesWithEmptyMood();
        }else {
            return originDiary;
        }
    }

    /**
     * Expects originDiary sorted by ascending id within the month. Ids are yyyyMMdd numbers, so
     * adding 1 gives the next day only inside one month. Example: first day 1, today 5, entries on
     * days 2 and 4. Days 1 and 5 are added as ends, then day 3 is filled in, giving days 1 to 5.
     */
    private ArrayList<Diary> diariesWithEmptyMood(){
        ArrayList<Diary> datas = new ArrayList<>(originDiary);
        long monthFirst = TimerUtil.getYearMonthFirstDay(year, month);
        long monthEnd = TimerUtil.getYearMonthLastDay(year, month);
        monthEnd = Math.min(monthEnd, TimerUtil.getYyyyMMddCurrentTime());//本月最后一天和当前时间，那个时间更小用哪个
        if(originDiary.size()==0){
            datas.add(new Diary(monthFirst,true));
            // On the first day of a month both ends are the same day, so only one placeholder is
            // added.
            if(monthFirst!=monthEnd){
                datas.add(new Diary(monthEnd,true));
            }
        }else {
            long firstDiary = datas.get(0).getId();
            int lastIndex = originDiary.size() - 1;
            long lastDiary = datas.get(lastIndex).getId();
            if(lastDiary<monthEnd){
                datas.add(new Diary(monthEnd,true));
            }
            if(firstDiary>monthFirst){
                datas.add(0,new Diary(monthFirst,true));
            }
        }

        ArrayList<Diary> emptyDiary = new ArrayList<>();
        if(datas.size()>1){
            // i is advanced inside the body by ++i. Each pair adds current and the days in the gap
            // after it, and next is added only on the final pair, so no day appears twice.
            for (int i = 0; i < datas.size()-1; ) {
                Diary current = datas.get(i);
                Diary next = datas.get(++i);
                emptyDiary.add(current);
                long nextDate = current.getId();
                while(nextDate+1<next.getId()){
                    nextDate+=1;
                    emptyDiary.add(new Diary(nextDate, true));
                }

                if(i==datas.size()-1){
                    emptyDiary.add(next);
                }
            }
        }else {
            // A list of zero or one entries needs no gap filling.
            emptyDiary.addAll(datas);
        }
        return emptyDiary;
    }
}
