/*
 * Base screen that wraps every subclass layout in a shared root holding a title bar above a
 * content area. setContentView inflates that root, keeps references to the title-bar views,
 * inflates the subclass layout into the content container, installs the root, binds ButterKnife,
 * marks the content ready and then runs the init hooks. The public setters and getters then let
 * subclasses show, hide and wire the title-bar pieces. One ProgressDialog is shared by the loading
 * methods; it can be shown only once the content is ready, and onDestroy closes it. Helpers for
 * the soft keyboard, fragment replacement and a destroyed check that works below API 17 complete
 * the class.
 */
package com.pelsano.yidingxiao.base;

import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelsano.yidingxiao.R;
import com.pelsano.yidingxiao.common.callback.Callback;
import com.pelsano.yidingxiao.common.ui.dialog.DialogUtils;
import com.pelsano.yidingxiao.common.ui.dialog.ProgressDialogProvider;
import com.pelsano.yidingxiao.common.util.KeyboardUtil;
import com.pelsano.yidingxiao.uikit.common.fragment.KitFragment;
import com.pelsano.yidingxiao.uikit.common.util.log.LogUtil;

public abstract class BaseActivity extends AppCompatActivity implements Callback, ProgressDialogProvider {

    /**
     * The single loading dialog, reused across shows. It is nulled after a successful dismiss, so
     * the next show builds a new one.
     */
    private ProgressDialog progressDialog;
    /**
     * Becomes true only inside setContentView, after binding. Before that, showLoadingDialog and
     * dismissProgress do nothing, so showing returns null.
     */
    private boolean contentReady;

    private ImageView backIcon;
    private FrameLayout titleBackButton, classificationLayout, searchTitleBackButton;
    private TextView titleRightTixianText;
    private RelativeLayout titleLayout,searchGoodsLayout;
    private TextView titleRightText;
    private TextView titleText,shoppingCartCountText;
    private LinearLayout contentLayout;
    private ImageButton titleRightButton,titleCheckHistoryButton;
    private ImageButton titleLeftButton;
    private LinearLayout searchGoodsEditLayout;
    private RelativeLayout shoppingCartLayout;

    private ImageView shoppingCartIcon;

    /**
     * Read only by isActivityDestroyed, and only below API 17.
     */
    private boolean destroyed = false;

