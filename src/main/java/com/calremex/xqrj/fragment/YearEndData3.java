/*
 * Shows the year's five most used moods from the hosting YearEndDataActivity's YearEnd record, in
 * slots one to five. The first slot's count appears in the highlighted sentence built by
 * getText1String, and its label shows likeMoodIcon1Note. Slots two to five show their counts
 * directly with a fixed suffix. Each slot's picture comes from MoodManager by mood id.
 */
package com.calremex.xqrj.fragment;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.ViewGroup;

import com.calremex.xqrj.R;
import com.calremex.xqrj.activity.YearEndDataActivity;
import com.calremex.xqrj.databinding.YearEndData3Binding;
import com.calremex.xqrj.utils.MoodManager;
import com.tc.library.ui.BaseFragment;

public class YearEndData3 extends BaseFragment<YearEndData3Binding> {

    public int getCustomContentView() {
        return R.layout.year_end_data_3;
    }

    protected void onBindView(View view, ViewGroup container, Bundle savedInstanceState) {
        if (getContext() instanceof YearEndDataActivity) {
            YearEndDataActivity.YearEnd yearEnd = ((YearEndDataActivity) getContext()).yearEnd;
            binding.text1.setText(getText1String(yearEnd));
            // Slot one shows a note rather than a count, because its count already sits in text1.
            binding.layout1Img.setBackgroundResource(MoodManager.getImageResByMoodId(yearEnd.likeMoodIcon1));
            binding.text2.setText(yearEnd.likeMoodIcon1Note);
            binding.layout2Img.setBackgroundResource(MoodManager.getImageResByMoodId(yearEnd.likeMoodIcon2));
            // Counts become text by string concatenation, so a count of 12 shows as 12 followed by
            // the suffix.
            binding.layout2Count.setText(yearEnd.likeMoodIcon2Times + "\u6B21");
            binding.layout3Img.setBackgroundResource(MoodManager.getImageResByMoodId(yearEnd.likeMoodIcon3));
            binding.layout3Count.setText(yearEnd.likeMoodIcon3Times + "\u6B21");
            binding.layout4Img.setBackgroundResource(MoodManager.getImageResByMoodId(yearEnd.likeMoodIcon4));
            binding.layout4Count.setText(yearEnd.likeMoodIcon4Times + "\u6B21");
            binding.layout5Img.setBackgroundResource(MoodManager.getImageResByMoodId(yearEnd.likeMoodIcon5));
            binding.layout5Count.setText(yearEnd.likeMoodIcon5Times + "\u6B21");
        }
    }

    private CharSequence getText1String(YearEndDataActivity.YearEnd yearEnd) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append("\u5168\u5E74\uFF0C\u4F60\u4F7F\u7528\u6700\u591A\u7684\u8868\u60C5\u662F\n");
        spannableStringBuilder.append("\u7D2F\u8BA1");
        int start = spannableStringBuilder.length();
        // Concatenating with an empty string turns the count into text for append; start and the
        // new length bracket only the digits for getSpan.
        spannableStringBuilder.append(yearEnd.likeMoodIcon1Times + "");
        YearEndDataActivity.getSpan(spannableStringBuilder, start, spannableStringBuilder.length());
        spannableStringBuilder.append("\u6B21");
        return spannableStringBuilder;
    }

    public void onDestroyView() {
        super.onDestroyView();
    }

    public String getFragmentTag() {
        return "YearEndData3";
    }
}
