/*
 * Shows the moods of one calendar month as a five-column grid that does not scroll by itself. The
 * month comes as a yyyyMM argument; diary rows are read from Realm in a background transaction,
 * copied out, passed through MoodResponse and set on the adapter on success. Afterwards the page
 * is kept current over RxBus: refresh events add, edit, delete or reorder single entries in place
 * when their id belongs to this month, and setting events reload or restyle the page. The Realm
 * and its pending async task belong to the fragment and are released in onDestroy.
 */
package com.calremex.xqrj.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.calremex.xqrj.R;
import com.calremex.xqrj.activity.MainActivity;
import com.calremex.xqrj.activity.ScanMoodDetailActivity;
import com.calremex.xqrj.adapter.MoodAdapter;
import com.calremex.xqrj.databinding.AdapterMonthMoodBinding;
import com.calremex.xqrj.event.EmptyMoodClickEvent;
import com.calremex.xqrj.event.RefreshEvent;
import com.calremex.xqrj.response.Diary;
import com.calremex.xqrj.response.MoodResponse;
import com.calremex.xqrj.widget.ForegroundImageView;
import com.tc.library.AppSetting;
import com.tc.library.LibraryInit;
import com.tc.library.event.SettingChangedEvent;
import com.tc.library.ui.BaseFragment;
import com.tc.library.utils.DebugLogUtil;
import com.tc.library.utils.ErrorReportUtil;
import com.tc.library.utils.FontUtil;
import com.tc.library.utils.RxBus;
import com.tc.library.utils.TimerUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.realm.Realm;
import io.realm.RealmAsyncTask;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.Collections;
import java.util.List;

public class ViewpagerFragment extends BaseFragment<AdapterMonthMoodBinding> {

    /**
     * Grid adapter whose data list is changed in place by the refresh handlers and replaced by
     * each query.
     */
    private MoodAdapter adapter;

    private static final String FRAGMENT_ARGS_KEY_YYYYMM = "yyyyMM";

    /**
     * Four-digit year and two-digit month cut from the argument; yyyy + MM is compared with event
     * and diary ids to decide whether an update concerns this page.
     */
    private String yyyy;
    private String MM;

    /**
     * Built once per view for this year and month; each query stores rows in it and reads back
     * what the grid should show.
     */
    private MoodResponse moodResponse;
    /**
     * True while the grid is ordered by mood id, false while it is ordered by diary id; every
     * plain reload resets it to false.
     */
    private boolean shakeOrder;

    /**
     * Realm for this fragment's thread, opened in onBindView and closed in onDestroy; used here
     * only to start async transactions.
     */
    private Realm realm;
    /**
     * The pending query, kept so a newer query or onDestroy can cancel it.
     */
    private RealmAsyncTask realmAsyncTask;

    public ViewpagerFragment() {

    }

    /**
     * The argument must have at least six characters, year then month, because onCreate cuts it at
     * fixed offsets.
     */
    public static ViewpagerFragment newInstance(String yyyymm) {
        ViewpagerFragment fragment = new ViewpagerFragment();
        Bundle bundle = new Bundle();
        bundle.putString(FRAGMENT_ARGS_KEY_YYYYMM, yyyymm);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getCustomContentView() {
        return R.layout.adapter_month_mood;
    }

    @Override
    public String getFragmentTag() {
        return "ViewpagerFragment";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            String yyyymm = bundle.getString(FRAGMENT_ARGS_KEY_YYYYMM);
            // Characters 0 to 3 are the year and 4 to 5 the month; anything after the sixth
            // character is ignored.
            yyyy = yyyymm.substring(0, 4);
            MM = yyyymm.substring(4, 6);
        }
    }

