/*
 * Drives a four-digit PIN pad whose mode comes from the intent's psdType extra. setCustomUi resets
 * both entry buffers and rebinds the keys. Each digit goes to handleUserInput, which fills
 * firstPsd; once it holds four digits, it either compares them with appSetting.userPsd or switches
 * to collecting secondPsd through handleSecondPsd. pointUi shows the current buffer length on four
 * dot views. Results reach other screens as PsdResult events on RxBus, and PIN changes are saved
 * with SharedPreferencesUtil.
 */
package com.tc.library.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.tc.library.AppSetting;
import com.tc.library.LibraryInit;
import com.tc.library.R;
import com.tc.library.databinding.ActivityPsdBinding;
import com.tc.library.event.PsdResult;
import com.tc.library.ui.widget.CommonDialog;
import com.tc.library.utils.ErrorReportUtil;
import com.tc.library.utils.PsdType;
import com.tc.library.utils.RxBus;
import com.tc.library.utils.SharedPreferencesUtil;
import com.tc.library.utils.StringUtil;
import com.tc.library.utils.ToastUtil;

/**
 * Four-digit PIN screen. psdType 1 sets a new PIN with a confirming second entry. Type 2 only
 * checks the PIN, and type 3 checks it and then clears it. Back and Home are consumed, so the
 * screen ends only by finishing or through the close button.
 */
public class PsdActivity extends BaseUiActivity<ActivityPsdBinding> {

