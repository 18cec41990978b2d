/*
 * Lets the user choose between no invoice and an invoice with six company fields, then creates,
 * updates or deletes the member invoice through ApiRequests. initData reads an optional
 * InvoiceInfo from the launching intent. Whether that InvoiceInfo is present sets the starting
 * choice. It also decides what submit does: update or delete when an invoice exists, and create or
 * a plain close when none does. updateInvoiceType keeps the two checkboxes opposite and shows the
 * company form only for the invoice choice. Each request closes the screen from its success
 * callback alone, so a failed request leaves the form open.
 */
package com.pelsano.yidingxiao.module.order.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelsano.yidingxiao.R;
import com.pelsano.yidingxiao.base.BaseActivity;
import com.pelsano.yidingxiao.common.net.JsonResponseHandler;
import com.pelsano.yidingxiao.common.net.ApiRequests;
import com.pelsano.yidingxiao.common.util.ToastUtils;
import com.pelsano.yidingxiao.module.order.model.InvoiceInfo;

import org.apache.http.Header;

public class InvoiceEditorActivity extends BaseActivity {
    @BindView(R.id.dont_need_invoice_cb)
    CheckBox dontNeedInvoiceCb;
    @BindView(R.id.dont_need_invoice_ll)
    LinearLayout dontNeedInvoiceLl;
    @BindView(R.id.need_invoice_cb)
    CheckBox needInvoiceCb;
    @BindView(R.id.need_invoice_ll)
    LinearLayout needInvoiceLl;
    @BindView(R.id.company_name_et)
    EditText companyNameEt;
    @BindView(R.id.taxpayer_num_et)
    EditText taxpayerNumEt;
    @BindView(R.id.kai_hu_bank_name_et)
    EditText kaiHuBankNameEt;
    @BindView(R.id.kai_hu_bank_account_et)
    EditText kaiHuBankAccountEt;
    @BindView(R.id.company_address_et)
    EditText companyAddressEt;
    @BindView(R.id.company_phone_et)
    EditText companyPhoneEt;
    @BindView(R.id.write_company_info_ll)
    LinearLayout writeCompanyInfoLl;
    @BindView(R.id.submit_tv)
    TextView submitTv;
    /**
     * The invoice handed in by the caller, or null when none exists. It is set once in initData
     * and only read afterwards, so on every submit it picks update over create and delete over a
     * plain close.
     */
    private InvoiceInfo invoiceInfo;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice_editor);
        // Fills the @BindView fields and hooks the three clickable views to onClick through
        // InvoiceEditorActivity_ViewBinding; every view field is null until this call.
        ButterKnife.bind(this);

    }

    @Override
    public void initViews() {
        setTitleResId(R.string.invoice);
        setTitleBackVisible(true);
    }

    @Override
    public void initData() {
        // A missing extra yields null, which starts the screen in the no-invoice state with an
        // empty form.
        invoiceInfo= (InvoiceInfo) getIntent().getSerializableExtra("ZhongMai");
        updateInvoiceType(invoiceInfo!=null);
    }

    /**
     * Switches between the two states. For example, false checks dontNeedInvoiceCb, unchecks
     * needInvoiceCb and hides the form, while true does the reverse and shows it. Hiding the form
     * does not clear its text fields.
     */
    private void updateInvoiceType(boolean isNeedInvoice){
        dontNeedInvoiceCb.setChecked(!isNeedInvoice);
        needInvoiceCb.setChecked(isNeedInvoice);
        writeCompanyInfoLl.setVisibility(isNeedInvoice? View.VISIBLE:View.GONE);
        // Refills the form from invoiceInfo each time the invoice choice is made, so with an
        // existing invoice any edits are replaced by the stored values when the user taps that row
        // again.
        if (isNeedInvoice&&invoiceInfo!=null){
            companyNameEt.setText(invoiceInfo.name);
            taxpayerNumEt.setText(invoiceInfo.taxpayer_id);
            kaiHuBankNameEt.setText(invoiceInfo.taxpayer_bank);
            kaiHuBankAccountEt.setText(invoiceInfo.taxpayer_account);
            companyAddressEt.setText(invoiceInfo.taxpayer_addr);
            companyPhoneEt.setText(invoiceInfo.taxpayer_call);
        }
    }

    @Override
    public void onRelease() {

    }

    /**
     * Handles taps on the two option rows and the submit button, all routed here by the binding
     * class.
     */
    @OnClick({R.id.dont_need_invoice_ll, R.id.need_invoice_ll, R.id.submit_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dont_need_invoice_ll:
                updateInvoiceType(false);
                break;
            case R.id.need_invoice_ll:
                updateInvoiceType(true);
                break;
            case R.id.submit_tv:
                // The six trimmed values are read on every submit but used only on the invoice
                // branch.
                String companyName=companyNameEt.getText().toString().trim();
                String taxpayerNum=taxpayerNumEt.getText().toString().trim();
                String kaiHuBankName=kaiHuBankNameEt.getText().toString().trim();
                String kaiHuBankAccount=kaiHuBankAccountEt.getText().toString().trim();
                String companyAddress=companyAddressEt.getText().toString().trim();
                String companyPhone=companyPhoneEt.getText().toString().trim();
                // The checked state that updateInvoiceType keeps opposite to the other box decides
                // the branch, not the form's visibility.
                if (needInvoiceCb.isChecked()){
                    if (validateCompanyInfo(companyName,taxpayerNum,kaiHuBankName,kaiHuBankAccount,companyAddress,companyPhone)){
                        if (invoiceInfo!=null)updateInvoice(invoiceInfo.invoice_id,companyName,taxpayerNum,kaiHuBankName,kaiHuBankAccount,companyAddress,companyPhone);
                        else createInvoice(companyName,taxpayerNum,kaiHuBankName,kaiHuBankAccount,companyAddress,companyPhone);
                    }
                }else {
                    // an existing invoice is removed when the user no longer wants one
                    if (invoiceInfo!=null)deleteInvoice(invoiceInfo.invoice_id);
                    else finish();
                }
                break;
        }
    }

    /**
     * Asks the server to delete the invoice with this id and closes the screen only when the
     * request succeeds; the finished callback does nothing.
     */
    private void deleteInvoice(String invoiceId){
        ApiRequests.deleteMemberInvoice(invoiceId, new JsonResponseHandler() {
            @Override
            public void onSuccessData(int statusCode, Header[] headers, String response) {
                finish();
            }

            @Override
            public void onRequestFinished() {

            }
        });
    }

    /**
     * Sends all six edited values together with the existing invoice id and closes the screen on
     * success.
     */
    private void updateInvoice(String invoiceId,String companyName,String taxpayerNum,String kaiHuBankName,String kaiHuBankAccount,String companyAddress,String companyPhone){
        ApiRequests.updateMemberInvoice(invoiceId, companyName, taxpayerNum, kaiHuBankName, kaiHuBankAccount, companyAddress, companyPhone, new JsonResponseHandler() {
            @Override
            public void onSuccessData(int statusCode, Header[] headers, String response) {
                finish();
            }

            @Override
            public void onRequestFinished() {

            }
        });
    }

    /**
     * Creates a new invoice from the six values, with no id, and closes the screen on success.
     */
    private void createInvoice(String companyName,String taxpayerNum,String kaiHuBankName,String kaiHuBankAccount,String companyAddress,String companyPhone){
        ApiRequests.createMemberInvoice(companyName, taxpayerNum, kaiHuBankName, kaiHuBankAccount, companyAddress, companyPhone, new JsonResponseHandler() {
            @Override
            public void onSuccessData(int statusCode, Header[] headers, String response) {
                finish();
            }

            @Override
            public void onRequestFinished() {

            }
        });
    }

    /**
     * Passes only when all six values are non-empty. Callers trim first, so a phone entered as "
     * " arrives as "" and fails. On failure the company_info_all toast is shown and no request is
     * sent.
     */
    private boolean validateCompanyInfo(String companyName,String taxpayerNum,String kaiHuBankName,String kaiHuBankAccount,String companyAddress,String companyPhone){
        if (!TextUtils.isEmpty(companyName)&&!TextUtils.isEmpty(taxpayerNum)&&!TextUtils.isEmpty(kaiHuBankName)&&!TextUtils.isEmpty(kaiHuBankAccount)&&!TextUtils.isEmpty(companyAddress)&&!TextUtils.isEmpty(companyPhone)){
            return true;
        }
        ToastUtils.showToast(R.string.company_info_all);
        return false;
    }

}
