package com.calremex.xqrj;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.calremex.xqrj.activity.MainActivity;
import com.calremex.xqrj.activity.SplashActivity;
import com.tc.library.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

import moodserver.MoodServer;

/**
 * The app's start, as a device would run it (README: mvn -q test -Dtest=AppStart): the server
 * stand-in on a free local port, App from the manifest, the launcher activity, the first-run
 * privacy dialog agreed to, then MainActivity. Prints each screen reached and writes a screenshot
 * of it to target/screens. Not one of the suite's tests (its name matches no test pattern).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        MoodServer server = new MoodServer(0, "0").useForApp();
        try {
            run();
        } finally {
            server.stop();
        }
    }

    /** Runs the start and returns the main screen; the start test goes through here too. */
    static MainActivity run() throws Exception {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        reached(splash.get());
        DialogFragment privacy = (DialogFragment) splash.get().getSupportFragmentManager()
                .findFragmentByTag("PrivacyDialogFragment");
        if (privacy != null) {
            screenshot(privacy.getDialog() != null ? privacy.getDialog().getWindow().getDecorView() : privacy.getView(), "privacy");
            View agree = privacy.getView().findViewById(R.id.btn_right);
            // A user taps only what the screen shows: on a small screen the text scrolls instead.
            if (!agree.getGlobalVisibleRect(new Rect())) {
                return null;
            }
            System.out.println("screen: privacy dialog, agreed");
            agree.performClick();
        }
        Intent next = null;
        for (int i = 0; i < 50 && next == null; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
            next = shadowOf(splash.get()).getNextStartedActivity();
        }
        if (next == null || !MainActivity.class.getName().equals(next.getComponent().getClassName())) {
            return null;
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        ShadowLooper.idleMainLooper();
        reached(main);
        return main;
    }

    private static void reached(Activity activity) throws Exception {
        System.out.println("screen: " + activity.getClass().getSimpleName());
        screenshot(activity.getWindow().getDecorView(), activity.getClass().getSimpleName());
    }

    static void screenshot(View view, String name) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
