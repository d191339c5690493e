/*
 * Chooses a font from the fontStyle stored in the app settings held by LibraryInit. getTypeface
 * returns a Typeface for native views, replaceFont pushes it down a view tree, and getTypeFace
 * returns the matching font-family list string with a sans-serif fallback. Both lookups map the
 * same three cases, so they stay in step when a style is added.
 */
package com.tc.library.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.tc.library.LibraryInit;
import com.tc.library.R;

/**
 * 字体工具类
 */
public class FontUtil {

    public static final String USER_FONT_STYLE_LOVING_HEART = "user_font_style_loving_heart";
    public static final String USER_FONT_STYLE_SYSTEM = "user_font_style_system";
    public static final String USER_FONT_STYLE_HK_BLACK = "USER_FONT_STYLE_HK_BLACK";

    /**
     * 获取字体
     */
    public static Typeface getTypeface(Context context) {
        try {
            // Any exception here, such as a null LibraryInit instance or settings, or a font
            // resource that fails to load, falls through to Typeface.DEFAULT.
            String type = LibraryInit.getInstance().getAppSetting().fontStyle;
            if (USER_FONT_STYLE_LOVING_HEART.equals(type)) {
                return ResourcesCompat.getFont(context, R.font.loving_heart_style);
            } else if (USER_FONT_STYLE_SYSTEM.equals(type)) {
                return Typeface.DEFAULT;
            } else {
                // Every other value, including USER_FONT_STYLE_HK_BLACK and a null style, gets
                // ygyw_style.
                return ResourcesCompat.getFont(context, R.font.ygyw_style);
            }
        } catch (Exception ignored) {
            return Typeface.DEFAULT;
        }
    }

    /**
     * 替换指定View样式下面的字体
     */
    public static void replaceFont(View view, Typeface typeface) {
        if (view != null && typeface != null) {
            // TextView subclasses such as Button and EditText also match here and receive the
            // typeface.
            if (view instanceof TextView) {
                ((TextView) view).setTypeface(typeface);
            } else if (view instanceof ViewGroup) {
                ViewGroup viewGroup = (ViewGroup) view;
                // Recurses depth first, so nested layouts of any depth are covered; views that are
                // neither TextView nor ViewGroup are left alone.
                for (int i = 0; i < viewGroup.getChildCount(); i++) {
                    replaceFont(viewGroup.getChildAt(i), typeface);
                }
            }
        }
    }

    /**
     * 根据字体类型设定
     */
    public static String getTypeFace() {
        // Unlike getTypeface there is no try/catch, so a null instance or settings surfaces as an
        // exception to the caller.
        String type = LibraryInit.getInstance().getAppSetting().fontStyle;
        if (USER_FONT_STYLE_LOVING_HEART.equals(type)) {
            return "lovingheartfont,sans-serif";
        } else if (USER_FONT_STYLE_SYSTEM.equals(type)) {
            return "sans-serif";
        } else {
            // Same default as getTypeface: any unmatched style maps to the ygyw font.
            return "ygywst,sans-serif";
        }
    }
}
