/*
 * Tests of EditMoodActivity against a MoodServer shared by the class; each test starts with
 * AppProcess.newProcess and ends with AppProcess.end. An editor is reached in one of two ways.
 * addFromTurntable goes as a user would: splash, MainActivity, then the turntable's hub and first
 * mood. editor() starts it from the application with a page type (200 opens an existing diary for
 * editing, 300 shares). addFromTurntable keeps the main screen in main and collects every
 * RefreshEvent into events, so a test can check which refresh type a save sent. Checks cover the
 * HTML stored in Realm, the spans rebuilt from it, header taps and a palette that survives
 * recreation.
 */
package com.calremex.xqrj.activity;

import static com.calremex.xqrj.AppProcess.drainStarted;
import static com.calremex.xqrj.AppProcess.open;
import static com.calremex.xqrj.AppProcess.openController;
import static com.calremex.xqrj.AppProcess.splash;
import static com.calremex.xqrj.AppProcess.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.calremex.xqrj.AppProcess;
import com.calremex.xqrj.R;
import com.calremex.xqrj.adapter.MoodAdapter;
import com.calremex.xqrj.adapter.span.CalremexContentImgSpan;
import com.calremex.xqrj.adapter.span.DiaryTopDrawable;
import com.calremex.xqrj.event.RefreshEvent;
import com.calremex.xqrj.response.Diary;
import com.calremex.xqrj.response.EditMoodParameter;
import com.calremex.xqrj.response.UploadImgRes;
import com.calremex.xqrj.utils.MoodManager;
import com.calremex.xqrj.widget.CalremexEditText;
import com.tc.library.LibraryInit;
import com.tc.library.utils.RxBus;
import com.tc.library.utils.TimerUtil;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import io.realm.Realm;
import moodserver.MoodServer;

/** Editor: write, bold, colour, save, reopen; alignment, next mood, title. */
@RunWith(RobolectricTestRunner.class)
public class EditMoodActivityTest {

