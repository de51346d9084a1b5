/*
 * Runs the home screen: a side drawer with version, update, feedback, agreement, privacy, share
 * and exit entries, a switch for the floating window, and a grid of translation tools. onCreate
 * finds the views, wires their listeners and registers with EventBus. It then restores the
 * floating window from its stored record when the overlay permission is granted, and clears that
 * record otherwise. onResume refreshes the background-popup tip, the switch and the tool grid, and
 * the EventBus handler refreshes the switch whenever a ChangeFloatBean is posted. The float record
 * kept by DataUtil is the shared state that startup, the switch, onResume and the event handler
 * all read or write.
 */
package com.lin.xhlcameraeng.Activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.bumptech.glide.Glide;
import com.lin.xhlcameraeng.AD.ADSDK;
import com.lin.xhlcameraeng.AD.MyApp;
import com.lin.xhlcameraeng.Bean.ChangeFloatBean;
import com.lin.xhlcameraeng.R;
import com.lin.xhlcameraeng.Util.ActivityUtil;
import com.lin.xhlcameraeng.Util.DataUtil;
import com.lin.xhlcameraeng.Util.DebugUtli;
import com.lin.xhlcameraeng.Util.LayoutDialogUtil;
import com.lin.xhlcameraeng.Util.PhoneUtil;
import com.lin.xhlcameraeng.Util.RandomUtil;
import com.youyi.yypermissionlibrary.SDK.YYPerUtils;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.youyi.yyviewsdklibrary.SignEnum;
import com.youyi.yyviewsdklibrary.View.MyNameDetailView;
import com.youyi.yyviewsdklibrary.View.TitleBarView;
import com.youyi.yyviewsdklibrary.View.roundedimageview.RoundedImageView;
import com.youyi.yyviewsdklibrary.YYSDK;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 主界面
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "MainActivity";

    private TitleBarView mIdTitleBar;
    private RoundedImageView mImgUserLogo;
    private TextView mIdVersion;
    private LinearLayout mIdBtUpdate;
    private TextView mIdServerText;
    private LinearLayout mIdServer;
    private View mIdServerLine;
    private LinearLayout mIdPrivate;
    private TextView mIdBtExit;
    private LinearLayout mIdLeft;
    private DrawerLayout mIdDrawlayout;
    private TextView mIdTipMsg;
    private LinearLayout mIdTipLayout;
    private MyNameDetailView mIdPower;
    private GridView mIdToolGridview;
    /**
     * Reused by both web-page entries in onClick; each click overwrites it with a fresh Intent.
     */
    private Intent mIntent;
    /**
     * Backs MyAdapter; showMyAction replaces it on every resume before a new adapter is attached.
     */
    private List<ToolTypeEnum> mTypeEnumList;
    private LinearLayout mIdBtQuestion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // initView has to run first, because init, onResume and the event handler all use the view
        // fields it assigns.
        initView();
        // EventBus throws if the same subscriber registers twice, so the check keeps a repeated
        // register call from failing.
        if (!EventBus.getDefault().isRegistered(this)) {//加上判断
            EventBus.getDefault().register(this);
        }
        this.init();

        initFirstData();

        // 非调试版本且签名不正确时退出
        if (!DebugUtli.isDebugVersion(MyApp.getContext()) && !YYSDK.getInstance().isRightSign(SignEnum.haifei)) {
            MyApp.getInstance().exit();
        }

        // Resetting the record when the permission is missing makes onResume and the event handler
        // show the switch as off, matching a window that is not shown.
        if (YYPerUtils.hasOp()) {
            //权限ok,根据历史记录显示真正浮窗
            if (DataUtil.getFloatRecord(MyApp.getContext())) {
                MyApp.getInstance().showFloat(true);
            }
        } else {
            //清空浮窗丢失的历史记录
            DataUtil.setFloatRecord(MyApp.getContext(), false);
        }

        //----debug模式下，才显示
        if (DebugUtli.isDebugVersion(MyApp.getContext())) {
            // Long-pressing the drawer panel starts two screens in a row; hfengToolActivity001
            // starts last, so it sits on top and backing out of it shows
            // haifeiengtoolBaseSetActivity001. Returning true consumes the long press.
            mIdLeft.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    ActivityUtil.skipActivity(MainActivity.this, haifeiengtoolBaseSetActivity001.class);
                    ActivityUtil.skipActivity(MainActivity.this, hfengToolActivity001.class);
                    return true;
                }
            });
        }
    }

    private void init() {
        // The back icon opens the drawer from the start edge and the menu icon opens the history
        // screen; title taps do nothing.
        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onBackClick(View v) {
                mIdDrawlayout.openDrawer(Gravity.START);
            }

            @Override
            public void onMenuClick(View v) {
                //打开历史记录
                ActivityUtil.skipActivity(MainActivity.this, HistoryActivity.class);
            }

            @Override
            public void onTitleClick(View v) {

            }
        });

        //版本号
        mIdVersion.setText("当前版本：" + getVersion());

    }

    private void initFirstData() {
        // The flag is only flipped to false here and nothing else runs on first launch, so later
        // launches read false and skip the block.
        if (DataUtil.getFisrtData(MyApp.getContext())) {
            //第一次安装使用
            DataUtil.setFisrtData(MyApp.getContext(), false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The tip shows only while the background-popup permission is missing; checking on every
        // resume hides it once the user returns from settings with the permission granted.
        if (YYPerUtils.hasBgOp()) {
            mIdTipLayout.setVisibility(View.GONE);
        } else {
            mIdTipLayout.setVisibility(View.VISIBLE);
        }

        //开关
        // Re-reading the stored record on each resume keeps the switch in step with changes made
        // while this screen was hidden.
        if (DataUtil.getFloatRecord(MyApp.getContext())) {
            mIdPower.setChecked(true);
        } else {
            mIdPower.setChecked(false);
        }

        //显示工具
        showMyAction();
    }


    /**
     * 发送邮件
     */
    private void sendMail() {

        // The body joins the device brand, model, Android version and a value from
        // PhoneUtil.getIMEI with string resources; the subject is a resource plus the version
        // name. ACTION_SENDTO with a mailto URI limits handlers to mail apps, and if none is
        // installed startActivity throws, so the catch shows a warning toast.
        try {
            Intent data = new Intent(Intent.ACTION_SENDTO);
            String msg = getString(R.string.pbb) + PhoneUtil.getBrand() + "\n" +
                    getString(R.string.pdn) + PhoneUtil.getModel() + "\n" +
                    "【手机版本】: Android" +
                    PhoneUtil.getSystemVersion() + "\n" +
                    "【用户信息】:" +
                    PhoneUtil.getIMEI(MyApp.getContext()) + "\n" +
                    getString(R.string.qsn);

            data.setData(Uri.parse("mailto:feedback@mail.example"));
            data.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.bmd) + getVersion());
            data.putExtra(Intent.EXTRA_TEXT, msg);
            startActivity(data);
        } catch (Exception e) {
            YYSDK.toast(YYSDK.YToastEnum.warn, getString(R.string.pnsp));
            e.printStackTrace();
        }
    }

    /**
     * 获取版本号
     *
     * @return
     */
    private String getVersion() {
        // Falls back to the empty string when the package lookup throws, so the drawer then shows
        // the version prefix with nothing after it.
        String version = "";

        try {

            String pkName = this.getPackageName();
            version = this.getPackageManager().getPackageInfo(pkName, 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return version;
    }

    private void showMyAction() {
        // The grid shows only Camera then Image, in that order, though ToolTypeEnum defines six
        // tools; adding an entry to this list is enough for it to appear.
        mTypeEnumList = new ArrayList<>();
        mTypeEnumList.add(ToolTypeEnum.Camera);
        mTypeEnumList.add(ToolTypeEnum.Image);

        mIdToolGridview.setAdapter(new MyAdapter());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ChangeFloatBean bean) {
        //开关
        if (DataUtil.getFloatRecord(MyApp.getContext())) {
            mIdPower.setChecked(true);
        } else {
            mIdPower.setChecked(false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering only in onDestroy pairs with the register in onCreate, so events posted
        // while the screen is paused or stopped still update the switch.
        if (EventBus.getDefault().isRegistered(this)) //加上判断
            EventBus.getDefault().unregister(this);
    }

    private void initView() {
        mIdTitleBar = (TitleBarView) findViewById(R.id.id_title_bar);
        mImgUserLogo = (RoundedImageView) findViewById(R.id.img_user_logo);
        mIdVersion = (TextView) findViewById(R.id.id_version);
        mIdBtUpdate = (LinearLayout) findViewById(R.id.id_bt_update);
        mIdServerText = (TextView) findViewById(R.id.id_server_text);
        mIdServer = (LinearLayout) findViewById(R.id.id_server);
        mIdServerLine = findViewById(R.id.id_server_line);
        mIdPrivate = (LinearLayout) findViewById(R.id.id_private);
        mIdBtExit = (TextView) findViewById(R.id.id_bt_exit);
        mIdLeft = (LinearLayout) findViewById(R.id.id_left);
        mIdDrawlayout = (DrawerLayout) findViewById(R.id.id_drawlayout);
        mIdTipMsg = (TextView) findViewById(R.id.id_tip_msg);
        mIdTipLayout = (LinearLayout) findViewById(R.id.id_tip_layout);
        mIdPower = (MyNameDetailView) findViewById(R.id.id_power);
        mIdToolGridview = (GridView) findViewById(R.id.id_tool_gridview);
        mIdBtQuestion = (LinearLayout) findViewById(R.id.id_bt_question);


        // All drawer entries and the tip bar go through onClick, which tells them apart by view
        // id.
        mIdBtUpdate.setOnClickListener(this);
        mIdServer.setOnClickListener(this);
        mIdPrivate.setOnClickListener(this);
        mIdBtExit.setOnClickListener(this);
        mIdBtQuestion.setOnClickListener(this);

        mIdTipLayout.setOnClickListener(this);

        // Item clicks are ignored; only changes to the checked state act.
        mIdPower.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View view) {
            }

            @Override
            public void onChecked(boolean isChecked) {
                // With the permission, the switch stores the choice and shows or hides the window. Without it, the
                // permission request opens and the switch snaps back to off, leaving the record
                // unchanged.
                if (YYPerUtils.hasOp()) {//---有权限，直接开启关闭
                    if (isChecked) {
                        DataUtil.setFloatRecord(MyApp.getContext(), true);

                    } else {
                        DataUtil.setFloatRecord(MyApp.getContext(), false);

                    }
                    MyApp.getInstance().showFloat(isChecked);
                } else {
                    //申请
                    YYPerUtils.openOp();
                    mIdPower.setChecked(false);
                }
            }
        });

        // The two share entries are also dispatched through onClick, so their ids must stay in its
        // switch.
        mBtShareList = (MyNameDetailView) findViewById(R.id.bt_share_list);
        mBtShareSdk = (MyNameDetailView) findViewById(R.id.bt_share_sdk);
        mBtShareList.setOnClickListener(this);
        mBtShareSdk.setOnClickListener(this);


    }

    /**
     * Declared after initView but assigned inside it, before any click can reach onClick.
     */
    private MyNameDetailView mBtShareList;
    private MyNameDetailView mBtShareSdk;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_tip_layout:
                //跳转开启权限
                LayoutDialogUtil.showSureDialog(this, "开启步骤", "1.找到【权限管理】\n2.找到【后台弹出窗口】\n3.打开【权限】，然后开启即可\n", true, false, "取消", "前往开启", new LayoutDialogUtil.OnResultClickListener() {
                            @Override
                            public void result(boolean result) {
                                YYPerUtils.gotoSettingByPackName(MainActivity.this, MainActivity.this.getPackageName());
                            }
                        }
                );
                break;
            case R.id.id_bt_question:
                //问题反馈
                sendMail();
                break;
            case R.id.id_bt_exit:
                //退出APP
                LayoutDialogUtil.showSureDialog(this, "温馨提示", "您是否要退出APP?", true, true, "取消", "确定", new LayoutDialogUtil.OnResultClickListener() {
                            @Override
                            public void result(boolean result) {
                                // Only the confirming choice exits; any other result leaves the
                                // app running.
                                if (result) {
                                    //退出
                                    MyApp.getInstance().exit();

                                }
                            }
                        }
                );

                break;
            case R.id.id_server:
                // The title and url extras use the keys WebViewActivity reads; the address is
                // ADSDK.HOST plus a fixed page path.
                mIntent = new Intent(this, WebViewActivity.class);
                mIntent.putExtra("title", "《服务协议》");
                mIntent.putExtra("url", ADSDK.HOST + "/server.html");
                startActivity(mIntent);
                break;
            case R.id.id_private:
                mIntent = new Intent(this, WebViewActivity.class);
                mIntent.putExtra("title", "《隐私政策》");
                mIntent.putExtra("url", ADSDK.HOST + "/private.html");
                startActivity(mIntent);
                break;
            case R.id.id_bt_update:
                // 去更新
                try {
                    // The market scheme opens the store page for this package; when no app can
                    // handle it, startActivity throws and the catch shows an error toast.
                    Intent intent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=" + getPackageName()));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.err("搜索失败");
                }
                break;

            case R.id.bt_share_list:
                //分享列表
                YYSDK.getInstance().jumpShareList(this);

                break;
            case R.id.bt_share_sdk:
                //分享SDK
                YYSDK.getInstance().jumpShareSDK(this);
                break;
        }
    }

    /**
     * getCount reads mTypeEnumList live, and getItem and getItemId return fixed values because
     * each cell carries its own click listener instead.
     */
    private class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mTypeEnumList.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new cell is inflated on every call and convertView is ignored.
            View inflate = View.inflate(MainActivity.this, R.layout.item_tool, null);


            RoundedImageView mIdImg = (RoundedImageView) inflate.findViewById(R.id.id_img);
            TextView mIdName = (TextView) inflate.findViewById(R.id.id_name);


            // Declared final so the click listener below can capture the tool for this cell.
            final ToolTypeEnum photoEnum = mTypeEnumList.get(position);
            mIdName.setText(photoEnum.getName());
            Glide.with(MainActivity.this).load(photoEnum.getImg()).into(mIdImg);

            inflate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // A tool opens only while a network connection is reported; otherwise a
                    // warning toast shows and nothing else happens.
                    if (!ADSDK.getInstance().isNetworkConnected(MyApp.getContext())) {
                        ToastUtil.warning("请先打开网络");
                        return;
                    }

                    // With mIsGDT set, the tool opens at once. Otherwise an ad is shown only when
                    // the random draw equals 3, and the tool then opens from the ad's finish
                    // callback whatever cancle is. Every branch that passes the network check ends
                    // in domethod.
                    if (ADSDK.mIsGDT) {
                        MyApp.getInstance().domethod(MainActivity.this, photoEnum);
                    } else {
                        //非广点通，随机弹出广告

                        if (RandomUtil.getRandomNum(1, 5) == 3) {
                            //弹出广告
                            ADSDK.getInstance().showAD(MainActivity.this, false, new ADSDK.OnADFinishListener() {
                                @Override
                                public void result(boolean cancle) {
                                    MyApp.getInstance().domethod(MainActivity.this, photoEnum);
                                }
                            });
                        } else {
                            MyApp.getInstance().domethod(MainActivity.this, photoEnum);
                        }
                    }

                }
            });
            return inflate;
        }
    }
}
