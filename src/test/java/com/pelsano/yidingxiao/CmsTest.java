/*
 * Drives the college article lists, the help centre and the share dialogs under Robolectric
 * against the server in Screens, logging in before each test. The list tests wait for the first
 * page, scroll to the end to load each further page, and check the row counts and the end-of-data
 * toast. Each article test then opens a row and checks its title and the HTML handed to the
 * WebView. The share tests tap a share button, choose a target in the ShareDialog and read the
 * text of the intent wrapped in the system chooser, or read the clipboard for the copy-link
 * button.
 */
package com.pelsano.yidingxiao;

import static com.pelsano.yidingxiao.Screens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.view.View;
import android.widget.TextView;

import com.pelsano.yidingxiao.common.util.ToastUtils;
import com.pelsano.yidingxiao.module.college.activity.MarketingActivitiesActivity;
import com.pelsano.yidingxiao.module.college.activity.MarketingActivitiesDetailActivity;
import com.pelsano.yidingxiao.module.helpcenter.activity.HelpCenterListActivity;
import com.pelsano.yidingxiao.module.helpcenter.activity.HelperDetailActivity;
import com.pelsano.yidingxiao.module.order.activity.InvitationToRegisterActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import jalvador.cn.sharelibrary.ShareDialog;

/** College articles, the help centre, share. */
@RunWith(RobolectricTestRunner.class)
public class CmsTest {

    /**
     * The main screen after login, set again before each test; openCategory and the goods list
     * test start from its bottom menu.
     */
    private Activity main;

    @Before
    public void logIn() throws Exception {
        Screens.startServer();
        // The same seeded user as in the checkout tests.
        main = Screens.login("13800000001", "123456");
    }

    @After
    public void stop() {
        Screens.server.stop();
    }

