/*
 * Exercises the diary editor's sticker, image and voice tools and the full-size image screen under
 * Robolectric with native graphics. A MoodServer is started once for the class and set up for the
 * app through useForApp, then stopped after all tests. Each test opens EditMoodActivity through
 * open, which fills the controller and editor fields that the other helpers read. Tool panels are
 * reached through openPanel, which makes the window shrink and grow as the keyboard shows and
 * hides. Stickers are read back by parsing the edit text's ticker JSON, while touch feeds motion
 * events and frame draws the view.
 */
package com.calremex.xqrj.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.recyclerview.widget.RecyclerView;

import com.calremex.xqrj.AppProcess;
import com.calremex.xqrj.App;
import com.calremex.xqrj.R;
import com.calremex.xqrj.activity.BigImgActivity;
import com.calremex.xqrj.activity.EditMoodActivity;
import com.calremex.xqrj.activity.VipActivity;
import com.calremex.xqrj.adapter.span.ImageClickSpan;
import com.calremex.xqrj.response.Diary;
import com.calremex.xqrj.response.EditMoodParameter;
import com.calremex.xqrj.sticker.StickerItem.StickerJson;
import com.calremex.xqrj.widget.CalremexEditText;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.reflect.TypeToken;
import com.tc.library.LibraryInit;
import com.tc.library.utils.GsonUtils;
import com.tc.library.utils.TimerUtil;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDisplay;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowViewRootImpl;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import io.realm.Realm;
import moodserver.MoodServer;

