/*
 * Binds SaleAfterDealDetailActivity's fourteen views by id and type. Taps on the agree and refuse
 * labels go to the activity's single onClick, which tells them apart by view id. unbind clears
 * every field and removes both listeners. Construction must come before any field is used, and
 * unbind works only once, because a second call would dereference the already-nulled click views.
 */
package com.pelsano.yidingxiao.module.personal.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelsano.yidingxiao.R;
import com.pelsano.yidingxiao.base.BaseActivity_ViewBinding;

public class SaleAfterDealDetailActivity_ViewBinding<T extends SaleAfterDealDetailActivity> extends BaseActivity_ViewBinding<T> {
    /**
     * Stored so unbind can detach the listeners, which capture the target activity.
     */
    private View detail_agree_click;
    private View detail_refuse_click;

    @UiThread
    public SaleAfterDealDetailActivity_ViewBinding(final T target, View source) {
        super(target, source);

        // Each lookup fails with the quoted field name if the id is missing from the layout or the
        // view has another class, so a layout mismatch surfaces when the activity binds.
        target.receiptNumberTv = Utils.findRequiredViewAsType(source, R.id.receipt_number_tv, "field 'receiptNumberTv'", TextView.class);
        target.applyStatusTopTv = Utils.findRequiredViewAsType(source, R.id.apply_status_top_tv, "field 'applyStatusTopTv'", TextView.class);
        target.applyStatusTv = Utils.findRequiredViewAsType(source, R.id.apply_status_tv, "field 'applyStatusTv'", TextView.class);
        target.applyTimeTv = Utils.findRequiredViewAsType(source, R.id.apply_time_tv, "field 'applyTimeTv'", TextView.class);
        target.applyTypeTv = Utils.findRequiredViewAsType(source, R.id.apply_type_tv, "field 'applyTypeTv'", TextView.class);
        target.instructionsTv = Utils.findRequiredViewAsType(source, R.id.instructions_tv, "field 'instructionsTv'", TextView.class);
        target.refundPictureLl = Utils.findRequiredViewAsType(source, R.id.refund_picture_ll, "field 'refundPictureLl'", LinearLayout.class);
        // Uses findRequiredView then castView instead of one call, because this same view also
        // needs a click listener attached.
        View view = Utils.findRequiredView(source, R.id.detail_agree_tv, "field 'detailAgreeTv' and method 'onClick'");
        target.detailAgreeTv = Utils.castView(view, R.id.detail_agree_tv, "field 'detailAgreeTv'", TextView.class);
        detail_agree_click = view;
        // Forwards the tapped view to onClick, so both buttons share one handler. Repeat taps that
        // arrive before the debouncing listener re-enables itself are ignored instead of sending a
        // second request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.detail_refuse_tv, "field 'detailRefuseTv' and method 'onClick'");
        target.detailRefuseTv = Utils.castView(view, R.id.detail_refuse_tv, "field 'detailRefuseTv'", TextView.class);
        detail_refuse_click = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        target.goodImageIv = Utils.findRequiredViewAsType(source, R.id.good_image_iv, "field 'goodImageIv'", ImageView.class);
        target.goodNameTv = Utils.findRequiredViewAsType(source, R.id.good_name_tv, "field 'goodNameTv'", TextView.class);
        target.goodPriceTv = Utils.findRequiredViewAsType(source, R.id.good_price_tv, "field 'goodPriceTv'", TextView.class);
        target.goodQuantityTy = Utils.findRequiredViewAsType(source, R.id.good_quantity_ty, "field 'goodQuantityTy'", TextView.class);
        target.bottomll = Utils.findRequiredViewAsType(source, R.id.bottom_ll, "field 'bottomll'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // Kept in a local so the fields can be cleared after super.unbind() has run.
        T target = this.target;

        super.unbind();
        target.receiptNumberTv = null;
        target.applyStatusTopTv = null;
        target.applyStatusTv = null;
        target.applyTimeTv = null;
        target.applyTypeTv = null;
        target.instructionsTv = null;
        target.refundPictureLl = null;
        target.detailAgreeTv = null;
        target.detailRefuseTv = null;
        target.goodImageIv = null;
        target.goodNameTv = null;
        target.goodPriceTv = null;
        target.goodQuantityTy = null;
        target.bottomll = null;

        // Detaching the listeners drops the reference to the activity that these views hold
        // through them.
        detail_agree_click.setOnClickListener(null);
        detail_agree_click = null;
        detail_refuse_click.setOnClickListener(null);
        detail_refuse_click = null;
    }
}
