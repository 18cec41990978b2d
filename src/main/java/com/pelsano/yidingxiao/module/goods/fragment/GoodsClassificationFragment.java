/*
 * Shows the parent categories of the signed-in user's shop in a list, and the child categories of
 * the selected parent as tabbed pages beside a banner image. initData reads the user type from the
 * login response and picks one of two category requests. Each response is parsed into
 * CatInfoParent objects, which fill the list adapter; the first parent's children and logo are
 * shown at once. Tapping a list row marks that row as checked in the adapter, then rebuilds the
 * pager and banner for that parent. Views are bound by ButterKnife in onCreateView and cleared in
 * onDestroyView, so the response callbacks check the pager for null before touching views.
 */
package com.pelsano.yidingxiao.module.goods.fragment;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lhh.apst.library.CustomPagerSlidingTabStrip;
import com.pelsano.yidingxiao.R;
import com.pelsano.yidingxiao.base.BaseApplication;
import com.pelsano.yidingxiao.base.BaseFragment;
import com.pelsano.yidingxiao.common.image.ImageLoader;
import com.pelsano.yidingxiao.common.util.LogUtils;
import com.pelsano.yidingxiao.common.net.ApiRequests;
import com.pelsano.yidingxiao.common.net.JsonResponseHandler;
import com.pelsano.yidingxiao.module.goods.adapter.CategoryAdapter;
import com.pelsano.yidingxiao.module.goods.adapter.TabPagerAdapter;
import com.pelsano.yidingxiao.module.goods.model.CatInfoChildren;
import com.pelsano.yidingxiao.module.goods.model.CatInfoParent;
import com.pelsano.yidingxiao.module.login.model.LoginResponse;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Map;

import org.apache.http.Header;

/**
 * 分类
 */

public class GoodsClassificationFragment extends BaseFragment implements AdapterView.OnItemClickListener, CustomPagerSlidingTabStrip.OnTabClickListener {

    /**
     * Left-hand list adapter; it owns the parent categories and the per-row checked flags that
     * onItemClick rewrites.
     */
    private CategoryAdapter adapter;

    @BindView(R.id.classification_list)
    ListView classificationList;
    @BindView(R.id.iv_advertisement)
    ImageView ivAdvertisement;
    @BindView(R.id.goods_list_advancedPagerSlidingTabStrip)
    CustomPagerSlidingTabStrip goodsListAdvancedPagerSlidingTabStrip;
    @BindView(R.id.viewpager_goods_list)
    ViewPager viewpagerGoodsList;

    /**
     * Kept so onDestroyView can null the bound view fields after the view is gone.
     */
    private Unbinder unbinder;

