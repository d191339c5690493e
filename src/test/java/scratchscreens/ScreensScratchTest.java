package scratchscreens;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.calremex.xqrj.R;
import com.calremex.xqrj.activity.*;
import com.calremex.xqrj.response.Diary;
import com.calremex.xqrj.response.EditMoodParameter;
import com.tc.library.LibraryInit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ScreensScratchTest {

    @Test
    public void preferenceAndReplace() {
        PreferenceActivity p = Robolectric.buildActivity(PreferenceActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(p.binding.itemCalremex);
        MoodReplaceActivity m = Robolectric.buildActivity(MoodReplaceActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(6, m.binding.mood0.getIndex());
    }

    @Test
    public void moreMoodStore() {
        Intent i = new Intent().putExtra(MoreMoodActivity.INTENT_KEY_PAGETITLERES, R.string.edit_mood_store);
        i.setClassName("com.calremex.xqrj", MoreMoodActivity.class.getName());
        MoreMoodActivity a = Robolectric.buildActivity(MoreMoodActivity.class, i).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        a.findViewById(android.R.id.content).measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        a.findViewById(android.R.id.content).layout(0, 0, 1080, 1920);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView grid = a.findViewById(R.id.recycler);
        assertNotNull(grid);
        int before = grid.getAdapter().getItemCount();
        View child = grid.getChildAt(0);
        assertNotNull(child);
        child.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(before - 1, grid.getAdapter().getItemCount());
        System.out.println("grid " + before + " -> " + grid.getAdapter().getItemCount() + " alpha " + child.getAlpha());
    }

    @Test
    public void yearEndReview() {
        YearEndReviewActivity a = Robolectric.buildActivity(YearEndReviewActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(a.findViewById(R.id.year_end_talkp));
    }

    @Test
    public void yearEndDataNoDiary() {
        YearEndDataActivity a = Robolectric.buildActivity(YearEndDataActivity.class).setup().get();
        for (int k = 0; k < 20; k++) { shadowOf(Looper.getMainLooper()).idle(); try { Thread.sleep(50);} catch (Exception e) {} }
        System.out.println("adapter " + a.binding.yearEndViewpager.getAdapter());
    }

    @Test
    public void richEditor() {
        Diary d = new Diary();
        d.setId(20240105L);
        d.setMoodid(2);
        d.setMoodTitle("开心");
        EditMoodParameter p = new EditMoodParameter().setDiary(d);
        p.setPageType(100);
        Intent i = new Intent();
        i.setClassName("com.calremex.xqrj", EditMoodActivityRich.class.getName());
        i.putExtra("intent_key_mood", p);
        EditMoodActivityRich a = Robolectric.buildActivity(EditMoodActivityRich.class, i).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        a.getRichEditor().setHtml("今天<b>很好</b>");
        a.getRichEditor().insertImage("http://x/a.png");
        assertEquals("今天<b>很好</b><img src=\"http://x/a.png\"><br>", a.getRichEditor().getHtml());
        assertEquals(View.VISIBLE, a.findViewById(R.id.layout_container).getVisibility());
    }

    private static void spin(int ms) {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try { Thread.sleep(20); } catch (Exception e) { }
        }
    }

    @Test
    public void yearEndFlow() {
        LibraryInit.getInstance().getAppSetting().allowAnnualFile = true;
        YearEndReviewActivity a = Robolectric.buildActivity(YearEndReviewActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(6));
        a.findViewById(R.id.fragment1root).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(a.findViewById(R.id.fragment_bg));
        spin(3000);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        Intent next = shadowOf(a).getNextStartedActivity();
        System.out.println("next " + next + " finishing " + a.isFinishing());
        assertNotNull(next);
    }

    @Test
    public void yearEndCached() {
        YearEndDataActivity.YearEnd y = new YearEndDataActivity.YearEnd();
        y.firstDiaryTime = "2024-01-05 10:00:00"; y.firstDiaryMood = 2; y.diaryCount = "3";
        y.consecutiveStart = 20240105; y.consecutiveEnd = 20240107; y.consecutiveCount = 3; y.ranking = "1.00%";
        y.oldKeyWord = "赤子之心"; y.likeMoodIcon1 = 2; y.likeMoodIcon1Times = 2; y.likeMoodIcon1Note = "n";
        com.tc.library.utils.SharedPreferencesUtil.save(org.robolectric.RuntimeEnvironment.getApplication(), y, "yearEnd", "yearEnd");
        YearEndDataActivity a = Robolectric.buildActivity(YearEndDataActivity.class).setup().get();
        View root = a.findViewById(android.R.id.content);
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        shadowOf(Looper.getMainLooper()).idle();
        android.widget.TextView t1 = a.findViewById(R.id.text1);
        System.out.println("text1 " + (t1 == null ? null : t1.getText()));
        a.binding.yearEndViewpager.setCurrentItem(3, false);
        shadowOf(Looper.getMainLooper()).idle();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        shadowOf(Looper.getMainLooper()).idle();
        android.widget.EditText edt = a.findViewById(R.id.edt);
        System.out.println("edt " + edt + " qr " + a.binding.qr.getVisibility());
        edt.setText("新年快乐");
        a.findViewById(R.id.edt_save).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(5));
        YearEndDataActivity.YearEnd saved = com.tc.library.utils.SharedPreferencesUtil.getData(a, "yearEnd", "yearEnd", YearEndDataActivity.YearEnd.class);
        assertEquals("新年快乐", saved.userWish);
        assertEquals(View.VISIBLE, a.binding.back.getVisibility());
    }

    @Test
    public void calremexFragments() {
        androidx.fragment.app.FragmentActivity a = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup().get();
        FragmentCalremexTopUi top = new FragmentCalremexTopUi();
        top.setArguments(FragmentCalremexTopUi.getInstance("开心", 20240105L, 2));
        FragmentCalremexBottomUi bottom = new FragmentCalremexBottomUi();
        bottom.setArguments(FragmentCalremexBottomUi.getInstance("内容", null, true));
        a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, top).add(android.R.id.content, bottom).commitNow();
        android.widget.TextView day = a.findViewById(R.id.ftv_day);
        android.widget.TextView week = a.findViewById(R.id.ftv_week);
        System.out.println("day " + day.getText() + " week " + week.getText() + " content " + bottom.getMoodContent());
        assertEquals("内容", bottom.getMoodContent());
    }
}
