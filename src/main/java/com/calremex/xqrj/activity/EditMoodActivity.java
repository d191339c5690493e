/*
 * Edits, views or shares one diary entry in a rich-text editor. setCustomContentView reads an
 * EditMoodParameter and opens a Realm, and in add mode it loads any stored non-deleted entry with
 * the same id. initUi then sets the editor up for share, scan or edit mode. In edit mode, toolbar
 * buttons and keyboard visibility swap palette, sticker or audio fragments in hold_fragment, and
 * picked images come back from upload as RxBus UploadImgRes events. Saving writes the editor's
 * HTML and ticker JSON into the Diary, either to Realm only or through UploadService, then posts a
 * RefreshEvent. Share mode captures layoutShare after layout and closes on the next resume.
 */
package com.calremex.xqrj.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.fragment.app.FragmentActivity;

import com.calremex.xqrj.R;
import com.calremex.xqrj.adapter.span.CalremexEditTextCallback;
import com.calremex.xqrj.databinding.ActivityEditMoodBinding;
import com.calremex.xqrj.event.RefreshEvent;
import com.calremex.xqrj.fragment.AudioFragment;
import com.calremex.xqrj.fragment.FragmentPickColor;
import com.calremex.xqrj.fragment.FragmentStick;
import com.calremex.xqrj.fragment.MoodTitleDialog;
import com.calremex.xqrj.response.Diary;
import com.calremex.xqrj.response.EditMoodParameter;
import com.calremex.xqrj.response.UploadImgRes;
import com.calremex.xqrj.utils.FloatBtnUtil;
import com.calremex.xqrj.utils.MoodManager;
import com.calremex.xqrj.widget.CalremexEditText;
import com.calremex.xqrj.widget.WeChatPresenter;
import com.calremex.xqrj.worker.UploadFileTask;
import com.calremex.xqrj.worker.UploadService;
import com.tc.library.LibraryInit;
import com.tc.library.ui.BaseFragment;
import com.tc.library.ui.BaseUiActivity;
import com.tc.library.ui.widget.CommonDialog;
import com.tc.library.ui.widget.LoadingDialog;
import com.tc.library.utils.DebugLogUtil;
import com.tc.library.utils.ErrorReportUtil;
import com.tc.library.utils.FileUtil;
import com.tc.library.utils.InputMethodUtil;
import com.tc.library.utils.RxBus;
import com.tc.library.utils.RxView;
import com.tc.library.utils.StringUtil;
import com.tc.library.utils.TimerUtil;
import com.tc.library.utils.ToastUtil;
import com.ypx.imagepicker.ImagePicker;
import com.ypx.imagepicker.bean.ImageItem;
import com.ypx.imagepicker.bean.MimeType;
import com.ypx.imagepicker.data.OnImagePickCompleteListener;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.realm.Realm;
import io.realm.exceptions.RealmError;

