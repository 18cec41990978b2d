/*
 * Shows one item's detail page and turns the shopper's choices into a cart request. initData reads
 * the item id from the launching intent, fetches the item, fills the text fields, the image banner
 * and the HTML description, then builds the spec buttons and an index of in-stock SKUs.
 * propClickListener uses that index to enable only spec values that still lead to a stocked SKU,
 * and picks the SKU once every spec group has a value. The quantity buttons keep the amount
 * between the SKU's minimum and its stock, and addToCart needs a chosen SKU. Favorite state and
 * the cart badge come from separate requests whose callbacks update the title icon and the count.
 */
package com.pelsano.yidingxiao.module.goods.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.loopj.android.http.RequestParams;
import com.pelsano.yidingxiao.R;
import jalvador.cn.sharelibrary.util.ShareUtils;
import com.pelsano.yidingxiao.base.BaseActivity;
import com.pelsano.yidingxiao.common.net.ApiRequests;
import com.pelsano.yidingxiao.common.net.JsonResponseHandler;
import com.pelsano.yidingxiao.common.ui.FlowRadioGroup;
import com.pelsano.yidingxiao.common.util.JsonUtils;
import com.pelsano.yidingxiao.common.util.LogUtils;
import com.pelsano.yidingxiao.common.util.ToastUtils;
import com.pelsano.yidingxiao.module.goods.model.GoodsDetail;
import com.pelsano.yidingxiao.module.goods.model.SalePropsBean;
import com.pelsano.yidingxiao.module.goods.ui.BannerHolder;
import com.pelsano.yidingxiao.module.goods.ui.BannerHolderCreator;
import com.pelsano.yidingxiao.module.goods.ui.ConvenientBanner;
import com.pelsano.yidingxiao.module.goods.ui.GoodsDetailView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements GoodsDetailView; its onItemClick only logs. The spec fields below are shared state
 * that only the network callback and propClickListener change, both on the UI thread.
 */
public class GoodsDetailsActivity extends BaseActivity implements GoodsDetailView {
  private Context context;

  @BindView(R.id.banner)
  ConvenientBanner banner;
  @BindView(R.id.tv_goods_title)
  TextView tvGoodsTitle;
  @BindView(R.id.tv_retail_sales_price)
  TextView tvRetailSalesPrice;
  @BindView(R.id.tv_retail_cost_price)
  TextView tvRetailCostPrice;
  @BindView(R.id.tv_sales_volume)
  TextView tvSalesVolume;
  @BindView(R.id.tv_repeater_times)
  TextView tvRepeaterTimes;
  @BindView(R.id.good_minus_iv)
  ImageView goodMinusIv;
  @BindView(R.id.buynum_min_tv)
  TextView buyNumMintv;
  @BindView(R.id.good_num_tv)
  TextView goodNumTv;
  @BindView(R.id.good_add_iv)
  ImageView goodAddIv;
  @BindView(R.id.my_shopping_cart_count_tv)
  TextView myShoppingCartCountTv;
  @BindView(R.id.my_shopping_cart_rl)
  RelativeLayout myShoppingCartRl;
  @BindView(R.id.webview)
  WebView webView;
  @BindView(R.id.add_shopping_cart_tv)
  TextView addShoppingCartTv;
  @BindView(R.id.content_spec_ll)
  LinearLayout contentSpecLl;
  @BindView(R.id.scrollView)
  ScrollView scrollView;
  @BindView(R.id.go_to_top_iv)
  ImageView goToTopIv;
  /**
   * Starts empty and is replaced by the intent extra, which can be null; the favorite handlers
   * return early on null.
   */
  private String itemId = "";
  /**
   * Quantity sent to the cart; showSkuInfo resets it to the SKU minimum, or to 1 when the minimum
   * is 0.
   */
  private int buyNum = 1;
  /**
   * Upper bound for the plus button; it stays 0 until a stocked SKU is shown, so plus cannot raise
   * the quantity before then.
   */
  private int stock;
  /**
   * Lower bound for the minus button, where 0 is treated as 1.
   */
  private int buyNumMin;

