/*
 * Hosts a rich-text diary editor (a StickerView) in one of three modes set by EditMoodParameter:
 * share, scan, or add/edit. setCustomContentView opens a Realm, reads the parameter from the
 * launching intent, and for new entries pulls any stored content. initUi then sets up the editor
 * and toolbar, and in add/edit mode also the float buttons and an RxBus subscription that inserts
 * uploaded image or audio URLs. Saving copies the editor HTML and sticker JSON into the Diary. It
 * then either writes the Diary to Realm asynchronously or uploads it through UploadService and
 * finishes. In share mode the first layout pass starts a delayed screenshot of shareContent for
 * FileUtil.share, and the next resume closes the page.
 */
package com.calremex.xqrj.activity;

import android.Manifest;
import android.content.ClipData;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.calremex.xqrj.R;
import com.calremex.xqrj.databinding.ActivityEditMoodRichBinding;
import com.calremex.xqrj.event.RefreshEvent;
import com.calremex.xqrj.fragment.AudioFragment;
import com.calremex.xqrj.fragment.FragmentPickColor;
import com.calremex.xqrj.fragment.FragmentStick;
import com.calremex.xqrj.fragment.MoodTitleDialog;
import com.calremex.xqrj.response.Diary;
import com.calremex.xqrj.response.EditMoodParameter;
import com.calremex.xqrj.response.UploadImgRes;
import com.calremex.xqrj.sticker.StickerItem;
import com.calremex.xqrj.sticker.StickerView;
import com.calremex.xqrj.utils.FloatBtnUtil;
import com.calremex.xqrj.utils.MoodManager;
import com.calremex.xqrj.worker.UploadFileTask;
import com.calremex.xqrj.worker.UploadService;
import com.rex.editor.view.RichEditor;
import com.rex.editor.view.RichEditorNew;
import com.tc.library.LibraryInit;
import com.tc.library.ui.BaseFragment;
import com.tc.library.ui.BaseUiActivity;
import com.tc.library.ui.widget.CommonDialog;
import com.tc.library.ui.widget.LoadingDialog;
import com.tc.library.utils.DebugLogUtil;
import com.tc.library.utils.ErrorReportUtil;
import com.tc.library.utils.FileUtil;
import com.tc.library.utils.GsonUtils;
import com.tc.library.utils.InputMethodUtil;
import com.tc.library.utils.RxBus;
import com.tc.library.utils.RxView;
import com.tc.library.utils.StringUtil;
import com.tc.library.utils.TimerUtil;
import com.tc.library.utils.ToastUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.realm.Realm;
import io.realm.exceptions.RealmError;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Implements OnGlobalLayoutListener only for share mode: initUi registers this activity as the
 * listener, and onGlobalLayout removes it on its first call.
 */
