/*
 * Fills a BankListViewHolder's icon and name fields from its item view and clears them again on
 * unbind; ButterKnife.bind in the holder's constructor reaches this class. The icon view must be a
 * CircleImageView and the name view a TextView, or the lookups throw.
 */
package com.pelsano.yidingxiao.module.bankcard.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelsano.yidingxiao.R;
import com.pelsano.yidingxiao.common.ui.CircleImageView;

public class BankListAdapter$BankListViewHolder_ViewBinding<T extends BankListAdapter.BankListViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public BankListAdapter$BankListViewHolder_ViewBinding(T target, View source) {
        this.target = target;
        target.ivBankIcon = Utils.findRequiredViewAsType(source, R.id.iv_bank_icon, "field 'ivBankIcon'", CircleImageView.class);
        target.ivBankName = Utils.findRequiredViewAsType(source, R.id.iv_bank_name, "field 'ivBankName'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BankListAdapter.BankListViewHolder bankListViewHolder = this.target;
        // A null target means unbind has already run, so a second call fails at once instead of
        // quietly doing nothing.
        if (bankListViewHolder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        bankListViewHolder.ivBankIcon = null;
        bankListViewHolder.ivBankName = null;
        this.target = null;
    }
}
