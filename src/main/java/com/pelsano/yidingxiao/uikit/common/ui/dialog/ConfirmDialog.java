/*
 * Builds an AlertDialog with a cancel button and a confirm button, each calling the matching
 * ConfirmCallback method. It does not show the dialog; the caller shows the Dialog it returns.
 */
package com.pelsano.yidingxiao.uikit.common.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

/**
 * A two-button (cancel / confirm) dialog that reports the chosen button to a callback.
 */
public class ConfirmDialog {

    public interface ConfirmCallback {
        void onCancel();

        void onConfirm();
    }

    /**
     * The callback must not be null, because both buttons call it. When cancelable is true,
     * closing the dialog with Back calls neither method, since only the two button listeners
     * report to the callback.
     */
    public static Dialog create(Context context, String title, String msg, boolean cancelable, final ConfirmCallback callback) {
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(msg)
                .setCancelable(cancelable)
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onCancel();
                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onConfirm();
                    }
                })
                .create();
    }
}
