/*
 * Connects CompanyInformationActivity's annotated fields to views found by id in the given root
 * view. Clicks on the category row, address row, license image and submit button are forwarded to
 * its onViewClicked. Those four clickable views are also kept in fields here, so unbind can detach
 * their listeners after clearing every bound field on the target. Every lookup requires its id to
 * be present in the layout.
 */
package com.pelsano.yidingxiao.module.personal.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelsano.yidingxiao.R;
import com.pelsano.yidingxiao.base.BaseActivity_ViewBinding;

public class CompanyInformationActivity_ViewBinding<T extends CompanyInformationActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Held only so unbind can remove the click listeners from these views.
   */
  private View productCategoryView;
  private View addressView;
  private View licenseView;
  private View submitView;

  @UiThread
  public CompanyInformationActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    // A required lookup fails with an error if the layout lacks the id; the description string
    // names the field in that error.
    target.companyNameTv = Utils.findRequiredViewAsType(source, R.id.company_name_tv, "field 'companyNameTv'", TextView.class);
    target.companyNameEt = Utils.findRequiredViewAsType(source, R.id.company_name_et, "field 'companyNameEt'", EditText.class);
    target.myNameEt = Utils.findRequiredViewAsType(source, R.id.my_name_et, "field 'myNameEt'", EditText.class);
    target.myNameLl = Utils.findRequiredViewAsType(source, R.id.my_name_ll, "field 'myNameLl'", LinearLayout.class);
    target.myPasswordLl = Utils.findRequiredViewAsType(source, R.id.my_password_ll, "field 'myPasswordLl'", LinearLayout.class);
    target.productCategoryTv = Utils.findRequiredViewAsType(source, R.id.product_category_tv, "field 'productCategoryTv'", TextView.class);
    // Each clickable view is looked up once, cast for its field, stored for unbind and given a
    // listener. Its description names both the field and the method for the error text.
    view = Utils.findRequiredView(source, R.id.product_category_ll, "field 'productCategoryLl' and method 'onViewClicked'");
    target.productCategoryLl = Utils.castView(view, R.id.product_category_ll, "field 'productCategoryLl'", RelativeLayout.class);
    productCategoryView = view;
    // The debouncing listener ignores clicks that come too close together, then passes the view to
    // onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.addressTv = Utils.findRequiredViewAsType(source, R.id.address_tv, "field 'addressTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.address_ll, "field 'addressLl' and method 'onViewClicked'");
    target.addressLl = Utils.castView(view, R.id.address_ll, "field 'addressLl'", RelativeLayout.class);
    addressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.business_license_iv, "field 'businessLicenseIv' and method 'onViewClicked'");
    target.businessLicenseIv = Utils.castView(view, R.id.business_license_iv, "field 'businessLicenseIv'", ImageView.class);
    licenseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.uploadImageTv = Utils.findRequiredViewAsType(source, R.id.upload_image_tv, "field 'uploadImageTv'", TextView.class);
    target.inviteCodeEt = Utils.findRequiredViewAsType(source, R.id.invite_code_et, "field 'inviteCodeEt'", EditText.class);
    target.inviteCodeLl = Utils.findRequiredViewAsType(source, R.id.invite_code_ll, "field 'inviteCodeLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.sumbit_tv, "field 'sumbitTv' and method 'onViewClicked'");
    target.sumbitTv = Utils.castView(view, R.id.sumbit_tv, "field 'sumbitTv'", TextView.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read into a local before super.unbind, so its fields can still be cleared
    // afterwards.
    T target = this.target;

    super.unbind();

    target.companyNameTv = null;
    target.companyNameEt = null;
    target.myNameEt = null;
    target.myNameLl = null;
    target.myPasswordLl = null;
    target.productCategoryTv = null;
    target.productCategoryLl = null;
    target.addressTv = null;
    target.addressLl = null;
    target.businessLicenseIv = null;
    target.uploadImageTv = null;
    target.inviteCodeEt = null;
    target.inviteCodeLl = null;
    target.sumbitTv = null;

    // Removing the listeners drops the views' references to the target, which each anonymous
    // listener captured.
    productCategoryView.setOnClickListener(null);
    productCategoryView = null;
    addressView.setOnClickListener(null);
    addressView = null;
    licenseView.setOnClickListener(null);
    licenseView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
