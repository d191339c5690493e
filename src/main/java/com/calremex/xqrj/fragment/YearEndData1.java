/*
 * Fills three text views and an image on a year-end page from the YearEnd record held by the
 * hosting YearEndDataActivity. Each text builder formats firstDiaryTime, appends fixed phrases and
 * passes the range to highlight to YearEndDataActivity.getSpan. getText3String also gives the date
 * itself blue bold spans directly. The day count in the second text runs from the first diary to
 * the current time, so it changes with each bind.
 */
package com.calremex.xqrj.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.calremex.xqrj.R;
import com.calremex.xqrj.activity.YearEndDataActivity;
import com.calremex.xqrj.databinding.YearEndDataFragBinding;
import com.calremex.xqrj.utils.MoodManager;
import com.tc.library.ui.BaseFragment;
import com.tc.library.utils.StringUtil;
import com.tc.library.utils.TimerUtil;

import java.util.Date;

public class YearEndData1 extends BaseFragment<YearEndDataFragBinding> {

    protected void onBindView(View view, ViewGroup container, Bundle savedInstanceState) {
        // Data comes only from YearEndDataActivity; in any other host the views keep their layout
        // defaults.
        if (getContext() instanceof YearEndDataActivity) {
            YearEndDataActivity.YearEnd yearEnd = ((YearEndDataActivity) getContext()).yearEnd;
            binding.text1.setText(getText1String(yearEnd));
            binding.text2.setText(getText2String(yearEnd));
            binding.text3.setText(getText3String(yearEnd));
            // The first diary's mood id picks the picture through MoodManager.
            binding.img.setBackgroundResource(MoodManager.getImageResByMoodId(yearEnd.firstDiaryMood));
        }
    }

    public void onDestroyView() {
        super.onDestroyView();
    }

    private CharSequence getText3String(YearEndDataActivity.YearEnd yearEnd) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        String formate = "yyyy\u5E74MM\u6708dd\u65E5";
        // firstDiaryTime is parsed and reformatted with year, month and day markers; if the result
        // is empty, the raw stored string is shown instead.
        String ft = TimerUtil.getTimer(formate, TimerUtil.parse(yearEnd.firstDiaryTime));
        if (!StringUtil.isNotEmpty(ft)) {
            ft = yearEnd.firstDiaryTime;
        }
        spannableStringBuilder.append(ft);
        // Both spans cover exactly the date at the start of the builder, from 0 to ft.length(), so
        // they stop before the phrase appended next.
        spannableStringBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.blue)), 0, ft.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new StyleSpan(Typeface.BOLD), 0, ft.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.append("\n\u4F60\u8BB0\u5F55\u4E86\u81EA\u5DF1\u7684");
        int start = spannableStringBuilder.length();
        spannableStringBuilder.append("\u7B2C\u4E00\u6761CALREMEX\u65E5\u8BB0");
        // Only the first three characters of the appended phrase, start to start+3, are
        // highlighted; the result of getSpan is not used here.
        YearEndDataActivity.getSpan(spannableStringBuilder, start, start + 3);
        spannableStringBuilder.append("\n\u90A3\u4E00\u5929\uFF0C\u4F60\u89C9\u5F97");
        return spannableStringBuilder;
    }

    private CharSequence getText2String(YearEndDataActivity.YearEnd yearEnd) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder("\u6211\u4EEC\u5DF2\u7ECF\u76F8\u8BC6\u4E86");
        int start = spannableStringBuilder.length();
        // The count starts right after the opening phrase; start and end bracket only the digits
        // for highlighting.
        spannableStringBuilder.append(caculateTotalTime(TimerUtil.parse(yearEnd.firstDiaryTime), new Date()));
        int end = spannableStringBuilder.length();
        spannableStringBuilder.append("\u5929");
        return YearEndDataActivity.getSpan(spannableStringBuilder, start, end);
    }

    private CharSequence getText1String(YearEndDataActivity.YearEnd yearEnd) {
        String formate = "yyyy\u5E74MM\u6708dd\u65E5";
        String ft = TimerUtil.getTimer(formate, TimerUtil.parse(yearEnd.firstDiaryTime));
        if (!StringUtil.isNotEmpty(ft)) {
            ft = yearEnd.firstDiaryTime;
        }
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append("\u7B2C\u4E00\u6B21\u76F8\u89C1\u4E8E\n");
        spannableStringBuilder.append(ft);
        // The highlight range is measured back from the end by the date's length, so only the
        // date, not the heading line, is styled.
        int tmp = ft.length();
        int end = spannableStringBuilder.length();
        return YearEndDataActivity.getSpan(spannableStringBuilder, end - tmp, end);
    }


    /**
     * Returns the inclusive number of days between the dates as text: for a start exactly 10 days
     * before endDate, 864000000 ms / 86400000 + 1 = 11, and the same moment gives 1. Integer
     * division drops partial days, and a null start, as when parsing fails, gives 1.
     */
    private String caculateTotalTime(Date startDate, Date endDate) {
        long total = 1;
        if (startDate != null) total = (endDate.getTime() - startDate.getTime()) / (1000 * 60 * 60 * 24) + 1;
        return total + "";
    }


    public int getCustomContentView() {
        return R.layout.year_end_data_frag;
    }

    public String getFragmentTag() {
        return "YearEndDataFragment";
    }
}
