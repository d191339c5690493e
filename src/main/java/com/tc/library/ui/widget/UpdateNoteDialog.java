/*
 * Shows a frameless, non-cancelable dialog announcing a new server version. showDialog creates the
 * instance, stores two optional callbacks and shows it under its class name as the tag.
 * onCreateView puts the version code from LibraryInit's app settings into the title. It wires two
 * close views, and each one dismisses the dialog before calling its own callback.
 */
package com.tc.library.ui.widget;

import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.tc.library.LibraryInit;
import com.tc.library.R;

public class UpdateNoteDialog extends BaseDialogFragment {
    /**
     * Runs after img_close is tapped; it may be null.
     */
    private View.OnClickListener clickListener;
    /**
     * Runs after img_closes is tapped; it may be null.
     */
    private View.OnClickListener close;


    public static void showDialog(FragmentActivity activity, View.OnClickListener clickListener, View.OnClickListener closeClick) {
        UpdateNoteDialog updateNoteDialog = new UpdateNoteDialog();
        // The callbacks must be stored before show, because onCreateView reads them when it wires
        // the click handlers. They are plain fields, so a dialog rebuilt by the framework has both
        // null, and the null checks then skip them.
        updateNoteDialog.setData(clickListener, closeClick);
        updateNoteDialog.show(activity.getSupportFragmentManager(), UpdateNoteDialog.class.getSimpleName());
    }


    private void setData(View.OnClickListener clickListener, View.OnClickListener closeClick) {
        this.clickListener = clickListener;
        this.close = closeClick;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, R.style.commonDialogStyle);
        // Back presses and touches outside the dialog do not close it, so only the two close views
        // can dismiss it.
        setCancelable(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_update_note, container, false);
        TextView tv_title = view.findViewById(R.id.title);
        // %s uses the string form of whatever getServerVersionCode returns. For example, "2.1"
        // gives "发现新版本:2.1".
        tv_title.setText(String.format("发现新版本:%s",
                LibraryInit.getInstance().getAppSetting().getServerVersionCode()));
        TextView edt_title = view.findViewById(R.id.edt_title);
        edt_title.setMovementMethod(ScrollingMovementMethod.getInstance());
        View button = view.findViewById(R.id.img_close);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is dismissed before the callback runs. The callback receives null
                // instead of the tapped view, so it must not use its argument.
                UpdateNoteDialog.this.dismiss();
                if(clickListener!=null) clickListener.onClick(null);
            }
        });
        button = view.findViewById(R.id.img_closes);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UpdateNoteDialog.this.dismiss();
                if(close!=null) close.onClick(null);
            }
        });
        return view;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