    public static void launch(Context context, int psdType) {
        Intent intent = new Intent(context, PsdActivity.class);
        intent.putExtra(INTENT_KEY_PSDTYPE, psdType);
        // NEW_TASK lets callers start this screen from a non-activity context such as the
        // application.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate binds the layout and runs setCustomContentView, so a failure in either is
        // reported. The dialog then offers two choices: the check button opens customer service,
        // and the other closes the screen.
        try {
            super.onCreate(savedInstanceState);
        } catch (Exception e) {
            ErrorReportUtil.reportError("onCreate加载错误" + e.getMessage());
            CommonDialog.showDialog(PsdActivity.this, "出错啦", "展示页面加载错误，请(点击对号)联系客服", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            StringUtil.startKeFu(PsdActivity.this);
                        }
                    },
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    });
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // psdType still holds the old mode here, because setCustomUi runs after this. A close
        // request being replaced is answered with a failure, so whoever waits on it gets a reply.
        if (psdType == PsdType.TYPE_CLOSE) {
            RxBus.getInstance().send(new PsdResult(psdType, false));
        }
        setCustomUi(intent);
    }

    private AppSetting appSetting;

    private static final String INTENT_KEY_PSDTYPE = "psdType";


    /**
     * 1：添加 2：验证 3：关闭
     */
    private int psdType;

    /**
     * firstPsd holds the digits of the first entry; secondPsd holds the confirming entry in add
     * mode. Both are replaced in setCustomUi.
     */
    private StringBuilder firstPsd = new StringBuilder();
    private StringBuilder secondPsd = new StringBuilder();

    @Override
    public int getLayoutRes() {
        return R.layout.activity_psd;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void setCustomContentView() {
        setCustomUi(getIntent());
    }

    private void setCustomUi(Intent intent) {
        firstPsd = new StringBuilder();
        secondPsd = new StringBuilder();
        // The mode is read from the intent each time, so a new intent can switch modes while the
        // screen is open.
        psdType = intent.getIntExtra(INTENT_KEY_PSDTYPE, -1);
        if (psdType == PsdType.TYPE_ADD) {
            binding.imgClose.setVisibility(View.VISIBLE);
            binding.tv.setText("请输入新密码");
        } else if (psdType == PsdType.TYPE_CHECK) {
            binding.imgClose.setVisibility(View.GONE);
            binding.tv.setText("请输入密码");
        } else if (psdType == PsdType.TYPE_CLOSE) {
            binding.imgClose.setVisibility(View.VISIBLE);
            binding.tv.setText("请输入密码");
        } else {
            ToastUtil.toast(this, "数据错误");
        }

        // setOnClickListener replaces the previous listener, so calling this again for a new
        // intent does not stack handlers.
        binding.imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close button always reports failure for the current mode before finishing.
                RxBus.getInstance().send(new PsdResult(psdType, false));
                finish();
            }
        });
        binding.psdKey1.setOnClickListener(v -> {
            handleUserInput(1);
        });
        binding.psdKey2.setOnClickListener(v -> {
            handleUserInput(2);
        });
        binding.psdKey3.setOnClickListener(v -> {
            handleUserInput(3);
        });
        binding.psdKey4.setOnClickListener(v -> {
            handleUserInput(4);
        });
        binding.psdKey5.setOnClickListener(v -> {
            handleUserInput(5);
        });
        binding.psdKey6.setOnClickListener(v -> {
            handleUserInput(6);
        });
        binding.psdKey7.setOnClickListener(v -> {
            handleUserInput(7);
        });
        binding.psdKey8.setOnClickListener(v -> {
            handleUserInput(8);
        });
        binding.psdKey9.setOnClickListener(v -> {
            handleUserInput(9);
        });
        binding.psdKeyZero.setOnClickListener(v -> {
            handleUserInput(0);
        });

        binding.psdKeyDelete.setOnClickListener(v -> {

            // Delete works on whichever buffer is being typed, which handleFirstPsd selects.
            deleteKey(handleFirstPsd ? firstPsd : secondPsd);
        });

        // Fetched again on each setup, so the comparisons below use the current stored PIN.
        appSetting = LibraryInit.getInstance().getAppSetting();
        pointUi(0);
        // Set after the buffers are reset, so typing always restarts at the first entry.
        handleFirstPsd = true;
    }

    private void deleteKey(StringBuilder psd) {
        int length = psd.length();
        if (length > 0) {
            psd.delete(length - 1, length);
            // The dots drop to the new length; for example, three digits followed by delete shows
            // two dots.
            pointUi(length - 1);
        }
    }

    /**
     * True while the first entry is typed. In add mode it turns false once four digits are in, and
     * back to true if the confirmation does not match.
     */
    private boolean handleFirstPsd;

    private void handleUserInput(int value) {
        if (handleFirstPsd) {
            firstPsd.append(value);
            pointUi(firstPsd.length());
            // Four digits complete an entry; there is no separate submit key.
            if (firstPsd.length() == 4) {
                if (psdType == PsdType.TYPE_CLOSE || psdType == PsdType.TYPE_CHECK) {
                    if (firstPsd.toString().equals(appSetting.userPsd)) {
                        if (psdType == PsdType.TYPE_CLOSE) {
                            // The PIN is cleared, saved, and the background listener removed, so
                            // leaving the app no longer asks for a PIN.
                            appSetting.userPsd = "";
                            SharedPreferencesUtil.saveAppSetting(this, appSetting);
                            LibraryInit.getInstance().removeAppBackgroundListener();
                        }
                        RxBus.getInstance().send(new PsdResult(psdType, true));
                        finish();
                    } else {
                        // A wrong PIN only clears the entry and dots. The shown code sets no limit
                        // on attempts.
                        firstPsd.delete(0, 4);
                        pointUi(firstPsd.length());
                    }
                } else {
                    handleFirstPsd = false;
                    // secondPsd is empty at this point, so this clears all four dots for the
                    // confirmation.
                    pointUi(secondPsd.length());
                    binding.tv.setText("请再次输入新密码");
                }
            }
        } else {
            handleSecondPsd(value);
        }
    }

    private void handleSecondPsd(int value) {
        if (!handleFirstPsd) {
            secondPsd.append(value);
            pointUi(secondPsd.length());
            if (secondPsd.length() == 4) {
                // For example, 1234 followed by 1243 clears both buffers and returns to the first
                // entry with its prompt.
                if (secondPsd.toString().equals(firstPsd.toString())) {
                    // Added before the PIN is set: a listener added while the app is in front hears
                    // ON_START at once, and would ask for the PIN just entered.
                    LibraryInit.getInstance().addAppBackgroundListener();
                    appSetting.userPsd = secondPsd.toString();
                    SharedPreferencesUtil.saveAppSetting(this, appSetting);
                    // A successful add sends no PsdResult; in this mode only the close button
                    // posts one.
                    finish();
                } else {
                    firstPsd.delete(0, 4);
                    secondPsd.delete(0, 4);
                    handleFirstPsd = true;
                    pointUi(firstPsd.length());
                    binding.tv.setText("请输入新密码");
                }

            }
        }
    }

    /**
     * value is the number of digits entered. 0 to 4 selects that many dots from the left, and any
     * other value leaves the dots as they are.
     */
    private void pointUi(int value) {
        switch (value) {
            case 0:
                setViewSelected(binding.imgPsd0, false);
                setViewSelected(binding.imgPsd1, false);
                setViewSelected(binding.imgPsd2, false);
                setViewSelected(binding.imgPsd3, false);
                break;
            case 1:
                setViewSelected(binding.imgPsd0, true);
                setViewSelected(binding.imgPsd1, false);
                setViewSelected(binding.imgPsd2, false);
                setViewSelected(binding.imgPsd3, false);
                break;
            case 2:
                setViewSelected(binding.imgPsd0, true);
                setViewSelected(binding.imgPsd1, true);
                setViewSelected(binding.imgPsd2, false);
                setViewSelected(binding.imgPsd3, false);
                break;
            case 3:
                setViewSelected(binding.imgPsd0, true);
                setViewSelected(binding.imgPsd1, true);
                setViewSelected(binding.imgPsd2, true);
                setViewSelected(binding.imgPsd3, false);
                break;
            case 4:
                setViewSelected(binding.imgPsd0, true);
                setViewSelected(binding.imgPsd1, true);
                setViewSelected(binding.imgPsd2, true);
                setViewSelected(binding.imgPsd3, true);
                break;
            default:
                break;
        }

    }

    private void setViewSelected(View view, boolean selected) {
        view.setSelected(selected);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
