/*
 * Shows a frameless dialog with the mood image for moodId and an editable title, and reports the
 * edited title on confirm. showDialog stores the title, mood id and callback before show(), and
 * onCreateView fills the views from them. The close and OK images are the only ways to leave it.
 */
package com.calremex.xqrj.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.calremex.xqrj.R;
import com.calremex.xqrj.utils.MoodManager;
import com.tc.library.ui.widget.BaseDialogFragment;
import com.tc.library.ui.widget.UserTextSizeEditView;

public class MoodTitleDialog extends BaseDialogFragment implements View.OnClickListener {

    /**
     * Data is set on the instance before show(), so onCreateView finds it in place.
     */
    public static void showDialog(FragmentActivity context, String title, int moodId, View.OnClickListener ok) {

        MoodTitleDialog dialog = new MoodTitleDialog();
        dialog.setData(title, moodId, ok);
        dialog.show(context.getSupportFragmentManager(), MoodTitleDialog.class.getSimpleName());
    }

    private String moodTitle;
    private int moodId;
    private View.OnClickListener ok;
    private UserTextSizeEditView title;

    public MoodTitleDialog() {
    }

    private void setData(String moodTitle, int moodId, View.OnClickListener ok) {
        this.moodTitle = moodTitle;
        this.moodId = moodId;
        this.ok = ok;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Back presses and outside taps do not dismiss the dialog; only img_close or img_ok do.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.commonDialogStyle);
        setCancelable(false);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_mood_title, container, false);
        title = view.findViewById(R.id.edt_title);
        title.setText(moodTitle);
        ImageView imgMood = view.findViewById(R.id.img_mood);
        imgMood.setBackgroundResource(MoodManager.getImageResByMoodId(moodId));
        view.findViewById(R.id.img_close).setOnClickListener(this);
        view.findViewById(R.id.img_ok).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.img_ok) {

            if (ok != null) {
                // The edited title reaches the callback as the tapped view's tag.
                v.setTag(title.getText().toString());
                ok.onClick(v);
                // Cleared after the call, so a second tap on OK before the dialog closes does not
                // report the title again.
                ok = null;
            }
            dismiss();
        } else if (id == R.id.img_close) {
            dismiss();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the callback so the dialog no longer holds it.
        ok = null;
    }
}
