/*
 * Exercises the WeChat and QQ login paths, the membership lookup, the VIP purchase and the pay
 * result against a MoodServer shared by the class. Before each test the process is reset and a
 * WeChat package is registered with Robolectric's package manager, so the SDK sees WeChat as
 * installed. sentTo catches outgoing intents by draining started activities until one targets a
 * given package. answer delivers WeChat's replies through the SDK's MMessageActV2 channel and then
 * builds the entry activity from the intent that was started. await polls through
 * AppProcess.waitFor.
 */
package com.calremex.xqrj.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;


import com.calremex.xqrj.AppProcess;
import com.calremex.xqrj.App;
import com.calremex.xqrj.R;
import com.calremex.xqrj.activity.ActivitySetting;
import com.calremex.xqrj.activity.MainActivity;
import com.calremex.xqrj.activity.VipActivity;
import com.tc.library.AppSetting;
import com.tc.library.LibraryInit;
import com.tc.library.ui.LoginActivity;
import com.tc.library.utils.SharedPreferencesUtil;
import com.tc.library.utils.StringUtil;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import moodserver.MoodServer;

/** Login with WeChat and QQ, membership, the VIP screen and the pay result. */
@RunWith(RobolectricTestRunner.class)
public class LoginVipTest {

    private static final String WECHAT = "com.tencent.mm";
    private static MoodServer server;
    /**
     * JUnit creates a new instance for each test, so this field takes the App of the current test.
     */
    private final App app = App.getInstance();

    @BeforeClass
    public static void startServer() throws Exception {
        server = new MoodServer(0, "0").useForApp();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** Singletons outlive each test's App in this JVM: start them as a new process would. */
    @Before
    public void newProcess() throws Exception {
        AppProcess.newProcess();
        // Robolectric gives each test a fresh package manager, so WeChat is installed again every
        // time.
        installWeChat();
    }

    @Test
    public void weChatAnswersTheAuthRequestAndTheAppLogsInFetchesMembershipAndDownloads() throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup();
        ActivitySetting settings = Robolectric.buildActivity(ActivitySetting.class).setup().get();
        LoginActivity login = openLogin(settings);
        login.findViewById(com.tc.library.R.id.img_wechat).performClick();

        // The auth request is rebuilt from the extras of the intent sent to WeChat. The response
        // below echoes its state back, as a real reply would.
        SendAuth.Req req = new SendAuth.Req(sentTo(WECHAT).getExtras());
        assertEquals("snsapi_userinfo", req.scope);
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = "w1";
        resp.state = req.state;
        Activity entry = answer(resp, WXEntryActivity.class);
        await(entry::isFinishing);
        assertEquals("openid-w1", setting().getOpenId());
        // Both the in-memory AppSetting and the copy saved in preferences must hold the new id, so
        // the login survives a restart.
        assertEquals("openid-w1", SharedPreferencesUtil.getAppSetting(app).getOpenId());

        TextView state = settings.findViewById(R.id.item_switch_login);
        // Waits until the settings screen shows the logged-in text and until the server has sent a
        // membership number for the new account.
        await(() -> "已登录".equals(state.getText().toString()) && StringUtil.isNotEmpty(setting().getMoodNo()));
        assertEquals("No." + setting().getMoodNo(), ((TextView) settings.findViewById(R.id.vip_no)).getText().toString());
        assertFalse(setting().isVip());
        // The login also starts a diary download, and alreadyDownloadDiary marks it as done.
        await(() -> setting().alreadyDownloadDiary());
    }

