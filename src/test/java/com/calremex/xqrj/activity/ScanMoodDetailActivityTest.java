/*
 * Robolectric tests that seed diaries into Realm and start the app through AppProcess, from splash
 * to MainActivity. Each opens ScanMoodDetailActivity either by tapping a day in last month's grid
 * or by tapping the offline banner, then checks which diary ids the list loads and what each row
 * button does. AppProcess gives every test a new process, and one MoodServer is shared by the
 * whole class. The helpers poll with waitFor because the list query, uploads and deletes finish
 * asynchronously.
 */
package com.calremex.xqrj.activity;

import static com.calremex.xqrj.AppProcess.drainStarted;
import static com.calremex.xqrj.AppProcess.open;
import static com.calremex.xqrj.AppProcess.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.calremex.xqrj.AppProcess;
import com.calremex.xqrj.R;
import com.calremex.xqrj.adapter.MoodAdapter;
import com.calremex.xqrj.adapter.MoodDetailAdapter;
import com.calremex.xqrj.response.Diary;
import com.calremex.xqrj.response.EditMoodParameter;
import com.tc.library.LibraryInit;
import com.tc.library.event.SettingChangedEvent;
import com.tc.library.utils.RxBus;
import com.tc.library.utils.TimerUtil;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.util.List;

import io.realm.Realm;
import moodserver.MoodServer;

