package com.tc.library.ui.widget.leak;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

/**
 * DialogFragment whose dialog holds its listeners weakly (AvoidLeakDialog), so a dialog that
 * outlives its fragment does not keep the fragment alive.
 */
public class AvoidLeakedDialogFragment extends DialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return new AvoidLeakDialog(requireContext(), getTheme());
    }
}
