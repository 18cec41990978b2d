/*
 * Collects registration details for a new account, with the form shaped by the "ZhongMai" intent
 * extra: "franchiser" shows the contact-name and product-category rows and hides the invite code,
 * and any other type does the reverse. initData starts two loads. One is a network fetch of goods
 * categories for the multi-choice dialog. The other is a worker thread, started through the
 * handler, that parses province.json into the lists behind the address picker. Chosen category
 * IDs, the city ID and the picked image as a data URI wait in fields until submitForm validates
 * them and registerUser posts them.
 */
package com.pelsano.yidingxiao.module.login.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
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
import com.google.gson.reflect.TypeToken;
import com.pelsano.yidingxiao.R;
import com.pelsano.yidingxiao.base.BaseActivity;
import com.pelsano.yidingxiao.common.net.ApiRequests;
import com.pelsano.yidingxiao.common.net.JsonResponseHandler;
import com.pelsano.yidingxiao.common.util.AssetReader;
import com.pelsano.yidingxiao.common.util.BitmapUtils;
import com.pelsano.yidingxiao.common.util.JsonUtils;
import com.pelsano.yidingxiao.common.util.KeyboardUtil;
import com.pelsano.yidingxiao.common.util.ToastUtils;
import com.pelsano.yidingxiao.module.goods.model.GoodsCategoriesInfo;
import com.pelsano.yidingxiao.module.order.model.JsonBean;
import com.pelsano.yidingxiao.uikit.common.media.picker.ImagePicker;

import java.io.File;
import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONArray;

public class RegisterInformationActivity extends BaseActivity {

    @BindView(R.id.company_name_tv)
    TextView companyNameTv;
    @BindView(R.id.upload_image_tv)
    TextView uploadImageTv;
    @BindView(R.id.company_name_et)
    EditText companyNameEt;
    @BindView(R.id.my_name_ll)
    LinearLayout myNameLl;
    @BindView(R.id.my_name_et)
    EditText myNameEt;
    @BindView(R.id.my_password_et)
    EditText myPasswordEt;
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
    @BindView(R.id.invite_code_et)
    EditText inviteCodeEt;
    @BindView(R.id.invite_code_ll)
    LinearLayout inviteCodeLl;
    @BindView(R.id.sumbit_tv)
    TextView sumbitTv;
    @BindView(R.id.tv_name)
    TextView tvName;



    /**
     * categories, categorySelected and categoryNames are index-aligned, so entry i of each
     * describes the same category; all three are rebuilt together when the category response
     * arrives.
     */
    private ArrayList<GoodsCategoriesInfo> categories = new ArrayList<>();
    private ArrayList<Boolean> categorySelected = new ArrayList<>();
    /**
     * Stays null until the category request succeeds, and showCategoryDialog sizes its checkbox
     * array from it, so the dialog assumes that response has already arrived.
     */
    private String [] categoryNames;

    //选择的产品分类IDarray
    private JSONArray categoryIds;
    /**
     * 账户类型
     */
    private String userType;

    /**
     * 手机号码
     */
    private String mobileNo;
    //省市区选择
    private ArrayList<JsonBean> provinces = new ArrayList<>();
    /**
     * cities.get(i) holds the city names of provinces.get(i) in the order of that province's city
     * list, which lets the picker's indexes map back to a city ID.
     */
    private ArrayList<ArrayList<String>> cities = new ArrayList<>();
    /**
     * Mirrors cities one level deeper; a city without areas gets a single empty string so it still
     * has one entry. Only provinces and cities are handed to the picker.
     */
    private ArrayList<ArrayList<ArrayList<String>>> areas = new ArrayList<>();
    private String provinceName;
    private String cityName;
    /**
     * Assigned only by the handler's message 1 when still null, so the parsing thread is started
     * at most once per activity instance.
     */
    private Thread addressDataThread;
    /**
     * Set to true on the main thread by message 2 after the worker finishes; until then the
     * address row shows a toast instead of the picker.
     */
    private boolean dataParsed = false;
    /**
     * Only the city's ID is sent when registering; a null or empty value blocks submission.
     */
    private String cityId;

    private String imageType = "bussiness";
    /**
     * Data URI of the picked image, filled in onActivityResult; submitForm requires it for the
     * "franchiser" and "tradesman" types.
     */
    private String licenseBase64;
    private int imageWidth;
    private int imageHeight;
    private long imageSize;
    /**
     * Kept so the previous image can be recycled before a newly picked one is decoded.
     */
    private Bitmap licenseBitmap = null;


