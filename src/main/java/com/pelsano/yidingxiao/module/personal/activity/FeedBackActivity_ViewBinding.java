/*
 * Binds the feedback screen's views onto a FeedBackActivity target. The constructor finds the
 * input field and the submit text view in the source view, and attaches a debounced click listener
 * that calls the target's feedBackSubmit. unbind clears both fields and detaches that listener, so
 * it relies on the constructor having stored the submit view.
 */
package com.pelsano.yidingxiao.module.personal.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelsano.yidingxiao.R;
import com.pelsano.yidingxiao.base.BaseActivity_ViewBinding;

public class FeedBackActivity_ViewBinding<T extends FeedBackActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Kept so unbind can remove the listener from the same view it was set on.
   */
  private View feedBackSubmitView;

  @UiThread
  public FeedBackActivity_ViewBinding(final T target, View source) {
    super(target, source);

    target.feedBackEt = Utils.findRequiredViewAsType(source, R.id.feed_back_et, "field 'feedBackEt'", EditText.class);
    View view;
    // One lookup serves both the field and the click handler, so the description names both for
    // the error Butter Knife reports when the id is absent.
    view = Utils.findRequiredView(source, R.id.feed_back_submit_tv, "field 'feedBackSubmitTv' and method 'feedBackSubmit'");
    target.feedBackSubmitTv = Utils.castView(view, R.id.feed_back_submit_tv, "field 'feedBackSubmitTv'", TextView.class);
    feedBackSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.feedBackSubmit();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.feedBackEt = null;
    target.feedBackSubmitTv = null;

    // Removing the listener drops the anonymous listener's hold on the target activity.
    feedBackSubmitView.setOnClickListener(null);
    feedBackSubmitView = null;
  }
}
