/*
 * A confirm-or-notice dialog opened through the static showDialog helpers, which store the texts
 * and click callbacks on a new instance before showing it. onCreateView fills the layout from
 * those fields and picks the buttons: with an ok callback it shows cancel and ok, without one a
 * single close button. Each callback runs at most once, then the dialog dismisses itself;
 * onDestroy drops both callbacks.
 */
package com.tc.library.ui.widget;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.tc.library.R;
import com.tc.library.utils.StringUtil;

public class CommonDialog extends BaseDialogFragment implements View.OnClickListener {


    private View.OnClickListener cancel, ok;
    private String title, content, content2String;

    /**
     * Passing null as the second text keeps the content2 view at its layout default.
     */
    public static void showDialog(FragmentActivity activity, String title, String content, View.OnClickListener ok, View.OnClickListener cancel) {
        showDialog(activity, title, content, null, ok, cancel);
    }

    public static void showDialog(FragmentActivity activity, String title, String content, String content2String, View.OnClickListener ok, View.OnClickListener cancel) {
        // A null activity shows nothing and gives no error.
        if (activity == null) {
            return;
        }
        CommonDialog dialog = new CommonDialog();
        dialog.setData(title, content, content2String, cancel, ok);
        // Uses a fixed tag, and BaseDialogFragment.show skips a show only if this same instance is
        // already added, so two calls can stack two dialogs.
        dialog.show(activity.getSupportFragmentManager(), "CommonDialog");
    }

    private void setData(String title, String content, String content2String, View.OnClickListener cancel, View.OnClickListener ok) {
        this.title = title;
        this.content = content;
        this.cancel = cancel;
        this.ok = ok;
        this.content2String = content2String;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.commonDialogStyle);
        // Back press and outside taps cannot close it, so only the buttons do.
        setCancelable(false);
        // Restored with its screen, it has lost its text and actions: it closes, and the screen
        // shows it again when asked.
        if (savedInstanceState != null) {
            dismiss();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_common, container, false);
        TextView titleTv = view.findViewById(R.id.title);
        titleTv.setText(title);
        if (StringUtil.isNotEmpty(title)) {
            titleTv.setVisibility(View.VISIBLE);
        } else {
            titleTv.setVisibility(View.GONE);
        }
        TextView contentTv1 = view.findViewById(R.id.content1);
        contentTv1.setText(content);
        // Only a null second text leaves content2 untouched; an empty string still makes it
        // visible.
        if (content2String != null) {
            TextView contentTv2 = view.findViewById(R.id.content2);
            contentTv2.setVisibility(View.VISIBLE);
            contentTv2.setText(content2String);
        }
        View btnCancel = view.findViewById(R.id.img_close);
        View btnOk = view.findViewById(R.id.img_ok);
        View btnClose2 = view.findViewById(R.id.img_close2);
        if (ok == null) {//ok == null 表示是提示信息，不需要确认和取消按钮
            btnCancel.setVisibility(View.GONE);
            btnOk.setVisibility(View.GONE);
            btnClose2.setVisibility(View.VISIBLE);
            btnClose2.setOnClickListener(this);
        } else {
            btnCancel.setVisibility(View.VISIBLE);
            btnOk.setVisibility(View.VISIBLE);
            btnClose2.setVisibility(View.GONE);
            btnCancel.setOnClickListener(this);
            btnOk.setOnClickListener(this);
        }
        return view;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.img_ok) {
            // The callback is cleared after one call, so a quick second tap before the dialog
            // closes cannot run it twice.
            if (ok != null) {
                ok.onClick(v);
                ok = null;
            }
            dismiss();
        } else if (id == R.id.img_close) {
            if (cancel != null) {
                cancel.onClick(v);
                cancel = null;
            }
            dismiss();
        } else if (id == R.id.img_close2) {
            dismiss();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the callbacks releases whatever they reference once the fragment is gone.
        cancel = null;
        ok = null;
    }
}