    /**
     * Assigned in onCreate after initData(Bundle) has run, so it is still null inside that hook.
     */
    protected LayoutInflater layoutInflater;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs before layoutInflater is set. Calling inflateView from an override of
        // initData(Bundle) would therefore throw a NullPointerException.
        initData(savedInstanceState);
        layoutInflater = getLayoutInflater();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogUtil.log("activity: " + this.getClass().getSimpleName() + " onDestroy()");
        // Closes any loading dialog that is still showing, together with the activity.
        dismissProgress();
        destroyed = true;
    }
    //ButterKnife依赖注入，扩展方法
    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        //加载上层布局
        View view = LayoutInflater.from(this.getApplicationContext()).inflate(R.layout.base_activity_root, null);
        // Each lookup needs a matching id in base_activity_root. A missing id leaves the field
        // null, and the setter that uses it then throws.
        titleText = (TextView) view.findViewById(R.id.title_text);
        contentLayout = (LinearLayout) view.findViewById(R.id.content);
        titleBackButton = (FrameLayout) view.findViewById(R.id.title_back_but);
        titleRightTixianText = (TextView) view.findViewById(R.id.title_right_tixian_tv);
        titleLayout = (RelativeLayout) view.findViewById(R.id.title_layout);
        titleRightButton = (ImageButton) view.findViewById(R.id.title_right_ib);
        titleLeftButton = (ImageButton) view.findViewById(R.id.title_left_ib);
        titleCheckHistoryButton = (ImageButton) view.findViewById(R.id.title_check_history);
        titleRightText = (TextView) view.findViewById(R.id.title_right_textview);
        searchGoodsLayout = (RelativeLayout) view.findViewById(R.id.search_goods_rl);
        searchGoodsEditLayout = (LinearLayout) view.findViewById(R.id.search_goods_et_rl);
        classificationLayout = (FrameLayout) view.findViewById(R.id.fl_classifcation);
        searchTitleBackButton = (FrameLayout) view.findViewById(R.id.search_title_back_out);
        shoppingCartLayout = (RelativeLayout) view.findViewById(R.id.shopping_cart_rl);
        shoppingCartIcon = (ImageView) view.findViewById(R.id.shopping_cart_iv);
        shoppingCartCountText = (TextView) view.findViewById(R.id.shopping_cart_count_tv);
        backIcon = (ImageView) view.findViewById(R.id.iv_back_icon);
        // Starts with the search bar hidden. setSearchVisible switches between it and the title
        // text.
        searchGoodsLayout.setVisibility(View.GONE);
        titleRightTixianText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // Passing contentLayout as the parent attaches the subclass layout under the title bar and
        // applies its root layout params.
        LayoutInflater.from(BaseActivity.this).inflate(layoutResID, contentLayout);
        super.setContentView(view);
        // Binding comes after super.setContentView so ButterKnife can find title_back_but in the
        // window. The binder then wires that view to finishActivity.
        ButterKnife.bind(this);
        // This is set before the hooks run, so any hook may already call showLoadingDialog.
        contentReady = true;
        initTitle();
        initTitleBar();
        initView();
        initViews();
        initData();
        initListener();
        // onRelease, the Callback method, also runs here as the last step of the sequence.
        onRelease();

    }

    protected View inflateView(int resID) {
        // With no parent, the layout params of the resource's root view are dropped. This needs
        // onCreate to have finished.
        return layoutInflater.inflate(resID, null);
    }


    public void setSearchVisible(boolean visible){
        // Exactly one of the two is visible. For example, true gives title GONE and search bar
        // VISIBLE, while false does the reverse.
        titleText.setVisibility( visible ? View.GONE: View.VISIBLE);

        searchGoodsLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public LinearLayout getSearchGoodsEditLayout() {
        return searchGoodsEditLayout;
    }

    public FrameLayout getClassificationLayout() {
        return classificationLayout;
    }

    public FrameLayout getSearchTitleBackButton() {
        return searchTitleBackButton;
    }

    public RelativeLayout getShoppingCartLayout() {
        return shoppingCartLayout;
    }

    public TextView getShoppingCartCountText() {
        return shoppingCartCountText;
    }

    /**
     * 设置标题
     * @param title
     */
    public void setTitleText(String title) {
        titleText.setText(title);
    }
    public void setTitleResId(int ResId){
        titleText.setText(ResId);
    }

    /**
     * 标题返回键
     * @param visible 显示
     */
    public void setTitleBackVisible(boolean visible) {
        titleBackButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
    public FrameLayout getTitleBackButton() {
        return titleBackButton;
    }

    /**
     * 右上角文字
     * @param visible true为显示，false为隐藏
     * @param text 文剧
     * @param onClickListener 按钮事件
     */
    public void setTitleRightText(boolean visible, String text,
                                  View.OnClickListener onClickListener) {
        // When hiding, the old text and listener are left in place. A later call with visible true
        // replaces them.
        titleRightText.setVisibility(visible ? View.VISIBLE : View.GONE);
        if (visible) {
            titleRightText.setText(text);
            titleRightText.setOnClickListener(onClickListener);
        }
    }

    /**
     * 右上角图标
     * @param visible 显示
     * @param iconResId 图标
     * @param onClickListener 点击事件
     */
    public void setTitleRightIcon(boolean visible, int iconResId,
                                  View.OnClickListener onClickListener) {
        titleRightButton.setVisibility(visible ? View.VISIBLE : View.GONE);
        if (visible) {
            titleRightButton.setImageResource(iconResId);
            titleRightButton.setOnClickListener(onClickListener);
        }
    }

    /**
     * 右上角时钟图标
     */
    public void setTitleCheckHistory(boolean visible, int iconResId,
                                  View.OnClickListener onClickListener) {
        titleCheckHistoryButton.setVisibility(visible ? View.VISIBLE : View.GONE);
        if (visible) {
            // The icon is applied as the background, not as the image as setTitleRightIcon does,
            // so it scales to the button's bounds.
            titleCheckHistoryButton.setBackgroundResource(iconResId);
            titleCheckHistoryButton.setOnClickListener(onClickListener);
        }
    }

    protected ImageButton getTitleRightButton() {
        return titleRightButton;
    }

    //设置右上角TextView监听
    public TextView getTitleRightTextView(){
        return titleRightText;
    }

    protected ImageButton getTitleLeftButton() {
        return titleLeftButton;
    }

    //标题切换
    public void onRequestFinished() {
        // Switches the back arrow to its white drawable and forces the back button visible,
        // whatever setTitleBackVisible set before.
        backIcon.setImageResource(R.mipmap.title_back_but_white);
        titleBackButton.setVisibility(View.VISIBLE);
    }
    /***
     * 设置头部右上角提现按钮
     */
    public void setTitleRightTixian(boolean vis, View.OnClickListener onClickListener){
        titleRightTixianText.setVisibility(vis ? View.VISIBLE : View.GONE);
        // Unlike the other setters, the listener is replaced even when hiding. This overrides the
        // empty listener installed in setContentView.
        titleRightTixianText.setOnClickListener(onClickListener);
    }
    /**
     * 设置头部是否显示
     */
    public void setTitleLayoutVisible(boolean vis){
        if (!vis){
            titleLayout.setVisibility(View.GONE);

        }else {
            titleLayout.setVisibility(View.VISIBLE);
        }

    }
    /**
     * 设置标题文字颜色
     */
    public void setTitleTextColor( int colorId){
        // TextView.setTextColor takes a color value, so pass a resolved color, not a color
        // resource id.
        titleText.setTextColor(colorId);

    }
    /**
     * 设置标题栏背景
     */
    public void setTitleBackgroundColor(int bgId){
        // Takes a drawable or color resource id, resolved by the view.
        titleLayout.setBackgroundResource(bgId);
    }

    /**
     * 展示进度
     */
    public ProgressDialog showLoadingDialog() {
        // Goes through getProgressDialog(R.string.loading), which resolves the string and calls
        // showLoadingDialog(String).
        return getProgressDialog(R.string.loading);
    }

    @Override
    public ProgressDialog getProgressDialog(int resId) {
        return showLoadingDialog(getString(resId));
    }

    /**
     * Creates the dialog only on first use. Every call updates the message and shows it again, so
     * repeated calls reuse one dialog. Before setContentView it returns the current field
     * unchanged.
     */
    public ProgressDialog showLoadingDialog(String label) {
        if (contentReady) {
            if (progressDialog == null) {
                progressDialog = DialogUtils.createLabeledProgressDialog(this, label);
            }
            if (progressDialog != null) {
                progressDialog.setMessage(label);
                progressDialog.show();
            }
            progressDialog.setCanceledOnTouchOutside(false);
        }
        return progressDialog;
    }

    @Override
    public void dismissProgress() {
        // If dismiss throws, the error is printed and the field keeps the old dialog, so the next
        // show reuses it.
        if (contentReady && progressDialog != null) {
            try {
                progressDialog.dismiss();
                progressDialog = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The keyboard is hidden only when the screen is closing, not on an ordinary pause such as
        // switching apps.
        if (isFinishing()) {
            KeyboardUtil.hideKeyboard(getCurrentFocus());
        }
    }

    /**
     * ButterKnife wires this to the back button through BaseActivity_ViewBinding.
     */
    @OnClick(R.id.title_back_but)
    public void finishActivity() {
        //关闭界面
        finish();
    }

    protected void initData(Bundle savedInstanceState) {

    }

    // Hooks run by setContentView in this order: title, views, data, listeners.
    public void initTitle() {
    }

    public void initTitleBar() {
    }

    public void initView() {
    }

    public void initViews() {
    }

    public void initData() {
    }

    public void initListener() {
    }

    @Override
    public void onRelease() {
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    public boolean isActivityDestroyed() {
        // On API 17 and later this is the platform isDestroyed. Below that, it is also true for an
        // activity that is finishing but not yet destroyed.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 ? isDestroyedApi17() : destroyed ||
                super.isFinishing();
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private boolean isDestroyedApi17() {
        return super.isDestroyed();
    }

    protected void toggleSoftInput(boolean showSoftInput) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (showSoftInput) {
            // With no focused view there is nothing to target, so the keyboard is forced on
            // through a toggle. When hiding with no focus, nothing happens.
            if (getCurrentFocus() == null) {
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
            } else {
                imm.showSoftInput(getCurrentFocus(), 0);
            }
        } else {
            if (getCurrentFocus() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    public KitFragment replaceFragment(KitFragment fragment) {
        // The default does not add the change to the back stack, so Back will not restore the
        // previous fragment.
        return replaceFragment(fragment, false);
    }

    protected KitFragment replaceFragment(KitFragment fragment, boolean addToBackStack) {
        // The fragment supplies its own container id. Replace removes every fragment currently in
        // that container.
        FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
        transaction.replace(fragment.getContainerId(), fragment);
        if(addToBackStack) {
            transaction.addToBackStack((String)null);
        }

        try {
            // Allowing state loss lets this commit after onSaveInstanceState, but the change may
            // be lost on restore. Any exception is swallowed and the fragment is returned either
            // way.
            transaction.commitAllowingStateLoss();
        } catch (Exception e) {
            ;
        }

        return fragment;
    }

}
