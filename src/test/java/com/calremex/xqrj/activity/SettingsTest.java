/*
 * Robolectric tests that open each settings-related screen the way the app does, starting from
 * MainActivity's menu. They tap items and check the screens or intents that follow, the toasts,
 * the RxBus events and the values stored through SharedPreferencesUtil and LibraryInit's
 * AppSetting. Several tests call newProcess midway to show that a choice survives a restart. One
 * MoodServer serves the whole class and answers the login and VIP checks.
 */
package com.calremex.xqrj.activity;

import static com.calremex.xqrj.AppProcess.drainStarted;
import static com.calremex.xqrj.AppProcess.newProcess;
import static com.calremex.xqrj.AppProcess.next;
import static com.calremex.xqrj.AppProcess.open;
import static com.calremex.xqrj.AppProcess.openController;
import static com.calremex.xqrj.AppProcess.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.SeekBar;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.calremex.xqrj.AppProcess;
import com.calremex.xqrj.R;
import com.calremex.xqrj.response.EditMoodParameter;
import com.tc.library.AppSetting;
import com.tc.library.LibraryInit;
import com.tc.library.event.SettingChangedEvent;
import com.tc.library.ui.ActivityBgSetting;
import com.tc.library.ui.LoginActivity;
import com.tc.library.ui.PrivacyActivity;
import com.tc.library.ui.PsdActivity;
import com.tc.library.ui.SetFontStyleActivity;
import com.tc.library.utils.FontUtil;
import com.tc.library.utils.RxBus;
import com.tc.library.utils.SharedPreferencesUtil;
import com.tc.library.utils.TimerUtil;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import moodserver.MoodServer;

