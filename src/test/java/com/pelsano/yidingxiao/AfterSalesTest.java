/*
 * Handles after-sales requests under Robolectric: a request is agreed from the tabbed request
 * list, another is refused from its detail screen, and refusing an already handled one is checked,
 * all through the local test server. Before each test the server is started and a fixed account is
 * logged in; after each test the server is stopped. Tabs are found by the status filter in each
 * fragment's arguments, and small static helpers read row counts, refresh state and the server's
 * aftersales records so the on-screen state and the stored status can both be checked.
 */
package com.pelsano.yidingxiao;

import static com.pelsano.yidingxiao.MoneyTest.click;
import static com.pelsano.yidingxiao.MoneyTest.open;
import static com.pelsano.yidingxiao.MoneyTest.text;
import static com.pelsano.yidingxiao.Screens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.pelsano.yidingxiao.module.personal.activity.SaleAfterDealActivity;
import com.pelsano.yidingxiao.module.personal.activity.SaleAfterDealDetailActivity;
import com.pelsano.yidingxiao.module.personal.model.DealStatus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** After-sales requests, from SaleAfterDealActivity, which no screen opens in this tree. */
@RunWith(RobolectricTestRunner.class)
public class AfterSalesTest {

    @Before
    public void setUp() throws Exception {
        Screens.startServer();
        // The login supplies the session token that the after-sales requests need.
        Screens.login("13800000001", "123456");
    }

    @After
    public void tearDown() {
        Screens.server.stop();
    }

    @Test
    public void agreeFromTheListAndRefuseFromTheDetail() throws Exception {
        Activity list = open(SaleAfterDealActivity.class);
        // The tab filtered on "1" starts with two requests and the tab with an empty filter with
        // three; the wait covers both lists loading from the server.
        until(() -> count(list, "1") == 2 && count(list, "") == 3);
        // Agree and refuse buttons appear only in the rows of the "1" tab.
        assertEquals(View.VISIBLE, row(list, "1", 0).findViewById(R.id.agree_or_refuse_rl).getVisibility());
        assertEquals(View.GONE, row(list, "", 0).findViewById(R.id.agree_or_refuse_rl).getVisibility());
        assertEquals("no status the data didn't give", "", ((TextView) row(list, "", 0).findViewById(R.id.apply_status_tv)).getText().toString());

        // Agreeing removes the row from the "1" tab, stores status "2" on the server, and
        // refreshes both tabs; the wait ends once neither is still refreshing.
        row(list, "1", 0).findViewById(R.id.agree_tv).performClick();
        until(() -> "操作成功".equals(ShadowToast.getTextOfLatestToast()) && count(list, "1") == 1
                && !refreshing(list, "1") && !refreshing(list, ""));
        assertEquals("2", aftersale("AS850").get("status").getAsString());

        // The remaining row, AS851, opens its detail screen, where refusing stores status "3" and
        // the top label changes to 已拒绝.
        row(list, "1", 0).findViewById(R.id.sale_after_deal_ll).performClick();
        Activity detail = Screens.follow(list, 3000);
        assertTrue(detail instanceof SaleAfterDealDetailActivity);
        until(() -> text(detail, R.id.receipt_number_tv).endsWith("AS851"));
        assertEquals("待处理", text(detail, R.id.apply_status_tv));
        click(detail, R.id.detail_refuse_tv);
        until(() -> text(detail, R.id.apply_status_top_tv).equals("已拒绝"));
        assertEquals("3", aftersale("AS851").get("status").getAsString());

        ((SwipeRefreshLayout.OnRefreshListener) fragment(list, "1")).onRefresh();
        SwipeRefreshLayout pending = fragment(list, "1").getView().findViewById(R.id.sale_after_deal_swipe_refresh_layout);
        until(() -> !pending.isRefreshing());
        // After reloading, the "1" tab is empty because both of its requests have been handled.
        assertEquals(0, count(list, "1"));
        // the agree from the list reloaded the other tab, and did not append to it
        assertEquals(3, count(list, ""));
    }

    @Test
    public void aHandledRequestCannotBeHandledAgain() throws Exception {
        // Opens the detail screen directly, passing the request id "852" under the "cat_id" extra,
        // for a request the server already holds as agreed.
        Activity detail = Screens.start(new Intent(RuntimeEnvironment.getApplication(), SaleAfterDealDetailActivity.class).putExtra("cat_id", "852"));
        until(() -> text(detail, R.id.apply_status_tv).equals("已同意"));
        click(detail, R.id.detail_refuse_tv);
        // The server refuses a second decision with "该售后已处理", and neither the stored status nor
        // the shown label changes.
        until(() -> "该售后已处理".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("2", aftersale("AS852").get("status").getAsString());
        assertEquals("已同意", text(detail, R.id.apply_status_tv));
    }

    /** The tab whose status filter is the given one. */
    static Fragment fragment(Activity screen, String status) {
        // Each tab's arguments hold a DealStatus under "serializable". The first tab whose status
        // matches is returned, and an AssertionError is raised if none matches.
        for (Fragment f : ((FragmentActivity) screen).getSupportFragmentManager().getFragments()) {
            if (((DealStatus) f.getArguments().getSerializable("serializable")).status.equals(status)) return f;
        }
        throw new AssertionError("no tab " + status);
    }

    static RecyclerView list(Activity screen, String status) {
        return fragment(screen, status).getView().findViewById(R.id.sale_after_deal_recyclerview);
    }

    static boolean refreshing(Activity screen, String status) {
        return ((SwipeRefreshLayout) fragment(screen, status).getView().findViewById(R.id.sale_after_deal_swipe_refresh_layout)).isRefreshing();
    }

    static int count(Activity screen, String status) {
        return list(screen, status).getAdapter().getItemCount();
    }

    static View row(Activity screen, String status, int position) {
        // Only rows that are currently laid out have a view holder, so position must be one that
        // is on screen.
        return list(screen, status).findViewHolderForAdapterPosition(position).itemView;
    }

    static com.google.gson.JsonObject aftersale(String bn) {
        // Finds the server's aftersales record by its aftersales_bn number, such as "AS850".
        return Screens.server.find("aftersales", "aftersales_bn", bn);
    }
}