    @Override
    protected void onBindView(View convertView, ViewGroup container, Bundle savedInstanceState) {

        binding.tvYear.setText(yyyy);
        binding.tvMonth.setText(MM + "月");

        // Both parts are parsed as numbers here, so a month text of "03" becomes 3.
        moodResponse = new MoodResponse(Integer.parseInt(yyyy), Integer.parseInt(MM));
        // 获取 realm 实例; one from an earlier view of this page is closed first
        closeRealm();
        realm = Realm.getDefaultInstance();

        // Both scroll directions are turned off, so the grid itself never scrolls.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 5, GridLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };

        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setHasFixedSize(true);
        adapter = new MoodAdapter();
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // A position at or past the item count is reported and ignored rather than read.
                if (ViewpagerFragment.this.adapter.getItemCount() <= position) {
                    ErrorReportUtil.reportError("数据 越界");
                    return;
                }
                Diary diary = ViewpagerFragment.this.adapter.getItem(position);
                // An empty slot posts its diary id over RxBus; a filled slot opens its detail
                // screen.
                if (diary.isEmptyMood()) {// 点击了空心情
                    RxBus.getInstance().send(new EmptyMoodClickEvent(diary.getId()));
                } else { // 点击有效心情
                    ScanMoodDetailActivity.MoodParameter moodParameter = new ScanMoodDetailActivity.MoodParameter();
                    moodParameter.setDiaryId(diary.getId());
                    // The mood id is passed only while the MainActivity host reports shake
                    // listening; otherwise the detail screen gets the diary id alone.
                    if (getContext() instanceof MainActivity &&
                            ((MainActivity) getContext()).isShakeListening()) {
                        // 震动监听中
                        moodParameter.setMoodId(diary.getMoodid());
                    }
                    ScanMoodDetailActivity.launch(getActivity(), moodParameter);
                }
            }
        });
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.setNestedScrollingEnabled(false);
        binding.recyclerView.setEnabled(false);
        // Both subscriptions deliver on the main thread because the handlers touch the adapter;
        // errors are only logged.
        RxBus.getInstance().toObservable(this, RefreshEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<RefreshEvent>() {
                               @Override
                               public void accept(RefreshEvent event) {

                                   handleRefreshEvent(event);
                               }
                           }, new Consumer<Throwable>() {
                               @Override
                               public void accept(Throwable throwable) throws Exception {
                                   DebugLogUtil.e(throwable.getMessage());
                               }
                           }
                );
        RxBus.getInstance().toObservable(this, SettingChangedEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<SettingChangedEvent>() {
                               @Override
                               public void accept(SettingChangedEvent event) {
                                   handleSettingChangedEvent(event);
                               }
                           }, new Consumer<Throwable>() {
                               @Override
                               public void accept(Throwable throwable) throws Exception {
                                   DebugLogUtil.e(throwable.getMessage());
                               }
                           }
                );
    }

    /**
     * Types 1 and 2 reload the month; 4 reapplies the chosen typeface to this page's view; 5 and 6
     * switch holiday display, a static flag shared by every ForegroundImageView, before reloading.
     * Other types are ignored.
     */
    private void handleSettingChangedEvent(SettingChangedEvent event) {
        switch (event.type) {
            case 1:
            case 2:
                queryLocalMood();
                break;
            case 4:
                FontUtil.replaceFont(view, FontUtil.getTypeface(getActivity()));
                break;
            case 5:
                ForegroundImageView.showHoliday = true;
                queryLocalMood();
                break;
            case 6:
                ForegroundImageView.showHoliday = false;
                queryLocalMood();
                break;
        }
    }

    /**
     * Types 6 to 8 patch one entry and do nothing on pages of other months; type 9 acts only when
     * its yyyyMM matches this page and flips the order each time, so two shakes return to id
     * order.
     */
    private void handleRefreshEvent(RefreshEvent event) {
        switch (event.refreshType) {
            case 5:// 刷新所有心情
                queryLocalMood();
                break;
            case 6:// 添加心情
                addMood(event.mDiary);
                break;
            case 7:// 修改心情
                editMood(event.mDiary);
                break;
            case 8:// 删除心情
                deletedMood(event.mDiary);
                break;
            case 9: // 震动事件
                DebugLogUtil.e(event.yyyyMM + "------------");
                if ((yyyy + MM).equals(event.yyyyMM)) {
                    shakeOrder = !shakeOrder;
                    shakeAlreadyMood();
                }
                break;
        }
    }

    private void shakeAlreadyMood() {

        // Sorts the adapter's own list in place; the long difference is reduced to its sign
        // instead of cast, since a cast to int could drop high bits and flip the order. Equal keys
        // keep their relative order because Collections.sort is stable.
        Collections.sort(adapter.getData(), (o1, o2) -> {
            long result;
            if (shakeOrder) {// 按心情id 排序
                result = o1.getMoodid() - o2.getMoodid();
            } else {        // 按 id 排序
                result = o1.getId() - o2.getId();
            }
            if (result > 0) {
                return 1;
            } else if (result < 0) {
                return -1;
            } else {
                return 0;
            }
        });
        adapter.notifyDataSetChanged();
    }

    /**
     * 判断 diary 日期与当前 fragment的日期是否一致
     */
    private boolean isCurrentFragmentEvent(Diary diary) {
        if (diary == null) {
            return false;
        }
        // The id's decimal text must start with yyyy and MM; an id of 12345 has only five digits
        // and is rejected, as is a null diary.
        String tempYYYYMM = diary.getId() + "";
        if (tempYYYYMM.length() < 6) {
            return false;
        } else {
            tempYYYYMM = tempYYYYMM.substring(0, 6);
            return (yyyy + MM).equals(tempYYYYMM);
        }
    }

    /**
     * 添加心情
     */
    private void addMood(Diary diary) {
        if (isCurrentFragmentEvent(diary)) {
            // With needEmptyMood set, an added diary only replaces an entry with the same id; if
            // none matches, nothing is appended.
            if (LibraryInit.getInstance().getAppSetting().needEmptyMood) {
                editMood(diary);
                return;
            }
            // Otherwise a matching entry is updated; if none exists the diary is appended, and in
            // mood order the list is sorted again so the new entry lands by its mood id instead of
            // at the end.
            if (!editMood(diary)) {
                if (shakeOrder) {
                    adapter.getData().add(diary);
                    shakeAlreadyMood();
                } else {
                    adapter.addData(diary);
                }
            }
        }
    }

    /**
     * 修改心情
     *
     * @return true 表示成功修改了心情
     */
    private boolean editMood(Diary diary) {
        if (isCurrentFragmentEvent(diary)) {
            long theid = diary.getId();
            // Linear search by id: the first match is updated in place and only its cell is
            // redrawn. Returns false when the diary is for another month or no entry has its id.
            List<Diary> list = adapter.getData();
            for (int i = 0; i < list.size(); i++) {
                Diary moodDiary = list.get(i);
                if (moodDiary.getId() == theid) {
                    moodDiary.update(diary);
                    adapter.notifyItemChanged(i);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 删除心情
     */
    private void deletedMood(Diary diary) {
        if (isCurrentFragmentEvent(diary)) {
            AppSetting setting = LibraryInit.getInstance().getAppSetting();
            long theId = diary.getId();
            List<Diary> list = adapter.getData();
            for (int i = 0; i < list.size(); i++) {
                Diary moodDiary = list.get(i);
                if (moodDiary.getId() == theId) {
                    // With needEmptyMood the entry is replaced by new Diary(id, true) so the slot
                    // keeps its position; otherwise the cell is removed and later cells shift up.
                    if (setting.needEmptyMood) {
                        moodDiary.update(new Diary(moodDiary.getId(), true));
                        adapter.notifyItemChanged(i);
                    } else {
                        adapter.remove(i);
                    }
                    return;
                }
            }
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Loads the month here and relies on the realm opened in onBindView.
        queryLocalMood();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The pending query is cancelled before its Realm is closed.
        closeRealmAsyncTask();
        closeRealm();
    }

    private void queryLocalMood() {
        queryLocalMood(false);
    }

    private void queryLocalMood(boolean shakeMood) {
        // Cancelling the previous task first stops a slower, older query from replacing newer
        // data.
        closeRealmAsyncTask();
        // The flag follows the order queried, so the next shake flips from the order shown.
        shakeOrder = shakeMood;
        // The transaction runs on a background thread with its own Realm, the parameter, not the
        // field.
        realmAsyncTask = realm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(@NonNull Realm realm) {
                int year = Integer.parseInt(yyyy);
                int month = Integer.parseInt(MM);
                long yearMonthFirstDay = TimerUtil.getYearMonthFirstDay(year, month);
                long yearMonthLastDay = TimerUtil.getYearMonthLastDay(year, month);
                // Rows are non-deleted diaries whose id lies between the month's first-day and
                // last-day values from TimerUtil, both ends included.
                RealmResults<Diary> results = realm.where(Diary.class).equalTo("isDeleted", false)
                        .between("id", yearMonthFirstDay, yearMonthLastDay)
                        .findAll();

                if (shakeMood) {
                    // Mood id order with id as tie-break matches the comparator in
                    // shakeAlreadyMood.
                    results = results.sort("moodid", Sort.ASCENDING, "id", Sort.ASCENDING);
                } else {
                    results = results.sort("id", Sort.ASCENDING);
                }
                // copyFromRealm detaches the rows so they stay usable on the main thread after
                // this transaction's Realm closes.
                moodResponse.setOriginDiary(realm.copyFromRealm(results));
            }
        }, new Realm.Transaction.OnSuccess() {
            @Override
            public void onSuccess() {
                // Runs on the thread that started the query, so the adapter is updated there.
                adapter.setNewInstance(moodResponse.getShowingData());
            }
        }, new Realm.Transaction.OnError() {
            @Override
            public void onError(@NonNull Throwable error) {
                DebugLogUtil.e(error);
            }
        });
    }

    private void closeRealmAsyncTask() {
        if (realmAsyncTask != null && !realmAsyncTask.isCancelled()) {
            realmAsyncTask.cancel();
        }
    }

    private void closeRealm() {
        // Closing is skipped when there is no Realm or it is already closed, so onBindView and
        // onDestroy can both call this.
        if (realm != null && !realm.isClosed()) {
            realm.close();
        }
    }

}
