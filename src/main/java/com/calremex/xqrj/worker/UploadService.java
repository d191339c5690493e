/*
 * Sends one diary entry to the server as a multipart form, with its image if that image is local,
 * and stores the result in Realm. start creates one task per diary, and doInBackground runs
 * uploadMood. uploadMood builds the form, may compress the image through compressorFile or
 * compressorUri, and then hands off to doUpload. Each outcome, including a missing login or a
 * failed request, ends in saveToDb. saveToDb writes the diary back and deletes the temp image once
 * the server has returned its own URL. It then calls the callback and posts an EditSuccessEvent.
 */
package com.calremex.xqrj.worker;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.webkit.URLUtil;

import com.calremex.xqrj.api.ApiHelperApp;
import com.calremex.xqrj.compressor.Compressor;
import com.calremex.xqrj.event.EditSuccessEvent;
import com.calremex.xqrj.response.Diary;
import com.calremex.xqrj.response.CalremexDbName;
import com.calremex.xqrj.response.UploadDataRes;
import com.tc.library.AppSetting;
import com.tc.library.LibraryInit;
import com.tc.library.retrofit.BaseObserver;
import com.tc.library.retrofit.converter.CalremexException;
import com.tc.library.utils.DebugLogUtil;
import com.tc.library.utils.ErrorReportUtil;
import com.tc.library.utils.FileUtil;
import com.tc.library.utils.RxBus;
import com.tc.library.utils.StringUtil;

