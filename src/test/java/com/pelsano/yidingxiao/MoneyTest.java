/*
 * Robolectric tests of the money screens: binding and deleting bank cards, the earnings overview
 * with its records, withdrawing with the pay password, moving earnings into the prepaid deposit,
 * and paging through deposit records. Before each test a server is started and the first user logs
 * in. Screens are then started directly by intent or followed from a tap. A finished screen's
 * result reaches its caller here only through returnResult, which the tests use whenever a card or
 * bank is picked. After each action the tests check toasts, screen texts and the server's stored
 * lists, such as cards, withdrawals and the shop account balance.
 */
package com.pelsano.yidingxiao;

import static com.pelsano.yidingxiao.Screens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.pelsano.yidingxiao.common.ui.dialog.PayDialog;
import com.pelsano.yidingxiao.module.bankcard.activity.BankCardActivity;
import com.pelsano.yidingxiao.module.bankcard.activity.BankListActivity;
import com.pelsano.yidingxiao.module.bankcard.activity.BindingBankCardActivity;
import com.pelsano.yidingxiao.module.myearn.activity.MyEarnDetailActivity;
import com.pelsano.yidingxiao.module.myearn.activity.MyEarningsActivity;
import com.pelsano.yidingxiao.module.myearn.activity.TiXianActivity;
import com.pelsano.yidingxiao.module.myearn.activity.TiXianDetailActivity;
import com.pelsano.yidingxiao.module.myearn.activity.ZhuanYuCunKuanActivity;
import com.pelsano.yidingxiao.module.personal.activity.MyYuCunKuanActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Bank cards, earnings, withdrawal, pre-paid deposit. */
@RunWith(RobolectricTestRunner.class)
public class MoneyTest {

    /**
     * Every test starts its own server and logs in as the first user, then opens screens directly
     * by intent.
     */
    @Before
    public void setUp() throws Exception {
        Screens.startServer();
        Screens.login("13800000001", "123456");
    }

    @After
    public void tearDown() {
        Screens.server.stop();
    }

