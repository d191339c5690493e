/*
 * Tests of EditMoodActivityRich, which takes an EditMoodParameter under the intent extra
 * "intent_key_mood". One MoodServer serves every test of the class, while each test starts from
 * AppProcess.newProcess. The first test writes HTML, picks an image through the result of a
 * started picker activity, saves with the nav tick and reads the diary back from Realm. It then
 * hosts FragmentCalremexTopUi and FragmentCalremexBottomUi in a plain AppCompatActivity, built
 * only from the saved diary's fields. The second test opens the share page type and waits for the
 * chooser intent.
 */
package com.calremex.xqrj.activity;

import static com.calremex.xqrj.AppProcess.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.calremex.xqrj.AppProcess;
import com.calremex.xqrj.App;
import com.calremex.xqrj.R;
import com.calremex.xqrj.response.Diary;
import com.calremex.xqrj.response.EditMoodParameter;
import com.calremex.xqrj.sticker.StickerView;
import com.calremex.xqrj.utils.MoodManager;
import com.tc.library.AppSetting;
import com.tc.library.LibraryInit;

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
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.GregorianCalendar;

import io.realm.Realm;
import moodserver.MoodServer;

/** Rich editor, started by intent: text and an image, saved; the diary in the two fragments. */
@RunWith(RobolectricTestRunner.class)
public class EditMoodActivityRichTest {

    /**
     * A yyyyMMdd date used as the diary id. 20240305 is 5 March 2024, which gives the "05" day and
     * the weekday expected from the top fragment.
     */
    private static final long DAY = 20240305;
    /**
     * Static so one server lives across all tests of the class, from startServer to stopServer.
     */
    private static MoodServer server;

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

    @Test
    public void newDiaryWithTextAndImageIsSavedAndShownByTheFragments() throws Exception {
        AppSetting setting = LibraryInit.getInstance().getAppSetting();
        // User state is set before the editor starts; with it, the save below ends by finishing
        // the page, with no dialog to wait for.
        setting.setUser_wechat_open_id("wx-rich");
        setting.setVip(true);
        // Granted before the image button is pressed, so the next activity started for a result is
        // the picker itself.
        shadowOf(App.getInstance()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Diary diary = new Diary(DAY, false);
        diary.setMoodid(24);
        diary.setMoodTitle(MoodManager.getMoodNameByMoodId(24));
        EditMoodParameter add = new EditMoodParameter().setDiary(diary);
        // 100 is the page type used here for a new diary; the plain editor's tests use 200 to
        // edit, and both classes use 300 to share.
        add.setPageType(100);
        ActivityController<EditMoodActivityRich> controller = Robolectric.buildActivity(EditMoodActivityRich.class,
                new Intent(App.getInstance(), EditMoodActivityRich.class).putExtra("intent_key_mood", add)).setup();
        EditMoodActivityRich editor = controller.get();

        StickerView text = editor.getRichEditor();
        text.setHtml("<p>今天很好</p>");
        // The image button opens the picker; the picked file is compressed, uploaded and inserted.
        editor.findViewById(R.id.button_image).performClick();
        // The picker's own intent is handed back with the result, so the activity sees it as the
        // answer to its request.
        Intent picker = shadowOf(editor).getNextStartedActivityForResult().intent;
        shadowOf(editor).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png())));
        // The image arrives later than the click, so waitFor polls until the HTML holds an img tag
        // and returns that HTML.
        String html = waitFor(() -> text.getHtml().contains("<img") ? text.getHtml() : null);
        // The image must follow the typed paragraph directly and point at the test server's
        // /files/ path, which shows the upload went to that server.
        assertTrue(html, html.startsWith("<p>今天很好</p><img src=\"" + server.baseUrl() + "/files/"));

        editor.findViewById(com.tc.library.R.id.llloginsdk_nav_right).performClick();
        // waitFor polls until the save has finished the page.
        waitFor(editor::isFinishing);
        Diary saved;
        try (Realm realm = Realm.getDefaultInstance()) {
            // The id is the day, so DAY finds the entry just saved.
            saved = realm.where(Diary.class).equalTo("id", DAY).findFirst();
            assertEquals(html, saved.getContent());
            assertEquals(24, saved.getMoodid());
        }

        FragmentCalremexTopUi top = new FragmentCalremexTopUi();
        // Arguments come from the fragments' static getInstance helpers, fed only with the saved
        // diary's title, id, mood id, content and image url.
        top.setArguments(FragmentCalremexTopUi.getInstance(saved.getMoodTitle(), saved.getId(), saved.getMoodid()));
        FragmentCalremexBottomUi bottom = new FragmentCalremexBottomUi();
        bottom.setArguments(FragmentCalremexBottomUi.getInstance(saved.getContent(), saved.getImage_url(), true));
        // The editor is torn down before the fragments are shown, so what they display comes from
        // their arguments alone.
        controller.pause().stop().destroy();

        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commitNow adds both fragments at once, so their views exist for the checks that follow.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, top)
                .add(android.R.id.content, bottom).commitNow();
        assertEquals("05", text(top, R.id.ftv_day));
        // GregorianCalendar counts months from zero, so 2 is March; "E" is the short weekday name
        // in the default locale.
        assertEquals(new SimpleDateFormat("E").format(new GregorianCalendar(2024, 2, 5).getTime()), text(top, R.id.ftv_week));
        assertEquals(saved.getMoodTitle(), text(top, R.id.ftv_mood_des));
        ImageView mood = top.getView().findViewById(R.id.img_mood);
        // The mood image is checked by the resource id its drawable was created from.
        assertEquals(MoodManager.getImageResByMoodId(24), shadowOf(mood.getDrawable()).getCreatedFromResId());
        assertEquals(html, text(bottom, R.id.edt_mood_content));
    }

    @Test
    public void shareTakesItsPictureOnTheMainThread() throws Exception {
        Diary diary = new Diary(DAY, false);
        diary.setMoodid(24);
        EditMoodParameter share = new EditMoodParameter().setDiary(diary);
        share.setPageType(300);
        EditMoodActivityRich sharer = Robolectric.buildActivity(EditMoodActivityRich.class,
                new Intent(App.getInstance(), EditMoodActivityRich.class).putExtra("intent_key_mood", share)).setup().get();
        // Runs the tasks that setup queued on the main looper before the wait starts.
        ShadowLooper.idleMainLooper();
        // The timer has fired; the picture is taken only once the main thread runs.
        Thread.sleep(1000);
        // No activity has been started at this point, although the second has passed.
        assertNull(shadowOf(sharer).getNextStartedActivity());
        // The share goes out as a chooser intent; waitFor keeps polling until it has been started.
        assertEquals(Intent.ACTION_CHOOSER, waitFor(() -> shadowOf(sharer).getNextStartedActivity()).getAction());
    }

    private static String text(Fragment fragment, int id) {
        // Throws ClassCastException if the view with that id is not a TextView.
        return ((TextView) fragment.getView().findViewById(id)).getText().toString();
    }

    /**
     * Writes a 64 by 48 magenta PNG into the cache directory as the picked image, overwriting it
     * on each call. PNG is lossless, so the quality of 100 has no effect.
     */
    private static File png() throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.MAGENTA);
        File file = new File(App.getInstance().getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
