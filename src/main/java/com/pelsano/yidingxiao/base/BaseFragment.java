/*
 * Base fragment that keeps the inflater passed to onCreateView and sends loading-dialog requests
 * to the host activity when that activity implements ProgressDialogProvider. The lifecycle
 * overrides only call through to Fragment, and initView, initData, initListener and onClick are
 * empty hooks for subclasses to override.
 */
package com.pelsano.yidingxiao.base;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelsano.yidingxiao.R;
import com.pelsano.yidingxiao.common.ui.dialog.ProgressDialogProvider;

public abstract class BaseFragment extends Fragment implements View.OnClickListener {

    /**
     * Set in onCreateView, so it is null before the view is first created.
     */
    protected LayoutInflater inflater;

    public BaseApplication getBaseApplication() {
        // getActivity() is null while the fragment is not attached, so calling this then throws a
        // NullPointerException; the cast also assumes the application class is BaseApplication.
        return (BaseApplication) getActivity().getApplication();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    protected void hideLoading() {
        FragmentActivity activity = getActivity();
        // A host that does not implement ProgressDialogProvider is skipped, so this then does
        // nothing.
        if (activity instanceof ProgressDialogProvider) {
            ProgressDialogProvider provider = (ProgressDialogProvider) activity;
            provider.dismissProgress();
        }
    }

    protected ProgressDialog createLoadingDialog() {
        return createProgressDialog(R.string.loading);
    }

    protected ProgressDialog createProgressDialog(int strResId) {
        FragmentActivity activity = getActivity();
        if (activity instanceof ProgressDialogProvider) {
            ProgressDialogProvider provider = (ProgressDialogProvider) activity;
            return provider.getProgressDialog(strResId);
        }
        // Null when the host provides no dialogs, so callers must check the result before showing
        // it.
        return null;
    }

    public void initView(View view) {

    }

    public void initData() {

    }

    public void initListener() {

    }

    @Override
    public void onClick(View view) {

    }

}
