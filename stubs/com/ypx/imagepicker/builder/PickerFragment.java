// Stand-in for the com.ypx.imagepicker library, which no registry serves: a headless fragment that
// starts the system's picker for a result and hands the answer to the pick's listener. It is
// retained across configuration changes, so the listener survives a rotation while the picker is up.
package com.ypx.imagepicker.builder;

import android.app.Activity;
import android.app.Fragment;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;

import com.ypx.imagepicker.data.OnImagePickCompleteListener;

public class PickerFragment extends Fragment {

    private static final String TAG = "com.ypx.imagepicker.PickerFragment";
    private static final int REQUEST_PICK = 0x1b01;

    private MultiPickerBuilder builder;
    private OnImagePickCompleteListener listener;

    static void pick(Activity activity, Intent intent, MultiPickerBuilder builder,
                     OnImagePickCompleteListener listener) {
        PickerFragment fragment = new PickerFragment();
        fragment.builder = builder;
        fragment.listener = listener;
        activity.getFragmentManager().beginTransaction().add(fragment, TAG).commitNowAllowingStateLoss();
        try {
            fragment.startActivityForResult(intent, REQUEST_PICK);
        } catch (ActivityNotFoundException e) {
            fragment.remove();
            builder.presenter.tip(activity, "没有可以选择图片的应用");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_PICK) {
            return;
        }
        Activity activity = getActivity();
        remove();
        // A cancelled pick calls nobody; after a process restart the listener is gone.
        if (resultCode == Activity.RESULT_OK && data != null && listener != null) {
            listener.onImagePickComplete(builder.collect(activity, data));
        }
    }

    private void remove() {
        getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
    }
}
