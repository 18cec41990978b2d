/*
 * Looks up the views of the bank card binding screen, stores them in the activity's fields, and
 * sends clicks on the code label, the picture, the OK label and the bank selector row to
 * getConfirmationCode, onClick, comfrimBinding and selectBank on the activity. Every click goes
 * through ButterKnife's DebouncingOnClickListener, which drops a click that comes too soon after
 * the one before it. The constructor must run on the UI thread before the activity uses those
 * fields. unbind later nulls the same fields and detaches the four listeners, so it can run only
 * once, because a second call finds the view references already null.
 */
package com.pelsano.yidingxiao.module.bankcard.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelsano.yidingxiao.R;
import com.pelsano.yidingxiao.base.BaseActivity_ViewBinding;

public class BindingBankCardActivity_ViewBinding<T extends BindingBankCardActivity> extends BaseActivity_ViewBinding<T> {
    /**
     * The clickable views are kept here as well as on the activity so that unbind can remove their
     * listeners; the bank selector row is held only here.
     */
    private View tvCodeView;
    private View ivPicView;
    private View tvOkView;
    private View selectBankView;

    @UiThread
    public BindingBankCardActivity_ViewBinding(final T target, View source) {
        super(target, source);
        target.bankNameTextView = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'bankNameTextView'", TextView.class);
        target.bankNumEidtText = Utils.findRequiredViewAsType(source, R.id.et_bank_num, "field 'bankNumEidtText'", EditText.class);
        target.bankPersonEidtText = Utils.findRequiredViewAsType(source, R.id.et_bank_person, "field 'bankPersonEidtText'", EditText.class);
        target.bankCodeEidtText = Utils.findRequiredViewAsType(source, R.id.et_bank_code, "field 'bankCodeEidtText'", EditText.class);
        // findRequiredView throws when the id is not in the layout, and the quoted text names the
        // field and method in that error. castView then checks that the view really is a TextView
        // before it is assigned.
        View view = Utils.findRequiredView(source, R.id.tv_code, "field 'tvCode' and method 'getConfirmationCode'");
        target.tvCode = Utils.castView(view, R.id.tv_code, "field 'tvCode'", TextView.class);
        this.tvCodeView = view;
        // target is final, so this anonymous listener can call straight into the activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.getConfirmationCode();
            }
        });
        target.etPicCode = Utils.findRequiredViewAsType(source, R.id.et_pic_code, "field 'etPicCode'", EditText.class);
        View view2 = Utils.findRequiredView(source, R.id.iv_pic, "field 'ivPic' and method 'onClick'");
        target.ivPic = Utils.castView(view2, R.id.iv_pic, "field 'ivPic'", ImageView.class);
        this.ivPicView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
        View view3 = Utils.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'comfrimBinding'");
        target.tvOk = Utils.castView(view3, R.id.tv_ok, "field 'tvOk'", TextView.class);
        this.tvOkView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.comfrimBinding();
            }
        });
        // The view variable is reused. This row gets no field on the activity, only a click
        // handler, so the reference stored here is the only way unbind can reach it.
        view = Utils.findRequiredView(source, R.id.rl_select_bank, "method 'selectBank'");
        this.selectBankView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.selectBank();
            }
        });
    }

    @Override
    public void unbind() {
        // The target is read into a local before super.unbind() runs, so the field clears below do
        // not depend on what the base class leaves in this.target.
        BindingBankCardActivity target = (BindingBankCardActivity) this.target;
        super.unbind();
        target.bankNameTextView = null;
        target.bankNumEidtText = null;
        target.bankPersonEidtText = null;
        target.bankCodeEidtText = null;
        target.tvCode = null;
        target.etPicCode = null;
        target.ivPic = null;
        target.tvOk = null;
        // Removing each listener drops the anonymous class that holds the activity, so a view that
        // outlives this binding no longer calls into it.
        this.tvCodeView.setOnClickListener(null);
        this.tvCodeView = null;
        this.ivPicView.setOnClickListener(null);
        this.ivPicView = null;
        this.tvOkView.setOnClickListener(null);
        this.tvOkView = null;
        this.selectBankView.setOnClickListener(null);
        this.selectBankView = null;
    }
}