    @Test
    public void collegeCategoryListsItsArticlesTenAPageThenTheArticle() throws Exception {
        // A category page holds 10 articles, so 11 articles show as a full first page plus one row
        // on the second.
        Activity list = openCategory("营销活动");
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        until(() -> rows.getAdapter().getItemCount() == 10);
        scrollToEnd(rows);
        until(() -> rows.getAdapter().getItemCount() == 11);
        scrollToEnd(rows);
        // The third page is empty; the loading dialog closing shows that this request has
        // finished.
        until(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("the empty third page keeps the rows", 11, rows.getAdapter().getItemCount());
        // A different toast is shown first, so the toast checked below cannot be left over from an
        // earlier step; scrolling past the end then only shows the end-of-data toast.
        ToastUtils.showToast(R.string.help_detail);
        scrollToEnd(rows);
        assertEquals("past the empty page: only the toast", "已加载全部数据", ShadowToast.getTextOfLatestToast());

        Activity article = openFirstArticle(list);
        assertEquals("促销方案1", title(article));
        // The article body is handed to the WebView through loadDataWithBaseURL.
        assertTrue(shadowOf((WebView) article.findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data.contains("方案1的做法"));
    }

    @Test
    public void articleShareHandsTheArticleLinkToTheChosenTarget() throws Exception {
        Activity article = openFirstArticle(openCategory("经营课堂"));

        // The shared text is the title, the body HTML and the link, one per line; shareThrough
        // checks that the subject equals the first line.
        assertEquals("如何陈列货架\n<p>按销量陈列</p>\nhttp://mall.example/text-info.html?id=232",
                shareThrough(article, R.id.title_right_ib, R.id.share_wechat_btn));
        // The copy-link button puts only the link on the clipboard.
        share(article, R.id.title_right_ib).findViewById(R.id.share_copy_link_btn).performClick();
        ClipboardManager clipboard = (ClipboardManager) article.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("http://mall.example/text-info.html?id=232", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("链接已复制", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void goodsListShareHandsTheGoodsLinkOn() throws Exception {
        RecyclerView tabs = main.findViewById(R.id.main_menu_recycle);
        // Adapter position 2 of the bottom menu is the goods tab.
        tabs.findViewHolderForAdapterPosition(2).itemView.performClick();
        until(() -> main.findViewById(R.id.goods_list_rec) != null
                && ((RecyclerView) main.findViewById(R.id.goods_list_rec)).findViewHolderForAdapterPosition(0) != null);
        View row = ((RecyclerView) main.findViewById(R.id.goods_list_rec)).findViewHolderForAdapterPosition(0).itemView;
        String title = ((TextView) row.findViewById(R.id.goods_title_tv)).getText().toString();
        // The item id is looked up on the server by the row's title, to build the expected link.
        String id = Screens.server.find("items", "title", title).get("item_id").getAsString();
        // The goods share text has the title twice, then the goods link.
        assertEquals(title + "\n" + title + "\nhttp://wap.b2b.demo.shop.example/shopinformation.html?item_id=" + id + "&shop_id=101",
                shareThrough(row, R.id.tv_share, R.id.share_qq_btn));
    }

    @Test
    public void invitationShareHandsTheShopLinkOn() throws Exception {
        // Dealer centre → 邀请入驻 opens it with a plain Intent; the shop is the one the login found.
        Activity invite = Screens.start(new Intent(RuntimeEnvironment.getApplication(), InvitationToRegisterActivity.class));
        // The text has the same three-line shape, ending in the shop page link for shop 101.
        assertEquals("华东旗舰店\n华东地区经销\nhttp://wap.b2b.demo.shop.example/shop.html?shop_id=101",
                shareThrough(invite, R.id.tv_share, R.id.share_moments_btn));
    }

    @Test
    public void helpCentreListsArticlesFifteenAPageThenTheArticle() throws Exception {
        // No screen opens it: started as its registered Activity.
        Activity help = Screens.start(new Intent(RuntimeEnvironment.getApplication(), HelpCenterListActivity.class));
        assertEquals("帮助中心", title(help));
        RecyclerView rows = help.findViewById(R.id.helpercenter_recyclerview);
        SwipeRefreshLayout spinner = help.findViewById(R.id.helpercenter_swipe_refresh_layout);
        // A help page holds 15 articles, so 16 make a full first page plus one row on the second,
        // and the empty third page leaves 16.
        until(() -> rows.getAdapter().getItemCount() == 15);
        scrollToEnd(rows);
        until(() -> rows.getAdapter().getItemCount() == 16);
        scrollToEnd(rows);
        // Here the page request is tracked by the refresh spinner, so the spinner stopping shows
        // the empty third page was answered.
        until(() -> !spinner.isRefreshing());
        assertEquals(16, rows.getAdapter().getItemCount());

        // Past the end: only the toast, and the spinner stops. (ToastUtils keeps its last text
        // across tests, so another text is shown first.)
        ToastUtils.showToast(R.string.help_detail);
        scrollToEnd(rows);
        assertEquals("已加载全部数据", ShadowToast.getTextOfLatestToast());
        assertFalse(spinner.isRefreshing());

        // Scrolling back to position 0 makes row 0 child 0 again before it is clicked.
        rows.scrollToPosition(0);
        idle();
        rows.getChildAt(0).performClick();
        Activity detail = Screens.follow(help, 5000);
        assertTrue(Screens.describe(detail), detail instanceof HelperDetailActivity);
        assertEquals("帮助详情", title(detail));
        WebView page = detail.findViewById(R.id.helper_detail_webview);
        // The loaded data is exactly the help article's HTML.
        assertEquals("<p>帮助1的说明</p>", shadowOf(page).getLastLoadDataWithBaseURL().data);
    }

    // --- helpers ---

    /** Tab 1 (college) → the category with this title. */
    private Activity openCategory(String name) throws Exception {
        ((ViewGroup) main.findViewById(R.id.main_menu_recycle)).getChildAt(1).performClick();
        // Lets the college tab load so its category list can fill.
        idle();
        ListView categories = main.findViewById(R.id.college_category_lv);
        // Two categories are seeded.
        until(() -> categories.getChildCount() == 2);
        for (int i = 0; i < 2; i++) {
            // Only the category whose text matches is clicked; if none matches no screen opens and
            // the assertion below fails.
            if (((TextView) categories.getChildAt(i)).getText().toString().equals(name)) categories.performItemClick(categories.getChildAt(i), i, i);
        }
        Activity list = Screens.follow(main, 5000);
        assertTrue(Screens.describe(list), list instanceof MarketingActivitiesActivity);
        assertEquals(name, title(list));
        return list;
    }

    private static Activity openFirstArticle(Activity list) throws Exception {
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        // Waits for at least one row before clicking child 0.
        until(() -> rows.getChildCount() > 0);
        rows.scrollToPosition(0);
        idle();
        rows.getChildAt(0).performClick();
        Activity article = Screens.follow(list, 5000);
        assertTrue(Screens.describe(article), article instanceof MarketingActivitiesDetailActivity);
        return article;
    }

    /** Taps the share button, then the target; returns the text handed to the system share sheet. */
    private static String shareThrough(Activity screen, int button, int target) {
        // The button is looked up in the window's decor view, so the View overload serves both
        // whole screens and list rows.
        return shareThrough(screen.getWindow().getDecorView(), button, target);
    }

    private static String shareThrough(View screen, int button, int target) {
        share(screen, button).findViewById(target).performClick();
        // The share target starts the system chooser, which Robolectric records instead of
        // showing; its EXTRA_INTENT carries the share intent.
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(send.getStringExtra(Intent.EXTRA_TEXT).split("\n")[0], send.getStringExtra(Intent.EXTRA_SUBJECT));
        // Choosing a target must also close the share dialog.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        return send.getStringExtra(Intent.EXTRA_TEXT);
    }

    private static Dialog share(Activity screen, int button) {
        return share(screen.getWindow().getDecorView(), button);
    }

    private static Dialog share(View screen, int button) {
        // The button must open a ShareDialog that is the latest dialog and is showing.
        screen.findViewById(button).performClick();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ShareDialog && dialog.isShowing());
        return dialog;
    }

    private static String title(Activity screen) {
        // Reads the title bar text through the title_text id.
        return ((TextView) screen.findViewById(R.id.title_text)).getText().toString();
    }

    /** Flings the list from the top to its last row, as a person scrolling down does. */
    private static void scrollToEnd(RecyclerView rows) {
        // Returning to the top first makes the smooth scroll travel the whole list even when it
        // already sits at the end; the 2000 ms of looper time lets the scroll finish so the next
        // page can be requested.
        rows.scrollToPosition(0);
        idle();
        rows.smoothScrollToPosition(rows.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
    }

    private static void idle() {
        // Runs the tasks already due on the paused main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

}
