/*
 * Robolectric tests for the signed-in user's favourites, recent buys, goods shelf and stock
 * screens. Each test starts a local server, logs in, taps views on the live screens, waits with
 * until for asynchronous loads, and then checks both what the screen shows and the records the
 * server now holds (favs, items, carts and SKUs). The static helpers at the end read row text and
 * server records. They are package-visible, so other tests in the package can reuse them.
 */
package com.pelsano.yidingxiao;

import static com.pelsano.yidingxiao.GoodsTest.count;
import static com.pelsano.yidingxiao.GoodsTest.idleFor;
import static com.pelsano.yidingxiao.GoodsTest.open;
import static com.pelsano.yidingxiao.GoodsTest.search;
import static com.pelsano.yidingxiao.Screens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.pelsano.yidingxiao.module.goods.activity.GoodsDetailsActivity;
import com.pelsano.yidingxiao.module.goods.activity.GoodsManagementActivity;
import com.pelsano.yidingxiao.module.goods.activity.InventoryManagementActivity;
import com.pelsano.yidingxiao.module.goods.activity.ShoppingCartActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * Favourites, re-buying, shelf and stock of my goods, and the search entries of
 * goods management and stock. Goods management and stock are dealer-centre tiles behind the
 * profile's check_status (another area's endpoint), so they are started as registered Activities.
 */
@RunWith(RobolectricTestRunner.class)
public class MyGoodsTest {

    @Before
    public void startServer() throws Exception {
        // Paired with stopServer below, so every test runs against its own started server instead
        // of one left running by an earlier test.
        Screens.startServer();
    }

    @After
    public void stopServer() throws Exception {
        Screens.server.stop();
    }

    @Test
    public void favouritesListNewestFirstDeleteTheRowAndOpenTheDetail() throws Exception {
        Activity main = Screens.login("13800000001", "123456");
        Activity favourites = open(main, main.findViewById(R.id.collection_goods_ll));
        RecyclerView rows = favourites.findViewById(R.id.collection_recyclerview);
        // Rows arrive asynchronously from the server, so the count is polled before any row is
        // read.
        until(() -> count(rows) == 2);
        assertEquals("农夫山泉 550ml", title(rows, 0));

        // Deletes the second row, item 1001, which leaves 1002 as the only favourite.
        rows.getChildAt(1).findViewById(R.id.btnDelete).performClick();
        until(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        // The toast appears before the row is removed from the list, so the looper is run a while
        // longer before the child count is read.
        idleFor(500);
        assertEquals(1, rows.getChildCount());
        assertEquals("农夫山泉 550ml", title(rows, 0));
        // The deletion must reach the server as well, not only the adapter.
        assertNull(Screens.server.find("favs", "item_id", "1001"));

        Activity detail = open(favourites, rows.getChildAt(0).findViewById(R.id.rl_item));
        assertTrue(detail instanceof GoodsDetailsActivity);
        // The detail screen is given the row's item id through the "item_id" extra.
        assertEquals("1002", detail.getIntent().getStringExtra("item_id"));
    }

    @Test
    public void recentBuysTickedOneOrAllGoToTheCart() throws Exception {
        Activity main = Screens.login("13800000001", "123456");
        Activity recent = open(main, main.findViewById(R.id.buy_recent_ll));
        RecyclerView rows = recent.findViewById(R.id.recycler_view);
        until(() -> count(rows) == 3);

        // Ticks only the third row, so the cart gets one line: SKU 5003 with quantity 1.
        rows.getChildAt(2).findViewById(R.id.good_cb).performClick();
        Activity cart = open(recent, recent.findViewById(R.id.rl_buttom));
        assertTrue(cart instanceof ShoppingCartActivity);
        assertEquals("5003=1", cart());

        // Select-all ticks every row. Adding them again raises 5003 to 2 and appends 5002 and
        // 5001, which gives "5003=2 5002=1 5001=1".
        recent.findViewById(R.id.select_all_cb).performClick();
        // The select-all change reaches the row checkboxes only after the posted work runs.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((CheckBox) rows.getChildAt(0).findViewById(R.id.good_cb)).isChecked());
        open(recent, recent.findViewById(R.id.rl_buttom));
        assertEquals("5003=2 5002=1 5001=1", cart());
    }

    @Test
    public void recentBuysFollowTheRoleAndNothingTickedAddsNothing() throws Exception {
        // A second account, whose recent buys hold a single item.
        Activity main = Screens.login("13800000002", "123456");
        Activity recent = open(main, main.findViewById(R.id.buy_recent_ll));
        RecyclerView rows = recent.findViewById(R.id.recycler_view);
        until(() -> count(rows) == 1);
        assertEquals("卫龙玉米粒", ((TextView) rows.getChildAt(0).findViewById(R.id.good_title_tv)).getText().toString());

        recent.findViewById(R.id.rl_buttom).performClick();
        // With nothing ticked, the tap opens no new screen: follow hands back the same activity,
        // and the cart stays empty.
        assertSame(recent, Screens.follow(recent, 1000));
        assertEquals("", cart());
    }

    @Test
    public void goodsManagementMovesTickedGoodsOffTheShelf() throws Exception {
        Activity main = Screens.login("13800000001", "123456");
        // Started directly because the dealer-centre tile that normally opens it depends on
        // another area's endpoint.
        Activity goods = Screens.start(new Intent(main, GoodsManagementActivity.class));
        RecyclerView rows = goods.findViewById(R.id.goods_management_rec);
        until(() -> count(rows) == 2);
        // The on-shelf list is the one shown first.
        assertEquals("上架", text(goods, R.id.tv_status));

        rows.getChildAt(0).findViewById(R.id.ll_share).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.share_copy_link_btn).performClick();
        ClipboardManager clipboard = (ClipboardManager) goods.getSystemService(Context.CLIPBOARD_SERVICE);
        // The share dialog's copy-link button puts a link for item 1004 of shop 101 on the
        // clipboard.
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().endsWith("item_id=1004&shop_id=101"));

