/*
 * Contract for a source of themed progress dialogs and their dismissal.
 */
package com.pelsano.yidingxiao.common.ui.dialog;

import android.app.ProgressDialog;

public interface ProgressDialogProvider {

    ProgressDialog getProgressDialog(int theme);
    void dismissProgress();

}
