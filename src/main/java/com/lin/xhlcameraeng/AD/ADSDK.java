package com.lin.xhlcameraeng.AD;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * The ad platform is not rebuilt here: showAD is a stand-in that shows no ad and calls back at once.
 */
public class ADSDK {

    public static final String HOST = "file:///android_asset";

    /**
     * 广点通模式：工具直接打开
     */
    public static boolean mIsGDT = false;

    private static final ADSDK mADSDK = new ADSDK();

    public static ADSDK getInstance() {
        return mADSDK;
    }

    public boolean isNetworkConnected(Context context) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public void showAD(Activity activity, boolean isFull, OnADFinishListener listener) {
        listener.result(false);
    }

    public interface OnADFinishListener {
        void result(boolean cancle);
    }
}