    @Test
    public void qqAnswersThroughTheActivityResultAndReplacesTheWeChatLogin() throws Exception {
        // A WeChat login with VIP and an old number is stored first, so the test can see the QQ
        // login replace all three.
        setting().setUser_wechat_open_id("openid-old");
        setting().setVip(true);
        setting().setMoodNo("old");
        ActivitySetting settings = Robolectric.buildActivity(ActivitySetting.class).setup().get();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(com.tc.library.R.id.img_qq).performClick();
        // Clicking QQ starts the QQ app for a result. The test takes that intent from the shadow
        // and answers it with a JSON response under key_response.
        ShadowActivity.IntentForResult qq = shadowOf(login).getNextStartedActivityForResult();
        assertEquals("com.tencent.mobileqq", qq.intent.getComponent().getPackageName());
        shadowOf(login).receiveResult(qq.intent, Activity.RESULT_OK, new Intent()
                .putExtra("key_response", "{\"openid\":\"q1\",\"access_token\":\"t\",\"expires_in\":7776000}"));

        assertTrue(login.isFinishing());
        // The QQ openid q1 is stored with a QQ prefix.
        assertEquals("QQq1", setting().getOpenId());
        assertFalse(setting().isWechatLogin());
        // A new id drops the old membership until get_members answers for the new one.
        assertFalse(setting().isVip());
        TextView moodNo = settings.findViewById(R.id.vip_no);
        // The number must be fetched again for the new id and then shown on the settings screen.
        await(() -> StringUtil.isNotEmpty(setting().getMoodNo()) && moodNo.getText().toString().equals("No." + setting().getMoodNo()));
    }

