/*
 * ButterKnife binder for the description screen. The constructor looks up the save button and the
 * text box in source, stores them in the activity's fields and routes button clicks to onClick().
 * unbind clears those fields and then detaches the listener through the saved view reference.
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

public class ChangeShopIntroduceActivity_ViewBinding<T extends ChangeShopIntroduceActivity> extends BaseActivity_ViewBinding<T> {
  private View viewSaveButton;

  @UiThread
  public ChangeShopIntroduceActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    // findRequiredView throws if the id is missing from the layout, and the description string
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.save_button, "field 'saveButton' and method 'onClick'");
    target.saveButton = Utils.castView(view, R.id.save_button, "field 'saveButton'", Button.class);
    // Kept so unbind can still remove the click listener after the activity's saveButton field has
    // been cleared.
    viewSaveButton = view;
    // The debouncing listener ignores a second tap that arrives before the first click is
    // released, so one press does not start two saves.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick();
      }
    });
    target.introduceEdittext = Utils.findRequiredViewAsType(source, R.id.introduce_edittext, "field 'introduceEdittext'", EditText.class);
  }

  @Override
  public void unbind() {
    // target is copied to a local before super.unbind, so the fields can still be cleared even if
    // the base drops its reference.
    T target = this.target;

    super.unbind();
    target.saveButton = null;
    target.introduceEdittext = null;

    viewSaveButton.setOnClickListener(null);
    viewSaveButton = null;
  }
}
