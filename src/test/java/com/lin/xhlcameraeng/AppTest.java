/*
 * Drives the whole app under Robolectric. start() launches the package's launcher screen with or
 * without the debuggable flag. Each test then clicks views and checks started Intents, toasts,
 * dialogs, window-manager views or stored preferences. Started screens are not run on their own.
 * next() pops their Intents, newest first, and a test builds the target screen itself when it
 * needs it. Helpers that touch the main field need start() to have run first.
 */
package com.lin.xhlcameraeng;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.net.*;
import android.os.*;
import android.provider.*;
import android.view.*;
import android.webkit.WebView;
import android.widget.*;

import androidx.drawerlayout.widget.DrawerLayout;

import com.bumptech.glide.Glide;
import com.lin.xhlcameraeng.AD.ADSDK;
import com.lin.xhlcameraeng.Activity.*;
import com.lin.xhlcameraeng.Util.DataUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.*;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.*;

/**
 * start() is the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class AppTest {

    /**
     * The Application that Robolectric builds from the manifest for each test.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private MainActivity main;

    private void start(boolean debug) {
        if (debug) {
            // Set on the live ApplicationInfo before launch, so DebugUtli.isDebugVersion sees it.
            // Without it the main screen finishes at once, as releaseBuildExits shows.
            app.getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        }
        // The launcher Intent starts the screen with the same action and category as a tap on the
        // home screen.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // setup() runs the activity through create, start, postCreate, resume and making it
        // visible.
        main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
    }

    private Intent next() {
        // Removes and returns the newest Intent started anywhere in the app, or null when none
        // remain.
        return shadowOf(app).getNextStartedActivity();
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    private void click(int id) {
        main.findViewById(id).performClick();
    }

    /**
     * Advances the main looper's clock by millis and runs the tasks that come due, such as posted
     * dialog or drawer work.
     */
    private static void idle(int millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static AlertDialog dialog() {
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    private View tool(int position) {
        // getChildAt reaches only laid-out grid cells, so it works after setup() has made the
        // screen visible.
        return ((GridView) main.findViewById(R.id.id_tool_gridview)).getChildAt(position);
    }

    @Test
    public void start() throws Exception {
        //Glide keeps the first test's application
        Method tearDown = Glide.class.getDeclaredMethod("tearDown");
        // Glide.tearDown is not public, so reflection with setAccessible is needed to call it.
        tearDown.setAccessible(true);
        tearDown.invoke(null);
        start(true);
        // Prints the screen's visible text to the test log, which helps read a failure.
        System.out.println(ShadowView.innerText(main.getWindow().getDecorView()));
        assertEquals("当前版本：1.0", text(main.findViewById(R.id.id_version)));
        assertEquals("拍照翻译", text(tool(0).findViewById(R.id.id_name)));
        assertEquals("图片翻译", text(tool(1).findViewById(R.id.id_name)));
        ImageView img = tool(0).findViewById(R.id.id_img);
        // The icon loads off the main thread, so the loop polls up to 250 times. Each pass sleeps
        // 20 ms and idles 20 ms, about 5 s of sleep at most.
        for (int i = 0; i < 250 && img.getDrawable() == null; i++) {
            Thread.sleep(20);
            idle(20);
        }
        assertNotNull(img.getDrawable());
        // Launching the main screen clears the first-run flag.
        assertFalse(DataUtil.getFisrtData(app));
    }

    @Test
    public void releaseBuildExits() {
        start(false);
        // Without FLAG_DEBUGGABLE the main screen finishes itself during setup.
        assertTrue(main.isFinishing());
    }

    @Test
    public void tipRowOpensAppSettings() {
        start(true);
        assertEquals(View.VISIBLE, main.findViewById(R.id.id_tip_layout).getVisibility());
        click(R.id.id_tip_layout);
        // filterEquals compares action and data, among other fields, but ignores extras and flags.
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(0);
        assertTrue(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + app.getPackageName())).filterEquals(next()));
    }

    @Test
    public void titleBarOpensDrawerAndHistory() {
        start(true);
        ViewGroup bar = main.findViewById(R.id.id_title_bar);
        // Child 0 is the first view in the title bar; tapping it must open the drawer.
        bar.getChildAt(0).performClick();
        DrawerLayout drawer = main.findViewById(R.id.id_drawlayout);
        idle(1000);
        // computeScroll is called by hand to settle the drawer, and idle then runs whatever that
        // posted.
        drawer.computeScroll();
        idle(0);
        assertTrue(drawer.isDrawerOpen(Gravity.START));
        // Child 2, the last view in the bar, must open the history screen.
        bar.getChildAt(2).performClick();
        assertEquals(HistoryActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void feedbackMailOrWarning() {
        // A fixed ANDROID_ID lets the mail body be checked for the value that PhoneUtil.getIMEI
        // reads.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "device42");
        start(true);
        click(R.id.id_bt_question);
        Intent intent = next();
        assertEquals("mailto:feedback@mail.example", intent.getDataString());
        String mail = intent.getStringExtra(Intent.EXTRA_TEXT);
        // Each device line must end with a newline. The Android version appears as "Android"
        // followed by the release string.
        for (String line : new String[]{Build.BRAND, Build.MODEL, "Android" + Build.VERSION.RELEASE, "device42"}) {
            assertTrue(mail, mail.contains(line + "\n"));
        }
        // checkActivities(true) makes startActivity throw ActivityNotFoundException for unresolved
        // Intents, which drives the no-mail-app path.
        shadowOf(app).checkActivities(true);
        click(R.id.id_bt_question);
        assertEquals("没有找到邮件应用", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void exitAsksThenFinishesEveryScreen() {
        start(true);
        // A second registered screen shows that exit() finishes every BaseActivity, not only the
        // one showing the dialog.
        Activity history = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        click(R.id.id_bt_exit);
        // The negative button must leave the app running.
        dialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertFalse(main.isFinishing());
        click(R.id.id_bt_exit);
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Lets work posted by the confirm click run before the finishing state is checked.
        idle(0);
        assertTrue(main.isFinishing() && history.isFinishing());
    }

    @Test
    public void agreementPagesShipAndLoad() throws Exception {
        start(true);
        click(R.id.id_private);
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, next()).setup().get();
        assertEquals("《隐私政策》", text(((ViewGroup) web.findViewById(R.id.id_title_bar)).getChildAt(1)));
        assertEquals(ADSDK.HOST + "/private.html", shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
        // AssetManager.open throws if private.html is not among the packaged assets.
        app.getAssets().open("private.html").close();
    }

    @Test
    public void updateOpensMarketOrToasts() {
        start(true);
        click(R.id.id_bt_update);
        assertEquals("market://details?id=" + app.getPackageName(), next().getDataString());
        // Same unresolved-Intent switch as in the mail test, here driving the store-not-found
        // toast.
        shadowOf(app).checkActivities(true);
        click(R.id.id_bt_update);
        assertEquals("搜索失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareListsShowPermissionsAndSdks() {
        start(true);
        click(R.id.bt_share_list);
        // Only the first item of each list dialog is checked.
        assertEquals("android.permission.ACCESS_NETWORK_STATE", dialog().getListView().getAdapter().getItem(0));
        click(R.id.bt_share_sdk);
        assertEquals("Glide", dialog().getListView().getAdapter().getItem(0));
    }

    @Test
    public void offlineToolTapStartsNothing() {
        start(true);
        // With no active network, ADSDK.isNetworkConnected returns false.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        tool(0).performClick();
        assertEquals("请先打开网络", ShadowToast.getTextOfLatestToast());
        // Null means nothing was started, the tool screen included.
        assertNull(next());
    }

    //taps a tool and hands it the result
    private Activity translate(int position, String action, int resultCode, Intent result) {
        // Two Intents are popped in turn: first the tool screen started by the grid, then the
        // camera or picker request that screen made during setup.
        start(true);
        tool(position).performClick();
        Activity activity = Robolectric.buildActivity(hfengToolActivity001.class, next()).setup().get();
        Intent request = next();
        assertEquals(action, request.getAction());
        // receiveResult hands the reply to onActivityResult, as the other app would.
        shadowOf(activity).receiveResult(request, resultCode, result);
        return activity;
    }

    @Test
    public void cameraTranslatesPhotoIntoHistory() {
        // An existing entry checks that the new result is prepended, not appended.
        DataUtil.addHistory(app, "older");
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        // The bitmap goes in the "data" extra, where a camera thumbnail arrives.
        Activity activity = translate(0, MediaStore.ACTION_IMAGE_CAPTURE, Activity.RESULT_OK, new Intent().putExtra("data", bitmap));
        // The result text is built from the bitmap's width and height, so 40×30 proves this exact
        // bitmap was used.
        assertEquals("图片 40×30", text(activity.findViewById(R.id.id_result)));
        ListView list = Robolectric.buildActivity(HistoryActivity.class).setup().get().findViewById(R.id.id_listview);
        assertEquals("图片 40×30", list.getAdapter().getItem(0));
        assertEquals("older", list.getAdapter().getItem(1));
    }

    @Test
    public void imageTranslatesPickedPicture() {
        Uri uri = Uri.parse("content://media/picture/1");
        // The resolver serves the raw tool_photo drawable for the picked Uri. It decodes to 48×48,
        // which the result text must show.
        shadowOf(app.getContentResolver()).registerInputStream(uri, app.getResources().openRawResource(R.drawable.tool_photo));
        Activity activity = translate(1, Intent.ACTION_GET_CONTENT, Activity.RESULT_OK, new Intent().setData(uri));
        assertEquals("图片 48×48", text(activity.findViewById(R.id.id_result)));
    }

    @Test
    public void cancelledPictureClosesTool() {
        // Cancelled with null data, the tool takes the early finish path.
        assertTrue(translate(0, MediaStore.ACTION_IMAGE_CAPTURE, Activity.RESULT_CANCELED, null).isFinishing());
    }

    private List<View> floatViews() {
        // Copies the views attached to the window manager and keeps only ImageViews, the float
        // button's type.
        List<View> views = new ArrayList<>(((ShadowWindowManagerImpl) Shadow.extract(app.getSystemService(WindowManager.class))).getViews());
        views.removeIf(view -> !(view instanceof ImageView));
        return views;
    }

    private boolean switchOn() {
        // Read through Checkable, so the test does not depend on the switch's concrete view class.
        return ((Checkable) main.findViewById(R.id.id_power)).isChecked();
    }

    @Test
    public void floatWindowAtStartThenTapAndLongPress() {
        // Without overlay permission, a stored float record is cleared at launch.
        DataUtil.setFloatRecord(app, true);
        start(true);
        assertFalse(DataUtil.getFloatRecord(app));
        // Granting overlay permission makes the next launch restore the float and turn the switch
        // on.
        ShadowSettings.setCanDrawOverlays(true);
        DataUtil.setFloatRecord(app, true);
        start(true);
        assertTrue(switchOn());
        assertEquals(1, floatViews().size());
        assertEquals(View.GONE, main.findViewById(R.id.id_tip_layout).getVisibility());
        floatViews().get(0).performClick();
        Intent intent = next();
        assertEquals(ToolTypeEnum.Camera, intent.getSerializableExtra("tool"));
        // Flags must be exactly NEW_TASK and nothing else.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, intent.getFlags());
        // A long press must remove the view, clear the record and turn the main switch off.
        // idle(0) runs posted work before the check.
        floatViews().get(0).performLongClick();
        idle(0);
        assertTrue(floatViews().isEmpty());
        assertFalse(DataUtil.getFloatRecord(app) || switchOn());
    }

    @Test
    public void floatSwitchAsksForPermissionOrStoresChoice() {
        start(true);
        click(R.id.id_power);
        // Without permission, the switch opens the overlay settings and stays off.
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, next().getAction());
        assertFalse(switchOn() || DataUtil.getFloatRecord(app));
        ShadowSettings.setCanDrawOverlays(true);
        click(R.id.id_power);
        // With permission, one tap stores the record and shows exactly one float; the next tap
        // removes it.
        assertTrue(DataUtil.getFloatRecord(app) && floatViews().size() == 1);
        click(R.id.id_power);
        assertTrue(floatViews().isEmpty());
    }

    @Test
    public void debugLongPressOpensBaseSetThenCamera() {
        start(true);
        // In a debug build this long press starts two screens, the base-settings screen and then
        // the tool. Newest first, next() yields the tool.
        main.findViewById(R.id.id_left).performLongClick();
        Intent tool = next(); //newest first
        assertEquals(haifeiengtoolBaseSetActivity001.class.getName(), next().getComponent().getClassName());
        // The tool screen must request the camera. It also does so when no "tool" extra is set.
        Robolectric.buildActivity(hfengToolActivity001.class, tool).setup();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, next().getAction());
    }

    @Test
    public void baseSetSwitchSetsAdMode() {
        // Built on its own without start(), since this check needs no main screen.
        View gdt = Robolectric.buildActivity(haifeiengtoolBaseSetActivity001.class).setup().get().findViewById(R.id.id_gdt);
        gdt.performClick();
        // Each tap toggles ADSDK.mIsGDT. The field is static and shared, so this test leaves it
        // false for the tests after it.
        assertTrue(ADSDK.mIsGDT);
        gdt.performClick();
        assertFalse(ADSDK.mIsGDT);
    }
}
