/*
 * Creates or edits a delivery address. initData picks the mode from the "ZhongMai" intent extra,
 * pre-fills the form and region fields when editing, and queues handler message 1. That message
 * starts a background thread which reads the province asset into index-aligned lists, then posts
 * message 2 to mark them ready. The region row opens the three-level picker only after that flag
 * is set, and each pick writes state, city, town and regionId. Save validates the input and sends
 * either the update or the add request, depending on whether an address was passed in.
 */
package com.pelsano.yidingxiao.module.order.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.google.gson.Gson;
import com.pelsano.yidingxiao.R;
import com.pelsano.yidingxiao.base.BaseActivity;
import com.pelsano.yidingxiao.common.net.ApiRequests;
import com.pelsano.yidingxiao.common.net.JsonResponseHandler;
import com.pelsano.yidingxiao.common.util.AssetReader;
import com.pelsano.yidingxiao.common.util.KeyboardUtil;
import com.pelsano.yidingxiao.common.util.ToastUtils;
import com.pelsano.yidingxiao.module.order.model.JsonBean;
import com.pelsano.yidingxiao.module.personal.model.AddressInfo;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONArray;

public class EditorAddressActivity extends BaseActivity {
    @BindView(R.id.receive_account_name_et)
    EditText receiveAccountNameEt;
    @BindView(R.id.receive_account_phone_et)
    EditText receiveAccountPhoneEt;
    @BindView(R.id.receive_address_tv)
    TextView receiveAddressTv;
    @BindView(R.id.receive_address_rl)
    RelativeLayout receiveAddressRl;
    @BindView(R.id.receive_address_detail_et)
    EditText receiveAddressDetailEt;
    @BindView(R.id.save_address_tv)
    TextView saveAddressTv;
    @BindView(R.id.default_iv)
    ImageView defaultIv;

    /**
     * Region parts sent with the save request. They are filled from the passed address when
     * editing and overwritten by each picker selection. For a new address they stay null until a
     * pick, and validateInput rejects that.
     */
    private String state;
    private String city;
    private String town;
    private String regionId;

    /**
     * Non-null only in edit mode. Its presence later chooses submitUpdate over submitCreate and
     * supplies addr_id.
     */
    private AddressInfo addressInfo;
    /**
     * Created at most once, so a repeated message 1 does not start a second parse.
     */
    private Thread loadThread;
    /**
     * provinceList, cityNames, areaNames and areaInfos share outer indices: [i] is province i,
     * [i][j] is its city j and [i][j][k] is that city's area k. This is how the picker's three
     * positions map back to values.
     */
    private ArrayList<JsonBean> provinceList = new ArrayList<>();
    private ArrayList<ArrayList<String>> cityNames = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> areaNames = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<JsonBean.CityInfo>>> areaInfos = new ArrayList<>();
    /**
     * Becomes true on the handler's thread once parsing ends. Until then, tapping the region row
     * only shows a wait toast.
     */
    private boolean dataParsed = false;
    /**
     * 0 means not default, and any other value shows the switch as on; toggling only ever writes 0
     * or 1.
     */
    private int isDefault = 0;