    /**
     * Comma-joined category IDs without the JSON brackets; it stays empty unless categories were
     * chosen before submitting.
     */
    private String categoryIdsJson = "";


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_information);
    }


    @Override
    public void initView() {
        setTitleBackVisible(true);
        setTitleResId(R.string.welcome_register);
    }

    @Override
    public void initData() {
        // Only the exact string "franchiser" selects the franchiser labels, hints and rows below;
        // any other value, including null, gets the other layout.
        userType = getIntent().getStringExtra("ZhongMai");
        mobileNo = getIntent().getStringExtra("mobile_no");
        companyNameTv.setText(TextUtils.equals(userType, "franchiser") ? R.string.company_name_register : R.string.my_franchiser_name_register);
        companyNameEt.setHint(TextUtils.equals(userType, "franchiser") ? R.string.company_name_register_hint : R.string.register_name_hint);
        uploadImageTv.setText(TextUtils.equals(userType, "franchiser") ? R.string.upload_business_license : R.string.upload_business_license_or_id_card);

        tvName.setText(TextUtils.equals(userType, "franchiser") ? R.string.my_franchiser_name_register : R.string.my_name_register);
        myNameEt.setHint(TextUtils.equals(userType, "franchiser") ? R.string.my_franchiser_name_register_hint : R.string.my_name_register_hint);

        // Hidden rows match what submitForm checks: contact name and categories are validated only
        // for franchisers, while the invite code is read for every type.
        myNameLl.setVisibility(TextUtils.equals(userType, "franchiser") ? View.VISIBLE : View.GONE);
        productCategoryLl.setVisibility(TextUtils.equals(userType, "franchiser") ? View.VISIBLE : View.GONE);
        inviteCodeLl.setVisibility(TextUtils.equals(userType, "franchiser") ? View.GONE : View.VISIBLE);

        // Message 1 makes the handler start the address-parsing thread, and its null check keeps
        // that start to a single time.
        handler.sendEmptyMessage(1);
        requestCategories();
    }

    private void requestCategories(){
        //请求分类
        ApiRequests.fetchCategories(new JsonResponseHandler() {
            @Override
            public void onSuccessData(int statusCode, Header[] headers, String responseBody) {
                // Replaces the list wholesale and rebuilds the flags and names to the same length,
                // so any earlier category selection is dropped.
                categories = JsonUtils.fromJson2(responseBody,new TypeToken<ArrayList<GoodsCategoriesInfo>>(){}.getType());
                categorySelected.clear();
                categoryNames = new String[categories.size()];
                for(int i = 0;i<categories.size();i++){
                    categorySelected.add(false);
                    categoryNames[i] = categories.get(i).cat_name;
                }
            }

            @Override
            public void onRequestFinished() {

            }
        });
    }

    @Override
    public void initListener() {

    }


    @OnClick({R.id.product_category_ll, R.id.address_ll, R.id.business_license_iv,
    R.id.sumbit_tv})
    public void onViewClicked(View view) {
        // Hides the keyboard for all four inputs before any click action runs.
        hideKeyboards();
        switch (view.getId()) {
            case R.id.product_category_ll:
                showCategoryDialog();
                break;
            case R.id.address_ll:
                // The picker reads provinces and cities filled by the worker thread, so it opens
                // only after message 2 has marked the data as parsed.
                if(dataParsed)showAddressPicker();
                else ToastUtils.showToast("数据暂未解析成功，请等待");
                break;
            case R.id.business_license_iv:
                uploadBusinessLicense();
                break;
            case R.id.sumbit_tv:
                submitForm();
                break;
        }
    }

    private void hideKeyboards() {
        KeyboardUtil.hideKeyboard(companyNameEt);
        KeyboardUtil.hideKeyboard(myNameEt);
        KeyboardUtil.hideKeyboard(myPasswordEt);
        KeyboardUtil.hideKeyboard(inviteCodeEt);
    }

    /**
     * Checks run in a fixed order and only the first failing one shows a toast. A franchiser with
     * name, password and contact filled but no category sees only the category message, even if
     * city and image are also missing.
     */
    private void submitForm() {
        String companyName = companyNameEt.getText().toString().trim();
        String myName = myNameEt.getText().toString().trim();
        String password = myPasswordEt.getText().toString().trim();

        //是否为空验证
        if (TextUtils.isEmpty(companyName) || TextUtils.isEmpty(password)) {
            ToastUtils.showToast(R.string.please_write_all_info);
        }else if(TextUtils.isEmpty(myName) && TextUtils.equals(userType,"franchiser")){
            ToastUtils.showToast(R.string.please_write_all_info);
        }else if(TextUtils.equals(userType,"franchiser") && (categoryIds == null || categoryIds.length() == 0)){
            ToastUtils.showToast("请选择产品分类");
        }else if(TextUtils.isEmpty(cityId)){
            ToastUtils.showToast("请选择地区");
        }else if(TextUtils.equals(userType,"franchiser") && TextUtils.isEmpty(licenseBase64)){
            ToastUtils.showToast(R.string.please_upload_business_license);
        }else if(TextUtils.equals(userType,"tradesman") && TextUtils.isEmpty(licenseBase64)){
            ToastUtils.showToast(R.string.please_upload_business_license_or_id_card);
        }else{
            String inviteCode = inviteCodeEt.getText().toString().trim();
            registerUser(companyName,myName,mobileNo,password,cityId,licenseBase64
                    ,imageType,"imgType",imageSize,imageWidth,imageHeight
                    ,"shop","shop_id",inviteCode);
        }

    }

    /**
     * Shows a loading dialog, turns categoryIds into the bracketless form and posts the account.
     * On success it opens RegisterSuccessActivity with the mobile number as username plus the
     * password, then finishes this screen.
     */
    private void registerUser(String companyName, String myName, final String mobileNo, final String password, String cityId, String licenseBase64, String imageType, String imgType, long imageSize, int imageWidth, int imageHeight, String siteType, String shopId, String inviteCode){
        showLoadingDialog();
        if(categoryIds != null && categoryIds.length() > 0){
            String ids = categoryIds.toString();
            // With numeric IDs 3 and 7 the array prints as [3,7], and dropping the first and last
            // characters leaves "3,7".
            categoryIdsJson = ids.substring(1,ids.length()-1);
        }
        ApiRequests.registerAccount(userType, companyName, myName, mobileNo,
                password, cityId, categoryIdsJson, licenseBase64, imageType,
                "", imageSize, imageWidth, imageHeight,
                "", "", inviteCode,
                new JsonResponseHandler() {
                    @Override
                    public void onSuccessData(int statusCode, Header[] headers, String responseBody) {
                        dismissProgress();
                        Intent intent = new Intent(RegisterInformationActivity.this,RegisterSuccessActivity.class);
                        intent.putExtra("username",mobileNo);
                        intent.putExtra("password",password);
                        startActivity(intent);
                        finish();
                    }

                    @Override
                    public void onRequestFinished() {
                        dismissProgress();
                    }
                });
    }

    private void showCategoryDialog(){
        // Copies the current flags so the dialog opens with earlier ticks. Toggles write straight
        // into categorySelected, so ticks changed and then cancelled still show next time, while
        // categoryIds and the label change only on confirm.
        boolean[] checkeds = new boolean[categoryNames.length];
        for(int i = 0 ;i<categoryNames.length;i++){
            checkeds[i] = categorySelected.get(i);
        }
        AlertDialog.Builder builder=new AlertDialog.Builder(this);
        builder.setTitle("请选择产品分类");
        builder.setMultiChoiceItems(categoryNames, checkeds, new DialogInterface.OnMultiChoiceClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                categorySelected.set(which,isChecked);
            }
        });

        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                String typeNames = "";
                // Rebuilt from the flags on each confirm so unticked categories drop out; the
                // label lists the chosen names separated by spaces, with a trailing space.
                categoryIds = new JSONArray();
                for(int i = 0;i<categorySelected.size();i++){
                    if(categorySelected.get(i)){
                        categoryIds.put(categories.get(i).cat_id);
                        typeNames += categories.get(i).cat_name + " ";
                    }
                }
                productCategoryTv.setText(typeNames);
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 14 matches the one uploadBusinessLicense passes to ImagePicker.
        if (resultCode == RESULT_OK && requestCode == 14) {
            if (licenseBitmap != null) licenseBitmap.recycle();

            // Any exception while reading or converting the picked file is only printed; fields
            // assigned before the failure keep their new values.
            try {
                String filePath = data.getStringExtra("file_path");
                File file = new File(filePath);
                if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) || !file.exists() || file.exists()) {
                    licenseBitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                    // Width, height and byte size are stored next to the data URI because
                    // registerAccount sends them with it.
                    licenseBase64 = BitmapUtils.bitmapToDataUri(licenseBitmap);
                    imageWidth = licenseBitmap.getWidth();
                    imageHeight = licenseBitmap.getHeight();
                    imageSize = BitmapUtils.getBitmapSize(licenseBitmap);
                    businessLicenseIv.setImageBitmap(licenseBitmap);
                }
            }catch (Exception e){
                e.printStackTrace();
            }

        }
    }

    /**
     * Opens the picker with cropping, single selection and a 720 by 1080 output, titled by account
     * type; the result comes back through onActivityResult under code 14.
     */
    private void uploadBusinessLicense() {
        ImagePicker.ImagePickerOptions options = new ImagePicker.ImagePickerOptions();
        KeyboardUtil.getScreenSize(getWindowManager());
        options.titleResId = (TextUtils.equals(userType, "franchiser") ? R.string.upload_business_license : R.string.upload_business_license_or_id_card);
        options.crop = true;
        options.multiSelect = false;
        options.outputWidth = 720;
        options.outputHeight = 1080;
        ImagePicker.startPicker(this, 14, options);
    }



    /**
     * Shows a two-level province and city picker. Selecting stores the names for the label and
     * takes the city ID from the same two indexes; the third index is unused because no area level
     * is given.
     */
    private void showAddressPicker(){
        OptionsPickerView pvOptions  = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                provinceName = provinces.get(options1).getPickerViewText();
                cityName = cities.get(options1).get(option2);
                // option2 indexes both cities.get(options1) and that province's getCityList(),
                // which agree because parseAddressData built each city list in that order.
                cityId = provinces.get(options1).getCityList().get(option2).getId();
                // Province and city names are joined with no separator, for example "A" and "B"
                // give "AB".
                String tx = provinceName + cityName ;
                addressTv.setText(tx);
            }
        }).setTitleText("城市选择")
                .setDividerColor(0xFF000000)
                .setTextColorCenter(0xFF000000)
                .setContentTextSize(20)
                .setOutSideCancelable(false).build();

        pvOptions.setPicker(provinces, cities);
        pvOptions.show();
    }
    /**
     * Runs on the worker thread. It fills provinces, then appends each province's city and area
     * lists, and sends message 2 only after the loop, so dataParsed turns true once the lists are
     * complete.
     */
    private void parseAddressData(){
        String JsonAddress = new AssetReader().readAsset(this, "province.json");
        //解析得到一级数据
        ArrayList<JsonBean> jpList = parseProvinces(JsonAddress);
        // If parsing failed part way, this is the list built up to that point, possibly empty;
        // message 3 has already queued a toast, and message 2 still follows.
        provinces = jpList;
        //组装第二、第三级数据
        for (int i = 0; i < jpList.size(); i++) {
            ArrayList<String> cityList = new ArrayList<>();
            ArrayList<ArrayList<String>> area_List = new ArrayList<>();
            for (int j = 0; j < jpList.get(i).getCityList().size(); j++) {
                cityList.add(jpList.get(i).getCityList().get(j).getName());
                ArrayList<String> city_AreaList = new ArrayList<>();
                if (jpList.get(i).getCityList().get(j).getArea() == null
                        || jpList.get(i).getCityList().get(j).getArea().size() == 0) {
                    // The placeholder keeps the area list of every city non-empty.
                    city_AreaList.add("");
                } else {
                    for (int m = 0; m < jpList.get(i).getCityList().get(j).getArea().size(); m++) {
                        String AreaName = jpList.get(i).getCityList().get(j).getArea().get(m).getName();
                        city_AreaList.add(AreaName);
                    }
                }
                area_List.add(city_AreaList);
            }
            cities.add(cityList);
            areas.add(area_List);

        }
        handler.sendEmptyMessage(2);
    }

    /**
     * Parses the asset text as a JSON array and converts each element to a JsonBean with Gson; on
     * any exception it signals message 3 and returns what it had.
     */
    public ArrayList<JsonBean> parseProvinces(String JsonAddress){
        ArrayList<JsonBean> jpList = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(JsonAddress);
            Gson gson = new Gson();
            for (int i = 0;i < array.length(); i++) {
                jpList.add(gson.fromJson(array.optJSONObject(i).toString(), JsonBean.class));
            }


        } catch (Exception e) {
            e.printStackTrace();
            handler.sendEmptyMessage(3);
        }
        return jpList;
    }

    /**
     * Created as a field while the activity is constructed on the main thread, so all three
     * messages are handled there: 1 starts the parser once, 2 marks the data ready, and 3 reports
     * a parse failure.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 1:
                    if(addressDataThread == null){
                        addressDataThread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                parseAddressData();
                            }
                        });
                        addressDataThread.start();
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



}