import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public class EditMoodActivity extends BaseUiActivity<ActivityEditMoodBinding> implements ViewTreeObserver.OnGlobalLayoutListener{

    private static final String INTENT_KEY_MOOD = "intent_key_mood";
    private EditMoodParameter parameter;
    private FragmentPickColor fragmentPickColor; // 调色板
    /**
     * Sticker or audio fragment currently shown under the editor; it is removed when the soft
     * toolbar comes back or after an image upload.
     */
    private BaseFragment clickedFragment;
    /**
     * Set to false only after the share screenshot is scheduled; until then back is swallowed, and
     * once false, share mode closes on the next onResume.
     */
    private boolean isFirstResume = true;
    /**
     * Opened in setCustomContentView and closed in onDestroy; both updateMoodIfDbExist and local
     * saves use it.
     */
    private Realm realm;
    private FloatBtnUtil floatBtnUtil;
    private LoadingDialog loadingDialog;
    /**
     * Id of the face or voice button pressed just before the keyboard is hidden; reset to -1 once
     * its fragment is added, so later layout changes open nothing.
     */
    private int userClickTickerBtn;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_edit_mood;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Any exception from the base onCreate is reported, and a dialog lets the user contact
        // support with the tick or close the screen.
        try {
            super.onCreate(savedInstanceState);
        } catch (Exception e){
            ErrorReportUtil.reportError(e.getMessage());
            CommonDialog.showDialog(this, "出错啦", "展示页面加载错误，请(点击对号)联系客服", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    StringUtil.startKeFu(EditMoodActivity.this);
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }

    public static void launch(FragmentActivity context, EditMoodParameter mood){
        Intent intent = new Intent(context, EditMoodActivity.class);
        intent.putExtra(INTENT_KEY_MOOD, mood);
        // Started for a result with request code 1000 so the caller can react when the editor
        // closes.
        context.startActivityForResult(intent, 1000);
    }

    @Override
    public void setCustomContentView() {
        // The Realm is opened before the null check so onDestroy always has an instance to close.
        realm = Realm.getDefaultInstance();
        parameter = getIntent().getParcelableExtra(INTENT_KEY_MOOD);
        if (parameter == null){
            ToastUtil.toast(this, "数据出错了，重试一下吧~");
            finish();
            return;
        }
        updateMoodIfDbExist();
        initUi();
    }

    private void initUi(){
        // The tick saves with localOnly false, which uploads through UploadService and closes on
        // success.
        binding.layoutNavigationBar.navigationBar.addTopRightDrawableView(R.mipmap.icon_tick, view -> saveMood(false));

        // Header day, weekday and title are all derived from the diary id through TimerUtil.
        String timer = TimerUtil.yyyyMMddETimer(parameter.getDiary().getId());
        String dayOfMonth = TimerUtil.getDayOfMonth(timer);
        String week = TimerUtil.getWeek(timer);
        initEditor(dayOfMonth, week);
        // 顶部标题
        binding.layoutNavigationBar.navigationBar.setTitleText(TimerUtil.getYearMonthTitle(timer));
        // Share mode is read-only with both navigation buttons hidden; the layout listener fires
        // the screenshot once the editor has been measured.
        if (parameter.isShare()){
            binding.editText.setInputPower(false);
            binding.layoutNavigationBar.navigationBar.hideTopLeftView().hideTopRightView();
            binding.editText.getViewTreeObserver().addOnGlobalLayoutListener(this);
        } else if (parameter.isScan()){
            binding.editText.setInputPower(false);
            binding.layoutNavigationBar.navigationBar.hideTopRightView();    // 查看不需要保存
        } else {
            binding.editText.setInputPower(true);
            binding.editText.setCalremexEditTextCallback(new CalremexEditTextCallback() {
                @Override
                public void clickedCalremexIcon(int moodIcon) {
                    editMoodIcon(moodIcon);
                }

                @Override
                public void clickedCalremexTitle() {
                    showMoodTitleDialog();
                }
            });
            // In edit mode the navigation back button asks whether to save instead of closing
            // straight away.
            binding.layoutNavigationBar.navigationBar.setOnBackClickListener(view -> saveNote());

            initFloatBtn();
            // The loading dialog shown by upload stays up until an UploadImgRes arrives here; the
            // URL is then inserted into the editor and any open bottom fragment is closed.
            RxBus.getInstance().toObservable(this, UploadImgRes.class)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(uploadImgRes -> {
                        dismissDialog();
                        binding.editText.insertFileUrl(uploadImgRes);
                        removeFragment();
                    }, DebugLogUtil::e);
        }
        // Uses the stored alignment without advancing it; only the align button calls
        // nextTextViewGravity.
        showTextAlign(LibraryInit.getInstance().getAppSetting().currentTextViewGravity());
    }

    private void initEditor(String dayOfMonth, String week){
        Diary diary = parameter.getDiary();
        // The last argument is true only in add or edit mode.
        binding.editText.setDrawableTop(dayOfMonth, week, diary.getMoodid(),
                diary.getMoodTitle(),
                diary.getImage_url(),
                diary.getContent(),
                parameter.getDiary().getTickers(), parameter.isAdd() || parameter.isEdit());

    }

    public void setTextColor(int color){
        binding.buttonTextColor.setColorFilter(color);
        // Clearing the field makes the next color-button tap open a new palette rather than toggle
        // a removed one.
        removeFragment(fragmentPickColor);
        fragmentPickColor = null;
    }

    // 编辑mood icon
    private void editMoodIcon(int moodIcon){
        int nextMoodIcon = LibraryInit.getInstance().getAppSetting().getNextMoodId(moodIcon);

        // Compares against the name of the old mood, so a title the user typed is kept when the
        // icon changes.
        if (MoodManager.getMoodNameByMoodId(moodIcon).equals(parameter.getDiary().getMoodTitle())){
            // 标题仍是默认心情名时, 随心情一起切换
            updateTitle(MoodManager.getMoodNameByMoodId(nextMoodIcon));
        }

        // The id is updated only after the title check, because that check needs the old mood's
        // name.
        parameter.getDiary().setMoodid(nextMoodIcon);
        binding.editText.setCalremexIcon(nextMoodIcon);
    }

    // 编辑mood title
    private void showMoodTitleDialog(){
        String currentTitle = parameter.getDiary().getMoodTitle();
        int currentMoodIcon = parameter.getDiary().getMoodid();
        // The chosen title arrives as the String tag of the clicked view.
        MoodTitleDialog.showDialog(this, currentTitle, currentMoodIcon, view -> updateTitle((String) view.getTag()));
    }
    // 更新 mood title
    private void updateTitle(String title) {
        parameter.getDiary().setMoodTitle(title);
        binding.editText.setCalremexTitle(title);
    }

    public void onClickTools(View view) {
        int id = view.getId();
        if (id == R.id.button_text_color){
            // The color button toggles the palette: a second tap removes it, and the palette
            // starts from the editor's current tool color.
            if (fragmentPickColor != null){
                removeFragment(fragmentPickColor);
                fragmentPickColor = null;
            } else {
                fragmentPickColor = new FragmentPickColor(binding.editText.getToolTextColor());
                addFragment(fragmentPickColor);
            }
        } else if (id == R.id.button_align){
            // Each tap moves to the next alignment in the app setting and redraws the icon.
            showTextAlign(LibraryInit.getInstance().getAppSetting().nextTextViewGravity());
        } else if (id == R.id.button_bold) {
            binding.editText.setBold();
        } else if (id == R.id.button_image){
            // Image insertion is VIP-only; for non-VIP users checkVip opens the VIP screen and the
            // picker is not shown.
            checkVip(new CheckVipBack() {
                @Override
                public void vipSuccess() {
                    selectImage();
                }
            });
        }
    }

    private void showTextAlign(int align){
        binding.editText.setGravity(align);
        // The icon follows the setting's text-gravity string; anything other than "left" or
        // "right" shows the centre icon.
        String alignStr = LibraryInit.getInstance().getAppSetting().getTextGravity();
        if ("left".equals(alignStr)){
            binding.buttonAlign.setImageResource(R.drawable.selector_rich_align_left);
        } else if ("right".equals(alignStr)){
            binding.buttonAlign.setImageResource(R.drawable.selector_rich_align_right);
        } else {
            binding.buttonAlign.setImageResource(R.drawable.selector_rich_align_center);
        }
    }

    private void removeFragment(BaseFragment fragment){
        if (fragment != null) {
            // commitNowAllowingStateLoss runs the removal at once and does not throw after the
            // state has been saved; a null fragment is ignored.
            getSupportFragmentManager().beginTransaction().remove(fragment).commitNowAllowingStateLoss();
        }
    }

    public void removeFragment(){
        removeFragment(this.clickedFragment);
        clickedFragment = null;
    }

    private void addFragment(BaseFragment fragment){
        if (fragment != null) {
            // Fragments are added into hold_fragment under their own tag and committed at once, so
            // later removes find them.
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.hold_fragment, fragment, fragment.getFragmentTag())
                    .commitNowAllowingStateLoss();
        }
    }

    /**
     * 图片选择器
     */
    private void selectImage(){
        // Single image pick with camera shown and GIFs filtered out; only the first result is
        // used.
        ImagePicker.withMulti(new WeChatPresenter())
                .setMaxCount(1)
                .setColumnCount(3)
                .mimeTypes(MimeType.ofImage())
                .filterMimeTypes(MimeType.GIF)
                .showCamera(true)
                .setPreview(true)
                .setPreviewVideo(false)
                .setVideoSinglePick(true)
                .setSinglePickImageOrVideoType(true)
                .setSinglePickWithAutoComplete(false)
                .setOriginal(false)
                .setDefaultOriginal(false)
                .setSelectMode(0)
                .setMaxVideoDuration(20 * 60 * 1000)
                .setMinVideoDuration(60 * 1000)
                .setLastImageList(null)
                .setShieldList(null)
                .pick(this, new OnImagePickCompleteListener() {
                    @Override
                    public void onImagePickComplete(ArrayList<ImageItem> arrayList) {
                        // Leaving the picker with nothing selected uploads nothing.
                        if (arrayList.size() > 0){
                            upload(arrayList.get(0).getUri());
                        }
                    }
                });
    }

    private void upload(Uri uri){
        showLoading();
        // The task receives the type "IMAGE", the picked URI as a string and the diary id as a
        // string.
        new UploadFileTask().execute(new String[]{"IMAGE", uri.toString(), parameter.getDiary().getId() + ""});
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // For request 1005 a single denied permission stops with a toast; otherwise, including an
        // empty result array, the picker opens.
        if (1005 == requestCode) {
            for (int grantResult : grantResults) {
                if (grantResult == PackageManager.PERMISSION_DENIED) {
                    ToastUtil.toast(this, "无权限...");
                    return;
                }
            }
            selectImage();
        }
    }

    /**
     * 用于检查是否是vip成员使用功能
     */
    public interface CheckVipBack{
        void vipSuccess();
    }

    public void checkVip(CheckVipBack back){
        // Non-VIP users get a toast and the VIP screen; the callback is dropped, so the action
        // does not resume after purchase.
        if (LibraryInit.getInstance().getAppSetting().isVip()){
            back.vipSuccess();
        } else {
            ToastUtil.toast(this, getString(R.string.vip_note));
            VipActivity.launch(this);
        }
    }

    /**
     * 初始化faceBtn的悬浮
     */
    private void initFloatBtn(){
        // 添加表情
        RxView.setOnClickListeners(new RxView.Action1<View>() {
            @Override
            public void onClick(View view) {
                // The face button only records its id and hides the keyboard; the sticker fragment
                // is opened later by the float callback.
                userClickTickerBtn = view.getId();
                InputMethodUtil.hideSoftKeyboard(binding.editText);
            }
        }, 1, new View[]{binding.imgTextFace});

        // 添加录音, 先判断会员
        RxView.setOnClickListeners(new RxView.Action1<View>() {
            @Override
            public void onClick(View view) {
                // The voice button is gated on VIP before its id is recorded, so non-VIP taps
                // never open the audio fragment.
                checkVip(new CheckVipBack() {
                    @Override
                    public void vipSuccess() {
                        userClickTickerBtn = view.getId();
                        InputMethodUtil.hideSoftKeyboard(binding.editText);
                    }
                });
            }
        }, 1, new View[]{binding.imgVoice});

        floatBtnUtil = new FloatBtnUtil(this);
        floatBtnUtil.setFloatView(binding.myScrollview, isShow -> {
            // On true the soft toolbar returns with auto-scroll and any bottom fragment is
            // removed; on false the toolbar hides and a fragment opens only if a face or voice tap
            // preceded it.
            if (isShow) {
                binding.editText.setAutoScroll(true);
                binding.softToolbar.setVisibility(View.VISIBLE);
                removeFragment(clickedFragment);
            } else {
                binding.softToolbar.setVisibility(View.GONE);
                if (userClickTickerBtn != binding.imgVoice.getId() && userClickTickerBtn != binding.imgTextFace.getId()){
                    return;
                }

                if (userClickTickerBtn == binding.imgTextFace.getId()){
                    clickedFragment = new FragmentStick();
                    // Auto-scroll is turned off only for the sticker panel; the audio panel leaves
                    // it as it was.
                    binding.editText.setAutoScroll(false);
                } else if (userClickTickerBtn == binding.imgVoice.getId()){
                    clickedFragment = new AudioFragment();
                }

                // Reset before adding so a later hide with no new button tap leaves the area
                // empty.
                userClickTickerBtn = -1;
                addFragment(clickedFragment);
            }
        });
    }

    // 显示load
    public void  showLoading() {
        // Created lazily and reused, so repeated uploads or saves share one dialog.
        if (loadingDialog == null){
            loadingDialog = new LoadingDialog(this);
        }
        loadingDialog.show();
    }
    private void dismissDialog() {
        if (loadingDialog != null){
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (parameter != null && parameter.isShare()){
            // The first resume is skipped; once the screenshot has run, returning from the share
            // sheet closes the screen.
            if (!isFirstResume){
                finish();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the Realm opened in setCustomContentView and detaches the float-view listener.
        if (realm != null) realm.close();
        if (floatBtnUtil != null){
            floatBtnUtil.clearFloatView();
            floatBtnUtil = null;
        }
    }

    private void updateMoodIfDbExist() {
        try {
            // Only add mode checks storage; a non-deleted entry with the same id replaces the
            // parameter's content and title before the editor is built.
            if (parameter.isAdd()) {
                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        Diary diary = realm.where(Diary.class)
                                .equalTo("id", parameter.getDiary().getId())
                                .equalTo("isDeleted", false)
                                .findFirst();
                        if (diary != null) {
                            parameter.getDiary().setContent(diary.getContent());
                            parameter.getDiary().setMoodTitle(diary.getMoodTitle());
                        }
                    }
                });
            }
        } catch (RealmError error){
            // A RealmError is reported and shown as a low-storage toast, and the editor continues
            // with the data it was passed.
            ErrorReportUtil.reportError(error);
            ToastUtil.toast(this, "手机存储不足，请及时清理哦~");
        }
    }

    private void saveMood(boolean localOnly){
        // Both the update time and, when adding, the creation time use the pattern yyyy-MM-dd
        // HH:mm:ss from the current clock.
        String dayTime = TimerUtil.getTimer("yyyy-MM-dd HH:mm:ss", new Date());
        Diary diary = parameter.getDiary();

        diary.setContent(binding.editText.toHtml());
        diary.setUpdatedTime(dayTime);
        diary.setDeleted(false);
        // Every save marks the entry as not uploaded and not deleted, including local-only saves.
        diary.setAlreadyUploadToServer(false);
        if (parameter.isAdd()){
            // Re-assigns the same id; only the creation time is new in add mode.
            diary.setId(parameter.getDiary().getId());
            diary.setCreatedTime(dayTime);
        }
        diary.setTickers(binding.editText.getTickerJson());

        save(diary, localOnly);
    }

    /**
     * localOnly 为 true 时只保存在本地上,
     * 否则上传到服务器
     */
    private void save(Diary diary, boolean localOnly){
        if (localOnly){
            // The local save runs asynchronously; copyToRealmOrUpdate inserts or replaces by
            // primary key, and an IllegalArgumentException is reported with the diary id and
            // content instead of being thrown.
            realm.executeTransactionAsync(realm -> {
                try {
                    realm.copyToRealmOrUpdate(diary);
                } catch (IllegalArgumentException e){
                    ErrorReportUtil.reportError(e.getLocalizedMessage() + "  重要" + diary.getId() + "   " + diary.getContent());
                }
            });
        } else {
            showLoading();
            // Upload callbacks are moved onto the UI thread before they touch the dialog or finish
            // the activity.
            UploadService.start(diary, new UploadService.UploadCallback() {
                @Override
                public void uploadSuccess() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dismissDialog();
                            sendSaveEvent();
                            finish();
                        }
                    });
                }

                @Override
                public void uploadFailed(Throwable e) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dismissDialog();
                            // The refresh event is sent even when the upload fails, and the screen
                            // closes only after the user confirms the error dialog.
                            sendSaveEvent();

                            CommonDialog.showDialog(EditMoodActivity.this, "上传服务器失败", e.getMessage(),
                                    "[数据已离线至您的手机本地]", v -> {finish();}, null);
                        }
                    });
                }
            });
        }
    }

    private void sendSaveEvent(){
        // Add sends event code 6 and edit sends 7; share and scan send nothing.
        if (parameter.isAdd()) {
            RxBus.getInstance().send(new RefreshEvent(6, parameter.getDiary()));
        } else if (parameter.isEdit()){
            RxBus.getInstance().send(new RefreshEvent(7, parameter.getDiary()));
        }
    }


    @Override
    public void onGlobalLayout() {
        // The listener is removed first, so each share produces only one screenshot.
        binding.editText.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        doScreenShot();
    }

    private void doScreenShot(){
        // Waits 500 ms on the main thread before capturing layoutShare; a capture or share failure
        // is only reported.
        Observable.timer(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    // Cleared before capture, so back works again and the next onResume closes the
                    // screen even if sharing fails.
                    isFirstResume = false;
                    try {
                        FileUtil.share(this, FileUtil.saveBitmap(FileUtil.loadBitmapFromView(binding.layoutShare), this));
                    } catch (Exception e){
                        ErrorReportUtil.reportError(e);
                    }

                }, DebugLogUtil::e);
    }

    public void scrollToBottom(){
        binding.myScrollview.fullScroll(View.FOCUS_DOWN);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // In share mode, back and home are swallowed until the screenshot runs; add and edit ask
        // about saving; scan falls through to the default.
        if (parameter != null && (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME)){
            if (parameter.isShare() && isFirstResume){
                return true;
            } else if (parameter.isEdit() || parameter.isAdd()){
                saveNote();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // When the system saves state in add or edit mode, the current text is written to Realm
        // only, with no upload.
        if (parameter != null && (parameter.isAdd() || parameter.isEdit())) {
            saveMood(true);
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Only calls super; the draft is restored from Realm, not from the bundle.
        super.onRestoreInstanceState(savedInstanceState);
    }


    private void saveNote(){
        // Confirming uploads and closes on success; declining closes without saving.
        CommonDialog.showDialog(this, "提示", "是否保存修改?", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveMood(false);
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public CalremexEditText getCalremexEditText(){
        return binding.editText;
    }
}
