/*
 * Runs a diary sync in the background through WorkManager. The sync either downloads the user's
 * diaries from the server into Realm or uploads local diaries not yet marked as sent.
 * openUploadWorker checks the preconditions, then enqueues a one-time request that needs a network
 * connection and carries the direction as input data. doWork reads that flag and builds
 * DownloadDataFromServer or UploadData, whose constructors perform the whole job.
 * DownloadDataFromServer sets the alreadyDownloadDiary setting, and openUploadWorker requires that
 * setting before it starts an upload.
 */
package com.calremex.xqrj.worker;

import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.calremex.xqrj.api.ApiHelperApp;
import com.calremex.xqrj.event.RefreshEvent;
import com.calremex.xqrj.event.UploadFailedEvent;
import com.calremex.xqrj.response.Diary;
import com.calremex.xqrj.response.DownloadResponse;
import com.calremex.xqrj.response.CalremexDbName;
import com.calremex.xqrj.response.UploadDataRes;
import com.tc.library.AppSetting;
import com.tc.library.LibraryInit;
import com.tc.library.retrofit.BaseObserver;
import com.tc.library.utils.DebugLogUtil;
import com.tc.library.utils.ErrorReportUtil;
import com.tc.library.utils.GsonUtils;
import com.tc.library.utils.RxBus;
import com.tc.library.utils.SharedPreferencesUtil;
import com.tc.library.utils.ToastUtil;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class UploadWorker extends Worker {

    /**
     * Guards against enqueuing a second sync while one is pending. It is set before the enqueue,
     * so a worker that finishes at once still clears it, and cleared when doWork returns or the
     * enqueue throws.
     */
    private static AtomicBoolean syncServer = new AtomicBoolean(false);

    @SuppressWarnings("unused")
    public static void openUploadWorker(Context context, boolean isDownloadDiaryFromServer) {
        if (null == context) {
            return;
        }

        // While a sync is pending, a second request in either direction is refused with a toast.
        if (syncServer.get()) {
            ToastUtil.toast(context, "Mooda有点忙，稍后再试吧~");
            return;
        }

        // The download direction skips both the download check and the start toast; only uploads
        // require an earlier completed download.
        if (!isDownloadDiaryFromServer) {
            if (!LibraryInit.getInstance().getAppSetting().alreadyDownloadDiary()) {
                ToastUtil.toast(context, "您还没有下载过日记，不能备份数据哦~");
                return;
            }
            ToastUtil.toast(context, "开始同步，请稍后~");
        }

        // WorkManager holds the request until the device has a connection, and syncServer stays
        // set during that wait.
        Constraints constraints = new Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build();

        Data.Builder builder = new Data.Builder();
        builder.putBoolean("downloadDiaryFromServer", isDownloadDiaryFromServer);

        OneTimeWorkRequest uploadWorkRequest =
                new OneTimeWorkRequest.Builder(UploadWorker.class)
                        .setInputData(builder.build())
                        .setConstraints(constraints)
                        .build();

        try {
            syncServer.set(true);
            WorkManager.getInstance(context).enqueue(uploadWorkRequest);
        } catch (Exception e) {
            // If the enqueue throws, the flag is released and an UploadFailedEvent with false
            // reports the failure.
            syncServer.set(false);
            ErrorReportUtil.reportError(e);
            RxBus.getInstance().send(new UploadFailedEvent(false));
        }
    }


    public UploadWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public ListenableWorker.Result doWork() {

        // A logged-out user gets a successful result with nothing done, so WorkManager does not
        // retry.
        if (!LibraryInit.getInstance().getAppSetting().isLogined()) {
            syncServer.set(false);
            return ListenableWorker.Result.success();
        }

        boolean downloadDiaryFromServer = getInputData().getBoolean(
                "downloadDiaryFromServer", false);
        if (downloadDiaryFromServer) {
            // The constructors do the work, and the instances are not kept.
            new DownloadDataFromServer();
        } else {
            new UploadData();
        }
        syncServer.set(false);
        // Both directions report success to WorkManager, and their actual outcome reaches the app
        // only through RxBus events.
        return ListenableWorker.Result.success();
    }


    private static class UploadData {

        /**
         * Opened in the constructor and used again by updateDb to mark uploaded rows.
         */
        private Realm mRealm;
        /**
         * Detached copies of the pending diaries, ordered by descending id and consumed from the
         * end.
         */
        private List<Diary> diaryList;
        /**
         * Maximum number of diaries in one request.
         */
        private final int EACH_UPLOAD_COUNT = 5;
        /**
         * Ids of the batch in flight, marked as uploaded once the server accepts that batch.
         */
        private List<Long> successDiary = new ArrayList<>();
        /**
         * The batch being sent, serialized by Gson as a JSON array.
         */
        private List<CalremexDbName> list = new ArrayList<>();
        private Gson gson;
        private AppSetting appSetting = LibraryInit.getInstance().getAppSetting();

        private UploadData() {
            successDiary.clear();
            gson = new GsonBuilder().create();
            if (null == mRealm || mRealm.isClosed()) {
                mRealm = Realm.getDefaultInstance();
            }
            mRealm.beginTransaction();
            // Selects every diary not yet marked uploaded; copyFromRealm then gives plain objects
            // that the batching loop can remove freely.
            RealmResults<Diary> results = mRealm.where(Diary.class)
                    .equalTo("alreadyUploadToServer", false)
                    .findAll()
                    .sort("id", Sort.DESCENDING);
            mRealm.commitTransaction();
            diaryList = mRealm.copyFromRealm(results);
            upload(false);
            mRealm.close();
        }

        private void upload(boolean needWaite) {
            // Every batch after the first is sent ten seconds after the previous one was accepted.
            if (needWaite) {
                try {
                    Thread.sleep(10 * 1000);
                } catch (InterruptedException e) {
                    DebugLogUtil.e(e);
                }
            }
            // An empty queue ends the chain with an UploadFailedEvent carrying true, whereas
            // failures send false; this also happens on the first call when nothing is pending.
            if (null == diaryList || diaryList.isEmpty()) {
                RxBus.getInstance().send(new UploadFailedEvent(true));
                return;
            }
            DebugLogUtil.d(Thread.currentThread().getName());
            successDiary.clear();
            list.clear();

            // Send the oldest diaries first, in batches of EACH_UPLOAD_COUNT
            do {
                // With pending ids 1 to 12 the list runs 12 down to 1, so the batches are 1 to 5,
                // then 6 to 10, then 11 and 12. The do-while always takes one diary, which the
                // empty check above keeps from failing.
                Diary diary = diaryList.get(diaryList.size()-1);
                list.add(new CalremexDbName(diary));
                successDiary.add(diary.getId());
                diaryList.remove(diary);
            } while (list.size() < EACH_UPLOAD_COUNT && diaryList.size() > 0);

            String json = gson.toJson(list);
            DebugLogUtil.d(json);
            RequestBody body = RequestBody
                    .create(MediaType.parse("application/json;charset=utf-8"), json);

            // A rejected batch or a network error stops the chain, and that batch and the rest
            // stay unmarked for a later run.
            ApiHelperApp.getApiCalremex().uploadCalremex(body).subscribe(new BaseObserver<UploadDataRes>() {
                @Override
                public void onSuccess(UploadDataRes res) {
                    if (res.isSuccess()) {
                        updateDb(successDiary);
                    } else {
                        reportUploadFailed(null);
                    }
                }

                @Override
                public void onFailed(Throwable e) {
                    DebugLogUtil.e(e.getMessage());
                    reportUploadFailed(e);
                }
            });
        }

        private void reportUploadFailed(Throwable e) {
            RxBus.getInstance().send(new UploadFailedEvent(false));
            // A null throwable means the server answered without accepting the batch, so the
            // report carries the device board, hardware, model and OS release instead.
            if (e == null) {
                ErrorReportUtil.reportError("upload data failed，"
                        + Build.BOARD + Build.HARDWARE + Build.MODEL + Build.VERSION.RELEASE);
            } else {
                ErrorReportUtil.reportError(e);
            }
        }

        /**
         * Marks the sent ids as uploaded, then starts the next batch after the pause, so the chain
         * goes on until the queue is empty or a request fails.
         */
        private void updateDb(final List<Long> indexs) {
            if (null != indexs) {
                mRealm.beginTransaction();
                mRealm.where(Diary.class)
                        .in("id", indexs.toArray(new Long[indexs.size()]))
                        .findAll()
                        .setBoolean("alreadyUploadToServer", true);
                mRealm.commitTransaction();
            }

            upload(true);
        }
    }

    private static class DownloadDataFromServer {

        /**
         * The vip and alreadyDownloadDiary changes made here last only through the saveAppSetting
         * calls that follow them.
         */
        private AppSetting appSetting = LibraryInit.getInstance().getAppSetting();

        private DownloadDataFromServer() {
            sub();
        }

        private void sub() {
            String openId = appSetting.getOpenId();
            ApiHelperApp.getApiCalremex().downloadCalremex(openId).subscribe(new BaseObserver<DownloadResponse>() {
                @Override
                public void onSuccess(DownloadResponse response) {
                    saveToDatabase(response);
                }

                @Override
                public void onFailed(Throwable throwable) {
                    // A failed download is only logged, and alreadyDownloadDiary stays unset, so
                    // later upload attempts remain refused.
                    DebugLogUtil.e(throwable.getMessage());
                }
            });
        }

        private void saveToDatabase(DownloadResponse response) {
            // A null response still counts as a completed download and unlocks uploading, but it
            // returns before vip is updated.
            if (null == response) {
                appSetting.setAlreadyDownloadDiary(true);
                SharedPreferencesUtil.saveAppSetting(
                        LibraryInit.getInstance().getApplicationContext(), appSetting);
                return;
            }
            List<DownloadResponse.Data> list = response.data;
            appSetting.setVip(response.isVip());
            // An empty entry list also counts as a completed download; the vip value set just
            // above is saved with it.
            if (null == list || list.size() == 0) {
                appSetting.setAlreadyDownloadDiary(true);
                SharedPreferencesUtil.saveAppSetting(
                        LibraryInit.getInstance().getApplicationContext(), appSetting);
                return;
            }

            List<Diary> diaryList = new ArrayList<>();

            for (int i = 0; i < list.size(); i ++) {
                DownloadResponse.Data data = list.get(i);

                // The response groups its entries, and each group's MoodItem entries are flattened
                // into one Diary list.
                for (DownloadResponse.MoodItem moodItem : data.data) {
                    diaryList.add(new Diary(moodItem));
                }
            }

            Realm realm = Realm.getDefaultInstance();
            realm.beginTransaction();

            // Goes through JSON so that createOrUpdateAllFromJson can insert new diaries and
            // overwrite those with the same primary key in one transaction.
            String json = GsonUtils.GsonToString(diaryList);
            realm.createOrUpdateAllFromJson(Diary.class, json);

            realm.commitTransaction();
            // Set only after the commit, so a write that throws leaves the download unmarked.
            appSetting.setAlreadyDownloadDiary(true);
            SharedPreferencesUtil.saveAppSetting(
                    LibraryInit.getInstance().getApplicationContext(), appSetting);
            realm.close();

            // Posted only when diaries were written; the null and empty paths send no
            // RefreshEvent.
            RxBus.getInstance().send(new RefreshEvent(5));
        }
    }


}