    private ArrayList<CatInfoParent> parentCategories = new ArrayList<>();
    private ArrayList<CatInfoChildren> childCategories = new ArrayList<>();
    /**
     * Children of the parent tapped last; set only in onItemClick.
     */
    private ArrayList<CatInfoChildren> currentChildren;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_goods_classification, container, false);
        // Binding must come before initView and initListener, because both use the bound views.
        unbinder = ButterKnife.bind(this, view);
        initView(view);
        initData();
        initListener();
        return view;
    }

    @Override
    public void initView(View view) {
        adapter = new CategoryAdapter(getActivity());
        classificationList.setAdapter(adapter);
    }

    @Override
    public void initData() {
        // If usertype is null nothing is requested, and the list and pager stay empty; a value
        // other than the two checked in loadCategories also loads nothing.
        LoginResponse loginResponse = BaseApplication.getInstance().getLoginResponse();
        if (loginResponse.usertype != null) {
            loadCategories(loginResponse.usertype);
        }
    }


    private void loadCategories(String usertype) {
        // The two checks are separate ifs, but one string can equal only one of the literals, so
        // at most one request starts per call.
        if(usertype.equals("franchiser")){
            // The loading dialog is hidden in both onSuccessData and onRequestFinished, so it also
            // closes when the request fails.
            createLoadingDialog();
            ApiRequests.fetchFranchiserShopCategories(new JsonResponseHandler() {
                @Override
                public void onSuccessData(int statusCode, Header[] headers, String data) {
                    LogUtils.logWithTag("Liun","getGoodsListFromCatId111:"+data);
                    hideLoading();
                    // The response can arrive after onDestroyView has set the bound views to null;
                    // returning here keeps the code below away from them, while the dialog is
                    // already hidden.
                    if (viewpagerGoodsList == null) {
                        return;
                    }
                    // The anonymous TypeToken subclass keeps the generic type, so Gson builds an
                    // ArrayList of CatInfoParent rather than of plain maps.
                    Type type = new TypeToken<ArrayList<CatInfoParent>>(){}.getType();
                    ArrayList<CatInfoParent> categories = new Gson().fromJson(data, type);
                    adapter.setData(categories);
                    // The pager shows the first category's children, matching the banner.
                    for (int i = 0; i < categories.size(); i++) {
                        ArrayList<CatInfoChildren> children = categories.get(i).children;
                        // With an empty category list the loop does not run and the pager and
                        // banner stay unset; if the first parent has a null or empty children
                        // list, only the banner is shown.
                        if (i == 0 && children != null && children.size() > 0) {
                            showChildPages(children);
                        }
                        if (i == 0){
                            ImageLoader.displayImage(categories.get(i).cat_logo,ivAdvertisement);
                        }
                    }
                }

                @Override
                public void onRequestFinished() {
                    hideLoading();
                }
            });
        }
        // Same steps as the franchiser branch, with a different request and no logging of the
        // response.
        if(usertype.equals("tradesman")){
            createLoadingDialog();
            ApiRequests.fetchTradesmanShopCategories(new JsonResponseHandler() {
                @Override
                public void onSuccessData(int statusCode, Header[] headers, String data) {
                    hideLoading();
                    if (viewpagerGoodsList == null) {
                        return;
                    }
                    Type type = new TypeToken<ArrayList<CatInfoParent>>(){}.getType();
                    ArrayList<CatInfoParent> categories = new Gson().fromJson(data, type);
                    adapter.setData(categories);
                    for (int i = 0; i < categories.size(); i++) {
                        ArrayList<CatInfoChildren> children = categories.get(i).children;
                        if (i == 0 && children != null && children.size() > 0) {
                            showChildPages(children);
                        }
                        if (i == 0){
                            ImageLoader.displayImage(categories.get(i).cat_logo,ivAdvertisement);
                        }
                    }
                }

                @Override
                public void onRequestFinished() {
                    hideLoading();
                }
            });
        }

    }

    @Override
    public void initListener() {
        classificationList.setOnItemClickListener(this);
        goodsListAdvancedPagerSlidingTabStrip.setOnTabClickListener(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onClick(int i) {

    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The map is keyed by row position, and only positions 0 to size-1 are rewritten; tapping
        // row 1 of three gives {0:false, 1:true, 2:false}. A tapped position beyond the map's size
        // leaves every row false.
        Map<Integer, Boolean> checkedStates = adapter.getCheckedStates();
        for (int j = 0; j < checkedStates.size(); j++) {
            if (j == i) {
                checkedStates.put(j, true);
            } else {
                checkedStates.put(j, false);
            }
        }
        adapter.setCheckedStates(checkedStates);
        adapter.notifyDataSetChanged();

        // The item comes from the adapter set on this list, CategoryAdapter, so the cast to
        // CatInfoParent relies on that adapter returning parents.
        CatInfoParent catInfoParent = (CatInfoParent) adapterView.getAdapter().getItem(i);
        currentChildren = catInfoParent.children;
        showChildPages(currentChildren);
        ImageLoader.displayImage(catInfoParent.cat_logo,ivAdvertisement);
    }

    /**
     * A new TabPagerAdapter is built on each call, using the child fragment manager because the
     * pages are fragments nested in this one. The tab strip is attached to the pager again so its
     * tabs follow the new adapter.
     */
    private void showChildPages(ArrayList<CatInfoChildren> children) {
        TabPagerAdapter adapter = new TabPagerAdapter(getChildFragmentManager(), children, getActivity());
        viewpagerGoodsList.setAdapter(adapter);
        goodsListAdvancedPagerSlidingTabStrip.setViewPager(viewpagerGoodsList);
        // Keeps up to five pages on each side of the current one alive, so switching tabs does not
        // rebuild and reload them.
        viewpagerGoodsList.setOffscreenPageLimit(5);
    }
}
