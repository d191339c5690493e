/*
 * Reads the image through a Source that can be reopened, and it opens that source three times:
 * once for the size, once for the EXIF orientation and once for the sampled decode. The setters
 * change fields in place and return the same instance, so calls can be chained, and their values
 * apply to the next compressToFile call. One Matrix both rotates and scales a copy of the decoded
 * bitmap. The copy is written to the destination folder, both bitmaps are recycled, and the output
 * File is returned.
 */
package com.calremex.xqrj.compressor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Shrinks an image to fit maxWidth x maxHeight (keeping its aspect and its EXIF orientation) and
 * writes it in the chosen format and quality to destinationDirectoryPath/<name>.
 */
public class Compressor {

    private final Context context;
    /**
     * The bound applies to the upright image, after orientation is corrected, so maxWidth is the
     * width as the picture is viewed.
     */
    private int maxWidth = 612;
    private int maxHeight = 816;
    private Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;
    private int quality = 80;
    private String destinationDirectoryPath;

    public Compressor(Context context) {
        this.context = context;
        // By default the output goes to an images folder under the app cache dir;
        // setDestinationDirectoryPath replaces it.
        destinationDirectoryPath = context.getCacheDir().getPath() + File.separator + "images";
    }

    public Compressor setMaxWidth(int maxWidth) {
        this.maxWidth = maxWidth;
        return this;
    }

    public Compressor setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
        return this;
    }

    public Compressor setCompressFormat(Bitmap.CompressFormat compressFormat) {
        this.compressFormat = compressFormat;
        return this;
    }

    public Compressor setQuality(int quality) {
        this.quality = quality;
        return this;
    }

    public Compressor setDestinationDirectoryPath(String destinationDirectoryPath) {
        this.destinationDirectoryPath = destinationDirectoryPath;
        return this;
    }

    public File compressToFile(File imageFile, String compressedFileName) throws IOException {
        // The lambda opens a fresh stream on each call, which compress relies on because it reads
        // the source three times.
        return compress(() -> new FileInputStream(imageFile), compressedFileName);
    }

    public File compressToFile(Uri imageUri, String compressedFileName) throws IOException {
        return compress(() -> {
            InputStream in = context.getContentResolver().openInputStream(imageUri);
            // openInputStream may return null, and this turns that case into an IOException, the
            // same failure compress reports for any unreadable source.
            if (in == null) {
                throw new IOException("cannot open " + imageUri);
            }
            return in;
        }, compressedFileName);
    }

    /**
     * Each call must return a new stream positioned at the start; compress closes every stream it
     * gets with try-with-resources.
     */
    private interface Source {
        InputStream open() throws IOException;
    }

    private File compress(Source source, String compressedFileName) throws IOException {
        // First pass reads only the size, to decode at the largest power-of-two reduction that
        // still covers the target.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (InputStream in = source.open()) {
            BitmapFactory.decodeStream(in, null, options);
        }
        // A bounds-only decode of data that is not an image leaves outWidth and outHeight at -1,
        // so it is rejected before any pixel memory is used.
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            throw new IOException("not an image");
        }
        int orientation;
        try (InputStream in = source.open()) {
            orientation = new ExifInterface(in).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
        }
        // For 90 and 270 the stored pixels lie sideways, so width and height are swapped before
        // they are compared with the upright target.
        boolean turned = orientation == ExifInterface.ORIENTATION_ROTATE_90 || orientation == ExifInterface.ORIENTATION_ROTATE_270;
        int sourceWidth = turned ? options.outHeight : options.outWidth;
        int sourceHeight = turned ? options.outWidth : options.outHeight;
        int sampleSize = 1;
        // The size doubles only while both halved sides still reach the target. Example: a
        // 4000x3000 image against 612x816 gives 2000>=612 and 1500>=816, so the size becomes 2;
        // next 1000>=612 but 750<816, so it stops at 2 and the decode is about 2000x1500.
        while (sourceWidth / (sampleSize * 2) >= maxWidth && sourceHeight / (sampleSize * 2) >= maxHeight) {
            sampleSize *= 2;
        }
        // The same Options object is reused, so inJustDecodeBounds must be reset here, or the
        // third decode would again return no bitmap.
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap;
        try (InputStream in = source.open()) {
            bitmap = BitmapFactory.decodeStream(in, null, options);
        }
        if (bitmap == null) {
            throw new IOException("not an image");
        }
        Matrix matrix = new Matrix();
        if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
            matrix.postRotate(90);
        } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
            matrix.postRotate(180);
        } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
            matrix.postRotate(270);
        }
        int width = turned ? bitmap.getHeight() : bitmap.getWidth();
        int height = turned ? bitmap.getWidth() : bitmap.getHeight();
        // The scale never exceeds 1, so small images are not enlarged. Continuing the example, a
        // 2000x1500 decode gives min(612/2000, 816/1500) = 0.306, about 612x459.
        float scale = Math.min(1f, Math.min((float) maxWidth / width, (float) maxHeight / height));
        matrix.postScale(scale, scale);
        // Rotation comes first and scaling second, in one filtered pass. createBitmap can return
        // the source bitmap itself when nothing changes, and the recycle check below handles that
        // case.
        Bitmap scaled = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);

        File dir = new File(destinationDirectoryPath);
        // mkdirs creates any missing parent folders; if the folder still does not exist, the
        // FileOutputStream below throws.
        dir.mkdirs();
        // An existing file with this name is overwritten.
        File out = new File(dir, compressedFileName);
        try (FileOutputStream stream = new FileOutputStream(out)) {
            scaled.compress(compressFormat, quality, stream);
        }
        // When createBitmap returned the source, skipping this call keeps that bitmap from being
        // recycled twice.
        if (scaled != bitmap) {
            scaled.recycle();
        }
        bitmap.recycle();
        return out;
    }
}
