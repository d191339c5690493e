/*
 * Uploads one image or audio file for the signed-in user as a multipart form and reports the
 * outcome on RxBus as an UploadImgRes. doInBackground picks the path from its first argument: an
 * image URI is first compressed to a WEBP temp file, while an audio path is only checked for
 * existence. Both paths then go through requestServer. Every early exit sends an empty
 * UploadImgRes, while an accepted request sends the server's own response with its type field set.
 */
package com.calremex.xqrj.worker;

import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;

import com.calremex.xqrj.App;
import com.calremex.xqrj.api.ApiHelperApp;
import com.calremex.xqrj.compressor.Compressor;
import com.calremex.xqrj.response.UploadImgRes;
import com.tc.library.LibraryInit;
import com.tc.library.utils.DebugLogUtil;
import com.tc.library.utils.FileUtil;
import com.tc.library.utils.RxBus;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class UploadFileTask extends AsyncTask<String, String, String>{

    public static final String UPLOAD_FILE_TASK_TYPE_AUDIO = "AUDIO";
    public static final String UPLOAD_FILE_TASK_TYPE_IMAGE = "IMAGE";

    /**
     * Set at the start of doInBackground and read later in the success callback, so the broadcast
     * response records whether an image or an audio file was sent.
     */
    private String type;

    @Override
    protected String doInBackground(String... strings) {
        // Callers must pass the type first and, for IMAGE or AUDIO, the URI or path second; a
        // missing element throws here.
        type = strings[0];

        if (UPLOAD_FILE_TASK_TYPE_IMAGE.equals(type)) {
            // The third param (the diary id) becomes the temp-file name prefix. With any other
            // length the prefix falls back to "calremex".
            String prefix = strings.length == 3 ? strings[2] : "calremex";
            Uri uri = Uri.parse(strings[1]);
            uploadImage(uri, prefix);
        } else if (UPLOAD_FILE_TASK_TYPE_AUDIO.equals(type)) {
            uploadAudio(strings[1]);
        } else {
            // An unknown type uploads nothing but still answers with an empty result.
            RxBus.getInstance().send(new UploadImgRes());
        }

        return null;
    }

    private void uploadAudio(String filePath) {
        DebugLogUtil.d("根据uri获取文件路径："+filePath);
        DebugLogUtil.d("开始保存录音文件");
        File f = null;

        // A null path and a path with no file behind it both end in an empty result without any
        // request.
        if (filePath != null) {
            f = new File(filePath);
            if (!f.exists()) {
                RxBus.getInstance().send(new UploadImgRes());
                return;
            }

        } else {
            RxBus.getInstance().send(new UploadImgRes());
            return;
        }

        requestServer(f);

    }

    private void uploadImage(Uri uri, String prefix) {
        try {
            String path = FileUtil.getFilePath(App.getInstance().getApplicationContext());
            // Scales the image to at most 1080 by 1920 and re-encodes it as WEBP at quality 75 in
            // the app's file directory; with prefix "42" the temp file is named "42tmp.WEBP".
            File f = new Compressor(App.getInstance().getApplicationContext())
                    .setMaxWidth(1080)
                    .setMaxHeight(1920)
                    .setQuality(75)
                    .setCompressFormat(Bitmap.CompressFormat.WEBP)
                    .setDestinationDirectoryPath(path)
                    .compressToFile(uri, prefix+"tmp.WEBP");

            // A zero-length output means nothing usable was written, so no request is made.
            if (f.length() <= 0) {
                RxBus.getInstance().send(new UploadImgRes());
                return;
            }

            requestServer(f);
        } catch (Exception e) {
            e.printStackTrace();
            RxBus.getInstance().send(new UploadImgRes());
        }
    }

    private void requestServer(final File deleteFile) {
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM)
                .addFormDataPart("open_id", LibraryInit.getInstance().getAppSetting().getOpenId());

        String fileName = deleteFile.getName();
        try {
            // The file name is URL-encoded as UTF-8, so "a b.WEBP" is sent as "a+b.WEBP"; names
            // made only of letters, digits and dots pass unchanged.
            builder.addFormDataPart("image",
                    URLEncoder.encode(fileName, "UTF-8"),
                    RequestBody.create(MediaType.parse("multipart/form-data"),
                            deleteFile));
            ApiHelperApp.getApiCalremex().upload_img(builder.build().parts()).subscribe(new Consumer<UploadImgRes>() {
                @Override
                public void accept(UploadImgRes res) throws Exception {
                    // The file is removed only after the server answers; for audio this is the
                    // file at the path the caller passed, not a copy.
                    FileUtil.deleteFile(deleteFile.getAbsoluteFile());
                    res.type = type;
                    RxBus.getInstance().send(res);
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable e) throws Exception {
                    DebugLogUtil.e(e);
                    // Network or server errors leave the file on disk and send an empty result.
                    RxBus.getInstance().send(new UploadImgRes());
                }
            });
        } catch (UnsupportedEncodingException e) {
            DebugLogUtil.e(e);
            RxBus.getInstance().send(new UploadImgRes());
        }
    }

    private String getAudioFilePathFromUri(Uri uri) {
        // Reads the "_data" column of the first row the content resolver returns for the URI; a
        // null cursor yields null.
        Cursor cursor =
                App.getInstance().getContentResolver().query(uri, null, null, null, null);
        String res = null;
        if (cursor != null) {
            cursor.moveToFirst();
            int columnIndex = cursor.getColumnIndex(
                    "_data");
            res = cursor.getString(columnIndex);
            cursor.close();
        }
        return res;
    }

}
