/*
 * Hosts the main calendar screen: a view pager of months running from the current month back to
 * the earliest diary in the local Realm database, a turntable menu for picking a mood, and a
 * banner counting diaries that are not yet synced. setCustomContentView opens the Realm instance
 * first; if that fails, it shows an error dialog and skips all remaining setup. Most later updates
 * arrive as RxBus events: refresh events requery the month range or play the add animation,
 * setting events toggle the bubble overlay, the timed shake window and skin changes, and login
 * events start the upload worker. Picking a mood builds a Diary keyed by a yyyyMMdd day and opens
 * EditMoodActivity. The shake listener and bubble view are created and torn down with resume/pause
 * and start/stop, and onDestroy cancels any pending Realm query before closing the instance.
 */
package com.calremex.xqrj.activity;

import android.Manifest;
import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;

import com.calremex.xqrj.R;
import com.calremex.xqrj.adapter.ViewpagerAdapter;
import com.calremex.xqrj.databinding.ActivityMainBinding;
import com.calremex.xqrj.event.AddCalremex;
import com.calremex.xqrj.event.EmptyMoodClickEvent;
import com.calremex.xqrj.event.RefreshEvent;
import com.calremex.xqrj.event.UploadFailedEvent;
import com.calremex.xqrj.response.Diary;
import com.calremex.xqrj.response.EditMoodParameter;
import com.calremex.xqrj.utils.MoodManager;
import com.calremex.xqrj.utils.ShakeListener;
import com.calremex.xqrj.widget.bubble.BubbleView;
import com.calremex.xqrj.widget.turntable.TurntableView;
import com.calremex.xqrj.worker.UploadWorker;
import com.tc.library.AppSetting;
import com.tc.library.LibraryInit;
import com.tc.library.api.ApiHelper;
import com.tc.library.api.OneResponse;
import com.tc.library.event.LoginSuccessEvent;
import com.tc.library.event.SettingChangedEvent;
import com.tc.library.retrofit.BaseObserver;
import com.tc.library.ui.BaseUiActivity;
import com.tc.library.ui.LoginActivity;
import com.tc.library.ui.widget.CommonDialog;
import com.tc.library.ui.widget.OneDialogFragment;
import com.tc.library.utils.DebugLogUtil;
import com.tc.library.utils.ErrorReportUtil;
import com.tc.library.utils.RxBus;
import com.tc.library.utils.SharedPreferencesUtil;
import com.tc.library.utils.StringUtil;
import com.tc.library.utils.TimerUtil;
import com.tc.library.utils.ToastUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;
import io.realm.RealmAsyncTask;
import io.realm.exceptions.RealmError;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import pub.devrel.easypermissions.EasyPermissions;

public class MainActivity extends BaseUiActivity<ActivityMainBinding> {
    /**
     * Created once in initViewPager; queryMinDay replaces its month list whenever the earliest
     * diary may have changed.
     */
    private ViewpagerAdapter viewpagerAdapter;
    private Realm realm;
    /**
     * Latest queryMinDay transaction; a new query cancels the previous one so only one month-range
     * result lands in the adapter.
     */
    private RealmAsyncTask realmAsyncTask;
    /**
     * Earliest month to show, as a yyyyMM number. It is written inside the background transaction
     * and read by getMonthList in the success callback.
     */
    private long minMonthInDb;
    /**
     * Day used as the id of the next diary added from the turntable; it is reset to today when the
     * menu closes and set to another day by EmptyMoodClickEvent.
     */
    private long yyyyMMdd;
    /**
     * Inflated lazily from a ViewStub on the first warning, then only shown or hidden.
     */
    private View warningLayout;
    /**
     * Non-null only while the bubble overlay is attached to moodRootFrame.
     */
    private BubbleView bubbleView;
    private ShakeListener mShakeListener;
    /**
     * True during the 120-second shake window opened by setting event type 7; onResume only starts
     * the listener while it is set.
     */
    boolean shakeListening;
    /**
     * Pending end of the shake window, kept so event type 8 can dispose it early.
     */
    private Disposable shakeTimer;
    private int UMENG_PERMISSION_REQUEST_CODE = 2200;


