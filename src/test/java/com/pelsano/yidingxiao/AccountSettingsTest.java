/*
 * Robolectric tests that drive the dealer-centre account screens against a fake server, which
 * Screens starts before each test and stops after it. Each test opens the dealer centre for a
 * phone number, taps into a screen, fills fields and clicks. It then checks the message click
 * returns, toasts, dialogs, the next activity and the records the server holds. until wraps checks
 * whose result arrives asynchronously. Some tests edit server records directly, such as the
 * profile's check_status, to reach states the screens themselves can't set.
 */
package com.pelsano.yidingxiao;

import static com.pelsano.yidingxiao.DealerCentreTest.click;
import static com.pelsano.yidingxiao.DealerCentreTest.dealerCentre;
import static com.pelsano.yidingxiao.Screens.until;
import static com.pelsano.yidingxiao.DealerCentreTest.tap;
import static com.pelsano.yidingxiao.DealerCentreTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.pelsano.yidingxiao.common.net.ApiClient;
import com.pelsano.yidingxiao.main.MainActivity;
import com.pelsano.yidingxiao.module.personal.activity.AboutUsActivity;
import com.pelsano.yidingxiao.module.personal.activity.CompanyInformationActivity;
import com.pelsano.yidingxiao.module.personal.activity.SetTrardePassWordActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Registration info and audit progress, the login and trade passwords, settings and feedback. */
@RunWith(RobolectricTestRunner.class)
public class AccountSettingsTest {

    /**
     * Paired with stop below, so each test runs against its own server start.
     */
    @Before
    public void start() throws Exception {
        Screens.startServer();
    }

    @After
    public void stop() {
        Screens.server.stop();
    }

    @Test
    public void registrationInfoEditableOnlyWhenRejectedAndAuditShowsEachState() throws Exception {
        // Account 13800000001 is looked up as uid 1 in the server's records throughout these
        // tests.
        Activity main = dealerCentre("13800000001");
        Activity audit = tap(main, "审核进度");
        // At first the audit screen shows the passed state.
        until(() -> audit.findViewById(R.id.ll_succ).getVisibility() == View.VISIBLE);
        Activity info = tap(main, "注册信息");
        EditText myName = info.findViewById(R.id.my_name_et);
        until(() -> myName.getText().length() > 0);
        assertEquals("华东商贸有限公司", ((TextView) info.findViewById(R.id.company_name_et)).getText().toString());
        assertEquals("张伟", myName.getText().toString());
        assertEquals("上海市上海市", ((TextView) info.findViewById(R.id.address_tv)).getText().toString());
        // While the profile is passed, fields are read-only and submit just finishes the screen.
        assertFalse(myName.isEnabled());
        click(info, R.id.sumbit_tv);
        assertTrue(info.isFinishing());

        // The profile is edited in place on the server to simulate an audit rejection with a
        // reason; check_status 2 is the rejected state.
        JsonObject profile = Screens.server.find("profiles", "uid", "1");
        profile.addProperty("check_status", "2");
        profile.addProperty("check_result", "营业执照不清晰");
        Activity rejected = tap(main, "审核进度");
        TextView reason = rejected.findViewById(R.id.tv_fail_reason);
        // The screen prefixes the server's reason with 未通过原因:.
        until(() -> reason.getText().toString().equals("未通过原因:营业执照不清晰"));
        rejected.findViewById(R.id.tv_modify_register_info).performClick();
        Activity edit = Screens.follow(rejected, 3000);
        assertTrue(edit instanceof CompanyInformationActivity);
        EditText name = edit.findViewById(R.id.my_name_et);
        until(() -> name.getText().length() > 0);
        // A rejected profile makes the form editable.
        assertTrue(name.isEnabled());
        name.setText("");
        // An empty field is refused at once, and the server's status stays 2.
        assertEquals(text(R.string.please_write_all_info), click(edit, R.id.sumbit_tv));
        assertEquals("2", profile.get("check_status").getAsString());
        name.setText("张伟明");
        edit.findViewById(R.id.sumbit_tv).performClick();
        until(edit::isFinishing);
        assertEquals(text(R.string.user_info_update_success), ShadowToast.getTextOfLatestToast());
        assertEquals("张伟明", profile.get("franchiser_name").getAsString());
        // A successful resubmission saves the new name and resets check_status to 0.
        assertEquals("0", profile.get("check_status").getAsString());

        Activity pending = tap(main, "审核进度");
        TextView status = pending.findViewById(R.id.tv_fail_status);
        // Status 0 shows as 正在审核, with the reason and the modify link hidden.
        until(() -> status.getText().toString().equals("正在审核"));
        assertEquals(View.GONE, pending.findViewById(R.id.tv_fail_reason).getVisibility());
        assertEquals(View.GONE, pending.findViewById(R.id.tv_modify_register_info).getVisibility());
    }

