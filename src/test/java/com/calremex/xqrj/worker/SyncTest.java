/*
 * Drives the app end to end against a MoodServer that is started once for the class. Before each
 * test, AppProcess.newProcess resets the process. Activities are built with Robolectric, and the
 * RxBus events of a listened activity collect in events. A test writes diaries into Realm, logs in
 * through WXEntryActivity or a stored QQ id, and waits with await. await polls a Callable through
 * AppProcess.waitFor until it yields a non-null result and turns a timeout into a failure that
 * names the step. Server results are read through MoodServer.diariesOf, and local results by
 * copying every Diary row out of Realm.
 */
package com.calremex.xqrj.worker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.calremex.xqrj.App;
import com.calremex.xqrj.AppProcess;
import com.calremex.xqrj.R;
import com.calremex.xqrj.activity.ActivitySetting;
import com.calremex.xqrj.activity.MainActivity;
import com.calremex.xqrj.event.RefreshEvent;
import com.calremex.xqrj.event.UploadFailedEvent;
import com.calremex.xqrj.response.Diary;
import com.calremex.xqrj.wxapi.WXEntryActivity;
import com.tc.library.AppSetting;
import com.tc.library.LibraryInit;
import com.tc.library.ui.widget.FragmentOneItem;
import com.tc.library.utils.RxBus;
import com.tc.library.utils.SharedPreferencesUtil;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;

import io.realm.Realm;
import moodserver.MoodServer;

