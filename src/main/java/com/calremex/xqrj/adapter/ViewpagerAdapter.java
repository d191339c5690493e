/*
 * Backs a ViewPager2 of month pages from a list of yyyyMM strings, each page being a
 * ViewpagerFragment built from its string. setData replaces the list without notifying the pager,
 * while maybeAddForwardMonth appends at most one month and notifies it.
 */
package com.calremex.xqrj.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.calremex.xqrj.fragment.ViewpagerFragment;
import com.tc.library.utils.TimerUtil;

import java.util.ArrayList;
import java.util.List;

public class ViewpagerAdapter extends FragmentStateAdapter {

    private List<String> list = new ArrayList<>();

    public ViewpagerAdapter(FragmentActivity fragmentActivity) {
        super(fragmentActivity);
    }

    /**
     * Copies the given months into the adapter's own list; callers must notify the adapter
     * afterwards.
     */
    public void setData(List<String> datas) {
        list.clear();
        list.addAll(datas);
    }

    @Nullable
    public String getYyyyMm(int position) {
        if (list.size() > position) {
            return list.get(position);
        }
        return null;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return ViewpagerFragment.newInstance(list.get(position));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Takes a number whose first six digits are yyyyMM, e.g. 20240315 gives 202403. With an empty
     * list that month becomes the first page. Otherwise a month later than the last page returns
     * with no change, and any other month appends the month that TimerUtil.getLastMonth computes
     * from the last page, not the month that was passed in.
     */
    public void maybeAddForwardMonth(long yyyyMm) {
        if (yyyyMm <= 0) {
            return;
        }
        String yyyyMMString = String.valueOf(yyyyMm);
        // Values with fewer than six digits, such as 2024, hold no full month and are ignored.
        if (yyyyMMString.length() < 6) {
            return;
        }
        String yyyyMM = yyyyMMString.substring(0, 6);
        if (list.size() > 0) {
            String lastYyyyMm = list.get(list.size() - 1);
            if (Long.parseLong(yyyyMM) > Long.parseLong(lastYyyyMm)) {
                return;
            }
            long lastMonth = TimerUtil.getLastMonth(Long.parseLong(lastYyyyMm));
            list.add(String.valueOf(lastMonth));
        } else {
            list.add(yyyyMM);
        }
        notifyDataSetChanged();
    }
}