    @Test
    public void bankCardsAreListedBoundAndDeleted() throws Exception {
        Activity cards = open(BankCardActivity.class);
        // The user starts with one card.
        until(() -> rows(cards, R.id.bank_card_recyclerview) == 1);
        assertTrue(Screens.texts(cards).contains("中国工商银行"));

        // The binding screen checks its fields in a fixed order: bank chosen, number and holder
        // filled, picture code right, then SMS code present. Each prompt is passed by filling the
        // field it asks for.
        Activity bind = Screens.follow(click(cards, R.id.add_bank_card_tv), 3000);
        assertTrue(bind instanceof BindingBankCardActivity);
        click(bind, R.id.tv_ok);
        assertEquals("请选择银行卡", ShadowToast.getTextOfLatestToast());
        chooseBank(bind, 1);
        assertEquals("中国建设银行", text(bind, R.id.tv_bank_name));
        click(bind, R.id.tv_ok);
        assertEquals("请填写完整信息", ShadowToast.getTextOfLatestToast());
        type(bind, R.id.et_bank_num, "6217001234567890123");
        type(bind, R.id.et_bank_person, "李明");
        click(bind, R.id.tv_ok);
        assertEquals("请输入正确的图片验证码", ShadowToast.getTextOfLatestToast());
        // The picture code, and later the SMS code once sent, are read from the server's stored
        // data.
        type(bind, R.id.et_pic_code, captcha());
        click(bind, R.id.tv_ok);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        click(bind, R.id.tv_code);
        until(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));
        type(bind, R.id.et_bank_code, smsCode());
        click(bind, R.id.tv_ok);
        // Binding finishes the screen. The card list reloads on resume and then holds the new card
        // as well.
        until(bind::isFinishing);
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());

        InstrumentationRegistry.getInstrumentation().callActivityOnResume(cards);
        until(() -> rows(cards, R.id.bank_card_recyclerview) == 2);
        assertTrue(Screens.texts(cards).contains("中国建设银行"));

        // Deleting the first row, the original card, asks for confirmation. After the positive
        // button only the new card is left, both on screen and on the server.
        row(cards, R.id.bank_card_recyclerview, 0).findViewById(R.id.tv_edition).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        until(() -> rows(cards, R.id.bank_card_recyclerview) == 1);
        assertEquals("银行卡删除成功", ShadowToast.getTextOfLatestToast());
        assertFalse(Screens.texts(cards).contains("中国工商银行"));
        assertEquals(1, Screens.server.list("cash_accounts").size());
    }

    @Test
    public void bindingIsRefusedOnAWrongPictureOrSmsCode() throws Exception {
        Activity bind = open(BindingBankCardActivity.class);
        // A wrong picture code stops the SMS send, so no code is stored.
        type(bind, R.id.et_pic_code, "x");
        click(bind, R.id.tv_code);
        until(() -> "图片验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, Screens.server.list("codes").size());
        type(bind, R.id.et_pic_code, captcha());
        click(bind, R.id.tv_code);
        until(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));

        chooseBank(bind, 0);
        type(bind, R.id.et_bank_num, "6212261234567890");
        type(bind, R.id.et_bank_person, "李明");
        // Only the first digit changes, to 2 if it was 1 and to 1 otherwise, so the code always
        // differs: 123456 becomes 223456 and 456789 becomes 156789.
        type(bind, R.id.et_bank_code, (smsCode().charAt(0) == '1' ? "2" : "1") + smsCode().substring(1));
        click(bind, R.id.tv_ok);
        until(() -> "短信验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(bind.isFinishing());
        // The screen stays open and no card is added, so the user's first card is still the only
        // one.
        assertEquals(1, Screens.server.list("cash_accounts").size());
    }

    @Test
    public void earningsShowTheAccountItsRecordsAndWithdrawals() throws Exception {
        Activity earnings = earnings();
        assertEquals("1280.50", text(earnings, R.id.my_earnings_money_mv));
        assertEquals("0.00", text(earnings, R.id.waiting_settlement_tv));
        assertEquals("5230.50", text(earnings, R.id.earnings_money_tv));

        Activity detail = Screens.follow(click(earnings, R.id.earnings_detail_rl), 3000);
        assertTrue(detail instanceof MyEarnDetailActivity);
        // The details screen keeps one list per category tab, found through its category_id
        // argument. Both tabs load before their rows are checked.
        until(() -> rows(page(detail, "9", R.id.earnings_recyclerview)) == 2 && rows(page(detail, "10", R.id.earnings_recyclerview)) == 1);
        assertTrue(texts(page(detail, "10", R.id.earnings_recyclerview)).contains("45.00"));

        Activity withdrawals = Screens.follow(click(earnings, R.id.tixian_record_rl), 3000);
        assertTrue(withdrawals instanceof TiXianDetailActivity);
        until(() -> rows(page(withdrawals, "1", R.id.tixian_recyclerview)) == 1);
        assertTrue(texts(page(withdrawals, "1", R.id.tixian_recyclerview)).contains("已到账"));
        // Because rows() is -1 while the spinner turns, waiting for 0 passes only once the empty
        // tab has loaded.
        until(() -> rows(page(withdrawals, "0", R.id.tixian_recyclerview)) == 0);
    }

    @Test
    public void withdrawToABankCardWithThePayPassword() throws Exception {
        Activity earnings = earnings();
        Activity tixian = Screens.follow(click(earnings, R.id.title_right_tixian_tv), 3000);
        assertTrue(tixian instanceof TiXianActivity);
        assertEquals("1280.50", text(tixian, R.id.max_tixian_money_textview));
        // The available amount comes from the earnings screen, and confirm stays disabled until an
        // amount is typed.
        assertFalse(tixian.findViewById(R.id.confirm_tixian_textview).isEnabled());
        type(tixian, R.id.tixian_jin_e_edittext, "100");
        click(tixian, R.id.confirm_tixian_textview);
        assertEquals("请选择银行卡", ShadowToast.getTextOfLatestToast());

        Activity cards = Screens.follow(click(tixian, R.id.select_bank_card_button), 3000);
        assertTrue(cards instanceof BankCardActivity);
        until(() -> rows(cards, R.id.bank_card_recyclerview) == 1);
        // When opened for a pick, the card list hides its delete control. Tapping the card
        // finishes the list with that card as the result.
        assertEquals(View.GONE, row(cards, R.id.bank_card_recyclerview, 0).findViewById(R.id.tv_edition).getVisibility());
        row(cards, R.id.bank_card_recyclerview, 0).findViewById(R.id.bank_card_rl).performClick();
        returnResult(cards, tixian);
        // The card is shown by bank and the last four digits of its number, 3445.
        assertEquals("中国工商银行(3445)", text(tixian, R.id.bankinfo_textview));

        // Bad amounts are refused before any dialog: a lone point, and 1280.51, one cent over the
        // 1280.50 available. An amount of 0.00 opens no pay dialog.
        type(tixian, R.id.tixian_jin_e_edittext, ".");
        click(tixian, R.id.confirm_tixian_textview);
        assertEquals("请输入正确的金额", ShadowToast.getTextOfLatestToast());
        type(tixian, R.id.tixian_jin_e_edittext, "1280.51");
        click(tixian, R.id.confirm_tixian_textview);
        assertEquals("请输入正确的金额", ShadowToast.getTextOfLatestToast());
        type(tixian, R.id.tixian_jin_e_edittext, "0.00");
        click(tixian, R.id.confirm_tixian_textview);
        assertFalse(ShadowDialog.getLatestDialog() instanceof PayDialog);

        type(tixian, R.id.tixian_jin_e_edittext, "100");
        click(tixian, R.id.confirm_tixian_textview);
        until(() -> ShadowDialog.getLatestDialog() instanceof PayDialog && ShadowDialog.getLatestDialog().isShowing());
        Dialog pay = ShadowDialog.getLatestDialog();
        // A wrong PIN leaves the server as it was: one withdrawal, the one stored before, and the
        // balance unchanged.
        pin(pay, "111111");
        until(() -> "支付密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, Screens.server.list("withdraws").size());
        assertEquals("1280.50", shopAccount().get("balance").getAsString());
        // Clearing the box first makes the next six digits a fresh entry.
        pin(pay, "");
        pin(pay, "246810");
        until(() -> "提现申请已提交".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(pay.isShowing());
        // The right PIN takes 100 off, so 1280.50 - 100 = 1180.50, and the dialog closes.
        assertEquals("1180.50", shopAccount().get("balance").getAsString());

        // A new earnings screen shows the reduced balance and 100.00 waiting. Tab 0 of the
        // withdrawal list has the new request with its amount, status and card number.
        Activity again = earnings();
        assertEquals("1180.50", text(again, R.id.my_earnings_money_mv));
        assertEquals("100.00", text(again, R.id.waiting_settlement_tv));
        Activity withdrawals = Screens.follow(click(again, R.id.tixian_record_rl), 3000);
        until(() -> rows(page(withdrawals, "0", R.id.tixian_recyclerview)) == 1);
        assertTrue(texts(page(withdrawals, "0", R.id.tixian_recyclerview)).containsAll(Arrays.asList("100.00", "待审核", "6222020200112233445")));
    }

    @Test
    public void withoutAPayPasswordNoPinIsAsked() throws Exception {
        // With the only pay password removed, confirming asks the user to set one instead of
        // opening the PIN dialog.
        Screens.server.list("pay_passwords").remove(0);
        // The screen is started directly, with the available amount as the extra the earnings
        // screen would pass.
        Activity tixian = Screens.start(new Intent(RuntimeEnvironment.getApplication(), TiXianActivity.class).putExtra("ke_ti_xian_money", "1280.50"));
        Activity cards = Screens.follow(click(tixian, R.id.select_bank_card_button), 3000);
        until(() -> rows(cards, R.id.bank_card_recyclerview) == 1);
        row(cards, R.id.bank_card_recyclerview, 0).findViewById(R.id.bank_card_rl).performClick();
        returnResult(cards, tixian);
        type(tixian, R.id.tixian_jin_e_edittext, "10");
        click(tixian, R.id.confirm_tixian_textview);
        until(() -> "请先设置支付密码".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog() instanceof PayDialog);
    }

    @Test
    public void earningsMoveToThePrepaidDeposit() throws Exception {
        Activity earnings = earnings();
        Activity move = Screens.follow(click(earnings, R.id.zhuan_yucunkuan_tv), 3000);
        assertTrue(move instanceof ZhuanYuCunKuanActivity);
        assertEquals("1280.50", text(move, R.id.max_zhuan_money_tv));
        assertFalse(move.findViewById(R.id.submit_tv).isEnabled());
        // 2000 is more than the 1280.50 available, so the transfer is refused and the screen stays
        // open.
        type(move, R.id.zhuan_yu_cun_kuan_et, "2000");
        click(move, R.id.submit_tv);
        until(() -> "可转余额不足".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(move.isFinishing());
        // The field keeps two decimals by dropping the rest, so 50.129 becomes 50.12, not rounded
        // up. That leaves 1280.50 - 50.12 = 1230.38.
        type(move, R.id.zhuan_yu_cun_kuan_et, "50.129");
        assertEquals("50.12", text(move, R.id.zhuan_yu_cun_kuan_et));
        click(move, R.id.submit_tv);
        until(move::isFinishing);
        assertEquals("转入预存款成功", ShadowToast.getTextOfLatestToast());
        assertEquals("1230.38", shopAccount().get("balance").getAsString());

        Activity deposit = open(MyYuCunKuanActivity.class);
        until(() -> rows(deposit, R.id.yucunkuan_recyclerview) == 2);
        // The deposit grows by 50.12 to 350.12, and the new transfer is the first record row.
        assertEquals("350.12", text(deposit, R.id.my_yucunkuan_money_mv));
        assertTrue(texts(row(deposit, R.id.yucunkuan_recyclerview, 0)).containsAll(Arrays.asList("转入", "50.12")));
    }

    @Test
    public void depositRecordsLoadMorePageByPageWithoutRepeats() throws Exception {
        // Twelve copies of the first record, with ids 950 to 961 and their own times, give 13
        // records. The test expects 10 on the first page and exactly 13 after one more, so a page
        // loaded twice would push the count past 13.
        for (int i = 0; i < 12; i++) {
            JsonObject record = Screens.server.list("deposit_records").get(0).getAsJsonObject().deepCopy();
            record.addProperty("record_id", String.valueOf(950 + i));
            record.addProperty("created", String.valueOf(1696000000 + i));
            Screens.server.list("deposit_records").add(record);
        }
        Activity deposit = open(MyYuCunKuanActivity.class);
        RecyclerView records = deposit.findViewById(R.id.yucunkuan_recyclerview);
        until(() -> rows(records) == 10);
        GoodsTest.scrollToEnd(records);
        until(() -> rows(records) == 13);
    }

    // --- helpers ---



    /** Picks a bank in BankListActivity, opened from the binding screen. */
    static void chooseBank(Activity bind, int position) throws InterruptedException {
        // Three banks are listed, and position 1 is the bank the card test expects to see once it
        // is chosen.
        Activity banks = Screens.follow(click(bind, R.id.rl_select_bank), 3000);
        assertTrue(banks instanceof BankListActivity);
        until(() -> rows(banks, R.id.bank_list_recyclerview) == 3);
        row(banks, R.id.bank_list_recyclerview, position).performClick();
        returnResult(banks, bind);
    }

    /** The earnings screen, loaded. */
    static Activity earnings() throws InterruptedException {
        Activity earnings = open(MyEarningsActivity.class);
        // An empty balance text means the account has not loaded yet.
        until(() -> !text(earnings, R.id.my_earnings_money_mv).isEmpty());
        return earnings;
    }

    static JsonObject shopAccount() {
        // Shop 101's account holds the balance that the withdrawal and the transfer change.
        return Screens.server.find("shop_accounts", "shop_id", "101");
    }

    /** Types into the pay dialog's six-digit box. */
    static void pin(Dialog pay, String digits) {
        // The digits go into the second child of the pay box. No button is pressed afterwards, so
        // the tests rely on the entry itself to submit the PIN.
        ViewGroup box = pay.findViewById(R.id.ppet);
        ((EditText) box.getChildAt(1)).setText(digits);
    }

    /** The list on the pager tab whose "category_id" is the given one. */
    static RecyclerView page(Activity screen, String category, int listId) {
        for (Fragment f : ((FragmentActivity) screen).getSupportFragmentManager().getFragments()) {
            // The fragments are the pager's tab pages. The first one whose category_id matches
            // gives its list, and no match fails the test.
            if (category.equals(f.getArguments().getString("category_id"))) return f.getView().findViewById(listId);
        }
        throw new AssertionError("no tab " + category);
    }

    /** The list's rows, or -1 while its pull-to-refresh spinner says it is loading. */
    static int rows(RecyclerView list) {
        // Returning -1 keeps a wait for any count, even 0, from passing on a list that is still
        // refreshing.
        boolean loading = list.getParent() instanceof SwipeRefreshLayout && ((SwipeRefreshLayout) list.getParent()).isRefreshing();
        return loading ? -1 : list.getAdapter().getItemCount();
    }

    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // The walk is depth-first: a TextView's own text comes before its children's. EditText and
        // other TextView subclasses count too.
        if (view instanceof TextView) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }

    static Activity open(Class<? extends Activity> type) {
        // The screen is started by class alone, with no extras.
        return Screens.start(new Intent(RuntimeEnvironment.getApplication(), type));
    }


    static Activity click(Activity screen, int id) {
        // Idling lets posted work run and ButterKnife's click guard reopen. Returning the screen
        // lets the call sit inside Screens.follow.
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    static int rows(Activity screen, int id) {
        return rows((RecyclerView) screen.findViewById(id));
    }

    static View row(Activity screen, int id, int position) {
        // Only rows already bound by a layout have a holder.
        return ((RecyclerView) screen.findViewById(id)).findViewHolderForAdapterPosition(position).itemView;
    }

    /** Hands the result the callee finished with back to the screen that started it. */
    static void returnResult(Activity callee, Activity caller) {
        // The callee must have finished first. Its result is then delivered by hand, matched to
        // the request through the callee's starting intent.
        assertTrue(callee.isFinishing());
        shadowOf(caller).receiveResult(callee.getIntent(), shadowOf(callee).getResultCode(), shadowOf(callee).getResultIntent());
    }

    static String captcha() {
        // This is the answer of the first stored captcha.
        return Screens.server.list("captchas").get(0).getAsJsonObject().get("answer").getAsString();
    }

    static String smsCode() {
        // It finds the SMS code sent to the first user for binding a card, and gives null if none
        // has been sent yet.
        for (JsonElement e : Screens.server.list("codes")) {
            JsonObject code = e.getAsJsonObject();
            if (code.get("account").getAsString().equals("13800000001") && code.get("send_type").getAsString().equals("bind_bank")) {
                return code.get("code").getAsString();
            }
        }
        return null;
    }
}
