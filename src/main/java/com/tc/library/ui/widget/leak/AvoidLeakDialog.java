/*
 * Wraps every show, dismiss and cancel listener given to the dialog in a static nested wrapper
 * that reaches the listener only through a WeakReference, so the dialog itself does not keep the
 * caller's listener strongly reachable. When an event fires, the wrapper looks the listener up and
 * forwards the call only if it has not been collected; otherwise the event is dropped without
 * notice. Callers must therefore hold their own strong reference to a listener for as long as they
 * want its callbacks.
 */
package com.tc.library.ui.widget.leak;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import java.lang.ref.WeakReference;

/**
 * 避免内存泄漏
 */
public class AvoidLeakDialog extends Dialog {

    public AvoidLeakDialog(Context context) {
        super(context);
    }

    public AvoidLeakDialog(Context context, int theme) {
        super(context, theme);
    }

    protected AvoidLeakDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        // Passing null still installs a wrapper; its reference then yields null, so onDismiss does
        // nothing rather than clearing the slot.
        super.setOnDismissListener(new WrappedDismissDialogListener(listener));
    }

    @Override
    public void setOnShowListener(DialogInterface.OnShowListener listener) {
        super.setOnShowListener(new WrappedShowListener(listener));
    }

    @Override
    public void setOnCancelListener(DialogInterface.OnCancelListener listener) {
        super.setOnCancelListener(new WrappedCancelListener(listener));
    }

    /**
     * Static, so the wrapper holds no hidden reference to the enclosing dialog, only the weak one
     * to the listener.
     */
    private static class WrappedShowListener implements OnShowListener {
        private WeakReference<DialogInterface.OnShowListener> weakRef;

        WrappedShowListener(DialogInterface.OnShowListener listener) {
            this.weakRef = new WeakReference<>(listener);
        }

        @Override
        public void onShow(DialogInterface di) {
            // get() returns null once the garbage collector has cleared the listener; the show
            // event is then skipped.
            DialogInterface.OnShowListener listener = weakRef.get();
            if (listener != null) {
                listener.onShow(di);
            }
        }
    }

    /**
     * 避免dialog内存泄漏问题
     */
    private static class WrappedDismissDialogListener implements DialogInterface.OnDismissListener {
        private WeakReference<DialogInterface.OnDismissListener> weakRef;

        WrappedDismissDialogListener(DialogInterface.OnDismissListener listener) {
            this.weakRef = new WeakReference<>(listener);
        }

        @Override
        public void onDismiss(DialogInterface dialog) {
            // Same rule as the show wrapper: a collected listener means the dismiss event is
            // silently lost.
            DialogInterface.OnDismissListener listener = weakRef.get();
            if (listener != null) {
                listener.onDismiss(dialog);
            }
        }
    }

    /**
     * 避免dialog内存泄漏问题
     */
    private static class WrappedCancelListener implements DialogInterface.OnCancelListener {
        private WeakReference<DialogInterface.OnCancelListener> weakRef;

        WrappedCancelListener(DialogInterface.OnCancelListener listener) {
            this.weakRef = new WeakReference<>(listener);
        }

        @Override
        public void onCancel(DialogInterface dialog) {
            // A collected listener means the cancel event is silently lost; dismiss still fires
            // separately through its own wrapper.
            DialogInterface.OnCancelListener listener = weakRef.get();
            if (listener != null) {
                listener.onCancel(dialog);
            }
        }
    }
}
