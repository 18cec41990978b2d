/*
 * Drives the app's cart, order form, address, invoice and payment screens under Robolectric
 * against the server held in Screens.server, whose JSON lists the tests both seed and inspect
 * directly. Each test starts the server, puts cart lines straight into its carts list and logs in
 * through Screens. It then taps views and waits on the main looper until the expected screen, text
 * or toast appears, and reads the server's lists to check what the app sent. New screens are found
 * with Screens.follow, and results from option screens are delivered by hand with receiveResult
 * followed by a manual resume.
 */
package com.pelsano.yidingxiao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import androidx.test.platform.app.InstrumentationRegistry;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.pelsano.yidingxiao.main.MainActivity;
import com.pelsano.yidingxiao.module.order.activity.ConfirmOrderActivity;
import com.pelsano.yidingxiao.module.order.activity.EditorAddressActivity;
import com.pelsano.yidingxiao.module.order.activity.InvoiceEditorActivity;
import com.pelsano.yidingxiao.module.order.activity.MyShippingAddressActivity;
import com.pelsano.yidingxiao.module.order.activity.OrderPayDetailActivity;
import com.pelsano.yidingxiao.module.order.activity.PaymentMethodSelectedActivity;
import com.pelsano.yidingxiao.module.order.activity.SubmitSuccessActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import cn.jalvador.pay.AliPayAnswer;

/** Cart, check-out, addresses, VAT invoice, paying online and offline. */
@RunWith(RobolectricTestRunner.class)
public class CheckoutTest {

    @Before
    public void startServer() throws Exception {
        // The server is started here and stopped in stopServer, once for each test.
        Screens.startServer();
    }

    @After
    public void stopServer() {
        Screens.server.stop();
        // Puts the Alipay answer back to 4000, so a test that sets 9000 for a successful payment
        // does not leave it for later tests; with 4000 the pay screen shows the failure toast.
        AliPayAnswer.set("4000");
    }

