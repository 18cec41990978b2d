/*
 * Shows a dealer's home screen: a header with the shop logo and name, four shop shortcut rows, and
 * a four-column grid of function tiles. initData reads the cached shop and login data from
 * BaseApplication and requests the company profile. Only when that profile arrives are the menu
 * tiles built, so until then the grid is empty and every approval check fails. Most shortcuts and
 * tiles pass through checkShopApproved, which reads the loaded profile's check_status. Each
 * onResume fetches the shop info again for a usable shop id and draws its logo and name into the
 * header.
 */
package com.pelsano.yidingxiao.module.home.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.pelsano.yidingxiao.R;
import com.pelsano.yidingxiao.base.BaseApplication;
import com.pelsano.yidingxiao.base.BaseFragment;
import com.pelsano.yidingxiao.common.image.ImageLoader;
import com.pelsano.yidingxiao.common.net.ApiClient;
import com.pelsano.yidingxiao.common.net.ApiRequests;
import com.pelsano.yidingxiao.common.net.JsonResponseHandler;
import com.pelsano.yidingxiao.common.util.BitmapUtils;
import com.pelsano.yidingxiao.common.util.JsonUtils;
import com.pelsano.yidingxiao.common.util.LogUtils;
import com.pelsano.yidingxiao.common.util.ToastUtils;
import com.pelsano.yidingxiao.common.ui.CircleImageView;
import com.pelsano.yidingxiao.module.bankcard.activity.BankCardActivity;
import com.pelsano.yidingxiao.module.goods.activity.GoodsManagementActivity;
import com.pelsano.yidingxiao.module.goods.activity.InventoryManagementActivity;
import com.pelsano.yidingxiao.module.goods.model.ShopInfo;
import com.pelsano.yidingxiao.module.home.adapter.DealerCenterFunctionAdapter;
import com.pelsano.yidingxiao.module.home.model.HomeMenuModel;
import com.pelsano.yidingxiao.module.login.model.LoginResponse;
import com.pelsano.yidingxiao.module.myshop.activity.ShopPreviewActivity;
import com.pelsano.yidingxiao.module.myshop.activity.ShopQRCodeActivity;
import com.pelsano.yidingxiao.module.myshop.activity.ShopSettingActivity;
import com.pelsano.yidingxiao.module.order.activity.InvitationToRegisterActivity;
import com.pelsano.yidingxiao.module.order.activity.MyShippingAddressActivity;
import com.pelsano.yidingxiao.module.order.activity.PurchaseOrderActivity;
import com.pelsano.yidingxiao.module.order.activity.RetailOrdersActivity;
import com.pelsano.yidingxiao.module.personal.activity.AuditActivty;
import com.pelsano.yidingxiao.module.personal.activity.CompanyInformationActivity;
import com.pelsano.yidingxiao.module.personal.activity.SafeCenterActivity;
import com.pelsano.yidingxiao.module.personal.activity.SettingActivity;
import com.pelsano.yidingxiao.module.personal.model.CompanyInformation;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

import jalvador.cn.sharelibrary.ShareDialog;
import jalvador.cn.sharelibrary.ShareViewDataSource;

/**
 * The fragment is also the listener for its own function grid, so the adapter sends tile clicks to
 * onItemClick.
 */
public class DealerCenterFragment extends BaseFragment implements DealerCenterFunctionAdapter.OnItemClickListener {

