/*
 * Date helpers that represent days as yyyyMMdd longs (20171031) and months as yyyyMM longs
 * (201710). Getters format a Date with SimpleDateFormat in the default locale and parse the digits
 * back to a long; the string helpers slice fixed positions, so they assume well-formed input and
 * throw on shorter strings. isNextDay and yyyyMMddETimer rebuild a Calendar from those digits.
 * showBubble combines the fixed date window in isHoliday with a flag read through
 * SharedPreferencesUtil.
 */
package com.tc.library.utils;

import android.content.Context;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间工具
 */
public class TimerUtil {

    /**
     * @param format 格式化格式
     * @param d      需要格式化的时间
     * @return 时间String
     */
    public static String getTimer(String format, Date d) {
        // Null yields an empty string rather than an exception.
        if (null == d) {
            return "";
        }
        // A new formatter per call means no formatter state is shared between threads; the default
        // locale decides the text produced for E.
        SimpleDateFormat formatter = new SimpleDateFormat(format, Locale.getDefault());
        return formatter.format(d);
    }

    /**
     * @param source yyyyMM -> yyyy年MM月
     */
    public static String getYearMonthTitle(String source) {
        // Example: "201710" gives "2017年10月"; a string shorter than six characters throws
        // StringIndexOutOfBoundsException.
        return source.substring(0, 4) + "年" + source.substring(4, 6) + "月";
    }

    /**
     * 获取日
     *
     * @param source yyyyMMdd
     */
    public static String getDayOfMonth(String source) {
        // Example: "20171010" gives "10", keeping any leading zero.
        return source.substring(6, 8);
    }

    /**
     * 获取周
     *
     * @param source yyyyMMddE
     */
    public static String getWeek(String source) {
        // Returns everything after the eighth character, which is the weekday text written by the
        // E pattern in yyyyMMddETimer.
        return source.substring(8);
    }

    /**
     * @return yyyyMMdd
     */
    public static long getYyyyMMddCurrentTime() {
        // The pattern has no separators, so the formatted text parses straight to a number such as
        // 20171010.
        return Long.parseLong(getTimer("yyyyMMdd", new Date()));
    }

    /**
     * @return yyyyMM 201710
     */
    public static long getYyyyMMCurrentTime() {
        return Long.parseLong(getTimer("yyyyMM", new Date()));
    }

