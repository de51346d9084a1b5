/*
 * Acts as the app-wide Application. onCreate stores the instance for the static getters and
 * initialises the two SDKs. BaseActivity adds each screen to a list, and exit() finishes that
 * whole list in one pass. domethod opens a tool screen. showFloat attaches or detaches an overlay
 * button that opens the camera tool; every hide also clears the stored float record and posts a
 * ChangeFloatBean on the default EventBus.
 */
package com.lin.xhlcameraeng.AD;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.view.View;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.ImageView;

import com.lin.xhlcameraeng.Activity.ToolTypeEnum;
import com.lin.xhlcameraeng.Activity.hfengToolActivity001;
import com.lin.xhlcameraeng.Bean.ChangeFloatBean;
import com.lin.xhlcameraeng.Util.DataUtil;
import com.youyi.yypermissionlibrary.SDK.YYPerUtils;
import com.youyi.yyviewsdklibrary.YYSDK;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class MyApp extends Application {

    /**
     * Null until onCreate runs, so getInstance and getContext return null if called before the
     * Application exists.
     */
    private static MyApp mMyApp;
    /**
     * Filled by BaseActivity.onCreate and emptied by onDestroy. Duplicates are kept, and remove
     * drops only the first match.
     */
    private List<Activity> mActivityList = new ArrayList<>();
    /**
     * Non-null exactly while the overlay is attached. showFloat uses it to ignore a second show
     * and a hide when nothing is shown.
     */
    private ImageView mFloatView;

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before the SDK init calls, so the static getters already return this instance
        // while those calls run.
        mMyApp = this;
        YYSDK.getInstance().init(this);
        YYPerUtils.init(this);
    }

    public static MyApp getInstance() {
        return mMyApp;
    }

    public static Context getContext() {
        return mMyApp;
    }

    public void addActivity(Activity activity) {
        mActivityList.add(activity);
    }

    public void removeActivity(Activity activity) {
        mActivityList.remove(activity);
    }

    public void exit() {
        // finish() only requests closing. Each screen leaves the list later, in its onDestroy, so
        // the loop does not change the list while iterating.
        for (Activity activity : mActivityList) {
            activity.finish();
        }
    }

    public void domethod(Activity activity, ToolTypeEnum toolTypeEnum) {
        // A tool without its own class falls back to hfengToolActivity001. The enum goes in the
        // "tool" extra, which that screen reads with getSerializableExtra.
        Intent intent = new Intent(activity, toolTypeEnum.getCls() != null ? toolTypeEnum.getCls() : hfengToolActivity001.class);
        intent.putExtra("tool", toolTypeEnum);
        activity.startActivity(intent);
    }

    /**
     * 浮窗：点击打开拍照翻译，长按关闭
     */
    public void showFloat(boolean show) {
        WindowManager windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        // The record write and the EventBus post happen on every hide call, even when no view was
        // attached.
        if (!show) {
            if (mFloatView != null) {
                windowManager.removeView(mFloatView);
                mFloatView = null;
            }
            DataUtil.setFloatRecord(this, false);
            EventBus.getDefault().post(new ChangeFloatBean());
            return;
        }
        // A second show while attached returns here, so at most one overlay view exists.
        if (mFloatView != null) {
            return;
        }
        mFloatView = new ImageView(this);
        mFloatView.setImageResource(ToolTypeEnum.Camera.getImg());
        mFloatView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The Application context is not an Activity, so starting a screen from it needs
                // FLAG_ACTIVITY_NEW_TASK.
                startActivity(new Intent(MyApp.this, hfengToolActivity001.class).putExtra("tool", ToolTypeEnum.Camera)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        });
        mFloatView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Goes through the hide path, so the record is cleared and the event posted.
                // Returning true consumes the press, so no click fires after it.
                showFloat(false);
                return true;
            }
        });
        // TYPE_APPLICATION_OVERLAY needs the draw-over-apps permission, and showFloat does not
        // check it itself. FLAG_NOT_FOCUSABLE leaves key input to the window behind.
        windowManager.addView(mFloatView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                LayoutParams.TYPE_APPLICATION_OVERLAY, LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT));
    }
}
