package com.calremex.xqrj.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.calremex.xqrj.fragment.YearEndData0;
import com.calremex.xqrj.fragment.YearEndData1;
import com.calremex.xqrj.fragment.YearEndData2;
import com.calremex.xqrj.fragment.YearEndData3;
import com.calremex.xqrj.fragment.YearEndData4;

/**
 * Pages of the year-end data screen: with a count of 4 the four data pages YearEndData1..4, with a
 * count of 1 the single "no diary" page YearEndData0.
 */
public class YearEndAdapter extends FragmentStateAdapter {

    private int count;

    public YearEndAdapter(FragmentActivity fragmentActivity, int count) {
        super(fragmentActivity);
        this.count = count;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        if (count == 1) {
            return new YearEndData0();
        }
        switch (position) {
            case 0:
                return new YearEndData1();
            case 1:
                return new YearEndData2();
            case 2:
                return new YearEndData3();
            default:
                return new YearEndData4();
        }
    }

    @Override
    public int getItemCount() {
        return count;
    }
}
