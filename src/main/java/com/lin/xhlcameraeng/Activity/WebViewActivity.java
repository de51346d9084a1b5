/*
 * Shows a web page whose title and address come from the title and url extras, as set by
 * MainActivity's agreement and privacy entries. A loading dialog opens before the page loads and
 * closes when a page finishes, and the title bar's back icon finishes the activity.
 */
package com.lin.xhlcameraeng.Activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lin.xhlcameraeng.R;
import com.youyi.yyviewsdklibrary.LoadingDialog;
import com.youyi.yyviewsdklibrary.View.TitleBarView;

/**
 * 网页展示
 */
public class WebViewActivity extends BaseActivity {


    TitleBarView mIdTitleBar;
    WebView mWebView;
    private String mUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        initView();
        String title = getIntent().getStringExtra("title");
        mUrl = getIntent().getStringExtra("url");
        mIdTitleBar.setTitle(title);

        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onBackClick(View v) {
                finish();
            }

            @Override
            public void onMenuClick(View v) {

            }

            @Override
            public void onTitleClick(View v) {

            }
        });

        // Shown before the load starts and hidden only in onPageFinished, so the dialog stays up
        // until the first page completes.
        LoadingDialog.show(this, LoadingDialog.DialogType.CENTER, true, "");

        //开始加载网页
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebViewClient(new WebViewClient() {
            //覆盖shouldOverrideUrlLoading 方法
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the URL in this view and returning true keeps followed links inside this
                // WebView instead of passing them to another app.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                LoadingDialog.hidden();

            }
        });

        // 载入地址

        mWebView.loadUrl(mUrl);


    }

    private void initView() {
        mIdTitleBar = (TitleBarView) findViewById(R.id.id_title_bar);
        mWebView = (WebView) findViewById(R.id.webView);
    }
}