/** Entries list: a day's, a mood's and the offline diaries; edit, delete, share, read, upload one. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScanMoodDetailActivityTest {

    /**
     * Dividing a yyyyMMdd value by 100 drops the day. For example, 20250314 gives 202503, and
     * LAST_MONTH then steps back one month.
     */
    private static final long THIS_MONTH = TimerUtil.getYyyyMMddCurrentTime() / 100;
    private static final long LAST_MONTH = TimerUtil.getLastMonth(THIS_MONTH);
    /**
     * Diary ids double as yyyyMMdd dates: days 10 and 20 of last month and day 1 of this month.
     * diary() turns an id into its created time.
     */
    private static final long D10 = LAST_MONTH * 100 + 10, D20 = LAST_MONTH * 100 + 20, D1 = THIS_MONTH * 100 + 1;
    private static MoodServer server;
    private MainActivity main;

    @BeforeClass
    public static void startServer() throws Exception {
        // Built once for the class and stopped in stopServer, so every test in the class talks to
        // the same server.
        server = new MoodServer(0, "0").useForApp();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void newProcess() throws Exception {
        // Each test gets a fresh AppProcess, which end() tears down in the @After method.
        AppProcess.newProcess();
    }

    @After
    public void endProcess() {
        AppProcess.end();
    }

    @Test
    public void aDayOpensItsListToEditReadShareAndDeleteAndTheBannerListsTheOffline() throws Exception {
        // D10 (mood 24) is uploaded, while D20 (mood 30) and D1 (mood 25) are not. After D1 is
        // deleted, only D20 is left for the banner.
        save(diary(D10, 24, true), diary(D20, 30, false), diary(D1, 25, false));
        startApp();
        // A day's list holds every live diary in ascending id order, across both months, and not
        // just the tapped day.
        ScanMoodDetailActivity list = tapDay(20);
        assertArrayEquals(new long[]{D10, D20, D1}, loaded(list));
        RecyclerView rows = list.findViewById(R.id.recycler);
        // The tapped day (D20) is row 1, and the list scrolls it to the top.
        assertEquals(1, ((LinearLayoutManager) rows.getLayoutManager()).findFirstVisibleItemPosition());
        assertEquals(TimerUtil.getYearMonthTitle(String.valueOf(D20)), title(list));

        // Edit (200): the saved change comes back to its row (EditSuccessEvent).
        row(list, 1).findViewById(R.id.img_edt).performClick();
        // editor() asserts that the intent's parameter is in edit mode and in no other mode.
        EditMoodActivity editor = editor(200);
        editor.getCalremexEditText().append("edited");
        // The nav-right button saves. The row text is then polled because the update arrives
        // later.
        editor.findViewById(com.tc.library.R.id.llloginsdk_nav_right).performClick();
        waitFor(() -> ((TextView) row(list, 1).findViewById(R.id.sticker_layout_root)).getText().toString().contains("edited"));

        // Read (400): read-only, nothing to save.
        row(list, 0).findViewById(R.id.img_scan).performClick();
        EditMoodActivity reader = editor(400);
        assertFalse(reader.getCalremexEditText().isFocusable());
        assertEquals(View.GONE, reader.findViewById(com.tc.library.R.id.llloginsdk_nav_right).getVisibility());

        // Share (300): storage permission is asked for first; then a PNG of the diary is written and shared.
        row(list, 0).findViewById(R.id.img_share).performClick();
        // The first tap only requests the permission with code 2000 and opens no editor, so the
        // tap is repeated after the grant.
        assertEquals(2000, shadowOf(list).getLastRequestedPermission().requestCode);
        shadowOf(list.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        row(list, 0).findViewById(R.id.img_share).performClick();
        EditMoodActivity sharer = editor(300);
        // The started activity is a chooser, and the ACTION_SEND intent travels in its
        // EXTRA_INTENT. waitFor covers the image being written first.
        Intent send = waitFor(() -> shadowOf(sharer).getNextStartedActivity()).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        try (InputStream png = sharer.getContentResolver().openInputStream(send.getParcelableExtra(Intent.EXTRA_STREAM))) {
            // Reads the first four bytes of the shared stream and compares them with the start of
            // the PNG signature.
            assertArrayEquals(new byte[]{(byte) 0x89, 'P', 'N', 'G'}, new byte[]{(byte) png.read(), (byte) png.read(), (byte) png.read(), (byte) png.read()});
        }

        // Delete, logged out: confirmed, gone from the phone, the list and its month.
        row(list, 2).findViewById(R.id.img_delete).performClick();
        // The confirmation is a DialogFragment tagged CommonDialog, and img_ok confirms it.
        dialog(list).getView().findViewById(com.tc.library.R.id.img_ok).performClick();
        // Polled, because the row disappears only after the delete completes.
        waitFor(() -> ids(list).length == 2);
        assertNull(find(D1));
        // month(0) is this month's page. D1 was its first cell, which now holds an empty-mood
        // placeholder.
        assertTrue(((MoodAdapter) month(0).getAdapter()).getData().get(0).isEmptyMood());

        // The banner's list: the diaries not backed up.
        assertArrayEquals(new long[]{D20}, loaded(banner()));
    }

    @Test
    public void dayListsAllAscendingMoodListsOneMoodNewestFirstWarningListsTheUnsynced() throws Exception {
        // The day-5 diary is flagged deleted and must appear in none of the lists.
        save(diary(D20, 24, false), diary(D10, 24, true), diary(D1, 25, true), diary(LAST_MONTH * 100 + 5, 24, false).setDeleted(true));
        // Uploaded, but its image_url is a local path, so the banner still counts it as not backed
        // up.
        Diary localImage = diary(LAST_MONTH * 100 + 6, 26, true);
        localImage.setImage_url("/sdcard/a.png");
        save(localImage);
        startApp();
        // Ascending ids: day 6, day 10, day 20, then this month's day 1. Day 5 is absent because
        // it is deleted.
        assertArrayEquals(new long[]{LAST_MONTH * 100 + 6, D10, D20, D1}, loaded(tapDay(10)));

        // While shaking, a day lists the diaries of its mood, newest first.
        RxBus.getInstance().send(new SettingChangedEvent(7));
        // Event type 7 switches the mode. Day 10 has mood 24, so only the mood-24 diaries D20 and
        // D10 are listed, newest first.
        assertArrayEquals(new long[]{D20, D10}, loaded(tapDay(10)));

        // Not uploaded or an image not on the server, in stored order; not the deleted one.
        ScanMoodDetailActivity warning = banner();
        // Stored order is save order: D20 was saved before day 6. The title follows the first
        // entry's month.
        assertArrayEquals(new long[]{D20, LAST_MONTH * 100 + 6}, loaded(warning));
        assertEquals(TimerUtil.getYearMonthTitle(String.valueOf(D20)), title(warning));
    }

    @Test
    public void uploadNeedsALoginAndADeleteIsHardOnTheServerAndSoftWhenTheServerFails() throws Exception {
        // Neither diary is uploaded, so the banner shows D10 in row 0 and D20 in row 1.
        save(diary(D10, 24, false), diary(D20, 30, false));
        startApp();
        ScanMoodDetailActivity warning = banner();
        loaded(warning);
        row(warning, 1).findViewById(R.id.img_warning).performClick();
        // With no login, the upload stops at a toast.
        assertEquals("请先登录哦...", ShadowToast.getTextOfLatestToast());

        // A QQ open id counts as a login, and the server files this user's diaries under "QQ" plus
        // the id, here "QQu".
        LibraryInit.getInstance().getAppSetting().setUser_qq_open_id("u");
        row(warning, 1).findViewById(R.id.img_warning).performClick();
        waitFor(() -> "上传服务器成功啦".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(server.diariesOf("QQu").containsKey(D20));
        assertTrue(find(D20).isAlreadyUploadToServer());
        // Once uploaded, the row's warning icon hides.
        waitFor(() -> row(warning, 1).findViewById(R.id.img_warning).getVisibility() == View.GONE);

        // On the server: deleted there, then here.
        row(warning, 1).findViewById(R.id.img_delete).performClick();
        // D20 is now on the server, so the delete removes it there and then from Realm.
        dialog(warning).getView().findViewById(com.tc.library.R.id.img_ok).performClick();
        waitFor(() -> ids(warning).length == 1);
        assertFalse(server.diariesOf("QQu").containsKey(D20));
        assertNull(find(D20));

        // Not on the server (it answers 404): kept here, flagged deleted and not backed up.
        row(warning, 0).findViewById(R.id.img_delete).performClick();
        // D10 was never uploaded. It leaves the list because deleted diaries are filtered out, yet
        // it stays in Realm.
        dialog(warning).getView().findViewById(com.tc.library.R.id.img_ok).performClick();
        waitFor(() -> ids(warning).length == 0);
        assertTrue(find(D10).getIsDelte());
        assertFalse(find(D10).isAlreadyUploadToServer());
    }

    private static Diary diary(long id, int mood, boolean uploaded) {
        // The second constructor argument is always false in these tests.
        Diary d = new Diary(id, false);
        d.setMoodid(mood);
        d.setContent("day " + id);
        // Builds the date from the id's digits without zero padding. For example, 20250210 gives
        // 2025, 2025021 % 100 = 2 and 10, which yields "2025-2-10 08:00:00".
        d.setCreatedTime(id / 10000 + "-" + id / 100 % 100 + "-" + id % 100 + " 08:00:00");
        d.setAlreadyUploadToServer(uploaded);
        return d;
    }

    private static void save(Diary... diaries) {
        try (Realm realm = Realm.getDefaultInstance()) {
            for (Diary d : diaries) {
                // One transaction per diary. copyToRealmOrUpdate replaces a stored diary that has
                // the same id.
                realm.executeTransaction(r -> r.copyToRealmOrUpdate(d));
            }
        }
    }

    private static Diary find(long id) {
        try (Realm realm = Realm.getDefaultInstance()) {
            // copyFromRealm detaches the result, so it stays usable after the try block closes the
            // Realm. No match gives null.
            List<Diary> found = realm.copyFromRealm(realm.where(Diary.class).equalTo("id", id).findAll());
            return found.isEmpty() ? null : found.get(0);
        }
    }

    /** The app's start: splash, privacy consent, then the main screen it opens. */
    private void startApp() throws Exception {
        AppProcess.splash();
        main = open(MainActivity.class);
        // Returns only once this month's grid fragment has a view.
        waitFor(() -> month(0) != null);
    }

    /** The month grid at a pager position (null while not yet created). */
    private RecyclerView month(int position) {
        // ViewPager2's FragmentStateAdapter tags each page fragment "f" plus its item id.
        Fragment page = main.getSupportFragmentManager().findFragmentByTag("f" + position);
        return page == null || page.getView() == null ? null : page.getView().findViewById(R.id.recycler_view);
    }

    /** Taps a day of last month's grid; returns the list it opens. */
    private ScanMoodDetailActivity tapDay(int day) throws Exception {
        ((ViewPager2) main.findViewById(R.id.viewpager)).setCurrentItem(1, false);
        // More than 27 cells means the month is filled in. Position day - 1 treats the grid's
        // first cell as day 1.
        waitFor(() -> month(1) != null && month(1).getAdapter().getItemCount() > 27);
        drainStarted();
        month(1).findViewHolderForAdapterPosition(day - 1).itemView.performClick();
        return open(ScanMoodDetailActivity.class);
    }

    /** Taps the main screen's banner of diaries not backed up; returns the list it opens. */
    private ScanMoodDetailActivity banner() throws Exception {
        drainStarted();
        ((View) main.findViewById(R.id.warning_offline_count).getParent()).performClick();
        return open(ScanMoodDetailActivity.class);
    }

    private static EditMoodActivity editor(int pageType) throws Exception {
        EditMoodActivity editor = open(EditMoodActivity.class);
        EditMoodParameter parameter = editor.getIntent().getParcelableExtra("intent_key_mood");
        // Exactly one of the three flags must match the page type; 200, 300 and 400 mean edit,
        // share and read.
        assertEquals(pageType == 200, parameter.isEdit());
        assertEquals(pageType == 300, parameter.isShare());
        assertEquals(pageType == 400, parameter.isScan());
        return editor;
    }

    /** The diary ids the list shows now. */
    private static long[] ids(ScanMoodDetailActivity list) {
        // Runs pending main-looper work so posted adapter changes are applied before the data is
        // read.
        ShadowLooper.idleMainLooper();
        RecyclerView rows = list.findViewById(R.id.recycler);
        return ((MoodDetailAdapter) rows.getAdapter()).getData().stream().mapToLong(Diary::getId).toArray();
    }

    /** The diary ids once the list's query has answered. */
    private static long[] loaded(ScanMoodDetailActivity list) throws Exception {
        // waitFor keeps polling while the result is null, so an empty list counts as not loaded.
        // Callers that expect an empty list poll ids() for length 0 instead.
        return waitFor(() -> ids(list).length > 0 ? ids(list) : null);
    }

    private static View row(ScanMoodDetailActivity list, int position) throws Exception {
        RecyclerView rows = list.findViewById(R.id.recycler);
        // Scrolling first lays the row out. findViewHolderForAdapterPosition returns null for
        // positions that are not laid out.
        rows.scrollToPosition(position);
        drainStarted();
        return waitFor(() -> rows.findViewHolderForAdapterPosition(position)).itemView;
    }

    private static String title(ScanMoodDetailActivity list) {
        return ((TextView) list.findViewById(com.tc.library.R.id.llloginsdk_nav_title)).getText().toString();
    }

    private static DialogFragment dialog(FragmentActivity activity) throws Exception {
        return waitFor(() -> (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("CommonDialog"));
    }
}
