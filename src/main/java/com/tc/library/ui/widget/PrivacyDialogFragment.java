/*
 * Shows the consent text with two highlighted, clickable titles, both of which open
 * PrivacyActivity. showDialog reuses an instance already registered under its tag, or creates one,
 * and hands it the caller's listener. Agreeing updates the shared AppSetting, persists it and only
 * then notifies the listener. Declining dismisses the dialog and finishes the host activity.
 */
package com.tc.library.ui.widget;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.tc.library.AppSetting;
import com.tc.library.LibraryInit;
import com.tc.library.R;
import com.tc.library.ui.PrivacyActivity;
import com.tc.library.utils.SharedPreferencesUtil;

/**
 * Non-cancelable consent dialog. Agreeing records the user-agreement flag before closing;
 * declining records nothing and closes the screen that asked.
 */
public class PrivacyDialogFragment extends BaseDialogFragment {

    private View.OnClickListener clickListener;

    public static void showDialog(FragmentActivity fragmentActivity, View.OnClickListener clickListener) {

        // The one restored with its screen is reused, so it gets the screen's listener.
        PrivacyDialogFragment  privacyDialogFragment=(PrivacyDialogFragment) fragmentActivity.getSupportFragmentManager().findFragmentByTag("PrivacyDialogFragment");
        if (privacyDialogFragment==null) privacyDialogFragment=new PrivacyDialogFragment();
        privacyDialogFragment.setData(clickListener);
        // The same tag is used for the lookup above, so at most one instance is registered under
        // it.
        privacyDialogFragment.show(fragmentActivity.getSupportFragmentManager(),"PrivacyDialogFragment");
    }

    private void setData( View.OnClickListener clickListener){
        this.clickListener=clickListener;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Drawn without a frame, using the common dialog style.
        setStyle(STYLE_NO_FRAME,R.style.commonDialogStyle);
        // Back press and outside taps can't dismiss it, so the dialog only closes through its buttons.
        this.setCancelable(false);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View  view=inflater.inflate(R.layout.dialog_privacy,container,false);
        TextView content=view.findViewById(R.id.content);
        content.setText(getContentText());
        // LinkMovementMethod lets the ClickableSpans receive taps; the transparent highlight stops
        // a coloured box from flashing over a tapped link.
        content.setHighlightColor(Color.TRANSPARENT);
        content.setMovementMethod(LinkMovementMethod.getInstance());
        view.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes first, then the activity that asked is finished, so declining
                // leaves that screen.
                dismiss();
                requireActivity().finish();
            }
        });
        view.findViewById(R.id.btn_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              agree();
            }
        });

        return view;
    }

    private void agree() {
        // The in-memory AppSetting is changed in place and then saved, so the running app and the
        // stored copy agree before the listener runs.
        AppSetting appSetting = LibraryInit.getInstance().getAppSetting();
        appSetting.setUserAgreement(true);
        SharedPreferencesUtil.saveAppSetting(getActivity(), appSetting);
        dismiss();
        if (clickListener!=null){
            // The listener is called with a null view, so it must not use its argument.
            clickListener.onClick(null);
        }
    }

    /**
     * Builds the text by appending pieces in reading order: introduction and lead-in, licence
     * title, joining word, privacy title, closing request, final sentence. Each title gets its
     * span over its own full length before it is appended, so the span keeps covering exactly that
     * title inside the builder.
     */
    private  SpannableStringBuilder  getContentText(){
       String  licenseTitle="《"+getResources().getString(R.string.app_name)+"用户许可授权协议》";
       String  privacyTitle="《"+getResources().getString(R.string.app_name)+"用户隐私政策》";
       String  Title_One="\t\t"+"感谢您的信任下载并使用"+getResources().getString(R.string.app_name) +" APP。" +"\n"+
       "\t\t"+"我们深知个人信息对您的重要性，一直采取严格的安全保护措施来保障您的个人信息安全。未经您的授权，绝不会向任何第三方提供您的信息。" +"\n"+
       "\t\t"+"我们的产品集成友盟+SDK，友盟+SDK需要收集您的设备Mac地址、唯一设备识别码（IMEI/android ID/IDFA/OPENUDID/GUID、SIM 卡 IMSI 信息）以提供统计分析服务，并通过地理位置校准报表数据准确性，提供基础反作弊能力。" +"\n"+
        "\t\t"+"在您使用本APP时，我们还需要您授权以下权限：" +"\n"+
               "\t\t"+ "存储权限:用于应用数据的保存。" +"\n"+
               "\t\t"+ "相机权限:用于应用添加图片功能";
        Title_One+="\n";
        String  Title_Two="\t\t" +"我们为了更好的保护您的隐私和个人信息安全，根据国家相关法律规定和标准制定了";
       String  Title_Three="，请您在使用前仔细阅读并了解。" +"\n"+
       "\t\t"+ "若您同意上述用户许可授权协议和隐私保护政策，请点击“同意”并开始使用我们的产品和服务。";
        String closingText= "\n"+"\t\t"+"我们必会竭尽全力保护您的隐私和信息安全。" ;

        SpannableStringBuilder sp = new SpannableStringBuilder();

        SpannableString ss1 = new SpannableString(Title_One + Title_Two);
        sp.append(ss1);
        SpannableString ss2 = new SpannableString(licenseTitle);
        ss2.setSpan(new ClickableSpan() {
             @Override
             public void updateDrawState(TextPaint ds) {
                  super.updateDrawState(ds);
                  // Both links share this colour and underline, set whenever the span is drawn.
                  ds.setColor(Color.parseColor("#FFCC00"));
                  //设置是否显示下划线
                  ds.setUnderlineText(true);
             }

             @Override
             public void onClick(View widget) {
                  // Opens the same PrivacyActivity as the privacy-policy link below.
                  startActivity(new Intent(getContext(),PrivacyActivity.class));
             }
        }, 0, licenseTitle.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        sp.append(ss2);
        SpannableString ss3 = new SpannableString("和");
        sp.append(ss3);
        SpannableString ss4 = new SpannableString(privacyTitle);
        ss4.setSpan(new ClickableSpan() {
             @Override
             public void updateDrawState(TextPaint ds) {
                  super.updateDrawState(ds);
                  ds.setColor(Color.parseColor("#FFCC00"));
                  //设置是否显示下划线
                  ds.setUnderlineText(true);
             }

             @Override
             public void onClick(View widget) {
                  // Same target as the licence link, so both titles lead to one screen.
                  startActivity(new Intent(getContext(),PrivacyActivity.class));
             }
        }, 0, privacyTitle.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


        sp.append(ss4);

        SpannableString ss5 = new SpannableString(Title_Three);
        sp.append(ss5);
        SpannableString ss6 = new SpannableString(closingText);
        sp.append(ss6);


        return sp;
    }

}
