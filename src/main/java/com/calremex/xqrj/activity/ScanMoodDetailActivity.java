/*
 * Shows a scrolling list of diary entries read from the local Realm database, picked by a
 * MoodParameter carried in the launch intent: entries of one mood, every live entry scrolled to
 * one diary id, or entries whose upload is incomplete. setCustomContentView wires the list, its
 * per-row buttons and an RxBus listener, then queryLocalMood fills the adapter from an async
 * transaction. Row buttons open the edit page in different page types, delete an entry (through
 * the server first when logged in), or re-upload it. The realm instance and the single
 * realmAsyncTask field are shared by the query and delete paths and are released in onDestroy.
 */
package com.calremex.xqrj.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.calremex.xqrj.R;
import com.calremex.xqrj.adapter.MoodDetailAdapter;
import com.calremex.xqrj.api.ApiHelperApp;
import com.calremex.xqrj.databinding.ActivityScanMoodDetailBinding;
import com.calremex.xqrj.event.EditSuccessEvent;
import com.calremex.xqrj.event.RefreshEvent;
import com.calremex.xqrj.response.Diary;
import com.calremex.xqrj.response.EditMoodParameter;
import com.calremex.xqrj.widget.CalremexEditText;
import com.calremex.xqrj.worker.UploadService;
import com.tc.library.LibraryInit;
import com.tc.library.ui.BaseUiActivity;
import com.tc.library.ui.widget.CommonDialog;
import com.tc.library.ui.widget.LoadingDialog;
import com.tc.library.utils.DebugLogUtil;
import com.tc.library.utils.RxBus;
import com.tc.library.utils.TimerUtil;
import com.tc.library.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;
import io.realm.RealmAsyncTask;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class ScanMoodDetailActivity extends BaseUiActivity<ActivityScanMoodDetailBinding> {

    /**
     * Extras key under which launch stores the MoodParameter and setCustomContentView reads it
     * back.
     */
    private final static String INTENT_KEY_DATA = "MoodParameter";
    /**
     * Adapter position of the row last opened for editing or uploading; -1 means none, and
     * update() uses it to find the row an EditSuccessEvent refers to.
     */
    private int edtPosition = -1;
    /**
     * Filled on Realm's background thread inside the query transaction and read on the main thread
     * in onSuccess; it holds detached copies, not managed objects.
     */
    private List<Diary> list;
    private Realm realm;
    private LinearLayoutManager layoutManager;
    private MoodDetailAdapter adapter;
    /**
     * Holds only the most recently started async transaction, whether query, soft delete or hard
     * delete.
     */
    private RealmAsyncTask realmAsyncTask;
    private LoadingDialog loadingDialog;

    private MoodParameter moodParameter;

    /**
     * Starts the screen with request code 1000; data must not be null because its class loader is
     * read, and that loader is set on the intent so the nested Parcelable can be rebuilt.
     */
    public static void launch(FragmentActivity activity, MoodParameter data) {
        Intent it = new Intent(activity, ScanMoodDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable(INTENT_KEY_DATA, data);
        it.setExtrasClassLoader(data.getClass().getClassLoader());
        it.putExtras(bundle);
        activity.startActivityForResult(it, 1000);
    }

    @Override
    public void setCustomContentView() {
        // A missing parcel ends the screen before any Realm or view setup, so all later code can
        // rely on moodParameter being non-null.
        moodParameter = getIntent().getExtras().getParcelable(INTENT_KEY_DATA);
        if (moodParameter == null) {
            ToastUtil.toast(this, "数据出错了，重试一下吧");
            finish();
            return;
        }

        realm = Realm.getDefaultInstance();
        layoutManager = new LinearLayoutManager(this);
        binding.recycler.setLayoutManager(layoutManager);
        binding.recycler.setHasFixedSize(true);
        // 滚动状态探测，以停止对索引位置的语音
        if (moodParameter.hasDiaryId()) {
            // On API 23 and above every scroll change is reported; older versions only react to
            // scroll state changes, so onScrolled deliberately adds nothing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                binding.recycler.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                    @Override
                    public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                        scrollChanged();
                    }
                });
            } else {
                binding.recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);
                        scrollChanged();
                    }

                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);
                    }
                });
            }
            // The initial title comes from the requested diary id; scrollChanged later replaces it
            // with the id of the first visible row.
            binding.layoutNavigationBar.navigationBar.setTitleText(getTitleText(moodParameter.diaryId));
        }

        adapter = new MoodDetailAdapter(this);
        // Only these five child views are routed to the click listener below; any other id falls
        // through the switch untouched.
        adapter.addChildClickViewIds(R.id.img_edt, R.id.img_delete, R.id.img_share, R.id.img_scan, R.id.img_warning);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                final Diary diary = ScanMoodDetailActivity.this.adapter.getItem(position);
                switch (view.getId()) {
                    case R.id.img_edt: {
                        // Remembering the position lets update() patch this row when the edit page
                        // reports success; page type 200 is edit, 400 is scan and 300 is share,
                        // all passed to openEditPage.
                        edtPosition = position;
                        doEdit(diary, 200);
                        break;
                    }
                    case R.id.img_delete: {
                        CommonDialog.showDialog(ScanMoodDetailActivity.this, "删除", "真的要删除这个日记吗？", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // A logged-in user deletes on the server first and then locally;
                                // otherwise only the local row is removed.
                                if (LibraryInit.getInstance().getAppSetting().isLogined()) {
                                    deleteFromServerDB(diary);
                                } else {
                                    deleteFromLocalDb(diary);
                                }
                            }
                        }, null);
                        break;
                    }
                    case R.id.img_scan: {
                        doEdit(diary, 400);
                        break;
                    }
                    case R.id.img_share: {
                        share(diary);
                        break;
                    }
                    case R.id.img_warning: {
                        if (!LibraryInit.getInstance().getAppSetting().isLogined()) {
                            ToastUtil.toast(ScanMoodDetailActivity.this, "请先登录哦...");
                            return;
                        }
                        // Recorded here as for editing, so an EditSuccessEvent for this diary can
                        // refresh the row.
                        edtPosition = position;
                        showLoading();
                        UploadService.start(diary, new UploadService.UploadCallback() {
                            @Override
                            public void uploadSuccess() {
                                // Both upload callbacks post to the UI thread before touching the
                                // loading dialog, toasts or dialogs.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        dismissLoading();
                                        ToastUtil.toast(ScanMoodDetailActivity.this, "上传服务器成功啦");
                                    }
                                });
                            }

                            @Override
                            public void uploadFailed(final Throwable e) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        dismissLoading();
                                        CommonDialog.showDialog(ScanMoodDetailActivity.this, "上传服务器失败", e.getMessage(), "[数据已离线至您的手机本地]", v -> {
                                        }, null);
                                    }
                                });
                            }
                        });
                        break;
                    }
                }
            }
        });

        binding.recycler.setAdapter(adapter);
        // Edit results arrive on the main thread; update() applies one only when it matches the
        // diary at edtPosition.
        RxBus.getInstance().toObservable(this, EditSuccessEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> update(data.diary), DebugLogUtil::e);

        // The query starts only after the adapter is attached, so onSuccess always has a list to
        // fill.
        queryLocalMood();
    }

    /**
     * The dialog is created on first use and reused afterwards.
     */
    private void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        loadingDialog.show();
    }

    private void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    private void share(Diary data) {
        // Sharing needs external storage write access; when it is missing the request (code 2000)
        // is made and the share is not resumed, so the user must tap share again.
        String[] perm = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (!EasyPermissions.hasPermissions(this, perm)) {
            ActivityCompat.requestPermissions(this, perm, 2000);
        } else {
            openEditPage(300, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Checks the requested permissions again instead of reading grantResults, and only reports
        // the outcome.
        if (!EasyPermissions.hasPermissions(this, permissions)) {
            ToastUtil.toast(this, "无存储权限");
        } else {
            ToastUtil.toast(this, "已获得存储权限，请重新点击分享吧");
        }
    }

    private void queryLocalMood() {
        // Only one async task is tracked, so a pending one is cancelled before the query starts;
        // a delete cancels none, so one still pending completes.
        closeRealmAsyncTask();
        realmAsyncTask = realm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // Stays null when none of the three modes is set, which yields an empty list
                // below.
                RealmResults<Diary> results = null;
                // The modes are checked in order: a mood id wins over a diary id, which wins over
                // the warning flag. For example moodId 3 with diaryId 5 lists only mood 3, newest
                // id first.
                if (moodParameter.hasMoodId()) {
                    // 搜索到心情
                    results = realm.where(Diary.class)
                            .equalTo("isDeleted", false)
                            .equalTo("moodid", moodParameter.moodId)
                            .findAll().sort("id", Sort.DESCENDING);
                } else if (moodParameter.hasDiaryId()) {
                    // Every live entry, oldest first, so the requested diary id can be located and
                    // scrolled to in onSuccess.
                    results = realm.where(Diary.class)
                            .equalTo("isDeleted", false)
                            .findAll()
                            .sort("id", Sort.ASCENDING);
                } else if (moodParameter.isWarning) {
                    // 未上传到服务器，或图片仍是本地路径的日记
                    results = realm.where(Diary.class)
                            .equalTo("isDeleted", false)
                            .equalTo("alreadyUploadToServer", false)
                            .or()
                            .equalTo("isDeleted", false)
                            .isNotEmpty("image_url")
                            .isNotNull("image_url")
                            .not()
                            .contains("image_url", "http")
                            .findAll();
                }
                // copyFromRealm produces unmanaged objects that stay usable on the main thread
                // after the transaction ends; changes made to them later through data.update are
                // not written to Realm.
                if (results != null) {
                    list = realm.copyFromRealm(results);
                } else {
                    list = new ArrayList<>();
                }
            }
        }, new Realm.Transaction.OnSuccess() {
            @Override
            public void onSuccess() {
                // The adapter shows the list as is, including an empty one.
                adapter.setNewInstance(list);
                if (list != null && list.size() > 0) {
                    if (moodParameter.hasDiaryId()) {
                        // Linear scan for the requested id; if it is absent the list stays at the
                        // top.
                        for (int i = 0; i < list.size(); i++) {
                            if (list.get(i).getId() == moodParameter.diaryId) {
                                binding.recycler.scrollToPosition(i);
                                break;
                            }
                        }
                    } else if (moodParameter.isWarning) {
                        // In warning mode the title follows the first row's id because no diary id
                        // was given.
                        binding.layoutNavigationBar.navigationBar.setTitleText(getTitleText(list.get(0).getId()));
                    }
                }
            }
        }, new Realm.Transaction.OnError() {
            @Override
            public void onError(Throwable error) {
                DebugLogUtil.e(error.getMessage());
            }
        });
    }

    /**
     * Audio is stopped in the first and last visible rows, the ones at the scroll edges, and the
     * title follows the first visible row.
     */
    private void scrollChanged() {
        int start = layoutManager.findFirstVisibleItemPosition();
        int end = layoutManager.findLastVisibleItemPosition();
        maybeStopPlayAudio(start);
        maybeStopPlayAudio(end);
        setTitleByPosition(start);
    }

    private boolean isAdapterPosition(int position) {
        // Rejects RecyclerView.NO_POSITION (-1), which the layout manager returns when nothing is
        // visible, as well as positions past the end.
        return adapter.getItemCount() > position && position >= 0;
    }

    private void setTitleByPosition(int position) {
        // An id of -1 makes getTitleText return an empty title.
        long id = -1;
        if (isAdapterPosition(position)) {
            id = adapter.getItem(position).getId();
        }
        binding.layoutNavigationBar.navigationBar.setTitleText(getTitleText(id));
    }

    private void maybeStopPlayAudio(int position) {
        if (isAdapterPosition(position)) {
            // getViewByPosition returns null for a row that is not bound, and instanceof is false
            // for null, so unbound rows are skipped.
            View view = adapter.getViewByPosition(position, R.id.sticker_layout_root);
            if (view instanceof CalremexEditText) {
                ((CalremexEditText) view).stopPlayAudio();
            }
        }
    }

    private String getTitleText(long id) {
        // Negative ids give an empty title; otherwise the id is passed as decimal text, e.g. 5
        // becomes "5".
        if (id >= 0) {
            return TimerUtil.getYearMonthTitle(id + "");
        } else {
            return "";
        }
    }

    private void update(Diary d) {
        // The id check guards against the list having shifted since the edit began: if the row at
        // edtPosition now holds another diary, the event is ignored.
        if (d != null && edtPosition >= 0 &&
                adapter.getItemCount() > edtPosition) {
            Diary data = adapter.getItem(edtPosition);
            if (data.getId() == d.getId()) {
                data.update(d);
                notifyItem();
            }
        }
    }

    private void notifyItem() {
        // RecyclerView throws an IllegalStateException on notifyItemChanged while it is computing
        // layout, so the refresh is skipped in that case.
        if (!binding.recycler.isComputingLayout()) {
            adapter.notifyItemChanged(edtPosition);
        }
    }

    /**
     * Soft delete: the stored row is flagged deleted and not yet uploaded, so every query here,
     * which filters on isDeleted, hides it. Used when a server or local hard delete fails.
     */
    private void setDiaryDeletedState(Diary d) {
        if (d != null) {
            realmAsyncTask = realm.executeTransactionAsync(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    // d is a detached copy, so the managed row is looked up by id inside the
                    // background Realm.
                    Diary data = realm.where(Diary.class).equalTo("id", d.getId()).findFirst();
                    if (data != null) {
                        data.setDeleted(true)
                                .setAlreadyUploadToServer(false);
                    }
                }
            }, new Realm.Transaction.OnSuccess() {
                @Override
                public void onSuccess() {
                    adapter.remove(d);
                    // Removal from the adapter happens only after the transaction commits; the
                    // RefreshEvent carries the removed diary.
                    RxBus.getInstance().send(new RefreshEvent(8, d));
                }
            }, new Realm.Transaction.OnError() {
                @Override
                public void onError(Throwable e) {
                    DebugLogUtil.e(e);
                }
            });
        }
    }

    private void deleteFromLocalDb(Diary d) {
        // Hard delete of every stored row with this id.
        realmAsyncTask = realm.executeTransactionAsync(realm -> {
            realm.where(Diary.class).equalTo("id", d.getId())
                    .findAll().deleteAllFromRealm();
        }, new Realm.Transaction.OnSuccess() {
            @Override
            public void onSuccess() {
                adapter.remove(d);
                RxBus.getInstance().send(new RefreshEvent(8, d));
            }
        }, new Realm.Transaction.OnError() {
            @Override
            public void onError(Throwable e) {
                ToastUtil.toast(ScanMoodDetailActivity.this, "删除失败，重试一下吧~");
                // A failed hard delete falls back to the soft delete flag.
                setDiaryDeletedState(d);
            }
        });
    }

    private void deleteFromServerDB(Diary d) {
        if (d == null) {
            return;
        }
        showLoading();
        // The request is cut off when the screen is destroyed; either outcome hides the loader,
        // success then deletes locally, and failure flags the row as deleted and not uploaded
        // instead.
        ApiHelperApp.getApiCalremex().del_calremex(LibraryInit.getInstance().getAppSetting().getOpenId(), d.getId())
                .compose(lifecycleProvider.bindUntilEvent(Lifecycle.Event.ON_DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(deleteResponse -> {
                    dismissLoading();
                    deleteFromLocalDb(d);
                }, e -> {
                    dismissLoading();
                    setDiaryDeletedState(d);
                });
    }

    /**
     * Forwards with the arguments swapped to openEditPage's order.
     */
    private void doEdit(Diary diary, int editType) {
        openEditPage(editType, diary);
    }

    private void openEditPage(int editType, Diary diary) {
        EditMoodParameter data = new EditMoodParameter();
        data.setDiary(diary)
                .setPageType(editType);
        EditMoodActivity.launch(this, data);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_scan_mood_detail;
    }

    @Override
    protected void onDestroy() {
        // The last task started is cancelled before the Realm it runs against is closed.
        super.onDestroy();
        closeRealmAsyncTask();
        closeRealm();
    }

    private void closeRealmAsyncTask() {
        if (realmAsyncTask != null && !realmAsyncTask.isCancelled()) {
            realmAsyncTask.cancel();
        }
    }

    private void closeRealm() {
        if (realm != null && !realm.isClosed()) {
            realm.close();
        }
    }

    /**
     * Selects the query mode. diaryId counts as set only above 0 and moodId from 0 upward (default
     * -1), so mood 0 is valid while diary 0 means none.
     */
    public static class MoodParameter implements Parcelable {

        private long diaryId;
        private int moodId = -1;
        private boolean isWarning;

        public MoodParameter() {
        }

        protected MoodParameter(Parcel in) {
            // Fields are read in exactly the order writeToParcel writes them: long, int, then the
            // flag as an int.
            diaryId = in.readLong();
            moodId = in.readInt();
            isWarning = in.readInt() == 1;
        }

        public static final Creator<MoodParameter> CREATOR = new Creator<MoodParameter>() {
            @Override
            public MoodParameter createFromParcel(Parcel in) {
                return new MoodParameter(in);
            }

            @Override
            public MoodParameter[] newArray(int size) {
                return new MoodParameter[size];
            }
        };

        public MoodParameter setDiaryId(long diaryId) {
            this.diaryId = diaryId;
            return this;
        }

        public MoodParameter setMoodId(int moodId) {
            this.moodId = moodId;
            return this;
        }

        /**
         * Unlike the other setters this one returns nothing, so it cannot be chained.
         */
        public void setWarning(boolean warning) {
            isWarning = warning;
        }

        public boolean hasDiaryId() {
            return diaryId > 0;
        }

        public boolean hasMoodId() {
            return moodId >= 0;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(this.diaryId);
            dest.writeInt(this.moodId);
            // The boolean travels as 1 or 0 and is read back by comparing with 1.
            dest.writeInt(this.isWarning ? 1 : 0);
        }
    }
}
