// Stand-in for the com.ypx.imagepicker library, which no registry serves: the chained options of a
// pick and the pick itself, which asks the system's picker (ACTION_GET_CONTENT; the gallery app
// answers) through a headless PickerFragment and hands the chosen items to the listener.
package com.ypx.imagepicker.builder;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.ypx.imagepicker.bean.ImageItem;
import com.ypx.imagepicker.bean.MimeType;
import com.ypx.imagepicker.data.OnImagePickCompleteListener;
import com.ypx.imagepicker.presenter.IPickerPresenter;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

public class MultiPickerBuilder {

    final IPickerPresenter presenter;
    private int maxCount = 9;
    private Set<MimeType> mimeTypes = MimeType.ofImage();
    private final Set<MimeType> filterMimeTypes = new LinkedHashSet<>();
    private ArrayList<ImageItem> shieldList;

    public MultiPickerBuilder(IPickerPresenter presenter) {
        this.presenter = presenter;
    }

    /** More than one allows multiple choice in the picker; extra items are dropped. */
    public MultiPickerBuilder setMaxCount(int maxCount) {
        this.maxCount = maxCount;
        return this;
    }

    public MultiPickerBuilder mimeTypes(Set<MimeType> mimeTypes) {
        this.mimeTypes = mimeTypes;
        return this;
    }

    /** Types left out of the pick, e.g. GIF; items of these types that still come back are dropped. */
    public MultiPickerBuilder filterMimeTypes(MimeType... types) {
        for (MimeType type : types) {
            filterMimeTypes.add(type);
        }
        return this;
    }

    /** Items that may not be picked; they are dropped from the answer. */
    public MultiPickerBuilder setShieldList(ArrayList<ImageItem> shieldList) {
        this.shieldList = shieldList;
        return this;
    }

    // The options below shape the library's own grid, preview and camera screens. The system's
    // picker draws its own screens and has no counterpart for them, so they change nothing here.

    public MultiPickerBuilder setColumnCount(int columnCount) {
        return this;
    }

    public MultiPickerBuilder showCamera(boolean showCamera) {
        return this;
    }

    public MultiPickerBuilder setPreview(boolean preview) {
        return this;
    }

    public MultiPickerBuilder setPreviewVideo(boolean previewVideo) {
        return this;
    }

    public MultiPickerBuilder setVideoSinglePick(boolean videoSinglePick) {
        return this;
    }

    public MultiPickerBuilder setSinglePickImageOrVideoType(boolean singlePickImageOrVideoType) {
        return this;
    }

    public MultiPickerBuilder setSinglePickWithAutoComplete(boolean autoComplete) {
        return this;
    }

    public MultiPickerBuilder setOriginal(boolean original) {
        return this;
    }

    public MultiPickerBuilder setDefaultOriginal(boolean defaultOriginal) {
        return this;
    }

    public MultiPickerBuilder setSelectMode(int selectMode) {
        return this;
    }

    public MultiPickerBuilder setMaxVideoDuration(long duration) {
        return this;
    }

    public MultiPickerBuilder setMinVideoDuration(long duration) {
        return this;
    }

    public MultiPickerBuilder setLastImageList(ArrayList<ImageItem> lastImageList) {
        return this;
    }

    public void pick(Activity activity, OnImagePickCompleteListener listener) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_MIME_TYPES, allowedTypes().toArray(new String[0]));
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxCount > 1);
        PickerFragment.pick(activity, intent, this, listener);
    }

    private Set<String> allowedTypes() {
        Set<String> names = new LinkedHashSet<>();
        for (MimeType type : mimeTypes) {
            if (!filterMimeTypes.contains(type)) {
                names.add(type.toString());
            }
        }
        return names;
    }

    /** The picker's answer as items: one Uri in getData() or several in getClipData(). */
    ArrayList<ImageItem> collect(Context context, Intent data) {
        ArrayList<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        Set<String> allowed = allowedTypes();
        ArrayList<ImageItem> items = new ArrayList<>();
        for (Uri uri : uris) {
            String type = context.getContentResolver().getType(uri);
            ImageItem item = new ImageItem(uri);
            if ((type != null && !allowed.contains(type)) || (shieldList != null && shieldList.contains(item))) {
                continue;
            }
            if (items.size() == maxCount) {
                presenter.overMaxCountTip(context, maxCount);
                break;
            }
            items.add(item);
        }
        return items;
    }
}
