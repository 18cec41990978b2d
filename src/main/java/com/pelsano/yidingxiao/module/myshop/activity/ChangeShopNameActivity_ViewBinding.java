/*
 * ButterKnife binder for the rename screen. The constructor finds the text box and the save button
 * in source, assigns them to the activity and forwards button clicks to onClick(). unbind nulls
 * both fields, then removes the listener through the saved view.
 */
package com.pelsano.yidingxiao.module.myshop.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelsano.yidingxiao.R;
import com.pelsano.yidingxiao.base.BaseActivity_ViewBinding;

public class ChangeShopNameActivity_ViewBinding<T extends ChangeShopNameActivity> extends BaseActivity_ViewBinding<T> {
  private View viewSaveButton;

  @UiThread
  public ChangeShopNameActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type, and the
    // string names the field in that error.
    target.shopNameEditext = Utils.findRequiredViewAsType(source, R.id.shop_name_editext, "field 'shopNameEditext'", EditText.class);
    view = Utils.findRequiredView(source, R.id.save_button, "field 'saveButton' and method 'onClick'");
    target.saveButton = Utils.castView(view, R.id.save_button, "field 'saveButton'", Button.class);
    // Saved so unbind can detach the listener once the activity's field is null.
    viewSaveButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    // target is captured before super.unbind, so clearing the fields does not depend on the base
    // still holding it.
    T target = this.target;

    super.unbind();
    target.shopNameEditext = null;
    target.saveButton = null;

    viewSaveButton.setOnClickListener(null);
    viewSaveButton = null;
  }
}
