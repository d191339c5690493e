/*
 * Shows a static year-end page from layout year_end_data_0 whose save button closes the hosting
 * activity.
 */
package com.calremex.xqrj.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.calremex.xqrj.R;
import com.calremex.xqrj.databinding.YearEndData0Binding;
import com.tc.library.ui.BaseFragment;

public class YearEndData0 extends BaseFragment<YearEndData0Binding> {

    public int getCustomContentView() {
        return R.layout.year_end_data_0;
    }

    protected void onBindView(View view, ViewGroup container, Bundle savedInstanceState) {
        // Finishing the activity ends the whole year-end flow, not just this page.
        binding.edtSave.setOnClickListener(v -> {
            getActivity().finish();
        });
    }

    public String getFragmentTag() {
        return "YearEndData0";
    }
}
