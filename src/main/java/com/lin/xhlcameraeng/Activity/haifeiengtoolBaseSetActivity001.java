/*
 * Debug screen with one switch bound to the static ADSDK.mIsGDT flag. It shows the flag's current
 * value when opened and writes every toggle straight back to the flag.
 */
package com.lin.xhlcameraeng.Activity;

import android.os.Bundle;
import android.view.View;

import com.lin.xhlcameraeng.AD.ADSDK;
import com.lin.xhlcameraeng.R;
import com.youyi.yyviewsdklibrary.View.MyNameDetailView;

/**
 * 调试用基础设置：广告模式
 */
public class haifeiengtoolBaseSetActivity001 extends BaseActivity {

    private MyNameDetailView mIdGdt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_set);
        mIdGdt = (MyNameDetailView) findViewById(R.id.id_gdt);

        mIdGdt.setChecked(ADSDK.mIsGDT);
        mIdGdt.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View view) {
            }

            @Override
            public void onChecked(boolean isChecked) {
                // The flag is a static field, not stored in preferences, so it returns to false
                // whenever the process restarts.
                ADSDK.mIsGDT = isChecked;
            }
        });
    }
}
