/*
 * Checks which days MoodResponse.getShowingData returns for a month. The showing helper sets the
 * needEmptyMood switch, builds a response for a year and month, hands it the diaries and returns
 * the list it shows. The switch lives in the AppSetting of the LibraryInit singleton and outlives
 * each test, so restoreDefault sets it back to true after every one.
 */
package com.calremex.xqrj.response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.tc.library.LibraryInit;
import com.tc.library.utils.TimerUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

/** The days a month page shows: with "empty mood" on, a placeholder for each day without a diary. */
@RunWith(RobolectricTestRunner.class)
public class MoodResponseTest {

    @After
    public void restoreDefault() {
        LibraryInit.getInstance().getAppSetting().needEmptyMood = true;
    }

    /**
     * Diaries come in as varargs, so a call with none, as for April 2021, gives an empty origin
     * list.
     */
    private static List<Diary> showing(boolean emptyMood, int year, int month, Diary... diaries) {
        LibraryInit.getInstance().getAppSetting().needEmptyMood = emptyMood;
        MoodResponse response = new MoodResponse(year, month);
        response.setOriginDiary(Arrays.asList(diaries));
        return response.getShowingData();
    }

    /**
     * Ids use the yyyyMMdd form the expected placeholder ids follow, so 20200203 is the third day
     * of February 2020.
     */
    private static Diary diary(long id, int mood) {
        Diary d = new Diary(id, false);
        d.setMoodid(mood);
        return d;
    }

    @Test
    public void aPastMonthGetsAPlaceholderForEveryDayWithoutADiary() {
        Diary third = diary(20200203, 24);
        Diary sixth = diary(20200206, 25);
        List<Diary> days = showing(true, 2020, 2, third, sixth);
        // February 2020 has 29 days, and index i holds day i+1, so the two diaries land at indices
        // 2 and 5 and every other index holds a placeholder.
        assertEquals(29, days.size());
        for (int i = 0; i < days.size(); i++) {
            assertEquals(20200201 + i, days.get(i).getId());
            assertEquals(i != 2 && i != 5, days.get(i).isEmptyMood());
        }
        assertSame(third, days.get(2));
        assertSame(sixth, days.get(5));
        assertEquals(-1, days.get(0).getMoodid());
        // A month with no diaries still fills every day, so April 2021 gives 30.
        assertEquals(30, showing(true, 2021, 4).size());
    }

    @Test
    public void theCurrentMonthStopsAtToday() {
        long today = TimerUtil.getYyyyMMddCurrentTime();
        // For a yyyyMMdd value v, v / 10000 is the year and v / 100 % 100 is the month; v % 100,
        // the day of the month, is the expected length because the list stops at today.
        List<Diary> days = showing(true, (int) (today / 10000), (int) (today / 100 % 100));
        assertEquals(today % 100, days.size());
        assertEquals(today, days.get(days.size() - 1).getId());
        assertTrue(days.get(0).isEmptyMood());
    }

    @Test
    public void withoutEmptyMoodOnlyTheDiariesShow() {
        List<Diary> days = showing(false, 2020, 2, diary(20200203, 24), diary(20200206, 25));
        // With the switch off, no placeholders are added, so only the two diaries come back.
        assertEquals(2, days.size());
        assertFalse(days.get(0).isEmptyMood());
    }
}
