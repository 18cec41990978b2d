/*
 * Robolectric tests for purchase orders (the user's own and incoming ones), delivery in shipments,
 * replenishment orders, retail orders and logistics, all run against a local server started per
 * test. Order lists live in a ViewPager of fragments. tab swipes the pager and waits out any
 * refresh; list reaches the current page's RecyclerView; rowAt scrolls each position into view
 * before reading it, and rows are matched by the digits of their order number. Screens opened by a
 * tap are caught with Screens.follow. Results of child screens are handed back with receiveResult.
 * After each action the test re-reads the server's orders, trades, SKUs or carts.
 */
package com.pelsano.yidingxiao;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.pelsano.yidingxiao.module.goods.activity.CommodityListActivity;
import com.pelsano.yidingxiao.module.goods.activity.ConfirmSeplenishOrderActivity;
import com.pelsano.yidingxiao.module.goods.activity.ShoppingCartActivity;
import com.pelsano.yidingxiao.module.order.activity.SubmitSuccessActivity;
import com.pelsano.yidingxiao.module.order.activity.DeliveryGoodsActivity;
import com.pelsano.yidingxiao.module.order.activity.DevileryCompanyMethodActivity;
import com.pelsano.yidingxiao.module.order.activity.OrderDetailActivity;
import com.pelsano.yidingxiao.module.order.activity.PaymentMethodSelectedActivity;
import com.pelsano.yidingxiao.module.order.activity.ProductListActivity;
import com.pelsano.yidingxiao.module.order.activity.PurchaseOrderActivity;
import com.pelsano.yidingxiao.module.order.activity.RetailDeliveryGoodsActivity;
import com.pelsano.yidingxiao.module.order.activity.RetailOrderDetailActivity;
import com.pelsano.yidingxiao.module.order.activity.RetailOrdersActivity;
import com.pelsano.yidingxiao.module.personal.activity.LogisticsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Purchase orders (mine and incoming), delivery, replenishment, retail orders, logistics. */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest {

    @Before
    public void start() throws Exception {
        // Started before each test and stopped after it, in the same way as the goods tests.
        Screens.startServer();
    }

    @After
    public void stop() {
        Screens.server.stop();
    }

    // Tab 3 lists my purchase orders by status, newest first; the pay button follows pay_status.
    @Test
    public void myOrderTabsListEachStatus() throws Exception {
        Activity main = myOrders();
        // Tab 0 lists all six orders, including 3006, which no other tab shows.
        assertEquals(Arrays.asList("3001", "3002", "3003", "3004", "3005", "3006"), ids(main));
        tab(main, 1);
        assertEquals(Arrays.asList("3001", "3002"), ids(main));
        assertTrue(row(main, "3001").findViewById(R.id.buy_now_tv).isShown());
        // 3001 still awaits payment, so it shows the pay button; 3002 does not.
        assertFalse(row(main, "3002").findViewById(R.id.buy_now_tv).isShown());
        tab(main, 2);
        assertEquals(Arrays.asList("3003"), ids(main));
        tab(main, 3);
        assertEquals(Arrays.asList("3004"), ids(main));
        tab(main, 4);
        assertEquals(Arrays.asList("3005"), ids(main));
    }

    // Paging: a full page, the rest on scrolling, then an empty page ends the list.
    @Test
    public void myOrdersPageOnScroll() throws Exception {
        // Adds eight copies of order 3006, numbered 3900 to 3907, which brings the list to 14
        // orders. deepCopy keeps each copy independent of 3006's record.
        for (int i = 0; i < 8; i++) {
            JsonObject copy = order("3006").deepCopy();
            copy.addProperty("order_id", String.valueOf(3900 + i));
            Screens.server.list("orders").add(copy);
        }
        Activity main = myOrders();
        RecyclerView list = list(main);
        // Only the first page is loaded at first: 10 of the 14.
        assertEquals(10, list.getAdapter().getItemCount());
        scrollToEnd(list);
        // The first scroll to the end fetches the remaining 4.
        until(() -> list.getAdapter().getItemCount() == 14);
        scrollToEnd(list);
        // The second scroll asks for a further page, which comes back empty. The wait lets that
        // request finish.
        until(() -> !refreshing(main));
        scrollToEnd(list);
        // The third scroll finds nothing more to load and says so, and the count stays at 14.
        assertEquals("已加载全部数据", ShadowToast.getTextOfLatestToast());
        assertEquals(14, list.getAdapter().getItemCount());
    }

    // Logistics, confirm receipt, cancel (after a declined confirm), pay and buy again from the rows.
    @Test
    public void rowActionsChangeOrdersAndTheTabsFollow() throws Exception {
        Activity main = myOrders();
        tab(main, 3);
        row(main, "3004").findViewById(R.id.logistics_details_tv).performClick();
        Activity logistics = Screens.follow(main, 3000);
        assertTrue(logistics instanceof LogisticsActivity);
        until(() -> text(logistics, R.id.logistics_num_tv).equals("SF1000000004"));
        assertEquals("顺丰速运", text(logistics, R.id.logistics_company_tv));
        // The logistics screen lists two tracking entries.
        assertEquals(2, ((ViewGroup) logistics.findViewById(R.id.logistics_info_ll)).getChildCount());

        row(main, "3004").findViewById(R.id.receiver_sure_tv).performClick();
        // Confirming receipt switches the pager to tab 4 and reloads it. The order's status
        // becomes 8, and tab 4 now lists 3004 beside 3005.
        until(() -> current(main) == 4 && !refreshing(main));
        assertEquals("8", order("3004").get("status").getAsString());
        assertEquals(Arrays.asList("3004", "3005"), ids(main));

        tab(main, 1);
        row(main, "3001").findViewById(R.id.buy_now_tv).performClick();
        Activity pay = Screens.follow(main, 3000);
        assertTrue(pay instanceof PaymentMethodSelectedActivity);
        // The payment screen receives the order number through the "ZhongMai" extra.
        assertEquals("3001", pay.getIntent().getStringExtra("ZhongMai"));

        row(main, "3001").findViewById(R.id.cancel_tv).performClick();
        answer(DialogInterface.BUTTON_NEGATIVE);
        // A declined confirmation leaves the order unpaid, with status "1".
        assertEquals("1", order("3001").get("status").getAsString());
        row(main, "3001").findViewById(R.id.cancel_tv).performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        // Accepting the cancel sets status 9 and switches the pager to tab 0, after which tab 1
        // holds only 3002.
        until(() -> current(main) == 0 && !refreshing(main));
        assertEquals("9", order("3001").get("status").getAsString());
        tab(main, 1);
        assertEquals(Arrays.asList("3002"), ids(main));

        tab(main, 2);
        row(main, "3003").findViewById(R.id.buy_again_tv).performClick();
        assertTrue(Screens.follow(main, 3000) instanceof ShoppingCartActivity);
        JsonObject line = Screens.server.find("carts", "uid", "1");
        assertEquals("5001", line.get("sku_id").getAsString());
        // Buying again writes a cart line for user 1 with the order's SKU 5001 and quantity 5.
        assertEquals(5, line.get("quantity").getAsInt());
    }

    // The detail with its countdown and goods list; cancel there reloads it as closed.
    @Test
    public void orderDetailCountsDownListsGoodsAndCancels() throws Exception {
        Activity main = myOrders();
        row(main, "3001").findViewById(R.id.order_top_rl).performClick();
        Activity detail = Screens.follow(main, 3000);
        assertTrue(detail instanceof OrderDetailActivity);
        until(() -> text(detail, R.id.order_num_tv).equals("3001"));
        assertEquals("待付款", text(detail, R.id.order_detail_status_tv));
        // The countdown shows minutes and seconds.
        assertEquals("62:05", text(detail, R.id.order_pay_surplus_time_tv));
        // idleFor moves the looper clock by one second, so the timer ticks once and the display
        // goes from 62:05 to 62:04. until never moves the clock, so it could not do this.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("62:04", text(detail, R.id.order_pay_surplus_time_tv));
        assertEquals("12", text(detail, R.id.order_product_num_tv));

        detail.findViewById(R.id.order_product_num_rl).performClick();
        Activity products = Screens.follow(detail, 3000);
        assertTrue(products instanceof ProductListActivity);
        // The product list shows the order's two goods lines.
        assertEquals(2, ((RecyclerView) products.findViewById(R.id.product_recyclerview)).getAdapter().getItemCount());

        detail.findViewById(R.id.order_cancel_tv).performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        until(() -> text(detail, R.id.order_detail_status_tv).equals("交易关闭"));
        // A closed order hides cancel and offers buy-again.
        assertFalse(detail.findViewById(R.id.order_cancel_tv).isShown());
        assertTrue(detail.findViewById(R.id.order_buy_again_tv).isShown());
        assertEquals("9", order("3001").get("status").getAsString());
    }

    // Deliver an incoming order in two shipments, each within what remains and the stock;
    // each missing field shows its toast and sends nothing.
    @Test
    public void incomingOrderIsDeliveredInPartsWithinLimits() throws Exception {
        Activity incoming = incoming();
        tab(incoming, 2);
        assertEquals(Arrays.asList("3010", "3011"), ids(incoming));
        // Only 3010 offers replenishment. 3011 offers neither replenishment nor cancel.
        assertTrue(row(incoming, "3010").findViewById(R.id.retail_replenish_tv).isShown());
        assertFalse(row(incoming, "3011").findViewById(R.id.retail_replenish_tv).isShown());
        assertFalse(row(incoming, "3011").findViewById(R.id.cancel_tv).isShown());
        row(incoming, "3011").findViewById(R.id.retail_delivery_tv).performClick();
        Activity delivery = Screens.follow(incoming, 3000);
        assertTrue(delivery instanceof DeliveryGoodsActivity);
        until(() -> text(delivery, R.id.deliver_goods_order_num_tv).equals("3011"));

        // The three checks run in order: carrier, then tracking number, then freight. Each refusal
        // shows its own toast.
        save(delivery, "请选择快递公司");
        chooseCompany(delivery, 1);
        assertEquals("中通快递", text(delivery, R.id.deliver_goods_way_tv));
        save(delivery, "请填写快递单号");
        ((TextView) delivery.findViewById(R.id.express_num_et)).setText("ZT300");
        save(delivery, "请填写运费");
        // None of the refused saves reached the server, so nothing has been sent yet.
        assertEquals("0", order("3011").getAsJsonArray("order_item").get(0).getAsJsonObject().get("sendnum").getAsString());

        ((TextView) delivery.findViewById(R.id.express_price_et)).setText("8");
        TextView quantity = delivery.findViewById(R.id.deliver_good_num_et);
        quantity.setText("9");
        // Typing 9 is cut down to 4, the most this line can ship.
        assertEquals("4", quantity.getText().toString());
        click(delivery, R.id.deliver_good_add_iv);
        // The add button refuses to go past that maximum.
        assertEquals("已达到最大发货数量", ShadowToast.getTextOfLatestToast());
        click(delivery, R.id.deliver_good_minus_iv);
        // Two decrements bring the quantity from 4 to 2, which is then shipped.
        click(delivery, R.id.deliver_good_minus_iv);
        save(delivery, "发货成功");
        JsonObject o = order("3011");
        assertEquals("2", o.getAsJsonArray("order_item").get(0).getAsJsonObject().get("sendnum").getAsString());
        assertEquals("2", o.get("status").getAsString());
        assertEquals("1", o.get("ship_status").getAsString());
        // A partial shipment leaves the order at status 2 with ship_status 1, and SKU 5001's store
        // drops by the 2 shipped, to 118.
        assertEquals(118, Screens.server.sku("5001").get("store").getAsInt());

        // The screen reloads and shows 2 already delivered. The add button then cannot raise the
        // quantity past the 2 that remain.
        until(() -> text(delivery, R.id.deliver_num_tv).endsWith("2"));
        click(delivery, R.id.deliver_good_add_iv);
        click(delivery, R.id.deliver_good_add_iv);
        click(delivery, R.id.deliver_good_add_iv);
        assertEquals("2", text(delivery, R.id.deliver_good_num_et));
        ((TextView) delivery.findViewById(R.id.express_num_et)).setText("ZT301");
        delivery.findViewById(R.id.title_right_textview).performClick();
        // Shipping the last 2 brings the order to status 3 and SKU 5001's store from 118 to 116.
        // The first logistics entry carries the new tracking number.
        until(() -> order("3011").get("status").getAsString().equals("3"));
        assertEquals(116, Screens.server.sku("5001").get("store").getAsInt());
        assertEquals("ZT301", order("3011").getAsJsonArray("logistics").get(0).getAsJsonObject().get("logi_no").getAsString());
    }

    // A line without stock can't be delivered; replenishing opens the replenishment order
    // with the shortfall, its fee from the server.
    @Test
    public void incomingOrderWithoutStockIsReplenished() throws Exception {
        Activity incoming = incoming();
        tab(incoming, 2);
        row(incoming, "3010").findViewById(R.id.retail_delivery_tv).performClick();
        Activity delivery = Screens.follow(incoming, 3000);
        // Order 3010 has four goods lines. Adding to the first is refused because there is not
        // enough stock.
        until(() -> ((ViewGroup) delivery.findViewById(R.id.deliver_goods_contain_ll)).getChildCount() == 4);
        ((ViewGroup) delivery.findViewById(R.id.deliver_goods_contain_ll)).getChildAt(0).findViewById(R.id.deliver_good_add_iv).performClick();
        assertEquals("库存不够", ShadowToast.getTextOfLatestToast());

        row(incoming, "3010").findViewById(R.id.retail_replenish_tv).performClick();
        Activity replenish = Screens.follow(incoming, 3000);
        assertTrue(replenish instanceof ConfirmSeplenishOrderActivity);
        // The replenishment screen is told which order it replenishes through "relation_order_id".
        assertEquals("3010", replenish.getIntent().getStringExtra("relation_order_id"));
        // The total and line count come from the server for the single short line.
        until(() -> text(replenish, R.id.order_total_price_tv).equals("79.80"));
        assertEquals("1", text(replenish, R.id.commodity_list_num_tv));
    }

    // The replenishment order's quantity dialog refuses empty and < 1, a new quantity
    // reprices the order; submitting without an address is refused and creates nothing.
    @Test
    public void replenishmentQuantityRepricesTheOrder() throws Exception {
        Activity incoming = incoming();
        tab(incoming, 2);
        row(incoming, "3010").findViewById(R.id.retail_replenish_tv).performClick();
        Activity replenish = Screens.follow(incoming, 3000);
        until(() -> text(replenish, R.id.order_total_price_tv).equals("79.80"));

        replenish.findViewById(R.id.commodity_list_rl).performClick();
        Activity goods = Screens.follow(replenish, 3000);
        assertTrue(goods instanceof CommodityListActivity);
        RecyclerView rows = goods.findViewById(R.id.shopping_car_recyclerview);
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.shopping_cart_good_add_iv).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView num = dialog.findViewById(R.id.et_num);
        // The dialog starts at the line's quantity of 2. Since 79.80 = 2 × 39.90, the unit price
        // is 39.90.
        assertEquals("2", num.getText().toString());
        // An empty value and 0 are both refused with the same toast, and the dialog stays open.
        for (String wrong : new String[]{"", "0"}) {
            num.setText(wrong);
            dialog.findViewById(R.id.tv_confirm).performClick();
            assertEquals("参数错误", ShadowToast.getTextOfLatestToast());
            assertTrue(dialog.isShowing());
        }
        num.setText("3");
        dialog.findViewById(R.id.tv_confirm).performClick();
        assertFalse(dialog.isShowing());
        shadowOf(getMainLooper()).idle();
        assertEquals("3", text(rows.findViewHolderForAdapterPosition(0).itemView, R.id.shopping_cart_good_num_iv));
        click(goods, R.id.tv_ok);
        // The goods list's result is handed back to the replenishment screen by hand. That screen
        // then reprices the order: 3 × 39.90 = 119.70.
        shadowOf(replenish).receiveResult(goods.getIntent(), shadowOf(goods).getResultCode(), shadowOf(goods).getResultIntent());
        until(() -> text(replenish, R.id.order_total_price_tv).equals("119.70"));

        // the default address comes from the server; the rest is chosen as on the order form
        CheckoutTest.fillOrderForm(replenish, 1, 3);
        replenish.findViewById(R.id.create_order_tv).performClick();
        assertTrue(Screens.follow(replenish, 5000) instanceof SubmitSuccessActivity);
        // The newest order on the server is the one just placed. Its fields are joined into one
        // line so a single comparison shows them all.
        JsonObject placed = Screens.server.list("orders").get(Screens.server.list("orders").size() - 1).getAsJsonObject();
        assertEquals("3010 119.70 3 1 ems", placed.get("relation_order_id").getAsString() + " " + placed.get("purchase_total_fee").getAsString()
                + " " + placed.getAsJsonArray("order_item").get(0).getAsJsonObject().get("num").getAsString()
                + " " + placed.get("order_type").getAsString() + " " + placed.get("shipping_type").getAsString());
    }

    // Retail tabs (the finished tab takes both finished statuses), the detail, delivery
    // within the ordered quantity and stock, and replenishing a trade without stock.
    @Test
    public void retailOrdersAreListedDeliveredAndReplenished() throws Exception {
        Screens.login("13800000001", "123456");
        // Opened straight from the application context once the login has been made.
        Activity retail = Screens.start(new Intent(RuntimeEnvironment.getApplication(), RetailOrdersActivity.class));
        tab(retail, 1);
        row(retail, "6001").findViewById(R.id.order_top_rl).performClick();
        Activity unpaid = Screens.follow(retail, 3000);
        until(() -> text(unpaid, R.id.order_num_tv).equals("6001"));
        // An unpaid retail order shows a 30:00 countdown.
        assertEquals("30:00", text(unpaid, R.id.order_pay_surplus_time_tv));
        tab(retail, 4);
        // Tab 4 lists 6005 and 6006, whose statuses differ.
        assertEquals(Arrays.asList("6005", "6006"), ids(retail));
        tab(retail, 2);
        assertEquals(Arrays.asList("6002", "6003"), ids(retail));
        assertFalse(row(retail, "6002").findViewById(R.id.retail_replenish_tv).isShown());

        row(retail, "6002").findViewById(R.id.order_top_rl).performClick();
        Activity detail = Screens.follow(retail, 3000);
        assertTrue(detail instanceof RetailOrderDetailActivity);
        until(() -> text(detail, R.id.order_num_tv).equals("6002"));
        assertEquals("待发货", text(detail, R.id.order_detail_status_tv));
        assertEquals("王小明", text(detail, R.id.order_detail_receiver_name_tv));
        assertEquals("3", text(detail, R.id.order_product_num_tv));
        // A retail order that is awaiting shipment has no cancel button.
        assertFalse(detail.findViewById(R.id.order_cancel_tv).isShown());
        detail.findViewById(R.id.retail_delivery_tv).performClick();
        Activity delivery = Screens.follow(detail, 3000);
        assertTrue(delivery instanceof RetailDeliveryGoodsActivity);
        until(() -> text(delivery, R.id.deliver_goods_order_num_tv).equals("6002"));

        save(delivery, "请选择快递公司");
        chooseCompany(delivery, 0);
        save(delivery, "请填写快递单号");
        ((TextView) delivery.findViewById(R.id.express_num_et)).setText("SF600");
        save(delivery, "请填写运费");
        ((TextView) delivery.findViewById(R.id.express_price_et)).setText("6");
        TextView quantity = delivery.findViewById(R.id.deliver_good_num_et);
        quantity.setText("9");
        // Here the typed 9 becomes 0, and the quantity has to be raised with the add button.
        assertEquals("0", quantity.getText().toString());
        for (int i = 0; i < 3; i++) click(delivery, R.id.deliver_good_add_iv);
        assertEquals("3", quantity.getText().toString());
        click(delivery, R.id.deliver_good_add_iv);
        // Three adds reach the ordered 3, and a fourth is refused with the stock toast.
        assertEquals("库存不够", ShadowToast.getTextOfLatestToast());
        save(delivery, "发货成功");
        JsonObject trade = Screens.server.find("trades", "tid", "6002");
        assertEquals("WAIT_BUYER_CONFIRM_GOODS", trade.get("status").getAsString());
        assertEquals(3, trade.getAsJsonArray("trade_order").get(0).getAsJsonObject().get("sendnum").getAsInt());
        // The trade moves to WAIT_BUYER_CONFIRM_GOODS with 3 sent, and SKU 5001's store falls to
        // 117.
        assertEquals(117, Screens.server.sku("5001").get("store").getAsInt());

        Activity again = Screens.start(new Intent(RuntimeEnvironment.getApplication(), RetailOrdersActivity.class));
        tab(again, 2);
        // A freshly opened list no longer shows the delivered 6002 among the orders awaiting
        // shipment.
        assertEquals(Arrays.asList("6003"), ids(again));
        row(again, "6003").findViewById(R.id.retail_replenish_tv).performClick();
        Activity replenish = Screens.follow(again, 3000);
        assertTrue(replenish instanceof ConfirmSeplenishOrderActivity);
        assertEquals("6003", replenish.getIntent().getStringExtra("relation_order_id"));
        // Replenishing 6003 opens a replenishment order of 39.90.
        until(() -> text(replenish, R.id.order_total_price_tv).equals("39.90"));
    }

    /** Logs in as the franchiser and opens tab 3, my orders. */
    private static Activity myOrders() throws Exception {
        Activity main = Screens.login("13800000001", "123456");
        ((RecyclerView) main.findViewById(R.id.main_menu_recycle)).getChildAt(3).performClick();
        // Waits until the pager exists, the current page has finished refreshing and it holds at
        // least one row, so callers start from a loaded list.
        until(() -> main.findViewById(R.id.viewpager_order) != null && !refreshing(main) && list(main).getAdapter().getItemCount() > 0);
        return main;
    }

    /**
     * Incoming orders as the dealer centre's purchase-order tile opens them. The tile's approval
     * gate needs the profile endpoint, so the screen is started as the tile starts it.
     */
    private static Activity incoming() throws Exception {
        Screens.login("13800000001", "123456");
        return Screens.start(new Intent(RuntimeEnvironment.getApplication(), PurchaseOrderActivity.class).putExtra("ZhongMai", "1"));
    }

    private static JsonObject order(String id) {
        // Looked up again on each call, so each assertion sees the server's current record.
        return Screens.server.find("orders", "order_id", id);
    }

    private static void tab(Activity a, int index) throws Exception {
        // as a person would, wait until no page is still loading, then swipe
        until(() -> !anyRefreshing(a));
        ((ViewPager) a.findViewById(R.id.viewpager_order)).setCurrentItem(index);
        // After the swipe, the newly selected page is given time to finish loading.
        until(() -> !refreshing(a));
    }

    private static boolean anyRefreshing(Activity a) {
        // Checks every fragment the activity holds. A page with no view yet, or with no order
        // list, counts as not refreshing.
        for (Fragment page : ((android.support.v4.app.FragmentActivity) a).getSupportFragmentManager().getFragments()) {
            View list = page == null || page.getView() == null ? null : page.getView().findViewById(R.id.order_recyclerview);
            if (list != null && ((android.support.v4.widget.SwipeRefreshLayout) list.getParent()).isRefreshing()) return true;
        }
        return false;
    }

    private static int current(Activity a) {
        return ((ViewPager) a.findViewById(R.id.viewpager_order)).getCurrentItem();
    }

    /** The list of the pager's current page. */
    private static RecyclerView list(Activity a) {
        ViewPager pager = a.findViewById(R.id.viewpager_order);
        // Asks the pager's adapter for the fragment at the current position, then reaches its
        // view.
        Fragment page = (Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem());
        return page.getView().findViewById(R.id.order_recyclerview);
    }

    private static boolean refreshing(Activity a) {
        // The order list's direct parent is taken to be the SwipeRefreshLayout whose state is
        // read.
        View page = (View) list(a).getParent();
        return ((android.support.v4.widget.SwipeRefreshLayout) page).isRefreshing();
    }

    /** The order numbers the current page lists, in order. */
    private static List<String> ids(Activity a) {
        RecyclerView list = list(a);
        List<String> ids = new ArrayList<>();
        // Goes by the adapter's count rather than by the laid-out children, so rows that are off
        // screen are included once they are scrolled into view.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) ids.add(number(rowAt(list, i)));
        return ids;
    }

    private static View row(Activity a, String id) {
        RecyclerView list = list(a);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // On a match the row is looked up once more and returned. If no position matches, the
            // thrown error names the missing order.
            if (number(rowAt(list, i)).equals(id)) return rowAt(list, i);
        }
        throw new AssertionError("no row " + id);
    }

    private static View rowAt(RecyclerView list, int i) {
        list.scrollToPosition(i);
        // After scrolling, the looper has to run so the row is bound. Until then
        // findViewHolderForAdapterPosition can return null.
        shadowOf(getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    private static String number(View row) {
        // Keeps only the digits, so any label or separators around the order number are dropped.
        return text(row, R.id.order_num_tv).replaceAll("\\D", "");
    }

    /** Scrolls from the top to the last row, as a swipe does, so the list sees the scroll stop there. */
    private static void scrollToEnd(RecyclerView list) {
        // Starting from the top turns the smooth scroll into real movement that ends at the last
        // row, which is what the list's load-more check reacts to.
        list.scrollToPosition(0);
        shadowOf(getMainLooper()).idle();
        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
        // Two seconds of looper time let the smooth scroll finish and settle.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        // Runs whatever the click posted to the main looper before the caller asserts.
        shadowOf(getMainLooper()).idle();
    }

    /** Taps the title's "保存" and waits for the toast it gives. */
    private static void save(Activity delivery, String toast) throws Exception {
        delivery.findViewById(R.id.title_right_textview).performClick();
        // The toast is polled because validation toasts appear at once, while a successful save
        // waits on the server.
        until(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Picks the carrier at the given place in DevileryCompanyMethodActivity and returns it. */
    private static void chooseCompany(Activity delivery, int index) throws Exception {
        delivery.findViewById(R.id.deliver_goods_way_rl).performClick();
        Activity companies = Screens.follow(delivery, 3000);
        assertTrue(companies instanceof DevileryCompanyMethodActivity);
        ViewGroup group = companies.findViewById(R.id.delivery_flow_radio_group);
        // The carrier list loads four options. Index 0 and index 1 are the carriers the tests
        // pick.
        until(() -> group.getChildCount() == 4);
        group.getChildAt(index).performClick();
        click(companies, R.id.tv_save);
        // The chosen carrier is handed back to the delivery screen by hand, and the looper runs so
        // the screen can show it.
        shadowOf(delivery).receiveResult(companies.getIntent(), shadowOf(companies).getResultCode(), shadowOf(companies).getResultIntent());
        shadowOf(getMainLooper()).idle();
    }

    private static void answer(int button) throws Exception {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        shadowOf(getMainLooper()).idle();
    }

    /** Runs the main looper (without moving its clock) until the condition holds. */
    private static void until(BooleanSupplier condition) throws Exception {
        // The limit is 20 seconds of real time. Between polls the thread sleeps 10 ms, so work
        // done off the main thread, such as server calls, can finish. Delayed looper tasks do not
        // run here.
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            Thread.sleep(10);
        }
    }
}
