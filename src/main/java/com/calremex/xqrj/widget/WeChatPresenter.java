package com.calremex.xqrj.widget;

import android.content.Context;

import com.tc.library.utils.ToastUtil;
import com.ypx.imagepicker.presenter.IPickerPresenter;

/**
 * The image picker's presenter for the editor: the picker's messages are shown as toasts.
 */
public class WeChatPresenter implements IPickerPresenter {

    @Override
    public void tip(Context context, String msg) {
        ToastUtil.toast(context, msg);
    }

    @Override
    public void overMaxCountTip(Context context, int maxCount) {
        ToastUtil.toast(context, "最多只能选择" + maxCount + "张图片");
    }
}
