/*
 * Binds the personal-information views onto the target and routes clicks on the avatar, nickname
 * and sex rows to the one target.onClick(View), each through a debounced listener. Each clickable
 * row is looked up once with findRequiredView, cast for its field, stored in a private field and
 * given its listener. unbind clears the six target fields, then detaches and drops the three
 * stored listeners.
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
import com.pelsano.yidingxiao.common.ui.CircleImageView;

public class PersonalInformationActivity_ViewBinding<T extends PersonalInformationActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * References to the three clickable rows, kept so unbind can remove exactly the listeners set
   * here.
   */
  private View avaterImageRlView;

  private View nickNameRlView;

  private View sexRlView;

  @UiThread
  public PersonalInformationActivity_ViewBinding(final T target, View source) {
    super(target, source);

    target.avaterImageCiv = Utils.findRequiredViewAsType(source, R.id.avater_image_civ, "field 'avaterImageCiv'", CircleImageView.class);
    View view;
    // The local view variable is reused for each clickable row; each is copied into its own field
    // before the variable is reassigned.
    view = Utils.findRequiredView(source, R.id.avater_image_rl, "field 'avaterImageRl' and method 'onClick'");
    target.avaterImageRl = Utils.castView(view, R.id.avater_image_rl, "field 'avaterImageRl'", RelativeLayout.class);
    avaterImageRlView = view;
    // Butter Knife's debouncing listener drops a click that arrives before it re-enables itself,
    // so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Passing the clicked view lets onClick branch on its id.
        target.onClick(clickedView);
      }
    });
    target.nickNameTv = Utils.findRequiredViewAsType(source, R.id.nick_name_tv, "field 'nickNameTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.nick_name_rl, "field 'nickNameRl' and method 'onClick'");
    target.nickNameRl = Utils.castView(view, R.id.nick_name_rl, "field 'nickNameRl'", RelativeLayout.class);
    nickNameRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.sexTv = Utils.findRequiredViewAsType(source, R.id.sex_tv, "field 'sexTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sex_rl, "field 'sexRl' and method 'onClick'");
    target.sexRl = Utils.castView(view, R.id.sex_rl, "field 'sexRl'", RelativeLayout.class);
    sexRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    // Captured before super.unbind() so the local reference stays usable whatever the base class
    // does with its field.
    T target = this.target;
    super.unbind();

    target.avaterImageCiv = null;
    target.avaterImageRl = null;
    target.nickNameTv = null;
    target.nickNameRl = null;
    target.sexTv = null;
    target.sexRl = null;

    // Removing the listeners drops their hold on the target activity.
    avaterImageRlView.setOnClickListener(null);
    avaterImageRlView = null;
    nickNameRlView.setOnClickListener(null);
    nickNameRlView = null;
    sexRlView.setOnClickListener(null);
    sexRlView = null;
  }
}