/** Settings, each screen opened the way the app opens it. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private static MoodServer server;
    private MainActivity main;

    @BeforeClass
    public static void startServer() throws Exception {
        // Shared by all tests in the class and stopped in stopServer.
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
    public void eachSettingsItemOpensItsScreen() throws Exception {
        ActivitySetting settings = settings();
        // The version label text is checked exactly.
        assertEquals("App版本 25.01", settings.binding.itemVersion.getText().toString());

        settings.binding.itemQr2.performClick();
        ActivityQA qa = open(ActivityQA.class);
        RecyclerView questions = qa.findViewById(com.tc.library.R.id.recycle);
        // The app's FAQ lists ten questions, and the one at position 2 opens a confirmation first.
        assertEquals(10, questions.getAdapter().getItemCount());
        // The sync question asks first; batch sync needs a login.
        questions.findViewHolderForAdapterPosition(2).itemView.performClick();
        // Commits the pending show transaction so the dialog can be found by its tag.
        qa.getSupportFragmentManager().executePendingTransactions();
        qa.getSupportFragmentManager().findFragmentByTag("CommonDialog").getView()
                .findViewById(com.tc.library.R.id.img_ok).performClick();
        // Confirming without a login only raises a toast.
        assertEquals("请先登录哦~", ShadowToast.getTextOfLatestToast());

        settings.binding.itemPrivacy.performClick();
        PrivacyActivity privacy = open(PrivacyActivity.class);
        // Two tabs, and the second page carries the privacy-policy title.
        assertEquals(2, privacy.binding.activityFileTabLayout.getTabCount());
        assertEquals(privacy.getString(com.tc.library.R.string.privacy_policy),
                privacy.binding.activityFileViewpager.getAdapter().getPageTitle(1));

        settings.binding.itemIcloud.performClick();
        // Cloud backup without a login toasts and opens nothing.
        assertEquals("请先登录哦~", ShadowToast.getTextOfLatestToast());
        settings.binding.itemPreference.performClick();
        // For these items, only the screen each one starts is checked.
        next(PreferenceActivity.class);
        settings.binding.itemSwitchLogin.performClick();
        next(LoginActivity.class);
        settings.binding.tvVip.performClick();
        next(VipActivity.class);
        settings.binding.togglePsd.performClick();
        // The password toggle passes psdType 1. The default of 0 means a missing extra fails the
        // assertion.
        assertEquals(1, next(PsdActivity.class).getIntExtra("psdType", 0));
    }

    @Test
    public void aConfirmDialogClosesWhenItsScreenIsRecreated() throws Exception {
        settings().binding.itemQr2.performClick();
        // openController returns the ActivityController so the screen can be recreated below.
        ActivityController<ActivityQA> qa = openController(ActivityQA.class);
        RecyclerView questions = qa.get().findViewById(com.tc.library.R.id.recycle);
        questions.findViewHolderForAdapterPosition(2).itemView.performClick();
        qa.get().getSupportFragmentManager().executePendingTransactions();
        assertNotNull(qa.get().getSupportFragmentManager().findFragmentByTag("CommonDialog"));
        // Its text and actions went with the old screen: it does not stay up empty, without its tick.
        qa.recreate().get().getSupportFragmentManager().executePendingTransactions();
        assertNull(qa.get().getSupportFragmentManager().findFragmentByTag("CommonDialog"));
    }

    @Test
    public void aLoggedInUserSeesMembershipAndStaysLoggedInWhileSwitchingIsClosed() throws Exception {
        AppSetting appSetting = LibraryInit.getInstance().getAppSetting();
        // A WeChat open id logs the user in, and markPaid makes the server report this user as
        // paid.
        appSetting.setUser_wechat_open_id("wx-settings");
        server.markPaid("wx-settings");
        ActivitySetting settings = settings();
        assertEquals("已登录", settings.binding.itemSwitchLogin.getText().toString());
        // UploadWorker may set vip first; the number shows only when the screen's own answer is drawn.
        waitFor(() -> settings.binding.vipNo.getText().toString().matches("No\\.\\d+"));
        assertTrue(appSetting.isVip());
        // The VIP flag is both in memory and in the saved settings.
        assertTrue(SharedPreferencesUtil.getAppSetting(settings).isVip());

        // While logged in, the switch-login item only toasts, and the login is kept.
        settings.binding.itemSwitchLogin.performClick();
        assertEquals("您已经登录了哦~", ShadowToast.getTextOfLatestToast());
        assertTrue(appSetting.isLogined());
    }

    @Test
    public void preferenceTogglesAreSavedAndAnnouncedAndItsItemsOpenTheirScreens() throws Exception {
        PreferenceActivity preferences = preferences();
        List<Integer> events = new ArrayList<>();
        // The subscription is bound to the preferences screen and records each announced type.
        RxBus.getInstance().toObservable(preferences, SettingChangedEvent.class).subscribe(e -> events.add(e.type));
        preferences.binding.toggleEmptyMood.performClick();
        preferences.binding.toggleNotification.performClick();
        preferences.binding.toggleRecommendation.performClick();
        preferences.binding.toggleShake.performClick();
        // Four toggles give only two events, 2 and 7. The other two toggles are saved without an
        // announcement.
        assertEquals(Arrays.asList(2, 7), events);
        AppSetting saved = SharedPreferencesUtil.getAppSetting(preferences);
        // Reading back what was persisted, rather than in-memory state, shows that each toggle
        // saved.
        assertFalse(saved.needEmptyMood);
        assertTrue(saved.needNotification);
        assertFalse(saved.needMoodRecommendation);
        // The bubble switch shows on holidays only.
        assertEquals(TimerUtil.isHoliday() ? View.VISIBLE : View.GONE, preferences.binding.toggleBubble.getVisibility());

        preferences.binding.itemCalremex.performClick();
        next(MoodReplaceActivity.class);
        preferences.binding.itemCalremexStore.performClick();
        // The store is opened with the edit_mood_store title resource.
        assertEquals(R.string.edit_mood_store, next(MoreMoodActivity.class).getIntExtra(MoreMoodActivity.INTENT_KEY_PAGETITLERES, 0));
        preferences.binding.itemAppBg.performClick();
        next(ActivityBgSetting.class);
        preferences.binding.itemFontStyle.performClick();
        next(SetFontStyleActivity.class);
    }

    @Test
    public void aReplacedMoodShowsOnTheTurntableAndStays() throws Exception {
        preferences().binding.itemCalremex.performClick();
        MoodReplaceActivity replace = open(MoodReplaceActivity.class);
        replace.binding.mood0.performClick();
        MoreMoodActivity picker = open(MoreMoodActivity.class);
        // The first page's tenth mood is 12; the first circle stands for slot 6.
        RecyclerView moods = page(picker, 0);
        moods.scrollToPosition(9);
        waitFor(() -> moods.findViewHolderForAdapterPosition(9)).itemView.performClick();
        // Picking a mood finishes the picker straight away, and the nav-right button on the
        // replace screen saves.
        assertTrue(picker.isFinishing());
        replace.findViewById(com.tc.library.R.id.llloginsdk_nav_right).performClick();
        // The default-mood array now holds 12 at slot 6.
        assertEquals(12, LibraryInit.getInstance().getAppSetting().getDefaultMoodId()[6]);

        // Child 0 is tapped to open the turntable. Mood children start at index 1, so slot 6 is
        // child 7.
        main.binding.turntableView.getChildAt(0).performClick();
        main.binding.turntableView.getChildAt(1 + 6).performClick();
        EditMoodParameter add = next(EditMoodActivity.class).getParcelableExtra("intent_key_mood");
        assertEquals(12, add.getDiary().getMoodid());

        // Reloading the process shows that the slot came from storage.
        newProcess();
        assertEquals(12, LibraryInit.getInstance().getAppSetting().getDefaultMoodId()[6]);
    }

    @Test
    public void aHiddenMoodLeavesTheWarehouseUntilRestoredAndLaterPagesNeedVip() throws Exception {
        PreferenceActivity preferences = preferences();
        preferences.binding.itemCalremexStore.performClick();
        MoreMoodActivity store = open(MoreMoodActivity.class);
        RecyclerView grid = page(store, 0);
        // Tapping the first mood hides it: the grid drops from 12 to 11 and the hidden strip gains
        // one item.
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(11, grid.getAdapter().getItemCount());
        assertEquals(1, hiddenStrip(grid).getAdapter().getItemCount());
        store.findViewById(com.tc.library.R.id.llloginsdk_nav_right).performClick();
        // Hidden ids are stored per page, and page 0 holds [24].
        assertEquals(Arrays.asList(24), SharedPreferencesUtil.getSettingRarelyUsed(store).getHideIcon().get(0));
        // The warehouse opened from the turntable leaves the hidden mood out.
        assertFalse(warehouseFirstPage().contains(24));

        preferences.binding.itemCalremexStore.performClick();
        store = open(MoreMoodActivity.class);
        RecyclerView hidden = hiddenStrip(page(store, 0));
        assertEquals(1, hidden.getAdapter().getItemCount());
        hidden.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Tapping it in the strip restores it, and the grid is back to 12.
        assertEquals(12, page(store, 0).getAdapter().getItemCount());

        // Pages 0 and 1 are free; from page 2 on a tap asks for VIP and hides nothing.
        store.binding.viewpager.setCurrentItem(2, false);
        RecyclerView locked = page(store, 2);
        // A VIP button sits in the same parent as a locked page's grid.
        assertEquals(View.VISIBLE, ((View) locked.getParent()).findViewById(R.id.need_vip_ui_btn).getVisibility());
        locked.findViewHolderForAdapterPosition(0).itemView.performClick();
        next(VipActivity.class);
        // The tap starts VipActivity and leaves the 19 moods in place.
        assertEquals(19, locked.getAdapter().getItemCount());
        store.findViewById(com.tc.library.R.id.llloginsdk_nav_right).performClick();
        // Saving after the restore leaves page 0's hidden list empty.
        assertTrue(SharedPreferencesUtil.getSettingRarelyUsed(store).getHideIcon().get(0).isEmpty());
        assertTrue(warehouseFirstPage().contains(24));
    }

    @Test
    public void aChosenSkinRepaintsTheMainScreenAndStays() throws Exception {
        preferences().binding.itemAppBg.performClick();
        ActivityBgSetting skins = open(ActivityBgSetting.class);
        // Item 5's image is tapped, and the already-open main screen is repainted with
        // skin_color_2 at once.
        skins.binding.recycle.findViewHolderForAdapterPosition(5).itemView.findViewById(com.tc.library.R.id.img_item).performClick();
        int colour = ContextCompat.getColor(skins, com.tc.library.R.color.skin_color_2);
        assertEquals(colour, ((ColorDrawable) main.binding.moodRootFrame.getBackground()).getColor());

        newProcess();
        // The skin index is read back from storage as 5.
        assertEquals(5, LibraryInit.getInstance().getAppSetting().getSkinType());
        startApp();
        assertEquals(colour, ((ColorDrawable) main.binding.moodRootFrame.getBackground()).getColor());
        // Skins outside 0-14 fall back to the first picture.
        AppSetting appSetting = LibraryInit.getInstance().getAppSetting();
        // Indexes 15 and -1 resolve to the same drawable state as skin 0.
        assertSame(appSetting.getSkin(main, 0).getConstantState(), appSetting.getSkin(main, 15).getConstantState());
        assertSame(appSetting.getSkin(main, 0).getConstantState(), appSetting.getSkin(main, -1).getConstantState());
    }

    @Test
    public void aChosenFontAndTextSizeApplyToOpenScreensAndStay() throws Exception {
        ActivitySetting settings = settings();
        settings.binding.itemPreference.performClick();
        open(PreferenceActivity.class).binding.itemFontStyle.performClick();
        ActivityController<SetFontStyleActivity> font = openController(SetFontStyleActivity.class);
        // The default checked style is rb_hk_black.
        assertEquals(com.tc.library.R.id.rb_hk_black, font.get().binding.radio.getCheckedRadioButtonId());
        font.get().binding.radio.check(com.tc.library.R.id.rb_loving_heart);
        SeekBar size = font.get().binding.seekBar;
        size.setProgress(8);
        // setProgress does not call onStopTrackingTouch, so the listener is invoked by hand to
        // apply the size.
        shadowOf(size).getOnSeekBarChangeListener().onStopTrackingTouch(size);
        // While the font screen is in front, the settings screen keeps its old typeface. It
        // changes only once the font screen is paused and stopped.
        assertNotEquals(FontUtil.getTypeface(settings), settings.binding.itemVersion.getTypeface());
        font.pause().stop();
        assertSame(FontUtil.getTypeface(settings), settings.binding.itemVersion.getTypeface());

        newProcess();
        AppSetting appSetting = LibraryInit.getInstance().getAppSetting();
        assertEquals(FontUtil.USER_FONT_STYLE_LOVING_HEART, appSetting.fontStyle);
        // A seek-bar progress of 8 was stored as a text size of 16.
        assertEquals(16f, appSetting.userTextSize, 0f);
    }

    @Test
    public void theLibraryFaqOpensByIntentAndListsItsQuestions() throws Exception {
        startApp();
        main.startActivity(new Intent(main, com.tc.library.ui.ActivityQA.class));
        com.tc.library.ui.ActivityQA qa = open(com.tc.library.ui.ActivityQA.class);
        // The library's own FAQ lists 8 questions, against the app's 10.
        assertEquals(8, qa.binding.recycle.getAdapter().getItemCount());
    }

    private void startApp() throws Exception {
        AppProcess.splash();
        main = open(MainActivity.class);
        // Unlike the other test class, this does not wait for a month grid.
        drainStarted();
    }

    private ActivitySetting settings() throws Exception {
        startApp();
        main.binding.icMenuSetting.performClick();
        return open(ActivitySetting.class);
    }

    private PreferenceActivity preferences() throws Exception {
        settings().binding.itemPreference.performClick();
        return open(PreferenceActivity.class);
    }

    /** The warehouse's first page, opened from the turntable's "more". */
    private List<Integer> warehouseFirstPage() throws Exception {
        main.binding.turntableView.getChildAt(0).performClick();
        // The turntable's last child is the "more" entry that opens the warehouse.
        main.binding.turntableView.getChildAt(main.binding.turntableView.getChildCount() - 1).performClick();
        return ((com.calremex.xqrj.adapter.SelectMoodAdapter) page(open(MoreMoodActivity.class), 0).getAdapter()).getData();
    }

    /** The strip of hidden moods under a store page's grid (inflated from its stub). */
    private static RecyclerView hiddenStrip(RecyclerView grid) {
        // Child 1 of the grid's parent is the strip inflated from the stub.
        return (RecyclerView) ((android.view.ViewGroup) grid.getParent()).getChildAt(1);
    }

    private static RecyclerView page(MoreMoodActivity activity, int position) throws Exception {
        return waitFor(() -> {
            // Pages are looked up by ViewPager2's "f" plus id tag, and waitFor polls until the
            // page's view exists.
            androidx.fragment.app.Fragment page = activity.getSupportFragmentManager().findFragmentByTag("f" + position);
            return page == null || page.getView() == null ? null : page.getView().findViewById(R.id.recycler);
        });
    }
}
