/*
 * Declares no fields, so no data from the reply can be read through it.
 */
package com.tc.library.api;

public class WxInfo {
}