    @Test
    public void cartChangesAQuantityDeletesALineAndGoesToPay() throws Exception {
        // Cart lines go into the server before the cart opens, because openCart waits for as many
        // rows as the server holds lines.
        putInCart("5001", 2);
        putInCart("5003", 1);
        Activity cart = openCart();
        assertTrue(Screens.texts(cart).contains("农夫山泉 550ml"));
        // The later totals show 5001 at ¥4.20, so 2 × 4.20 = 8.40 and the 5003 line is the
        // remaining ¥40.00, giving ¥48.40.
        assertEquals("¥48.40", text(cart, R.id.shopping_cart_total_price_tv));

        // Row 0 is the 5001 line; its add button opens a quantity dialog rather than changing the
        // line at once, and the plus in the dialog raises 2 to 3.
        tap(row(cart, R.id.shopping_car_recyclerview, 0).findViewById(R.id.shopping_cart_good_add_iv));
        Dialog dialog = ShadowDialog.getLatestDialog();
        tap(dialog.findViewById(R.id.iv_plus));
        tap(dialog.findViewById(R.id.tv_confirm));
        // The new total appears only after the server answers: 3 × 4.20 = 12.60 plus 40.00 gives
        // ¥52.60.
        until(() -> text(cart, R.id.shopping_cart_total_price_tv).equals("¥52.60"));
        assertEquals(3, line("5001").get("quantity").getAsInt());

        // An emptied quantity field is refused with a toast, and cancelling leaves the server line
        // at 3.
        tap(row(cart, R.id.shopping_car_recyclerview, 0).findViewById(R.id.shopping_cart_good_minus_iv));
        dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_num)).setText("");
        tap(dialog.findViewById(R.id.tv_confirm));
        assertTrue(ShadowToast.showedToast("参数错误"));
        tap(dialog.findViewById(R.id.tv_cancel));
        assertEquals(3, line("5001").get("quantity").getAsInt());

        // Deleting row 1, the 5003 line, leaves one row at 3 × 4.20 = ¥12.60 and removes the line
        // from the server.
        tap(row(cart, R.id.shopping_car_recyclerview, 1).findViewById(R.id.shopping_car_good_delete_tv));
        until(() -> text(cart, R.id.shopping_cart_total_price_tv).equals("¥12.60")
                && rows(cart, R.id.shopping_car_recyclerview).getChildCount() == 1);
        assertNull(line("5003"));
        // The remaining line shows an empty spec text.
        assertEquals("", ((TextView) row(cart, R.id.shopping_car_recyclerview, 0).findViewById(R.id.tv_spec)).getText().toString());

        tap(cart.findViewById(R.id.go_to_pay_tv));
        assertTrue(next(cart) instanceof ConfirmOrderActivity);
    }

    @Test
    public void anEmptyCartSaysSoAndTheOrderFormClosesAtOnce() throws Exception {
        Activity cart = openCart();
        // An empty cart is reported by a toast.
        until(() -> ShadowToast.showedToast(cart.getString(R.string.cart_empty)));

        tap(cart.findViewById(R.id.go_to_pay_tv));
        // The order form still opens from an empty cart, then finishes itself.
        Activity confirm = next(cart);
        until(confirm::isFinishing);
    }

    @Test
    public void checkoutAsksForEachMissingChoiceThenPlacesTheOrderFromTheCart() throws Exception {
        putInCart("5001", 2);
        putInCart("5002", 3);
        // Taking the default flag off address 300 makes the form open with no address, so the
        // no-address block shows.
        address(300).addProperty("is_default", 0);
        Activity confirm = openConfirm();
        assertEquals(View.VISIBLE, confirm.findViewById(R.id.confirm_order_address_inexist_rl).getVisibility());

        // Each submit below is refused with the toast for the first missing choice, in the order
        // address, date, pay method, delivery method, and submitExpecting checks that no order
        // reached the server.
        submitExpecting(confirm, R.string.address_choose);
        tap(confirm.findViewById(R.id.confirm_order_address_rl));
        Activity addresses = next(confirm);
        until(() -> rows(addresses, R.id.my_address_recyclerview).getChildCount() == 2);
        // Row 1 of the two seeded addresses is picked; back() hands the list's result to the form.
        tap(row(addresses, R.id.my_address_recyclerview, 1).findViewById(R.id.address_ll));
        back(confirm, addresses);
        assertEquals("李仓管", text(confirm, R.id.confirm_order_address_name_tv));

        submitExpecting(confirm, R.string.date_choose);
        pickDate(confirm, R.id.take_delivery_date_rl);
        submitExpecting(confirm, R.string.pay_method_choose);
        // Option 1 on the pay method screen is offline payment.
        pick(confirm, R.id.payment_method_rl, 1);
        assertEquals("线下支付", text(confirm, R.id.payment_method_tv));
        submitExpecting(confirm, R.string.delivery_method_hint);
        pick(confirm, R.id.delivery_date_rl, 1);
        ((EditText) confirm.findViewById(R.id.note_information_et)).setText("工作日送货");
        tap(confirm.findViewById(R.id.create_order_tv));

        Activity done = next(confirm);
        assertTrue(done instanceof SubmitSuccessActivity);
        JsonObject order = order();
        // The success screen's order number text ends with the id of the last order on the server.
        assertTrue(text(done, R.id.order_product_num_tv).endsWith(order.get("order_id").getAsString()));
        // Expected: uid 1, status 1, pay_status 0, offline payment, total 2 × 4.20 + 3 × 2.00 =
        // 14.40, 5 items (2 + 3), the receiver of the picked address, the typed note, then the
        // shipping type and order type.
        assertEquals("1 1 0 offline 14.40 5 李仓管 工作日送货 ziti 0",
                join(order, "uid", "status", "pay_status", "pay_type", "purchase_total_fee", "item_count", "receiver_name", "buyer_message",
                        "shipping_type", "order_type"));
        // The seeded invoice goes into the order although the form never touched it.
        assertEquals("华东商贸有限公司", order.getAsJsonObject("invoice").get("invoice_name").getAsString());
        // consign_time is in seconds, and the chosen date must be no more than one day before now.
        assertTrue("delivery from today on", order.get("consign_time").getAsLong() > System.currentTimeMillis() / 1000 - 86400);
        // Placing the order empties the server cart.
        assertEquals(0, Screens.server.list("carts").size());
        assertEquals(120, Screens.server.sku("5001").get("store").getAsInt()); // it leaves on delivery
    }

    @Test
    public void anOrderTheServerRefusesKeepsTheFormAndTheCart() throws Exception {
        // Six of 5003 is refused by the server with the stock toast.
        putInCart("5003", 6);
        Activity confirm = openConfirm();
        fillOrderForm(confirm, 0, 0);
        // The order count is taken before submitting, so the check below shows that no order was
        // added; the form stays open and the cart line keeps its 6.
        int orders = Screens.server.list("orders").size();
        tap(confirm.findViewById(R.id.create_order_tv));

        until(() -> ShadowToast.showedToast("农夫山泉 整箱 库存不足"));
        assertFalse(confirm.isFinishing());
        assertEquals(orders, Screens.server.list("orders").size());
        assertEquals(6, line("5003").get("quantity").getAsInt());
    }

    @Test
    public void addressesAreAddedWithTheRegionPickerEditedAndDeleted() throws Exception {
        // A cart line is needed so that the form, and through it the address list, can open.
        putInCart("5001", 1);
        Activity confirm = openConfirm();
        tap(confirm.findViewById(R.id.confirm_order_address_rl));
        Activity list = next(confirm);
        assertTrue(list instanceof MyShippingAddressActivity);
        // Two addresses are seeded.
        until(() -> rows(list, R.id.my_address_recyclerview).getChildCount() == 2);

        tap(list.findViewById(R.id.add_address_rl));
        Activity editor = next(list);
        assertTrue(editor instanceof EditorAddressActivity);
        // Each save is refused with the toast for the first empty field, in the order name, phone,
        // region, detail; saveExpecting also checks that no address was added.
        saveExpecting(editor, R.string.receive_account_name_not_empty);
        ((EditText) editor.findViewById(R.id.receive_account_name_et)).setText("赵店长");
        saveExpecting(editor, R.string.receive_account_phone_not_empty);
        ((EditText) editor.findViewById(R.id.receive_account_phone_et)).setText("13700000009");
        saveExpecting(editor, R.string.receive_address_not_empty);
        // District index 2 under the picker's first province and city gives region 440106 in the
        // saved address.
        pickRegion(editor, 2);
        assertEquals("广东省广州市天河区", text(editor, R.id.receive_address_tv));
        saveExpecting(editor, R.string.address_detail_not_empty);
        ((EditText) editor.findViewById(R.id.receive_address_detail_et)).setText("天河路1号");
        // Marking the new address as default clears the default flag on address 300, as checked
        // below.
        tap(editor.findViewById(R.id.default_iv));
        tap(editor.findViewById(R.id.save_address_tv));
        until(editor::isFinishing);
        JsonObject added = Screens.server.find("addresses", "name", "赵店长");
        assertEquals("13700000009 广东省 广州市 天河区 天河路1号 440106 1", join(added, "mobile", "state", "city", "town", "address", "region_id", "is_default"));
        assertEquals(0, address(300).get("is_default").getAsInt());

        // The list is resumed by hand so that it reloads, after which it shows three rows.
        resume(list);
        until(() -> rows(list, R.id.my_address_recyclerview).getChildCount() == 3);
        // Row 0 is address 300; changing only its detail keeps the other fields, as the joined
        // check shows.
        tap(row(list, R.id.my_address_recyclerview, 0).findViewById(R.id.editor_address_tv));
        Activity edit = next(list);
        assertEquals("王经理", text(edit, R.id.receive_account_name_et));
        ((EditText) edit.findViewById(R.id.receive_address_detail_et)).setText("文三路99号");
        tap(edit.findViewById(R.id.save_address_tv));
        until(edit::isFinishing);
        assertEquals("王经理 浙江省 杭州市 西湖区 文三路99号", join(address(300), "name", "state", "city", "town", "address"));

        resume(list);
        until(() -> rows(list, R.id.my_address_recyclerview).getChildCount() == 3);
        // Row 2 is the address added above.
        tap(row(list, R.id.my_address_recyclerview, 2).findViewById(R.id.delete_address_tv));
        until(() -> ShadowToast.showedToast(list.getString(R.string.delete_address_success)));
        assertNull(Screens.server.find("addresses", "name", "赵店长"));
        until(() -> rows(list, R.id.my_address_recyclerview).getChildCount() == 2);
    }

    @Test
    public void theVatInvoiceIsUpdatedRemovedAndCreatedFromTheOrderForm() throws Exception {
        putInCart("5001", 1);
        Activity confirm = openConfirm();
        // Once loaded, the form shows the company of the seeded invoice.
        until(() -> text(confirm, R.id.invoice_requirements_note_tv).equals("需要发票-华东商贸有限公司"));

        Activity editor = openInvoice(confirm);
        assertTrue(((CheckBox) editor.findViewById(R.id.need_invoice_cb)).isChecked());
        ((EditText) editor.findViewById(R.id.company_name_et)).setText("华东商贸集团");
        tap(editor.findViewById(R.id.submit_tv));
        // The invoice editor closes itself after a successful save; returnTo then resumes the form
        // so it reloads the note.
        returnTo(confirm, editor);
        until(() -> text(confirm, R.id.invoice_requirements_note_tv).equals("需要发票-华东商贸集团"));

        editor = openInvoice(confirm);
        // Choosing no invoice removes the invoice record from the server.
        tap(editor.findViewById(R.id.dont_need_invoice_ll));
        tap(editor.findViewById(R.id.submit_tv));
        returnTo(confirm, editor);
        until(() -> text(confirm, R.id.invoice_requirements_note_tv).equals(confirm.getString(R.string.dont_need_invoice)));
        assertEquals(0, Screens.server.list("invoices").size());

        editor = openInvoice(confirm);
        tap(editor.findViewById(R.id.need_invoice_ll));
        // Five of the six company fields get "X" plus the field's id; the phone is left empty, so
        // the save is refused with the fill-all toast and no invoice is created.
        int[] fields = {R.id.company_name_et, R.id.taxpayer_num_et, R.id.kai_hu_bank_name_et, R.id.kai_hu_bank_account_et, R.id.company_address_et};
        for (int field : fields) ((EditText) editor.findViewById(field)).setText("X" + field);
        tap(editor.findViewById(R.id.submit_tv));
        assertTrue(ShadowToast.showedToast(editor.getString(R.string.company_info_all)));
        follow(editor, 300);
        assertEquals(0, Screens.server.list("invoices").size());
        ((EditText) editor.findViewById(R.id.company_phone_et)).setText("020-80000000");
        tap(editor.findViewById(R.id.submit_tv));
        returnTo(confirm, editor);
        // With the phone filled the invoice is created, and the note shows the company name typed
        // above.
        until(() -> text(confirm, R.id.invoice_requirements_note_tv).equals("需要发票-X" + R.id.company_name_et));
        assertEquals("020-80000000", Screens.server.list("invoices").get(0).getAsJsonObject().get("taxpayer_call").getAsString());
    }

    @Test
    public void payingOnlineLeavesTheOrderUnpaidUnlessAlipaySaysPaid() throws Exception {
        putInCart("5001", 2);
        // Pay method 0 is online payment; two of 5001 make ¥8.40.
        Activity done = placeOrder(0);
        tap(done.findViewById(R.id.order_pay));
        Activity pay = next(done);
        assertTrue(pay instanceof PaymentMethodSelectedActivity);
        assertEquals("8.40", text(pay, R.id.tv_amount));
        until(() -> Screens.texts(pay).contains("支付宝"));

        // With the answer left at 4000 the payment fails: a toast appears, the pay screen stays,
        // and the order keeps status 1 and pay_status 0.
        tap(pay.findViewById(R.id.tv_go_pay));
        until(() -> ShadowToast.showedToast("订单支付失败"));
        assertEquals(pay, follow(pay, 500));
        assertEquals("1 0", join(order(), "status", "pay_status"));

        // With 9000 the payment succeeds and the main screen opens on page 3 with ZhongMai 2.
        AliPayAnswer.set("9000");
        tap(pay.findViewById(R.id.tv_go_pay));
        Activity main = next(pay);
        assertTrue(main instanceof MainActivity);
        assertEquals(3, main.getIntent().getIntExtra("current_page", 0));
        assertEquals(2, main.getIntent().getIntExtra("ZhongMai", 0));
        assertTrue(ShadowToast.showedToast("订单支付成功"));
    }

    @Test
    public void payingOfflineDeclaresTheTransferToTheSellersAccount() throws Exception {
        putInCart("5001", 2);
        // Pay method 1 is offline payment, whose pay button opens the transfer form showing the
        // seller's bank account.
        Activity done = placeOrder(1);
        tap(done.findViewById(R.id.order_pay));
        Activity pay = next(done);
        assertTrue(pay instanceof OrderPayDetailActivity);
        until(() -> text(pay, R.id.order_total_price_tv).equals("¥8.40"));
        assertTrue(Screens.texts(pay).containsAll(Arrays.asList("招商银行上海分行", "平台供应链有限公司", "6214000000000100")));

        // Submitting without an amount, and then without a time, is refused with a toast each
        // time, and pay_status stays "0".
        tap(pay.findViewById(R.id.submit_tv));
        assertTrue(ShadowToast.showedToast(pay.getString(R.string.pay_money_write)));
        ((EditText) pay.findViewById(R.id.pay_money_et)).setText("999");
        // Typing another amount is undone: the field keeps the order total 8.40.
        assertEquals("8.40", text(pay, R.id.pay_money_et));
        tap(pay.findViewById(R.id.submit_tv));
        assertTrue(ShadowToast.showedToast(pay.getString(R.string.pay_time_choose)));
        follow(pay, 300);
        assertEquals("0", order().get("pay_status").getAsString());

        // Once a date is chosen the transfer is recorded: pay_status "1", a payment of 8.40, and
        // the main screen on page 3 with ZhongMai 1.
        pickDate(pay, R.id.pay_date_rl);
        tap(pay.findViewById(R.id.submit_tv));
        Activity main = next(pay);
        assertTrue(main instanceof MainActivity);
        assertEquals(3, main.getIntent().getIntExtra("current_page", 0));
        assertEquals(1, main.getIntent().getIntExtra("ZhongMai", 0));
        assertEquals("1", order().get("pay_status").getAsString());
        JsonObject payment = order().getAsJsonObject("payment").getAsJsonArray("payment_list").get(0).getAsJsonObject();
        assertEquals("8.40", payment.get("money").getAsString());
    }

    // --- steps a person takes ---

    /** Logs in as the approved franchiser, opens the goods tab and taps the cart in its title bar. */
    private static Activity openCart() throws InterruptedException {
        Activity main = Screens.login("13800000001", "123456");
        assertTrue(Screens.describe(main), main instanceof MainActivity);
        tap(rows(main, R.id.main_menu_recycle).getChildAt(2));
        tap(main.findViewById(R.id.shopping_cart_rl));
        Activity cart = next(main);
        // The expected row count is read from the server, so lines must be put in before this
        // call; the ¥ prefix shows the total has been filled in.
        int lines = Screens.server.list("carts").size();
        until(() -> text(cart, R.id.shopping_cart_total_price_tv).startsWith("¥")
                && rows(cart, R.id.shopping_car_recyclerview).getChildCount() == lines);
        return cart;
    }

    /** "Go to pay" from the cart: the order form once its address and total are loaded. */
    private static Activity openConfirm() throws InterruptedException {
        Activity cart = openCart();
        tap(cart.findViewById(R.id.go_to_pay_tv));
        Activity confirm = next(cart);
        // Either branch of the address check counts as loaded: a filled address, or the visible
        // no-address block when there is none, as in the checkout test where address 300 loses its
        // default.
        until(() -> !text(confirm, R.id.order_total_price_tv).startsWith("¥")
                && (!text(confirm, R.id.confirm_order_address_detail_tv).equals(confirm.getString(R.string.receiver_address))
                || confirm.findViewById(R.id.confirm_order_address_inexist_rl).getVisibility() == View.VISIBLE));
        idle();
        return confirm;
    }

    /**
     * Opens the form, fills it with the given pay method and delivery option 0, submits and
     * returns the success screen; the cart must already hold lines.
     */
    private static Activity placeOrder(int payMethod) throws InterruptedException {
        Activity confirm = openConfirm();
        fillOrderForm(confirm, payMethod, 0);
        tap(confirm.findViewById(R.id.create_order_tv));
        Activity done = next(confirm);
        assertTrue(done instanceof SubmitSuccessActivity);
        return done;
    }

    /** Picks a date, the pay method (0 online, 1 offline) and the delivery method; the replenishment form has the same rows. */
    static void fillOrderForm(Activity confirm, int payMethod, int deliveryMethod) throws InterruptedException {
        pickDate(confirm, R.id.take_delivery_date_rl);
        pick(confirm, R.id.payment_method_rl, payMethod);
        pick(confirm, R.id.delivery_date_rl, deliveryMethod);
    }

    private static void submitExpecting(Activity confirm, int toast) throws InterruptedException {
        // Counting orders before and after, with up to 200 ms let pass in between, shows that the
        // refused submit sent nothing to the server.
        int orders = Screens.server.list("orders").size();
        tap(confirm.findViewById(R.id.create_order_tv));
        assertTrue(ShadowToast.showedToast(confirm.getString(toast)));
        follow(confirm, 200);
        assertEquals(orders, Screens.server.list("orders").size());
    }

    private static void saveExpecting(Activity editor, int toast) throws InterruptedException {
        // The same check as submitExpecting, applied to addresses and the save button.
        int addresses = Screens.server.list("addresses").size();
        tap(editor.findViewById(R.id.save_address_tv));
        assertTrue(ShadowToast.showedToast(editor.getString(toast)));
        follow(editor, 200);
        assertEquals(addresses, Screens.server.list("addresses").size());
    }

    /** Opens the date picker on the row and confirms the date it offers. */
    private static void pickDate(Activity screen, int row) {
        tap(screen.findViewById(row));
        // The date dialog is the latest dialog, and its confirm button is found by the text 确定.
        assertTrue(clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        idle();
    }

    /** Opens the option screen of the row, checks option `index`, saves and hands the choice back. */
    private static void pick(Activity caller, int row, int index) throws InterruptedException {
        tap(caller.findViewById(row));
        // Each option screen picked here is found by the same radio group id.
        Activity picker = next(caller);
        RadioGroup options = picker.findViewById(R.id.delivery_flow_radio_group);
        ((RadioButton) options.getChildAt(index)).performClick();
        tap(picker.findViewById(R.id.tv_save));
        back(caller, picker);
    }

    /** Waits for the region data, opens the picker and confirms its first province and city with the given district. */
    private static void pickRegion(Activity editor, int district) throws InterruptedException {
        // The row is tapped again and again until a dialog other than the earlier one appears,
        // which happens once the region data is there; the dialogs are compared by identity.
        Dialog before = ShadowDialog.getLatestDialog();
        until(() -> {
            tap(editor.findViewById(R.id.receive_address_rl));
            return ShadowDialog.getLatestDialog() != before;
        });
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        List<NumberPicker> wheels = new ArrayList<>();
        collect(dialog, NumberPicker.class, wheels);
        // collect gathers the wheels in layout order, so index 2 is the third wheel, the district,
        // while province and city keep their first values.
        wheels.get(2).setValue(district);
        assertTrue(clickText(dialog, "确定"));
        idle();
    }

    private static Activity openInvoice(Activity confirm) throws InterruptedException {
        tap(confirm.findViewById(R.id.invoice_requirements_rl));
        Activity editor = next(confirm);
        assertTrue(editor instanceof InvoiceEditorActivity);
        return editor;
    }

    /** The picker screen has set its result and closed: the caller gets the result and resumes. */
    private static void back(Activity caller, Activity picker) throws InterruptedException {
        assertTrue(picker.isFinishing());
        // receiveResult passes the picker's result code and data to the caller's onActivityResult,
        // matched by the intent that started the picker.
        shadowOf(caller).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        resume(caller);
    }

    /** Waits until the screen closes itself, then the one under it resumes. */
    private static void returnTo(Activity caller, Activity screen) throws InterruptedException {
        until(screen::isFinishing);
        resume(caller);
    }

    private static void resume(Activity screen) {
        // callActivityOnResume runs the screen's onResume by hand, as returning to it would; idle
        // then runs the work it posted.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(screen);
        idle();
    }

    // --- waiting and looking ---

    private static Activity next(Activity current) throws InterruptedException {
        // 5000 ms matches the limit until uses; the assertion fails when no other screen opened in
        // that time.
        Activity next = Screens.follow(current, 5000);
        assertTrue("no screen opened from " + Screens.describe(current), next != current);
        return next;
    }

    /**
     * Used after a refused action to let up to millis pass; it returns the current screen when
     * nothing opened, as the failed-payment check shows.
     */
    private static Activity follow(Activity current, long millis) throws InterruptedException {
        return Screens.follow(current, millis);
    }

    private static void until(BooleanSupplier done) throws InterruptedException {
        // Polls for at most 5 seconds of wall time; each turn advances the main looper's clock by
        // 50 ms and sleeps 10 ms so that work off the main thread can finish, and a timeout fails
        // with the latest toast text.
        long deadline = System.currentTimeMillis() + 5000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out; last toast: " + ShadowToast.getTextOfLatestToast(), System.currentTimeMillis() < deadline);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
    }

    /** Taps the view and lets the main thread run (bound clicks ignore a second tap until then). */
    private static void tap(View view) {
        // performClick returns false when the view has no click listener, so tapping a wrong view
        // fails here instead of being ignored.
        assertTrue(view.performClick());
        idle();
    }

    private static void idle() {
        // Runs the tasks already due on the paused main looper without moving its clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity screen, int id) {
        // A view that is missing, or is not a TextView, makes this throw instead of returning a
        // text.
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static RecyclerView rows(Activity screen, int id) {
        return screen.findViewById(id);
    }

    private static View row(Activity screen, int list, int index) {
        // The index counts laid-out children, not adapter positions, so it reaches only rows that
        // are currently laid out.
        return rows(screen, list).getChildAt(index);
    }

    private static boolean clickText(View root, String text) {
        // Clicks the first TextView, in depth-first order, whose text equals the given text and
        // returns that click's result, or returns false when none matches.
        List<TextView> views = new ArrayList<>();
        collect(root, TextView.class, views);
        for (TextView view : views) {
            if (view.getText().toString().equals(text)) return view.performClick();
        }
        return false;
    }

    private static <T extends View> void collect(View view, Class<T> type, List<T> into) {
        // Depth-first pre-order: a matching view is added before its children, so the list follows
        // layout order.
        if (type.isInstance(view)) into.add(type.cast(view));
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), type, into);
        }
    }

    // --- server state ---

    private static void putInCart(String sku, int quantity) {
        JsonObject line = new JsonObject();
        // The line is written straight into the server's carts list for uid 1, without going
        // through the app, so the app sees it only when a screen loads the cart afterwards.
        line.addProperty("cart_id", String.valueOf(Screens.server.nextId("cart", 9000)));
        line.addProperty("uid", "1");
        line.addProperty("sku_id", sku);
        line.addProperty("quantity", quantity);
        line.addProperty("created", "1700000000");
        Screens.server.list("carts").add(line);
    }

    private static JsonObject line(String sku) {
        // Returns null when no line has that sku, as after the delete in the cart test.
        return Screens.server.find("carts", "sku_id", sku);
    }

    private static JsonObject address(int id) {
        return Screens.server.find("addresses", "addr_id", String.valueOf(id));
    }

    /** The order placed last (the seed holds other orders before it). */
    private static JsonObject order() {
        // Takes the last entry of orders, so it is the order just placed only if the test placed
        // one.
        return Screens.server.list("orders").get(Screens.server.list("orders").size() - 1).getAsJsonObject();
    }

    private static String join(JsonObject object, String... keys) {
        StringBuilder text = new StringBuilder();
        for (String key : keys) {
            JsonElement value = object.get(key);
            // Values are joined with single spaces; for a missing key get returns null, and
            // getAsString then throws NullPointerException.
            text.append(text.length() == 0 ? "" : " ").append(value.getAsString());
        }
        return text.toString();
    }
}
