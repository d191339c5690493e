/*
 * Shows the upper part of a mood entry: day of month, weekday, a mood title and a mood icon. A
 * Bundle from getInstance is copied into fields by initData and shown by updateUi once the binding
 * exists. Tapping the title opens a dialog that replaces moodTitle, and tapping the icon steps
 * moodIconId to the next id, swapping the title only if it was not customised. getMoodTitle and
 * getMoodIconId return the current choices.
 */
package com.calremex.xqrj.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.calremex.xqrj.R;
import com.calremex.xqrj.databinding.FragmentCalremexTopUiBinding;
import com.calremex.xqrj.fragment.MoodTitleDialog;
import com.calremex.xqrj.utils.MoodManager;
import com.tc.library.LibraryInit;
import com.tc.library.ui.BaseFragment;
import com.tc.library.utils.TimerUtil;

public class FragmentCalremexTopUi extends BaseFragment<FragmentCalremexTopUiBinding> {

    private String moodTitle;
    private long yyyyMmDd;
    private int moodIconId;

    public static Bundle getInstance(String moodTitle, long yyyyMmDd, int moodIconId) {
        Bundle bundle = new Bundle();
        bundle.putString("moodTitle", moodTitle);
        bundle.putLong("yyyyMmDd", yyyyMmDd);
        bundle.putInt("moodIconId", moodIconId);
        return bundle;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData(getArguments());
    }

    @Override
    protected void onBindView(View view, ViewGroup container, Bundle savedInstanceState) {
        updateUi();
    }

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        initData(args);
        // Without this check an early call would dereference a null binding; onBindView shows the
        // fields later.
        if (binding != null) updateUi();
    }

    private void initData(Bundle args) {
        if (args != null) {
            moodTitle = args.getString("moodTitle");
            yyyyMmDd = args.getLong("yyyyMmDd");
            moodIconId = args.getInt("moodIconId");
        }
    }

    private void updateUi() {
        if(moodTitle != null){
            binding.ftvMoodDes.setText(moodTitle);
        }
        // Date text, both click handlers and the icon are set only for a positive date; with 0,
        // the default when the key is missing, none of them are set here.
        if (yyyyMmDd > 0) {
            String yyyymmdd = TimerUtil.yyyyMMddETimer(yyyyMmDd);
            binding.ftvDay.setText(TimerUtil.getDayOfMonth(yyyymmdd));
            binding.ftvWeek.setText(TimerUtil.getWeek(yyyymmdd));
            binding.ftvMoodDes.setOnClickListener(view -> showMoodTitleDialog());
            binding.imgMood.setMoodView(moodIconId, TimerUtil.isHoliday(yyyyMmDd) || TimerUtil.isHoliday());
            // The lambda reads the field at click time, so each tap steps on from the icon chosen
            // by the previous tap.
            binding.imgMood.setOnClickListener(view -> editMoodIcon(moodIconId));
        }
    }

    private void showMoodTitleDialog() {
        MoodTitleDialog.showDialog(requireActivity(), moodTitle, moodIconId, view -> {
            // The dialog hands back the chosen title as the tag of the clicked view.
            moodTitle = (String) view.getTag();
            binding.ftvMoodDes.setText(moodTitle);
        });
    }

    private void editMoodIcon(int lastIconId) {
        int moodIconId = LibraryInit.getInstance().getAppSetting().getNextMoodId(lastIconId);
        //只有心情框文本没有用户自定义的情况下，切换心情id，框文本才做对应切换
        if(MoodManager.getMoodNameByMoodId(lastIconId).equals(moodTitle)){
            moodTitle = MoodManager.getMoodNameByMoodId(moodIconId);
            binding.ftvMoodDes.setText(MoodManager.getMoodNameByMoodId(moodIconId));
        }
        this.moodIconId = moodIconId;
        // The same holiday rule as updateUi: the entry's date or today.
        binding.imgMood.setMoodView(moodIconId, TimerUtil.isHoliday(yyyyMmDd) || TimerUtil.isHoliday());
    }

    /**
     * Reflects the latest of the arguments, the dialog choice or an icon change.
     */
    public String getMoodTitle(){
        return moodTitle;
    }

    public int getMoodIconId(){
        return moodIconId;
    }

    @Override
    public int getCustomContentView() {
        return R.layout.fragment_calremex_top_ui;
    }

    @Override
    public String getFragmentTag() {
        return "FragmentCalremexTopUi";
    }
}
