/*
 * Shows a grid of fifteen skins (three image skins, then twelve color skins) and saves the one
 * tapped as the app's skin type. setCustomContentView builds the list of skin ids and hands it to
 * BgAdapter. It also subscribes to SettingChangedEvent so the page's own skin layout redraws when
 * a change is broadcast. BgAdapter keeps the selected id and the one selected indicator view
 * between binds, so a tap can move the mark without rebinding the list.
 */
package com.tc.library.ui;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tc.library.LibraryInit;
import com.tc.library.R;
import com.tc.library.databinding.ActivityBgSettingBinding;
import com.tc.library.event.SettingChangedEvent;
import com.tc.library.ui.skin.SkinType;
import com.tc.library.ui.widget.GridSpaceItemDecoration;
import com.tc.library.utils.DimenUtil;
import com.tc.library.utils.RxBus;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class ActivityBgSetting extends BaseUiActivity<ActivityBgSettingBinding> {

    private BgAdapter adapter;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_bg_setting;
    }

    @Override
    public void setCustomContentView() {
        binding.navigationBar.navigationBar.setTitleText(getString(R.string.bg_setting_title));
        // List order is grid order. Each entry is a SkinType id that the adapter passes back to
        // getSkin to draw its preview.
        List<Integer> data = new ArrayList<>();
        data.add(SkinType.SKIN_TYPE_IMG_0);
        data.add(SkinType.SKIN_TYPE_IMG_1);
        data.add(SkinType.SKIN_TYPE_IMG_2);
        data.add(SkinType.SKIN_TYPE_COLOR_0);
        data.add(SkinType.SKIN_TYPE_COLOR_1);
        data.add(SkinType.SKIN_TYPE_COLOR_2);
        data.add(SkinType.SKIN_TYPE_COLOR_3);
        data.add(SkinType.SKIN_TYPE_COLOR_4);
        data.add(SkinType.SKIN_TYPE_COLOR_5);
        data.add(SkinType.SKIN_TYPE_COLOR_6);
        data.add(SkinType.SKIN_TYPE_COLOR_7);
        data.add(SkinType.SKIN_TYPE_COLOR_8);
        data.add(SkinType.SKIN_TYPE_COLOR_9);
        data.add(SkinType.SKIN_TYPE_COLOR_10);
        data.add(SkinType.SKIN_TYPE_COLOR_11);

        adapter = new BgAdapter();
        // One dp of spacing between cells, converted to pixels for this screen's density.
        GridSpaceItemDecoration gridSpaceItemDecoration = new GridSpaceItemDecoration(DimenUtil.dp2px(this, 1), false);
        gridSpaceItemDecoration.setEndFromSize(0);
        binding.recycle.addItemDecoration(gridSpaceItemDecoration);
        binding.recycle.setAdapter(adapter);
        adapter.setNewInstance(data);

        // The empty error consumer means a failure in this stream is dropped here instead of
        // reaching RxJava's default error handler.
        RxBus.getInstance().toObservable(this, SettingChangedEvent.class)
                .subscribe(new Consumer<SettingChangedEvent>() {
                    @Override
                    public void accept(SettingChangedEvent event) throws Exception {
                        binding.layoutSkin.skinChanged();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }

    private static class BgAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {

        public BgAdapter() {
            super(R.layout.setting_bg_adapter);
        }

        /**
         * Read from the app setting once, when the adapter is built. After that each tap updates
         * both this field and the stored setting.
         */
        private int currentSkin = LibraryInit.getInstance().getAppSetting().getSkinType();
        /**
         * The indicator view last marked selected, either by a bind or by a tap. It is null until
         * the current skin's cell has been bound.
         */
        private View old;

        @Override
        protected void convert(BaseViewHolder holder, Integer integer) {
            View imgItem = holder.findView(R.id.img_item);
            imgItem.setBackground(LibraryInit.getInstance().getAppSetting().getSkin(getContext(), integer));
            View bgSelected = holder.findView(R.id.bg_selected);
            // The Integer is unboxed against the int field, so this compares values and not
            // references.
            boolean selected = integer == currentSkin;
            if (selected) old = bgSelected;
            bgSelected.setSelected(selected);

            imgItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the skin already in use saves nothing and moves no mark.
                    if (currentSkin == integer) return;
                    currentSkin = integer;
                    LibraryInit.getInstance().getAppSetting().setSkinType(currentSkin);
                    // Cleared first: old may be this very view, recycled for another skin.
                    if (old != null) {
                        old.setSelected(false);
                    }
                    bgSelected.setSelected(true);
                    old = bgSelected;
                }
            });
        }
    }
}
