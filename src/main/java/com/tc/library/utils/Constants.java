/*
 * String keys naming the login and mood server base URLs and the header key used to configure
 * them; the values are key names, not URLs.
 */
package com.tc.library.utils;

public class Constants {

    public static final String BASE_URL_LOGIN = "BASE_URL_LOGIN";//登录服务器BaseUrl

    public static final String BASE_URL_CALREMEX = "BASE_URL_CALREMEX";//心情服务器BaseUrl

    public static final String BASE_URL_HEADER_KEY = "Base_URL_header_key";//配置BASE_URL的key
}
