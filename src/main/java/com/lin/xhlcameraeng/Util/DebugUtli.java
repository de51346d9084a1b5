/*
 * Tests one bit of the running app's ApplicationInfo flags, so the answer follows the build's
 * debuggable setting, not the device.
 */
package com.lin.xhlcameraeng.Util;

import android.content.Context;
import android.content.pm.ApplicationInfo;

public class DebugUtli {

    /**
     * 是否为调试版本（FLAG_DEBUGGABLE）
     */
    public static boolean isDebugVersion(Context context) {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
