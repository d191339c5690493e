/*
 * Supplies a ViewPager2 with four MoreMoodFragment pages, each built from its position and the
 * page title resource given to the constructor.
 */
package com.calremex.xqrj.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.calremex.xqrj.fragment.MoreMoodFragment;

public class MoreMoodAdapter extends FragmentStateAdapter {

    private int pageTitleRes;
    
    public MoreMoodAdapter(FragmentActivity fragmentActivity, int pageTitleRes) {
        super(fragmentActivity);
        this.pageTitleRes = pageTitleRes;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return MoreMoodFragment.instance(position, pageTitleRes);
    }

    @Override
    public int getItemCount() {
        // Fixed page count, so createFragment only receives positions 0 to 3.
        return 4;
    }
}