    /**
     * Today as a yyyyMMdd long, taken once when the class loads. A diary's id is its day, so this
     * is also the id looked up in Realm.
     */
    private static final long TODAY = TimerUtil.getYyyyMMddCurrentTime();
    /**
     * An opaque ARGB colour used twice: as the view id of the palette's red swatch and as the
     * colour the editor must report. The stored HTML drops the alpha byte, giving "#E53935".
     */
    private static final int RED = 0xFFE53935;
    private static MoodServer server;
    /**
     * JUnit makes a new instance for every test, so this list and main start empty in each one.
     */
    private final List<RefreshEvent> events = new ArrayList<>();
    /**
     * Set by the first addFromTurntable call of a test and reused by any later call in it.
     */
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
    public void aBoldAndAColouredLineAreSavedLoggedOutAndReopenedFromTheDay() throws Exception {
        EditMoodActivity editor = addFromTurntable();
        CalremexEditText text = editor.getCalremexEditText();
        // Bold is switched on before the first line and off again before the newline, so the line
        // break and the red line carry no bold.
        editor.findViewById(R.id.button_bold).performClick();
        type(text, "Bold line");
        editor.findViewById(R.id.button_bold).performClick();
        type(text, "\n");
        editor.findViewById(R.id.button_text_color).performClick();
        Fragment palette = editor.getSupportFragmentManager().findFragmentByTag("FragmentPickColor");
        // The swatch is found by its view id, which equals the colour value.
        palette.getView().findViewById(RED).performClick();
        // Picking a colour closes the palette.
        assertNull(editor.getSupportFragmentManager().findFragmentByTag("FragmentPickColor"));
        type(text, "Red line");

        editor.findViewById(com.tc.library.R.id.llloginsdk_nav_right).performClick();
        // Logged out: the diary stays on the phone, the page says so and closes on OK.
        DialogFragment failed = dialog(editor, "CommonDialog");
        assertEquals("您还没有登录，请先登录", text(failed, R.id.content1));
        failed.getView().findViewById(R.id.img_ok).performClick();
        assertTrue(editor.isFinishing());
        // A new diary's save sends refresh type 6; the edit saved at the end of this test sends 7.
        assertEquals(6, events.get(0).refreshType);
        try (Realm realm = Realm.getDefaultInstance()) {
            // Worked result: the bold run becomes a b tag, the typed newline becomes br, and the
            // red run becomes a font tag holding the colour without its alpha.
            assertEquals("<b>Bold line</b><br><font color=\"#E53935\">Red line</font>",
                    realm.where(Diary.class).equalTo("id", TODAY).findFirst().getContent());
        }

        // The day's cell opens its entries; the row's edit button opens the editor (200).
        RecyclerView month = main.getSupportFragmentManager().findFragmentByTag("f0").getView().findViewById(R.id.recycler_view);
        List<Diary> days = ((MoodAdapter) month.getAdapter()).getData();
        // Today is the last cell of the month grid, holding the mood just saved.
        assertEquals(24, days.get(days.size() - 1).getMoodid());
        // Called before the click, so open() below is matched against the activity this click
        // starts.
        drainStarted();
        month.findViewHolderForAdapterPosition(days.size() - 1).itemView.performClick();
        RecyclerView rows = open(ScanMoodDetailActivity.class).findViewById(R.id.recycler);
        // waitFor polls until the entries list has laid out its first row, then presses that row's
        // edit button.
        waitFor(() -> rows.findViewHolderForAdapterPosition(0)).itemView.findViewById(R.id.img_edt).performClick();
        EditMoodActivity reopened = open(EditMoodActivity.class);
        assertTrue(parameter(reopened).isEdit());
        Editable shown = reopened.getCalremexEditText().getText();
        // Reading the HTML back gives the plain text, with each br as a newline.
        assertEquals("Bold line\nRed line", shown.toString());
        // The first StyleSpan found must be bold and cover exactly the first line.
        StyleSpan bold = shown.getSpans(0, shown.length(), StyleSpan.class)[0];
        assertEquals(Typeface.BOLD, bold.getStyle());
        assertEquals("Bold line", span(shown, bold));
        ForegroundColorSpan red = shown.getSpans(0, shown.length(), ForegroundColorSpan.class)[0];
        // The rebuilt colour span carries the full opaque value again.
        assertEquals(RED, red.getForegroundColor());
        assertEquals("Red line", span(shown, red));
        reopened.findViewById(com.tc.library.R.id.llloginsdk_nav_right).performClick();
        // The logged-out dialog appears again; only its arrival is waited for.
        dialog(reopened, "CommonDialog");
        // Index 1 because the first save's event is still at index 0.
        assertEquals(7, events.get(1).refreshType);
    }

    @Test
    public void backAsksFirstNoSavesNothingAndAnEmptyDiaryIsSaved() throws Exception {
        EditMoodActivity editor = addFromTurntable();
        type(editor.getCalremexEditText(), "draft");
        // Only the key-down is sent, and it is enough for the editor to ask before leaving.
        editor.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        DialogFragment ask = dialog(editor, "CommonDialog");
        assertEquals("是否保存修改?", text(ask, R.id.content1));
        // The close button answers no: the page finishes and nothing is written.
        ask.getView().findViewById(R.id.img_close).performClick();
        assertTrue(editor.isFinishing());
        try (Realm realm = Realm.getDefaultInstance()) {
            assertNull(realm.where(Diary.class).equalTo("id", TODAY).findFirst());
        }

        // Nothing written: the tick saves the mood alone, with empty content.
        EditMoodActivity empty = addFromTurntable();
        empty.findViewById(com.tc.library.R.id.llloginsdk_nav_right).performClick();
        dialog(empty, "CommonDialog");
        // Index 0: the refused draft sent no refresh event, so this save's event is the first.
        assertEquals(6, events.get(0).refreshType);
        try (Realm realm = Realm.getDefaultInstance()) {
            Diary saved = realm.where(Diary.class).equalTo("id", TODAY).findFirst();
            // An empty editor still saves, with "" as content and the mood it was opened with.
            assertEquals("", saved.getContent());
            assertEquals(24, saved.getMoodid());
        }
    }

