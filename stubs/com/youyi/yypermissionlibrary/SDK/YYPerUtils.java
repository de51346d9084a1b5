package com.youyi.yypermissionlibrary.SDK;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

/**
 * Stand-in for the maker's permission SDK, on the platform's own calls.
 */
public class YYPerUtils {

    private static Context mContext;

    public static void init(Context context) {
        mContext = context;
    }

    public static boolean hasOp() {
        return Settings.canDrawOverlays(mContext);
    }

    public static void openOp() {
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + mContext.getPackageName()));
        mContext.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /**
     * Background activity starts: free before Android 10, then only while the app may draw overlays.
     */
    public static boolean hasBgOp() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.Q || hasOp();
    }

    public static void gotoSettingByPackName(Activity activity, String packName) {
        activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + packName)));
    }
}
