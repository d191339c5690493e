/*
 * Drives the year-end review end to end under Robolectric. Diaries are saved to the default Realm,
 * and the review activity is started and tapped through its consent dialog. The intent that
 * activity then starts is used to open the data activity, whose computed summary and pager pages
 * are checked. The field data holds the controller of the data activity opened last, so pager,
 * page and text all read from it, and close tears it down after each test. Each wait goes through
 * AppProcess.waitFor, which is given a condition that yields null until it holds.
 */
package com.calremex.xqrj.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.calremex.xqrj.AppProcess;
import com.calremex.xqrj.App;
import com.calremex.xqrj.R;
import com.calremex.xqrj.fragment.YearEndData0;
import com.calremex.xqrj.response.Diary;
import com.tc.library.LibraryInit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;

import io.realm.Realm;

/** Year-end review, started by intent: consent, GIF, then the figures and the wish. */
@RunWith(RobolectricTestRunner.class)
public class YearEndTest {

    /**
     * Controller of the YearEndDataActivity opened last by open; it stays null in a test that
     * never opens one, which is why close checks it first.
     */
    private ActivityController<YearEndDataActivity> data;

    @Before
    public void newProcess() throws Exception {
        AppProcess.newProcess();
    }

    @After
    public void close() {
        // Only the controller opened last is torn down here; the main test destroys its first data
        // screen itself before open reassigns this field.
        if (data != null) {
            data.pause().stop().destroy();
        }
    }

