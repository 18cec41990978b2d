/*
 * Binds the two identity text views of ChooseIdentityActivity and routes their clicks. Each view
 * is looked up by id, cast into the target's field, kept in a private field, and given a debounced
 * listener that calls target.onClick(view). Both listeners share that one method, which tells the
 * views apart by id. unbind clears the target's fields, detaches both listeners and drops the kept
 * views.
 */
package com.pelsano.yidingxiao.module.login.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelsano.yidingxiao.R;
import com.pelsano.yidingxiao.base.BaseActivity_ViewBinding;

public class ChooseIdentityActivity_ViewBinding<T extends ChooseIdentityActivity> extends BaseActivity_ViewBinding<T> {
  private View dealersView;
  private View terminalView;

  @UiThread
  public ChooseIdentityActivity_ViewBinding(final T target, View source) {
    super(target, source);

    // findRequiredView throws if the id is absent from source. The description string names the
    // field and method in that error.
    View dealersTvView = Utils.findRequiredView(source, R.id.dealers_tv, "field 'dealersTv' and method 'onClick'");
    target.dealersTv = Utils.castView(dealersTvView, R.id.dealers_tv, "field 'dealersTv'", TextView.class);
    dealersView = dealersTvView;
    // ButterKnife's debouncing listener drops further taps, on this or any other debounced view,
    // until the main thread re-enables clicks. A fast double tap therefore starts one registration
    // screen, not two.
    dealersTvView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    View terminalTvView = Utils.findRequiredView(source, R.id.terminal_tv, "field 'terminalTv' and method 'onClick'");
    target.terminalTv = Utils.castView(terminalTvView, R.id.terminal_tv, "field 'terminalTv'", TextView.class);
    terminalView = terminalTvView;
    terminalTvView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy keeps the target reachable for the nulling below, even if the base unbind
    // clears this.target.
    T target = this.target;
    super.unbind();

    target.dealersTv = null;
    target.terminalTv = null;

    // Detaching the listener drops the anonymous class's reference to the activity, before the
    // kept view is released.
    dealersView.setOnClickListener(null);
    dealersView = null;
    terminalView.setOnClickListener(null);
    terminalView = null;
  }
}
