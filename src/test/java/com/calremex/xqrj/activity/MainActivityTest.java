/*
 * Tests of MainActivity, the month screen, against a MoodServer shared by the class, with a fresh
 * AppProcess per test that is ended in @After. Diaries are either written straight into Realm
 * before startApp runs the splash and opens the main screen, or pushed later as RefreshEvents on
 * RxBus. The checks then read the month grids through grid(), which finds ViewPager2's page
 * fragments by tag and returns their MoodAdapter data. Months are yyyyMM numbers and days yyyyMMdd
 * numbers, both derived from today, so a diary's id also fixes the month page it lands on.
 */
package com.calremex.xqrj.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.calremex.xqrj.AppProcess.drainStarted;
import static com.calremex.xqrj.AppProcess.next;
import static com.calremex.xqrj.AppProcess.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.calremex.xqrj.AppProcess;
import com.calremex.xqrj.R;
import com.calremex.xqrj.adapter.MoodAdapter;
import com.calremex.xqrj.adapter.SelectMoodAdapter;
import com.calremex.xqrj.adapter.ViewpagerAdapter;
import com.calremex.xqrj.event.RefreshEvent;
import com.calremex.xqrj.response.Diary;
import com.calremex.xqrj.response.EditMoodParameter;
import com.calremex.xqrj.utils.MoodManager;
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
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSensor;

import java.net.ConnectException;
import java.net.ServerSocket;
import java.util.Collections;
import java.util.List;

import io.realm.Realm;
import moodserver.MoodServer;

