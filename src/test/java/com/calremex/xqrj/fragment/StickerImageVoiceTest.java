package com.calremex.xqrj.fragment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.view.Display;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.calremex.xqrj.App;
import com.calremex.xqrj.R;
import com.calremex.xqrj.activity.EditMoodActivity;
import com.calremex.xqrj.response.Diary;
import com.calremex.xqrj.response.EditMoodParameter;
import com.tc.library.LibraryInit;
import com.tc.library.utils.TimerUtil;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDisplay;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;

import moodserver.MoodServer;

@RunWith(RobolectricTestRunner.class)
public class StickerImageVoiceTest {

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
    public void newProcess() throws Exception {
        Field library = LibraryInit.class.getDeclaredField("libraryInit");
        library.setAccessible(true);
        library.set(null, null);
        LibraryInit.init(App.getInstance());
    }

    @Test
    public void explore() throws Exception {
        Diary diary = new Diary(TimerUtil.getYyyyMMddCurrentTime(), false);
        diary.setMoodid(24);
        EditMoodParameter p = new EditMoodParameter().setDiary(diary);
        p.setPageType(100);
        ActivityController<EditMoodActivity> c = Robolectric.buildActivity(EditMoodActivity.class,
                new Intent(App.getInstance(), EditMoodActivity.class).putExtra("intent_key_mood", p)).setup();
        EditMoodActivity editor = c.get();
        ShadowLooper.idleMainLooper();
        Rect r = new Rect();
        editor.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
        System.out.println("XX frame " + r + " softToolbar " + editor.findViewById(R.id.soft_toolbar).getVisibility());
        Display d = ShadowDisplay.getDefaultDisplay();
        shadowOf(d).setHeight(r.height() / 2);
        ((org.robolectric.shadows.ShadowViewRootImpl) org.robolectric.shadow.api.Shadow.extract(editor.getWindow().getDecorView().getViewRootImpl())).callDispatchResized();
        ShadowLooper.idleMainLooper();
        editor.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
        System.out.println("XX frame2 " + r + " softToolbar " + editor.findViewById(R.id.soft_toolbar).getVisibility());
    }
}
