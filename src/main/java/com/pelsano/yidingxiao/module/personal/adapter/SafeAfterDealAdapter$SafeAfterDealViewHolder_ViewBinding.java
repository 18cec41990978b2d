/*
 * Binds the views of one after-sales row holder and sends taps on three of them to the holder's
 * onClick(View), which tells them apart by id. Views used only for display are found and cast in
 * one call. The three clickable views are also kept in fields so unbind() can detach their
 * listeners. unbind() clears the holder's fields, detaches those listeners and drops target, after
 * which a second call throws.
 */
package com.pelsano.yidingxiao.module.personal.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelsano.yidingxiao.R;

public class SafeAfterDealAdapter$SafeAfterDealViewHolder_ViewBinding<T extends SafeAfterDealAdapter.SafeAfterDealViewHolder>
        implements Unbinder {
    /**
     * Kept only for unbind(), which needs the same view instances to remove their listeners.
     */
    private View saleAfterDealView;

    private View refuseView;

    private View agreeView;

    /**
     * Set to null at the end of unbind(); the null check at the start of unbind() relies on this
     * to reject a repeat call.
     */
    protected T target;

    @UiThread
    public SafeAfterDealAdapter$SafeAfterDealViewHolder_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Found first as a plain View and then cast, because the same instance serves both the
        // typed field and the listener registration.
        view = Utils.findRequiredView(source, R.id.sale_after_deal_ll, "field 'saleAfterDealLl' and method 'onClick'");
        target.saleAfterDealLl = Utils.castView(view, R.id.sale_after_deal_ll, "field 'saleAfterDealLl'", LinearLayout.class);
        saleAfterDealView = view;
        // Debounced, so a double tap on the row opens the detail screen once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View v) {
                target.onClick(v);
            }
        });
        // These views take no clicks, so one call both finds and casts each of them; a missing id
        // or a wrong view type throws, naming the field.
        target.applicantTv = Utils.findRequiredViewAsType(source, R.id.applicant_tv, "field 'applicantTv'", TextView.class);
        target.applyStatusTv = Utils.findRequiredViewAsType(source, R.id.apply_status_tv, "field 'applyStatusTv'", TextView.class);
        target.applyTypeTv = Utils.findRequiredViewAsType(source, R.id.apply_type_tv, "field 'applyTypeTv'", TextView.class);
        target.applyTimeTv = Utils.findRequiredViewAsType(source, R.id.apply_time_tv, "field 'applyTimeTv'", TextView.class);
        target.applyTimeRl = Utils.findRequiredViewAsType(source, R.id.apply_time_rl, "field 'applyTimeRl'", RelativeLayout.class);
        target.goodImageIv = Utils.findRequiredViewAsType(source, R.id.good_image_iv, "field 'goodImageIv'", ImageView.class);
        target.totalGoodsNumTv = Utils.findRequiredViewAsType(source, R.id.total_goods_num_tv, "field 'totalGoodsNumTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.refuse_tv, "field 'refuseTv' and method 'onClick'");
        target.refuseTv = Utils.castView(view, R.id.refuse_tv, "field 'refuseTv'", TextView.class);
        refuseView = view;
        // Refuse and agree both reach the same onClick. A fast double tap on either reaches the
        // adapter's listener once instead of reporting the choice twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.agree_tv, "field 'agreeTv' and method 'onClick'");
        target.agreeTv = Utils.castView(view, R.id.agree_tv, "field 'agreeTv'", TextView.class);
        agreeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View v) {
                target.onClick(v);
            }
        });
        target.agreeOrRefuseRl = Utils.findRequiredViewAsType(source, R.id.agree_or_refuse_rl, "field 'agreeOrRefuseRl'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Rejects a second unbind(), since this.target becomes null at the end of the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.saleAfterDealLl = null;
        target.applicantTv = null;
        target.applyStatusTv = null;
        target.applyTypeTv = null;
        target.applyTimeTv = null;
        target.applyTimeRl = null;
        target.goodImageIv = null;
        target.totalGoodsNumTv = null;
        target.refuseTv = null;
        target.agreeTv = null;
        target.agreeOrRefuseRl = null;

        // Detaching the listeners releases the anonymous listener objects, each of which holds the
        // holder as target.
        saleAfterDealView.setOnClickListener(null);
        saleAfterDealView = null;
        refuseView.setOnClickListener(null);
        refuseView = null;
        agreeView.setOnClickListener(null);
        agreeView = null;

        this.target = null;
    }
}
