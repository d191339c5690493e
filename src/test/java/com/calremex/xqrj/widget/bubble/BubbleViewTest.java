/*
 * Starts BubbleView's refresh twice and counts the new threads whose class is nested in
 * BubbleView, expecting one. The thread set taken before construction keeps threads that already
 * existed out of the count.
 */
package com.calremex.xqrj.widget.bubble;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Set;

/** The main screen's bubbles: one refresh thread however often they are started. */
@RunWith(RobolectricTestRunner.class)
public class BubbleViewTest {

    @Test
    public void aSecondStartLeavesOneRefreshThread() throws Exception {
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        BubbleView bubbles = new BubbleView(RuntimeEnvironment.getApplication());
        bubbles.startBubbleSync();
        bubbles.startBubbleSync();
        // The pause gives the started threads time to appear before they are counted, and
        // stopBubbleSync runs before the assertion so a failure does not leave them running.
        Thread.sleep(200);
        long running = Thread.getAllStackTraces().keySet().stream()
                .filter(t -> !before.contains(t) && t.getClass().getEnclosingClass() == BubbleView.class).count();
        bubbles.stopBubbleSync();
        assertEquals(1, running);
    }
}
