/*
 * Screen with two identity choices. Tapping either text view starts RegisterActivity and passes
 * the choice as the string extra "ZhongMai", set to "franchiser" or "tradesman". onCreate sets the
 * layout and hides the title bar. The click routing to onClick comes from the matching ButterKnife
 * binding class.
 */
package com.pelsano.yidingxiao.module.login.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelsano.yidingxiao.R;
import com.pelsano.yidingxiao.base.BaseActivity;

public class ChooseIdentityActivity extends BaseActivity {

    @BindView(R.id.dealers_tv)
    TextView dealersTv;
    @BindView(R.id.terminal_tv)
    TextView terminalTv;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acticity_choose_identity);
        // Hides the title area that BaseActivity provides, so only this layout shows.
        setTitleLayoutVisible(false);
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    /**
     * Branches on the clicked view's id. Any other id falls to the empty default. This activity
     * does not finish, so pressing back on the registration screen returns here.
     */
    @OnClick({R.id.dealers_tv, R.id.terminal_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dealers_tv:
                startActivity(new Intent(this, RegisterActivity.class).putExtra("ZhongMai", "franchiser"));
                break;

            case R.id.terminal_tv:
                startActivity(new Intent(this, RegisterActivity.class).putExtra("ZhongMai", "tradesman"));
                break;

            default:
                break;
        }
    }
}
