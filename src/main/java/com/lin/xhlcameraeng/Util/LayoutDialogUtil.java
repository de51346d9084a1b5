/*
 * Shows a two-button AlertDialog and reports the choice through one boolean callback.
 */
package com.lin.xhlcameraeng.Util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class LayoutDialogUtil {

    /**
     * 确认对话框：确定回调true，取消回调false；showCancel为false时没有取消按钮
     */
    public static void showSureDialog(Context context, String title, String msg, boolean cancelable, boolean showCancel, String cancelText, String sureText, final OnResultClickListener listener) {
        DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Both buttons share this listener, and which tells them apart. Dismissing with
                // back, or by an outside touch when cancelable, fires no callback at all.
                listener.result(which == DialogInterface.BUTTON_POSITIVE);
            }
        };
        // A null negative text makes AlertDialog leave that button out; this is how showCancel
        // hides it.
        new AlertDialog.Builder(context).setTitle(title).setMessage(msg).setCancelable(cancelable)
                .setPositiveButton(sureText, onClickListener).setNegativeButton(showCancel ? cancelText : null, onClickListener).show();
    }

    public interface OnResultClickListener {
        void result(boolean result);
    }
}
