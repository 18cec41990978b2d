/*
 * Shows the logged-in account's company profile, fetched from the server, and lets the user change
 * some fields and send them back. initData starts the profile request and, through the handler, a
 * background parse of the bundled province.json into parallel province, city and area lists; the
 * address picker only opens once that parse has reported back. The name, address and license views
 * stay enabled only while check_status equals "2". Only in that state does the submit button send
 * the name, category ids, region id and any newly picked license image; in any other state it just
 * closes the screen. Several labels and rows switch on whether usertype is "franchiser".
 */
package com.pelsano.yidingxiao.module.personal.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.google.gson.Gson;
import com.pelsano.yidingxiao.R;
import com.pelsano.yidingxiao.base.BaseActivity;
import com.pelsano.yidingxiao.base.BaseApplication;
import com.pelsano.yidingxiao.common.image.ImageLoader;
import com.pelsano.yidingxiao.common.net.ApiRequests;
import com.pelsano.yidingxiao.common.net.JsonResponseHandler;
import com.pelsano.yidingxiao.common.util.AssetReader;
import com.pelsano.yidingxiao.common.util.BitmapUtils;
import com.pelsano.yidingxiao.common.util.JsonUtils;
import com.pelsano.yidingxiao.common.util.KeyboardUtil;
import com.pelsano.yidingxiao.common.util.ToastUtils;
import com.pelsano.yidingxiao.module.login.model.LoginResponse;
import com.pelsano.yidingxiao.module.order.model.JsonBean;
import com.pelsano.yidingxiao.module.personal.model.CompanyInformation;
import com.pelsano.yidingxiao.uikit.common.media.picker.ImagePicker;

import java.io.File;
import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

public class CompanyInformationActivity extends BaseActivity {
    private LoginResponse loginResponse;
    private CompanyInformation companyInfo;
    @BindView(R.id.company_name_tv)
    TextView companyNameTv;
    @BindView(R.id.company_name_et)
    EditText companyNameEt;
    @BindView(R.id.my_name_et)
    EditText myNameEt;
    @BindView(R.id.my_name_ll)
    LinearLayout myNameLl;
    @BindView(R.id.my_password_ll)
    LinearLayout myPasswordLl;
    @BindView(R.id.product_category_tv)
    TextView productCategoryTv;
    @BindView(R.id.product_category_ll)
    RelativeLayout productCategoryLl;
    @BindView(R.id.address_tv)
    TextView addressTv;
    @BindView(R.id.address_ll)
    RelativeLayout addressLl;
    @BindView(R.id.business_license_iv)
    ImageView businessLicenseIv;
    @BindView(R.id.upload_image_tv)
    TextView uploadImageTv;
    @BindView(R.id.invite_code_et)
    EditText inviteCodeEt;
    @BindView(R.id.invite_code_ll)
    LinearLayout inviteCodeLl;
    @BindView(R.id.sumbit_tv)
    TextView sumbitTv;
    /**
     * Parallel lists built by parseCityData: entry i of cities and areas belongs to provinces[i],
     * and entry c of cities[i] to that province's c-th city. showCityPicker relies on this to map
     * picker indices back to beans.
     */
    private ArrayList<JsonBean> provinces = new ArrayList<>();//所有一级地址数据
    private ArrayList<ArrayList<String>> cities = new ArrayList<>();//所有二级地址数据
    private ArrayList<ArrayList<ArrayList<String>>> areas = new ArrayList<>();
    /**
     * selectedRegionId is the region submitInfo sends. It is first taken from the loaded profile
     * and is replaced by a city id when the user picks from the city picker.
     */
    private String selectedProvince, selectedCity, selectedRegionId, fullAddress;
    /**
     * Set only on the main thread when message 2 arrives, after all lists are filled; it gates the
     * address picker.
     */
    private boolean dataParsed = false;
    private Thread loadThread;
    /**
     * Decoded license image and the values onActivityResult derives from it. All stay at their
     * defaults (null or 0) until an image is picked, and submitInfo sends them as they are.
     */
    private Bitmap licenseBitmap = null;
    private String licenseImageData;
    private long licenseSize;
    private int licenseWidth;
    private int licenseHeight;
    private String uploadType = "bussiness";
    /**
     * Comma-separated category ids taken from the profile in showCompanyInfo and sent unchanged on
     * submit.
     */
    private String categoryIds = "";

