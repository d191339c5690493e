/*
 * Defines four page-type int constants; IntDef with source retention lets lint flag other values
 * used as @PageType, with no check at run time.
 */
package com.calremex.xqrj.utils;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef(value = {PageType.PAGE_TYPE_ADD, PageType.PAGE_TYPE_EDIT, PageType.PAGE_TYPE_SHARE, PageType.PAGE_TYPE_SCAN})
@Retention(RetentionPolicy.SOURCE)
public @interface PageType {
    int PAGE_TYPE_ADD = 100;
    int PAGE_TYPE_EDIT = 200;
    int PAGE_TYPE_SHARE = 300;
    int PAGE_TYPE_SCAN = 400;
}
