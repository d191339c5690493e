/*
 * Lets the user swap any of the nine default moods. Nine AlphaImage views are filled from the
 * saved default mood ids. Tapping one stores it as selectedImage and opens MoreMoodActivity. A
 * MoodChangedEvent received later replaces that view's icon and records the new id in
 * indexAndIcon. The tick button hands indexAndIcon to the app setting, broadcasts a settings
 * change and closes the screen.
 */
package com.calremex.xqrj.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.calremex.xqrj.R;
import com.calremex.xqrj.databinding.ActivityMoodReplaceBindingImpl;
import com.calremex.xqrj.event.MoodChangedEvent;
import com.calremex.xqrj.widget.AlphaImage;
import com.tc.library.LibraryInit;
import com.tc.library.event.SettingChangedEvent;
import com.tc.library.ui.BaseUiActivity;
import com.tc.library.utils.DebugLogUtil;
import com.tc.library.utils.RxBus;
import com.tc.library.utils.ToastUtil;

/**
 * 替换某一个心情界面
 */
public class MoodReplaceActivity extends BaseUiActivity<ActivityMoodReplaceBindingImpl> implements View.OnClickListener {
    /**
     * Slot n holds the id chosen for mood position n during this visit. Positions that are never
     * replaced stay null, because the array starts empty and is written only in the
     * MoodChangedEvent handler.
     */
    private Integer[] indexAndIcon = new Integer[9];
    /**
     * The last tapped mood view. It is null until the first tap, and in that case incoming mood
     * events only show the toast.
     */
    private AlphaImage selectedImage;

    public static void launch(Context from) {
        from.startActivity(new Intent(from, MoodReplaceActivity.class));
    }

    @Override
    public void setCustomContentView() {
        initCircle();
        initClick();
        binding.layoutNavigationBar.navigationBar.addTopRightDrawableView(R.mipmap.icon_tick, v -> {
            // Stores the array as it stands, sends a type 10 settings event so other listeners can
            // react, and then closes the screen.
            LibraryInit.getInstance().getAppSetting().setDefaultMoodId(indexAndIcon);
            RxBus.getInstance().send(new SettingChangedEvent(10));
            finish();
        });
        RxBus.getInstance().toObservable(this, MoodChangedEvent.class)
                .subscribe(event -> {
                    // Guards against an event that arrives before any view was tapped; the toast
                    // below is still shown.
                    if (selectedImage != null) {
                        selectedImage.updateIcon(event.newCalremexId);
                        // The view's own index picks the slot, not its layout position, so mood0
                        // (given index 6) writes slot 6.
                        indexAndIcon[selectedImage.getIndex()] = event.newCalremexId;
                    }
                    ToastUtil.toast(this, "替换成功,可点击继续替换");
                }, DebugLogUtil::e);
    }

    private void initClick() {
        binding.mood0.setOnClickListener(this);
        binding.mood1.setOnClickListener(this);
        binding.mood2.setOnClickListener(this);
        binding.mood3.setOnClickListener(this);
        binding.mood4.setOnClickListener(this);
        binding.mood5.setOnClickListener(this);
        binding.mood6.setOnClickListener(this);
        binding.mood7.setOnClickListener(this);
        binding.mood8.setOnClickListener(this);
    }

    private void initCircle() {
        // The array needs at least nine entries; a shorter one throws at the first out-of-range
        // read below.
        int[] defaultMoodIds = LibraryInit.getInstance().getAppSetting().getDefaultMoodId();
        // The views are laid out in a different order from the stored positions. Each view shows
        // the id at the position it is given and keeps that position as its index, e.g. mood0
        // shows defaultMoodIds[6] and later writes back to slot 6.
        binding.mood0.initIcon(defaultMoodIds[6], 6);
        binding.mood1.initIcon(defaultMoodIds[5], 5);
        binding.mood2.initIcon(defaultMoodIds[7], 7);
        binding.mood3.initIcon(defaultMoodIds[4], 4);
        binding.mood4.initIcon(defaultMoodIds[8], 8);
        binding.mood5.initIcon(defaultMoodIds[3], 3);
        binding.mood6.initIcon(defaultMoodIds[0], 0);
        binding.mood7.initIcon(defaultMoodIds[2], 2);
        binding.mood8.initIcon(defaultMoodIds[1], 1);
    }

    @Override
    public void onClick(View v) {
        // Selection goes by view id. An id outside mood_0 to mood_8 keeps the previous selection,
        // yet the picker below still opens.
        switch (v.getId()) {
            case R.id.mood_0:
                selectedImage = binding.mood0;
                break;
            case R.id.mood_1:
                selectedImage = binding.mood1;
                break;
            case R.id.mood_2:
                selectedImage = binding.mood2;
                break;
            case R.id.mood_3:
                selectedImage = binding.mood3;
                break;
            case R.id.mood_4:
                selectedImage = binding.mood4;
                break;
            case R.id.mood_5:
                selectedImage = binding.mood5;
                break;
            case R.id.mood_6:
                selectedImage = binding.mood6;
                break;
            case R.id.mood_7:
                selectedImage = binding.mood7;
                break;
            case R.id.mood_8:
                selectedImage = binding.mood8;
                break;
            default:
                break;
        }
        // With the calremex_setting title the picker shows no tick button, since that is only added
        // for edit_mood_store.
        MoreMoodActivity.launch(MoodReplaceActivity.this, R.string.calremex_setting);
    }

    @Override
    public int getLayoutRes() {
        // This layout supplies the mood_0 to mood_8 views and the navigation bar used above.
        return R.layout.activity_mood_replace;
    }
}