    public static void launch(Context from) {
        Intent intent = new Intent(from, MainActivity.class);
        // CLEAR_TOP brings back an existing MainActivity in the task and finishes the activities
        // above it, instead of stacking a second copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        from.startActivity(intent);
    }


    @Override
    public int getLayoutRes() {
        return R.layout.activity_main;
    }

    @Override
    public void setCustomContentView() {
        // Captured before the menu is wired, so a mood picked straight away is filed under today.
        yyyyMMdd = TimerUtil.getYyyyMMddCurrentTime();
        try {
            realm = Realm.getDefaultInstance();
        } catch (RealmError e) {
            ErrorReportUtil.reportError("onCreate加载错误" + e.getMessage());
            CommonDialog.showDialog(this, "出错啦", "离线数据库初始化失败，请联系客服", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            StringUtil.startKeFu(MainActivity.this);
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    }
            );
            // Returning leaves realm null and the pager without an adapter; onDestroy's null
            // checks keep teardown working in that state.
            return;
        }

        // The pager adapter must exist before queryMinDay, because its success callback fills that
        // adapter.
        initArcMenu();
        initViewPager();
        queryMinDay();
        maybeShowOne();
        maybeShowWarning();

        RxBus.getInstance().toObservable(this, RefreshEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> {
                            // Type 6 carries a newly saved diary; its id is the yyyyMMdd day, so
                            // the adapter can add a month ahead of the current list if needed.
                            // Type 5 only asks for the month range to be rebuilt.
                            switch (event.refreshType) {
                                case 6:
                                    Diary addMoodDiary = event.mDiary;
                                    if (addMoodDiary != null) {
                                        long id = addMoodDiary.getId();
                                        addSuccessAnimation(addMoodDiary.getMoodid());
                                        viewpagerAdapter.maybeAddForwardMonth(id);
                                    }
                                    break;
                                case 5:
                                    queryMinDay();
                                    break;
                            }
                        }
                        , e -> DebugLogUtil.e(e));

        RxBus.getInstance().toObservable(this, UploadFailedEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> {
                    // A sync the user started gets a short toast and hides the warning banner; a
                    // background failure instead gets a blocking dialog.
                    if (event.isUserClickSyncBtn) {
                        ToastUtil.toast(this, "同步完成...");
                        maybeDismissWarning();
                    } else {
                        CommonDialog.showDialog(this,
                                "重要提示", "同步出错啦！请不要卸载APP，否则历史日记就无法找回啦！！！请在MOODA的设置界面，点【立即同步】按钮重试一下吧~若仍然同步失败，就通过意见反馈联系QQ客服吧~", null, null);
                    }
                }
                , e -> DebugLogUtil.e(e));

        umengPermission();

        // A logged-in user whose diaries have not yet been downloaded gets the upload worker
        // started at once; otherwise it waits for a LoginSuccessEvent.
        if (!LibraryInit.getInstance().getAppSetting().alreadyDownloadDiary()
                && LibraryInit.getInstance().getAppSetting().isLogined()) {
            UploadWorker.openUploadWorker(MainActivity.this, true);
        }

