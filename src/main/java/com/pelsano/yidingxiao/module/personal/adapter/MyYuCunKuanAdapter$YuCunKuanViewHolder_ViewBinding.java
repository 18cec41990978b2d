/*
 * Finds the three text views of one record-row holder in the inflated item view and clears them on
 * unbind(). No listeners are attached, so unbinding only nulls fields.
 */
package com.pelsano.yidingxiao.module.personal.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelsano.yidingxiao.R;

public class MyYuCunKuanAdapter$YuCunKuanViewHolder_ViewBinding<T extends MyYuCunKuanAdapter.YuCunKuanViewHolder>
        implements Unbinder {
    protected T target;

    @UiThread
    public MyYuCunKuanAdapter$YuCunKuanViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.behaviorTv = Utils.findRequiredViewAsType(source, R.id.behavior_tv, "field 'behaviorTv'", TextView.class);
        target.behaviorTimeTv = Utils.findRequiredViewAsType(source, R.id.behavior_time_tv, "field 'behaviorTimeTv'", TextView.class);
        target.behaviorMoneyTv = Utils.findRequiredViewAsType(source, R.id.behavior_money_tv, "field 'behaviorMoneyTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind() throws here, because the first one sets this.target to null at its
        // end; a double unbind fails loudly instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.behaviorTv = null;
        target.behaviorTimeTv = null;
        target.behaviorMoneyTv = null;

        this.target = null;
    }
}
