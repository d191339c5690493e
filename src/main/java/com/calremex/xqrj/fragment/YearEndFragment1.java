/*
 * Plays an intro on the first year-end screen and, after the user taps and gives consent, replaces
 * itself with YearEndFragment2 using a shared-element move. One second after binding, two views
 * fade in one after the other, and only when the second fade ends does the root accept taps. A tap
 * checks the allowAnnualFile flag in the library's AppSetting. Without it, a dialog asks for
 * consent, saving the flag on accept and finishing the activity on decline.
 */
package com.calremex.xqrj.fragment;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Build;
import android.os.Bundle;
import android.transition.Transition;
import android.transition.TransitionInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewCompat;

import com.calremex.xqrj.R;
import com.calremex.xqrj.databinding.FragmentYearEnd1Binding;
import com.tc.library.AppSetting;
import com.tc.library.LibraryInit;
import com.tc.library.ui.BaseFragment;
import com.tc.library.ui.widget.CommonDialog;
import com.tc.library.utils.DebugLogUtil;
import com.tc.library.utils.SharedPreferencesUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class YearEndFragment1 extends BaseFragment<FragmentYearEnd1Binding> {

    public String getFragmentTag() {
        return "YearEndFragment1";
    }

    protected void onBindView(View view, ViewGroup container, Bundle savedInstanceState) {
        setCustomContentView();
    }

    public int getCustomContentView() {
        return R.layout.fragment_year_end1;
    }

    private void setCustomContentView() {
        // Names the view that moves into YearEndFragment2 during the transition.
        ViewCompat.setTransitionName(binding.shareYearEndReview, "ShareYearEndReview");
        // The timer fires once after one second on the main thread, and the fades run 2000 ms each
        // in sequence, so the screen becomes tappable about five seconds after binding.
        Observable
                .timer(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        ObjectAnimator objectAnimator1 = ObjectAnimator.ofFloat(binding.yearEndTalkp, "alpha", 0f, .4f, .6f, 1f).setDuration(2000);
                        ObjectAnimator objectAnimator2 = ObjectAnimator.ofFloat(binding.yearEndTalks, "alpha", 0f, .4f, .6f, 1f).setDuration(2000);
                        objectAnimator2.addListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animator) {

                            }

                            @Override
                            public void onAnimationEnd(Animator animator) {
                                // The tap listener is set only here, so taps during the intro do
                                // nothing.
                                binding.fragment1root.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        shwoPri();
                                    }
                                });
                            }

                            @Override
                            public void onAnimationCancel(Animator animator) {

                            }

                            @Override
                            public void onAnimationRepeat(Animator animator) {
                            }
                        });
                        AnimatorSet as = new AnimatorSet();
                        as.playSequentially(objectAnimator1, objectAnimator2);
                        as.start();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Timer errors are only logged; in that case the fades never start and the
                        // root never gets its tap listener.
                        DebugLogUtil.e(throwable);
                    }
                });
    }

    private void shwoPri() {
        AppSetting appSetting = LibraryInit.getInstance().getAppSetting();
        // Once consent has been saved, later taps go straight to the next screen without the
        // dialog.
        if (appSetting.allowAnnualFile) {
            doShowPri();
        } else {
            CommonDialog.showDialog(
                    getActivity(),
                    "\u91CD\u8981\u63D0\u793A",
                    "\u6211\u540C\u610F" + getResources().getString(R.string.app_name) + "\u4F7F\u7528\u6211\u7684\u5386\u53F2\u6570\u636E\u751F\u6210\n" +
                            "\u300A\u5E74\u5EA6\u5FC3\u60C5\u6863\u6848\u300B\u6570\u636E\u62A5\u544A",
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The flag is changed on the shared AppSetting and saved before moving
                            // on, so the dialog is not shown again.
                            appSetting.allowAnnualFile = true;
                            SharedPreferencesUtil.saveAppSetting(getContext(), appSetting);
                            doShowPri();
                        }
                    },
                    v -> {
                        // Declining closes the whole activity; the null check covers a fragment
                        // that is already detached.
                        if (getActivity() != null) {
                            getActivity().finish();
                        }
                    });
        }
    }

    private void doShowPri() {
        YearEndFragment2 yearEndFragment2 = new YearEndFragment2();
        // Shared-element transitions exist from API 21, so older devices get a plain replace.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Transition transitionSet = TransitionInflater.from(getActivity()).inflateTransition(android.R.transition.move);
            yearEndFragment2.setSharedElementEnterTransition(transitionSet);
        }
        // The shared element's target name is YearEndFragment2's tag; commitNowAllowingStateLoss
        // runs the replace at once and does not throw if the state was already saved.
        getParentFragmentManager().beginTransaction()
                .replace(R.id.fragment_year_end, yearEndFragment2)
                .addSharedElement(binding.shareYearEndReview, yearEndFragment2.getFragmentTag())
                .commitNowAllowingStateLoss();
    }

}