    @Test
    public void htmlKeepsBoldColourAndAnImage() throws Exception {
        Diary diary = new Diary(24);
        diary.setId(TODAY);
        diary.setContent("<b>a</b><br><font color=\"#E53935\">b</font>");
        // Page type 200 loads the given HTML into the editor; the selection is then put at the end
        // so the image is added after the text.
        CalremexEditText text = editor(diary, 200).get().getCalremexEditText();
        text.setSelection(text.length());
        UploadImgRes image = new UploadImgRes();
        image.type = "IMAGE";
        image.url = "http://127.0.0.1:1/p.png";
        text.insertFileUrl(image);
        String html = text.toHtml();
        // Worked result: after the existing HTML come a br, the img tag between two spaces, and
        // another br.
        assertEquals("<b>a</b><br><font color=\"#E53935\">b</font><br> <img src=\"http://127.0.0.1:1/p.png\"> <br>", html);

        diary.setContent(html);
        CalremexEditText again = editor(diary, 200).get().getCalremexEditText();
        Editable shown = again.getText();
        // Each br reads back as a newline, and the image as one U+FFFC object character between
        // the two spaces.
        assertEquals("a\nb\n \ufffc \n", shown.toString());
        CalremexContentImgSpan img = shown.getSpans(0, shown.length(), CalremexContentImgSpan.class)[0];
        assertEquals("http://127.0.0.1:1/p.png", img.getCalremexSrc());
        // The image span covers just that U+FFFC character.
        assertEquals("\ufffc", span(shown, img));
        // Writing the reloaded text gives the same HTML, so the round trip loses nothing.
        assertEquals(html, again.toHtml());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // real font metrics: the header's title has a height
    public void alignmentCyclesAndTheIconGivesTheNextMoodWithTheDefaultTitle() throws Exception {
        Diary diary = new Diary(31);
        diary.setId(TODAY);
        EditMoodActivity editor = editor(diary, 100).get();
        CalremexEditText text = editor.getCalremexEditText();
        // These are the expected states before each press. The cycle runs center, right, left and
        // back to center, and each step is also stored in AppSetting under its name.
        String[] names = {"center", "right", "left", "center"};
        int[] gravities = {Gravity.CENTER_HORIZONTAL, Gravity.RIGHT, Gravity.LEFT, Gravity.CENTER_HORIZONTAL};
        for (int i = 0; i < names.length; i++) {
            // Only the horizontal bits of the gravity are compared.
            assertEquals(gravities[i], text.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
            assertEquals(names[i], LibraryInit.getInstance().getAppSetting().getTextGravity());
            editor.findViewById(R.id.button_align).performClick();
        }

        // The header is the top compound drawable; getCompoundDrawables orders them left, top,
        // right, bottom.
        DiaryTopDrawable top = (DiaryTopDrawable) text.getCompoundDrawables()[1];
        tap(text, true);
        // Worked case: tapping the icon moves mood 31 on to 32.
        assertEquals(32, top.getMoodId());
        tap(text, false);
        DialogFragment title = dialog(editor, "MoodTitleDialog");
        // With no title of its own, the dialog offers the default name of the current mood.
        assertEquals(MoodManager.getMoodNameByMoodId(32), text(title, R.id.edt_title));
        ((EditText) title.getView().findViewById(R.id.edt_title)).setText("My day");
        title.getView().findViewById(R.id.img_ok).performClick();
        // Lets the main looper apply the title from the dialog before the next tap.
        ShadowLooper.idleMainLooper();
        // After the last of the turntable's moods it starts again; a title of one's own stays.
        tap(text, true);
        // Worked case: 32 is the last turntable mood, so this tap wraps to 24, the first.
        assertEquals(24, top.getMoodId());
        tap(text, false);
        // The title typed in the dialog stays, although the mood changed.
        assertEquals("My day", text(dialog(editor, "MoodTitleDialog"), R.id.edt_title));
    }

    @Test
    public void anOpenPaletteComesBackWhenTheScreenIsRecreatedAndStillColours() throws Exception {
        ActivityController<EditMoodActivity> controller = editor(new Diary(TODAY, false), 100);
        controller.get().findViewById(R.id.button_text_color).performClick();
        // A rotation: the system builds the screen and its open palette again.
        EditMoodActivity recreated = controller.recreate().get();
        // waitFor polls until the restored palette fragment is back in the recreated activity.
        Fragment palette = waitFor(() -> recreated.getSupportFragmentManager().findFragmentByTag("FragmentPickColor"));
        palette.getView().findViewById(RED).performClick();
        // The colour lands on the recreated editor's text tool, so the restored palette works on
        // the new screen.
        assertEquals(RED, recreated.getCalremexEditText().getToolTextColor().getTextColor());
    }

    @Test
    public void shareTakesItsPictureOnTheMainThread() throws Exception {
        Diary diary = new Diary(24);
        diary.setId(TODAY);
        // Page type 300 opens the share page.
        EditMoodActivity sharer = editor(diary, 300).get();
        // The timer has fired; the picture is taken only once the main thread runs.
        Thread.sleep(1000);
        assertNull(shadowOf(sharer).getNextStartedActivity());
        assertEquals(Intent.ACTION_CHOOSER, waitFor(() -> shadowOf(sharer).getNextStartedActivity()).getAction());
    }

    /** The app's start, then the turntable's hub and its first mood (24): the editor, adding. */
    private EditMoodActivity addFromTurntable() throws Exception {
        // Only on the first call in a test: the app is started through the splash and MainActivity
        // is opened, and the RefreshEvent subscription then feeds events for the rest of the test.
        if (main == null) {
            splash();
            main = open(MainActivity.class);
            RxBus.getInstance().toObservable(main, RefreshEvent.class).subscribe(events::add);
        }
        drainStarted();
        ViewGroup turntable = main.findViewById(R.id.turntable_view);
        // Child 0 is the turntable's hub, which brings out the moods; child 1 is the first mood,
        // 24.
        turntable.getChildAt(0).performClick();
        turntable.getChildAt(1).performClick();
        EditMoodActivity editor = open(EditMoodActivity.class);
        // Coming from the turntable, the editor must be in add mode.
        assertTrue(parameter(editor).isAdd());
        return editor;
    }

    private static ActivityController<EditMoodActivity> editor(Diary diary, int pageType) throws Exception {
        EditMoodParameter parameter = new EditMoodParameter().setDiary(diary);
        parameter.setPageType(pageType);
        // Started from the application rather than an activity, which Android allows only with
        // FLAG_ACTIVITY_NEW_TASK.
        RuntimeEnvironment.getApplication().startActivity(new Intent(RuntimeEnvironment.getApplication(), EditMoodActivity.class)
                .putExtra("intent_key_mood", parameter).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        // AppProcess.openController picks up the EditMoodActivity started just above and returns
        // its controller.
        return openController(EditMoodActivity.class);
    }

    private static EditMoodParameter parameter(EditMoodActivity editor) {
        // The parameter is read back from the intent the activity was started with.
        return editor.getIntent().getParcelableExtra("intent_key_mood");
    }

    /** Typing at the end of the text. */
    private static void type(CalremexEditText text, String typed) {
        // The selection is moved to the end first, where a user's typing would land.
        text.setSelection(text.length());
        // Inserting into the Editable fires the view's text watchers, as keyboard input would.
        text.getText().insert(text.length(), typed);
    }

    /** A tap on the header's mood icon (or title), found through the header's own hit test. */
    private static void tap(CalremexEditText text, boolean icon) {
        DiaryTopDrawable top = (DiaryTopDrawable) text.getCompoundDrawables()[1];
        // Scans down the middle column of the view from the top and stops at the first row where
        // the header's hit test for the wanted part answers true.
        float x = text.getWidth() / 2f;
        for (int y = 0; y < text.getHeight(); y++) {
            if (icon ? top.clickCalremexIcon(x, y) : top.clickCalremexTitle(x, y)) {
                // The touch goes two pixels below the first row that hits, so it lands inside the
                // part rather than on its edge. Down at 0 ms and up at 10 ms make one short tap.
                text.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y + 2, 0));
                text.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y + 2, 0));
                return;
            }
        }
        // No row hit, which means the header had no height to tap.
        fail("no header part at x " + x);
    }

    private static String span(Spanned text, Object span) {
        // Returns the part of the text that the span covers.
        return text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString();
    }

    private static String text(DialogFragment dialog, int id) {
        return ((TextView) dialog.getView().findViewById(id)).getText().toString();
    }

    private static DialogFragment dialog(FragmentActivity activity, String tag) throws Exception {
        // waitFor polls until a fragment with the tag exists, then returns it as a DialogFragment.
        return waitFor(() -> (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag));
    }
}
