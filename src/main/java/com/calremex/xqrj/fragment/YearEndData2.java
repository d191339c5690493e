/*
 * Builds two highlighted paragraphs for a year-end page from the YearEnd record of the hosting
 * YearEndDataActivity: the diary count with its ranking, and the longest run of consecutive days
 * with its start and end dates. Numbers are marked with YearEndDataActivity.getSpan, while dates
 * get blue bold spans applied directly. Each builder records its length before appending a value,
 * so a span covers just that value.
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
import com.calremex.xqrj.databinding.YearEndData2Binding;
import com.tc.library.ui.BaseFragment;

public class YearEndData2 extends BaseFragment<YearEndData2Binding> {

    public int getCustomContentView() {
        return R.layout.year_end_data_2;
    }

    protected void onBindView(View view, ViewGroup container, Bundle savedInstanceState) {
        if (getContext() instanceof YearEndDataActivity) {
            YearEndDataActivity.YearEnd yearEnd = ((YearEndDataActivity) getContext()).yearEnd;
            binding.text1.setText(getText1String(yearEnd));
            binding.text2.setText(getText2String(yearEnd));
        }
    }

    public void onDestroyView() {
        super.onDestroyView();
    }

    private CharSequence getText2String(YearEndDataActivity.YearEnd yearEnd) {
        // consecutiveStart is read as a yyyyMMdd number, e.g. 20230105 becomes 2023, 01 and 05
        // joined by the year, month and day markers; fewer than six digits make substring throw.
        String start = yearEnd.consecutiveStart + "";
        String start_s = start.substring(0, 4) + "\u5E74" + start.substring(4,6) + "\u6708" + start.substring(6) + "\u65E5";
        // consecutiveEnd is split the same way, so it needs the same yyyyMMdd layout.
        String end = yearEnd.consecutiveEnd + "";
        String end_s = end.substring(0, 4) + "\u5E74" + end.substring(4,6) + "\u6708" + end.substring(6) + "\u65E5";

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder("\u4ECE");
        spannableStringBuilder.append(start_s);
        // Spans start at index 1 to skip the single leading character and cover just the start
        // date.
        spannableStringBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.blue)), 1, spannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new StyleSpan(Typeface.BOLD), 1, spannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannableStringBuilder.append("\n\u5230");
        // To
        int to = spannableStringBuilder.length();
        // to was taken after the newline and connector, so the styling that follows covers only
        // the end date.
        spannableStringBuilder.append(end_s);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.blue)), to, spannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new StyleSpan(Typeface.BOLD), to, spannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        //Insist
        spannableStringBuilder.append("\n\u4F60\u575A\u6301\u4E86");
        int si = spannableStringBuilder.length();
        // The run length is highlighted from si to the current end, before the trailing phrase is
        // appended.
        spannableStringBuilder.append(String.valueOf(yearEnd.consecutiveCount));
        YearEndDataActivity.getSpan(spannableStringBuilder, si, spannableStringBuilder.length());
        spannableStringBuilder.append("\u5929\uFF0C\u6BCF\u5929\u6765CALREMEX\u62A5\u5230\uFF0C\n\u8BB0\u5F55\u5FC3\u60C5\u65E5\u8BB0\u3002");
        return spannableStringBuilder;
    }

    private CharSequence getText1String(YearEndDataActivity.YearEnd yearEnd) {

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append("\u5728\u8FC7\u53BB\u7684\u4E00\u5E74\u91CC\uFF0C\n");
        spannableStringBuilder.append("\u4F60\u8BB0\u5F55\u4E86");
        int start = spannableStringBuilder.length();
        // diaryCount is appended as text as it stands, bracketed by the lengths before and after
        // for getSpan.
        spannableStringBuilder.append(yearEnd.diaryCount);
        YearEndDataActivity.getSpan(spannableStringBuilder, start, spannableStringBuilder.length());
        spannableStringBuilder.append("\u6761\u5FC3\u60C5\u65E5\u8BB0\uFF0C\n\u6253\u8D25\u5168\u56FD");
        // start is reused to bracket the ranking's own range.
        start = spannableStringBuilder.length();
        spannableStringBuilder.append(yearEnd.ranking);
        YearEndDataActivity.getSpan(spannableStringBuilder, start, spannableStringBuilder.length());
        spannableStringBuilder.append("\u7684\u7528\u6237");
        return spannableStringBuilder;
    }

    public String getFragmentTag() {
        return "YearEndData2";
    }
}