    @Test
    public void threeStepsThenFiguresFromTheDiariesAndTheWishIsKept() throws Exception {
        // Runs of 3 (across Feb 29, 2024), 3 (a later tie) and 1; mood 2 is the old id of 31, 7 of 25.
        save(diary(20240229, 31), diary(20240301, 2), diary(20240302, 25), diary(20240310, 7),
                diary(20240311, 31), diary(20240312, 40), diary(20240320, 24));
        // Stored but marked deleted, so it must not be counted: the summary expects 7 diaries, not
        // 8, and mood 24 is still counted once.
        Diary deleted = diary(20240321, 24);
        deleted.setDeleted(true);
        save(deleted);

        YearEndReviewActivity review = Robolectric.buildActivity(YearEndReviewActivity.class).setup().get();
        // The first page's root view is the tap target for consent; it has no click listener until
        // the texts have faded in, so the wait below is on the listener itself.
        View root = review.findViewById(R.id.fragment1root);
        // The texts fade in after a second; only then does a tap ask for consent.
        waitFor(() -> root.hasOnClickListeners());
        root.performClick();
        ShadowLooper.idleMainLooper();
        // The consent dialog is found by its fragment tag and accepted through its OK button,
        // after which the library's app setting must allow the annual file.
        review.getSupportFragmentManager().findFragmentByTag("CommonDialog")
                .getView().findViewById(com.tc.library.R.id.img_ok).performClick();
        assertTrue(LibraryInit.getInstance().getAppSetting().allowAnnualFile);
        // The GIF plays once, then the data screen opens.
        Intent next = waitFor(() -> shadowOf(review).getNextStartedActivity());
        assertEquals(YearEndDataActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(review.isFinishing());

        // The summary comes from the activity's yearEnd field, read once the pager has an adapter.
        YearEndDataActivity.YearEnd y = open(next);
        assertEquals("7", y.diaryCount);
        // Traced: 20240229, 20240301 and 20240302 make 3 days across the leap day, and 20240310 to
        // 20240312 also make 3; the earlier run is the one reported.
        assertEquals(3, y.consecutiveCount);
        assertEquals(20240229, y.consecutiveStart);
        assertEquals(20240302, y.consecutiveEnd);
        // Top moods by count; equal counts keep the lower id first; unused slots stay -1.
        assertEquals(31, y.likeMoodIcon1);
        assertEquals(3, y.likeMoodIcon1Times);
        assertEquals(25, y.likeMoodIcon2);
        assertEquals(24, y.likeMoodIcon3);
        assertEquals(40, y.likeMoodIcon4);
        assertEquals(-1, y.likeMoodIcon5);
        // Only the shape is checked, two decimals after "0." and a percent sign, and page 1 must
        // show the same string.
        assertTrue(y.ranking.matches("0\\.\\d\\d%"));

        // Dates on the pages are written in the 年月日 form, so 20240229 reads 2024年02月29日.
        assertTrue(text(0, R.id.text1).contains("2024年02月29日"));
        assertTrue(text(1, R.id.text1).contains("7条心情日记") && text(1, R.id.text1).contains(y.ranking));
        assertTrue(text(1, R.id.text2).contains("2024年03月02日") && text(1, R.id.text2).contains("坚持了3天"));
        assertEquals("2次", text(2, R.id.layout2_count));
        // The keyword page shows yearEnd's oldKeyWord wrapped in 【】.
        assertEquals("【" + y.oldKeyWord + "】", text(3, R.id.text2));

        // The wish: typed, saved, the note is typed out and the back button shows.
        View wishPage = page(3).getView();
        ((TextView) wishPage.findViewById(R.id.edt)).setText("多写日记");
        wishPage.findViewById(R.id.edt_save).performClick();
        // The back button showing is waited on before the note is read, so note holds the text as
        // it stands when saving has ended.
        waitFor(() -> data.get().findViewById(R.id.back).getVisibility() == View.VISIBLE);
        String note = text(3, R.id.edt_note);
        assertEquals(View.VISIBLE, wishPage.findViewById(R.id.edt_note).getVisibility());
        // Destroyed here because open reassigns data, and close would only reach the new
        // controller.
        data.pause().stop().destroy();

        // Opened again, the cached summary is shown (a new diary changes nothing) with the wish.
        save(diary(20240322, 24));
        y = open(new Intent(App.getInstance(), YearEndDataActivity.class));
        assertEquals("7", y.diaryCount);
        TextView edt = page(3).getView().findViewById(R.id.edt);
        assertEquals("多写日记", edt.getText().toString());
        // Once the wish is saved, the field shows it but can no longer be edited.
        assertFalse(edt.isEnabled());
        assertEquals(note, text(3, R.id.edt_note));
    }

    @Test
    public void noDiaryShowsTheEmptyPage() throws Exception {
        // No diary is saved in this test, so the data activity opens on an empty store.
        open(new Intent(App.getInstance(), YearEndDataActivity.class));
        assertEquals(1, pager().getAdapter().getItemCount());
        assertTrue(page(0) instanceof YearEndData0);
        // With no diary there is no summary object at all, only the single empty page.
        assertNull(data.get().yearEnd);
    }

    /**
     * Builds and sets up the data activity for the intent, keeps its controller in data, and waits
     * until the pager has an adapter before returning yearEnd.
     */
    private YearEndDataActivity.YearEnd open(Intent intent) throws Exception {
        data = Robolectric.buildActivity(YearEndDataActivity.class, intent).setup();
        waitFor(() -> pager().getAdapter());
        return data.get().yearEnd;
    }

    private ViewPager2 pager() {
        return data.get().findViewById(R.id.year_end_viewpager);
    }

    /** The page at position, once the pager has created it. */
    private Fragment page(int position) throws Exception {
        // Jumping without smooth scroll lets the pager create the page at once; the wait below
        // also requires the view, since every helper reads views from it.
        pager().setCurrentItem(position, false);
        return waitFor(() -> {
            // ViewPager2's FragmentStateAdapter tags each page "f" plus its item id, which by
            // default is the position.
            Fragment f = data.get().getSupportFragmentManager().findFragmentByTag("f" + position);
            return f != null && f.getView() != null ? f : null;
        });
    }

    private String text(int position, int id) throws Exception {
        return ((TextView) page(position).getView().findViewById(id)).getText().toString();
    }

    /**
     * The id is the day as yyyyMMdd, and the created time is built from it: 20240229 becomes
     * "2024-02-29 08:00:00".
     */
    private static Diary diary(long id, int mood) {
        Diary d = new Diary(id, false);
        d.setMoodid(mood);
        String day = String.valueOf(id);
        d.setCreatedTime(day.substring(0, 4) + "-" + day.substring(4, 6) + "-" + day.substring(6) + " 08:00:00");
        return d;
    }

    private static void save(Diary... diaries) {
        try (Realm realm = Realm.getDefaultInstance()) {
            for (Diary d : diaries) {
                // Each diary is written in its own transaction; copyToRealmOrUpdate replaces any
                // stored diary with the same id.
                realm.executeTransaction(r -> r.copyToRealmOrUpdate(d));
            }
        }
    }

    /** Lets time pass (timers, animations, Realm and Glide work) until the value is there. */
    private static <T> T waitFor(Callable<T> value) throws Exception {
        return AppProcess.waitFor(200, 100, value);
    }
}
