/*
 * Shows a long toast through the application context rather than the one passed in; a null context
 * does nothing, and a failure to show is printed with the text logged.
 */
package com.tc.library.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {

    public static void toast(final Context context, final String text) {
         if (null != context){
             try {
                 Toast.makeText(context.getApplicationContext(),text,Toast.LENGTH_LONG).show();
             } catch (Exception e) {
                 e.printStackTrace();
                 DebugLogUtil.e(text);
             }
         }
    }

}
