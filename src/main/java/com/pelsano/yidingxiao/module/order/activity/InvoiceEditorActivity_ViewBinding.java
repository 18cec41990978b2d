/*
 * ButterKnife binding that looks up the twelve bound views of InvoiceEditorActivity in the
 * inflated layout and stores them in the activity's fields. It also routes clicks on the two
 * option rows and the submit button to target.onClick. The constructor runs when ButterKnife.bind
 * is called, and unbind clears every field and detaches the three listeners, so each binding is
 * paired with one unbind.
 */
package com.pelsano.yidingxiao.module.order.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelsano.yidingxiao.R;
import com.pelsano.yidingxiao.base.BaseActivity_ViewBinding;

public class InvoiceEditorActivity_ViewBinding<T extends InvoiceEditorActivity> extends
        BaseActivity_ViewBinding<T> {
    /**
     * The three clickable views are kept here so unbind can remove their listeners after the
     * activity fields are nulled.
     */
    private View dontNeedInvoiceView;
    private View needInvoiceView;
    private View submitView;

    @UiThread
    public InvoiceEditorActivity_ViewBinding(T target, View source) {
        super(target, source);

        // findRequiredViewAsType throws when the id is missing or the view has another type, and
        // the quoted text names the field in that error.
        target.dontNeedInvoiceCb = Utils.findRequiredViewAsType(source, R.id.dont_need_invoice_cb, "field 'dontNeedInvoiceCb'", CheckBox.class);
        View view;
        // Clickable views are found once, then cast for the field and given the listener, so the
        // field and the listener share one view instance.
        view = Utils.findRequiredView(source, R.id.dont_need_invoice_ll, "field 'dontNeedInvoiceLl' and method 'onClick'");
        target.dontNeedInvoiceLl = Utils.castView(view, R.id.dont_need_invoice_ll, "field 'dontNeedInvoiceLl'", LinearLayout.class);
        dontNeedInvoiceView = view;
        // DebouncingOnClickListener drops clicks that arrive before the previous debounced click
        // has been handled, which limits repeated taps on the same row or button.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.needInvoiceCb = Utils.findRequiredViewAsType(source, R.id.need_invoice_cb, "field 'needInvoiceCb'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.need_invoice_ll, "field 'needInvoiceLl' and method 'onClick'");
        target.needInvoiceLl = Utils.castView(view, R.id.need_invoice_ll, "field 'needInvoiceLl'", LinearLayout.class);
        needInvoiceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.companyNameEt = Utils.findRequiredViewAsType(source, R.id.company_name_et, "field 'companyNameEt'", EditText.class);
        target.taxpayerNumEt = Utils.findRequiredViewAsType(source, R.id.taxpayer_num_et, "field 'taxpayerNumEt'", EditText.class);
        target.kaiHuBankNameEt = Utils.findRequiredViewAsType(source, R.id.kai_hu_bank_name_et, "field 'kaiHuBankNameEt'", EditText.class);
        target.kaiHuBankAccountEt = Utils.findRequiredViewAsType(source, R.id.kai_hu_bank_account_et, "field 'kaiHuBankAccountEt'", EditText.class);
        target.companyAddressEt = Utils.findRequiredViewAsType(source, R.id.company_address_et, "field 'companyAddressEt'", EditText.class);
        target.companyPhoneEt = Utils.findRequiredViewAsType(source, R.id.company_phone_et, "field 'companyPhoneEt'", EditText.class);
        target.writeCompanyInfoLl = Utils.findRequiredViewAsType(source, R.id.write_company_info_ll, "field 'writeCompanyInfoLl'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.submit_tv, "field 'submitTv' and method 'onClick'");
        target.submitTv = Utils.castView(view, R.id.submit_tv, "field 'submitTv'", TextView.class);
        submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is read into a local before super.unbind(), so the fields below are cleared
        // on it whatever the superclass resets.
        T target = this.target;

        super.unbind();

        target.dontNeedInvoiceCb = null;
        target.dontNeedInvoiceLl = null;
        target.needInvoiceCb = null;
        target.needInvoiceLl = null;
        target.companyNameEt = null;
        target.taxpayerNumEt = null;
        target.kaiHuBankNameEt = null;
        target.kaiHuBankAccountEt = null;
        target.companyAddressEt = null;
        target.companyPhoneEt = null;
        target.writeCompanyInfoLl = null;
        target.submitTv = null;

        // Detaching the listeners drops the views' references to this binding and the activity.
        // The views are nulled right after, so unbind may run only once; a second call would hit
        // the null fields.
        dontNeedInvoiceView.setOnClickListener(null);
        dontNeedInvoiceView = null;
        needInvoiceView.setOnClickListener(null);
        needInvoiceView = null;
        submitView.setOnClickListener(null);
        submitView = null;
    }
}
