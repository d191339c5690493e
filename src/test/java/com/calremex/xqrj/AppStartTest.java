/*
 * Robolectric tests of the app's start. Each test begins with AppProcess.newProcess, drives the
 * PrivacyDialogFragment shown by SplashActivity by clicking its buttons, and checks the
 * user-agreement flag in two places: LibraryInit's in-memory AppSetting and the copy read back
 * through SharedPreferencesUtil. Only the test that goes on to MainActivity starts a MoodServer,
 * and it stops it in a finally block so a failed assertion leaves no server running. The last test
 * compares the installed version name with a server version string.
 */
package com.calremex.xqrj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import androidx.fragment.app.Fragment;

import com.calremex.xqrj.activity.MainActivity;
import com.calremex.xqrj.activity.SplashActivity;
import com.tc.library.AppSetting;
import com.tc.library.LibraryInit;
import com.tc.library.R;
import com.tc.library.ui.widget.PrivacyDialogFragment;
import com.tc.library.utils.SharedPreferencesUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;
import java.util.stream.Collectors;

import moodserver.MoodServer;

/** The start: first run, privacy agreed or declined, on to the main screen, the update prompt. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {

    @Test
    public void firstStartAsksConsentThenOpensTheMainScreen() throws Exception {
        AppProcess.newProcess();
        // Precondition: the flag starts false, so a true value afterwards can only come from the
        // consent given during the run.
        assertFalse(LibraryInit.getInstance().getAppSetting().isUserAgreement());
        MoodServer server = new MoodServer(0, "0").useForApp();
        try {
            // AppStart.run gives a non-null result once MainActivity has been reached.
            assertNotNull("MainActivity reached", AppStart.run());
            assertTrue(LibraryInit.getInstance().getAppSetting().isUserAgreement());
            // Reading through SharedPreferencesUtil checks the stored setting, not only the
            // in-memory one checked just above.
            assertTrue("saved", SharedPreferencesUtil.getAppSetting(RuntimeEnvironment.getApplication()).isUserAgreement());
        } finally {
            server.stop();
        }
    }

    @Test
    public void decliningConsentSavesNothingAndLeaves() throws Exception {
        AppProcess.newProcess();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // get(0) throws if the splash showed no consent dialog; btn_cancel is the decline button.
        consentDialogs(splash).get(0).getView().findViewById(R.id.btn_cancel).performClick();
        assertFalse(LibraryInit.getInstance().getAppSetting().isUserAgreement());
        assertFalse(SharedPreferencesUtil.getAppSetting(splash).isUserAgreement());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void theConsentDialogRestoredWithTheSplashIsShownOnceAndAgreeingGoesOn() throws Exception {
        AppProcess.newProcess();
        // recreate after setup rebuilds the splash as on a configuration change, and the fragment
        // manager restores the open dialog. The count of one below therefore also checks that the
        // new splash adds no second dialog.
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup().recreate();
        List<Fragment> dialogs = consentDialogs(splash.get());
        assertEquals(1, dialogs.size());
        // btn_right agrees; the next activity started must then be MainActivity.
        dialogs.get(0).getView().findViewById(R.id.btn_right).performClick();
        AppProcess.next(MainActivity.class);
    }

    @Test
    public void aServerVersionIsNewerNumberByNumber() throws Exception {
        AppProcess.newProcess();
        Application app = RuntimeEnvironment.getApplication();
        // The installed version becomes "1.9" for the comparison below.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "1.9";
        AppSetting appSetting = LibraryInit.getInstance().getAppSetting();
        appSetting.setServerVersionCode("1.10");
        // Worked case: compared part by part, 10 is greater than 9, so "1.10" is newer than "1.9".
        // Read as one decimal number, 1.10 would be less than 1.9 and the assertion would fail.
        assertTrue(appSetting.hasNewVersion(app));
    }

    /**
     * Keeps only the PrivacyDialogFragment instances among the splash's fragments, giving an empty
     * list when none is shown.
     */
    private static List<Fragment> consentDialogs(SplashActivity splash) {
        return splash.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof PrivacyDialogFragment).collect(Collectors.toList());
    }
}
