package com.calremex.xqrj.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.calremex.xqrj.App;
import com.calremex.xqrj.R;
import com.calremex.xqrj.adapter.MoodAdapter;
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
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSensor;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.Callable;

import io.realm.Realm;
import moodserver.MoodServer;

/** Main screen (jobs 2, 3, 4, 28): month pages, turntable, warehouse, save, shake, back. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static MoodServer server;
    private static final long TODAY = TimerUtil.getYyyyMMddCurrentTime();
    private static final long THIS_MONTH = TODAY / 100;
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

    /** Each test gets a new App, but LibraryInit outlives it in this JVM: start it as a new process would. */
    @Before
    public void newProcess() throws Exception {
        endProcess();
        LibraryInit.init(App.getInstance());
    }

    @After
    public void endProcess() throws Exception {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        Field library = LibraryInit.class.getDeclaredField("libraryInit");
        library.setAccessible(true);
        library.set(null, null);
    }

    @Test
    public void monthsShowDiariesAndATurntableMoodIsSavedIntoItsMonth() throws Exception {
        save(diary(TWO_BACK * 100 + 15, 25, false));
        startApp();

        ViewpagerAdapter pager = (ViewpagerAdapter) ((ViewPager2) main.findViewById(R.id.viewpager)).getAdapter();
        // Newest first, down to the month before the oldest diary.
        assertEquals(4, pager.getItemCount());
        assertEquals(String.valueOf(THIS_MONTH), pager.getYyyyMm(0));
        assertEquals(String.valueOf(TimerUtil.getLastMonth(TWO_BACK)), pager.getYyyyMm(3));
        // "Empty mood" is on: every day up to today has a placeholder.
        List<Diary> month = grid(0);
        assertEquals(TODAY % 100, month.size());
        assertEquals(TODAY, month.get(month.size() - 1).getId());
        // The banner counts the diary not backed up.
        assertEquals("1", ((TextView) waitFor(() -> main.findViewById(R.id.warning_offline_count))).getText().toString());

        EditMoodParameter add = pickOnTurntable(0);
        assertEquals(TODAY, add.getDiary().getId());
        assertEquals(24, add.getDiary().getMoodid());
        assertTrue(add.isAdd());

        Intent editorIntent = new Intent(main, EditMoodActivity.class).putExtra("intent_key_mood", add);
        EditMoodActivity editor = Robolectric.buildActivity(EditMoodActivity.class, editorIntent).setup().get();
        editor.findViewById(com.tc.library.R.id.llloginsdk_nav_right).performClick();
        Diary shown = waitFor(() -> {
            Diary last = grid(0).get(grid(0).size() - 1);
            return last.isEmptyMood() ? null : last;
        });
        assertEquals(24, shown.getMoodid());
        // The success animation showed the mood's note.
        assertEquals(MoodManager.getMoodNoteByMoodId(24), ((TextView) main.findViewById(R.id.tv_mood_note)).getText().toString());
        try (Realm realm = Realm.getDefaultInstance()) {
            assertEquals(24, realm.where(Diary.class).equalTo("id", TODAY).findFirst().getMoodid());
        }
    }

    @Test
    public void anEmptyDayTapAddsForThatDayAndMoreOpensTheWarehouse() throws Exception {
        save(diary(LAST_MONTH * 100 + 20, 30, true));
        startApp();
        ViewPager2 viewPager = main.findViewById(R.id.viewpager);
        viewPager.setCurrentItem(1, false);
        waitFor(() -> grid(1).size() > 27);
        drainStarted();
        RecyclerView recycler = main.getSupportFragmentManager().findFragmentByTag("f1").getView().findViewById(R.id.recycler_view);
        recycler.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The tap opened the turntable; the mood picked is added for the tapped day.
        turntable().getChildAt(2).performClick();
        EditMoodParameter add = editorParameter();
        assertEquals(LAST_MONTH * 100 + 1, add.getDiary().getId());
        assertEquals(25, add.getDiary().getMoodid());
        // A day with a diary opens its entries.
        recycler.findViewHolderForAdapterPosition(19).itemView.performClick();
        assertEquals(ScanMoodDetailActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // "More" (9999, the last entry) opens the mood warehouse; a mood picked there opens the editor.
        turntable().getChildAt(0).performClick();
        turntable().getChildAt(turntable().getChildCount() - 1).performClick();
        Intent more = shadowOf(main).getNextStartedActivity();
        assertEquals(MoreMoodActivity.class.getName(), more.getComponent().getClassName());
        assertEquals(R.string.calremex_warehouse, more.getIntExtra(MoreMoodActivity.INTENT_KEY_PAGETITLERES, 0));
        MoreMoodActivity warehouse = Robolectric.buildActivity(MoreMoodActivity.class, more).setup().get();
        ShadowLooper.idleMainLooper();
        RecyclerView moods = waitFor(() -> {
            View page = warehouse.getSupportFragmentManager().findFragmentByTag("f0").getView();
            return page == null ? null : (RecyclerView) page.findViewById(R.id.recycler);
        });
        moods.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertTrue(warehouse.isFinishing());
        EditMoodParameter picked = editorParameter();
        assertEquals(TODAY, picked.getDiary().getId());
        assertTrue(picked.isAdd());
    }

    @Test
    public void refreshEventsSixAndEightFillAndClearADayAndBackTwiceExits() throws Exception {
        startApp();
        ViewpagerAdapter pager = (ViewpagerAdapter) ((ViewPager2) main.findViewById(R.id.viewpager)).getAdapter();
        assertEquals(1, pager.getItemCount());
        int days = grid(0).size();

        RxBus.getInstance().send(new RefreshEvent(6, diary(TODAY, 26, true)));
        RxBus.getInstance().send(new RefreshEvent(6, diary(TWO_BACK * 100 + 1, 27, true)));
        ShadowLooper.idleMainLooper();
        assertEquals(days, grid(0).size());
        assertEquals(26, grid(0).get(days - 1).getMoodid());
        // The pager keeps one month before the oldest diary's month.
        assertEquals(String.valueOf(LAST_MONTH), pager.getYyyyMm(1));

        RxBus.getInstance().send(new RefreshEvent(8, diary(TODAY, 26, true)));
        ShadowLooper.idleMainLooper();
        assertTrue(grid(0).get(days - 1).isEmptyMood());

        // Without "empty mood", a deleted day's row goes and an added one is appended.
        LibraryInit.getInstance().getAppSetting().needEmptyMood = false;
        RxBus.getInstance().send(new RefreshEvent(8, diary(TODAY, 26, true)));
        ShadowLooper.idleMainLooper();
        assertEquals(days - 1, grid(0).size());
        RxBus.getInstance().send(new RefreshEvent(6, diary(TODAY, 28, true)));
        ShadowLooper.idleMainLooper();
        assertEquals(28, grid(0).get(days - 1).getMoodid());

        KeyEvent down = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        KeyEvent up = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK);
        main.dispatchKeyEvent(down);
        main.dispatchKeyEvent(up);
        assertFalse(main.isFinishing());
        main.dispatchKeyEvent(down);
        main.dispatchKeyEvent(up);
        assertTrue(main.isFinishing());
    }

    @Test
    public void aShakeReordersTheMonthOnScreenByMood() throws Exception {
        save(diary(LAST_MONTH * 100 + 10, 30, true), diary(LAST_MONTH * 100 + 20, 24, true));
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        startApp();
        ViewPager2 viewPager = main.findViewById(R.id.viewpager);
        viewPager.setCurrentItem(1, false);
        waitFor(() -> grid(1).size() > 27);
        assertEquals(LAST_MONTH * 100 + 10, moods(grid(1))[0]);

        RxBus.getInstance().send(new SettingChangedEvent(7));
        controller.pause().resume();
        Sensor accelerometer = sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(accelerometer).setTimestamp(1).setValues(new float[]{30f, 0f, 0f}).build());
        ShadowLooper.idleMainLooper();
        assertEquals(LAST_MONTH * 100 + 20, moods(grid(1))[0]);
    }

    /** Ids of the days with a mood, in grid order. */
    private static long[] moods(List<Diary> grid) {
        return grid.stream().filter(d -> !d.isEmptyMood()).mapToLong(Diary::getId).toArray();
    }

    private static Diary diary(long id, int mood, boolean uploaded) {
        Diary d = new Diary(id, false);
        d.setMoodid(mood);
        d.setAlreadyUploadToServer(uploaded);
        return d;
    }

    private static void save(Diary... diaries) {
        try (Realm realm = Realm.getDefaultInstance()) {
            for (Diary d : diaries) {
                realm.executeTransaction(r -> r.copyToRealmOrUpdate(d));
            }
        }
    }

    /** The app's start: splash, privacy consent, then the main screen it opens. */
    private void startApp() throws Exception {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        DialogFragment privacy = (DialogFragment) splash.get().getSupportFragmentManager()
                .findFragmentByTag("PrivacyDialogFragment");
        privacy.getView().findViewById(com.tc.library.R.id.btn_right).performClick();
        Intent next = waitFor(() -> shadowOf(splash.get()).getNextStartedActivity());
        controller = Robolectric.buildActivity(MainActivity.class, next).setup();
        main = controller.get();
        waitFor(() -> grid(0).size() > 0);
    }

    /** Opens the turntable with its hub and taps the mood at index; returns the editor's parameter. */
    private EditMoodParameter pickOnTurntable(int index) {
        drainStarted();
        turntable().getChildAt(0).performClick();
        turntable().getChildAt(1 + index).performClick();
        return editorParameter();
    }

    /** The turntable: its hub, then the moods of AppSetting.getDefaultMoodId. */
    private ViewGroup turntable() {
        return main.findViewById(R.id.turntable_view);
    }

    private EditMoodParameter editorParameter() {
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(EditMoodActivity.class.getName(), intent.getComponent().getClassName());
        return intent.getParcelableExtra("intent_key_mood");
    }

    private void drainStarted() {
        while (shadowOf(main).getNextStartedActivity() != null) {
        }
    }

    /** The month page at position, as its grid shows it (empty while not yet created). */
    private List<Diary> grid(int position) {
        androidx.fragment.app.Fragment page = main.getSupportFragmentManager().findFragmentByTag("f" + position);
        if (page == null || page.getView() == null) {
            return java.util.Collections.emptyList();
        }
        RecyclerView recycler = page.getView().findViewById(R.id.recycler_view);
        return ((MoodAdapter) recycler.getAdapter()).getData();
    }

    /** Idles the main looper until the value is there (Realm and the splash work off it). */
    private static <T> T waitFor(Callable<T> value) throws Exception {
        for (int i = 0; i < 100; i++) {
            ShadowLooper.idleMainLooper();
            T t = value.call();
            if (t != null && !Boolean.FALSE.equals(t)) {
                return t;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("timed out");
    }
}
