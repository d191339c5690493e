/*
 * Lets the user enter a one-time year-end wish and answers it with a randomly chosen note revealed
 * one character at a time. If the YearEnd record already holds a wish, the input is locked and the
 * saved note is shown. Otherwise a text watcher keeps userWish current, and the save button stores
 * it, picks a note, persists the whole record and starts the reveal. The back button of
 * YearEndDataActivity appears once a note exists: on resume, or when the reveal ends or fails.
 */
package com.calremex.xqrj.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;

import com.calremex.xqrj.R;
import com.calremex.xqrj.activity.YearEndDataActivity;
import com.calremex.xqrj.databinding.YearEndData4Binding;
import com.tc.library.ui.BaseFragment;
import com.tc.library.utils.InputMethodUtil;
import com.tc.library.utils.SharedPreferencesUtil;
import com.tc.library.utils.StringUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class YearEndData4 extends BaseFragment<YearEndData4Binding> {
    /**
     * Shared YearEnd record from the activity; the click handler and startAni write userWish and
     * userWishNote into it before it is saved.
     */
    private YearEndDataActivity.YearEnd yearEnd;

    private String wish;
    /**
     * Latest input text, set by the watcher after each change; null if nothing was typed before
     * save.
     */
    private String userWish;
    /**
     * Subscription of the reveal timer, kept so the timer can stop itself and be stopped in
     * onDestroy.
     */
    private Disposable disposable;

    public int getCustomContentView() {

        return R.layout.year_end_data_4;
    }

    protected void onBindView(View view, ViewGroup container, Bundle savedInstanceState) {
        if (getContext() instanceof YearEndDataActivity) {
            yearEnd = ((YearEndDataActivity) getContext()).yearEnd;
            binding.text2.setText("\u3010" + yearEnd.oldKeyWord + "\u3011");
            // A stored wish means this page was completed before, so it is shown read-only with
            // its note and no save button.
            if (StringUtil.isNotEmpty(yearEnd.userWish)) {
                binding.edt.setText(yearEnd.userWish);
                binding.edt.setEnabled(false);
                binding.edtSave.setVisibility(View.GONE);
                binding.edtNote.setVisibility(View.VISIBLE);
                binding.edtNote.setText(yearEnd.userWishNote);
            } else {
                binding.edtSave.setVisibility(View.VISIBLE);
                binding.edtSave.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Copies the watched text into the record; hiding the keyboard and locking
                        // input keep the wish from changing during the reveal.
                        yearEnd.userWish = userWish;
                        InputMethodUtil.hideSoftKeyboard(binding.edt);
                        binding.edtSave.setVisibility(View.GONE);
                        binding.edt.setEnabled(false);
                        startAni(yearEnd);
                    }
                });
                binding.edt.setEnabled(true);
                binding.edt.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        userWish = s.toString();
                    }
                });
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A non-null note means the wish was already answered, so the way back is offered straight
        // away.
        if (getActivity() instanceof YearEndDataActivity && yearEnd != null && yearEnd.userWishNote != null) {
            ((YearEndDataActivity) getActivity()).showBackBtn();
        }
    }

    private void startAni(YearEndDataActivity.YearEnd yearEnd) {
        // The note is chosen and the record saved under key yearEnd before any animation, so
        // reopening the page shows the answered state.
        wish = getWish();
        yearEnd.userWishNote = wish;
        SharedPreferencesUtil.save(getContext(), yearEnd, "yearEnd", "yearEnd");
        // interval emits 0, 1, 2 and so on every 300 ms after a first 300 ms delay, and tick n
        // shows the first n characters. For a 10-character note, ticks 0 to 10 grow the text and
        // tick 11 sets the full note, shows the back button and disposes, about 3.6 s in all.
        disposable = Observable
                .interval(300, 300, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    if (aLong >= wish.length() + 1) {
                        binding.edtNote.setText(wish);
                        if (getActivity() instanceof YearEndDataActivity) {
                            ((YearEndDataActivity) getActivity()).showBackBtn();
                        }
                        // disposable is read inside the callback; it is assigned when subscribe
                        // returns, before the first tick 300 ms later.
                        if (!disposable.isDisposed()) {
                            disposable.dispose();
                        }
                    } else {
                        binding.edtNote.setText(wish.substring(0, aLong.intValue()));
                    }

                }, throwable -> {
                    // On error the back button is still offered so the user can leave the page.
                    if (getActivity() instanceof YearEndDataActivity) {
                        ((YearEndDataActivity) getActivity()).showBackBtn();
                    }
                    disposable.dispose();
                });

    }

    private String getWish() {
        String[] wishs = new String[]{
                "\u4F60\u7684\u672A\u6765\u4E00\u5B9A\u4F1A\u597D\u5230\u6211\u65E0\u6CD5\u60F3\u8C61",
                "\u672A\u66FE\u8C0B\u9762\u7684\u4E5F\u7EC8\u5C06\u4F1A\u76F8\u9047",
                "\u6211\u4EEC\u5404\u81EA\u52AA\u529B\uFF0C\u7136\u540E\u6700\u9AD8\u5904\u89C1",
                "\u4F60\u60F3\u8981\u7684\u90FD\u62E5\u6709\uFF0C\u5F97\u4E0D\u5230\u7684\u90FD\u91CA\u6000\uFF0C\u795D\u4F60\u5F97\u507F\u6240\u613F\u3002",
                "\u6210\u957F\u603B\u662F\u4E0D\u671F\u800C\u9047\uFF0C\u5FEB\u4E50\u603B\u662F\u5982\u671F\u800C\u81F3",
                "\u5E73\u5B89\u559C\u4E50\uFF0C\u8BF8\u4E8B\u987A\u9042\u3002",
                "\u5C81\u5C81\u957F\u6B22\u6109\uFF0C\u4E07\u4E8B\u7686\u80DC\u610F"};
        // Math.random is in [0, 1), so index falls in 0 to 6 for the seven notes; the check falls
        // back to 0 if it ever reached the length.
        int index = (int) (wishs.length * Math.random());
        return wishs[index < wishs.length ? index : 0];
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A reveal still running stops with the page; startAni has already saved the note.
        if (disposable != null) {
            disposable.dispose();
        }
    }

    public String getFragmentTag() {
        return "YearEndData4";
    }
}
