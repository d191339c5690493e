package com.calremex.xqrj;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.startup.AppInitializer;
import androidx.startup.InitializationProvider;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.constraints.trackers.Trackers;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import com.calremex.xqrj.activity.SplashActivity;
import com.calremex.xqrj.worker.UploadWorker;
import com.tc.library.LibraryInit;
import com.tc.library.utils.RxBus;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.TimeUnit;

/** Test support: the app as one process per test, and the screens it starts. */
public final class AppProcess {

    private static final List<ActivityController<?>> started = new ArrayList<>();

    /**
     * LibraryInit and the process lifecycle outlive each test's App in this JVM: set them up again
     * as a new process does (the manifest's startup provider attaches ProcessLifecycleOwner).
     */
    public static void newProcess() throws Exception {
        end();
        drainStarted();
        set(LibraryInit.class, null, "libraryInit", null);
        LibraryInit.init(App.getInstance());
        set(RxBus.class, null, "instance", null);
        Field busy = UploadWorker.class.getDeclaredField("syncServer");
        busy.setAccessible(true);
        ((AtomicBoolean) busy.get(null)).set(false);
        // WorkManager runs work only in the app's main process (unnamed in Robolectric) and on a
        // validated network (Robolectric's is not); its instance and trackers outlive each App.
        App app = App.getInstance();
        ShadowApplication.setProcessName(app.getApplicationInfo().processName);
        ConnectivityManager network = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities capabilities = network.getNetworkCapabilities(network.getActiveNetwork());
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(network).setNetworkCapabilities(network.getActiveNetwork(), capabilities);
        Trackers.setInstance(null);
        WorkManagerImpl.setDelegate(new WorkManagerImpl(app, app.getWorkManagerConfiguration(),
                new WorkManagerTaskExecutor(app.getWorkManagerConfiguration().getTaskExecutor())));
        Object owner = ProcessLifecycleOwner.get();
        set(owner.getClass(), owner, "registry", new LifecycleRegistry((ProcessLifecycleOwner) owner));
        set(owner.getClass(), owner, "startedCounter", 0);
        set(owner.getClass(), owner, "resumedCounter", 0);
        set(owner.getClass(), owner, "pauseSent", true);
        set(owner.getClass(), owner, "stopSent", true);
        set(AppInitializer.class, null, "sInstance", null);
        Robolectric.setupContentProvider(InitializationProvider.class);
    }

    /** Ends the screens of this process, so none of them hears the next test's events. */
    public static void end() {
        for (ActivityController<?> controller : started) {
            controller.pause().stop().destroy();
        }
        started.clear();
    }

    /** Every screen stops (a finished one goes) and, after ProcessLifecycleOwner's delay, comes back. */
    public static void backgroundAndBack() {
        for (Iterator<ActivityController<?>> i = started.iterator(); i.hasNext(); ) {
            ActivityController<?> controller = i.next().pause().stop();
            if (controller.get().isFinishing()) {
                controller.destroy();
                i.remove();
            }
        }
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        for (ActivityController<?> controller : started) {
            controller.start().resume();
        }
    }

    /** The launcher screen; the privacy consent is given when asked. */
    public static SplashActivity splash() {
        SplashActivity splash = track(Robolectric.buildActivity(SplashActivity.class).setup()).get();
        DialogFragment privacy = (DialogFragment) splash.getSupportFragmentManager().findFragmentByTag("PrivacyDialogFragment");
        if (privacy != null) {
            privacy.getView().findViewById(com.tc.library.R.id.btn_right).performClick();
        }
        return splash;
    }

    /** The next screen started (waiting for it), which must be of the given class. */
    public static Intent next(Class<? extends Activity> screen) throws Exception {
        Intent intent = waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Opens the next screen started, which must be of the given class. */
    public static <T extends Activity> T open(Class<T> screen) throws Exception {
        return openController(screen).get();
    }

    public static <T extends Activity> ActivityController<T> openController(Class<T> screen) throws Exception {
        ActivityController<T> controller = track(Robolectric.buildActivity(screen, next(screen)).setup());
        ShadowLooper.idleMainLooper();
        return controller;
    }

    /** Takes every start not yet looked at; returns the class names of the screens started. */
    public static List<String> drainStarted() {
        List<String> screens = new ArrayList<>();
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            screens.add(i.getComponent() == null ? i.getAction() : i.getComponent().getClassName());
        }
        return screens;
    }

    /** Idles the main looper until the value is there (Realm, timers and the server work off it). */
    public static <T> T waitFor(Callable<T> value) throws Exception {
        return waitFor(100, 0, value);
    }

    /**
     * Tries the value up to the given times, 50 ms of real time apart; each try first idles the main
     * looper, moving its clock on by clockStepMs where that is not 0 (animations, timers).
     */
    public static <T> T waitFor(int tries, long clockStepMs, Callable<T> value) throws Exception {
        for (int i = 0; i < tries; i++) {
            if (clockStepMs > 0) {
                ShadowLooper.idleMainLooper(clockStepMs, TimeUnit.MILLISECONDS);
            } else {
                ShadowLooper.idleMainLooper();
            }
            T t = value.call();
            if (t != null && !Boolean.FALSE.equals(t)) {
                return t;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("timed out");
    }

    private static <T extends Activity> ActivityController<T> track(ActivityController<T> controller) {
        started.add(controller);
        return controller;
    }

    private static void set(Class<?> type, Object target, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(target, value);
    }
}
