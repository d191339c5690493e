/*
 * Integer codes for skins: 0 to 2 for images and 3 to 14 for colours, numbered as one run so no
 * code repeats across the groups.
 */
package com.tc.library.ui.skin;

public @interface SkinType {
    int SKIN_TYPE_IMG_0 = 0;
    int SKIN_TYPE_IMG_1 = 1;
    int SKIN_TYPE_IMG_2 = 2;

    int SKIN_TYPE_COLOR_0 = 3;
    int SKIN_TYPE_COLOR_1 = 4;
    int SKIN_TYPE_COLOR_2 = 5;
    int SKIN_TYPE_COLOR_3 = 6;

    int SKIN_TYPE_COLOR_4 = 7;
    int SKIN_TYPE_COLOR_5 = 8;
    int SKIN_TYPE_COLOR_6 = 9;
    int SKIN_TYPE_COLOR_7 = 10;
    int SKIN_TYPE_COLOR_8 = 11;
    int SKIN_TYPE_COLOR_9 = 12;
    int SKIN_TYPE_COLOR_10 = 13;
    int SKIN_TYPE_COLOR_11 = 14;
}
