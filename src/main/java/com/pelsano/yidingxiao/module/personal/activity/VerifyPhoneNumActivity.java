/*
 * Asks for a verification code to be sent to the typed phone number, then opens the
 * trading-password screen and passes it the typed code. onCreate binds the views. initView builds
 * the countdown around codeTv, so it needs the bound view to be in place first. One onClick
 * handles both tappable labels by view id. onDestroy ends the countdown.
 */
package com.pelsano.yidingxiao.module.personal.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.loopj.android.http.RequestParams;
import com.pelsano.yidingxiao.R;
import com.pelsano.yidingxiao.base.BaseActivity;
import com.pelsano.yidingxiao.common.net.ApiRequests;
import com.pelsano.yidingxiao.common.net.JsonResponseHandler;
import com.pelsano.yidingxiao.common.util.ToastUtils;
import com.pelsano.yidingxiao.common.util.VerifyCodeTimer;

import org.apache.http.Header;

/**
 * 银行卡验证界面
 */
public class VerifyPhoneNumActivity extends BaseActivity
{
	@BindView(R.id.phone_num_et)
	EditText phoneNumEt;
	@BindView(R.id.et_bank_code)
	EditText etBankCode;
	@BindView(R.id.code_tv)
	TextView codeTv;
	@BindView(R.id.next_tv)
	TextView nextTv;
	private VerifyCodeTimer countDownHelper;
	/**
	 * The timer gets 60 * 1000 = 60000 ms in total with a 1000 ms step.
	 */
	private final int countDownMillis = 60 * 1000;
	private final int countDownInterval = 1000;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_verify_phone_num);
		ButterKnife.bind(this);
	}

	@Override
	public void initTitle()
	{
		setTitleText(getString(R.string.verify_phone_num));
		setTitleBackVisible(true);
	}

	@Override
	public void initView()
	{
		countDownHelper = new VerifyCodeTimer(this, codeTv, countDownMillis, countDownInterval);
	}

	@Override
	public void initData()
	{

	}

	@OnClick({R.id.code_tv, R.id.next_tv})
	public void onClick(View view)
	{
		switch (view.getId())
		{
			case R.id.code_tv://验证码
				// The text is trimmed, so a number made only of spaces counts as empty: the toast
				// shows, and neither the timer nor the request starts.
				String phoneNum = phoneNumEt.getText().toString().trim();
				if (TextUtils.isEmpty(phoneNum))
				{
					ToastUtils.showToast(R.string.phone_num_not_null);
					return;
				}
				//启动验证码
				countDownHelper.start();
				// The request carries the trimmed number as mobile, with send_type bind_bank. The
				// countdown has already started above, so it runs whether or not the send
				// succeeds, and neither handler changes the screen.
				RequestParams requestParams = new RequestParams();
				requestParams.add("mobile", phoneNum);
				requestParams.add("send_type", "bind_bank");
				ApiRequests.sendBankMessage(requestParams, new JsonResponseHandler() {
					@Override
					public void onSuccessData(int statusCode, Header[] headers, String response)
					{
					}

					@Override
					public void onRequestFinished()
					{
					}
				});
				break;
			case R.id.next_tv:
				// This checks only that the code is not empty; this screen does not verify it and
				// passes it on as the verification_code extra.
				String verify_code = etBankCode.getText().toString().trim();
				if (TextUtils.isEmpty(verify_code))
				{
					ToastUtils.showToast(R.string.please_input_verication_code);
					return;
				}
				//下一步
				Intent intent = new Intent(this, SetTrardePassWordActivity.class);
				intent.putExtra("verification_code", verify_code);
				startActivity(intent);
				// finish() removes this screen from the back stack, so pressing back on the next
				// screen does not return here.
				finish();
				break;
		}
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// Ends the countdown when the screen is destroyed. countDownHelper is assigned in
		// initView, so this relies on initView having run.
		countDownHelper.onFinish();
	}
}
