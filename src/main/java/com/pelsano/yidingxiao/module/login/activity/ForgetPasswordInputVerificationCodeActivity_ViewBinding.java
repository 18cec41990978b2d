/*
 * Binds the six views of ForgetPasswordInputVerificationCodeActivity. Three of them can be
 * clicked: the get-code text view, the Next button and the captcha image. Each of these three is
 * cast into its field, kept in a private field, and given a debounced listener that calls
 * target.onClick(view), which branches on the view id. The phone, code and captcha-text inputs are
 * bound as fields only. unbind clears all six fields on the target, then detaches and releases the
 * three kept views.
 */
package com.pelsano.yidingxiao.module.login.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelsano.yidingxiao.R;
import com.pelsano.yidingxiao.base.BaseActivity_ViewBinding;

public class ForgetPasswordInputVerificationCodeActivity_ViewBinding<T extends ForgetPasswordInputVerificationCodeActivity> extends BaseActivity_ViewBinding<T> {
  private View getCodeView;
  private View nextView;
  private View picCodeView;

  @UiThread
  public ForgetPasswordInputVerificationCodeActivity_ViewBinding(final T target, View source) {
    super(target, source);

    // Lookups run in this order, and any missing id throws at that point, leaving later fields
    // unassigned.
    View getCodeTextView = Utils.findRequiredView(source, R.id.get_verication_code_textview, "field 'getVericationCodeTextview' and method 'onClick'");
    target.getVericationCodeTextview = Utils.castView(getCodeTextView, R.id.get_verication_code_textview, "field 'getVericationCodeTextview'", TextView.class);
    getCodeView = getCodeTextView;
    getCodeTextView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    // The Next button shares the same onClick method as the other two clickable views. The
    // activity tells them apart by view id.
    View nextButtonView = Utils.findRequiredView(source, R.id.next_button, "field 'nextButton' and method 'onClick'");
    target.nextButton = Utils.castView(nextButtonView, R.id.next_button, "field 'nextButton'", Button.class);
    nextView = nextButtonView;
    nextButtonView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    // These three inputs are read inside onClick and need no listener.
    target.phoneEdittext = Utils.findRequiredViewAsType(source, R.id.phone_edittext, "field 'phoneEdittext'", EditText.class);
    target.vericationCodeEdittext = Utils.findRequiredViewAsType(source, R.id.verication_code_edittext, "field 'vericationCodeEdittext'", EditText.class);
    target.picVericationCodeEdittext = Utils.findRequiredViewAsType(source, R.id.pic_verication_code_edittext, "field 'picVericationCodeEdittext'", EditText.class);
    // A tap on the captcha image reloads the captcha, so the image gets a listener too.
    View picCodeImageView = Utils.findRequiredView(source, R.id.pic_verication_code_imageview, "field 'picVericationCodeImageview' and method 'onClick'");
    target.picVericationCodeImageview = Utils.castView(picCodeImageView, R.id.pic_verication_code_imageview, "field 'picVericationCodeImageview'", ImageView.class);
    picCodeView = picCodeImageView;
    picCodeImageView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override
  public void unbind() {
    // Kept in a local before super.unbind() so all six fields can still be nulled even if the base
    // unbind clears this.target.
    T target = this.target;
    super.unbind();

    target.getVericationCodeTextview = null;
    target.nextButton = null;
    target.phoneEdittext = null;
    target.vericationCodeEdittext = null;
    target.picVericationCodeEdittext = null;
    target.picVericationCodeImageview = null;

    // Each kept view loses its listener before the reference is dropped, so no listener keeps the
    // activity reachable.
    getCodeView.setOnClickListener(null);
    getCodeView = null;
    nextView.setOnClickListener(null);
    nextView = null;
    picCodeView.setOnClickListener(null);
    picCodeView = null;
  }
}
