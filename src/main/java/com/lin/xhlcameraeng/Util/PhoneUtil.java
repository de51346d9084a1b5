/*
 * Reads device details from android.os.Build and, for getIMEI, the ANDROID_ID setting rather than
 * a telephony IMEI. Nothing is cached, so each call reads again.
 */
package com.lin.xhlcameraeng.Util;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

public class PhoneUtil {

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * 设备标识：系统允许应用读取的ANDROID_ID
     */
    public static String getIMEI(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