  /**
   * Key is the SKU's prop_value_ids joined by ";" in the SKU's own sale_props order, for example
   * "11;21". Only SKUs with store != 0 are added.
   */
  private HashMap<String, GoodsDetail.PropsSkuBean> skuByPropIds = new HashMap<>();
  /**
   * Spec groups in display order; its size is the number of choices needed before a SKU can be
   * looked up.
   */
  private ArrayList<GoodsDetail.SaleSpecBean> saleSpecs = new ArrayList<>();
  /**
   * Rebuilt on every spec click; only buttons whose value id ends up here are left enabled.
   */
  private ArrayList<String> enabledPropValueIds = new ArrayList<>();
  /**
   * prop_id to the chosen prop_value_id, so each group holds at most one choice.
   */
  private HashMap<String, String> selectedProps = new HashMap<>();
  /**
   * prop_value_id to its button; created only in multi-spec mode, so the click handler depends on
   * initSpecViews having run.
   */
  private HashMap<String, RadioButton> propValueButtons;

  /**
   * Stays null until every group is chosen and the combination is in stock, or in single-spec mode
   * until the first SKU is taken; addToCart refuses while it is null.
   */
  private GoodsDetail.PropsSkuBean selectedSku;
  private HashMap<String, List<SalePropsBean>> propValuesByPropId;
  GoodsDetail goodsDetail;
  /**
   * Scratch lists, cleared before each use inside propClickListener.
   */
  private List<Boolean> matchFlags = new ArrayList<>();
  private List<Boolean> matchFlagsAll = new ArrayList<>();
  private String closedSpecFlag = "0";
  private static String defaultSpecFlag = "0";
  /**
   * Compared with goodsDetail.open_spec to pick multi-spec mode.
   */
  private String openSpecFlag = "1";//开启多规格选择
  /**
   * Set only from server replies, and read by the title icon's click to choose between adding and
   * removing.
   */
  private boolean isFavorite = false;

  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    context = this;
    setContentView(R.layout.activity_goods_details);
    ButterKnife.bind(this);
  }

  @Override public void initView() {
    setTitleResId(R.string.title_goods_details);
    setTitleBackVisible(true);
    // The button is passed to the favorite calls so their callbacks can swap its icon; the cast
    // assumes the title view is an ImageButton.
    setTitleRightIcon(true, R.mipmap.icon_not_member_fav_controller, new View.OnClickListener() {
      @Override public void onClick(View v) {
        ImageButton btn = (ImageButton) v;

        if (isFavorite) {
          removeFavorite(itemId, btn);
        } else {
          addFavorite(itemId, btn);
        }
      }
    });

    initWebView();
  }

  @Override public void initData() {
    int width = getWindowManager().getDefaultDisplay().getWidth();
    int height = getWindowManager().getDefaultDisplay().getHeight();

    // The banner height is set to the screen width, so the banner is square.
    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout
        .LayoutParams.MATCH_PARENT, width);
    banner.setLayoutParams(layoutParams);
    itemId = getIntent().getStringExtra("item_id");
    // Without a non-empty id neither the favorite check nor the detail request is sent.
    if (itemId != null && !itemId.equals("")) {
      // The favorite check runs alongside the detail request, and its reply only touches the title
      // icon.
      checkFavorite(getTitleRightButton(), itemId);

      showLoadingDialog();
      RequestParams params = new RequestParams();
      ApiRequests.updateItemDetails(itemId, params, new JsonResponseHandler() {
        @Override public void onSuccessData(int statusCode, Header[] headers, String response) {
          dismissProgress();
          LogUtils.logWithTag("Devon", "getGoodsInfoFromItemId" + response);
          goodsDetail = JsonUtils.fromJson3(response, GoodsDetail.class);
          if (goodsDetail != null) {
            tvGoodsTitle.setText(goodsDetail.title);
            tvRetailSalesPrice.setText(goodsDetail.price);
            tvRetailCostPrice.setText(goodsDetail.cost_price);
            tvSalesVolume.setText(goodsDetail.sold_count);
            tvRepeaterTimes.setText(goodsDetail.rate_count);
            // Gives every image in the description full width, so "<img src=a>" becomes "<img
            // width=\"100%\" src=a>" and fits the WebView.
            String html =
                goodsDetail.desc.wap_desc.replaceAll("<img", "<img width=\"100%\"");
            webView.loadDataWithBaseURL("", html, "text/html", "utf8", "");
            banner //设置图片加载器
                .setPages(new BannerHolderCreator() {
                  @Override public BannerHolder createHolder() {
                    return new BannerHolder();
                  }
                }, getBannerImages())//设置底部小点样式
                .setPageIndicator(new int[] { R.drawable.reddot_unfocused, R.drawable.reddot_focused });

            // initSpecViews either builds the buttons or selects the first SKU; buildSkuMap then
            // fills the index that propClickListener searches.
            initSpecViews();

            buildSkuMap();
          }
        }

        // Closes the dialog on the finish path as well, so it does not stay open when the success
        // path does not run.
        @Override public void onRequestFinished() {
          dismissProgress();
        }
      });
    }
  }

  /**
   * In multi-spec mode, inflates one row per spec group with its title and a FlowRadioGroup of
   * value buttons, all enabled at first. Each button carries three tags that propClickListener
   * reads: the SalePropsBean as its default tag, its group under cb_item_tag, and a selected flag
   * under is_check.
   */
  private void initSpecViews() {
    // When open_spec is "1" but sale_props is empty, no buttons are made and selectedSku stays
    // null.
    if (TextUtils.equals(goodsDetail.open_spec, openSpecFlag)) {
      if (goodsDetail.sale_props != null && goodsDetail.sale_props.size() > 0) {
        propValueButtons = new HashMap<>();
        propValuesByPropId = new HashMap<>();

        int saleProSize = goodsDetail.sale_props.size();
        for (int i = 0; i < saleProSize; i++) {//拼接 规格选择
          View view = getLayoutInflater().inflate(R.layout.item_goods_propus_sku, null);
          TextView tv = (TextView) view.findViewById(R.id.props_title_tv);
          FlowRadioGroup flowRadioGroup = (FlowRadioGroup) view.findViewById(R.id.props_flow_radio_group);
          tv.setText(goodsDetail.sale_props.get(i).prop_name);
          saleSpecs.add(goodsDetail.sale_props.get(i));
          propValuesByPropId.put(goodsDetail.sale_props.get(i).prop_id, goodsDetail.sale_props.get(i).propvalues);
          int propValSize = goodsDetail.sale_props.get(i).propvalues.size();
          for (int j = 0; j < propValSize; j++) {
            SalePropsBean salePropsBean = goodsDetail.sale_props.get(i).propvalues.get(j);
            RadioButton propBtn = new RadioButton(this);
            RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.WRAP_CONTENT);
            params.rightMargin = 30;
            params.bottomMargin = 10;
            params.topMargin = 20;
            propBtn.setGravity(Gravity.CENTER);
            propBtn.setTextSize(15);
            propBtn.setButtonDrawable(null);
            propBtn.setLayoutParams(params);
            propBtn.setPadding(40, 0, 40, 0);
            setButtonStyle(propBtn, true);
            propBtn.setText(salePropsBean.prop_value);
            propBtn.setTag(salePropsBean);
            propBtn.setTag(R.id.cb_item_tag, flowRadioGroup);
            propBtn.setTag(R.id.is_check, false);
            propBtn.setOnClickListener(propClickListener);
            propValueButtons.put(salePropsBean.prop_value_id, propBtn);
            flowRadioGroup.addView(propBtn);
          }
          contentSpecLl.addView(view);
        }
      }
    } else {
      // Any other open_spec value skips spec choice and uses the first SKU, so props_sku must not
      // be empty.
      selectedSku = goodsDetail.props_sku.get(0);
      showSkuInfo(selectedSku);
    }
  }

  /**
   * The enabled state doubles as availability, so a disabled value cannot be clicked and chosen.
   */
  private void setButtonStyle(RadioButton button, boolean isSelected) {
    button.setEnabled(isSelected);
    if (isSelected) {
      button.setBackgroundResource(R.drawable.bg_good_props_selecet);
      button.setTextColor(ContextCompat.getColorStateList(this, R.color.tv_color_good_props_selecet));
    } else {
      button.setBackgroundResource(R.drawable.round_biankuang_gray);
      button.setTextColor(ContextCompat.getColor(this, R.color.view_color4));
    }
  }

  private void buildSkuMap() {
    if (goodsDetail.props_sku != null && goodsDetail.props_sku.size() > 0) {
      skuByPropIds.clear();

      for (GoodsDetail.PropsSkuBean propsSkuBean : goodsDetail.props_sku) {
        String skuIndexTag = "";
        // A SKU with zero stock never gets a key, so its values can only be enabled through other,
        // stocked SKUs.
        if (propsSkuBean.store != 0) {
          for (int j = 0; j < propsSkuBean.sale_props.size(); j++) {
            skuIndexTag =
                ShareUtils.concat(skuIndexTag, skuIndexTag.isEmpty() ? "" : ";", propsSkuBean.sale_props.get(j).prop_value_id);
          }

          skuByPropIds.put(skuIndexTag, propsSkuBean);
        }
      }
    }
  }

  /**
   * Always shows the SKU's price. With no stock it disables the cart button and leaves quantity
   * and bounds unchanged. Otherwise, for example with buynum_min 0 and store 5, the quantity
   * becomes 1 and may range from 1 to 5.
   */
  private void showSkuInfo(GoodsDetail.PropsSkuBean propsSkuBean) {
    tvRetailSalesPrice.setText(propsSkuBean.price);
    if (propsSkuBean.store == 0) {
      addShoppingCartTv.setEnabled(false);
      addShoppingCartTv.setBackgroundResource(R.drawable.round_tixian_bg_disable);
      addShoppingCartTv.setTextColor(ContextCompat.getColor(this, R.color.bg_color2));
    } else {
      addShoppingCartTv.setEnabled(true);
      addShoppingCartTv.setBackgroundResource(R.drawable.round_bg_fabe00_rdius_4px);
      addShoppingCartTv.setTextColor(ContextCompat.getColor(this, R.color.text_color12));

      buyNumMin = propsSkuBean.buynum_min;
      buyNum = buyNumMin == 0 ? 1 : buyNumMin;

      stock = propsSkuBean.store;
      buyNumMintv.setText(buyNumMin + "");
      goodNumTv.setText(buyNum + "");
    }
  }

  public View.OnClickListener propClickListener = new View.OnClickListener() {
    @Override public void onClick(View v) {
      SalePropsBean salePropsBean = (SalePropsBean) v.getTag();
      FlowRadioGroup flowRadioGroup = (FlowRadioGroup) v.getTag(R.id.cb_item_tag);
      // Every button in the group is marked unselected, then the clicked one flips, so clicking a
      // selected value again deselects it.
      boolean isSelected = (boolean) v.getTag(R.id.is_check);
      for (int k = 0; k < flowRadioGroup.getChildCount(); k++) {
        flowRadioGroup.getChildAt(k).setTag(R.id.is_check, false);
      }
      v.setTag(R.id.is_check, !isSelected);

      if (isSelected) {//如果已经选中就取消选中
        selectedProps.remove(salePropsBean.prop_id);
        flowRadioGroup.clearCheck();
        // Deselecting any value drops the chosen SKU, so the cart needs a full selection again.
        selectedSku = null;
      } else {
        selectedProps.put(salePropsBean.prop_id, salePropsBean.prop_value_id);
      }
      enabledPropValueIds.clear();
      // With nothing chosen, every value is available again.
      if (selectedProps.size() == 0) {
        for (Map.Entry<String, RadioButton> entry : propValueButtons.entrySet()) {
          RadioButton button = entry.getValue();
          setButtonStyle(button, true);
        }
      } else {
        // Keys that contain the single chosen id enable all their ids, and the chosen group's own
        // values all stay enabled so the choice can be switched. With keys "11;21" and "12;22",
        // choosing 11 enables 11, 12 and 21, and disables 22.
        if (selectedProps.size() == 1) {//选中一个规格
          for (Map.Entry<String, GoodsDetail.PropsSkuBean> skuBeanEntry : skuByPropIds.entrySet()) {
            String[] ids = skuBeanEntry.getKey().split(";");
            for (Map.Entry<String, String> selectedPropsEntry : selectedProps.entrySet()) {
              for (int i = 0; i < ids.length; i++) {
                if (Arrays.asList(ids).contains(selectedPropsEntry.getValue())) {
                  if (TextUtils.equals(ids[i], selectedPropsEntry.getValue())) {//包含 选中的规定约束
                    for (int j = 0; j < propValuesByPropId.get(selectedPropsEntry.getKey()).size(); j++) {
                      String propValueId = propValuesByPropId.get(selectedPropsEntry.getKey()).get(j).prop_value_id;
                      if (!enabledPropValueIds.contains(propValueId)) {
                        enabledPropValueIds.add(propValueId);
                      }
                    }
                  } else {
                    enabledPropValueIds.add(ids[i]);
                  }
                }
              }
            }
          }
        } else if (selectedProps.size() <= saleSpecs.size()) {
          String propsIndexTag = "";
          for (Map.Entry<String, String> selectedPropsEntry : selectedProps.entrySet()) {
            propsIndexTag = ShareUtils.concat(propsIndexTag, propsIndexTag.isEmpty() ? "" : ";",
                selectedPropsEntry.getValue());
          }

          for (Map.Entry<String, GoodsDetail.PropsSkuBean> beanEntry : skuByPropIds.entrySet()) {
            String[] ids = propsIndexTag.split(";");
            for (int i = 0; i < ids.length; i++) {
              // Cleared for each left-out index, so flags from one pass do not carry into the
              // next.
              matchFlags.clear();
              // Every chosen id except ids[i] must be a whole segment of the SKU key.
              List<String> keyIds = Arrays.asList(beanEntry.getKey().split(";"));
              for (int j = 0; j < ids.length; j++) {
                if (j != i && !TextUtils.isEmpty(ids[j])) {
                  matchFlags.add(keyIds.contains(ids[j]));
                }
              }

              boolean isALLContains = true;
              int m = 0;
              while (m < matchFlags.size()) {
                if (!matchFlags.get(m)) {
                  isALLContains = false;
                  break;
                } else {
                  m++;
                }
              }

              String[] allIds = beanEntry.getKey().split(";");
              for (int e = 0; e < allIds.length; e++) {
                if (isALLContains && !enabledPropValueIds.contains(allIds[e])) {
                  enabledPropValueIds.add(allIds[e]);
                }
              }
            }
          }
        }

        List<SalePropsBean> enabledSaleProps = null;
        // Values of groups with no choice yet are removed first, then added back below only from
        // keys that contain every chosen id.
        if (selectedProps.size() > 1 && selectedProps.size() <= saleSpecs.size()) {
          for (int i = 0; i < saleSpecs.size(); i++) {
            matchFlagsAll.clear();
            for (Map.Entry<String, String> selectedPropsEntry : selectedProps.entrySet()) {
              matchFlagsAll.add(
                  TextUtils.equals(selectedPropsEntry.getKey(), saleSpecs.get(i).prop_id));
            }

            boolean isAnyContainsTag = false;
            int u = 0;
            while (u < matchFlagsAll.size()) {
              if (matchFlagsAll.get(u)) {
                isAnyContainsTag = true;
                break;
              } else {
                u++;
              }
            }
            if (!isAnyContainsTag) {// 当前的规格 没有被选中
              enabledSaleProps = saleSpecs.get(i).propvalues;
            }

            if (enabledSaleProps != null && enabledSaleProps.size() > 0) {
              for (int f = 0; f < enabledSaleProps.size(); f++) {
                if (enabledPropValueIds.contains(enabledSaleProps.get(f).prop_value_id)) {
                  enabledPropValueIds.remove(enabledSaleProps.get(f).prop_value_id);
                }
              }
            }
          }
          String propsIndexTag = "";
          for (Map.Entry<String, String> selectedPropsEntry : selectedProps.entrySet()) {
            propsIndexTag = ShareUtils.concat(propsIndexTag, propsIndexTag.isEmpty() ? "" : ";",
                selectedPropsEntry.getValue());
          }

          // A key holding all chosen ids enables every id in it. With keys "11;21" and "12;22" and
          // both 11 and 21 chosen, only 11 and 21 stay enabled, so switching needs a deselect
          // first.
          for (Map.Entry<String, GoodsDetail.PropsSkuBean> beanEntry : skuByPropIds.entrySet()) {
            matchFlags.clear();
            String[] ids = propsIndexTag.split(";");
            List<String> keyIds = Arrays.asList(beanEntry.getKey().split(";"));
            for (int k = 0; k < ids.length; k++) {
              if (!TextUtils.isEmpty(ids[k])) {
                matchFlags.add(keyIds.contains(ids[k]));
              }
            }

            boolean isALLContains = true;
            int j = 0;
            while (j < matchFlags.size()) {
              if (!matchFlags.get(j)) {
                isALLContains = false;
                break;
              } else {
                j++;
              }
            }

            String[] allIds = beanEntry.getKey().split(";");
            for (int l = 0; l < allIds.length; l++) {
              if (isALLContains && !enabledPropValueIds.contains(allIds[l])) {
                enabledPropValueIds.add(allIds[l]);
              }
            }
          }
        }

        // The lookup key follows the group order of saleSpecs, so it only matches SKUs that list
        // their values in that same order.
        if (selectedProps.size() == saleSpecs.size()) {
          String propsIndexTag = "";
          for (int m = 0; m < saleSpecs.size(); m++) {
            propsIndexTag = ShareUtils.concat(propsIndexTag, propsIndexTag.isEmpty() ? "" : ";",
                selectedProps.get(saleSpecs.get(m).prop_id));
          }
          // Out-of-stock SKUs are not in the map: nothing is chosen then.
          selectedSku = skuByPropIds.get(propsIndexTag);
          if (selectedSku != null) showSkuInfo(selectedSku);
        }

        // Every button is disabled and then only the listed ids are re-enabled, so each click's
        // result replaces the last one.
        for (Map.Entry<String, RadioButton> entry : propValueButtons.entrySet()) {
          RadioButton button = entry.getValue();
          setButtonStyle(button, false);
        }

        for (int k = 0; k < enabledPropValueIds.size(); k++) {
          setButtonStyle(propValueButtons.get(enabledPropValueIds.get(k)), true);
        }
      }
    }
  };

  private void initWebView() {
    WebSettings setting = webView.getSettings();
    // Wide viewport and overview mode together scale the description to the screen width.
    setting.setUseWideViewPort(true);  //将图片调整到适合WebView的大小
    setting.setLoadWithOverviewMode(true); //  缩放至屏幕的大小
    setting.setJavaScriptEnabled(true);//支持javascript
    webView.setWebViewClient(new WebViewClient() {
      @SuppressWarnings("deprecation")
      @Override public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Links open inside this WebView; returning true keeps the system from handing them to
        // another app.
        view.loadUrl(url);
        return true;
      }
    });
  }

  @Override public void onRelease() {
    // The title back button destroys the WebView before finishing, like the hardware back key
    // below.
    getTitleBackButton().setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        webView.removeAllViews();
        webView.destroy();
        finish();
      }
    });
  }

  @Override public void onItemClick(int position) {
    LogUtils.logWithTag("Devon", "当前点击的item是" + position);
  }

  @Override protected void onResume() {
    super.onResume();
    // Refreshed each time the screen comes back, so the badge reflects changes made in the cart
    // screen.
    refreshCartCount();
    if (banner.canTurn()) {
      // The banner turns every 3000 ms only if it can, and onPause stops it.
      banner.startTurning(3000L);
    }
  }

  @Override protected void onPause() {
    super.onPause();
    //停止翻页
    banner.stopTurning();
  }

  /**
   * An empty or null field gives an empty list, and "a.jpg,b.jpg" gives two entries.
   */
  private ArrayList<String> getBannerImages() {
    ArrayList<String> images = new ArrayList<>();
    if (!TextUtils.isEmpty(goodsDetail.image_photo)) {
      if (!goodsDetail.image_photo.contains(",")) {
        images.add(goodsDetail.image_photo);
      } else {
        images.addAll(Arrays.asList(goodsDetail.image_photo.split(",")));
      }
    }
    return images;
  }

  @OnClick({ R.id.good_minus_iv, R.id.good_add_iv, R.id.my_shopping_cart_rl, R.id.add_shopping_cart_tv, R.id.go_to_top_iv })
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.good_minus_iv://数量减
        // The floor is the SKU minimum, or 1 when it is 0; with minimum 2 and stock 4 the quantity
        // stays within 2 to 4.
        if (buyNum > (buyNumMin == 0 ? 1 : buyNumMin)) {
          buyNum--;
        }
        goodNumTv.setText(buyNum + "");
        break;
      case R.id.good_add_iv://数量加
        if (buyNum < stock) {
          buyNum++;
        }
        goodNumTv.setText(buyNum + "");
        break;
      case R.id.my_shopping_cart_rl://我的购物车
        startActivity(new Intent(this, ShoppingCartActivity.class));
        break;
      case R.id.add_shopping_cart_tv:
        addToCart();
        break;
      case R.id.go_to_top_iv:
        scrollView.fullScroll(ScrollView.FOCUS_UP);
        break;
    }
  }

  @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Only the back key is handled; for any other key it returns false without calling super.
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      webView.removeAllViews();
      webView.destroy();
      finish();
      return true;
    }
    return false;
  }

  private void refreshCartCount() {
    ApiRequests.fetchCartItemCount(new JsonResponseHandler() {
      @Override public void onSuccessData(int statusCode, Header[] headers, String response) {
        try {
          JSONObject object = new JSONObject(response);
          // optInt yields 0 when item_nums is missing, which hides the badge; INVISIBLE keeps its
          // space in the layout.
          int count = object.optInt("item_nums");
          myShoppingCartCountTv.setVisibility(count == 0 ? View.INVISIBLE : View.VISIBLE);
          myShoppingCartCountTv.setText(count + "");
        } catch (JSONException e) {
          e.printStackTrace();
        }
      }

      @Override public void onRequestFinished() {

      }
    });
  }

  /**
   * 添加购物车
   */
  private void addToCart() {
    if(selectedSku == null){//当没有商品sku的时候
      ToastUtils.showToast(R.string.please_choose_goods_unit_string);
      return;
    }

    // Sends the chosen SKU's sku_id and the current quantity, and refreshes the badge only on
    // success.
    ApiRequests.addCartItem(selectedSku.sku_id, buyNum, new JsonResponseHandler() {
      @Override public void onSuccessData(int statusCode, Header[] headers, String response) {
        ToastUtils.showToast(R.string.add_shopping_cart_success);
        refreshCartCount();
      }

      @Override public void onRequestFinished() {

      }
    });
  }

  private void checkFavorite(final ImageButton btn, String id) {
    if (id == null) return;

    // Action 3 is sent to query the state; a reply body of exactly "null" means not a favorite,
    // and any other body counts as a favorite.
    ApiRequests.manageFavorites(3, id, new JsonResponseHandler() {
      @Override public void onSuccessData(int statusCode, Header[] headers, String response) {
        LogUtils.logWithTag("Devon", "判断商品是否收藏===>\n" + response);
        if (response.equals("null")) {
          isFavorite = false;
        } else {
          isFavorite = true;
        }
        setFavoriteIcon(btn, isFavorite);
      }

      @Override public void onRequestFinished() {

      }
    });
  }

  private void addFavorite(String itemId, final ImageButton btn) {
    if (itemId == null) return;
    // Action 1 is sent to add; success needs a non-empty fav_id. A missing fav_id makes getString
    // throw, which is caught and printed without a toast.
    ApiRequests.manageFavorites(1, itemId, new JsonResponseHandler() {
      @Override public void onSuccessData(int statusCode, Header[] headers, String response) {
        LogUtils.logWithTag("Devon", "收藏商品===>\n" + response);
        try {
          JSONObject jsonObjectedId = new JSONObject(response);
          String reponseFavId = jsonObjectedId.getString("fav_id");
          if (reponseFavId != null && !reponseFavId.equals("")) {
            isFavorite = true;
            setFavoriteIcon(btn, isFavorite);
            ToastUtils.showToast(R.string.fav_success);
          } else {
            ToastUtils.showToast(R.string.fav_fail);
          }
        } catch (JSONException e) {
          e.printStackTrace();
        }
      }

      @Override public void onRequestFinished() {

      }
    });
  }

  private void removeFavorite(String itemId, final ImageButton btn) {
    if (itemId == null) return;
    // Action 2 is sent to remove; only a reply body of exactly "null" counts as success.
    ApiRequests.manageFavorites(2, itemId, new JsonResponseHandler() {
      @Override public void onSuccessData(int statusCode, Header[] headers, String response) {
        LogUtils.logWithTag("Devon", "取消商品收藏===>\n" + response);
        if (response.equals("null")) {
          isFavorite = false;
          setFavoriteIcon(btn, isFavorite);
          ToastUtils.showToast(R.string.fav_cancel_success);
        } else {
          ToastUtils.showToast(R.string.fav_cancel_fail);
        }
      }

      @Override public void onRequestFinished() {

      }
    });
  }

  /**
   * Swaps the title icon to match the given state; the callbacks pass the field value they have
   * just set.
   */
  private void setFavoriteIcon(ImageButton btn, boolean isFavorite) {
    if (isFavorite) {
      btn.setImageResource(R.mipmap.icon_is_member_fav_controller);
    } else {
      btn.setImageResource(R.mipmap.icon_not_member_fav_controller);
    }
  }
}
