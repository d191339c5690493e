package com.calremex.xqrj;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.tc.library.LibraryInit;
import com.tc.library.utils.SharedPreferencesUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import moodserver.MoodServer;

/** The start job: first run, privacy agreed, on to the main screen, the agreement saved. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {

    @Test
    public void firstStartAsksConsentThenOpensTheMainScreen() throws Exception {
        AppProcess.newProcess();
        assertFalse(LibraryInit.getInstance().getAppSetting().isUserAgreement());
        MoodServer server = new MoodServer(0, "0").useForApp();
        try {
            assertNotNull("MainActivity reached", AppStart.run());
            assertTrue(LibraryInit.getInstance().getAppSetting().isUserAgreement());
            assertTrue("saved", SharedPreferencesUtil.getAppSetting(RuntimeEnvironment.getApplication()).isUserAgreement());
        } finally {
            server.stop();
        }
    }
}