/** Main screen: month pages, turntable, warehouse, save, shake, back, daily sentence. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static MoodServer server;
    /**
     * Today as yyyyMMdd, for example 20240305; dividing by 100 drops the day and gives the month
     * 202403 below.
     */
    private static final long TODAY = TimerUtil.getYyyyMMddCurrentTime();
    private static final long THIS_MONTH = TODAY / 100;
    /**
     * The previous month and the one before it, as TimerUtil.getLastMonth works them out; these
     * are the months of the later pager pages.
     */
    private static final long LAST_MONTH = TimerUtil.getLastMonth(THIS_MONTH);
    private static final long TWO_BACK = TimerUtil.getLastMonth(LAST_MONTH);

    private ActivityController<MainActivity> controller;
    private MainActivity main;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new MoodServer(0, "0").useForApp();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void newProcess() throws Exception {
        AppProcess.newProcess();
    }

    @After
    public void endProcess() {
        AppProcess.end();
    }

    @Test
    public void monthsShowDiariesAndATurntableMoodIsSavedIntoItsMonth() throws Exception {
        // Not uploaded, so the offline banner has one diary to count.
        save(diary(TWO_BACK * 100 + 15, 25, false));
        startApp();

        ViewpagerAdapter pager = (ViewpagerAdapter) ((ViewPager2) main.findViewById(R.id.viewpager)).getAdapter();
        // Newest first, down to the month before the oldest diary.
        assertEquals(4, pager.getItemCount());
        assertEquals(String.valueOf(THIS_MONTH), pager.getYyyyMm(0));
        assertEquals(String.valueOf(TimerUtil.getLastMonth(TWO_BACK)), pager.getYyyyMm(3));
        // "Empty mood" is on: every day up to today has a placeholder.
        List<Diary> month = grid(0);
        // Placeholders run from day 1 to today, so on the 5th the grid holds 5 entries and the
        // last one is today.
        assertEquals(TODAY % 100, month.size());
        assertEquals(TODAY, month.get(month.size() - 1).getId());
        // The banner counts the diary not backed up, and opens the entries not backed up.
        TextView count = waitFor(() -> main.findViewById(R.id.warning_offline_count));
        assertEquals("1", count.getText().toString());
        // Called before the click, so next() below sees the activity this click starts.
        drainStarted();
        ((View) count.getParent()).performClick();
        next(ScanMoodDetailActivity.class);

        // Hub first, then the first mood, 24.
        turntable().getChildAt(0).performClick();
        turntable().getChildAt(1).performClick();
        EditMoodActivity editor = AppProcess.open(EditMoodActivity.class);
        EditMoodParameter add = editor.getIntent().getParcelableExtra("intent_key_mood");
        assertEquals(TODAY, add.getDiary().getId());
        assertEquals(24, add.getDiary().getMoodid());
        assertTrue(add.isAdd());
        editor.findViewById(com.tc.library.R.id.llloginsdk_nav_right).performClick();
        // waitFor polls until today's cell no longer holds the empty placeholder, then returns
        // that diary.
        Diary shown = waitFor(() -> {
            Diary last = grid(0).get(grid(0).size() - 1);
            return last.isEmptyMood() ? null : last;
        });
        assertEquals(24, shown.getMoodid());
        // The success animation showed the mood's note.
        assertEquals(MoodManager.getMoodNoteByMoodId(24), ((TextView) main.findViewById(R.id.tv_mood_note)).getText().toString());
    }

    @Test
    public void anEmptyDayTapAddsForThatDayAndMoreOpensTheWarehouse() throws Exception {
        // Uploaded, so it adds nothing to the offline banner.
        save(diary(LAST_MONTH * 100 + 20, 30, true));
        startApp();
        ViewPager2 viewPager = main.findViewById(R.id.viewpager);
        viewPager.setCurrentItem(1, false);
        // Every month has at least 28 days, so more than 27 entries means page 1 has been filled.
        waitFor(() -> grid(1).size() > 27);
        drainStarted();
        RecyclerView recycler = main.getSupportFragmentManager().findFragmentByTag("f1").getView().findViewById(R.id.recycler_view);
        // Position 0 is the 1st of last month, an empty day.
        recycler.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The tap opened the turntable; the mood picked is added for the tapped day.
        turntable().getChildAt(2).performClick();
        EditMoodParameter add = editorParameter();
        // Worked id: last month as yyyyMM, times 100, plus 1 for the tapped day.
        assertEquals(LAST_MONTH * 100 + 1, add.getDiary().getId());
        assertEquals(25, add.getDiary().getMoodid());
        // A day with a diary opens its entries.
        recycler.findViewHolderForAdapterPosition(19).itemView.performClick();
        next(ScanMoodDetailActivity.class);

        // "More" (9999, the last entry) opens the mood warehouse; a mood picked there opens the editor.
        turntable().getChildAt(0).performClick();
        // The last child is the "More" entry.
        turntable().getChildAt(turntable().getChildCount() - 1).performClick();
        Intent more = next(MoreMoodActivity.class);
        assertEquals(R.string.calremex_warehouse, more.getIntExtra(MoreMoodActivity.INTENT_KEY_PAGETITLERES, 0));
        // The warehouse is built from the very intent the main screen sent, so it gets the title
        // resource checked above.
        MoreMoodActivity warehouse = Robolectric.buildActivity(MoreMoodActivity.class, more).setup().get();
        RecyclerView moods = waitFor(() -> warehouse.findViewById(R.id.recycler));
        moods.findViewHolderForAdapterPosition(2).itemView.performClick();
        // Picking a mood closes the warehouse and opens the editor.
        assertTrue(warehouse.isFinishing());
        EditMoodParameter picked = editorParameter();
        // Opened from the hub rather than a day cell, the pick is added for today.
        assertEquals(TODAY, picked.getDiary().getId());
        assertEquals((int) ((SelectMoodAdapter) moods.getAdapter()).getItem(2), picked.getDiary().getMoodid());
    }

    @Test
    public void refreshEventsSixAndEightFillAndClearADayAndBackTwiceExits() throws Exception {
        startApp();
        ViewpagerAdapter pager = (ViewpagerAdapter) ((ViewPager2) main.findViewById(R.id.viewpager)).getAdapter();
        // With no diaries, the pager holds this month only.
        assertEquals(1, pager.getItemCount());
        int days = grid(0).size();

        // Type 6 adds the diary by replacing today's placeholder, so the grid keeps its size and
        // its last cell gets mood 26.
        send(6, diary(TODAY, 26, true));
        // A diary two months back makes the pager reach further back.
        send(6, diary(TWO_BACK * 100 + 1, 27, true));
        assertEquals(days, grid(0).size());
        assertEquals(26, grid(0).get(days - 1).getMoodid());
        // The pager keeps one month before the oldest diary's month.
        assertEquals(String.valueOf(LAST_MONTH), pager.getYyyyMm(1));

        // Type 8 clears the day; with empty mood on, the cell goes back to a placeholder.
        send(8, diary(TODAY, 26, true));
        assertTrue(grid(0).get(days - 1).isEmptyMood());

        // Without "empty mood", a deleted day's row goes and an added one is appended.
        LibraryInit.getInstance().getAppSetting().needEmptyMood = false;
        send(8, diary(TODAY, 26, true));
        // Worked case: with empty mood off, the row is removed, so the grid has one entry fewer.
        assertEquals(days - 1, grid(0).size());
        send(6, diary(TODAY, 28, true));
        // The added row is appended, landing at index days - 1 again.
        assertEquals(28, grid(0).get(days - 1).getMoodid());

        // Each press is a down and an up; the first press leaves the screen open, and the second
        // finishes it.
        for (int press = 0; press < 2; press++) {
            assertFalse(main.isFinishing());
            main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        }
        assertTrue(main.isFinishing());
    }

    @Test
    public void aShakeReordersTheMonthOnScreenByMood() throws Exception {
        // Two diaries last month, day 10 with mood 30 and day 20 with mood 24, so the order by day
        // and the order by mood differ.
        save(diary(LAST_MONTH * 100 + 10, 30, true), diary(LAST_MONTH * 100 + 20, 24, true));
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        // Added before the screen starts, so the accelerometer already exists when the screen
        // resumes.
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        startApp();
        ViewPager2 viewPager = main.findViewById(R.id.viewpager);
        viewPager.setCurrentItem(1, false);
        waitFor(() -> grid(1).size() > 27);
        // Before the shake, the grid runs by day, so day 10 comes first.
        assertEquals(LAST_MONTH * 100 + 10, moods(grid(1))[0]);

        RxBus.getInstance().send(new SettingChangedEvent(7));
        controller.pause().resume();
        Sensor accelerometer = sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        // A reading of 30 on the x axis, about three times gravity, is sent as the shake.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(accelerometer).setTimestamp(1).setValues(new float[]{30f, 0f, 0f}).build());
        ShadowLooper.idleMainLooper();
        // After the shake, the grid runs by mood, lowest first: mood 24 on day 20 now comes before
        // mood 30 on day 10.
        assertEquals(LAST_MONTH * 100 + 20, moods(grid(1))[0]);
    }

    @Test
    public void theDailySentenceAsksAgainAfterAFailedPageAndGoesWithARecreatedScreen() throws Exception {
        startApp();
        Fragment one = waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("OneDialogFragment"));
        ViewPager pager = one.getView().findViewById(com.tc.library.R.id.recycle);
        // The loading page's request finds no server; a later visit to that page asks again.
        ServerSocket gone = new ServerSocket(0);
        gone.close();
        // The app's base URL is taken from this system property, which now points at the dead
        // port.
        System.setProperty("BASE_URL_CALREMEX", "http://127.0.0.1:" + gone.getLocalPort());
        pager.setCurrentItem(1);
        // waitFor polls the "calremex" log until an entry carries a ConnectException, which is
        // page 1's failed request.
        waitFor(() -> ShadowLog.getLogsForTag("calremex").stream().anyMatch(l -> l.throwable instanceof ConnectException));
        // Points the app back at the live server.
        server.useForApp();
        pager.setCurrentItem(0);
        // Leaving page 1 and coming back makes the request again; more than two pages shows that
        // it succeeded.
        pager.setCurrentItem(1);
        waitFor(() -> pager.getAdapter().getCount() > 2);
        // Recreated, the screen keeps no sentence dialog emptied of its sentences and close action.
        controller.recreate().get().getSupportFragmentManager().executePendingTransactions();
        assertNull(controller.get().getSupportFragmentManager().findFragmentByTag("OneDialogFragment"));
    }

    /** Ids of the days with a mood, in grid order. */
    private static long[] moods(List<Diary> grid) {
        // Placeholder days are skipped.
        return grid.stream().filter(d -> !d.isEmptyMood()).mapToLong(Diary::getId).toArray();
    }

    private static Diary diary(long id, int mood, boolean uploaded) {
        Diary d = new Diary(id, false);
        d.setMoodid(mood);
        d.setAlreadyUploadToServer(uploaded);
        return d;
    }

    /**
     * Each diary goes in its own transaction, and copyToRealmOrUpdate replaces a stored diary with
     * the same id.
     */
    private static void save(Diary... diaries) {
        try (Realm realm = Realm.getDefaultInstance()) {
            for (Diary d : diaries) {
                realm.executeTransaction(r -> r.copyToRealmOrUpdate(d));
            }
        }
    }

    /** The app's start: splash, privacy consent, then the main screen it opens. */
    private void startApp() throws Exception {
        AppProcess.splash();
        // The controller is kept for the tests that pause, resume or recreate the screen.
        controller = AppProcess.openController(MainActivity.class);
        main = controller.get();
        // waitFor polls until month page 0 has data.
        waitFor(() -> grid(0).size() > 0);
    }

    /** The turntable: its hub, then the moods of AppSetting.getDefaultMoodId. */
    private ViewGroup turntable() {
        return main.findViewById(R.id.turntable_view);
    }

    private void send(int type, Diary diary) {
        RxBus.getInstance().send(new RefreshEvent(type, diary));
        // Idles the main looper so the screen has handled the event before the caller checks.
        ShadowLooper.idleMainLooper();
    }

    private EditMoodParameter editorParameter() throws Exception {
        // next() returns the intent that started the editor.
        return next(EditMoodActivity.class).getParcelableExtra("intent_key_mood");
    }

    /** The month page at position, as its grid shows it (empty while not yet created). */
    private List<Diary> grid(int position) {
        // ViewPager2 tags its page fragments "f" plus the item id.
        Fragment page = main.getSupportFragmentManager().findFragmentByTag("f" + position);
        // A page not yet created, or one without a view, gives an empty list instead of an
        // exception, so waitFor conditions can keep polling it.
        if (page == null || page.getView() == null) {
            return Collections.emptyList();
        }
        RecyclerView recycler = page.getView().findViewById(R.id.recycler_view);
        return ((MoodAdapter) recycler.getAdapter()).getData();
    }
}