    @Test
    public void aCancelledOrFailedAnswerLeavesTheAppLoggedOut() throws Exception {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        // A cancelled SendAuth closes the entry activity and shows a toast.
        assertTrue(answer(resp, WXEntryActivity.class).isFinishing());
        assertEquals("微信登录授权被取消，登录失败", ShadowToast.getTextOfLatestToast());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(com.tc.library.R.id.img_qq).performClick();
        // A RESULT_OK answer that carries key_error_code shows key_error_msg as the toast.
        shadowOf(login).receiveResult(shadowOf(login).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("key_error_code", -1).putExtra("key_error_msg", "QQ登录失败"));
        assertEquals("QQ登录失败", ShadowToast.getTextOfLatestToast());
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(com.tc.library.R.id.img_qq).performClick();
        // A RESULT_CANCELED answer with no data shows the cancel toast instead.
        shadowOf(login).receiveResult(shadowOf(login).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertEquals("您取消了QQ登录", ShadowToast.getTextOfLatestToast());
        // None of the three answers stores a login.
        assertFalse(setting().isLogined());
    }

    @Test
    public void vipNeedsALoginThenBuySendsTheOrderToWeChatAndRefreshReadsMembership() throws Exception {
        VipActivity vip = Robolectric.buildActivity(VipActivity.class).setup().get();
        vip.findViewById(R.id.btn_buy).performClick();
        // Without a login, buy opens LoginActivity in the app's own package instead of paying.
        assertEquals(LoginActivity.class.getName(), sentTo(app.getPackageName()).getComponent().getClassName());

        setting().setUser_wechat_open_id("openid-v");
        ActivityController<ActivitySetting> settings = Robolectric.buildActivity(ActivitySetting.class).setup();
        // Opening settings with a stored id triggers the membership lookup for openid-v, and the
        // wait lets it finish before buying.
        await(() -> StringUtil.isNotEmpty(setting().getMoodNo()));
        // The settings screen is paused and stopped but kept alive, so the end of the test can
        // restart it.
        settings.pause().stop();
        vip = Robolectric.buildActivity(VipActivity.class).setup().get();
        vip.findViewById(R.id.btn_buy).performClick();
        Intent pay = sentTo(WECHAT);
        // The prepay id is read from the extras the SDK writes into the intent sent to WeChat; the
        // server's order ids start with "order".
        assertTrue(pay.getStringExtra("_wxapi_payreq_prepayid").startsWith("order"));

        vip.findViewById(R.id.view_refresh_vip).performClick();
        // Before markPaid, a refresh reports that the user is not VIP.
        await(() -> "您不是VIP~".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(setting().isVip());
        // markPaid changes the membership for openid-v on the server, so the next refresh reads
        // VIP and closes the screen.
        server.markPaid("openid-v");
        vip.findViewById(R.id.view_refresh_vip).performClick();
        await(vip::isFinishing);
        assertEquals("您已经是Vip~", ShadowToast.getTextOfLatestToast());
        assertTrue(setting().isVip());
        // Back on the settings screen, the flower shows the membership just read.
        settings.restart().resume();
        assertEquals(R.drawable.vip_yes, shadowOf(((ImageView) settings.get().findViewById(R.id.tv_vip)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void thePayResultCancelledFailedOrPaid() throws Exception {
        PayResp resp = new PayResp();
        resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        // Each answer builds a new WXPayEntryActivity, and the same PayResp is reused with a
        // different errCode.
        Activity result = answer(resp, WXPayEntryActivity.class);
        assertEquals("您取消了支付", ((TextView) result.findViewById(R.id.tv_result)).getText().toString());
        resp.errCode = BaseResp.ErrCode.ERR_COMM;
        result = answer(resp, WXPayEntryActivity.class);
        assertTrue(((TextView) result.findViewById(R.id.tv_result)).getText().toString().startsWith("支付失败"));
        assertFalse(setting().isVip());
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        // Only ERR_OK closes the screen and sets VIP.
        assertTrue(answer(resp, WXPayEntryActivity.class).isFinishing());
        assertTrue(setting().isVip());
    }

    private LoginActivity openLogin(Activity settings) throws Exception {
        // The login intent that settings starts is used to build LoginActivity, so its extras
        // match what the app sent.
        settings.findViewById(R.id.item_switch_login).performClick();
        return Robolectric.buildActivity(LoginActivity.class, sentTo(app.getPackageName())).setup().get();
    }

    /** The WeChat app, as the SDK checks it: its package, signature and SDK version. */
    private void installWeChat() throws Exception {
        // The signature the SDK expects is read by reflection from a private static field of
        // WXApiImplComm, so the installed package passes the SDK's signature check.
        Field signature = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        signature.setAccessible(true);
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = WECHAT;
        wechat.signatures = new Signature[]{new Signature((String) signature.get(null))};
        wechat.applicationInfo = new ApplicationInfo();
        wechat.applicationInfo.packageName = WECHAT;
        wechat.applicationInfo.metaData = new Bundle();
        // The version is set from the SDK's own Build.SDK_INT, so the version check is met
        // whatever the SDK level.
        wechat.applicationInfo.metaData.putInt("com.tencent.mm.BuildInfo.OPEN_SDK_VERSION", Build.SDK_INT);
        wechat.applicationInfo.metaData.putString("com.tencent.mm.BuildInfo.OPEN_SDK_PAY_ENTRY_CLASSNAME", WECHAT + ".PayEntryActivity");
        shadowOf(app.getPackageManager()).installPackage(wechat);
    }

    /** WeChat's answer, sent to the app's entry activity through the SDK's channel as WeChat sends it. */
    private <T extends Activity> T answer(BaseResp resp, Class<T> entry) throws Exception {
        Bundle bundle = new Bundle();
        // toBundle writes the response fields in the form the entry activity parses back.
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = entry.getName();
        args.content = "weixin://sendresp?appid=" + app.getPackageName();
        args.bundle = bundle;
        // The wrapper reports WeChat's package name as the sender, so the message appears to come
        // from WeChat; send must return true.
        assertTrue(MMessageActV2.send(new ContextWrapper(app) {
            @Override
            public String getPackageName() {
                return WECHAT;
            }
        }, args));
        // send starts the entry activity, and sentTo picks up that intent so the activity built
        // here receives the message.
        return Robolectric.buildActivity(entry, sentTo(app.getPackageName())).setup().get();
    }

    /** The next activity started in the given package. */
    private Intent sentTo(String packageName) throws Exception {
        return await(() -> {
            // Activities started in other packages are consumed and dropped during the search;
            // returning null keeps await polling.
            for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
                if (next.getComponent() != null && packageName.equals(next.getComponent().getPackageName())) {
                    return next;
                }
            }
            return null;
        });
    }

    private static AppSetting setting() {
        return LibraryInit.getInstance().getAppSetting();
    }

    private static <T> T await(Callable<T> done) throws Exception {
        return AppProcess.waitFor(300, 50, done);
    }
}
