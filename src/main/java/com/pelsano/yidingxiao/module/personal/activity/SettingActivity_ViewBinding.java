/*
 * Connects four clickable views of the settings layout to the activity. The constructor looks up
 * each view in source, stores it in the activity's field and sends its clicks to the activity's
 * single onClick(View), which must tell the views apart by id. The base binding is built first.
 * unbind() undoes the work by nulling the activity fields and detaching each listener.
 */
package com.pelsano.yidingxiao.module.personal.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelsano.yidingxiao.R;
import com.pelsano.yidingxiao.base.BaseActivity_ViewBinding;

public class SettingActivity_ViewBinding<T extends SettingActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Each of these fields keeps a view after binding only so unbind() can remove its click
   * listener. The activity's own fields are nulled separately.
   */
  private View aboutUsView;

  private View cleanCacheView;

  private View feedBackView;

  private View loginOutView;

  @UiThread
  public SettingActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    // If the layout lacks this id, findRequiredView throws an exception that names this
    // description. A renamed layout id therefore fails at bind time rather than leaving a null
    // field.
    view = Utils.findRequiredView(source, R.id.about_us_rl, "field 'aboutUsRl' and method 'onClick'");
    target.aboutUsRl = Utils.castView(view, R.id.about_us_rl, "field 'aboutUsRl'", RelativeLayout.class);
    aboutUsView = view;
    // The debouncing listener drops a repeat click that arrives before its reset is posted back to
    // the main thread, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.clean_cache_rl, "field 'cleanCacheRl' and method 'onClick'");
    target.cleanCacheRl = Utils.castView(view, R.id.clean_cache_rl, "field 'cleanCacheRl'", RelativeLayout.class);
    cleanCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.feed_back_rl, "field 'feedBackRl' and method 'onClick'");
    target.feedBackRl = Utils.castView(view, R.id.feed_back_rl, "field 'feedBackRl'", RelativeLayout.class);
    feedBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_out_tv, "field 'loginOutTv' and method 'onClick'");
    target.loginOutTv = Utils.castView(view, R.id.login_out_tv, "field 'loginOutTv'", TextView.class);
    loginOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Read into a local before super.unbind() runs, so the clears below do not depend on what the
    // base leaves in this.target.
    T target = this.target;

    super.unbind();

    target.aboutUsRl = null;
    target.cleanCacheRl = null;
    target.feedBackRl = null;
    target.loginOutTv = null;

    // Detaching the listeners releases the anonymous listener objects, each of which holds the
    // activity as target.
    aboutUsView.setOnClickListener(null);
    aboutUsView = null;
    cleanCacheView.setOnClickListener(null);
    cleanCacheView = null;
    feedBackView.setOnClickListener(null);
    feedBackView = null;
    loginOutView.setOnClickListener(null);
    loginOutView = null;
  }
}