    /**
     * Built with the no-argument constructor while the activity is constructed, so messages run on
     * that thread's looper. Message 1 starts the parser, 2 marks the data ready and 3 shows a
     * parse-failure toast.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    if (loadThread == null) {
                        loadThread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                parseProvinceData();
                            }
                        });
                        loadThread.start();
                    }
                    break;
                case 2:
                    dataParsed = true;
                    break;
                case 3:
                    ToastUtils.showToast("解析数据失败");
                    break;
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_editor_address);
    }

    @Override
    public void initView() {
        setTitleBackVisible(true);
    }

    @Override
    public void initData() {
        addressInfo = (AddressInfo) getIntent().getSerializableExtra("ZhongMai");
        // A passed address switches to edit mode: the title, form text, region fields and default
        // flag all come from it. Otherwise the create title is used and the flag stays 0.
        if (addressInfo != null) {
            setTitleResId(R.string.editor_address);
            fillAddress(addressInfo);
            state = addressInfo.state;
            city = addressInfo.city;
            town = addressInfo.town;
            regionId = addressInfo.region_id;
            isDefault = addressInfo.is_default;
        } else {
            setTitleResId(R.string.creat_address);
        }
        updateDefaultSwitch(isDefault);
        // Parsing begins after the form is set up. The picker stays unavailable until message 2
        // arrives.
        handler.sendEmptyMessage(1);
    }

    private void updateDefaultSwitch(int isDefault) {
        if (isDefault == 0) {
            defaultIv.setImageResource(R.mipmap.swicth_off);
        } else {
            defaultIv.setImageResource(R.mipmap.swicth_on);
        }
    }

    private void fillAddress(AddressInfo addressInfo) {
        receiveAccountNameEt.setText(addressInfo.name);
        receiveAccountPhoneEt.setText(addressInfo.mobile);
        // Shows the region as the three parts joined with no separator, the same format the picker
        // writes.
        receiveAddressTv.setText(addressInfo.state + addressInfo.city + addressInfo.town);
        receiveAddressDetailEt.setText(addressInfo.address);
    }

    @Override
    public void onRelease() {

    }

    @OnClick({R.id.receive_address_rl, R.id.default_iv, R.id.save_address_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.receive_address_rl:
                hideKeyboards();
                if (dataParsed) {
                    showAddressPicker();
                } else {
                    ToastUtils.showToast("数据暂未解析成功，请等待");
                }
                break;
            case R.id.default_iv:
                // Flips between 0 and 1. For example, a passed is_default of 2 counts as on and
                // becomes 0 on the first tap.
                if (isDefault == 0) {
                    isDefault = 1;
                } else {
                    isDefault = 0;
                }
                updateDefaultSwitch(isDefault);
                break;
            case R.id.save_address_tv:
                if (addressInfo != null) {
                    submitUpdate();
                } else {
                    submitCreate();
                }
                break;
        }
    }

    private void hideKeyboards() {
        KeyboardUtil.hideKeyboard(receiveAccountNameEt);
        KeyboardUtil.hideKeyboard(receiveAccountPhoneEt);
        KeyboardUtil.hideKeyboard(receiveAddressDetailEt);
    }

    /**
     * Reads and trims the three inputs and stops if validation fails. The region is sent from the
     * fields, not from the label text. On success it shows a toast and closes the screen.
     */
    private void submitUpdate() {
        String name = receiveAccountNameEt.getText().toString().trim();
        String phone = receiveAccountPhoneEt.getText().toString().trim();
        String detailAddress = receiveAddressDetailEt.getText().toString().trim();
        if (!validateInput(name, phone, detailAddress)) {
            return;
        }
        ApiRequests.updateFranchiserAddress(addressInfo.addr_id, name, phone, state, city, town, detailAddress, regionId, isDefault, new JsonResponseHandler() {
            @Override
            public void onRequestFinished() {
            }

            @Override
            public void onSuccessData(int statusCode, Header[] headers, String responseString) {
                ToastUtils.showToast(R.string.update_address_success);
                finish();
            }
        });
    }

    private void submitCreate() {
        String name = receiveAccountNameEt.getText().toString().trim();
        String phone = receiveAccountPhoneEt.getText().toString().trim();
        String detailAddress = receiveAddressDetailEt.getText().toString().trim();
        if (!validateInput(name, phone, detailAddress)) {
            return;
        }
        // Sends the same payload as the update call minus the address id; success shows a toast
        // and closes the screen.
        ApiRequests.addFranchiserAddress(name, phone, state, city, town, detailAddress, regionId, isDefault, new JsonResponseHandler() {
            @Override
            public void onRequestFinished() {
            }

            @Override
            public void onSuccessData(int statusCode, Header[] headers, String responseString) {
                ToastUtils.showToast(R.string.creat_address_success);
                finish();
            }
        });
    }