import io.realm.Realm;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class UploadService extends AsyncTask<String, String, String> {

    public interface UploadCallback {
        void uploadSuccess();

        void uploadFailed(Throwable e);
    }

    private Diary diary;
    /**
     * Held until saveToDb has reported the outcome, then cleared.
     */
    private UploadCallback callback;

    /**
     * A null diary or callback starts nothing and calls nothing back.
     */
    public static void start(Diary diary, UploadCallback callback) {
        if (diary == null || callback == null) {
            return;
        }

        UploadService service = new UploadService();
        service.setParams(diary, callback);
        service.execute();
    }

    private void setParams(Diary diary, UploadCallback callback) {
        this.diary = diary;
        this.callback = callback;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected String doInBackground(String... strings) {
        uploadMood(diary);
        return null;
    }

    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);
    }

    private void uploadMood(final Diary diary) {
        if (null == diary) {
            // With no diary there is nothing to save, but saveToDb still reports the failure to
            // the callback.
            saveToDb(null, null, new CalremexException("日记出错了，重试一下吧~"));
            return;
        }

        AppSetting appSetting = LibraryInit.getInstance().getAppSetting();
        if (!appSetting.isLogined()) {
            // When the user is not logged in, the diary is still saved locally unchanged and the
            // callback gets the error.
            saveToDb(this.diary, null, new CalremexException("您还没有登录，请先登录"));
            return;
        }

        MultipartBody.Builder builder = new MultipartBody.Builder();
        // Title and content go through utf8Encode; ids and the mood id are sent as decimal strings
        // and the deleted flag as 1 or 0.
        builder.setType(MultipartBody.FORM)
                .addFormDataPart("appid", LibraryInit.getInstance().getAppSetting().getOpenId())
                .addFormDataPart("calremex", CalremexDbName.utf8Encode(diary.getMoodTitle()))
                .addFormDataPart("calremex_content", CalremexDbName.utf8Encode(diary.getContent()))
                .addFormDataPart("createDate", diary.getCreatedTime())
                .addFormDataPart("tickers", diary.getTickers())
                .addFormDataPart("calremex_phiz", diary.getMoodid() + "")
                .addFormDataPart("diary_id", diary.getId() + "")
                .addFormDataPart("isDeleted", (diary.getIsDelte() ? 1 : 0) + "");

        // Stays null when no temp image was produced, so nothing is deleted after the upload.
        String deleteFile = null;

        try {
            String imgPath = diary.getImage_url();
            if (StringUtil.isNotEmpty(imgPath)) {
                // An image already at an http URL adds no image part and no file to delete.
                if (!StringUtil.imageUrlIsHttp(diary.getImage_url())) {
                    // Content URIs are compressed straight from the resolver, while plain paths go
                    // through compressorFile, which also handles a missing file.
                    if (URLUtil.isContentUrl(imgPath)){
                        Uri imgUri = Uri.parse(imgPath);
                        deleteFile = compressorUri(imgUri, diary, builder);
                    } else {
                        deleteFile = compressorFile(imgPath, diary, builder);
                    }
                }
            }
        } catch (Exception e) {
            // A failure while preparing the image only drops the image; the text fields are still
            // uploaded.
            DebugLogUtil.e(e.getMessage());
        } finally {
            // Runs on every path through the try, so the diary is sent even when its image could
            // not be prepared.
            doUpload(diary, builder.build().parts(), deleteFile);
        }
    }

    private String compressorFile(String imgPath, Diary diary, MultipartBody.Builder builder) throws Exception {
        // The diary's image URL is rewritten here, before the upload, so the saved diary points at
        // the compressed copy or at nothing.
        File f = new File(imgPath);
        if (f.exists()) {
            // WEBP files are sent as they are, and the returned path is then the source file
            // itself. Any other format is re-encoded, for diary 42 into "42tmp.WEBP" in the app's
            // file directory, and the diary is repointed to it.
            if (!StringUtil.isWebP(f.getName())) {
                String path = FileUtil.getFilePath(LibraryInit.getInstance().getApplicationContext());
                f = new Compressor(LibraryInit.getInstance().getApplicationContext())
                        .setMaxWidth(1080)
                        .setMaxHeight(1920)
                        .setQuality(75)
                        .setCompressFormat(Bitmap.CompressFormat.WEBP)
                        .setDestinationDirectoryPath(path)
                        .compressToFile(f, diary.getId() + "tmp.WEBP");
                diary.setImage_url(f.getAbsolutePath());
            }
            builder.addFormDataPart("image",
                    f.getName(),
                    RequestBody.create(MediaType.parse("multipart/form-data"),
                            f));
        } else {
            // A missing local file clears the diary's image, and the returned path then names a
            // file that does not exist.
            diary.setImage_url(null);
        }
        return f.getAbsolutePath();
    }

    private String compressorUri(Uri imgUri, Diary diary, MultipartBody.Builder builder) throws Exception {
        String path = FileUtil.getFilePath(LibraryInit.getInstance().getApplicationContext());
        File f = new Compressor(LibraryInit.getInstance().getApplicationContext())
                .setMaxWidth(1080)
                .setMaxHeight(1920)
                .setQuality(75)
                .setCompressFormat(Bitmap.CompressFormat.WEBP)
                .setDestinationDirectoryPath(path)
                .compressToFile(imgUri, diary.getId() + "tmp.WEBP");
        // Unlike compressorFile, this leaves the diary's image URL on the content URI and sends
        // only the compressed copy.
        builder.addFormDataPart("image",
                f.getName(),
                RequestBody.create(MediaType.parse("multipart/form-data"),
                        f));
        return f.getAbsolutePath();
    }

    private void doUpload(final Diary mood,
                          List<MultipartBody.Part> list, final String deleteFile) {
        ApiHelperApp.getApiCalremex().addCalremex(list).subscribe(new BaseObserver<UploadDataRes>() {
            @Override
            public void onSuccess(UploadDataRes res) {
                // Only an accepted response marks the diary as uploaded, and a URL from the server
                // then replaces the local image path.
                if (res.isSuccess()) {
                    mood.setAlreadyUploadToServer(true);
                    if (StringUtil.isNotEmpty(res.url)) {
                        mood.setImage_url(res.url);
                    }
                }

                // The temp file is passed for deletion only once the server's URL has replaced it,
                // so a diary never points at a deleted file. A rejection keeps it for the retry and
                // reaches the callback as a failure, as a network failure does.
                saveToDb(mood, res.isSuccess() && StringUtil.isNotEmpty(res.url) ? deleteFile : null,
                        res.isSuccess() ? null : new CalremexException(
                                StringUtil.isNotEmpty(res.error) ? res.error : "服务器返回数据失败"));
            }

            @Override
            public void onFailed(Throwable e) {
                DebugLogUtil.e(e.getMessage());
                // The diary is saved as it is, still marked not uploaded, and the temp file is
                // kept.
                saveToDb(mood, null, e);
            }
        });
    }

    private void saveToDb(final Diary mood, final String deleteFile, Throwable e) {
        // Opened outside the try, so the finally block can close it on every path, including the
        // early return for a null diary.
        Realm realm = Realm.getDefaultInstance();
        try {
            if (mood == null) {
                return;
            }
            // Writes the diary as a new row or over the row with the same primary key, and deletes
            // the temp file in the same transaction; deleteFile is null on every path that keeps
            // the file.
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    realm.copyToRealmOrUpdate(mood);
                    FileUtil.deleteFile(deleteFile);
                }
            });
        } catch (Exception e2) {
            DebugLogUtil.e(e2.getMessage());
            // mood cannot be null here, because the null case returns before anything can throw;
            // the report carries the mood number setting and the diary id.
            ErrorReportUtil.reportError("出错啦，" +
                    LibraryInit.getInstance().getAppSetting().getMoodNo() +
                    "---------------" + mood.getId() + "----" + e2.getMessage());
        } finally {
            if (realm != null && !realm.isClosed()) {
                realm.close();
            }

            // The callback gets the upload outcome even when the database write itself failed;
            // that failure reaches only the error report.
            if (e != null) {
                callback.uploadFailed(e);
            } else {
                callback.uploadSuccess();
            }

            // Posted for every outcome, including failures and a null diary.
            RxBus.getInstance().send(new EditSuccessEvent(mood));
            // Cleared so this task holds no reference to the caller after its one report.
            callback = null;
        }
    }


}
