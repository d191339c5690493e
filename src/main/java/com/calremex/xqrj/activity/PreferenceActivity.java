/*
 * Preference screen that wires each row either to its editor screen or to a toggle. Toggles start
 * from the loaded AppSetting or SettingRarelyUsed values. On click, handlerToggleListener writes
 * the matching field back, and for some switches sends a SettingChangedEvent with a type code. The
 * screen also listens for those events, reapplying the font for type 4 and refreshing the scroll
 * view's skin for type 9. Turning the recommendation on shows a daily ONE entry, cached per day.
 */
package com.calremex.xqrj.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ToggleButton;

import androidx.lifecycle.Lifecycle;

import com.calremex.xqrj.R;
import com.calremex.xqrj.databinding.ActivityPreferenceBinding;
import com.tc.library.AppSetting;
import com.tc.library.LibraryInit;
import com.tc.library.SettingRarelyUsed;
import com.tc.library.api.ApiHelper;
import com.tc.library.api.OneResponse;
import com.tc.library.event.SettingChangedEvent;
import com.tc.library.retrofit.BaseObserver;
import com.tc.library.ui.ActivityBgSetting;
import com.tc.library.ui.BaseUiActivity;
import com.tc.library.ui.SetFontStyleActivity;
import com.tc.library.ui.widget.OneDialogFragment;
import com.tc.library.utils.FontUtil;
import com.tc.library.utils.RxBus;
import com.tc.library.utils.SharedPreferencesUtil;
import com.tc.library.utils.TimerUtil;
import com.tc.library.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class PreferenceActivity extends BaseUiActivity<ActivityPreferenceBinding> {

    /**
     * Loaded once in setCustomContentView and changed in place; every toggle that touches it saves
     * the whole object.
     */
    private AppSetting appSetting ;

    @Override
    public void setCustomContentView() {
        binding.includeBar.navigationBar.setTitleText("偏好设置");
        appSetting = LibraryInit.getInstance().getAppSetting();
        //心情替换界面
        binding.itemCalremex.setOnClickListener(v -> MoodReplaceActivity.launch(PreferenceActivity.this));
        binding.itemCalremexStore.setOnClickListener(v -> MoreMoodActivity.launch(this, R.string.edit_mood_store));
        binding.itemAppBg.setOnClickListener(v -> startActivity(new Intent(this, ActivityBgSetting.class)));
        //摇一摇
        setToggleUi(binding.toggleShake, false);
        //默认心情
        setToggleUi(binding.toggleEmptyMood, appSetting.needEmptyMood);
        //状态栏通知
        setToggleUi(binding.toggleNotification, appSetting.needNotification);
        //ONE每日一句推荐
        setToggleUi(binding.toggleRecommendation, appSetting.needMoodRecommendation);
        //字体替换
        binding.itemFontStyle.setOnClickListener(v -> startActivity(new Intent(this, SetFontStyleActivity.class)));

        //泡泡
        maybeShowHolidayView(binding.toggleBubble, binding.itemBubble, SharedPreferencesUtil.getSettingRarelyUsed(this).showBubble);
        // Type 4 reapplies the chosen typeface to the whole settings tree and type 9 refreshes the
        // bounce scroll's skin; all other types are ignored here.
        RxBus.getInstance().toObservable(this, SettingChangedEvent.class)
                .subscribe(event -> {
                    if (event.type == 4) {
                        FontUtil.replaceFont(binding.layoutSettingRoot, FontUtil.getTypeface(this));
                    } else if (event.type == 9) {
                        binding.bounceScroll.skinChanged();
                    }
                });
    }

    private void setToggleUi(ToggleButton toggle, boolean check) {
        toggle.setChecked(check);
        // This is a click listener, not a checked-change listener, so the setChecked call above
        // does not fire it. By the time it runs the button has already toggled, so isChecked gives
        // the new state.
        toggle.setOnClickListener(v -> {
            handlerToggleListener(v.getId(), ((ToggleButton) v).isChecked());
        });
    }

    /**
     * Dispatches by view id. Notification is only saved. Empty mood saves and sends type 1 when
     * on, 2 when off. Recommendation saves and may show ONE. Bubble saves to SettingRarelyUsed and
     * sends 5 or 6. Shake sends 7 or 8.
     */
    private void handlerToggleListener(int id, boolean check) {
        if (id == R.id.toggle_notification) {
            appSetting.needNotification = check;
            SharedPreferencesUtil.saveAppSetting(this, appSetting);
        } else if (id == R.id.toggle_empty_mood) {
            appSetting.needEmptyMood = check;
            SharedPreferencesUtil.saveAppSetting(this, appSetting);
            RxBus.getInstance().send(new SettingChangedEvent(check ? 1 : 2));
        } else if (id == R.id.toggle_recommendation) {
            appSetting.needMoodRecommendation = check;
            SharedPreferencesUtil.saveAppSetting(this, appSetting);
            showOne(check);
        } else if (id == R.id.toggle_bubble) {
            // Bubble lives in SettingRarelyUsed rather than AppSetting, so that object is read
            // afresh, changed and written back.
            SettingRarelyUsed settingRarelyUsed = SharedPreferencesUtil.getSettingRarelyUsed(this);
            settingRarelyUsed.showBubble = check;
            SharedPreferencesUtil.setSettingRarelyUsed(this, settingRarelyUsed);
            RxBus.getInstance().send(new SettingChangedEvent(check ? 5 : 6));
        } else if (id == R.id.toggle_shake) {
            handlerShake(check);
        }
    }

    private void maybeShowHolidayView(ToggleButton toggle, View view, boolean showBubble) {
        // Outside the holiday check, the bubble row and toggle are hidden and no listener is
        // attached, so the stored showBubble value is left untouched.
        if (TimerUtil.isHoliday()) {
            view.setVisibility(View.VISIBLE);
            toggle.setVisibility(View.VISIBLE);
            setToggleUi(toggle, showBubble);
        } else {
            view.setVisibility(View.GONE);
            toggle.setVisibility(View.GONE);
        }
    }

    /**
     * 处理摇一摇的逻辑
     */
    private void handlerShake(boolean check) {
        // The shake toggle starts unchecked on every visit and its state is not saved here; only
        // the type 7 or 8 event carries it.
        if (check) {
            ToastUtil.toast(this, "摇一摇将在两分钟后自动关闭...");
        }
        RxBus.getInstance().send(new SettingChangedEvent(check ? 7 : 8));
    }

    /**
     * 显示ONE每日一述
     * 相同天数的时候,一直显示同一个ONE
     */
    private void showOne(boolean show) {
        if (!show) {
            return;
        }
        OneResponse one = SharedPreferencesUtil.getOne(this);
        // A cached entry from today is shown again without a network request.
        if (one != null && one.todayAlreadyShow()) {
            OneDialogFragment.showOneDialog(getSupportFragmentManager(), one.data, null);
            return;
        }
        // Fetched on the io scheduler, handled on the main thread, and dropped if the screen is
        // destroyed first.
        ApiHelper.getApiOne().getOne()
                .compose(lifecycleProvider.bindUntilEvent(Lifecycle.Event.ON_DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<OneResponse>() {
                    @Override
                    public void onSuccess(OneResponse oneResponse) {
                        // Stamping today's date before saving lets later calls on the same day
                        // reuse the cached entry.
                        oneResponse.time = TimerUtil.getYyyyMMddCurrentTime();
                        SharedPreferencesUtil.saveOne(oneResponse, PreferenceActivity.this);
                        OneDialogFragment.showOneDialog(getSupportFragmentManager(), oneResponse.data, null);
                    }
                });
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_preference;
    }
}
