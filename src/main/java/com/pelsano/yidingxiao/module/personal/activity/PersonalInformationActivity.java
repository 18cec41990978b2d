/*
 * Shows the user's avatar, nickname and sex rows and routes taps to editing screens. onResume
 * refreshes the nickname from the login response held by BaseApplication, so a change made in
 * ChangeNickNameAcitvity shows on return. Tapping the avatar row starts AccountPhotographActivity
 * for a result. onActivityResult decodes the chosen image file and uploads it as a data URI, then
 * sends the returned URL to updateMemberField. Only after that second call succeeds does it store
 * the URL in the login response and display it.
 */
package com.pelsano.yidingxiao.module.personal.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelsano.yidingxiao.R;
import com.pelsano.yidingxiao.base.BaseActivity;
import com.pelsano.yidingxiao.base.BaseApplication;
import com.pelsano.yidingxiao.common.image.ImageLoader;
import com.pelsano.yidingxiao.common.net.ApiRequests;
import com.pelsano.yidingxiao.common.net.JsonResponseHandler;
import com.pelsano.yidingxiao.common.ui.CircleImageView;
import com.pelsano.yidingxiao.common.util.BitmapUtils;
import com.pelsano.yidingxiao.common.util.ToastUtils;
import com.pelsano.yidingxiao.module.personal.fragment.AccountPhotographActivity;

import java.io.File;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class PersonalInformationActivity extends BaseActivity {

    @BindView(R.id.avater_image_civ)
    CircleImageView avaterImageCiv;
    @BindView(R.id.avater_image_rl)
    RelativeLayout avaterImageRl;
    @BindView(R.id.nick_name_tv)
    TextView nickNameTv;
    @BindView(R.id.nick_name_rl)
    RelativeLayout nickNameRl;
    @BindView(R.id.sex_tv)
    TextView sexTv;
    @BindView(R.id.sex_rl)
    RelativeLayout sexRl;
    /**
     * Shared by startActivityForResult and onActivityResult to recognise the avatar result.
     */
    private final int requestCode = 0x1001;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_information);
    }

    @Override
    public void initView() {
        setTitleBackVisible(true);
        setTitleText(getString(R.string.personal_information));
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only the first, so edits made on other screens are picked up.
        nickNameTv.setText(BaseApplication.getInstance().getLoginResponse().nickname);
    }

    @OnClick({R.id.avater_image_rl, R.id.nick_name_rl, R.id.sex_rl})
    public void onClick(View view) {
        // Only the avatar and nickname ids have cases; any other id passes through the switch with
        // no action.
        switch (view.getId()) {
            case R.id.avater_image_rl://头像
                startActivityForResult(new Intent(this, AccountPhotographActivity.class).putExtra("ID", "AVATAR"), requestCode);
                break;
            case R.id.nick_name_rl://改昵称
                startActivity(new Intent(this, ChangeNickNameAcitvity.class));
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // -1 is Activity.RESULT_OK; any other result code returns early.
        if (resultCode != -1) {
            return;
        }

        if (requestCode == this.requestCode) {
            Bitmap bitmap = null;
            try {
                // With no result intent, the path comes from CropperActivity.lastImagePath
                // instead.
                String imagePath = data != null ? data.getStringExtra("imagePath") : CropperActivity.lastImagePath;
                File tempFile = new File(imagePath);
                // The early return applies only when external storage is mounted and the file is
                // missing; otherwise decoding is attempted, and any exception is caught below.
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)
                        && !tempFile.exists()) {
                    return;
                }
                bitmap = BitmapFactory.decodeFile(tempFile.getAbsolutePath());
                bitmap.getWidth();
                // The data URI, width, height and size are all taken from the bitmap before the
                // request, so the upload uses only these values.
                String dataUri = BitmapUtils.bitmapToDataUri(bitmap);
                int width = bitmap.getWidth();
                int height = bitmap.getHeight();
                long bitmapSize = BitmapUtils.getBitmapSize(bitmap);

                showLoadingDialog();
                // The calls are chained: the member field is updated only inside the upload's
                // success handler, using the "url" read from its response.
                ApiRequests.uploadShopImage(dataUri, "admin", bitmapSize + "", width + "", height + "", "user", "user_id", new JsonResponseHandler() {
                    @Override
                    public void onSuccessData(int statusCode, Header[] headers, String response) {
                        try {
                            JSONObject resObj = new JSONObject(response);
                            final String avatar = resObj.optString("url");

                            //修改头像
                            ApiRequests.updateMemberField("avater", avatar, new JsonResponseHandler() {
                                @Override
                                public void onSuccessData(int statusCode, Header[] headers, String response) {

                                    dismissProgress();
                                    ToastUtils.showToast(R.string.update_pic_success);
                                    // The cached login response changes only after the server
                                    // accepts the new avatar.
                                    BaseApplication.getInstance().getLoginResponse().avatar = avatar;
                                    ImageLoader.displayImage(avatar, avaterImageCiv);
                                }

                                @Override
                                public void onRequestFinished() {
                                    dismissProgress();
                                }
                            });
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onRequestFinished() {
                        dismissProgress();
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Runs on every path, including the early return, where bitmap is still null; the
                // upload holds no reference to the bitmap.
                if (bitmap != null) {
                    bitmap.recycle();
                }
            }
        }
    }
}
