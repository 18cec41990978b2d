/*
 * Static helpers that build alert and progress dialogs for callers to show. Every alert builder
 * starts from createAlertBuilder, so all of them share the app's alert dialog theme. The confirm,
 * message and choice variants add a title, message and buttons on top of it. They return the
 * builder without building it, so callers can still add options before showing it.
 */
package com.pelsano.yidingxiao.common.ui.dialog;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.pelsano.yidingxiao.R;

public final class DialogUtils {

    public static AlertDialog.Builder createAlertBuilder(Context context) {
        return new AlertDialog.Builder(context, R.style.App_Theme_Dialog_Alert);
    }


    public static AlertDialog.Builder createConfirmAlert(Context context, String title,
                                                         String message, boolean cancelable) {
        // The positive button has a null listener, so tapping it only dismisses the dialog.
        return createAlertBuilder(context)
                .setCancelable(cancelable).setTitle(title).setMessage(message)
                .setPositiveButton("确定", null);

    }

    public static AlertDialog.Builder createMessageAlert(Context context, String message) {
        // Passes cancelable false, so back presses and outside touches do not close it and the
        // button is the only way out.
        return createConfirmAlert(context, "", message, false);

    }

    public static AlertDialog.Builder createChoiceAlert(Context context,
                                                        String message, DialogInterface.OnClickListener positiveListener,
                                                        DialogInterface.OnClickListener negativeListener) {

        return createAlertBuilder(context).setMessage(message)
                .setPositiveButton("确定", positiveListener)
                .setNegativeButton("取消", negativeListener);

    }

    /**
     * Returns a plain ProgressDialog with no message that is not yet shown.
     */
    public static ProgressDialog createProgressDialog(Context context) {

        return new ProgressDialog(context);
    }

    public static ProgressDialog createLabeledProgressDialog(Context context, String message) {
        ProgressDialog dialog = createProgressDialog(context);
        dialog.setMessage(message);
        return dialog;
    }

}
