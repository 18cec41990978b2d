/*
 * Connects BaseActivity's title back button for ButterKnife. The constructor finds the required
 * view and attaches a debouncing click listener that calls finishActivity. unbind detaches it and
 * drops both references.
 */
package com.pelsano.yidingxiao.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelsano.yidingxiao.R;

public class BaseActivity_ViewBinding<T extends BaseActivity> implements Unbinder {
  protected T target;

  private View titleBackButView;

  @UiThread
  public BaseActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent from source. The quoted text is used only in that error message.
    view = Utils.findRequiredView(source, R.id.title_back_but, "method 'finishActivity'");
    titleBackButView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.finishActivity();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    titleBackButView.setOnClickListener(null);
    titleBackButView = null;

    this.target = null;
  }
}