public class EditMoodActivityRich extends BaseUiActivity<ActivityEditMoodRichBinding>
        implements ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * Holds the Diary being shown plus the mode flags. It stays null until setCustomContentView,
     * which is why onResume, onKeyDown and onSaveInstanceState check it first.
     */
    private EditMoodParameter parameter;
    private static final String INTENT_KEY_MOOD = "intent_key_mood";
    /**
     * The default Realm, used for the add-mode lookup and for local saves. It is opened in
     * setCustomContentView and closed in onDestroy.
     */
    private Realm realm;
    private FloatBtnUtil floatBtnUtil;// 在initFloatBtn()中创建
    private FragmentPickColor fragmentPickColor;
    /**
     * Records the view id of the sticker or voice button pressed last. The keyboard-hidden
     * callback reads it to pick which panel fragment to add, then resets it to -1, so a later
     * keyboard hide adds nothing.
     */
    private int userClickTickerBtn;// 用户点击了哪个按钮
    /**
     * The panel fragment currently placed in hold_fragment. It is removed when the keyboard shows
     * or after an audio URL is inserted.
     */
    private BaseFragment clickedFragment;// 保存点击的fragment
    private LoadingDialog loadingDialog;
    /**
     * Becomes false only when the share screenshot fires. Until then, back and home are swallowed
     * in share mode and onResume does not finish.
     */
    private boolean isFirstResume = true;

    /**
     * Starts the editor for a result with request code 1000. The parameters travel as a Parcelable
     * extra under INTENT_KEY_MOOD, which setCustomContentView reads back.
     */
    public static void launch(FragmentActivity activity, EditMoodParameter parameters) {
        Intent intent = new Intent(activity, EditMoodActivityRich.class);
        intent.putExtra(INTENT_KEY_MOOD, parameters);
        activity.startActivityForResult(intent, 1000);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // If the base onCreate throws, the error message is reported and a dialog opens.
        // Confirming calls StringUtil.startKeFu; the other button finishes the activity.
        try {
            super.onCreate(savedInstanceState);
        } catch (Exception e) {
            ErrorReportUtil.reportError(e.getMessage());
            CommonDialog.showDialog(this, "出错啦", "展示页面加载错误，请(点击对号)联系客服", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    StringUtil.startKeFu(EditMoodActivityRich.this);
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_edit_mood_rich;
    }

    @Override
    public void setCustomContentView() {
        // Opened before the parameter check, so onDestroy closes it whether or not setup goes on.
        realm = Realm.getDefaultInstance();
        parameter = getIntent().getParcelableExtra(INTENT_KEY_MOOD);
        if (parameter == null) {
            ToastUtil.toast(this, "数据出错了，重试一下吧~");
            finish();
            return;
        }
        // Must run before initUi, because initEditor reads the content and mood title that this
        // call may overwrite.
        updateMoodIfDbExist();
        initUi();
    }

    /**
     * Request code for the image chooser, matched in onActivityResult.
     */
    private static final int REQUEST_CODE = 17;

    private void initUi() {
        // The tick button uploads to the server (localOnly false), not just to the local database.
        binding.layoutNavigationBar.navigationBar.addTopRightDrawableView(R.mipmap.icon_tick, view -> saveMood(false));
        // The diary id goes through a date formatter. Its day of month and weekday feed the editor
        // header, and the year-month string becomes the bar title.
        String yearMonthDay = TimerUtil.yyyyMMddETimer(parameter.getDiary().getId());
        initEditor(TimerUtil.getDayOfMonth(yearMonthDay), TimerUtil.getWeek(yearMonthDay));
        binding.layoutNavigationBar.navigationBar.setTitleText(TimerUtil.getYearMonthTitle(yearMonthDay));
        // Share is checked before scan, and any other parameter is treated as add or edit.
        if (parameter.isShare()) {
            binding.reMainEditor.setEditorEnable(false);
            // 分享
            binding.layoutNavigationBar.navigationBar.hideTopLeftView().hideTopRightView();
            binding.shareContent.setBackground(LibraryInit.getInstance().getAppSetting().getSkin(this));
            // Fires once the share layout is measured, which starts doScreenShot.
            binding.layoutContainer.getViewTreeObserver().addOnGlobalLayoutListener(this);
        } else if (parameter.isScan()) { // scan a diary
            binding.reMainEditor.setEditorEnable(false);
            // 只支持查看
            binding.layoutNavigationBar.navigationBar.hideTopRightView();
        } else { // add or edit
            binding.reMainEditor.setEditorEnable(true);
            binding.layoutNavigationBar.navigationBar.setOnBackClickListener(view -> saveNote());
            initFloatBtn();
            // Results from UploadFileTask arrive here. Every result dismisses the loading dialog,
            // and a null url shows the failure toast. An AUDIO result also closes the panel
            // fragment, since the audio panel started it.
            RxBus.getInstance().toObservable(this, UploadImgRes.class)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(res -> {
                        dismissDialog();
                        if (res.url != null) {
                            if ("IMAGE".equals(res.type)) {
                                binding.reMainEditor.insertImage(res.url);
                            } else if ("AUDIO".equals(res.type)) {
                                binding.reMainEditor.insertAudio(res.url);
                                removeFragment();
                            }
                        } else {
                            ToastUtil.toast(this, "添加失败，图片不存在或者手机无网");
                        }
                    }, DebugLogUtil::e);
        }
        // The second argument is true only in add or edit mode, the same flag passed to
        // compatHtmlDataNewAndOld.
        binding.reMainEditor.addStickItem(
                parameter.getDiary().getTickers(), (parameter.isAdd() || parameter.isEdit()));
        // The editor gets the scroll view so its auto-scroll, which the float-button callback
        // switches on and off, has something to move.
        binding.reMainEditor.setScrollView(binding.myScrollview);
        showTextAlign();
    }

    private void initEditor(String day, String week) {
        final StickerView editor = binding.reMainEditor;
        // set listener before setHtml()
        editor.setOnInitialLoadListener(new RichEditor.AfterInitialLoadListener() {
            @Override
            public void onAfterInitialLoad(boolean isReady) {
                if (isReady) {
                    binding.layoutContainer.setVisibility(View.VISIBLE);
                }
            }
        });
        editor.setBackgroundColor(ContextCompat.getColor(editor.getContext(), R.color.color_transparent));
        editor.setAlignCenter();
        editor.setOnClickImageTagListener(new RichEditor.OnClickImageTagListener() {
            @Override
            public void onClick(String imgUrl) {
                BigImgActivity.launch(EditMoodActivityRich.this, imgUrl);
            }

            @Override
            public void userClickCalremex(int calremexType, String emotion) {
                // Taps on the header icon or title do something only in add or edit mode, so share
                // and scan views cannot change the mood.
                if (parameter.isAdd() || parameter.isEdit()) {
                    // 1: 心情图标, 2: 心情标题
                    if (calremexType == 1) {
                        editMoodIcon(parameter.getDiary().getMoodid());
                    } else if (calremexType == 2) {
                        showMoodTitleDialog();
                    }
                }
            }
        });
        editor.setCalremexTitle(parameter.getDiary().getMoodTitle());// 设置title
        editor.setCalremexIcon(MoodManager.getCalremexImage(parameter.getDiary().getMoodid()));
        editor.setCalremexDay(week, day);
        // Loads both the image_url field and the HTML content into the editor. At save time,
        // StringUtil.deleteBuildedOldImage processes the HTML against that same image_url.
        editor.compatHtmlDataNewAndOld(
                parameter.getDiary().getImage_url(), parameter.getDiary().getContent(), parameter.isAdd() || parameter.isEdit());
        initClickListener(); // 监听文本变化 和 控制台输入
    }

    public void setTextColor(int color) {
        binding.buttonTextColor.setColorFilter(color);
        binding.reMainEditor.setTextColor(color);
    }


    private void initClickListener() {
        binding.reMainEditor.setOnTextChangeListener(new RichEditorNew.OnTextChangeNewListener() {
            @Override
            public void onTextChange(String text) {
                DebugLogUtil.d("text:" + text);
            }
        });

        binding.reMainEditor.setOnConsoleMessageListener(new RichEditorNew.OnConsoleMessageListener() {
            @Override
            public void onTextChange(String message, int lineNumber, String sourceID) {
                if (message != null && message.contains("|")) {
                    DebugLogUtil.d("message:" + message);
                }
                DebugLogUtil.d("message:" + message);
            }
        });
    }

    /**
     * Posted to the UI thread. It advances to the next mood id from AppSetting. The title follows
     * the new mood only if it still equals the old mood's name, so a custom title is kept.
     * Example: the title equals the name of mood A and the next id is B, so the title becomes B's
     * name; a title the user typed stays.
     */
    private void editMoodIcon(int moodId) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                int nextMood = LibraryInit.getInstance().getAppSetting().getNextMoodId(moodId);
                if (MoodManager.getMoodNameByMoodId(moodId).equals(parameter.getDiary().getMoodTitle())) {
                    updateTitle(MoodManager.getMoodNameByMoodId(nextMood));
                }
                parameter.getDiary().setMoodid(nextMood);
                binding.reMainEditor.setCalremexIcon(MoodManager.getCalremexImage(nextMood));
            }
        });
    }

    private void showMoodTitleDialog() {
        // The dialog passes the chosen title as the clicked view's tag.
        MoodTitleDialog.showDialog(this, parameter.getDiary().getMoodTitle(), parameter.getDiary().getMoodid(), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updateTitle((String) view.getTag());
            }
        });
    }

    private void updateTitle(String title) {
        parameter.getDiary().setMoodTitle(title);
        binding.reMainEditor.setCalremexTitle(title);
    }

    /**
     * Most style buttons flip their own selected state on each click. Bold, indent, outdent and
     * align do not. The two list buttons also clear each other's selection, so at most one shows
     * as active.
     */
    public void onClickTools(View v) {
        switch (v.getId()) {
            case R.id.action_subscript:
                binding.reMainEditor.setSubscript();
                v.setSelected(!v.isSelected());
                break;
            case R.id.action_superscript:
                binding.reMainEditor.setSuperscript();
                v.setSelected(!v.isSelected());
                break;
            case R.id.action_strikethrough:
                binding.reMainEditor.setStrikeThrough();
                v.setSelected(!v.isSelected());
                break;
            case R.id.button_underline:
                binding.reMainEditor.setUnderline();
                v.setSelected(!v.isSelected());
                break;
            case R.id.button_italic:
                binding.reMainEditor.setItalic();
                v.setSelected(!v.isSelected());
                break;
            case R.id.button_bold:
                binding.reMainEditor.setBold();
                break;
            case R.id.button_align:
                // nextTextGravity advances the stored gravity setting, and showTextAlign reads it
                // back to pick the matching icon.
                binding.reMainEditor.setTextAlign(LibraryInit.getInstance().getAppSetting().nextTextGravity());
                showTextAlign();
                break;

            case R.id.action_blockquote:
                binding.reMainEditor.setBlockquote();
                v.setSelected(!v.isSelected());
                break;
            case R.id.button_list_ol:
                binding.reMainEditor.setNumbers();
                v.setSelected(!v.isSelected());
                binding.buttonListUl.setSelected(false);
                break;
            case R.id.button_list_ul:
                binding.reMainEditor.setBullets();
                v.setSelected(!v.isSelected());
                binding.buttonListOl.setSelected(false);
                break;
            case R.id.button_image:
                // Image insertion is VIP-gated; for a non-VIP user checkVip never calls back, so
                // no chooser opens.
                checkVip(new CheckVipBack() {
                    @Override
                    public void vipSuccess() {
                        selectImage();
                    }
                });

                break;
            case R.id.button_indent:
                binding.reMainEditor.setIndent();
                break;
            case R.id.button_outdent:
                binding.reMainEditor.setOutdent();
                break;
            case R.id.button_text_color:
                // This button only closes a color picker that is already open and drops the
                // reference.
                if (fragmentPickColor != null) {
                    removeFragment(fragmentPickColor);
                    fragmentPickColor = null;
                }
                break;
            default:
                break;
        }
    }

    /**
     * Any value other than left or right, null included, shows the center icon.
     */
    private void showTextAlign() {
        String align = LibraryInit.getInstance().getAppSetting().getTextGravity();
        if ("left".equals(align)) {
            binding.buttonAlign.setImageResource(R.drawable.selector_rich_align_left);
        } else if ("right".equals(align)) {
            binding.buttonAlign.setImageResource(R.drawable.selector_rich_align_right);
        } else {
            binding.buttonAlign.setImageResource(R.drawable.selector_rich_align_center);
        }
    }

    /**
     * Commits synchronously and tolerates being called after state is saved. A null fragment is
     * ignored.
     */
    private void removeFragment(BaseFragment fragment) {
        if (fragment != null) {
            getSupportFragmentManager().beginTransaction().remove(fragment).commitNowAllowingStateLoss();
        }
    }

    /**
     * Also clears the reference, so a later keyboard show does not try to remove the same fragment
     * again.
     */
    public void removeFragment() {
        removeFragment(clickedFragment);
        clickedFragment = null;
    }

    /**
     * Adds the fragment to hold_fragment under the fragment's own tag, committing at once like
     * removeFragment.
     */
    private void addFragment(BaseFragment fragment) {
        if (fragment != null) {
            getSupportFragmentManager().beginTransaction().add(R.id.hold_fragment, fragment, fragment.getFragmentTag()).commitNowAllowingStateLoss();
        }
    }


    /**
     * Both storage permissions are needed. If either is missing, they are requested with code
     * 1005, and onRequestPermissionsResult calls back here. Otherwise the chooser opens for a
     * single image, and its result returns under REQUEST_CODE.
     */
    private void selectImage() {
        String[] permissions = {
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        };
        if (EasyPermissions.hasPermissions(this, permissions)) {
            Intent intent = new Intent();
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false);
            intent.setAction(Intent.ACTION_GET_CONTENT);
            startActivityForResult(Intent.createChooser(intent, "Select Picture"), REQUEST_CODE);
            LibraryInit.getInstance().startExtraTime();
        } else {
            ActivityCompat.requestPermissions(this, permissions, 1005);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Any single denial stops with a toast. An empty grantResults array skips the loop and
        // calls selectImage, which checks the permissions again and asks again if they are still
        // missing.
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

    private void insertFile(String url) {
        // Inserts the URL with the link text "点击下载".
        binding.reMainEditor.insertFileWithDown(url, "点击下载");
    }

    private void insertAudio(String url) {
        binding.reMainEditor.insertAudio(url);
    }

    private void insertVideo(String url) {
        binding.reMainEditor.insertVideo(url);
    }

    private void insertImage(String url) {
        binding.reMainEditor.insertImage(url);
    }


    /**
     * The two buttons only record which was pressed and hide the keyboard. The panel is added in
     * the FloatBtnUtil callback once the keyboard is gone, so the keyboard and panel never open
     * together.
     */
    private void initFloatBtn() {
        RxView.setOnClickListeners(new RxView.Action1<View>() {
            @Override
            public void onClick(View view) {
                userClickTickerBtn = view.getId();
                InputMethodUtil.hideSoftKeyboard(binding.reMainEditor);//隐藏键盘
            }
        }, 1, binding.imgTextFace);

        RxView.setOnClickListeners(new RxView.Action1<View>() {
            @Override
            public void onClick(View view) {
                // The voice button is VIP-gated: a non-VIP tap records nothing, so no audio panel
                // follows.
                checkVip(new CheckVipBack() {
                    @Override
                    public void vipSuccess() {
                        userClickTickerBtn = view.getId();
                        InputMethodUtil.hideSoftKeyboard(binding.reMainEditor);//隐藏键盘
                    }
                });
            }
        }, 1, binding.imgVoice);

        floatBtnUtil = new FloatBtnUtil(this);
        // Called with true when the keyboard shows and false when it hides. It swaps the soft
        // toolbar for a panel fragment.
        floatBtnUtil.setFloatView(binding.myScrollview, show -> {
            if (show) {
                // 键盘弹窗
                binding.reMainEditor.setAutoScroll(true);//键盘弹出，开启自动置底。
                binding.softToolbar.setVisibility(View.VISIBLE);
                // 清理fragment
                removeFragment(clickedFragment);
            } else {
                binding.softToolbar.setVisibility(View.GONE);
                if (userClickTickerBtn == binding.imgVoice.getId() ||
                        userClickTickerBtn == binding.imgTextFace.getId()) {
                    if (userClickTickerBtn == binding.imgTextFace.getId()) {
                        clickedFragment = new FragmentStick();
                        binding.reMainEditor.setAutoScroll(false);// 表情，关闭自动置底
                    } else if (userClickTickerBtn == binding.imgVoice.getId()) {
                        clickedFragment = new AudioFragment();
                    }
                    // Reset before the fragment is added, so each button press opens at most one
                    // panel.
                    userClickTickerBtn = -1;
                    addFragment(clickedFragment);
                }
            }
        });
    }

    public StickerView getRichEditor() {
        return binding.reMainEditor;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a chooser result that carries data is handled. With ClipData, the loop leaves uri
        // as the last item's URI. The URI string is uploaded as IMAGE together with the diary id,
        // and the RxBus subscription in initUi handles the result.
        if (requestCode == REQUEST_CODE && data != null) {
            Uri uri = null;
            ClipData clipData = data.getClipData();
            if (clipData != null) {
                for (int i = 0; i < clipData.getItemCount(); i++) {
                    ClipData.Item item = clipData.getItemAt(i);
                    uri = item.getUri();
                }
            } else {
                uri = data.getData();
            }
            if (uri != null) {
                showLoading();
                new UploadFileTask().execute("IMAGE", uri.toString(), parameter.getDiary().getId() + "");
            }
        }
    }

    /**
     * Lazily creates a single dialog, which image uploads and server saves reuse.
     */
    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        loadingDialog.show();
    }

    private void dismissDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 截屏分享后返回时关闭页面
        if (parameter != null && parameter.isShare() && (!isFirstResume)) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closed here because setCustomContentView opened it. The float-button helper is cleared
        // so its keyboard callback no longer reaches this activity.
        if (realm != null) realm.close();

        if (floatBtnUtil != null) {
            floatBtnUtil.clearFloatView();
            floatBtnUtil = null;
        }
    }

    /**
     * Only for new entries: if a non-deleted Diary with the same id is already stored, its content
     * and title replace the parameter's. A RealmError is reported and shown as a low-storage
     * toast, and setup then goes on with the parameter's own data.
     */
    private void updateMoodIfDbExist() {
        try {
            if (parameter.isAdd()) {// 使用数据库中已有的内容
                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        Diary diary = realm.where(Diary.class)
                                .equalTo("id", parameter.getDiary().getId())
                                .equalTo("isDeleted", false).findFirst();
                        if (diary != null) {
                            parameter.getDiary().setContent(diary.getContent());
                            parameter.getDiary().setMoodTitle(diary.getMoodTitle());
                        }
                    }
                });
            }
        } catch (RealmError error) {
            ErrorReportUtil.reportError(error);
            ToastUtil.toast(this, "手机存储不足，请及时清理哦~");
        }
    }


    /**
     * 保存日记：localOnly 为 true 时只写本地数据库，否则上传至服务器
     */
    private void saveMood(final boolean localOnly) {
        // Changes the parameter's Diary in place, so sendSaveEvent later sends the updated object.
        // alreadyUploadToServer is set to false on both paths. createdTime is set only for add.
        String curTimer = TimerUtil.getTimer("yyyy-MM-dd HH:mm:ss", new Date());
        final Diary diary = parameter.getDiary();
        String html = binding.reMainEditor.getHtml();
        html = StringUtil.deleteBuildedOldImage(diary.getImage_url(), html);
        diary.setContent(html);
        diary.setUpdatedTime(curTimer);
        diary.setDeleted(false);
        diary.setAlreadyUploadToServer(false);
        if (parameter.isAdd()) {
            diary.setId(parameter.getDiary().getId());
            diary.setCreatedTime(curTimer);
        }
        diary.setTickers(getTickerJson());
        save(diary, localOnly);
    }

    /**
     * Serialises each sticker's stickerJson as a JSON array, in the bank's insertion order. An
     * empty bank gives an empty array, while a null bank returns null, so tickers is set to null.
     */
    private String getTickerJson() {
        LinkedHashMap<Integer, StickerItem> bank = binding.reMainEditor.getBank();
        if (bank != null) {
            List<StickerItem.StickerJson> json = new ArrayList<>();
            for (Map.Entry<Integer, StickerItem> entry : bank.entrySet()) {
                json.add(entry.getValue().stickerJson);
            }
            return GsonUtils.GsonToString(json);
        }
        return null;
    }


    /**
     * The local path runs copyToRealmOrUpdate in an async transaction, which inserts or replaces
     * by primary key. An IllegalArgumentException there is reported along with the diary id and
     * content. The server path shows the loading dialog, and UploadService's callbacks hop back to
     * the UI thread.
     */
    private void save(final Diary diary, boolean isSaveLocal) {
        if (isSaveLocal) {// 本地自动同步，写数据库就行了
            realm.executeTransactionAsync(realm -> {
                try {
                    realm.copyToRealmOrUpdate(diary);
                } catch (IllegalArgumentException e) {
                    ErrorReportUtil.reportError(e.getLocalizedMessage() + "  重要" + diary.getId() + "   " + diary.getContent());
                }
            });
        } else {// 正常写服务器
            showLoading();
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
                    // On failure the refresh event is still sent. The page finishes only when the
                    // error dialog's button is pressed.
                    runOnUiThread(() -> {
                        dismissDialog();
                        sendSaveEvent();
                        CommonDialog.showDialog(EditMoodActivityRich.this,
                                "上传服务器失败", e.getMessage(),
                                "[数据已离线至您的手机本地]", view -> finish(), null);
                    });
                }
            });
        }
    }

    /**
     * Sends RefreshEvent with code 6 for add and 7 for edit. Share and scan modes send nothing.
     */
    private void sendSaveEvent() {
        if (parameter.isAdd()) {
            RxBus.getInstance().send(new RefreshEvent(6, parameter.getDiary()));
        } else if (parameter.isEdit()) {
            RxBus.getInstance().send(new RefreshEvent(7, parameter.getDiary()));
        }
    }

    @Override
    public void onGlobalLayout() {
        // view树的布局发生变化
        binding.layoutContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        doScreenShot();
    }

    private void doScreenShot() {
        // Waits 500 ms after layout before capturing shareContent. isFirstResume is cleared before
        // sharing, so the resume that follows the share sheet closes the page. Capture or share
        // errors are reported, not shown to the user.
        Observable.timer(500, TimeUnit.MILLISECONDS).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(aLong -> {
                    isFirstResume = false;
                    try {
                        FileUtil.share(this, FileUtil.saveBitmap(FileUtil.loadBitmapFromView(binding.shareContent), this));
                    } catch (Exception e) {
                        ErrorReportUtil.reportError(e);
                    }
                }, DebugLogUtil::e);
    }

    public void scrollToBottom() {
        binding.myScrollview.fullScroll(View.FOCUS_DOWN);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // In share mode, back and home are swallowed until the screenshot fires. Add and edit
        // modes ask whether to save instead of leaving. Scan mode falls through to the default
        // handling.
        if (parameter != null && (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME)) {
            if (parameter.isShare() && isFirstResume) {
                return true;
            }
            if (parameter.isEdit() || parameter.isAdd()) {
                saveNote();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Uses the local path, so nothing is uploaded and the page does not finish. It runs
        // whenever the system saves state, such as when the app goes to the background.
        if (parameter != null && (parameter.isAdd() || parameter.isEdit())) {
            // 防止意外终止app，本地保存信息
            saveMood(true);
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

    }

    /**
     * Confirming uploads through saveMood(false). Declining finishes without writing anything,
     * leaving only a draft from any earlier onSaveInstanceState.
     */
    private void saveNote() {
        CommonDialog.showDialog(this, "提示", "是否保存修改?",
                view -> saveMood(false), view -> finish());
    }

    /**
     * Non-VIP users get a toast and are sent to VipActivity. The callback is not called in that
     * case, so the requested action does not run later on its own.
     */
    public void checkVip(CheckVipBack vipBack) {
        if (LibraryInit.getInstance().getAppSetting().isVip()) {
            vipBack.vipSuccess();
        } else {
            ToastUtil.toast(this, getString(R.string.vip_note));
            VipActivity.launch(this);
        }
    }

    private void startRecord() {
    }


    public interface CheckVipBack {
        void vipSuccess();
    }
}
