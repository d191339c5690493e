/*
 * Static helpers that check paths and URLs by prefix or suffix, resolve drawable ids by name, and
 * open a QQ group link whose key comes from manifest meta-data. The image methods build, prepend
 * and strip one fixed img-tag markup, so they must all use the same string.
 */
package com.tc.library.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import java.util.Random;

public class StringUtil {

    public static final String AUDIO_SUFFIX = ".m4a";

    public static boolean isNotEmpty(String str) {
        // Both null and "" count as empty, but a string of only spaces counts as non-empty.
        return str != null && !"".equals(str);
    }

    /**
     * 构建加入QQ群的链接，群key优先取自清单中的meta-data
     */
    public static String getQQGroupLink(Context context) {
        if (context == null) {
            return null;
        }
        // This default is kept when the manifest has no such meta-data entry or the package lookup
        // throws.
        String key = "YOUR_QQ_GROUP_KEY";
        try {
            PackageManager pm = context.getPackageManager();
            if (pm != null) {
                ApplicationInfo info = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                if (info != null && info.metaData != null) {
                    key = info.metaData.getString("QQ_CALREMEX_GROUP_KEY", key);
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // The key is appended as-is to the end of the fixed link, with no escaping.
        return "mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + key;
    }

    public static void startKeFu(Context context) {
        try {
            Intent intent = new Intent();
            intent.setData(Uri.parse(getQQGroupLink(context)));
            // Any failure, such as no app being able to handle the link, is caught and shown as a
            // toast rather than thrown.
            context.startActivity(intent);
        } catch (Exception e) {
            ToastUtil.toast(context, "请检查是否安装QQ");
        }
    }

    public static boolean imageUrlIsHttp(String str) {
        return isNotEmpty(str) && str.startsWith("http");
    }

    public static boolean isWebP(String url) {
        // Only the exact uppercase ending "tmp.WEBP" matches, so "a.webp" returns false.
        return isNotEmpty(url) && url.endsWith("tmp.WEBP");
    }

    public static int getResId(Context context, String drawableName){
        // getIdentifier returns 0 when no drawable has that name.
        return context.getResources().getIdentifier(drawableName, "drawable", context.getPackageName());
    }

    public static String buildOldImage(String filePath) {
        if (isNotEmpty(filePath)) {
            // This markup must match deleteBuildedOldImage character for character, or that method
            // removes nothing.
            return "<img src=\"" + filePath + "\" alt=\"calremex\"><br>";
        }
        return filePath;
    }

    /**
     * 清除旧的已拼接的图片
     */
    public static String deleteBuildedOldImage(String oldPath, String originContent) {
        if (isNotEmpty(oldPath) && isNotEmpty(originContent)) {
            // replace removes every occurrence of the tag, not just the first.
            return originContent
                    .replace(("<img src=\"" + oldPath + "\" alt=\"calremex\"><br>"), "");
        }
        return originContent;
    }

    /**
     * 兼容新旧两套图片拼接方式
     */
    public static String compatHtmlDataNewAndOldHtml(String imagePath, String htmlData) {
        if (isNotEmpty(imagePath)) {
            String imgHtml = buildOldImage(imagePath);
            if (isNotEmpty(htmlData)) {
                // The check looks for the bare path, so any mention of it in htmlData skips
                // prepending. For example, path "a.jpg" and html "<p>x</p>" give the img tag
                // followed by "<p>x</p>".
                if (!htmlData.contains(imagePath)) {
                    htmlData = imgHtml + htmlData;
                }
            } else {
                htmlData = imgHtml;
            }
        }
        return htmlData;
    }

    public static boolean isAudio(String path) {
        return path != null && path.endsWith(AUDIO_SUFFIX);
    }

    /**
     * A random index in [0, size).
     */
    public static int getRandomIndex(int size) {
        // A new Random is made on each call, and nextInt throws IllegalArgumentException when size
        // is 0 or negative.
        return new Random().nextInt(size);
    }
}