        // Ticking item 1005 and confirming takes it off the shelf. The screen then shows the
        // off-shelf list with two rows, and the server stores is_marketable "0".
        tick(rows, 1);
        goods.findViewById(R.id.tv_confrim).performClick();
        until(() -> "商品已下架".equals(ShadowToast.getTextOfLatestToast()));
        until(() -> count(rows) == 2);
        assertEquals("下架", text(goods, R.id.tv_status));
        assertEquals("0", marketable("1005"));

        // The search entry is reached from goods management and finds exactly one match for the
        // query.
        Activity search = open(goods, goods.findViewById(R.id.search_rl));
        RecyclerView found = search(search, "菜籽油");
        until(() -> count(found) == 1);
    }

    @Test
    public void onlyWhatIsTickedInTheListShownMoves() throws Exception {
        Activity main = Screens.login("13800000001", "123456");
        Activity goods = Screens.start(new Intent(main, GoodsManagementActivity.class));
        RecyclerView rows = goods.findViewById(R.id.goods_management_rec);
        until(() -> count(rows) == 2);
        tick(rows, 1);
        goods.findViewById(R.id.tv_confrim).performClick();
        // The confirm switches the screen to the off-shelf list.
        until(() -> "下架".equals(text(goods, R.id.tv_status)));

        // Nothing ticked: the last move is not sent again.
        goods.findViewById(R.id.tv_confrim).performClick();
        // An empty confirm only toggles back to the on-shelf list, and item 1005 stays off the
        // shelf.
        until(() -> "上架".equals(text(goods, R.id.tv_status)));
        assertEquals("0", marketable("1005"));

        // A tick in one list is not carried into the other.
        until(() -> count(rows) == 1);
        tick(rows, 0);
        goods.findViewById(R.id.ll_sort).performClick();
        // ll_sort switches between the two lists. The off-shelf list then has two rows, and
        // neither row starts ticked.
        until(() -> "下架".equals(text(goods, R.id.tv_status)) && count(rows) == 2);
        assertFalse(((CheckBox) rows.getChildAt(0).findViewById(R.id.good_cb)).isChecked());

        // Both off-shelf goods go on sale; the emptied off-shelf list shows no rows.
        tick(rows, 0);
        tick(rows, 1);
        goods.findViewById(R.id.tv_confrim).performClick();
        // Once both off-shelf goods are put on sale, the on-shelf list grows to three rows and
        // item 1003 becomes marketable.
        until(() -> "上架".equals(text(goods, R.id.tv_status)) && count(rows) == 3);
        assertEquals("1", marketable("1003"));
        goods.findViewById(R.id.ll_sort).performClick();
        until(() -> "下架".equals(text(goods, R.id.tv_status)));
        // Lets the empty list finish binding before its child count is checked.
        idleFor(200);
        assertEquals(0, rows.getChildCount());
    }

    @Test
    public void stockDialogSetsASkusStore() throws Exception {
        Activity main = Screens.login("13800000001", "123456");
        Activity stock = Screens.start(new Intent(main, InventoryManagementActivity.class));
        RecyclerView rows = stock.findViewById(R.id.goods_management_rec);
        until(() -> count(rows) == 4);
        // The rows are counted before their stock fields are bound, so the looper runs a little
        // longer.
        idleFor(100);
        assertEquals("60", ((TextView) rows.getChildAt(1).findViewById(R.id.et_num)).getText().toString());

        rows.getChildAt(1).findViewById(R.id.ll_sku).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText number = dialog.findViewById(R.id.et_num);
        assertEquals("60", number.getText().toString());
        number.setText("1");
        // The minus button stops at 1, so the quantity never drops below one.
        dialog.findViewById(R.id.iv_minus).performClick();
        assertEquals("1", number.getText().toString());
        number.setText("");
        dialog.findViewById(R.id.tv_confirm).performClick();
        // An empty quantity is refused and the dialog stays open.
        assertTrue(dialog.isShowing());
        number.setText("12");
        dialog.findViewById(R.id.tv_confirm).performClick();
        until(() -> "库存更新成功".equals(ShadowToast.getTextOfLatestToast()));

        // The new stock lands on SKU 5005. The store of its item, 1004, stays at 20.
        assertEquals(12, Screens.server.sku("5005").get("store").getAsInt());
        assertEquals("20", Screens.server.find("items", "item_id", "1004").get("store").getAsString());
        assertEquals("12", ((TextView) rows.getChildAt(1).findViewById(R.id.et_num)).getText().toString());
        assertEquals("华东特供大米 5kg has no spec", "", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_sku)).getText().toString());

        Activity search = open(stock, stock.findViewById(R.id.search_rl));
        RecyclerView found = search(search, "红枣");
        until(() -> count(found) == 1);
    }

    // ---- helpers ----

    static void tick(RecyclerView rows, int index) {
        // Clicks the row's ll_checkbox container rather than the CheckBox itself.
        rows.getChildAt(index).findViewById(R.id.ll_checkbox).performClick();
    }

    static String marketable(String itemId) {
        // Returns "1" or "0" as the server stores it, read fresh on each call.
        return Screens.server.find("items", "item_id", itemId).get("is_marketable").getAsString();
    }

    static String title(RecyclerView rows, int index) {
        return ((TextView) rows.getChildAt(index).findViewById(R.id.good_title_tv)).getText().toString();
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The cart lines on the server, as "sku=quantity" in line order. */
    static String cart() {
        List<String> lines = new ArrayList<>();
        for (JsonElement line : Screens.server.list("carts")) {
            // For example, two lines with SKU 5003 quantity 2 and SKU 5002 quantity 1 produce
            // "5003=2 5002=1".
            lines.add(line.getAsJsonObject().get("sku_id").getAsString() + "=" + line.getAsJsonObject().get("quantity").getAsString());
        }
        // With no cart lines, this joins to "", which is what the no-tick test expects.
        return String.join(" ", lines);
    }
}
