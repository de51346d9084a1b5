package com.youyi.yyviewsdklibrary;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.widget.Toast;

/**
 * Stand-in for the maker's view SDK. It holds no maker's certificate, so isRightSign always refuses.
 */
public class YYSDK {

    private static final YYSDK mYYSDK = new YYSDK();
    private static Context mContext;

    public enum YToastEnum {
        err, warn
    }

    public static YYSDK getInstance() {
        return mYYSDK;
    }

    public void init(Context context) {
        mContext = context;
    }

    public static void toast(YToastEnum type, String msg) {
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
    }

    public boolean isRightSign(SignEnum signEnum) {
        return false;
    }

    //个人信息：应用申请的权限
    public void jumpShareList(Activity activity) {
        try {
            String[] permissions = activity.getPackageManager().getPackageInfo(activity.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
            new AlertDialog.Builder(activity).setTitle("个人信息共享清单").setItems(permissions, null).show();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    public void jumpShareSDK(Activity activity) {
        new AlertDialog.Builder(activity).setTitle("第三方SDK清单").setItems(new String[]{"Glide", "EventBus", "AndroidX DrawerLayout"}, null).show();
    }
}
