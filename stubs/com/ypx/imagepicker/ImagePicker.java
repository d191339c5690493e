// Stand-in for the com.ypx.imagepicker library, which no registry serves: only the members the app
// calls. Picking goes through the system's picker (ACTION_GET_CONTENT), answered by the gallery app.
package com.ypx.imagepicker;

import com.ypx.imagepicker.builder.MultiPickerBuilder;
import com.ypx.imagepicker.presenter.IPickerPresenter;

public class ImagePicker {

    public static MultiPickerBuilder withMulti(IPickerPresenter presenter) {
        return new MultiPickerBuilder(presenter);
    }
}
