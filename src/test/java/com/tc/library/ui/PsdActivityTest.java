/*
 * Tests the password screen in its three modes, read from the psdType extra, and the check the
 * start opens when a password exists. Each test runs in a fresh process from newProcess and ends
 * with AppProcess.end. Screens are reached through AppProcess's splash, open and next, and digits
 * are entered by clicking the keypad views of the activity's binding. The stored password is
 * checked both in the in-memory AppSetting and in the copy that SharedPreferencesUtil loads.
 */
package com.tc.library.ui;

import static com.calremex.xqrj.AppProcess.drainStarted;
import static com.calremex.xqrj.AppProcess.newProcess;
import static com.calremex.xqrj.AppProcess.next;
import static com.calremex.xqrj.AppProcess.open;
import static com.calremex.xqrj.AppProcess.splash;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.calremex.xqrj.AppProcess;
import com.calremex.xqrj.activity.ActivitySetting;
import com.calremex.xqrj.activity.MainActivity;
import com.tc.library.LibraryInit;
import com.tc.library.databinding.ActivityPsdBinding;
import com.tc.library.utils.SharedPreferencesUtil;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import moodserver.MoodServer;

/** Password lock (and the start's password gate): set (type 1), check (2), remove (3). */
@RunWith(RobolectricTestRunner.class)
public class PsdActivityTest {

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
    public void start() throws Exception {
        newProcess();
    }

    @After
    public void end() {
        AppProcess.end();
    }

    @Test
    public void aPasswordSetInSettingsIsAskedOnTheNextStartAndAWrongOneIsRefused() throws Exception {
        splash();
        ActivitySetting settings = settingsOf(open(MainActivity.class));
        // With no password, the toggle opens the screen in set mode.
        settings.binding.togglePsd.performClick();
        PsdActivity psd = open(PsdActivity.class);
        // Four digits complete an entry, and the prompt then asks for the same digits again.
        type(psd, "1234");
        assertEquals("请再次输入新密码", psd.binding.tv.getText().toString());
        // A second entry that differs starts over.
        type(psd, "4321");
        assertEquals("请输入新密码", psd.binding.tv.getText().toString());
        // The first indicator is no longer selected, so the digits typed so far were dropped.
        assertFalse(psd.binding.imgPsd0.isSelected());
        // Eight digits make two entries: the first four bring back the repeat prompt, and the
        // second four match and finish.
        type(psd, "12341234");
        assertTrue(psd.isFinishing());
        assertEquals("1234", SharedPreferencesUtil.getAppSetting(psd).userPsd);
        assertTrue(settings.binding.togglePsd.isChecked());
        // Setting it does not ask for it again at once.
        assertFalse(drainStarted().contains(PsdActivity.class.getName()));

        // The new process reads the saved password, so the start opens the check.
        newProcess();
        splash();
        PsdActivity gate = gate();
        type(gate, "0000");
        // A wrong code keeps the screen open and clears the indicators.
        assertFalse(gate.isFinishing());
        assertFalse(gate.binding.imgPsd0.isSelected());
        type(gate, "1234");
        assertTrue(gate.isFinishing());
        open(MainActivity.class);
        // Back from the background it is asked again.
        AppProcess.backgroundAndBack();
        assertEquals(2, next(PsdActivity.class).getIntExtra("psdType", 0));
    }

    @Test
    public void removingThePasswordChecksItAndClosingKeepsIt() throws Exception {
        // Setting userPsd directly gives the start a password to check without going through set
        // mode.
        LibraryInit.getInstance().getAppSetting().userPsd = "2580";
        splash();
        type(gate(), "2580");
        ActivitySetting settings = settingsOf(open(MainActivity.class));
        assertTrue(settings.binding.togglePsd.isChecked());

        settings.binding.togglePsd.performClick();
        PsdActivity psd = open(PsdActivity.class);
        // With a password set, the toggle opens remove mode.
        assertEquals(3, psd.getIntent().getIntExtra("psdType", 0));
        // Closing without typing leaves both the toggle and the password as they were.
        psd.binding.imgClose.performClick();
        assertTrue(settings.binding.togglePsd.isChecked());
        assertTrue(LibraryInit.getInstance().getAppSetting().havePsd());

        settings.binding.togglePsd.performClick();
        psd = open(PsdActivity.class);
        // A wrong code is refused; the right one removes the password from the toggle and from
        // preferences.
        type(psd, "1111");
        assertFalse(psd.isFinishing());
        type(psd, "2580");
        assertTrue(psd.isFinishing());
        assertFalse(settings.binding.togglePsd.isChecked());
        assertFalse(SharedPreferencesUtil.getAppSetting(psd).havePsd());
    }

    /** The check (type 2) that the start opens, after the splash's minimum time. */
    private static PsdActivity gate() throws Exception {
        PsdActivity gate = open(PsdActivity.class);
        assertEquals(2, gate.getIntent().getIntExtra("psdType", 0));
        // The check has no close button, so it cannot be left without the code.
        assertEquals(View.GONE, gate.binding.imgClose.getVisibility());
        return gate;
    }

    private static ActivitySetting settingsOf(MainActivity main) throws Exception {
        main.binding.icMenuSetting.performClick();
        return open(ActivitySetting.class);
    }

    private static void type(PsdActivity psd, String digits) {
        ActivityPsdBinding keys = psd.binding;
        // Index i of pad is the key for digit i, so c - '0' picks that key and only digits may be
        // passed.
        View[] pad = {keys.psdKeyZero, keys.psdKey1, keys.psdKey2, keys.psdKey3, keys.psdKey4,
                keys.psdKey5, keys.psdKey6, keys.psdKey7, keys.psdKey8, keys.psdKey9};
        for (char c : digits.toCharArray()) {
            pad[c - '0'].performClick();
        }
    }
}