    /**
     * Holds the bindings made in onCreateView; onDestroyView releases them, which nulls the bound
     * view fields.
     */
    Unbinder unbinder;
    @BindView(R.id.tv_nick_name)
    TextView shopName;
    @BindView(R.id.iv_logo)
    CircleImageView circleImageView;
    @BindView(R.id.item_rec)
    RecyclerView itemRec;
    /**
     * Taken from the application cache in initData and not updated after that. It supplies the id
     * for onResume's fetch and the shop id and logo used in the preview and share URLs.
     */
    private ShopInfo shopInfo;
    private LoginResponse loginResponse;
    private DealerCenterFunctionAdapter functionAdapter;
    @BindView(R.id.ll_item_setting)
    LinearLayout llItemSetting;
    @BindView(R.id.ll_item_preview)
    LinearLayout llItemPreview;
    @BindView(R.id.ll_item_share)
    LinearLayout llItemShare;
    @BindView(R.id.ll_item_QRcode)
    LinearLayout llItemQRcode;
    /**
     * Stays null until the profile request succeeds; checkShopApproved treats null as not
     * approved.
     */
    private CompanyInformation companyInformation;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dealer_center, container, false);
        // Binding has to come first, because initView uses the bound itemRec.
        unbinder = ButterKnife.bind(this, view);
        // initView creates functionAdapter, so it must run before initListener registers on that
        // adapter.
        initView(view);
        initData();
        initListener();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // shopInfo is set by initData inside onCreateView, which runs before onResume. An id of
        // "0" or an empty id skips the fetch. Any other id, for example "25", calls loadShopInfo
        // on every resume.
        String shopId = shopInfo.shop_id;
        if(!TextUtils.equals("0", shopId) && !TextUtils.isEmpty(shopId)){
            loadShopInfo(shopId);
        }
    }

    @Override
    public void initView(View view) {
        // With four columns, a franchiser's 11 tiles fill rows of 4, 4 and 3. The 10 tiles of
        // other user types fill rows of 4, 4 and 2.
        itemRec.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        functionAdapter = new DealerCenterFunctionAdapter();
        itemRec.setAdapter(functionAdapter);


    }

    @Override
    public void initData() {
        shopInfo = BaseApplication.getInstance().getShopInfo();
        loginResponse = BaseApplication.getInstance().getLoginResponse();
        // The menu is not built here. loadCompanyInfo's success callback builds it after the
        // profile is stored.
        loadCompanyInfo();
    }
    /**
     * 加载菜单item
     */
    private void loadMenuItems() {
        List<HomeMenuModel> mDatas = new ArrayList<>();
        // The purchase-order tile is added only when usertype equals "franchiser" exactly. A null
        // usertype or any other value leaves it out, and every later tile moves up one position.
        if(TextUtils.equals("franchiser",loginResponse.usertype)) {
            mDatas.add(new HomeMenuModel(R.mipmap.dealer_item_purchase_order_icon, getResources().getString(R.string.dealer_item_purchase_order)));
        }
        mDatas.add(new HomeMenuModel(R.mipmap.dealer_item_retail_order_icon, getResources().getString(R.string.dealer_item_retail_order)));
        mDatas.add(new HomeMenuModel(R.mipmap.dealer_item_goods_manager_icon, getResources().getString(R.string.dealer_item_goods_manager)));
        mDatas.add(new HomeMenuModel(R.mipmap.dealer_item_goods_inventory_icon, getResources().getString(R.string.dealer_item_goods_inventory)));
        mDatas.add(new HomeMenuModel(R.mipmap.dealer_item_goods_address_manager_icon, getResources().getString(R.string.dealer_item_goods_address_manager)));
        mDatas.add(new HomeMenuModel(R.mipmap.dealer_item_goods_bank_account_icon, getResources().getString(R.string.dealer_item_goods_bank_account)));
        mDatas.add(new HomeMenuModel(R.mipmap.dealer_item_goods_registered_info_icon, getResources().getString(R.string.dealer_item_goods_registered_info)));
        mDatas.add(new HomeMenuModel(R.mipmap.dealer_item_goods_review_progress_icon, getResources().getString(R.string.dealer_item_goods_review_progress)));
        mDatas.add(new HomeMenuModel(R.mipmap.dealer_item_goods_safe_center_icon, getResources().getString(R.string.dealer_item_goods_safe_center)));
        mDatas.add(new HomeMenuModel(R.mipmap.dealer_item_goods_setup_icon, getResources().getString(R.string.dealer_item_goods_setup)));
        // This tile uses the feedback icon with the invitation-to-register label. onItemClick
        // matches on the icon, so this tile opens the invitation screen.
        mDatas.add(new HomeMenuModel(R.mipmap.dealer_item_goods_feedback_icon, getResources().getString(R.string.invitation_to_register)));
        // The whole list is replaced, so each profile load rebuilds the grid from scratch.
        functionAdapter.setMenus(mDatas);
    }

    @Override
    public void initListener() {
        functionAdapter.setOnItemClickListener(this);
    }

    @OnClick({R.id.ll_item_setting, R.id.ll_item_preview, R.id.ll_item_share, R.id.ll_item_QRcode, R.id.iv_logo})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_item_setting:
                //"店铺设置"
                if(checkShopApproved()) {
                    startActivity(new Intent(getActivity(), ShopSettingActivity.class));
                }
                break;
            case R.id.ll_item_preview:
                //"店铺预览"
                if(checkShopApproved()) {
                    Intent intent = new Intent(getActivity(), ShopPreviewActivity.class);
                    // The preview screen receives its URL under the key "shop_preview_url", built
                    // from the cached shop id.
                    intent.putExtra("shop_preview_url", buildShopPreviewUrl());
                    startActivity(intent);
                }
                break;
            case R.id.ll_item_share:
                //"店铺分享"
                if(checkShopApproved()) {
                    ShareDialog shareDialog = new ShareDialog(getActivity());
                    // The shop name and description are read from the application's current shop
                    // info at click time. The preview and logo URLs are built from the shopInfo
                    // field captured in initData, and the preview URL is passed twice.
                    shareDialog.setDataSource(new ShareViewDataSource(BaseApplication.getInstance().getShopInfo().shop_name, buildShopPreviewUrl(),
                            BaseApplication.getInstance().getShopInfo().desc, buildShopLogoUrl(),
                            buildShopPreviewUrl(), ShareDialog.DEFAULT_SHARE_TYPE));
                    shareDialog.setOnShareListener(new ShareDialog.OnShareListener() {
                        @Override
                        public void onShareResult(int i) {

                        }
                    });
                    shareDialog.show();
                }
                break;
            case R.id.ll_item_QRcode:
                //"店铺二维码"
                if(checkShopApproved()) {
                    startActivity(new Intent(getActivity(), ShopQRCodeActivity.class));
                }
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields, which is why the network callbacks check getView()
        // before touching views.
        unbinder.unbind();
    }

    /**
     * @param menu     选择的菜单
     * @param position 选择的位置
     */
    @Override
    public void onItemClick(HomeMenuModel menu, int position) {
        // Dispatch is on the icon resource, not on position, because position depends on the user
        // type. For example, the retail-order tile is at position 1 for a franchiser and at
        // position 0 otherwise.
        switch (menu.image) {
            case R.mipmap.dealer_item_purchase_order_icon:
                //采购订单
                if(checkShopApproved()) {
                    // The purchase-order screen is started with the extra "ZhongMai" set to "1".
                    startActivity(new Intent(getActivity(), PurchaseOrderActivity.class).putExtra("ZhongMai", "1"));

                }
                break;
            case R.mipmap.dealer_item_retail_order_icon:
                //零售订单
                if(checkShopApproved()) {
                    startActivity(new Intent(getActivity(), RetailOrdersActivity.class));
                }
                break;
            case R.mipmap.dealer_item_goods_manager_icon:
                //商品管理
                if(checkShopApproved()) {
                    startActivity(new Intent(getActivity(), GoodsManagementActivity.class));
                }
                break;
            case R.mipmap.dealer_item_goods_inventory_icon:
                //库存管理
                if(checkShopApproved()) {
                    startActivity(new Intent(getActivity(), InventoryManagementActivity.class));
                }
                break;
            case R.mipmap.dealer_item_goods_address_manager_icon:
                //收货地址管理
                if(checkShopApproved()) {
                    startActivity(new Intent(getActivity(), MyShippingAddressActivity.class));
                }
                break;
            case R.mipmap.dealer_item_goods_bank_account_icon:
                //银行账户
                if(checkShopApproved()) {
                    startActivity(new Intent(getActivity(), BankCardActivity.class));
                }
                break;
            // The registered-info, review-progress and settings tiles skip the approval check.
            // They open even before the profile has loaded or while the shop is still unapproved.
            case R.mipmap.dealer_item_goods_registered_info_icon:
                //注册信息
                startActivity(new Intent(getActivity(), CompanyInformationActivity.class));
                break;
            case R.mipmap.dealer_item_goods_review_progress_icon:
                //审核进度
                startActivity(new Intent(getActivity(), AuditActivty.class));
                break;
            case R.mipmap.dealer_item_goods_safe_center_icon:
                //安全中心
                if(checkShopApproved()) {
                    startActivity(new Intent(getActivity(), SafeCenterActivity.class));
                }
                break;
            case R.mipmap.dealer_item_goods_setup_icon:
                //设置
                startActivity(new Intent(getActivity(), SettingActivity.class));
                break;
            case R.mipmap.dealer_item_goods_feedback_icon:
                //邀请入驻
                if(checkShopApproved()) {
                    startActivity(new Intent(getActivity(), InvitationToRegisterActivity.class));
                }
                break;
        }
    }

    /**
     * 检查店铺是否是审核通过状态
     */
    private boolean checkShopApproved() {
        // Until the profile has loaded, nothing is known to pass.
        if (companyInformation == null) {
            // Returns false without a toast, so taps made before the profile arrives do nothing
            // visible.
            return false;
        }
        // Only a check_status of exactly "1" passes. Any other value, including null, shows the
        // not-approved toast and blocks the action.
        if (!TextUtils.equals("1", companyInformation.check_status)) {
            ToastUtils.showToast(R.string.shen_he_wei_tong_guo);
            return false;
        }
        return true;
    }

    private String buildShopPreviewUrl() {
        // Substitutes the cached shop id into the ApiClient.shopUrl format template.
        return String.format(ApiClient.shopUrl, shopInfo.shop_id);
    }

    private String buildShopLogoUrl() {
        // A missing logo gives an empty string. Otherwise the logo value is passed through
        // BitmapUtils.formatWithTemplate.
        if (shopInfo.shop_logo == null) {
            return "";
        }
        return BitmapUtils.formatWithTemplate(shopInfo.shop_logo);
    }

    /**
     * 获取店铺信息
     */
    private void loadShopInfo(String shopId) {
        // The dialog is hidden both in onSuccessData and in onRequestFinished, so the success path
        // does not have to be reached for it to close.
        createLoadingDialog();
        ApiRequests.fetchShopInfoById(shopId, new JsonResponseHandler() {
            @Override
            public void onSuccessData(int statusCode, Header[] headers, String responseString) {
                DealerCenterFragment.this.hideLoading();
                // Once the view is gone there is nothing to show; onResume asks again.
                if (getView() == null) {
                    return;
                }
                // Logs the raw response under the tag "Jorin" before parsing.
                LogUtils.logWithTag("Jorin", "获取店铺信息\n" + responseString);
                try {
                    JSONObject jsonObject = new JSONObject(responseString);
                    // Only this outer parse can throw JSONException. That exception is logged and
                    // the header keeps its current content.
                    String shopJson = jsonObject.optString("shop");
                    // This local variable shadows the field, so fresh shop data updates the header
                    // views but not the field used for URLs.
                    ShopInfo shopInfo = new Gson().fromJson(shopJson, ShopInfo.class);
                    // Gson gives null for the "" of a missing key.
                    if (shopInfo != null) {
                        showShopInfo(shopInfo);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onRequestFinished() {
                DealerCenterFragment.this.hideLoading();
            }
        });
    }

    /**
     * 加载公司详细资料
     */
    private void loadCompanyInfo() {
        createLoadingDialog();
        // The profile is requested by the login's user type and uid.
        ApiRequests.fetchProfileByRole(loginResponse.usertype,loginResponse.uid, new JsonResponseHandler() {
            @Override
            public void onSuccessData(int statusCode, Header[] headers, String responseString) {
                DealerCenterFragment.this.hideLoading();
                // Once the view is gone the menu cannot be built; the next onCreateView asks again.
                if (getView() == null) {
                    return;
                }
                // The profile is stored before the menu is built, so a tile cannot be tapped
                // before checkShopApproved has data to read.
                companyInformation = JsonUtils.fromJson3(responseString, CompanyInformation.class);
                loadMenuItems();
            }

            @Override
            public void onRequestFinished() {
                DealerCenterFragment.this.hideLoading();
            }
        });
    }

    private void showShopInfo(ShopInfo shopInfo) {
        // The logo is always passed to ImageLoader. The name is set only when present, so a null
        // name keeps the text already shown.
        ImageLoader.displayImage(shopInfo.shop_logo, circleImageView);
        if (shopInfo.shop_name != null) {
            shopName.setText(shopInfo.shop_name);
        }
    }
}