        RxBus.getInstance().toObservable(this, LoginSuccessEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<LoginSuccessEvent>() {
                               @Override
                               public void accept(LoginSuccessEvent event) throws Exception {
                                   UploadWorker.openUploadWorker(MainActivity.this, true);
                               }
                           }

                        , new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                DebugLogUtil.e(throwable);
                            }
                        }
                );
        RxBus.getInstance().toObservable(this, EmptyMoodClickEvent.class)
                .subscribe(new Consumer<EmptyMoodClickEvent>() {
                               @Override
                               public void accept(EmptyMoodClickEvent event) throws Exception {
                                   // The tapped empty day replaces today, so the mood picked from
                                   // the opened turntable is saved for that day until menuClosed
                                   // resets it.
                                   yyyyMMdd = event.moodDay;
                                   binding.turntableView.openTurntable();
                               }
                           }
                        , e -> {
                            DebugLogUtil.e(e);
                        });

        RxBus.getInstance().toObservable(this, SettingChangedEvent.class)
                .subscribe(event -> {
                            switch (event.type) {
                                case 5:
                                    // Type 5 attaches the bubble overlay if TimerUtil allows it;
                                    // type 6 removes it.
                                    startBubble();
                                    break;
                                case 6:
                                    stopBubble();
                                    break;
                                case 7:
                                    // The guard means a repeated type 7 inside an open window does
                                    // not start a second timer. The window is not extended. The
                                    // listener itself starts on the next onResume.
                                    if (!shakeListening) {
                                        shakeListening = true;
                                        shakeTimer = Observable.timer(120L, TimeUnit.SECONDS)
                                                .observeOn(AndroidSchedulers.mainThread())
                                                .compose(lifecycleProvider.bindUntilEvent(Lifecycle.Event.ON_DESTROY))
                                                .subscribe(new Consumer<Long>() {
                                                               @Override
                                                               public void accept(Long aLong) throws Exception {
                                                                   shakeListening = false;
                                                                   stopShake();
                                                               }
                                                           }

                                                        , new Consumer<Throwable>() {
                                                            @Override
                                                            public void accept(Throwable throwable) throws Exception {
                                                                ErrorReportUtil.reportError(throwable);
                                                            }
                                                        }
                                                );
                                    }
                                    break;
                                // A timer still pending from type 7 is disposed, so it cannot end a
                                // window opened later.
                                case 8:
                                    if (shakeTimer != null) shakeTimer.dispose();
                                    shakeListening = false;
                                    stopShake();
                                    break;
                                case 9:
                                    binding.moodRootFrame.skinChanged();
                                    break;
                                case 10:
                                    binding.turntableView.changeMoodIcon();
                                    break;
                            }
                        }
                )
        ;

        // Lets other screens add a mood through the same path as a turntable pick, using the
        // current yyyyMMdd.
        RxBus.getInstance().toObservable(this, AddCalremex.class).subscribe(event -> addMood(event.moodid));
        maybeCheckVersion();
    }

    private void maybeCheckVersion() {
        AppSetting appSetting = LibraryInit.getInstance().getAppSetting();
        // No check is needed while a newer version is already known to exist.
        if(appSetting.hasNewVersion(this)){
            return;
        }
        long now = System.currentTimeMillis();
        // 86400000 ms is 24 hours, so the server is asked at most about once a day. For example, a
        // check stored 23 hours ago is skipped, and one stored 25 hours ago runs.
        if(now - appSetting.getLastCheckVersionTime() > 86400000L) {
            checkVersion();
        }
    }

    private void checkVersion() {
        ApiHelper.getApiLogin().getVersion("calremex")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    AppSetting appSetting = LibraryInit.getInstance().getAppSetting();
                    // The time is stored only on success, so a failed request is retried on the
                    // next launch instead of waiting a day.
                    appSetting.setLastCheckVersionTime(System.currentTimeMillis());
                    appSetting.setServerVersionCode(response.versions_code);
                    // Saving the settings object persists both the check time and the server
                    // version code that hasNewVersion reads later.
                    SharedPreferencesUtil.saveAppSetting(MainActivity.this, appSetting);
                }, e -> DebugLogUtil.e(e));
    }

    private void showLogin() {
        if(!LibraryInit.getInstance().getAppSetting().isLogined()) {
            LoginActivity.login(this);
        }
    }

    /**
     * 开启晃动监听
     */
    private void startShake() {
        // The null check keeps a second onResume from making a second listener. stopShake clears
        // the field so the next start creates a fresh one.
        if (mShakeListener == null) {
            mShakeListener = new ShakeListener(this);
            mShakeListener.setOnShakeListener(() -> {
                int currentItem = binding.viewpager.getCurrentItem();
                // The shake refreshes only the month of the page being viewed. A position with no
                // month string sends nothing.
                String yyyyMm = viewpagerAdapter.getYyyyMm(currentItem);
                if (StringUtil.isNotEmpty(yyyyMm)) {
                    RxBus.getInstance().send(new RefreshEvent(9, yyyyMm));
                }

            });
        }
    }

    public boolean isShakeListening(){
        return shakeListening;
    }

    /**
     * 停止晃动监听
     */
    final void stopShake() {
        if (mShakeListener != null) {
            // The callback is also detached, so a late shake cannot send a refresh after the
            // pause.
            mShakeListener.stop();
            mShakeListener.setOnShakeListener(null);
            mShakeListener = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (shakeListening) {
            // Starts the listener only while the window from event type 7 is open; onPause stops
            // it again, so it never runs in the background.
            startShake();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        stopShake();
    }

    private void umengPermission() {
        String[] perms = {Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_NETWORK_STATE,
                Manifest.permission.ACCESS_WIFI_STATE,
                Manifest.permission.INTERNET,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        };
        // Permissions are requested together and only when at least one of them is missing. The
        // request code is the field UMENG_PERMISSION_REQUEST_CODE.
        if (!EasyPermissions.hasPermissions(this, perms)) {
            ActivityCompat.requestPermissions(this, perms, UMENG_PERMISSION_REQUEST_CODE);
        }
    }

    private void maybeShowOne() {
        // Every path through this method ends in showLogin, either directly or after the
        // recommendation dialog is clicked, so the login prompt never appears on top of that
        // dialog.
        if (!LibraryInit.getInstance().getAppSetting().needMoodRecommendation) {
            showLogin();
            return;
        }
        OneResponse oneInDb = SharedPreferencesUtil.getOne(this);
        if (oneInDb != null) {
            // A stored item already shown today suppresses both the request and the dialog.
            if (oneInDb.todayAlreadyShow()){
                showLogin();
                return;
            }
        }
        ApiHelper.getApiOne().getOne()
                .compose(lifecycleProvider.bindUntilEvent(Lifecycle.Event.ON_DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<OneResponse>() {
                    @Override
                    public void onSuccess(OneResponse response) {
                        // The item is stamped with today's yyyyMMdd before saving;
                        // todayAlreadyShow reads this stamp to show it at most once a day.
                        response.time = TimerUtil.getYyyyMMddCurrentTime();
                        SharedPreferencesUtil.saveOne(response, MainActivity.this);
                        OneDialogFragment.showOneDialog(getSupportFragmentManager(), response.data,
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        showLogin();
                                    }
                                });
                    }
                });
    }

    private void maybeDismissWarning() {
        if (warningLayout != null) {
            warningLayout.setVisibility(View.GONE);
        }
    }

    private void maybeShowWarning() {
        try {
            // The count runs in a Realm transaction on a background thread. Views may only be
            // changed on the UI thread, so both branches post back with runOnUiThread.
            realm.executeTransactionAsync(
                    realm -> {
                        // Counts diaries that need syncing: the upload flag is false, or image_url
                        // is set but does not contain "http".
                        long outOfSyncCount = realm.where(Diary.class)
                                .equalTo("alreadyUploadToServer", false)
                                .or().isNotEmpty("image_url")
                                .isNotNull("image_url").not().contains("image_url", "http")
                                .count();
                        if (outOfSyncCount > 0) {
                            try {
                                MainActivity.this.runOnUiThread(() -> showWarning(outOfSyncCount));
                            } catch (Exception e) {
                                DebugLogUtil.e(e.getMessage());
                            }
                        } else {
                            // warningLayout is read off the UI thread here only to skip an
                            // unneeded post when no banner has been inflated yet.
                            if (warningLayout != null) {
                                MainActivity.this.runOnUiThread(() -> maybeDismissWarning());
                            }
                        }
                    }
            );
        } catch (Exception e) {
            DebugLogUtil.e(e);
        }
    }


    private void showWarning(final long outOfSyncCount) {
        String countText;
        // Caps the shown count at three characters. For example, 150 shows as "99+", and 7 shows
        // as "7".
        if (outOfSyncCount > 99) {
            countText = "99+";
        } else {
            countText = String.valueOf(outOfSyncCount);
        }
        if (warningLayout == null) {
            // Inflating a ViewStub works only once, so later calls just make the kept layout
            // visible again.
            warningLayout = binding.layoutWarningStub.getViewStub().inflate();
        } else {
            warningLayout.setVisibility(View.VISIBLE);
        }
        ((TextView) warningLayout.findViewById(R.id.warning_offline_count)).setText(countText);

        TextView warningNote = warningLayout.findViewById(R.id.warning_note_text);
        if (LibraryInit.getInstance().getAppSetting().showWarningLayout()) {
            warningNote.setVisibility(View.VISIBLE);
            String text = "还有" + countText + "条日记没备份哦";
            // 设置样式
            ForegroundColorSpan redSpan = new ForegroundColorSpan(ContextCompat.getColor(this, R.color.red));
            SpannableStringBuilder builder = new SpannableStringBuilder(text);
            // The red span starts after the two-character prefix and covers exactly the count. For
            // "还有99+条日记没备份哦" it spans indices 2 to 5.
            builder.setSpan(redSpan, 2, countText.length() + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            warningNote.setText(builder);

        } else {
            warningNote.setVisibility(View.GONE);
        }
        warningLayout.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The banner opens the diary list in warning mode, which shows only the
                        // diaries that are offline.
                        LibraryInit.getInstance().getAppSetting().maybeAutoAddOne();
                        ScanMoodDetailActivity.MoodParameter parameter = new ScanMoodDetailActivity.MoodParameter();
                        // 这里显示离线的
                        parameter.setWarning(true);
                        ScanMoodDetailActivity.launch(MainActivity.this, parameter);
                    }
                }
        );

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The pending month query is cancelled before the instance it runs against is closed.
        closeRealmAsyncTask();
        closeRealm();
        LibraryInit.getInstance().removeAppBackgroundListener();
    }

    private void closeRealmAsyncTask() {
        // The isCancelled check keeps an already cancelled task from being cancelled again.
        if (realmAsyncTask != null && !realmAsyncTask.isCancelled()) {
            realmAsyncTask.cancel();
        }
    }

    private void closeRealm() {
        // realm is null when opening it failed in setCustomContentView, and it may already be
        // closed.
        if (realm != null && !realm.isClosed()) {
            realm.close();
        }
    }

    private void queryMinDay() {
        // The previous query is cancelled so an older result cannot overwrite a newer range.
        closeRealmAsyncTask();
        realmAsyncTask = realm.executeTransactionAsync(realm -> {
                    Number min = realm.where(Diary.class)
                            .min("id");
                    // An empty table yields null, so the pager falls back to just the current
                    // month.
                    if (min == null) {
                        minMonthInDb = TimerUtil.getYyyyMMCurrentTime();
                    } else {
                        minMonthInDb = TimerUtil.getLastMonth(min.longValue());
                    }

                }
                , () -> {
                    // Runs on the UI thread after the transaction commits, when minMonthInDb holds
                    // the new value.
                    viewpagerAdapter.setData(getMonthList());
                    viewpagerAdapter.notifyDataSetChanged();
                }
                , e -> ToastUtil.toast(MainActivity.this, "出错啦，退出重进试一下吧~"));
    }

    /**
     * 返回形如201702,201701,201612,201611,201610...的月份列表，从当前月倒推到数据库中最早的月份
     */
    private List<String> getMonthList() {
        List<String> months = new ArrayList<>();
        // Takes the yyyyMM prefix of today's yyyyMMdd. For example, 20170215 becomes 201702.
        long month = Long.parseLong(String.valueOf(TimerUtil.getYyyyMMddCurrentTime()).substring(0, 6));
        // Clamps a future minimum to the current month, so the loop always adds at least that
        // month. With minimum 201611, the list is 201702, 201701, 201612, 201611.
        if (minMonthInDb > month) {
            minMonthInDb = month;
        }
        while (minMonthInDb <= month) {
            months.add(String.valueOf(month));
            month = TimerUtil.getLastMonth(month);
        }
        return months;
    }


    private void initViewPager() {
        viewpagerAdapter = new ViewpagerAdapter(this);
        binding.viewpager.setAdapter(viewpagerAdapter);
    }


    private void initArcMenu() {
        binding.icMenuSetting.setOnClickListener(
                view ->
                        ActivitySetting.launch(MainActivity.this)
        );
        binding.turntableView.setClickItemListener(new TurntableView.ClickMenuListener() {
            @Override
            public void clickMenuItem(int moodId) {
                // 9999 marks the settings entry; any other value is a mood id.
                if (moodId == 9999) {
                    moodSetting();
                } else {
                    addMood(moodId);
                }
            }

            @Override
            public void menuClosed() {
                yyyyMMdd = TimerUtil.getYyyyMMddCurrentTime();
            }
        });

    }

    private void moodSetting() {
        // Opens the mood collection screen, titled by the calremex_warehouse string.
        MoreMoodActivity.launch(MainActivity.this, R.string.calremex_warehouse);
    }

    private void addMood(int moodId) {
        // The diary id is the yyyyMMdd day, the same key queryMinDay takes the minimum of and
        // RefreshEvent type 6 passes to the adapter.
        Diary diary = new Diary(moodId);
        diary.setId(yyyyMMdd);
        EditMoodParameter parameter = new EditMoodParameter();
        parameter.setDiary(diary)
                .setPageType(100);
        EditMoodActivity.launch(MainActivity.this, parameter);
        // Closing the turntable fires menuClosed, which resets yyyyMMdd to today after the id has
        // been used.
        binding.turntableView.closeTurntable();
    }


    private void addSuccessAnimation(int moodId) {

        PropertyValuesHolder animAlpha =
                PropertyValuesHolder.ofFloat("alpha", 1f, 0.8f, 0.6f,  0f);

        ObjectAnimator anim = ObjectAnimator.ofPropertyValuesHolder(binding.layoutAnim, animAlpha);

        anim.setDuration(3000);
        anim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Both overlay layers are hidden on end and on cancel, so an interrupted fade
                // never leaves them on screen.
                binding.layoutAnim.setVisibility(View.GONE);
                binding.layoutAnim2.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                binding.layoutAnim.setVisibility(View.GONE);
                binding.layoutAnim2.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        anim.setInterpolator(new LinearInterpolator());
        anim.start();
        // The note and image are filled and both layers shown just after start, so the first frame
        // already shows the mood's content at full opacity.
        binding.tvMoodNote.setText(MoodManager.getMoodNoteByMoodId(moodId));
        binding.imgMoodNote.setBackgroundResource(MoodManager.getImageResByMoodId(moodId));
        binding.layoutAnim.setVisibility(View.VISIBLE);
        binding.layoutAnim2.setVisibility(View.VISIBLE);
    }


    private long lastQuitTime;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            long now = System.currentTimeMillis();
            // A second back press within 2000 ms exits. For example, presses at 0 ms and 1500 ms
            // exit; presses at 0 ms and 2500 ms show the toast again and restart the window from
            // 2500 ms.
            if (lastQuitTime == 0) {
                lastQuitTime = now;
                ToastUtil.toast(MainActivity.this, "再按一次退出程序");
                return true;
            } else {
                long pastTime = now - lastQuitTime;
                if (pastTime < 2000) {
                    lastQuitTime = now;
                    return super.onKeyDown(keyCode, event);
                } else {
                    ToastUtil.toast(MainActivity.this, "再按一次退出程序");
                    lastQuitTime = now;
                    return true;
                }
            }

        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The overlay is removed whenever the screen is hidden and rebuilt in onStart, so its
        // animation does not run in the background.
        stopBubble();
    }

    @Override
    protected void onStart() {
        super.onStart();
        startBubble();
    }

    private void startBubble() {
        // TimerUtil decides whether bubbles apply now. The null check stops repeated onStart or
        // type 5 events from stacking views.
        if (TimerUtil.showBubble(this)) {
            if (bubbleView == null) {
                bubbleView = new BubbleView(this);
                FrameLayout.LayoutParams layoutParams
                        = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT);

                binding.moodRootFrame.addView(bubbleView, layoutParams);
                bubbleView.startBubbleSync();
            }
        }

    }

    private void stopBubble() {
        if (bubbleView != null) {
            bubbleView.stopBubbleSync();
            // Detaching and clearing the field lets the next startBubble build a new view.
            binding.moodRootFrame.removeView(bubbleView);
            bubbleView = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any return from a launched activity, such as an edit or sync, recounts the out-of-sync
        // diaries and updates the banner.
        maybeShowWarning();
    }
}
