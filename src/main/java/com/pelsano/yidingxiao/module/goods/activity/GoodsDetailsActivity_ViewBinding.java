/*
 * Binds the views of the goods details layout into fields of a GoodsDetailsActivity and routes
 * taps on five of them to the activity's single onClick(View) method; unbind undoes both. The
 * constructor looks up every view by id from source. Each clickable view is also kept in a private
 * field here, so unbind can detach its listener after the target's fields are cleared. Binding
 * must happen before the activity reads any of these fields, and after unbind they are null.
 */
package com.pelsano.yidingxiao.module.goods.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelsano.yidingxiao.R;
import com.pelsano.yidingxiao.base.BaseActivity_ViewBinding;
import com.pelsano.yidingxiao.module.goods.ui.ConvenientBanner;

public class GoodsDetailsActivity_ViewBinding<T extends GoodsDetailsActivity> extends BaseActivity_ViewBinding<T> {
    /**
     * Clickable views held by the binding itself, separate from the target's fields, so their
     * listeners can be removed in unbind. They are set once in the constructor and nulled in
     * unbind.
     */
    private View myShoppingCartRlView;
    private View addShoppingCartTvView;
    private View goToTopIvView;
    private View goodMinusIvView;
    private View goodAddIvView;

    @UiThread
    public GoodsDetailsActivity_ViewBinding(final T target, View source) {
        // The base binding runs first and handles the views it covers; the lookups below cover
        // only this screen's views.
        super(target, source);

        // findRequiredViewAsType throws an exception naming the field when the id is missing from
        // the layout or the view has another type. A layout edit therefore fails here at bind
        // time, not as a later null.
        target.tvRetailSalesPrice = Utils.findRequiredViewAsType(source, R.id.tv_retail_sales_price, "field 'tvRetailSalesPrice'", TextView.class);
        target.tvRetailCostPrice = Utils.findRequiredViewAsType(source, R.id.tv_retail_cost_price, "field 'tvRetailCostPrice'", TextView.class);
        target.tvSalesVolume = Utils.findRequiredViewAsType(source, R.id.tv_sales_volume, "field 'tvSalesVolume'", TextView.class);
        target.tvRepeaterTimes = Utils.findRequiredViewAsType(source, R.id.tv_repeater_times, "field 'tvRepeaterTimes'", TextView.class);
        target.buyNumMintv = Utils.findRequiredViewAsType(source, R.id.buynum_min_tv, "field 'buyNumMintv'", TextView.class);
        target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", ConvenientBanner.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
        target.tvGoodsTitle = Utils.findRequiredViewAsType(source, R.id.tv_goods_title, "field 'tvGoodsTitle'", TextView.class);
        target.myShoppingCartCountTv = Utils.findRequiredViewAsType(source, R.id.my_shopping_cart_count_tv, "field 'myShoppingCartCountTv'", TextView.class);
        // For clickable views the lookup and the cast are split, so one View can be stored, cast
        // into the target field and given a listener. The description string names both the field
        // and onClick for error messages.
        View view = Utils.findRequiredView(source, R.id.my_shopping_cart_rl, "field 'myShoppingCartRl' and method 'onClick'");
        target.myShoppingCartRl = Utils.castView(view, R.id.my_shopping_cart_rl, "field 'myShoppingCartRl'", RelativeLayout.class);
        myShoppingCartRlView = view;
        // Butter Knife's debouncing listener suppresses rapid repeated taps. All five clickable
        // views forward to the same target.onClick, which tells them apart by the view passed in.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.add_shopping_cart_tv, "field 'addShoppingCartTv' and method 'onClick'");
        target.addShoppingCartTv = Utils.castView(view, R.id.add_shopping_cart_tv, "field 'addShoppingCartTv'", TextView.class);
        addShoppingCartTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.go_to_top_iv, "field 'goToTopIv' and method 'onClick'");
        target.goToTopIv = Utils.castView(view, R.id.go_to_top_iv, "field 'goToTopIv'", ImageView.class);
        goToTopIvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Non-clickable views between the clickable ones are plain typed lookups, with no listener
        // and no copy stored here.
        target.contentSpecLl = Utils.findRequiredViewAsType(source, R.id.content_spec_ll, "field 'contentSpecLl'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.good_minus_iv, "field 'goodMinusIv' and method 'onClick'");
        target.goodMinusIv = Utils.castView(view, R.id.good_minus_iv, "field 'goodMinusIv'", ImageView.class);
        goodMinusIvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.goodNumTv = Utils.findRequiredViewAsType(source, R.id.good_num_tv, "field 'goodNumTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.good_add_iv, "field 'goodAddIv' and method 'onClick'");
        target.goodAddIv = Utils.castView(view, R.id.good_add_iv, "field 'goodAddIv'", ImageView.class);
        goodAddIvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is read into a local before the base unbind runs, so the fields below are
        // cleared through it whatever the base does with its own reference.
        T target = this.target;
        super.unbind();

        // Clearing the target's view fields stops the activity from holding views after unbind;
        // code that touches them afterwards sees null.
        target.tvRetailSalesPrice = null;
        target.tvRetailCostPrice = null;
        target.tvSalesVolume = null;
        target.tvRepeaterTimes = null;
        target.buyNumMintv = null;
        target.webView = null;
        target.banner = null;
        target.scrollView = null;
        target.tvGoodsTitle = null;
        target.myShoppingCartCountTv = null;
        target.myShoppingCartRl = null;
        target.addShoppingCartTv = null;
        target.goToTopIv = null;
        target.contentSpecLl = null;
        target.goodMinusIv = null;
        target.goodNumTv = null;
        target.goodAddIv = null;

        // Listeners are detached so the views no longer forward to the target. The stored views
        // are then nulled, so a second unbind call would throw a NullPointerException here.
        myShoppingCartRlView.setOnClickListener(null);
        myShoppingCartRlView = null;
        addShoppingCartTvView.setOnClickListener(null);
        addShoppingCartTvView = null;
        goToTopIvView.setOnClickListener(null);
        goToTopIvView = null;
        goodMinusIvView.setOnClickListener(null);
        goodMinusIvView = null;
        goodAddIvView.setOnClickListener(null);
        goodAddIvView = null;
    }
}