    /**
     * Checks in a fixed order (name, phone, region, detail) and shows only the first failing
     * message. Input that was only whitespace was trimmed by the caller and counts as empty. The
     * region check reads state, city and town, which only the passed address or a pick can set.
     */
    private boolean validateInput(String name, String telePhone, String address) {
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showToast(R.string.receive_account_name_not_empty);
            return false;
        } else if (TextUtils.isEmpty(telePhone)) {
            ToastUtils.showToast(R.string.receive_account_phone_not_empty);
            return false;
        } else if (TextUtils.isEmpty(state) || TextUtils.isEmpty(city) || TextUtils.isEmpty(town)) {
            ToastUtils.showToast(R.string.receive_address_not_empty);
            return false;
        } else if (TextUtils.isEmpty(address)) {
            ToastUtils.showToast(R.string.address_detail_not_empty);
            return false;
        }
        return true;
    }


    private void showAddressPicker() {
        // Builds a three-level picker over the parsed lists; taps outside it do not dismiss it.
        OptionsPickerView picker = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                state = provinceList.get(options1).getPickerViewText();
                // Each picker position indexes one level deeper into the aligned lists, using the
                // province index first and then the city index.
                city = cityNames.get(options1).get(options2);
                town = areaNames.get(options1).get(options2).get(options3);
                ArrayList<JsonBean.CityInfo> infos = areaInfos.get(options1).get(options2);
                // A city with no areas has one empty-string area name but no area record. Picking
                // it gives options3 0 against a record list of size 0, so regionId becomes null
                // and town becomes "". validateInput then rejects the save because town is empty.
                regionId = options3 < infos.size() ? infos.get(options3).getId() : null;
                String address = state + city + town;
                receiveAddressTv.setText(address);
            }
        })

                .setTitleText("城市选择")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20)
                .setOutSideCancelable(false)
                .build();

        //三级选择器
        picker.setPicker(provinceList, cityNames, areaNames);
        picker.show();
    }

    /**
     * Runs on the loader thread. It reads province.json from assets and converts it. For each
     * province it appends a city-name list, per-city area names and per-city area records to the
     * shared lists, so index i stays province i. It finishes by posting message 2.
     */
    private void parseProvinceData() {
        String JsonData = new AssetReader().readAsset(this, "province.json");
        ArrayList<JsonBean> jsonBeen = parseJson(JsonData);
        // The list is assigned before the loops, but the picker reads it only after message 2 has
        // set dataParsed.
        provinceList = jsonBeen;
        //获取城市地区数据
        for (int i = 0; i < jsonBeen.size(); i++) {//遍历省份
            ArrayList<String> cityNamesOfProvince = new ArrayList<>();//该省的城市名名列表
            ArrayList<ArrayList<String>> areaNamesOfCities = new ArrayList<>();//该省下所有城市的所有县区
            ArrayList<ArrayList<JsonBean.CityInfo>> areaInfosOfCities = new ArrayList<>();//该省下所有城市的所有县区id列表
            for (int j = 0; j < jsonBeen.get(i).getCityList().size(); j++) {//遍历该省份的所有城市
                //添加城市
                String cityName = jsonBeen.get(i).getCityList().get(j).getName();
                cityNamesOfProvince.add(cityName);
                //添加该城市的地区列表
                ArrayList<String> areaNamesOfCity = new ArrayList<>();
                //添加该城市的地区id列表
                ArrayList<JsonBean.CityInfo> areaInfosOfCity = new ArrayList<>();
                //该城市对应地区所有数据
                if (jsonBeen.get(i).getCityList().get(j).getArea() == null
                        || jsonBeen.get(i).getCityList().get(j).getArea().size() == 0) {
                    // Placeholder that gives every city at least one third-level entry. No
                    // matching record is added, so areaInfos is shorter than areaNames for such a
                    // city.
                    areaNamesOfCity.add("");
                } else {
                    for (int k = 0; k < jsonBeen.get(i).getCityList().get(j).getArea().size(); k++) {
                        JsonBean.CityInfo city = jsonBeen.get(i).getCityList().get(j).getArea().get(k);
                        areaNamesOfCity.add(city.getName());
                        areaInfosOfCity.add(city);
                    }
                }
                //添加该省所有地区数据
                areaNamesOfCities.add(areaNamesOfCity);
                areaInfosOfCities.add(areaInfosOfCity);
            }
            //添加城市的名字列表到该省城市列表
            cityNames.add(cityNamesOfProvince);
            areaNames.add(areaNamesOfCities);
            areaInfos.add(areaInfosOfCities);
        }
        // Posted even after a parse failure, in which case the lists hold only what was parsed
        // before the error.
        handler.sendEmptyMessage(2);
    }

    /**
     * Parses the array element by element with Gson. Any exception ends the loop, posts message 3
     * and returns the provinces parsed so far.
     */
    public ArrayList<JsonBean> parseJson(String provinceJsonData) {//Gson 解析
        ArrayList<JsonBean> provinceList = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(provinceJsonData);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                JsonBean jsonBean = gson.fromJson(data.optJSONObject(i).toString(), JsonBean.class);
                provinceList.add(jsonBean);
            }
        } catch (Exception e) {
            e.printStackTrace();
            handler.sendEmptyMessage(3);
        }
        return provinceList;
    }

}
