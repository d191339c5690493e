/*
 * Shows the mood picker as a ViewPager with four icon tabs, whose pages come from MoreMoodAdapter.
 * The string resource passed in the intent is both the page title and the mode: only
 * edit_mood_store adds a tick button that saves hidden moods. Pages get their hidden-mood lists
 * through getDeletedMoodByPageIndex, which loads the stored map once and hands out its lists.
 * saveDeletedCalremex writes that same map back before closing.
 */
package com.calremex.xqrj.activity;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayoutMediator;
import com.calremex.xqrj.R;
import com.calremex.xqrj.adapter.MoreMoodAdapter;
import com.calremex.xqrj.databinding.ActivityMoreMoodBinding;
import com.tc.library.SettingRarelyUsed;
import com.tc.library.ui.BaseUiActivity;
import com.tc.library.utils.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 更多心情界面
 */
public class MoreMoodActivity extends BaseUiActivity<ActivityMoreMoodBinding> {

    /**
     * Intent extra that carries a string resource id, read in setCustomContentView.
     */
    public static final String INTENT_KEY_PAGETITLERES = "pageTitleRes";
    private int titleRes;
    /**
     * Maps a page index to the ids hidden on that page. It stays null until a page asks for its
     * list and is then loaded from SettingRarelyUsed.
     */
    private Map<Integer, ArrayList<Integer>> deletedMood;

    public static void launch(Context from, int titleRes) {
        Intent intent = new Intent(from, MoreMoodActivity.class);
        intent.putExtra(INTENT_KEY_PAGETITLERES, titleRes);
        from.startActivity(intent);
    }

    @Override
    public void setCustomContentView() {
        // Without the extra, the screen falls back to the warehouse title and shows no tick
        // button.
        titleRes = getIntent().getIntExtra(INTENT_KEY_PAGETITLERES, R.string.calremex_warehouse);
        binding.layoutNavigationBar.navigationBar.setTitleText(getString(titleRes));
        if (titleRes == R.string.edit_mood_store) {
            binding.layoutNavigationBar.navigationBar.addTopRightDrawableView(R.mipmap.icon_tick, view -> saveDeletedCalremex());
        }
        initViewPager();

        new TabLayoutMediator(binding.tabLayout, binding.viewpager, (tab, position) -> {
            int res;
            // Tabs 0 to 3 each get their own icon; any later position reuses ticker9.
            switch (position) {
                case 0:
                    res = R.mipmap.ticker9;
                    break;
                case 1:
                    res = R.mipmap.ticker8;
                    break;
                case 2:
                    res = R.mipmap.ticker11;
                    break;
                case 3:
                    res = R.mipmap.ticker10;
                    break;
                default:
                    res = R.mipmap.ticker9;
                    break;
            }
            tab.setCustomView(getTabView(res));
        }).attach();
    }

    private View getTabView(int res) {
        // Inflated against the tab layout to get its layout params but not attached, since
        // TabLayout adds the custom view itself.
        View v = LayoutInflater.from(this).inflate(R.layout.ticker_tab, binding.tabLayout, false);
        ImageView imageView = v.findViewById(R.id.tab_img);
        Glide.with(this).load(res).into(imageView);
        return v;
    }

    private void initViewPager() {
        // The adapter receives the same titleRes that sets the title bar.
        MoreMoodAdapter adapter = new MoreMoodAdapter(this, titleRes);
        binding.viewpager.setAdapter(adapter);
    }

    /**
     * 获得一页隐藏的心情
     *
     * @param pageIndex 页数 从0开始
     * @return 对应页隐藏的心情
     */
    public List<Integer> getDeletedMoodByPageIndex(int pageIndex) {
        if (deletedMood == null) {
            deletedMood = SharedPreferencesUtil.getSettingRarelyUsed(this).getHideIcon();
        }
        // Returns the live list held in the map, so callers' changes are what saveDeletedCalremex
        // writes. A page with no entry gets an empty list inserted.
        ArrayList<Integer> arrayList = deletedMood.get(pageIndex);
        if (arrayList == null) {
            arrayList = new ArrayList<>();
            deletedMood.put(pageIndex, arrayList);
        }
        return arrayList;
    }

    /**
     * 删除的心情,下次不再显示
     */
    private void saveDeletedCalremex() {
        // Null means no page ever requested its list, so there is nothing to store and the screen
        // just closes.
        if (deletedMood != null) {
            SettingRarelyUsed settingRarelyUsed = SharedPreferencesUtil.getSettingRarelyUsed(this);
            // The whole map goes to addHideIcon, including empty lists inserted for pages that had
            // no entry, and the updated settings object is then written back.
            settingRarelyUsed.addHideIcon(deletedMood);
            SharedPreferencesUtil.setSettingRarelyUsed(this, settingRarelyUsed);
        }
        finish();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_more_mood;
    }
}
