/*
 * Keeps MyApp's screen list in step with the lifecycle. A subclass that overrides onCreate or
 * onDestroy must call super, or the screen is missing from the list or stays in it after
 * destruction.
 */
package com.lin.xhlcameraeng.Activity;

import android.app.Activity;
import android.os.Bundle;

import com.lin.xhlcameraeng.AD.MyApp;

/**
 * 所有界面的基类：登记到MyApp，以便exit()一起关闭
 */
public class BaseActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApp.getInstance().addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyApp.getInstance().removeActivity(this);
    }
}
