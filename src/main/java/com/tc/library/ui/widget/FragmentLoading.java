/*
 * Placeholder ViewPager page: it inflates the loading layout through BaseFragment and binds
 * nothing, so the layout alone shows the loading state.
 */
package com.tc.library.ui.widget;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.tc.library.R;
import com.tc.library.databinding.ViewpagerLoadingItemBinding;
import com.tc.library.ui.BaseFragment;

/**
 * <p>ViewPager Loading 效果实现</p>
 */

public class FragmentLoading extends BaseFragment<ViewpagerLoadingItemBinding> {

    @Override
    public String getFragmentTag() {
        return "FragmentLoading";
    }

    @Override
    public int getCustomContentView() {
        return R.layout.viewpager_loading_item;
    }

    /**
     * Left empty because the loading layout needs no data.
     */
    @Override
    protected void onBindView(View itemView, ViewGroup container,
                              Bundle savedInstanceState) {
    }
}
