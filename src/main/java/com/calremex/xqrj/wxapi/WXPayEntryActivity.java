/*
 * Shows the result of a WeChat payment. The activity creates its own API handle and dispatches the
 * launching intent and any later intent to onResp, which updates a result screen. On success
 * (errCode 0) the user is marked VIP in the saved settings, a PayResultEvent is posted and the
 * activity closes. A cancel (-2) or any other code shows a message and stays open until the back
 * button is tapped. Each outcome is reported as a Umeng analytics event.
 */
package com.calremex.xqrj.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.calremex.xqrj.R;
import com.calremex.xqrj.event.PayResultEvent;
import com.tc.library.AppSetting;
import com.tc.library.LibraryInit;
import com.tc.library.utils.RxBus;
import com.tc.library.utils.SharedPreferencesUtil;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * 微信支付回调
 */
public class WXPayEntryActivity extends FragmentActivity implements IWXAPIEventHandler {

	private static final String TAG = "WXPayEntryActivity";

	private IWXAPI api;
    private TextView tv_result;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pay_result);
        tv_result=findViewById(R.id.tv_result);

        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

		api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");

		api.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent makes getIntent return this latest callback rather than the intent that first
		// launched the activity.
		setIntent(intent);
		api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		Log.e(TAG, "onPayFinish, errCode = " + resp.errCode);
		Map<String,String> eventParam=new HashMap<>();
		if (resp.errCode == 0) {
			//支付成功
            AppSetting setting = LibraryInit.getInstance().getAppSetting();
            // VIP is set and saved before PayResultEvent is sent, so listeners see the updated
            // setting.
            setting.setVip(true);
            SharedPreferencesUtil.saveAppSetting(this,setting);
            RxBus.getInstance().send(new PayResultEvent(resp.errCode));
            eventParam.put("successCount","success");
            event("voice_wxpay_success",eventParam);
            finish();
		} else if (-2 == resp.errCode) {
            eventParam.put("cancelCount","cancel");
            event("voice_wxpay_cancel",eventParam);
            tv_result.setText("您取消了支付");
		}else {
            tv_result.setText("支付失败，若您的微信已被扣款，请在【开通VIP】页面点击【充值后,点我检测VIP】按钮，重新检测是否已是VIP或者间隔五分钟后再次检测。若仍然不是VIP，请通过:【设置】~【意见反馈】页面联系QQ管理员");
            eventParam.put("failedCount","failed");
            event("voice_wxpay_failed",eventParam);
        }
	}

    private void event(String event,Map<String,String> eventParam) {
        // Sends the named event with its parameter map; each outcome in onResp puts exactly one
        // key into the map.
        MobclickAgent.onEvent(this, event,eventParam);
    }
}
