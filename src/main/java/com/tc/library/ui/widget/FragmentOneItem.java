/*
 * Shows one daily sentence as a page. getInstance packs the sentence into the fragment's
 * arguments, onCreate reads it back, and onBindView fills the text, image and date fields from it.
 */
package com.tc.library.ui.widget;

import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.tc.library.R;
import com.tc.library.api.OneResponse;
import com.tc.library.ui.BaseFragment;
import com.tc.library.utils.TimerUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 每日一句 看到的item
 */

public class FragmentOneItem extends BaseFragment {

    private OneResponse.Sentence sentence;

    /**
     * The "sentence" key must match the one read in onCreate. Arguments are kept when the fragment
     * is recreated, unlike a field set directly.
     */
    public static FragmentOneItem getInstance(OneResponse.Sentence sentence) {
        FragmentOneItem fragment = new FragmentOneItem();
        Bundle bundle = new Bundle();
        bundle.putParcelable("sentence", sentence);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public String getFragmentTag() {
        return "FragmentOneItem";
    }

    @Override
    public int getCustomContentView() {
        return R.layout.one_dialog_item;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        sentence = bundle != null ? bundle.getParcelable("sentence") : null;
    }

    @Override
    protected void onBindView(View itemView, ViewGroup container, Bundle savedInstanceState) {
        // With no arguments, sentence stays null and the page is left unfilled.
        if (sentence == null) {
            return;
        }

        TextView tv = itemView.findViewById(R.id.day_word);
        tv.setText(sentence.title);
        // Lets long sentence text scroll inside the TextView instead of being cut off.
        tv.setMovementMethod(ScrollingMovementMethod.getInstance());
        ImageView iv = itemView.findViewById(R.id.day_img);
        Glide.with(iv).load(sentence.getImagesUrl()).into(iv);

        TextView tvDay = itemView.findViewById(R.id.ftv_day);
        try {
            // A null redact_time uses the current date; otherwise it is parsed as yyyy-MM-dd, and
            // a value that does not parse throws into the catch below.
            String dateText = TimerUtil.getTimer("yyyyMMddE", sentence.redact_time == null ? new Date() : new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(sentence.redact_time));
            // In the yyyyMMddE layout the year takes characters 0–3 and the month 4–5, so
            // characters 6–8 are the two-digit day and everything from 8 on is the weekday name.
            tvDay.setText(dateText.substring(6,8));
            tvDay = itemView.findViewById(R.id.ftv_week);
            tvDay.setText(dateText.substring(8));
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure shows "Today" in whichever field tvDay refers to at that moment.
            tvDay.setText("Today");
        }
    }

    /**
     * Looks up share_content in the view field inherited from BaseFragment.
     */
    public View shareView() {
        return view.findViewById(R.id.share_content);
    }


}
