/*
 * Source-retention annotation used as a namespace of int mood icon codes; the annotation is
 * discarded at compile time and the constants are inlined where used. Names do not follow values
 * in the first group: read the number, not the name. Non-VIP codes use 0 to 8 and 10 to 12, VIP
 * codes run 13 to 23, the added moods 24 to 75 match their names, and 9999 marks an icon defined
 * by the server.
 */
package com.tc.library.utils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 心情图标的常量值,一一对应
 */
@Retention(RetentionPolicy.SOURCE)
public @interface MoodIconConstants {

    /**
     * 非VIP
     */
    int MOOD_INDEX_600 = 0;
    int MOOD_INDEX_700 = 1;
    int MOOD_INDEX_200 = 2;
    int MOOD_INDEX_100 = 3;
    int MOOD_INDEX_400 = 4;
    /**
     * Values are swapped relative to name order here: MOOD_INDEX_500 is 6 while MOOD_INDEX_800 is
     * 5.
     */
    int MOOD_INDEX_500 = 6;
    int MOOD_INDEX_800 = 5;
    /**
     * Swapped again: MOOD_INDEX_300 is 8 and MOOD_INDEX_900 is 7; no constant in this interface
     * takes the value 9.
     */
    int MOOD_INDEX_300 = 8;
    int MOOD_INDEX_900 = 7;
    int MOOD_INDEX_1000 = 10;
    int MOOD_INDEX_1100 = 11;
    int MOOD_INDEX_1200 = 12;
    /**
     * VIP
     */
    int MOOD_VIP_1 = 13;
    int MOOD_VIP_2 = 14;
    int MOOD_VIP_3 = 15;
    int MOOD_VIP_4 = 16;
    int MOOD_VIP_5 = 17;
    int MOOD_VIP_6 = 18;
    int MOOD_VIP_7 = 19;
    int MOOD_VIP_8 = 20;
    int MOOD_VIP_9 = 21;
    int MOOD_VIP_10 = 22;
    int MOOD_VIP_11 = 23;
    /**
     * 补充的好心情
     */
    int MOOD_INDEX_24 = 24;
    int MOOD_INDEX_25 = 25;
    int MOOD_INDEX_26 = 26;
    int MOOD_INDEX_27 = 27;
    int MOOD_INDEX_28 = 28;
    int MOOD_INDEX_29 = 29;
    int MOOD_INDEX_30 = 30;
    int MOOD_INDEX_31 = 31;
    int MOOD_INDEX_32 = 32;
    int MOOD_INDEX_33 = 33;
    int MOOD_INDEX_34 = 34;
    int MOOD_INDEX_35 = 35;
    int MOOD_INDEX_36 = 36;
    int MOOD_INDEX_37 = 37;
    int MOOD_INDEX_38 = 38;
    int MOOD_INDEX_39 = 39;
    int MOOD_INDEX_40 = 40;
    int MOOD_INDEX_41 = 41;
    int MOOD_INDEX_42 = 42;
    int MOOD_INDEX_43 = 43;
    int MOOD_INDEX_44 = 44;
    int MOOD_INDEX_45 = 45;
    int MOOD_INDEX_46 = 46;
    int MOOD_INDEX_47 = 47;
    int MOOD_INDEX_48 = 48;
    int MOOD_INDEX_49 = 49;
    int MOOD_INDEX_50 = 50;
    int MOOD_INDEX_51 = 51;
    int MOOD_INDEX_52 = 52;
    int MOOD_INDEX_53 = 53;
    int MOOD_INDEX_54 = 54;
    int MOOD_INDEX_55 = 55;
    int MOOD_INDEX_56 = 56;
    int MOOD_INDEX_57 = 57;
    int MOOD_INDEX_58 = 58;
    int MOOD_INDEX_59 = 59;
    int MOOD_INDEX_60 = 60;
    int MOOD_INDEX_61 = 61;
    int MOOD_INDEX_62 = 62;
    int MOOD_INDEX_63 = 63;
    int MOOD_INDEX_64 = 64;
    int MOOD_INDEX_65 = 65;
    int MOOD_INDEX_66 = 66;
    int MOOD_INDEX_67 = 67;
    int MOOD_INDEX_68 = 68;
    int MOOD_INDEX_69 = 69;
    int MOOD_INDEX_70 = 70;
    int MOOD_INDEX_71 = 71;
    int MOOD_INDEX_72 = 72;
    int MOOD_INDEX_73 = 73;
    int MOOD_INDEX_74 = 74;
    int MOOD_INDEX_75 = 75;
    /**
     * 服务器自定义心情图片索引为9999
     */
    int MOOD_INDEX_9999 = 9999;
}
