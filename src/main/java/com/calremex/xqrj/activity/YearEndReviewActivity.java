/*
 * Shows the year-end review by placing a single YearEndFragment1 in its container during setup and
 * consuming every key press.
 */
package com.calremex.xqrj.activity;

import android.view.KeyEvent;

import com.calremex.xqrj.R;
import com.calremex.xqrj.databinding.ActivityYearEndReviewBinding;
import com.calremex.xqrj.fragment.YearEndFragment1;
import com.tc.library.ui.BaseUiActivity;

public class YearEndReviewActivity extends BaseUiActivity<ActivityYearEndReviewBinding> {

    @Override
    public int getLayoutRes() {
        return R.layout.activity_year_end_review;
    }

    @Override
    public void setCustomContentView() {
        // Commits right away, and the state-loss variant avoids an exception if the state has
        // already been saved.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(
                        R.id.fragment_year_end
                        , new YearEndFragment1()
                )
                .commitNowAllowingStateLoss();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns true for every key without calling super, so default key handling is skipped.
        return true;
    }
}