    /**
     * Created while the activity is constructed on the main thread, so it handles messages there.
     * The background parser posts its results here, and the flag and toasts change only on that
     * thread. Message 1 starts the parse thread, 2 marks success and 3 reports a parse failure.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // The null check means a repeated message 1 starts at most one parse thread.
                    if (loadThread == null) {
                        loadThread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                parseCityData();
                            }
                        });
                        loadThread.start();
                    }
                    break;
                case 2://数据加载成功
                    dataParsed = true;
                    break;
                case 3://数据解析失败
                    ToastUtils.showToast("解析数据失败");
                    break;
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_information);
    }

    @Override
    public void initTitle() {
        setTitleResId(R.string.company);
        setTitleBackVisible(true);
    }

    @Override
    public void initData() {
        // loginResponse supplies the usertype and uid used by both the profile request and the
        // submit request, so it is read before either runs.
        loginResponse = BaseApplication.getInstance().getLoginResponse();
        loadCompanyInfo();
        handler.sendEmptyMessage(1);//预处理加载数据
    }

    private void loadCompanyInfo() {
        showLoadingDialog();
        ApiRequests.fetchProfileByRole(loginResponse.usertype, loginResponse.uid, new JsonResponseHandler() {
            @Override
            public void onSuccessData(int statusCode, Header[] headers, String response) {
                dismissProgress();
                // Kept in a field because the submit click later reads check_status and
                // franchiser_name from it.
                companyInfo = JsonUtils.fromJson3(response, CompanyInformation.class);
                showCompanyInfo(companyInfo);
            }

            @Override
            public void onRequestFinished() {
                dismissProgress();
            }
        });
    }

    private void showCompanyInfo(CompanyInformation companyInfo) {
        // Company name and invite code are read-only in every state. The other three inputs are
        // locked unless check_status is "2", the same condition under which submit sends data.
        companyNameEt.setEnabled(false);
        inviteCodeEt.setEnabled(false);
        if (!TextUtils.equals(companyInfo.check_status, "2")) {
            myNameEt.setEnabled(false);
            addressLl.setEnabled(false);
            businessLicenseIv.setEnabled(false);
        }
        companyNameTv.setText(TextUtils.equals(loginResponse.usertype, "franchiser") ? R.string.company_name_register : R.string.register_name);
        companyNameEt.setText(companyInfo.account_username);
        myNameEt.setText(companyInfo.franchiser_name);
        myNameLl.setVisibility(TextUtils.equals(loginResponse.usertype, "franchiser") ? View.VISIBLE : View.GONE);
        productCategoryLl.setVisibility(TextUtils.equals(loginResponse.usertype, "franchiser") ? View.VISIBLE : View.GONE);
        inviteCodeEt.setText(companyInfo.code);
        inviteCodeLl.setVisibility(TextUtils.equals(loginResponse.usertype, "franchiser") ? View.GONE : View.VISIBLE);
        myPasswordLl.setVisibility(View.GONE);
        String address = "";
        // Joins the region names with no separator and takes the id from the second entry, the
        // same city-level id the picker sets. For example, entries [P, C] give the address "PC"
        // and set selectedRegionId to C's id; a list with one entry leaves selectedRegionId unset.
        for (int i = 0; i < companyInfo.region_id.size(); i++) {
            address += companyInfo.region_id.get(i).region_name;
            if (i == 1) {
                selectedRegionId = companyInfo.region_id.get(i).region_id;
            }
        }
        addressTv.setText(address);
        String category = "";
        // Each category name gets a trailing space and each id a trailing comma. For example, ids
        // 3 and 7 build "3,7,", and the substring below trims that to "3,7".
        if (companyInfo.cat_ids != null && companyInfo.cat_ids.size() > 0) {
            for (int j = 0; j < companyInfo.cat_ids.size(); j++) {
                category += companyInfo.cat_ids.get(j).cat_name + " ";
                this.categoryIds += companyInfo.cat_ids.get(j).cat_id + ",";
            }
        }
        productCategoryTv.setText(category);
        if (!TextUtils.isEmpty(categoryIds))
            categoryIds = categoryIds.substring(0, categoryIds.length() - 1);
        ImageLoader.displayImage(companyInfo.imageurl, businessLicenseIv);
    }

    @Override
    public void initListener() {

    }

    @OnClick({R.id.product_category_ll, R.id.address_ll, R.id.business_license_iv, R.id.sumbit_tv})
    public void onViewClicked(View view) {
        // Hidden before any branch runs, so a picker or the next screen does not open under the
        // soft keyboard.
        hideKeyboard();
        switch (view.getId()) {
            case R.id.address_ll:
                // The lists are filled on a background thread. Until message 2 arrives, the picker
                // is refused with a toast rather than shown with partial data.
                if (dataParsed) {
                    showCityPicker();
                } else {
                    ToastUtils.showToast("数据暂未解析成功，请等待");
                }
                break;
            case R.id.business_license_iv:
                ImagePicker.ImagePickerOptions options = new ImagePicker.ImagePickerOptions();
                KeyboardUtil.getScreenSize(getWindowManager());
                options.titleResId = TextUtils.equals(loginResponse.usertype, "franchiser") ? R.string.upload_business_license : R.string.upload_business_license_or_id_card;
                options.crop = true;
                options.multiSelect = false;
                options.outputWidth = 720;
                options.outputHeight = 1080;
                // onActivityResult matches request code 14 to receive the picked file path. The
                // picker crops to a single 720x1080 image.
                ImagePicker.startPicker(this, 14, options);
                break;
            case R.id.sumbit_tv:
                // Only check_status "2" submits. In any other state the inputs are locked, and the
                // button just closes the screen.
                if (TextUtils.equals(companyInfo.check_status, "2")) {
                    submit();
                } else {
                    finish();
                }
                break;
        }
    }

    private void submit() {
        String myName = myNameEt.getText().toString().trim();
        // The name is required only for franchiser accounts, whose name row is the only one shown;
        // other account types may submit an empty name.
        if (TextUtils.isEmpty(myName) && TextUtils.equals(loginResponse.usertype, "franchiser")) {
            ToastUtils.showToast(R.string.please_write_all_info);
        } else {
            submitInfo(myName);
        }
    }

    private void submitInfo(String myName) {
        showLoadingDialog();
        // Sends both the stored franchiser_name and the edited name, along with the profile's
        // category ids, the current region id and the license fields. If no new image was picked,
        // the license data is null and its size and dimensions are zero.
        ApiRequests.resetAccountInfo(loginResponse.uid, loginResponse.usertype, companyInfo.franchiser_name, myName, categoryIds, selectedRegionId, licenseImageData, uploadType, ""
                , licenseSize, licenseWidth, licenseHeight, new JsonResponseHandler() {
                    @Override
                    public void onSuccessData(int statusCode, Header[] headers, String response) {
                        dismissProgress();
                        ToastUtils.showToast(R.string.user_info_update_success);
                        finish();
                    }

                    @Override
                    public void onRequestFinished() {
                        dismissProgress();
                    }
                });
    }

    private void hideKeyboard() {
        KeyboardUtil.hideKeyboard(myNameEt);
    }

    /**
     * Shows a two-level province and city picker from the parsed lists. The selected indices go
     * straight into provinces and cities, which works because both lists were built in the same
     * order.
     */
    private void showCityPicker() {
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                selectedProvince = provinces.get(options1).getPickerViewText();
                selectedCity = cities.get(options1).get(options2);//城市
                // The id comes from the city bean, the same level that showCompanyInfo reads from
                // the profile.
                selectedRegionId = provinces.get(options1).getCityList().get(options2).getId();
                // Province and city are joined with no separator, matching the address format
                // showCompanyInfo builds.
                fullAddress = selectedProvince + selectedCity;
                addressTv.setText(fullAddress);
            }
        })
                .setTitleText("城市选择")
                .setDividerColor(0xFF000000)
                .setTextColorCenter(0xFF000000)
                .setContentTextSize(20)
                .setOutSideCancelable(false)
                .build();
        pvOptions.setPicker(provinces, cities);
        pvOptions.show();
    }

    /**
     * Runs on the thread started by message 1. It reads province.json from assets, keeps the
     * parsed beans as provinces, and derives the city name lists and per-city area name lists in
     * the same order.
     */
    private void parseCityData() {
        ArrayList<JsonBean> ja = parseJsonBeans(new AssetReader().readAsset(this, "province.json"));
        provinces = ja;
        for (int i = 0; i < ja.size(); i++) {
            ArrayList<String> cityCityList = new ArrayList<>();
            ArrayList<ArrayList<String>> arearList = new ArrayList<>();
            for (int c = 0; c < provinces.get(i).getCityList().size(); c++) {
                cityCityList.add(provinces.get(i).getCityList().get(c).getName());

                ArrayList<String> city_AreaList = new ArrayList<>();
                // A city whose area list is null or empty gets a single empty name, so each city
                // still has exactly one area list.
                if (provinces.get(i).getCityList().get(c).getArea() == null || provinces.get(i).getCityList().get(c).getArea().size() == 0) {
                    city_AreaList.add("");
                } else {
                    for (int d = 0; d < provinces.get(i).getCityList().get(c).getArea().size(); d++) {
                        city_AreaList.add(provinces.get(i).getCityList().get(c).getArea().get(d).getName());
                    }
                }
                arearList.add(city_AreaList);
            }
            cities.add(cityCityList);
            areas.add(arearList);
        }
        // Posted back to the main-thread handler so dataParsed is set there.
        handler.sendEmptyMessage(2);//数据加载成功
    }

    /**
     * Converts each element of the JSON array into a JsonBean with Gson. On any exception it posts
     * message 3 and returns the beans parsed before the failure, which may be none.
     */
    public ArrayList<JsonBean> parseJsonBeans(String string) {
        ArrayList<JsonBean> detail = new ArrayList<>();
        try {
            JSONArray ja = new JSONArray(string);
            Gson gson = new Gson();
            for (int i = 0; i < ja.length(); i++) {
                JSONObject jo = ja.optJSONObject(i);
                JsonBean entity = gson.fromJson(jo.toString(), JsonBean.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
            handler.sendEmptyMessage(3);//数据解析失败
        }
        return detail;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves the current image and upload fields as they were.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 14:
                    // Frees the previously picked bitmap before a new one takes its place.
                    if (licenseBitmap != null)
                        licenseBitmap.recycle();
                    File file = null;
                    try {
                        String sdcardPath = data.getStringExtra("file_path");
                        file = new File(sdcardPath);
                        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)
                                && file != null && file.exists()) {
                            if (!file.exists())
                                return;
                        }

                        // Decodes the full file, then derives the data URI sent as
                        // licenseImageData, plus the width, height and byte size sent with it.
                        licenseBitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                        licenseImageData = BitmapUtils.bitmapToDataUri(licenseBitmap);
                        licenseWidth = licenseBitmap.getWidth();
                        licenseHeight = licenseBitmap.getHeight();
                        licenseSize = BitmapUtils.getBitmapSize(licenseBitmap);

                        businessLicenseIv.setImageBitmap(licenseBitmap);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
