/*
 * Holds one shared int constant, 30, for sticker button half-size.
 */
package com.calremex.xqrj.sticker;

public class Constants {
    public static final int STICKER_BTN_HALF_SIZE = 30;
}
