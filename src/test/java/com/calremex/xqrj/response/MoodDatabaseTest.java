/*
 * Runs the app's diary queries against the default Realm under Robolectric and checks an async
 * transaction. It also covers reading back after the app configures the database again, and
 * migration of an older store. Each test gets its own instance in setUp, and tearDown closes it.
 * Tests that close it early open a new one, so tearDown still has an open instance to close.
 * Diaries are built by diary and written by save, one transaction each.
 */
package com.calremex.xqrj.response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.calremex.xqrj.App;
import com.tc.library.utils.TimerUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

/** Mood database: the app's queries, a restart, and the migration to schema 8. */
@RunWith(RobolectricTestRunner.class)
public class MoodDatabaseTest {

    private Realm realm;

    @Before
    public void setUp() {
        realm = Realm.getDefaultInstance();
    }

    @After
    public void tearDown() {
        realm.close();
    }

    private static Diary diary(long id, int mood, boolean deleted, boolean uploaded, String imageUrl) {
        Diary d = new Diary(id, false);
        d.setMoodid(mood);
        d.setContent("day " + id);
        d.setDeleted(deleted);
        d.setAlreadyUploadToServer(uploaded);
        d.setImage_url(imageUrl);
        return d;
    }

    /** Stores diaries the way UploadService.saveToDb does. */
    private void save(Diary... diaries) {
        for (Diary d : diaries) {
            realm.executeTransaction(r -> r.copyToRealmOrUpdate(d));
        }
    }

    private static List<Long> ids(List<Diary> diaries) {
        List<Long> ids = new ArrayList<>();
        for (Diary d : diaries) {
            ids.add(d.getId());
        }
        return ids;
    }

    @Test
    public void queriesAsTheAppRunsThem() {
        // Five diaries: March has 0301, 0305 and the deleted 0310; 0402 is not uploaded; 0220 has
        // a local image path and 0301 an http one.
        save(diary(20240305, 2, false, true, null),
                diary(20240301, 7, false, true, "http://img/a.png"),
                diary(20240310, 2, true, true, null),
                diary(20240402, 2, false, false, null),
                diary(20240220, 2, false, true, "/sdcard/b.png"));

        // ViewpagerFragment.queryLocalMood: a month, not deleted, by id.
        RealmResults<Diary> month = realm.where(Diary.class).equalTo("isDeleted", false)
                .between("id", TimerUtil.getYearMonthFirstDay(2024, 3), TimerUtil.getYearMonthLastDay(2024, 3))
                .findAll().sort("id", Sort.ASCENDING);
        // The deleted 0310 drops out, leaving 0301 and 0305 in ascending order.
        assertEquals(List.of(20240301L, 20240305L), ids(realm.copyFromRealm(month)));

        // MainActivity.maybeShowWarning: not uploaded, or an image that is still a local path.
        long outOfSync = realm.where(Diary.class)
                .equalTo("alreadyUploadToServer", false)
                .or().isNotEmpty("image_url")
                .isNotNull("image_url").not().contains("image_url", "http")
                .count();
        // Traced: 0402 because it is not uploaded, and 0220 because its image path holds no
        // "http"; 0301's http address does not count.
        assertEquals(2, outOfSync);

        // MainActivity.queryMinDay.
        assertEquals(20240220L, realm.where(Diary.class).min("id").longValue());

        // ScanMoodDetailActivity: a mood's diaries, newest first.
        RealmResults<Diary> mood = realm.where(Diary.class).equalTo("isDeleted", false)
                .equalTo("moodid", 2).findAll().sort("id", Sort.DESCENDING);
        // Mood 2 with the deleted 0310 left out, newest first.
        assertEquals(List.of(20240402L, 20240305L, 20240220L), ids(mood));
    }

    @Test
    public void asyncTransactionSavesManagedChangesAndCallsBackOnMainLooper() throws Exception {
        save(diary(20240305, 2, false, true, null));
        AtomicBoolean done = new AtomicBoolean();
        // ScanMoodDetailActivity.setDiaryDeletedState: changes the stored object in place.
        realm.executeTransactionAsync(r -> {
            Diary data = r.where(Diary.class).equalTo("id", 20240305L).findFirst();
            data.setDeleted(true).setAlreadyUploadToServer(false);
        }, () -> done.set(Looper.myLooper() == Looper.getMainLooper()), e -> { });
        // Up to 200 rounds of 10 ms, idling the main looper each round so the posted success
        // callback can run.
        for (int i = 0; i < 200 && !done.get(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.get());
        // Read through the test's own instance, which sees the async write once the main looper
        // has run.
        Diary stored = realm.where(Diary.class).equalTo("id", 20240305L).findFirst();
        assertTrue(stored.getIsDelte());
        assertFalse(stored.isAlreadyUploadToServer());
    }

    @Test
    public void diaryIsReadBackAfterRestart() {
        Diary d = diary(20240305, 7, false, false, null);
        d.setTickers("[\"t\"]");
        save(d);
        // Every instance must be closed before the app configures the database again in onCreate.
        realm.close();
        // Restart: every instance closed, then the app configures the database again.
        App.getInstance().onCreate();
        realm = Realm.getDefaultInstance();

        Diary back = realm.where(Diary.class).equalTo("id", 20240305L).findFirst();
        assertEquals("day 20240305", back.getContent());
        assertEquals(7, back.getMoodid());
        assertEquals("[\"t\"]", back.getTickers());
        // The data is kept in default.realm in the app's files directory.
        assertTrue(new File(App.getInstance().getFilesDir(), "default.realm").exists());
    }

    @Test
    public void versionZeroStoreIsMigratedToEight() throws Exception {
        // The instance is closed so the store file can be replaced with the version-0 content.
        realm.close();
        File file = new File(App.getInstance().getFilesDir(), "default.realm");
        String v0 = "{\"schemaVersion\":0,\"tables\":{\"Diary\":{\"primaryKey\":\"id\","
                + "\"fields\":{\"id\":\"long\",\"content\":\"String\",\"moodid\":\"int\","
                + "\"createdAt\":\"String\",\"updatedAt\":\"String\",\"moodTitle\":\"String\","
                + "\"isDeleted\":\"boolean\"},\"rows\":[{\"id\":20170215,\"content\":\"old\","
                + "\"moodid\":3,\"isDeleted\":false}]}}}";
        Files.write(file.toPath(), v0.getBytes(StandardCharsets.UTF_8));

        // Opening the default instance again migrates the old store.
        realm = Realm.getDefaultInstance();
        Diary old = realm.where(Diary.class).equalTo("id", 20170215L).findFirst();
        assertEquals("old", old.getContent());
        assertEquals(3, old.getMoodid());
        // Fields added after version 0 take their migration defaults: not uploaded, no image URL,
        // and an empty tickers string.
        assertFalse(old.isAlreadyUploadToServer());
        assertNull(old.getImage_url());
        assertEquals("", old.getTickers());
        String stored = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        // After migration the file records schema version 8 and the tickers field.
        assertTrue(stored.contains("\"schemaVersion\":8"));
        assertTrue(stored.contains("\"tickers\""));
    }
}
