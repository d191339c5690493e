/*
 * Checks that an RxBus subscription tied to an activity gets only events of the asked type. It
 * keeps getting them while the activity is paused and stopped, including one sent from another
 * thread, and gets nothing once the activity is destroyed.
 */
package com.tc.library.utils;

import static org.junit.Assert.assertEquals;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RxBusTest {

    @Test
    public void deliversByTypeWhileCoveredAndStopsAtDestroy() throws Exception {
        ActivityController<AppCompatActivity> screen = Robolectric.buildActivity(AppCompatActivity.class).setup();
        List<String> got = new ArrayList<>();
        RxBus.getInstance().toObservable(screen.get(), String.class).subscribe(got::add);

        RxBus.getInstance().send("shown");
        // An Integer, so the String-typed stream drops it.
        RxBus.getInstance().send(42);
        screen.pause().stop();
        Thread sender = new Thread(() -> RxBus.getInstance().send("covered"));
        sender.start();
        // Joining makes the send finish while the screen is stopped, before destroy runs.
        sender.join();
        screen.destroy();
        RxBus.getInstance().send("gone");

        assertEquals(List.of("shown", "covered"), got);
    }
}