    @Test
    public void changeLoginPasswordReplacesTheToken() throws Exception {
        Activity safe = tap(dealerCentre("13800000001"), "安全中心");
        safe.findViewById(R.id.change_login_password_rl).performClick();
        Activity change = Screens.follow(safe, 3000);
        // An empty old password, then an empty new one, are each refused at once before any
        // request.
        assertEquals(text(R.string.old_password_not_null), click(change, R.id.submit_password_tv));
        ((EditText) change.findViewById(R.id.old_password_et)).setText("654321");
        assertEquals(text(R.string.new_password_not_null), click(change, R.id.submit_password_tv));
        ((EditText) change.findViewById(R.id.new_password_et)).setText("abc12345");
        click(change, R.id.submit_password_tv);
        // The stored password for uid 1 is 123456, so 654321 is refused with 原密码错误.
        until(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // The token is read after the failed attempt, so the check shows that only the successful
        // change replaces it.
        String oldToken = ApiClient.authToken;
        ((EditText) change.findViewById(R.id.old_password_et)).setText("123456");
        click(change, R.id.submit_password_tv);
        until(() -> text(R.string.change_login_password_success).equals(ShadowToast.getTextOfLatestToast()));
        assertNotEquals(oldToken, ApiClient.authToken);
        assertEquals("abc12345", Screens.server.find("users", "uid", "1").get("password").getAsString());
        // The new password must also work for a fresh login.
        assertTrue(Screens.login("13800000001", "abc12345") instanceof MainActivity);
    }

    @Test
    public void setTradePasswordWithTheSmsCode() throws Exception {
        Activity safe = tap(dealerCentre("13800000001"), "安全中心");
        // Two passes: the first submits a wrong code and checks each validation message, and the
        // second uses the real code and succeeds.
        for (int attempt = 0; attempt < 2; attempt++) {
            safe.findViewById(R.id.set_trade_password_rl).performClick();
            Activity verify = Screens.follow(safe, 3000);
            if (attempt == 0) assertEquals(text(R.string.phone_num_not_null), click(verify, R.id.code_tv));
            ((EditText) verify.findViewById(R.id.phone_num_et)).setText("13800000001");
            JsonObject sent = Screens.server.find("codes", "account", "13800000001");
            // Null on the first pass when no code was sent yet; the second pass needs it to tell
            // the new code from the first one.
            String before = sent == null ? null : sent.get("code").getAsString();
            click(verify, R.id.code_tv);
            // the new code, not the one the first pass got
            until(() -> Screens.server.find("codes", "account", "13800000001") != null
                    && !Screens.server.find("codes", "account", "13800000001").get("code").getAsString().equals(before));
            String code = Screens.server.find("codes", "account", "13800000001").get("code").getAsString();
            if (attempt == 0) assertEquals(text(R.string.please_input_verication_code), click(verify, R.id.next_tv));
            ((EditText) verify.findViewById(R.id.et_bank_code)).setText(attempt == 0 ? String.valueOf(1000000 - Integer.parseInt(code)) : code);
            verify.findViewById(R.id.next_tv).performClick();
            Activity set = Screens.follow(verify, 3000);
            assertTrue(set instanceof SetTrardePassWordActivity);
            // Even a wrong code reaches the set screen and finishes the verify screen; the code is
            // judged only when the trade password is submitted.
            assertTrue(verify.isFinishing());
            EditText first = set.findViewById(R.id.trade_password_et), again = set.findViewById(R.id.trade_password_again_et);
            if (attempt == 0) {
                assertEquals(text(R.string.trade_password_not_null), click(set, R.id.submit_tv));
                first.setText("135790");
                assertEquals(text(R.string.confirm_password_not_null), click(set, R.id.submit_tv));
                again.setText("135791");
                // 135791 differs from 135790 in its last digit, which trips the mismatch check.
                assertEquals(text(R.string.trade_password_not_equal_twice), click(set, R.id.submit_tv));
                again.setText("135790");
                click(set, R.id.submit_tv);
                until(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
                // A code error keeps the set screen open for another try.
                assertFalse(set.isFinishing());
            } else {
                first.setText("135790");
                again.setText("135790");
                click(set, R.id.submit_tv);
                until(set::isFinishing);
                assertEquals(text(R.string.set_pay_password_success), ShadowToast.getTextOfLatestToast());
            }
        }
        // Only the second pass stores a trade password.
        assertEquals("135790", Screens.server.find("pay_passwords", "uid", "1").get("password").getAsString());
    }

    @Test
    public void settingsClearCacheAboutAndFeedback() throws Exception {
        Activity settings = tap(dealerCentre("13800000001"), "设置");
        click(settings, R.id.clean_cache_rl);
        // Clearing the cache reports through a dialog whose message view is android.R.id.message,
        // not through a toast.
        assertEquals("清除成功", ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        settings.findViewById(R.id.about_us_rl).performClick();
        assertTrue(Screens.follow(settings, 3000) instanceof AboutUsActivity);
        settings.findViewById(R.id.feed_back_rl).performClick();
        Activity feedback = Screens.follow(settings, 3000);
        ((EditText) feedback.findViewById(R.id.feed_back_et)).setText("   ");
        assertEquals(text(R.string.feed_back_hint), click(feedback, R.id.feed_back_submit_tv));
        assertTrue(Screens.server.list("feedbacks").size() == 0);
        ((EditText) feedback.findViewById(R.id.feed_back_et)).setText("希望增加按品牌筛选");
        click(feedback, R.id.feed_back_submit_tv);
        until(feedback::isFinishing);
        assertEquals(text(R.string.feed_back_success), ShadowToast.getTextOfLatestToast());
        JsonObject sent = Screens.server.list("feedbacks").get(0).getAsJsonObject();
        assertEquals("希望增加按品牌筛选", sent.get("question").getAsString());
        // shop_id 101 is the shop the server's records tie to this account.
        assertEquals("101", sent.get("shop_id").getAsString());
    }
}