/**
 * Backup and download (UploadWorker through WorkManager), the daily sentence and the version check,
 * against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class SyncTest {

    private static MoodServer server;
    /**
     * RxBus subscribers add to this list while outcome and await iterate over it; a copy-on-write
     * list gives each iteration a snapshot, so an add during a loop does not throw.
     */
    private final List<Object> events = new CopyOnWriteArrayList<>();

    @BeforeClass
    public static void startServer() throws Exception {
        server = new MoodServer(0, "25.01").useForApp();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void newProcess() throws Exception {
        AppProcess.newProcess();
    }

    @Test
    public void syncNowUploadsOfflineDiariesAndALoginAfterClearingDataDownloadsThem() throws Exception {
        AppProcess.splash();
        listen(AppProcess.open(MainActivity.class));
        // The diaries are written before any login, so none of them is marked as uploaded yet.
        write(20240105, 20240212, 20240213);
        login("a");
        // The server holds nothing yet: the download finds no diary and opens the backup.
        await("download after login", () -> setting().alreadyDownloadDiary() && workDone());

        ActivityController<ActivitySetting> settings = Robolectric.buildActivity(ActivitySetting.class).setup();
        settings.get().findViewById(R.id.item_icloud).performClick();
        // outcome gives null until an UploadFailedEvent arrives, so await keeps polling. This test
        // expects isUserClickSyncBtn to be true, and the rejected-batch test expects it to be
        // false.
        assertTrue(await("sync now", () -> outcome()).isUserClickSyncBtn);
        // Login code a becomes the account openid-a on the server, so the three written ids must
        // be its keys.
        assertEquals(new HashSet<>(Arrays.asList(20240105L, 20240212L, 20240213L)), server.diariesOf("openid-a").keySet());
        assertTrue(diaries().stream().allMatch(Diary::isAlreadyUploadToServer));

        // The app's data cleared, a new start, and a login downloads them into the empty store.
        settings.destroy();
        // Ending the process, clearing preferences and files, and then resetting the singletons
        // acts as a reinstall. Realm's default files live under getFilesDir, so the store starts
        // empty, as the next assertion checks.
        AppProcess.end();
        clearData();
        newProcess();
        AppProcess.splash();
        listen(AppProcess.open(MainActivity.class));
        assertEquals(0, diaries().size());
        login("a");
        // The test waits for the RefreshEvent with refreshType 5 rather than for workDone, because
        // the downloaded rows are checked right after.
        await("download", () -> events.stream().anyMatch(e -> e instanceof RefreshEvent && ((RefreshEvent) e).refreshType == 5));
        List<Diary> back = diaries();
        assertEquals(3, back.size());
        // The content comes from "day " + id in write, so this checks that the text survives the
        // round trip through the server.
        assertEquals("day 20240212", back.stream().filter(d -> d.getId() == 20240212L).findFirst().get().getContent());
        assertTrue(back.stream().allMatch(Diary::isAlreadyUploadToServer));
    }

    @Test
    public void aRejectedBatchReportsFailureAndStaysOffline() throws Exception {
        // Logged in with QQ (as LoginActivity stores it), downloaded once; the server rejects a
        // batch holding a diary_id that names no day.
        setting().setUser_qq_open_id("rejected");
        setting().setAlreadyDownloadDiary(true);
        write(20241399);
        ActivityController<ActivitySetting> settings = Robolectric.buildActivity(ActivitySetting.class).setup();
        // Events are listened for on the settings activity, because this test opens no main
        // screen.
        listen(settings.get());
        settings.get().findViewById(R.id.item_icloud).performClick();
        assertFalse(await("sync now", () -> outcome()).isUserClickSyncBtn);
        assertTrue(server.diariesOf("QQrejected").isEmpty());
        assertFalse(diaries().get(0).isAlreadyUploadToServer());
    }

    @Test
    public void dailySentenceShowsASentenceAndPagesToTheNext() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // await returns the fragment once the tag lookup stops giving null.
        Fragment one = await("daily sentence", () -> main.getSupportFragmentManager().findFragmentByTag("OneDialogFragment"));
        // The first page must show the title that the app cached in preferences from the daily
        // sentence response.
        assertEquals(SharedPreferencesUtil.getOne(main).data.title, sentences(one).get(0));
        one.getView().findViewById(com.tc.library.R.id.btn_more).performClick();
        ViewPager pager = one.getView().findViewById(com.tc.library.R.id.recycle);
        assertEquals(1, pager.getCurrentItem());
        // The second page loads from get_Daily_sentences_all at offset 1.
        await("next page", () -> sentences(one).size() > 1 ? sentences(one) : null);
        assertEquals("慢慢来，比较快。", sentences(one).get(1));
    }

    @Test
    public void aNewerVersionOnTheServerShowsTheUpdatePromptOnTheNextStart() throws Exception {
        // The finally block restores the version, so later tests in this class see the server's
        // starting value.
        server.setVersionCode("25.02");
        try {
            AppProcess.splash();
            AppProcess.open(MainActivity.class);
            // The check runs from the main screen and records when it ran, so a nonzero time means
            // it finished.
            await("version check", () -> setting().getLastCheckVersionTime() > 0);
            FragmentActivity splash = AppProcess.splash();
            // Idling the main looper runs the posted work that shows the dialog before the tag
            // lookup.
            ShadowLooper.idleMainLooper();
            assertNotNull(splash.getSupportFragmentManager().findFragmentByTag("UpdateNoteDialog"));
        } finally {
            server.setVersionCode("25.01");
        }
    }

    /**
     * Each subscription is tied to the owner activity through toObservable, so after a new process
     * the test must listen again on the new main activity.
     */
    private void listen(FragmentActivity owner) {
        RxBus.getInstance().toObservable(owner, UploadFailedEvent.class).subscribe(events::add);
        RxBus.getInstance().toObservable(owner, RefreshEvent.class).subscribe(events::add);
    }

    private UploadFailedEvent outcome() {
        // Returns the first UploadFailedEvent received, or null so that await keeps waiting.
        for (Object e : events) if (e instanceof UploadFailedEvent) return (UploadFailedEvent) e;
        return null;
    }

    /** The WeChat answer with an authorisation code, as WeChat hands it to WXEntryActivity. */
    private static void login(String code) throws Exception {
        // A successful SendAuth response with the given code goes straight to onResp. The login
        // counts as done once the entry activity is finishing.
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = 0;
        resp.code = code;
        entry.onResp(resp);
        await("login", () -> entry.isFinishing());
    }

    private static void write(long... ids) {
        Realm realm = Realm.getDefaultInstance();
        // All ids are written in one transaction. copyToRealmOrUpdate replaces a row that has the
        // same primary key instead of failing on the duplicate.
        realm.executeTransaction(r -> {
            for (long id : ids) {
                Diary diary = new Diary(24);
                diary.setId(id);
                diary.setContent("day " + id);
                r.copyToRealmOrUpdate(diary);
            }
        });
        // Each helper opens and closes its own Realm instance on this thread.
        realm.close();
    }

    private static List<Diary> diaries() {
        Realm realm = Realm.getDefaultInstance();
        try {
            // copyFromRealm detaches the rows, so the list stays usable after the finally block
            // closes the Realm.
            return realm.copyFromRealm(realm.where(Diary.class).findAll());
        } finally {
            realm.close();
        }
    }

    private static List<String> sentences(Fragment one) {
        List<String> titles = new ArrayList<>();
        for (Fragment page : one.getChildFragmentManager().getFragments()) {
            // Only pages whose views exist are read, so pages the pager has not yet created are
            // skipped.
            if (page instanceof FragmentOneItem && page.getView() != null) {
                titles.add(((TextView) page.getView().findViewById(com.tc.library.R.id.day_word)).getText().toString());
            }
        }
        return titles;
    }

    private static AppSetting setting() {
        return LibraryInit.getInstance().getAppSetting();
    }

    private static boolean workDone() throws Exception {
        // getWorkInfosByTag returns a future, and get blocks until the list is ready. When no work
        // carries the tag, the loop is empty and the result is true.
        for (WorkInfo info : WorkManager.getInstance(App.getInstance()).getWorkInfosByTag(UploadWorker.class.getName()).get()) {
            if (!info.getState().isFinished()) return false;
        }
        return true;
    }

    /** Uninstall-like: the app's files and preferences gone. */
    private static void clearData() {
        Context app = App.getInstance();
        // Clearing through the SharedPreferences editor, rather than deleting the files, also
        // empties the copies the running process holds in memory.
        for (File prefs : new File(app.getDataDir(), "shared_prefs").listFiles()) {
            // The .xml suffix is dropped to get the name getSharedPreferences expects; mode 0 is
            // MODE_PRIVATE.
            app.getSharedPreferences(prefs.getName().replace(".xml", ""), 0).edit().clear().commit();
        }
        for (File file : app.getFilesDir().listFiles()) {
            file.delete();
        }
    }

    private static <T> T await(String what, Callable<T> done) throws Exception {
        try {
            // On timeout, AppProcess.waitFor fails with an AssertionError; catching it replaces
            // the message with the name of the step.
            return AppProcess.waitFor(600, 0, done);
        } catch (AssertionError e) {
            throw new AssertionError(what + " did not happen in 30 s");
        }
    }
}
