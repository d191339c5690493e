/*
 * Lets the user pick a font style and text size on the shared AppSetting from LibraryInit,
 * previewing both in edtMoodContent. Setup first copies the saved values into the seek bar and
 * radio group, then attaches listeners that edit the same AppSetting object and save it through
 * SharedPreferencesUtil. A style is saved on each radio change, a size only when the slider is
 * released. On stop, a SettingChangedEvent for fonts is sent through RxBus.
 */
package com.tc.library.ui;

import android.widget.RadioGroup;
import android.widget.SeekBar;

import com.tc.library.AppSetting;
import com.tc.library.LibraryInit;
import com.tc.library.R;
import com.tc.library.databinding.ActivitySetFontStyleBinding;
import com.tc.library.event.SettingChangedEvent;
import com.tc.library.utils.FontUtil;
import com.tc.library.utils.RxBus;
import com.tc.library.utils.SettingChangedType;
import com.tc.library.utils.SharedPreferencesUtil;

public class SetFontStyleActivity extends BaseUiActivity<ActivitySetFontStyleBinding> {

    private AppSetting appSetting;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_set_font_style;
    }

    @Override
    public void setCustomContentView() {
        binding.layoutNavigationBar.navigationBar.setTitleText("字体设置");
        appSetting = LibraryInit.getInstance().getAppSetting();

        binding.seekBar.setProgress(getSeekBarProgress(appSetting.userTextSize));
        if (FontUtil.USER_FONT_STYLE_LOVING_HEART.equals(appSetting.fontStyle)) {
            binding.radio.check(R.id.rb_loving_heart);
        } else if (FontUtil.USER_FONT_STYLE_SYSTEM.equals(appSetting.fontStyle)) {
            binding.radio.check(R.id.rb_system);
        } else {
            binding.radio.check(R.id.rb_hk_black);
        }

        // The listener is attached only after the initial check, so restoring the saved style does
        // not trigger a save.
        binding.radio.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_system) {
                    appSetting.fontStyle = FontUtil.USER_FONT_STYLE_SYSTEM;
                } else if (checkedId == R.id.rb_loving_heart) {
                    appSetting.fontStyle = FontUtil.USER_FONT_STYLE_LOVING_HEART;
                } else if (checkedId == R.id.rb_hk_black) {
                    appSetting.fontStyle = FontUtil.USER_FONT_STYLE_HK_BLACK;
                }
                binding.edtMoodContent.setTypeface(FontUtil.getTypeface(SetFontStyleActivity.this));
                SharedPreferencesUtil.saveAppSetting(SetFontStyleActivity.this, appSetting);
            }
        });
        binding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Programmatic progress changes, such as the initial setProgress, are ignored
                // here.
                if (fromUser) {
                    binding.edtMoodContent.setTextSize(getUserTextSize(progress));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                appSetting.userTextSize = getUserTextSize(seekBar.getProgress());
                SharedPreferencesUtil.saveAppSetting(SetFontStyleActivity.this, appSetting);
            }
        });
    }


    @Override
    protected void onStop() {
        super.onStop();
        RxBus.getInstance().send(new SettingChangedEvent(SettingChangedType.TYPE_REFRESH_FONT_CHANGED));
    }

    private int getSeekBarProgress(float textSize) {
        // Inverse of getUserTextSize: 15.5 gives (15.5 - 12) * 2 = 7; sizes off the half-point
        // grid are truncated, so 15.3 gives 6.
        return (int) ((textSize - 12) * 2);
    }

    private float getUserTextSize(int progress) {
        // Progress 7 gives 12 + 3.5 = 15.5, so each slider step is half a unit from a minimum of
        // 12.
        return 12 + progress / 2f;
    }

}
