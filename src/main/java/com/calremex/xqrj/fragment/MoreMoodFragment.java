/*
 * Shows one page of mood icons as a three-column grid and reacts to taps according to the mode
 * held in title. In the setting and warehouse modes a tap posts an RxBus event with the mood id
 * and finishes the host activity. In the edit-store mode a tap animates the icon away and moves it
 * into a horizontal strip of deleted moods, and a tap there moves it back. The page index and mode
 * come from the arguments and survive recreation through the saved state. The page index also
 * chooses the fixed mood list and whether a VIP overlay covers the page.
 */
package com.calremex.xqrj.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.calremex.xqrj.R;
import com.calremex.xqrj.activity.MoreMoodActivity;
import com.calremex.xqrj.activity.VipActivity;
import com.calremex.xqrj.adapter.DeletedMoodListAdapter;
import com.calremex.xqrj.adapter.SelectMoodAdapter;
import com.calremex.xqrj.databinding.FragmentMoreMoodBinding;
import com.calremex.xqrj.event.AddCalremex;
import com.calremex.xqrj.event.MoodChangedEvent;
import com.calremex.xqrj.explosionfield.ExplosionField;
import com.tc.library.LibraryInit;
import com.tc.library.ui.BaseFragment;
import com.tc.library.utils.DimenUtil;
import com.tc.library.utils.ErrorReportUtil;
import com.tc.library.utils.RxBus;
import com.tc.library.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述: 心情页面
 */
public class MoreMoodFragment extends BaseFragment<FragmentMoreMoodBinding> {

    /**
     * Bundle key for the page index; the mode is stored beside it under the key pageTitleRes.
     */
    private static String BUNDLE_KEY = "position";
    /**
     * Page index inside the host pager; it selects the mood set in getMoods and, when above 1,
     * puts the page behind the VIP check.
     */
    private int viewPageIndex;
    /**
     * A string resource id that picks the page mode: calremex_setting, calremex_warehouse or
     * edit_mood_store.
     */
    private int title;

    // 解锁View
    private View vipLayout;
    /**
     * Grid adapter holding the mood ids still on offer; explode removes from it and taps in the
     * deleted strip add back to it.
     */
    private SelectMoodAdapter adapter;
    /**
     * Adapter of the deleted strip; created only in the edit-store mode, which is also the only
     * mode whose taps reach explode.
     */
    private DeletedMoodListAdapter deletedAdapter;
    /**
     * Animation helper obtained per activity in onActivityCreated and used only by explode.
     */
    private ExplosionField explosionField;


    public MoreMoodFragment() {
    }


    /**
     * Stores index and mode as arguments, e.g. instance(2, R.string.edit_mood_store) gives a
     * deletion page that openVip locks for users who are not VIP.
     */
    public static MoreMoodFragment instance(int position, int pageTitleRes) {
        MoreMoodFragment fragment = new MoreMoodFragment();
        Bundle args = new Bundle();
        args.putInt(BUNDLE_KEY, position);
        args.putInt("pageTitleRes", pageTitleRes);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Saved state wins over arguments, so the values written by onSaveInstanceState are used
        // after recreation; with neither present, both fields stay 0.
        if (savedInstanceState != null) {
            viewPageIndex = savedInstanceState.getInt(BUNDLE_KEY);
            title = savedInstanceState.getInt("pageTitleRes");
        } else if (getArguments() != null) {
            viewPageIndex = getArguments().getInt(BUNDLE_KEY);
            title = getArguments().getInt("pageTitleRes");
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        outState.putInt(BUNDLE_KEY, viewPageIndex);
        outState.putInt("pageTitleRes", title);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Without an attached activity the helper stays null.
        if (getActivity() != null)
            explosionField = ExplosionField.getInstance(getActivity());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    protected void onBindView(View view, ViewGroup container, Bundle savedInstanceState) {
        adapter = new SelectMoodAdapter(title);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // A locked page turns every tap into a prompt to buy VIP instead of choosing a
                // mood.
                if (openVip()) {
                    ToastUtil.toast(getActivity(), getString(R.string.vip_note));
                    VipActivity.launch(getActivity());
                } else {
                    // Items are Integer mood ids from the list built by getMoods.
                    Integer moodId = (Integer) adapter.getItem(position);
                    // Modes other than the three checked here ignore the tap.
                    if (title == R.string.calremex_setting) {
                        // 设置标题心情
                        RxBus.getInstance().send(new MoodChangedEvent(moodId));
                        // Finishing closes the picker right after the event, so the choice reaches
                        // the rest of the app only through RxBus.
                        getActivity().finish();
                    } else if (title == com.calremex.xqrj.R.string.calremex_warehouse) {
                        // 添加心情
                        RxBus.getInstance().send(new AddCalremex(moodId));
                        getActivity().finish();
                    } else if (title == R.string.edit_mood_store) {
                        // 删除心情
                        explode(view, position);
                    }
                }
            }
        });
        // Three columns: a page of 16 ids fills six rows, the last holding one icon.
        GridLayoutManager manager = new GridLayoutManager(view.getContext(), 3, GridLayoutManager.VERTICAL, false);
        manager.setSmoothScrollbarEnabled(true);
        binding.recycler.setHasFixedSize(true);
        binding.recycler.setNestedScrollingEnabled(false);
        binding.recycler.setLayoutManager(manager);
        binding.recycler.setAdapter(adapter);
        List<Integer> allMood = getMoods();
        List<Integer> deletedList = null;
        // Only a MoreMoodActivity host supplies deleted ids; with any other host deletedList stays
        // null and every mood is shown.
        if (getContext() instanceof MoreMoodActivity) {
            deletedList = ((MoreMoodActivity) getContext()).getDeletedMoodByPageIndex(viewPageIndex);
        }
        // 筛选出已删除的心情
        if (deletedList != null && !deletedList.isEmpty()) {
            // Keeps the order of getMoods while dropping ids the host lists as deleted, e.g. page
            // 0 with deleted ids 25 and 10 shows the other 10 of its 12 ids.
            List<Integer> list = new ArrayList<>();
            for (Integer mood : allMood) {
                if (!deletedList.contains(mood)) {
                    list.add(mood);
                }
            }
            adapter.setNewInstance(list);
        } else {
            adapter.setNewInstance(allMood);
        }
        // The overlay is inflated once, only for a locked page; its empty click listener makes it
        // clickable so it consumes taps on its own area.
        if (openVip()) {
            vipLayout = binding.viewStubVipPermission.getViewStub().inflate();
            vipLayout.setOnClickListener(v -> {
            });
            vipLayout.findViewById(R.id.need_vip_ui_btn).setOnClickListener(v -> {
                // The button checks again, so it does nothing once the user has become VIP.
                if (openVip()) {
                    ToastUtil.toast(getActivity(), getString(R.string.vip_note));
                    VipActivity.launch(getActivity());
                }
            });
        }

