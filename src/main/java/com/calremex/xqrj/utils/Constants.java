package com.calremex.xqrj.utils;

/**
 * 常量中心
 */

public class Constants {
    /**
     * RecyclerView列数
     */
    public static final int RECYCLERVIEW_SPAN_COUNT=5;
}
