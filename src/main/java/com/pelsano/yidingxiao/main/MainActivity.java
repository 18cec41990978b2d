/*
 * Hosts the tabbed main screen. A one-row grid of five menu items selects a page, and selectPage
 * hides every created fragment and shows or lazily adds the chosen one in main_fragment_content,
 * while reconfiguring the shared title bar for it. On the goods page, title-bar controls swap the
 * goods list for a classification fragment and back. The current_page and ZhongMai extras choose
 * the starting tab and the orders sub-tab, both at creation and in onNewIntent. Title-bar popups
 * lead to adding a friend or to a contact selector whose result creates a team, each resume
 * refreshes the cart badge, and back must be pressed twice to exit.
 */
package com.pelsano.yidingxiao.main;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.Toast;

import butterknife.BindView;

import com.pelsano.yidingxiao.R;
import com.pelsano.yidingxiao.base.BaseActivity;
import com.pelsano.yidingxiao.common.net.ApiRequests;
import com.pelsano.yidingxiao.common.net.JsonResponseHandler;
import com.pelsano.yidingxiao.common.util.LogUtils;
import com.pelsano.yidingxiao.main.menu.MainMenuAdapter;
import com.pelsano.yidingxiao.main.menu.MainMenuItem;
import com.pelsano.yidingxiao.module.college.fragment.CollegeFragment;
import com.pelsano.yidingxiao.module.goods.activity.SearchGoodsActivity;
import com.pelsano.yidingxiao.module.goods.activity.ShoppingCartActivity;
import com.pelsano.yidingxiao.module.goods.fragment.GoodsClassificationFragment;
import com.pelsano.yidingxiao.module.goods.fragment.MainGoodsListFragment;
import com.pelsano.yidingxiao.module.home.fragment.DealerCenterFragment;
import com.pelsano.yidingxiao.module.home.fragment.HomeFragment;
import com.pelsano.yidingxiao.module.message.contact.activity.AddFriendActivity;
import com.pelsano.yidingxiao.module.message.contact.activity.ContactListActivity;
import com.pelsano.yidingxiao.module.message.team.TeamSessionLauncher;
import com.pelsano.yidingxiao.module.order.fragment.AllOrdersFragment;
import com.pelsano.yidingxiao.uikit.SessionKit;
import com.pelsano.yidingxiao.uikit.session.model.SessionMenuItem;
import com.pelsano.yidingxiao.uikit.session.popup.SessionPopupHelper;
import com.pelsano.yidingxiao.uikit.team.helper.TeamSelectHelper;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.main_menu_recycle)
    RecyclerView mMenuView;
    /**
     * Handles the title bar's side buttons: the left one opens the contact list, and the right one
     * shows an add-friend / create-team popup.
     */
    View.OnClickListener titleClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.title_left_ib:
                    ContactListActivity.start(MainActivity.this);
                    return;
                case R.id.title_right_ib:
                    ArrayList<SessionMenuItem> popMenuList = new ArrayList<>();
                    popMenuList.add(new SessionMenuItem(R.mipmap.nim_session_add_friend_icon, MainActivity.this.getString(R.string.add_friend_)));
                    popMenuList.add(new SessionMenuItem(R.mipmap.nim_create_team_icon, MainActivity.this.getString(R.string.create_team)));
                    PopupWindow popupWindow = SessionPopupHelper.createPopupMenu(MainActivity.this, popMenuList, 0.37d, 0.13d, MainActivity.this.popupItemListener);
                    // Measuring with 0, 0 (unspecified specs) gives the popup a width before it is
                    // shown. The x offset 75 - width then shifts it left so its right edge sits 75
                    // px right of the anchor's left edge; for example, a 300 px popup is offset by
                    // -225.
                    popupWindow.getContentView().measure(0, 0);
                    popupWindow.showAsDropDown(view, 75 - popupWindow.getContentView().getMeasuredWidth(), 20);
                    WindowManager.LayoutParams params = MainActivity.this.getWindow().getAttributes();
                    // Dims the whole activity window while the popup is open; the dismiss listener
                    // below restores full opacity however the popup closes.
                    params.alpha = 0.7f;
                    MainActivity.this.getWindow().setAttributes(params);
                    popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            WindowManager.LayoutParams lp = MainActivity.this.getWindow().getAttributes();
                            lp.alpha = 1.0f;
                            MainActivity.this.getWindow().setAttributes(lp);
                        }
                    });
                    return;
                default:
                    return;
            }
        }
    };
    private HomeFragment homeFragment;
    /**
     * Uptime of the last back press that showed the exit tip; starts at 0.
     */
    private long lastBackPressTime;
    private MainMenuAdapter menuAdapter;
    private MainGoodsListFragment goodsListFragment;
    private GoodsClassificationFragment classificationFragment;
    private DealerCenterFragment dealerCenterFragment;
    private CollegeFragment collegeFragment;
    private AllOrdersFragment ordersFragment;
    /**
     * Sub-tab index handed to the orders fragment each time page 3 is shown; it is set only from
     * the ZhongMai extra of an intent and defaults to 0.
     */
    private int ordersMode;
    /**
     * The order of the items fixes the page indices 0 to 4 used by selectPage and showFragment.
     */
    private List<MainMenuItem> menuItems = new ArrayList<>();
    /**
     * Position 0 matches the add-friend item, the first one built in the popup list. Any other
     * position opens the contact selector with request code 1, whose result reaches
     * onActivityResult.
     */
    SessionPopupHelper.PopupItemListener popupItemListener = new SessionPopupHelper.PopupItemListener() {
        @Override
        public void onItemClick(int position) {
            if (position == 0) {
                AddFriendActivity.start(MainActivity.this);
            } else {
                SessionKit.startContactSelector(MainActivity.this, TeamSelectHelper.createContactSelectOption(null, 50), 1);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }

    @Override
    public void initView() {
        menuItems.add(new MainMenuItem(getString(R.string.main_menu_home), R.mipmap.main_home_defalut, R.mipmap.main_home_select));
        menuItems.add(new MainMenuItem(getString(R.string.main_college), R.mipmap.main_college_defalut, R.mipmap.main_college_select));
        menuItems.add(new MainMenuItem(getString(R.string.main_menu_goods), R.mipmap.main_goods_defalut, R.mipmap.main_goods_select));
        menuItems.add(new MainMenuItem(getString(R.string.main_menu_order), R.mipmap.main_orders_defalut, R.mipmap.main_orders_select));
        menuItems.add(new MainMenuItem(getString(R.string.main_menu_mine), R.mipmap.main_mine_defalut, R.mipmap.main_mine_select));
        // The span count equals the item count, so all five tabs sit in one row.
        mMenuView.setLayoutManager(new GridLayoutManager(getApplicationContext(), menuItems.size()));
    }

    @Override
    public void initData() {
        menuAdapter = new MainMenuAdapter(getApplicationContext(), menuItems);
        mMenuView.setAdapter(menuAdapter);
        // The current_page extra picks the starting tab and defaults to 0, the home page; the
        // ZhongMai extra picks the orders sub-tab, read before selectPage as in onNewIntent.
        ordersMode = getIntent().getIntExtra("ZhongMai", 0);
        selectPage(getIntent().getIntExtra("current_page", 0));
    }

    @Override
    public void initListener() {
        menuAdapter.setOnItemClickListener(new MainMenuAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(MainMenuItem mainMenuItem, int position) {
                selectPage(position);
            }
        });
        // The shopping cart, search box, classification toggle and classification back button all
        // route to this activity's onClick.
        getShoppingCartLayout().setOnClickListener(this);
        getSearchGoodsEditLayout().setOnClickListener(this);
        getClassificationLayout().setOnClickListener(this);
        getSearchTitleBackButton().setOnClickListener(this);
    }

    /**
     * Adds hide operations for each fragment created so far to the caller's transaction, which
     * showFragment commits later. Only visible fragments are hidden, except the dealer center,
     * which is hidden regardless. The classification fragment is instead hidden in its own
     * transaction, committed right here rather than with the caller's batch.
     */
    private void hideAllFragments(FragmentTransaction transaction) {
        if (homeFragment != null && !homeFragment.isHidden()) {
            transaction.hide(homeFragment);
        }
        if (collegeFragment != null && !collegeFragment.isHidden()) {
            transaction.hide(collegeFragment);
        }
        if (goodsListFragment != null && !goodsListFragment.isHidden()) {
            transaction.hide(goodsListFragment);
        }
        if (ordersFragment != null && !ordersFragment.isHidden()) {
            transaction.hide(ordersFragment);
        }
        if (dealerCenterFragment != null) {
            transaction.hide(dealerCenterFragment);
        }
        if (classificationFragment != null && !classificationFragment.isHidden()) {
            FragmentTransaction transaction1 = classificationFragment.getFragmentManager().beginTransaction();
            transaction1.hide(classificationFragment);
            transaction1.commitAllowingStateLoss();
        }
    }

    /**
     * Configures the title bar for the page, then shows its fragment or creates and adds it on
     * first use, and always commits. Pages are 0 home, 1 college, 2 goods, 3 orders and 4 dealer
     * center. Any other value adds nothing, so after selectPage the content area is left empty.
     */
    public void showFragment(FragmentTransaction transaction, int page) {
        switch (page) {
            case 0:
                resetTitleBar();
                setTitleLayoutVisible(false);
                setTitleText(getString(R.string.main_menu_home));
                setTitleTextColor(ContextCompat.getColor(this, R.color.title_text_color));
                setTitleBackgroundColor(R.color.white);
                if (homeFragment != null) {
                    transaction.show(homeFragment);
                } else {
                    homeFragment = new HomeFragment();
                    transaction.add(R.id.main_fragment_content, homeFragment);
                }
                break;
            case 1:
                setTitleResId(R.string.main_college);
                setTitleLayoutVisible(true);
                resetTitleBar();
                setTitleTextColor(ContextCompat.getColor(this, R.color.title_text_color));
                setTitleBackgroundColor(R.color.white);
                if (collegeFragment != null) {
                    transaction.show(collegeFragment);
                } else {
                    collegeFragment = new CollegeFragment();
                    transaction.add(R.id.main_fragment_content, collegeFragment);
                }
                break;
            case 2:
                resetTitleBar();
                setTitleLayoutVisible(true);
                // Must follow resetTitleBar, which hides the search box.
                setSearchVisible(true);
                setTitleBackgroundColor(R.color.white);
                if (goodsListFragment != null) {
                    transaction.show(goodsListFragment);
                } else {
                    goodsListFragment = new MainGoodsListFragment();
                    transaction.add(R.id.main_fragment_content, goodsListFragment);
                }
                // Each entry into the goods page shows the list with the classification toggle,
                // because hideAllFragments has already hidden the classification fragment.
                getClassificationLayout().setVisibility(View.VISIBLE);
                getSearchTitleBackButton().setVisibility(View.GONE);
                break;
            case 3:
                setTitleLayoutVisible(true);
                resetTitleBar();
                setTitleText(getString(R.string.my_orders));
                setTitleBackgroundColor(R.color.white);
                setTitleTextColor(ContextCompat.getColor(this, R.color.title_text_color));
                if (ordersFragment != null) {
                    transaction.show(ordersFragment);
                } else {
                    ordersFragment = new AllOrdersFragment();
                    transaction.add(R.id.main_fragment_content, ordersFragment);
                }
                // Runs on every visit with the value from the most recent intent; tapping the tab
                // never changes ordersMode.
                ordersFragment.setCurrentPage(ordersMode);
                break;
            case 4:
                setTitleLayoutVisible(false);
                resetTitleBar();
                setTitleText(getString(R.string.personal_center));
                setTitleTextColor(ContextCompat.getColor(this, R.color.title_text_color));
                setTitleBackgroundColor(R.color.white);
                if (dealerCenterFragment != null) {
                    transaction.show(dealerCenterFragment);
                } else {
                    dealerCenterFragment = new DealerCenterFragment();
                    transaction.add(R.id.main_fragment_content, dealerCenterFragment);
                }
                break;
        }
        // commitAllowingStateLoss lets the switch go through even after the activity's state was
        // saved, at the cost of the change possibly being lost on restore.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Highlights the tab and redraws the menu, then hides and shows fragments in one transaction
     * so the switch is applied together.
     */
    public void selectPage(int index) {
        menuAdapter.setSelectedPosition(index);
        menuAdapter.notifyDataSetChanged();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        hideAllFragments(transaction);
        showFragment(transaction, index);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Both extras default to 0, so an intent without them returns to the home page with orders
        // sub-tab 0.
        int intExtra = intent.getIntExtra("current_page", 0);
        menuAdapter.setSelectedPosition(intExtra);
        // ordersMode is set before selectPage so that page 3 receives the new sub-tab.
        this.ordersMode = intent.getIntExtra("ZhongMai", 0);
        selectPage(intExtra);
    }

    /**
     * Exit needs two presses less than 3000 ms apart on the uptime clock. Presses at 10,000 and
     * 12,500 ms finish the activity. At 10,000 and 13,000 ms, the second press only shows the tip
     * again and restarts the window.
     */
    public void onBackPressed() {
        long currentTime = SystemClock.uptimeMillis();
        if (currentTime - this.lastBackPressTime < 3000) {
            finish();
        } else {
            this.lastBackPressTime = currentTime;
            // Duration 1 is Toast.LENGTH_LONG.
            Toast.makeText(this, R.string.tip_double_click_exit, 1).show();
        }
    }

    /**
     * Hides the back, left, right and search title elements, so each page starts from a bare title
     * bar and enables only what it needs.
     */
    private void resetTitleBar() {
        setTitleBackVisible(false);
        getTitleLeftButton().setVisibility(View.GONE);
        getTitleRightButton().setVisibility(View.GONE);
        setSearchVisible(false);
    }


    /**
     * Decides only by resultCode: any RESULT_OK carrying a non-empty RESULT_DATA account list
     * creates a team from those accounts, and other results are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            ArrayList<String> membersAccounts = data.getStringArrayListExtra("RESULT_DATA");
            if (membersAccounts != null && membersAccounts.size() > 0) {
                LogUtils.logWithTag("Dev", "membersAccounts" + membersAccounts.toString());
                TeamSessionLauncher.createTeam(this, membersAccounts);
            }
        }
    }

    /**
     * Asks the server for the cart item count and updates the title bar badge. optInt gives 0 when
     * item_nums is missing or not a number, which hides the badge. Unparseable JSON only prints
     * the stack trace and leaves the badge as it was.
     */
    private void refreshItemCount() {
        ApiRequests.fetchCartItemCount(new JsonResponseHandler() {
            @Override
            public void onSuccessData(int statusCode, Header[] headers, String responseString) {
                try {
                    int itemCount = new JSONObject(responseString).optInt("item_nums");
                    getShoppingCartCountText().setVisibility(itemCount == 0 ? View.GONE : View.VISIBLE);
                    getShoppingCartCountText().setText(itemCount + "");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onRequestFinished() {

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing on every resume keeps the badge current after returning from screens such as
        // the shopping cart.
        refreshItemCount();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Leaves the classification view: hides it, shows the goods list and swaps the title
            // toggles back.
            case R.id.search_title_back_out:
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.hide(this.classificationFragment);
                transaction.show(this.goodsListFragment);
                transaction.commitAllowingStateLoss();
                getClassificationLayout().setVisibility(View.VISIBLE);
                getSearchTitleBackButton().setVisibility(View.GONE);
                return;
            case R.id.fl_classifcation:
                FragmentTransaction classificationTransaction = getSupportFragmentManager().beginTransaction();
                // The classification fragment is created on first use and only shown afterwards;
                // the goods list is hidden in the same transaction so the two swap at once.
                if (this.classificationFragment != null) {
                    classificationTransaction.show(this.classificationFragment);
                } else {
                    this.classificationFragment = new GoodsClassificationFragment();
                    classificationTransaction.add(R.id.main_fragment_content, this.classificationFragment);
                }
                classificationTransaction.hide(this.goodsListFragment);
                classificationTransaction.commitAllowingStateLoss();
                getClassificationLayout().setVisibility(View.GONE);
                getSearchTitleBackButton().setVisibility(View.VISIBLE);
                return;
            case R.id.search_goods_et_rl:
                Intent searchIntent = new Intent(this, SearchGoodsActivity.class);
                // SearchGoodsActivity receives ZhongMai as the String "1".
                searchIntent.putExtra("ZhongMai", "1");
                startActivity(searchIntent);
                return;
            case R.id.shopping_cart_rl:
                startActivity(new Intent(this, ShoppingCartActivity.class));
                return;
            default:
                return;
        }
    }
}