        if (R.string.edit_mood_store == title) {
            // The deleted strip exists only in edit-store mode; the grid gets 97 dp of bottom
            // padding, converted to pixels for the device, to leave room for it.
            RecyclerView deletedRecycler = (RecyclerView) binding.viewStubDeleted.getViewStub().inflate();
            binding.recycler.setPadding(0, 0, 0, DimenUtil.dp2px(getContext(), 97f));
            deletedRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            deletedAdapter = new DeletedMoodListAdapter();
            deletedRecycler.setAdapter(deletedAdapter);
            // deletedList is null here when the host is not MoreMoodActivity.
            deletedAdapter.setNewInstance(deletedList);
            deletedAdapter.setOnItemClickListener((adapter, view1, position) -> {
                // Restoring a mood moves it from the strip to the end of the grid, not back to its
                // former slot.
                Integer mood = deletedAdapter.getItem(position);
                deletedAdapter.removeAt(position);
                this.adapter.addData(mood);
            });
        }
    }

    /**
     * Reads the id before removeAt so it is kept, starts the explosion on the tapped view, removes
     * the mood from the grid, puts it first in the deleted strip and scrolls the strip to 0 so the
     * newest deletion is visible. Any exception is printed and reported instead of ending the tap
     * handler.
     */
    private void explode(View v, int position) {

        try {
            int item = adapter.getItem(position);
            explosionField.explode(v);
            adapter.removeAt(position);
            deletedAdapter.addData(0, item);
            deletedAdapter.getRecyclerView().scrollToPosition(0);
        } catch (Exception e) {
            e.printStackTrace();
            ErrorReportUtil.reportError(e);
        }
    }

    @Override
    public int getCustomContentView() {
        return R.layout.fragment_more_mood;
    }

    @Override
    public String getFragmentTag() {
        return "MoreMoodFragment";
    }

    @Override
    public void onResume() {
        super.onResume();
        // Once the app setting reports VIP, openVip turns false and an overlay inflated earlier is
        // hidden when the page resumes, for example after returning from VipActivity.
        if (!openVip() && vipLayout != null) {
            vipLayout.setVisibility(View.GONE);
        }
    }

    /**
     * True for page indexes 2 and above when the user is not VIP; pages 0 and 1 are never locked.
     */
    private boolean openVip() {
        return viewPageIndex > 1 && !LibraryInit.getInstance().getAppSetting().isVip();
    }

    /**
     * Builds a fresh list of fixed mood ids in display order: 12 ids for page 0, 16 for page 1, 19
     * for page 2 and the same 16 for every other index.
     */
    private List<Integer> getMoods() {
        List<Integer> moods = new ArrayList<>();
        if (viewPageIndex == 0) {
            moods.add(24);
            moods.add(25);
            moods.add(26);
            moods.add(27);
            moods.add(28);
            moods.add(29);
            moods.add(30);
            moods.add(31);
            moods.add(32);
            moods.add(12);
            moods.add(11);
            moods.add(10);
        } else if (viewPageIndex == 1) {
            moods.add(57);
            moods.add(58);
            moods.add(59);
            moods.add(60);
            moods.add(61);
            moods.add(62);
            moods.add(63);
            moods.add(64);
            moods.add(65);
            moods.add(67);
            moods.add(68);
            moods.add(66);
            moods.add(69);
            moods.add(70);
            moods.add(71);
            moods.add(72);
        } else if (viewPageIndex == 2) {
            moods.add(13);
            moods.add(49);
            moods.add(50);
            moods.add(53);
            moods.add(54);
            moods.add(55);
            moods.add(56);
            moods.add(52);
            moods.add(15);
            moods.add(16);
            moods.add(17);
            moods.add(18);
            moods.add(19);
            moods.add(20);
            moods.add(51);
            moods.add(21);
            moods.add(14);
            moods.add(22);
            moods.add(23);
        } else {
            moods.add(33);
            moods.add(34);
            moods.add(35);
            moods.add(41);
            moods.add(37);
            moods.add(38);

            moods.add(39);
            moods.add(48);
            moods.add(36);
            moods.add(42);
            moods.add(43);
            moods.add(44);
            moods.add(45);
            moods.add(46);
            moods.add(47);
            moods.add(40);
        }
        return moods;
    }
}
