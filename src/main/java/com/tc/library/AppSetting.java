/*
 * Holds the app's user settings as one object: skin choice, text alignment, login open ids,
 * membership and user number, the mood icon order, version check data and a warning counter. Some
 * setters save the whole object at once through SharedPreferencesUtil, using the application
 * context from LibraryInit, so LibraryInit.init must have run first. Other setters only change
 * memory. Changing the skin also posts a SettingChangedEvent on RxBus. Login state is derived from
 * the two open id fields, and the setters keep at most one of them filled.
 */
package com.tc.library;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.view.Gravity;

import androidx.core.content.ContextCompat;

import com.tc.library.event.SettingChangedEvent;
import com.tc.library.ui.skin.SkinType;
import com.tc.library.utils.DebugLogUtil;
import com.tc.library.utils.RxBus;
import com.tc.library.utils.SettingChangedType;
import com.tc.library.utils.SharedPreferencesUtil;
import com.tc.library.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class AppSetting {

    /**
     * Values kept in textGravity; nextTextGravity and nextTextViewGravity cycle them from center
     * to right to left and back.
     */
    public static final String ALIGN_CENTER = "center";
    public static final String ALIGN_LEFT = "left";
    public static final String ALIGN_RIGHT = "right";

    public boolean needMoodRecommendation = true;//是否需要情绪推荐
    public boolean needNotification = false;//是否需要每天发送提醒
    public boolean needEmptyMood = true;// 没有选择表情时，自动添加到
    private boolean userAgreement = false;// 用户是否查看过应用协议，没有则再打开就提示
    public boolean allowAnnualFile = false;//是否允许年度报告上传到服务器，用来抽出数据做全站的分析
    /**
     * A new object starts centered, so the first call to a next* method moves to right.
     */
    private String textGravity = ALIGN_CENTER;
    private String serverVersionCode;//服务器上的对应安装包 version
    private long lastCheckVersionTime;// 检查版本更新

    public String fontStyle;
    public String openIcon;
    public String openName;
    public String openid;

    public void setUserAgreement(boolean userAgreement) {
        this.userAgreement = userAgreement;
    }

    public boolean isUserAgreement() {
        return userAgreement;
    }

    public String userPsd;
    public float userTextSize = 13;//默认字号大小

    /**
     * A password counts as set only when it has exactly four characters; null or any other length
     * means no password check.
     */
    public boolean havePsd() {
        return userPsd != null && userPsd.length() == 4;
    }

    public Drawable getSkin(Context context) {
        return getSkin(context, skinType);
    }

    public int getSkinType() {
        return skinType;
    }

    /*
    * 0~2 为图片背景，3~14 为色卡
    * */
    public Drawable getSkin(Context context, int index) {
        // Image cases name drawable shapes and color cases name color resources;
        // ContextCompat.getDrawable turns either into a Drawable.
        int res;
        switch (index) {
            case SkinType.SKIN_TYPE_IMG_0:
                res = R.drawable.shape_common_bg0;
                break;
            case SkinType.SKIN_TYPE_IMG_1:
                res = R.drawable.shape_common_bg1;
                break;
            case SkinType.SKIN_TYPE_IMG_2:
                res = R.drawable.shape_common_bg2;
                break;
            case SkinType.SKIN_TYPE_COLOR_0:
                res = R.color.skin_color_0;
                break;
            case SkinType.SKIN_TYPE_COLOR_1:
                res = R.color.skin_color_1;
                break;
            case SkinType.SKIN_TYPE_COLOR_2:
                res = R.color.skin_color_2;
                break;
            case SkinType.SKIN_TYPE_COLOR_3:
                res = R.color.skin_color_3;
                break;
            case SkinType.SKIN_TYPE_COLOR_4:
                res = R.color.skin_color_4;
                break;
            case SkinType.SKIN_TYPE_COLOR_5:
                res = R.color.skin_color_5;
                break;
            case SkinType.SKIN_TYPE_COLOR_6:
                res = R.color.skin_color_6;
                break;
            case SkinType.SKIN_TYPE_COLOR_7:
                res = R.color.skin_color_7;
                break;
            case SkinType.SKIN_TYPE_COLOR_8:
                res = R.color.skin_color_8;
                break;
            case SkinType.SKIN_TYPE_COLOR_9:
                res = R.color.skin_color_9;
                break;
            case SkinType.SKIN_TYPE_COLOR_10:
                res = R.color.skin_color_10;
                break;
            case SkinType.SKIN_TYPE_COLOR_11:
                res = R.color.skin_color_11;
                break;
            // An index that matches no SkinType constant falls back to the first image background,
            // so getDrawable always gets a defined resource.
            default:
                res = R.drawable.shape_common_bg0;
                break;
        }
        return ContextCompat.getDrawable(context, res);
    }

    public void setSkinType(int skinType) {
        this.skinType = skinType;
        // The event goes out before the save, and skinType is already updated, so listeners
        // reading the setting see the new value.
        RxBus.getInstance().send(new SettingChangedEvent(SettingChangedType.TYPE_SKIN_CHANGED));
        SharedPreferencesUtil.saveAppSetting(LibraryInit.getInstance().getApplicationContext(), this);
    }

    private int skinType;

    /*
    * 退出登录后清空
    * */
    private String user_wechat_open_id;

    /**
     * Logged in means either open id is non-empty; the id's content is not checked.
     */
    public boolean isLogined() {
        return isWechatLogin() || isQQLogin();
    }

    public boolean isWechatLogin() {
        return StringUtil.isNotEmpty(user_wechat_open_id);
    }

    public boolean isQQLogin() {
        return StringUtil.isNotEmpty(user_qq_open_id);
    }

    /**
     * A QQ id is returned with its "QQ" prefix as stored; with neither id set the result is an
     * empty string, never null.
     */
    public String getOpenId() {
        // wechat 优先
        if (StringUtil.isNotEmpty(user_wechat_open_id)) {
            return user_wechat_open_id;
        } else if (StringUtil.isNotEmpty(user_qq_open_id)) {
            return user_qq_open_id;
        }
        return "";
    }

    /*
    * 设置QQ登录时会清空微信登录，两种登录方式只保留其中一个
    * */
    private String user_qq_open_id;

    /**
     * Each setter clears the other id, so right after either setter runs this returns false.
     */
    public boolean hasTwoOpenId() {
        return StringUtil.isNotEmpty(user_wechat_open_id) && StringUtil.isNotEmpty(user_qq_open_id);
    }

    // 如果之前的openid与更新后的openid不同，返回true
    public boolean setUser_wechat_open_id(String user_wechat_open_id) {
        // The QQ id is dropped first, whatever the result, and only the old WeChat id is compared.
        // With no earlier WeChat id the result is true; setting "a" when "a" is stored gives
        // false.
        this.user_qq_open_id = null;
        boolean different = true;
        if (this.user_wechat_open_id != null) {
            different = !this.user_wechat_open_id.equals(user_wechat_open_id);
        }
        this.user_wechat_open_id = user_wechat_open_id;
        return different;
    }

    // 如果之前的openid与更新后的openid不同，返回true
    public boolean setUser_qq_open_id(String user_qq_open_id) {
        this.user_wechat_open_id = null;
        boolean different = true;
        if (this.user_qq_open_id != null) {
            // The id is compared and stored with a "QQ" prefix, so passing "123" stores "QQ123",
            // and passing "123" again returns false.
            different = !this.user_qq_open_id.equals("QQ" + user_qq_open_id);
        }
        this.user_qq_open_id = "QQ" + user_qq_open_id;
        return different;
    }

    private boolean isDownloadedFromServer;

    public boolean alreadyDownloadDiary() {
        return isDownloadedFromServer;
    }

    public void setAlreadyDownloadDiary(boolean isDownload) {
        this.isDownloadedFromServer = isDownload;
    }

    /**
     * Always clears the download flag; with login true it also drops membership and the user
     * number, as logout does, but both open ids stay.
     */
    public void resetJoinServer(boolean login) {
        isDownloadedFromServer = false;
        if (login) {
            setVip(false);
            setMoodNo("");
        }
    }

    // 退出登录
    public void logout() {
        // Clears state in memory only; nothing is saved here, unlike setSkinType.
        isDownloadedFromServer = false;
        setVip(false);
        setMoodNo("");
        user_wechat_open_id = null;
        user_qq_open_id = null;
    }

    /*
     * 默认的表情点击顺序，从0~9依次选择
     * */
    private int[] defaultIconIndex;

    /**
     * Built lazily with ten entries, and the same array is returned on every call, so writing into
     * it, as setDefaultMoodId does, changes the stored order.
     */
    public int[] getDefaultMoodId() {
        if (defaultIconIndex == null) {
            defaultIconIndex = new int[10];
            defaultIconIndex[0] = 24;
            defaultIconIndex[1] = 25;
            defaultIconIndex[2] = 26;
            defaultIconIndex[3] = 27;
            defaultIconIndex[4] = 28;
            defaultIconIndex[5] = 29;
            defaultIconIndex[6] = 30;
            defaultIconIndex[7] = 31;
            defaultIconIndex[8] = 32;
            defaultIconIndex[9] = 9999;
        }
        return defaultIconIndex;
    }

    // 用户更改默认的点击顺序时存储
    public void setDefaultMoodId(Integer[] index) {
        // A null or empty array leaves the order as it is and skips the save.
        if (index == null) return;
        if (index.length < 1) return;
        for (int i = 0; i < index.length; i++) {
            Integer integer = index[i];
            // A null entry keeps the existing value at its position, and entries past the tenth
            // are ignored; [5, null, 7] on the default order gives 5, 25, 7, 27 and the rest
            // unchanged.
            if (integer == null) continue;
            if (i < getDefaultMoodId().length) {
                getDefaultMoodId()[i] = integer;
            } else {
                break;
            }
        }
        SharedPreferencesUtil.saveAppSetting(LibraryInit.getInstance().getApplicationContext(), this);
    }

    /**
     * First collects the order without duplicates, then searches all entries except the last. With
     * the default order, 24 gives 25, 31 gives 32, 32 gives the first entry 24, and 9999 or any id
     * not found also gives 24.
     */
    public int getNextMoodId(int currentId) {
        int find = -1;
        List<Integer> integerList = new ArrayList<>();
        for (int j = 0; j < getDefaultMoodId().length; j++) {
            int integer = getDefaultMoodId()[j];
            if (!integerList.contains(integer)) {
                integerList.add(integer);
            }
        }
        for (int k = 0; k < integerList.size() - 1; k++) {
            Integer integer = integerList.get(k);
            if (integer == currentId) {
                find = k;
                break;
            }
        }
        if (find == -1 || find == integerList.size() - 2) {
            return getDefaultMoodId()[0];
        } else {
            return integerList.get(find + 1);
        }
    }

    /*
     * 记录当前用户是否是会员
     * */
    private boolean isVip;

    public void setVip(boolean isVip) {
        this.isVip = isVip;
    }

    public boolean isVip() {
        return isVip;
    }

    /*
     * 用户唯一标识
     * */
    private String moodNo;

    public void setMoodNo(String moodNo) {
        this.moodNo = moodNo;
    }

    public String getMoodNo() {
        return moodNo;
    }


    /*
     * 设置服务端的版本号
     * */
    public void setServerVersionCode(String versionCode) {
        this.serverVersionCode = versionCode;
    }

    public String getServerVersionCode() {
        return serverVersionCode;
    }

    /**
     * Returns false when no server version is stored. Equal versions run the loop to its end and
     * also give false. Any exception, such as a non-numeric part in either name, is logged and
     * gives false. Example: "2.0" against "1.9.3" differs at the first number, 2 over 1, so the
     * result is true.
     */
    public boolean hasNewVersion(Context context) {
        if (StringUtil.isNotEmpty(serverVersionCode)) {
            try {
                String packageName = context.getPackageName();
                PackageManager pm = context.getPackageManager();
                PackageInfo packageInfo = pm.getPackageInfo(packageName, 0);
                String currentVersionCode = packageInfo.versionName;
                // Version names are compared number by number, so 1.10 comes after 1.9 (a missing
                // number counts as 0). The result is true only when the server's is the later one.
                String[] server = serverVersionCode.split("\\."), current = currentVersionCode.split("\\.");
                for (int i = 0; i < Math.max(server.length, current.length); i++) {
                    int diff = Integer.compare(i < server.length ? Integer.parseInt(server[i]) : 0,
                            i < current.length ? Integer.parseInt(current[i]) : 0);
                    if (diff != 0) return diff > 0;
                }
            } catch (Exception e) {
                DebugLogUtil.e(e.getMessage());
            }
        }
        return false;
    }

    public long getLastCheckVersionTime() {
        return lastCheckVersionTime;
    }

    public void setLastCheckVersionTime(long lastCheckVersionTime) {
        this.lastCheckVersionTime = lastCheckVersionTime;
    }

    public String getTextGravity() {
        return textGravity;
    }

    /**
     * An unrecognized stored value restarts the cycle at center. The new value is saved before it
     * is returned.
     */
    public String nextTextGravity() {
        switch (textGravity) {
            case ALIGN_CENTER:
                textGravity = ALIGN_RIGHT;
                break;
            case ALIGN_RIGHT:
                textGravity = ALIGN_LEFT;
                break;
            case ALIGN_LEFT:
            default:
                textGravity = ALIGN_CENTER;
                break;
        }
        SharedPreferencesUtil.saveAppSetting(LibraryInit.getInstance().getApplicationContext(), this);
        return textGravity;
    }

    /**
     * Moves textGravity through the same cycle as nextTextGravity and returns the matching Gravity
     * constant, but makes no save call itself.
     */
    public int nextTextViewGravity() {
        int alignRule;
        switch (textGravity) {
            case ALIGN_CENTER:
                textGravity = ALIGN_RIGHT;
                alignRule = Gravity.RIGHT;
                break;
            case ALIGN_RIGHT:
                textGravity = ALIGN_LEFT;
                alignRule = Gravity.LEFT;
                break;
            case ALIGN_LEFT:
            default:
                textGravity = ALIGN_CENTER;
                alignRule = Gravity.CENTER_HORIZONTAL;
                break;
        }
        return alignRule;
    }

    /**
     * Maps the current value without changing it. An unrecognized value maps to LEFT here, while
     * the next* methods move it to center.
     */
    public int currentTextViewGravity() {
        int alignRule;
        switch (textGravity) {
            case ALIGN_CENTER:
                alignRule = Gravity.CENTER_HORIZONTAL;
                break;
            case ALIGN_RIGHT:
                alignRule = Gravity.RIGHT;
                break;
            case ALIGN_LEFT:
            default:
                alignRule = Gravity.LEFT;
                break;
        }
        return alignRule;
    }

    /*
    * 用来控制警告布局的显示
    * */
    private int showWarningCount;

    /**
     * True while the count is 0, 1 or 2, so the layout shows at most three times.
     */
    public boolean showWarningLayout() {
        return showWarningCount <= 2;
    }

    /**
     * Counts and saves only while the layout still shows, so the count stops at 3: from 2 it goes
     * to 3, after which showWarningLayout is false and further calls do nothing.
     */
    public void maybeAutoAddOne() {
        if (showWarningLayout()) {
            showWarningCount ++;
            SharedPreferencesUtil.saveAppSetting(LibraryInit.getInstance().getApplicationContext(), this);
        }

    }
}
