/*
 * Provides the mood editor's sticker picker: a row of tabs, one per sticker set, over a list of
 * sticker entries. Selecting a tab maps its tag to a string-array resource, whose entries are
 * cached per tag and handed to a shared TickerItemAdapter. On the first tab a tapped entry is
 * added to the editor's CalremexEditText right away, and on any other tab through the activity's
 * checkVip. For non-VIP users every tab but the first is covered by an overlay that leads to
 * VipActivity.
 */
package com.calremex.xqrj.fragment;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.android.material.tabs.TabLayout;
import com.calremex.xqrj.R;
import com.calremex.xqrj.activity.EditMoodActivity;
import com.calremex.xqrj.activity.VipActivity;
import com.calremex.xqrj.adapter.TickerItemAdapter;
import com.calremex.xqrj.databinding.StickFragmentBinding;
import com.calremex.xqrj.widget.CalremexEditText;
import com.tc.library.LibraryInit;
import com.tc.library.ui.BaseFragment;
import com.tc.library.utils.DebugLogUtil;
import com.tc.library.utils.DimenUtil;
import com.tc.library.utils.ToastUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class FragmentStick extends BaseFragment<StickFragmentBinding> {

    /**
     * Overlay inflated from a ViewStub the first time it is needed, then only shown or hidden.
     */
    private View vipUi;
    /**
     * Entry lists keyed by tab tag, filled lazily by getData.
     */
    private SparseArray<List<String>> cacheTickerRes = new SparseArray<>();
    /**
     * Created in the first updateTickerData and reused for every tab.
     */
    TickerItemAdapter adapter;
    /**
     * The delayed tab build; disposed in onDestroy.
     */
    private Disposable disposable;

    @Override
    protected void onBindView(View view, ViewGroup container, Bundle savedInstanceState) {
        showSticker();
    }

    private void showSticker() {
        // Tabs are built after a 300 ms delay. The subscription is kept and disposed in onDestroy.
        disposable = Observable.timer(300, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long aLong) throws Exception {
                doShowSticker();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                DebugLogUtil.e(throwable.getMessage());
            }
        });
    }

    /**
     * Inflated without attaching to the tab layout; the tab takes it as its custom view.
     */
    private View getTabView(int res) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.ticker_tab, binding.tabLayout, false);
        ImageView iv = view.findViewById(R.id.tab_img);
        Glide.with(this).load(res).into(iv);
        return view;
    }

    private void doShowSticker() {
        binding.layoutTicker.setVisibility(View.VISIBLE);
        // Tabs are built only once; a repeat call only shows the panel again.
        if (binding.tabLayout.getTabCount() > 0) {
            return;
        }
        // The tag, not the position, picks the sticker set: position 1 carries tag 7
        // (sticker_mood_vip), position 2 carries tag 6 (sticker_202010), and so on.
        binding.tabLayout.addTab(binding.tabLayout.newTab().setCustomView(getTabView(R.mipmap.ticker_1)).setTag(0));
        binding.tabLayout.addTab(binding.tabLayout.newTab().setCustomView(getTabView(R.mipmap.ticker12)).setTag(7));
        binding.tabLayout.addTab(binding.tabLayout.newTab().setCustomView(getTabView(R.mipmap.ticker_7)).setTag(6));
        binding.tabLayout.addTab(binding.tabLayout.newTab().setCustomView(getTabView(R.mipmap.ticker_2)).setTag(1));
        binding.tabLayout.addTab(binding.tabLayout.newTab().setCustomView(getTabView(R.mipmap.ticker3)).setTag(2));
        binding.tabLayout.addTab(binding.tabLayout.newTab().setCustomView(getTabView(R.mipmap.ticker4)).setTag(3));
        binding.tabLayout.addTab(binding.tabLayout.newTab().setCustomView(getTabView(R.mipmap.ticker5)).setTag(4));
        binding.tabLayout.addTab(binding.tabLayout.newTab().setCustomView(getTabView(R.mipmap.ticker6)).setTag(5));
        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                updateTickerData((int) tab.getTag());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // TabLayout selects the first added tab before the listener exists, so that tab's data is
        // loaded here by hand.
        updateTickerData(0);
    }

    private void updateTickerData(int type) {
        // Adapter and click handler are set up once, inside EditMoodActivity; with no editor
        // present this returns before loading any data.
        if (adapter == null && getContext() instanceof EditMoodActivity) {
            CalremexEditText stickerView = ((EditMoodActivity) getContext()).getCalremexEditText();
            if (stickerView == null)
                return;
            adapter = new TickerItemAdapter();
            binding.recycle.setAdapter(adapter);
            stickerView.setIsOperation(true);
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    try {
                        // The selected position decides free or paid, not the tag: only position 0
                        // is free.
                        if(binding.tabLayout.getSelectedTabPosition() == 0){
                            // FragmentStick.this.adapter is needed because the listener's own
                            // parameter is also named adapter.
                            stickerView.addBitImage(FragmentStick.this.adapter.getData().get(position),null);
                        }else if (getContext() instanceof EditMoodActivity){
                            ((EditMoodActivity)getContext())
                                    .checkVip(() -> stickerView.addBitImage(FragmentStick.this.adapter.getData().get(position),null));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        // Swaps in this type's cached entries, then updates the overlay for the newly selected
        // tab.
        adapter.setNewInstance(getData(type));
        maybeVipUi();
    }

    private void maybeVipUi() {
        // The overlay shows for a non-VIP user on any tab but the first, and is hidden otherwise.
        if (!LibraryInit.getInstance().getAppSetting().isVip() && binding.tabLayout.getSelectedTabPosition() != 0) {
            if (vipUi != null) {
                vipUi.setVisibility(View.VISIBLE);
            } else {
                vipUi = binding.viewStubVipPermission.getViewStub().inflate();
                // Pushes the overlay content 40 dp down; the button below gets an 18 dp top
                // margin.
                vipUi.setPadding(0, DimenUtil.dp2px(getContext(), 40), 0, 0);
                // swallow clicks so the sticker list below stays unreachable
                vipUi.setOnClickListener(v -> {

                });
                View btnOpen = vipUi.findViewById(R.id.need_vip_ui_btn);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) btnOpen.getLayoutParams();
                params.topMargin = DimenUtil.dp2px(getContext(), 18);
                btnOpen.setLayoutParams(params);
                btnOpen.setOnClickListener(v -> {
                    // VIP status is checked again at tap time, since it can change while the
                    // overlay is shown.
                    if (!LibraryInit.getInstance().getAppSetting().isVip()){
                        ToastUtil.toast(getActivity(), getString(R.string.vip_note));
                        VipActivity.launch(getActivity());
                    }
                });
            }
        } else {
            if (vipUi != null) {
                vipUi.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Hides the overlay on return, for example after VipActivity has made the user VIP.
        if(LibraryInit.getInstance().getAppSetting().isVip()){
            if (vipUi != null) {
                vipUi.setVisibility(View.GONE);
            }
        }
    }

    private List<String> getData(int type) {
        // Each type's array is read from resources once; later selections of that tab reuse the
        // cached list.
        List<String> cacheRes = cacheTickerRes.get(type);
        if (cacheRes != null){
            return cacheRes;
        }
        // Type 0, and any tag without its own branch, falls back to sticker_mood.
        int sticker = R.array.sticker_mood;
        if(type == 1){
            sticker = R.array.sticker_animal;
        }else if(type == 2){
            sticker = R.array.sticker_plant;
        }else if(type == 5){
            sticker = R.array.sticker_lettering_b;
        }else if(type == 3) {
            sticker = R.array.sticker_lettering_r;
        }else if (type == 4) {
            sticker = R.array.sticker_lettering_y;
        }else if (type == 6) {
            sticker = R.array.sticker_202010;
        }else if (type == 7) {
            sticker = R.array.sticker_mood_vip;
        }
        // Arrays.asList gives a fixed-size list backed by the array, so entries cannot be added or
        // removed.
        List<String> res = Arrays.asList(getResources().getStringArray(sticker));
        cacheTickerRes.put(type, res);
        return res;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Keeps the delayed build from touching the binding after the fragment is gone.
        if (disposable != null) {
            disposable.dispose();
        }
    }

    @Override
    public int getCustomContentView() {
        return R.layout.stick_fragment;
    }

    @Override
    public String getFragmentTag() {
        return FragmentStick.class.getSimpleName();
    }
}
