/*
 * Shows the user agreement and the privacy policy as two tabs over a ViewPager. The title list and
 * the fragment list are built in the same order. Index 0 pairs the agreement title with
 * LicenseFragment, and index 1 pairs the privacy title with PrivacyFragment. FragmentAdapter
 * serves both lists by position.
 */
package com.tc.library.ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.tc.library.R;
import com.tc.library.databinding.ActivityPrivacyBinding;
import com.tc.library.ui.widget.LicenseFragment;
import com.tc.library.ui.widget.PrivacyFragment;

import java.util.ArrayList;
import java.util.List;

public class PrivacyActivity extends BaseUiActivity<ActivityPrivacyBinding> {

    @Override
    public int getLayoutRes() {
        return R.layout.activity_privacy;
    }

    @Override
    public void setCustomContentView() {
        binding.navigationBar.navigationBar.setTitleText("用户协议/隐私政策");

        List<String> mTitles = new ArrayList<>();
        mTitles.add("用户协议");
        mTitles.add(getString(R.string.privacy_policy));

        List<Fragment> mFragments = new ArrayList<>();
        mFragments.add(new LicenseFragment());
        mFragments.add(new PrivacyFragment());

        FragmentAdapter mAdapter = new FragmentAdapter(getSupportFragmentManager(), mFragments, mTitles);
        binding.activityFileViewpager.setAdapter(mAdapter);
        // The adapter is set before the tab layout is attached, so the pager already has pages and
        // titles when the tabs link to it.
        binding.activityFileTabLayout.setViewPager(binding.activityFileViewpager);
    }

    /**
     * Page count comes from the fragment list, and titles are looked up by the same index. A title
     * list shorter than the fragment list would make getPageTitle throw IndexOutOfBoundsException.
     */
    public class FragmentAdapter extends FragmentStatePagerAdapter {
        private List<Fragment> mFragments;
        private List<String> mTitles;

        public FragmentAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
            super(fm);
            this.mFragments = fragments;
            this.mTitles = titles;

        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles.get(position);
        }
    }
}
