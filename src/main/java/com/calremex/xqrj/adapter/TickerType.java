/*
 * Declares the sticker category codes 0 to 7 as an IntDef, so lint can flag an int in a place
 * annotated with TickerType that is not one of these constants.
 */
package com.calremex.xqrj.adapter;

import androidx.annotation.IntDef;

@IntDef({TickerType.TICKER_TYPE_MOOD,
        TickerType.TICKER_TYPE_ANIMAL,
        TickerType.TICKER_TYPE_PLANT,
        TickerType.TICKER_TYPE_ALPHABET_RED,
        TickerType.TICKER_TYPE_ALPHABET_YELLOW,
        TickerType.TICKER_TYPE_ALPHABET_BLUE,
        TickerType.TICKER_TYPE_202010,
        TickerType.TICKER_TYPE_MOOD_VIP})
public @interface TickerType {
    int TICKER_TYPE_MOOD = 0;
    int TICKER_TYPE_ANIMAL = 1;
    int TICKER_TYPE_PLANT = 2;
    int TICKER_TYPE_ALPHABET_RED = 3;
    int TICKER_TYPE_ALPHABET_YELLOW = 4;
    int TICKER_TYPE_ALPHABET_BLUE = 5;
    int TICKER_TYPE_202010 = 6;
    int TICKER_TYPE_MOOD_VIP = 7;
}