    /**
     * @param yyyy 所要格式化的年月的年
     * @param MM   所要格式化的月
     * @return 格式化yyyyMM  201710 年月的第一天 yyyyMMdd  例如 20171001
     */
    public static long getYearMonthFirstDay(int yyyy, int MM) {
        Calendar calendar = Calendar.getInstance();
        // clear() zeroes the time fields, so the result depends only on the year, month and day
        // set below, not on the current time.
        calendar.clear();
        calendar.set(Calendar.YEAR, yyyy);
        // Calendar months are 0-based, so MM 10 becomes 9, which is October.
        calendar.set(Calendar.MONTH, MM - 1);
        // The minimum day is 1, so (2017, 10) gives 20171001.
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMinimum(Calendar.DAY_OF_MONTH));
        return Long.parseLong(getTimer("yyyyMMdd", calendar.getTime()));
    }

    /**
     * @param yyyy 所要格式化的年月的年
     * @param MM   所要格式化的月
     * @return 格式化yyyyMM  201710 年月的最后一天 yyyyMMdd  例如 20171031
     */
    public static long getYearMonthLastDay(int yyyy, int MM) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(Calendar.YEAR, yyyy);
        calendar.set(Calendar.MONTH, MM - 1);
        // The actual maximum follows month length and leap years: (2017, 10) gives 20171031 and
        // (2020, 2) gives 20200229.
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        return Long.parseLong(getTimer("yyyyMMdd", calendar.getTime()));
    }

    /**
     * 将yyyyMMdd转成 yyyyMMddE(日-周几)
     */
    public static String yyyyMMddETimer(long createTimer) {
        // Example: 20171010 splits into year 2017, month index 9 and day 10 before formatting with
        // the weekday appended.
        String source = String.valueOf(createTimer);
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        int year = Integer.parseInt(source.substring(0, 4));
        int month = Integer.parseInt(source.substring(4, 6)) - 1;
        int day = Integer.parseInt(source.substring(6, 8));
        // Calendar is lenient by default, so an out-of-range day rolls over: 20170231 becomes 3
        // March 2017 instead of throwing.
        calendar.set(year, month, day);
        return getTimer("yyyyMMddE", calendar.getTime());
    }

    /**
     * @return yyyyMMdd E
     */
    public static String yyyyMMddETimer() {
        return getTimer("yyyyMMddE", new Date());
    }

    /**
     * @param source 201710
     * @return 201709
     */
    public static long getLastMonth(long source) {
        // Example: 201710 gives 201709; 201701 takes the January branch and gives 201612.
        int year = Integer.parseInt(String.valueOf(source).substring(0, 4));
        int month = Integer.parseInt(String.valueOf(source).substring(4, 6));
        if (month == 1) {
            month = 12;
            year -= 1;
        } else {
            month -= 1;
        }
        StringBuilder sb = new StringBuilder();
        sb.append(year);
        // Pads single-digit months so September builds "201709" rather than "20179".
        if (month < 10) {
            sb.append(0).append(month);
        } else {
            sb.append(month);
        }
        return Long.parseLong(sb.toString());
    }

    /**
     * @param source yyyyMMdd 20171010
     * @return 判断是不是今天
     */
    public static boolean isToday(long source) {
        return source == getYyyyMMddCurrentTime();
    }

    public static boolean isHoliday() {
        return isHoliday(getYyyyMMddCurrentTime());
    }

    public static boolean showBubble(Context context) {
        // && short-circuits, so the stored setting is read only inside the holiday window.
        return isHoliday()
                && SharedPreferencesUtil.getSettingRarelyUsed(context).showBubble;
    }

    public static boolean isHoliday(long today) {
        // Inclusive window; a plain numeric comparison works because yyyyMMdd numbers sort in date
        // order.
        return (today >= 20200601 && today <= 20200630);
    }

    /**
     * 判断today是否为yesterday的下一天
     */
    public static boolean isNextDay(long yesterday, long today) {
        // Fast path for days in the same month: 20171010 and 20171011 differ by 1. Across a month
        // end they do not (20171101 minus 20171031 is 70), so the calendar check below handles
        // that case.
        if (today - yesterday == 1) {
            return true;
        }
        try {
            String source = String.valueOf(yesterday);
            //给定一个日期    传参进行对比
            Calendar calendar = Calendar.getInstance();
            calendar.clear();
            int year = Integer.parseInt(source.substring(0, 4));
            int month = Integer.parseInt(source.substring(4, 6)) - 1;
            int day = Integer.parseInt(source.substring(6, 8));
            calendar.set(year, month, day);
            // add() carries over months and years: 20171231 plus one day is 20180101.
            calendar.add(Calendar.DATE, 1);
            return Long.parseLong(getTimer("yyyyMMdd", calendar.getTime())) == today;
        } catch (Exception e) {
            DebugLogUtil.e(e);
            return false;
        }
    }

    public static Date parse(String source) {
        // Patterns are tried from the most to the least specific, for example "2017-10-10
        // 12:00:00", then "2017-10-10", then "20171010"; null is returned if none parses.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = null;
        try {
            date = sdf.parse(source);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (null == date) {
            sdf = new SimpleDateFormat("yyyy-MM-dd");
            try {
                date = sdf.parse(source);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        if (null == date){
            sdf = new SimpleDateFormat("yyyyMMdd");
            try {
                date = sdf.parse(source);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return date;
    }
}
