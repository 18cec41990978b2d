/*
 * Loads the CMS categories when the view is created and lists their titles in a plain
 * ArrayAdapter. Tapping a row opens MarketingActivitiesActivity with the matching category passed
 * as a Serializable under "ZhongMai". The adapter holds only title strings, so a row is matched to
 * its category by index in the categories list.
 */
package com.pelsano.yidingxiao.module.college.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.google.gson.reflect.TypeToken;
import com.pelsano.yidingxiao.R;
import com.pelsano.yidingxiao.base.BaseFragment;
import com.pelsano.yidingxiao.common.net.ApiRequests;
import com.pelsano.yidingxiao.common.net.JsonResponseHandler;
import com.pelsano.yidingxiao.common.util.JsonUtils;
import com.pelsano.yidingxiao.module.college.activity.MarketingActivitiesActivity;
import com.pelsano.yidingxiao.module.college.model.ActivityCategory;

import java.util.ArrayList;

import org.apache.http.Header;

/**
 * 商学院 tab: the CMS categories as a list; a category opens its articles in
 * MarketingActivitiesActivity.
 */
public class CollegeFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    private ListView categoryListView;
    private ArrayAdapter<String> adapter;
    /**
     * Starts empty and is replaced as a whole by a successful load, never merged with an earlier
     * one.
     */
    private ArrayList<ActivityCategory> categories = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_college, container, false);
        // Order matters: initView creates the adapter that initData's callback fills and the
        // ListView that initListener wires.
        initView(view);
        initData();
        initListener();
        return view;
    }

    @Override
    public void initView(View view) {
        categoryListView = (ListView) view.findViewById(R.id.college_category_lv);
        // Starts with an empty list; the titles are added when the request returns.
        adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, new ArrayList<String>());
        categoryListView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        ApiRequests.fetchCmsCategories(new JsonResponseHandler() {
            @Override
            public void onSuccessData(int statusCode, Header[] headers, String data) {
                ArrayList<ActivityCategory> loaded = JsonUtils.fromJson2(data, new TypeToken<ArrayList<ActivityCategory>>() {
                }.getType());
                // A null parse result leaves the previous categories and rows untouched.
                if (loaded != null) {
                    categories = loaded;
                    // The rows show the titles, in the same order as categories.
                    adapter.clear();
                    for (ActivityCategory category : categories) {
                        adapter.add(category.title);
                    }
                }
            }

            @Override
            public void onRequestFinished() {

            }
        });
    }

    @Override
    public void initListener() {
        categoryListView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(getActivity(), MarketingActivitiesActivity.class);
        Bundle bundle = new Bundle();
        // position is the ListView row, and it is also the categories index because rows were
        // added in list order; for example, row 2 is categories.get(2).
        bundle.putSerializable("ZhongMai", categories.get(position));
        intent.putExtras(bundle);
        startActivity(intent);
    }
}
