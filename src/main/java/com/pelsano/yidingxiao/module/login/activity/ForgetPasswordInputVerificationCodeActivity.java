/*
 * Second step of password recovery. It shows a picture captcha, sends a verification code to the
 * entered phone, checks that code with the server, and then opens ForgetPasswordResetActivity.
 * initData creates one token, and every captcha load, the send request and the check all reuse
 * that same token. A VerifyCodeTimer on the get-code text view runs for 60000 ms in 1000 ms steps
 * and starts only after a successful send. initView reads a bound view, so it must run after view
 * binding.
 */
package com.pelsano.yidingxiao.module.login.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelsano.yidingxiao.R;
import com.pelsano.yidingxiao.base.BaseActivity;
import com.pelsano.yidingxiao.common.net.ApiRequests;
import com.pelsano.yidingxiao.common.net.JsonResponseHandler;
import com.pelsano.yidingxiao.common.util.BitmapUtils;
import com.pelsano.yidingxiao.common.util.DateUtils;
import com.pelsano.yidingxiao.common.util.ToastUtils;
import com.pelsano.yidingxiao.common.util.VerifyCodeTimer;

import org.apache.http.Header;

public class ForgetPasswordInputVerificationCodeActivity extends BaseActivity {

    @BindView(R.id.get_verication_code_textview)
    TextView getVericationCodeTextview;
    @BindView(R.id.next_button)
    Button nextButton;
    @BindView(R.id.phone_edittext)
    EditText phoneEdittext;
    @BindView(R.id.verication_code_edittext)
    EditText vericationCodeEdittext;
    /**
     * 60000 ms at a 1000 ms interval gives 60 ticks of one second each.
     */
    private final int timeoutMillis = 60000;
    private final int intervalMillis = 1000;
    @BindView(R.id.pic_verication_code_edittext)
    EditText picVericationCodeEdittext;
    @BindView(R.id.pic_verication_code_imageview)
    ImageView picVericationCodeImageview;
    /**
     * Created in initView. onDestroy dereferences it, so initView must have run before the
     * activity is destroyed.
     */
    private VerifyCodeTimer countDownTimer;
    /**
     * Set once in initData and never renewed. Refreshing the captcha therefore keeps the same
     * token.
     */
    private String token;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password_input_verication_code);

    }

    @Override
    public void initView() {

        setTitleResId(R.string.get_verication_code);
        setTitleBackVisible(true);
        countDownTimer = new VerifyCodeTimer(this, getVericationCodeTextview,
                timeoutMillis, intervalMillis);
        countDownTimer.setSelected(true);
    }

    @Override
    public void initData() {
        // 更新token
        token = DateUtils.createToken();

        // The captcha is fetched only after the token exists, because the request sends that
        // token.
        loadCaptcha();
    }

    /**
     * Shows the loading dialog, then asks for the captcha tied to the current token. The success
     * data is base64 text, decoded into a bitmap that replaces the image. onRequestFinished
     * dismisses the dialog as well, so it is closed even when onSuccessData is not reached.
     */
    private void loadCaptcha() {
        showLoadingDialog();

        ApiRequests.fetchCaptcha(token, new JsonResponseHandler() {
            @Override
            public void onSuccessData(int code, Header[] headers, String data) {
                dismissProgress();
                // 显示图片
                Bitmap bitmap = BitmapUtils.base64ToBitmap(data);
                picVericationCodeImageview.setImageBitmap(bitmap);
            }

            @Override
            public void onRequestFinished() {
                dismissProgress();
            }
        });
    }

    @Override
    public void initListener() {

    }

    @OnClick({R.id.next_button,R.id.pic_verication_code_imageview,R.id.get_verication_code_textview})
    public void onClick(View view) {
        // All three inputs are read before the switch, even for a tap on the captcha image, which
        // ignores them.
        String phone = phoneEdittext.getText().toString().trim();
        String code = vericationCodeEdittext.getText().toString().trim();
        String picCode = picVericationCodeEdittext.getText().toString().trim();
        switch (view.getId()) {
            // Checks run in order: phone, then captcha text, then code. The first failure shows a
            // toast and stops. The phone fails if it is empty or if DateUtils.isMobileNumber
            // rejects it. For example, a valid phone with an empty captcha and a filled code shows
            // only the captcha toast.
            case R.id.next_button:
                if (TextUtils.isEmpty(phone) || !DateUtils.isMobileNumber(phone)) {
                    ToastUtils.showToast(R.string.phone_num_not_null);
                    return;
                }
                if (TextUtils.isEmpty(picCode)){
                    ToastUtils.showToast(R.string.please_input_right_pic_content);
                    return;
                }
                // This branch has no return, but break follows at once, so an empty code shows a
                // toast and sends no request.
                if (TextUtils.isEmpty(code)){
                    ToastUtils.showToast(R.string.verification_not_null);
                }else {
                    checkVerificationCode(phone,code,token,picCode);
                }
                break;
            // Uses the same phone and captcha checks as Next, without needing a code. The loading
            // dialog shown here is dismissed in sendVerificationCode's callbacks.
            case R.id.get_verication_code_textview:
                if (TextUtils.isEmpty(phone) || !DateUtils.isMobileNumber(phone)) {
                    ToastUtils.showToast(R.string.phone_num_not_null);
                    return;
                }
                if (TextUtils.isEmpty(picCode)){
                    ToastUtils.showToast(R.string.please_input_right_pic_content);
                    return;
                }else {
                    showLoadingDialog();
                    sendVerificationCode(phone,picCode);
                }
                break;

            // Loads a fresh captcha image under the unchanged token.
            case R.id.pic_verication_code_imageview:
                loadCaptcha();
                break;
            default:
                break;
        }

    }

    //发送验证码接口
    private void sendVerificationCode(final String phone, String picCode) {
        // Sends "find_login_pwd" as the purpose, with the shared token and the captcha text. The
        // countdown starts only in the success callback, so a failed send does not start it.
        ApiRequests.sendVerifyCode(phone, "find_login_pwd", token,picCode, new JsonResponseHandler() {
            @Override
            public void onSuccessData(int code, Header[] headers, String data) {
                countDownTimer.start();
                dismissProgress();
                ToastUtils.showToast(R.string.send_success);
            }

            @Override
            public void onRequestFinished() {
                dismissProgress();
            }
        });
    }
    //验证码验证

    private void checkVerificationCode(final String phone,String code,String token,String picCode) {

        // No loading dialog is shown for this request. Inside onSuccessData, the name code refers
        // to the int callback argument, which hides the String parameter. phone is final because
        // the anonymous handler reads it. On success, the phone is passed on as "mobile_no" and
        // this screen finishes.
        ApiRequests.checkVerifyCode(phone, "find_login_pwd", code, token, picCode, new JsonResponseHandler() {
            @Override
            public void onSuccessData(int code, Header[] headers, String data) {
                Intent intent = new Intent(ForgetPasswordInputVerificationCodeActivity.this, ForgetPasswordResetActivity.class);
                intent.putExtra("mobile_no", phone);
                startActivity(intent);
                finish();
            }


            @Override
            public void onRequestFinished() {

            }
        });
    }

    @Override
    protected void onDestroy() {
        countDownTimer.onFinish();
        super.onDestroy();
    }
}
