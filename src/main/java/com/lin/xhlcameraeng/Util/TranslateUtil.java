package com.lin.xhlcameraeng.Util;

import android.graphics.Bitmap;

/**
 * Stand-in for the picture translation service, which no served package offers: it reads no text,
 * but returns one worked out from the picture: its size.
 */
public class TranslateUtil {

    public static String translate(Bitmap bitmap) {
        return "图片 " + bitmap.getWidth() + "×" + bitmap.getHeight();
    }
}