/** Stickers, image, voice and the full-size image in the editor. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StickerImageVoiceTest {

    /**
     * Today's date from TimerUtil, used as the id of every diary these tests create; being static
     * final it is read once per class load.
     */
    private static final long TODAY = TimerUtil.getYyyyMMddCurrentTime();
    private static MoodServer server;
    /**
     * Replaced on every open, so pause, stop and the lifecycle calls act on the editor opened
     * last.
     */
    private ActivityController<EditMoodActivity> controller;
    private EditMoodActivity editor;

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
        AppProcess.newProcess();
    }

    @Test
    public void aFreeStickerIsAddedMovedSavedAndShownAgain() throws Exception {
        // A fresh diary with today's id, empty apart from what the tools add.
        open(100, new Diary(TODAY, false));
        FragmentStick stick = openPanel(R.id.img_text_face, FragmentStick.class);
        RecyclerView list = await(() -> stick.getView().findViewById(R.id.recycle));
        // The first item's holder must exist before it is clicked; waiting on the list alone could
        // find it empty.
        await(() -> list.findViewHolderForAdapterPosition(0));
        assertEquals(8, ((TabLayout) stick.getView().findViewById(R.id.tab_layout)).getTabCount());
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Tapping the first item adds one sticker; the wait ends when the parsed JSON holds
        // exactly one entry.
        StickerJson added = await(() -> stickers().size() == 1 ? stickers().get(0) : null);

        // Drag it by 40, 60 from its centre; the next frame records where it went.
        CalremexEditText text = editor.getCalremexEditText();
        // The drag starts at the sticker's start point, so the sticker itself is hit; half a pixel
        // of slack below allows for float rounding.
        touch(text, MotionEvent.ACTION_DOWN, added.getStartPoint().x, added.getStartPoint().y);
        touch(text, MotionEvent.ACTION_MOVE, added.getStartPoint().x + 40, added.getStartPoint().y + 60);
        touch(text, MotionEvent.ACTION_UP, added.getStartPoint().x + 40, added.getStartPoint().y + 60);
        frame(text);
        assertEquals(40, stickers().get(0).getMoveX(), 0.5);
        assertEquals(60, stickers().get(0).getMoveY(), 0.5);

        // The right-hand button of the navigation bar saves the diary; the wait then polls Realm
        // until a row with today's id exists.
        editor.findViewById(com.tc.library.R.id.llloginsdk_nav_right).performClick();
        Diary saved = await(() -> {
            try (Realm realm = Realm.getDefaultInstance()) {
                // copyFromRealm detaches the result, so it can still be read after the try block
                // closes the instance.
                List<Diary> d = realm.copyFromRealm(realm.where(Diary.class).equalTo("id", TODAY).findAll());
                return d.isEmpty() ? null : d.get(0);
            }
        });
        // What was stored is exactly the JSON the edit text held at save time.
        assertEquals(text.getTickerJson(), saved.getTickers());

        // Reopening the stored diary must restore the same sticker, by resource name and by its
        // 40, 60 offset.
        open(200, saved);
        StickerJson shown = await(() -> stickers().size() == 1 ? stickers().get(0) : null);
        assertEquals("sticker_mood_01", shown.getTickerResName());
        assertEquals(40, shown.getMoveX(), 0.5);
        assertEquals(60, shown.getMoveY(), 0.5);
    }

    @Test
    public void stickersStopAtFifteenAndTheTopOnesButtonsLowerAndDeleteIt() throws Exception {
        open(100, new Diary(TODAY, false));
        CalremexEditText text = editor.getCalremexEditText();
        text.setIsOperation(true);
        // Sixteen adds, cycling names: i = 1 gives sticker_mood_02, i = 5 gives sticker_mood_01;
        // the sixteenth must leave the count at 15 and raise a toast.
        for (int i = 1; i <= 16; i++) {
            text.addBitImage("sticker_mood_0" + (1 + i % 5), null);
            // Copied into a final local so the lambda below can read it.
            int expected = Math.min(i, 15);
            await(() -> stickers().size() == expected);
        }
        assertEquals("贴纸不能超过15张哦~", ShadowToast.getTextOfLatestToast());

        // All sit at the same place; the last added is on top and takes the tap on its buttons.
        frame(text);
        // Index 14 is the fifteenth and last sticker added.
        StickerJson top = stickers().get(14);
        float x = top.getStartPoint().x, y = top.getStartPoint().y;
        // Half of savedRootViewPercent times the view width, plus 25: with 0.3 and a width of 1000
        // that is 150 + 25 = 175 pixels out from the start point on each axis.
        float corner = top.getSavedRootViewPercent() * text.getWidth() / 2 + 25;
        // The lower-left corner is the button that changes the uplevel flags: afterwards the top
        // sticker is no longer uplevel and the one below it is.
        touch(text, MotionEvent.ACTION_DOWN, x - corner, y + corner);
        touch(text, MotionEvent.ACTION_UP, x - corner, y + corner);
        assertFalse(stickers().get(14).isUplevel());
        assertTrue(stickers().get(13).isUplevel());
        // The upper-left corner deletes one sticker, leaving 14, all of them uplevel.
        touch(text, MotionEvent.ACTION_DOWN, x - corner, y - corner);
        touch(text, MotionEvent.ACTION_UP, x - corner, y - corner);
        assertEquals(14, stickers().size());
        assertTrue(stickers().stream().allMatch(StickerJson::isUplevel));
    }

    @Test
    public void aUserWhoIsNotVipGetsTheVipPromptOnVipStickersImageAndVoice() throws Exception {
        open(100, new Diary(TODAY, false));
        FragmentStick stick = openPanel(R.id.img_text_face, FragmentStick.class);
        TabLayout tabs = await(() -> {
            TabLayout t = stick.getView().findViewById(R.id.tab_layout);
            return t.getTabCount() > 0 ? t : null;
        });
        // Tab 1 is a VIP tab, so its list is covered by the need-VIP button.
        tabs.getTabAt(1).select();
        View gate = stick.getView().findViewById(R.id.need_vip_ui_btn);
        assertTrue(gate.isShown());
        gate.performClick();
        assertVipPrompt();
        // The image and voice buttons in the editor give the same prompt as the sticker gate.
        editor.findViewById(R.id.button_image).performClick();
        assertVipPrompt();
        editor.findViewById(R.id.img_voice).performClick();
        assertVipPrompt();
    }

    @Test
    public void aPickedImageIsCompressedUploadedShownAndOpensFullSize() throws Exception {
        // The image tool needs VIP, so the flag is set before the editor opens.
        LibraryInit.getInstance().getAppSetting().setVip(true);
        open(100, new Diary(TODAY, false));
        Uri photo = Uri.parse("content://com.android.providers.media.documents/document/image%3A7");
        // The content URI answers with a 300 by 200 PNG made in memory, standing in for the
        // gallery's file.
        shadowOf(editor.getContentResolver()).registerInputStreamSupplier(photo, () -> new ByteArrayInputStream(png()));
        String url = pickAndWait(photo);
        // The compressed file is named after the diary.
        assertTrue(url, url.startsWith(server.baseUrl()) && url.endsWith(TODAY + "tmp.WEBP"));

        Spanned text = editor.getCalremexEditText().getText();
        // Tapping the image's click span must start BigImgActivity with the uploaded address as
        // img_path.
        text.getSpans(0, text.length(), ImageClickSpan.class)[0].onClick(editor.getCalremexEditText());
        Intent big = shadowOf(editor).getNextStartedActivity();
        assertEquals(url, big.getStringExtra("img_path"));
        BigImgActivity full = Robolectric.buildActivity(BigImgActivity.class, big).setup().get();
        // The full-size screen is built from that intent and must end up with an image loaded in
        // its zoomable view.
        await(() -> ((SubsamplingScaleImageView) full.findViewById(R.id.img)).hasImage());

        // An image that cannot be read is not uploaded: the code's toast.
        assertEquals(null, pickAndWait(Uri.parse("content://com.android.providers.media.documents/document/image%3A8")));
        assertEquals("添加失败，文件不存在或者手机无网", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void voiceRefusesToUploadWhileRecordingOrWithoutAClipAndAsksForThePermission() throws Exception {
        LibraryInit.getInstance().getAppSetting().setVip(true);
        open(100, new Diary(TODAY, false));
        AudioFragment audio = openPanel(R.id.img_voice, AudioFragment.class);
        View start = audio.getView().findViewById(R.id.ic_audio_start);
        View confirm = audio.getView().findViewById(R.id.audio_confirm);
        // Confirming before any recording gives the no-clip toast.
        confirm.performClick();
        assertEquals("您还没有录音哦~", ShadowToast.getTextOfLatestToast());

        start.performClick();
        // The start button asks for permissions; both are answered as denied with -1, which is
        // PackageManager.PERMISSION_DENIED.
        String[] asked = shadowOf(editor).getLastRequestedPermission().requestedPermissions;
        editor.onRequestPermissionsResult(shadowOf(editor).getLastRequestedPermission().requestCode, asked, new int[]{-1, -1});
        assertEquals("未获取到录音权限，无法使用录音功能~", ShadowToast.getTextOfLatestToast());

        // Granted afterwards, and a second passes before start is pressed again.
        shadowOf(App.getInstance()).grantPermissions(asked);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        start.performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        confirm.performClick();
        // Confirming while recording is refused with its own toast.
        assertEquals("您正在录音，请等待录音完成~", ShadowToast.getTextOfLatestToast());
        // A second press on start ends the take.
        start.performClick();
        // Robolectric's MediaRecorder writes no file, so the stopped take has no clip to upload.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        confirm.performClick();
        assertEquals("您还没有录音哦~", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aTakeEndsWhenTheAppLeavesAndAReplayLetsTheFinishedPlayerGo() throws Exception {
        LibraryInit.getInstance().getAppSetting().setVip(true);
        // Both permissions are granted up front, so start records at once.
        shadowOf(App.getInstance()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        List<MediaPlayer> players = new ArrayList<>();
        // Every MediaPlayer the app creates is collected, and each clip reports a 500 ms duration,
        // so a one-second idle plays a clip to its end.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
        open(100, new Diary(TODAY, false));
        View start = openPanel(R.id.img_voice, AudioFragment.class).getView().findViewById(R.id.ic_audio_start);
        start.performClick();
        // The app goes to the background mid-take: the take ends, and back the button offers play.
        controller.pause().stop();
        controller.start().resume();
        // The button's background is checked by the drawable resource it was created from.
        assertEquals(R.drawable.ic_audio_play, shadowOf(start.getBackground()).getCreatedFromResId());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        start.performClick();
        // The clip plays to its end; playing it again lets the finished player go.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The second play creates a second player, and the first one has been released, so its
        // state is END.
        start.performClick();
        assertEquals(2, players.size());
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(players.get(0)).getState());
    }

    @Test
    public void onlyTheClipTappedLastPlaysThoughEarlierTapsHadNotLoaded() throws Exception {
        List<MediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        // A 60-second duration keeps the clip playing through the rest of this test.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        String[] clips = new String[2];
        for (int i = 0; i < 2; i++) {
            // Two one-byte files in the cache directory, so both clip paths exist on disk.
            File clip = new File(App.getInstance().getCacheDir(), i + ".m4a");
            Files.write(clip.toPath(), new byte[]{(byte) i});
            clips[i] = clip.getPath();
        }
        Diary diary = new Diary(TODAY, false);
        diary.setContent("<img src=\"" + clips[0] + "\"><img src=\"" + clips[1] + "\">");
        open(200, diary);
        CalremexEditText text = editor.getCalremexEditText();
        // A, A again (stop), B, then A: each before any clip has downloaded.
        for (int i : new int[]{0, 0, 1, 0}) {
            // Each clip's span is looked up at its character, index 0 for the first and 1 for the
            // second.
            text.getText().getSpans(i, i + 1, ImageClickSpan.class)[0].onClick(text);
        }
        await(() -> players.size() > 0);
        // Real time passes before the last idle, so any further player would have been created and
        // counted by now.
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        assertEquals(1, players.size());
        assertTrue(players.get(0).isPlaying());
    }

    @Test
    public void turnedToLandscapeTheStickerPanelStillOpensWhenTheKeyboardHides() throws Exception {
        open(100, new Diary(TODAY, false));
        // The phone is turned (the display's sides swap) and the editor opens again.
        int width = ShadowDisplay.getDefaultDisplay().getWidth(), height = ShadowDisplay.getDefaultDisplay().getHeight();
        shadowOf(ShadowDisplay.getDefaultDisplay()).setWidth(height);
        shadowOf(ShadowDisplay.getDefaultDisplay()).setHeight(width);
        open(100, new Diary(TODAY, false));
        // openPanel's keyboard height is half the landscape height here, and the panel must still
        // appear.
        openPanel(R.id.img_text_face, FragmentStick.class);
    }

    private void open(int pageType, Diary diary) {
        // The diary and page type travel to the editor as the intent_key_mood extra.
        EditMoodParameter parameter = new EditMoodParameter().setDiary(diary);
        parameter.setPageType(pageType);
        controller = Robolectric.buildActivity(EditMoodActivity.class,
                new Intent(App.getInstance(), EditMoodActivity.class).putExtra("intent_key_mood", parameter)).setup();
        editor = controller.get();
        // Lets the work posted during setup run before the test touches the editor.
        ShadowLooper.idleMainLooper();
    }

    /**
     * The keyboard is up while writing; a tool button hides it and the panel opens once the window
     * grows back. The keyboard here takes half the screen, as the input method would.
     */
    private <T> T openPanel(int button, Class<T> type) throws Exception {
        InputMethodManager imm = (InputMethodManager) editor.getSystemService(Context.INPUT_METHOD_SERVICE);
        int full = ShadowDisplay.getDefaultDisplay().getHeight();
        // When the keyboard shows, the display height drops to half; when it hides, it returns to
        // full. The resize is then dispatched and a layout requested so the editor sees the
        // change.
        shadowOf(imm).setSoftInputVisibilityHandler(shown -> {
            shadowOf(ShadowDisplay.getDefaultDisplay()).setHeight(shown ? full / 2 : full);
            ((ShadowViewRootImpl) Shadow.extract(editor.getWindow().getDecorView().getViewRootImpl())).callDispatchResized();
            editor.getWindow().getDecorView().requestLayout();
        });
        // The keyboard is shown first, so the tool button has a keyboard to hide.
        imm.showSoftInput(editor.getCalremexEditText(), 0);
        ShadowLooper.idleMainLooper();
        editor.findViewById(button).performClick();
        // The panel fragment is looked up by a tag equal to its class's simple name.
        return type.cast(await(() -> editor.getSupportFragmentManager().findFragmentByTag(type.getSimpleName())));
    }

    /** The gallery answers the picker with the photo; returns the address inserted, or null. */
    private String pickAndWait(Uri photo) throws Exception {
        // Spans already present are counted, so only a newly inserted image counts as the result.
        int before = images().length;
        editor.findViewById(R.id.button_image).performClick();
        Intent pick = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // The picker must be a GET_CONTENT request, answered as the gallery would with RESULT_OK
        // and the photo URI.
        shadowOf(editor).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));
        // Cleared so that a toast shown before this pick cannot end the wait as a failure.
        ShadowToast.reset();
        // A new image span yields its source; a toast with no new span yields "" to stop waiting;
        // otherwise null keeps the wait going.
        String src = await(() -> images().length > before ? images()[before].getSource()
                : ShadowToast.getTextOfLatestToast() != null ? "" : null);
        return src.isEmpty() ? null : src;
    }

    private ImageSpan[] images() {
        Spanned text = editor.getCalremexEditText().getText();
        return text.getSpans(0, text.length(), ImageSpan.class);
    }

    private List<StickerJson> stickers() {
        String json = editor.getCalremexEditText().getTickerJson();
        // A null ticker JSON means no stickers; the TypeToken subclass keeps the list's element
        // type for Gson.
        return json == null ? List.of() : GsonUtils.getGSON().fromJson(json, new TypeToken<List<StickerJson>>() {}.getType());
    }

    private void assertVipPrompt() {
        assertEquals(editor.getString(R.string.vip_note), ShadowToast.getTextOfLatestToast());
        // Each prompt must start VipActivity; getNextStartedActivity consumes the intent it
        // returns, so each call checks a new start.
        assertEquals(VipActivity.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
    }

    private static void frame(View view) {
        // The view must already be laid out, since Bitmap.createBitmap rejects a zero width or
        // height.
        view.draw(new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)));
    }

    private static void touch(View view, int action, float x, float y) {
        // Down and event time are 0 and the meta state empty; only the action and coordinates
        // matter to these touches.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    private static byte[] png() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // A blank 300 by 200 bitmap; PNG is lossless, so the quality of 100 has no effect.
        Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    static <T> T await(Callable<T> done) throws Exception {
        return AppProcess.waitFor(300, 50, done);
    }
}
