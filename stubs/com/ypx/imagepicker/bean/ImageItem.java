// Stand-in for the com.ypx.imagepicker library, which no registry serves: one picked item, named by
// the content Uri the picking app returned.
package com.ypx.imagepicker.bean;

import android.net.Uri;

public class ImageItem {

    private final Uri uri;

    public ImageItem(Uri uri) {
        this.uri = uri;
    }

    public Uri getUri() {
        return uri;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ImageItem && uri.equals(((ImageItem) o).uri);
    }

    @Override
    public int hashCode() {
        return uri.hashCode();
    }
}
