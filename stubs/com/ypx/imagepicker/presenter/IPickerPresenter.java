// Stand-in for the com.ypx.imagepicker library, which no registry serves: the presenter the picker
// reports to. The system's picker draws its own screens, so only the messages remain.
package com.ypx.imagepicker.presenter;

import android.content.Context;

public interface IPickerPresenter {

    /** Shows a message from the picker, e.g. that no app can pick images. */
    void tip(Context context, String msg);

    /** Told when more items came back than setMaxCount allows; the extra ones are dropped. */
    void overMaxCountTip(Context context, int maxCount);
}
