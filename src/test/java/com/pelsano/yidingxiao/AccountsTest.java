/*
 * Drives the app's account screens under Robolectric against a local test server, covering the
 * first-run guide, automatic and manual login, forced re-login, logout, registration and password
 * recovery. Each test types into views and taps them, then advances the main looper or polls until
 * the server has answered, and uses Screens to follow whichever activity gets started next. Codes,
 * captchas, users, profiles and uploaded files are read back from Screens.server, both to get
 * values a real user would receive and to check what the app sent. PrefsStore, BaseApplication and
 * ApiClient hold the saved credentials and session that carry state from one screen to the next
 * within a test.
 */
package com.pelsano.yidingxiao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.pelsano.yidingxiao.base.BaseApplication;
import com.pelsano.yidingxiao.common.net.ApiClient;
import com.pelsano.yidingxiao.common.util.PrefsStore;
import com.pelsano.yidingxiao.main.AdvertisementActivity;
import com.pelsano.yidingxiao.main.MainActivity;
import com.pelsano.yidingxiao.module.home.fragment.HomeFragment;
import com.pelsano.yidingxiao.module.login.activity.ChooseIdentityActivity;
import com.pelsano.yidingxiao.module.login.activity.ForgetPasswordInputVerificationCodeActivity;
import com.pelsano.yidingxiao.module.login.activity.ForgetPasswordResetActivity;
import com.pelsano.yidingxiao.module.login.activity.GuideActivity;
import com.pelsano.yidingxiao.module.login.activity.LoginActivity;
import com.pelsano.yidingxiao.module.login.activity.RegisterActivity;
import com.pelsano.yidingxiao.module.login.activity.RegisterInformationActivity;
import com.pelsano.yidingxiao.module.login.activity.RegisterSuccessActivity;
import com.pelsano.yidingxiao.module.personal.activity.SettingActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

/** Start and guide, log in, forced re-login, log out, register, recover the password. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AccountsTest {

    /** How long a screen may wait for the server (a loaded machine is slow; waits end as soon as the answer is in). */
    private static final long NET = 15000;

    /**
     * The Robolectric application, used as the Context for intents and to resolve the string
     * resources the toasts are compared with.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // Each test gets its own server run, which tearDown stops, so every request a test makes
        // must finish before the test returns.
        Screens.startServer();
    }

    @After
    public void tearDown() {
        Screens.server.stop();
    }

    // ---- 1. Start

    @Test
    public void firstRunShowsTheThreePageGuideWhoseButtonLeadsToLogin() throws Exception {
        // Screens.launch starts the entry screen, and follow waits up to NET ms for the screen it
        // hands on to; on a first run that is the guide.
        Activity guide = Screens.follow(Screens.launch(), NET);
        assertTrue(Screens.describe(guide), guide instanceof GuideActivity);
        ViewPager pager = guide.findViewById(R.id.guide_viewpager);
        View indicator = guide.findViewById(R.id.circle_indicator);
        View button = guide.findViewById(R.id.guide_button);
        // The guide has three pages. On the first page the dot indicator is shown and the entry
        // button is hidden.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(View.VISIBLE, indicator.getVisibility());
        assertEquals(View.GONE, button.getVisibility());

        // Moving to the last page (index 2) swaps the two: the indicator hides and the button
        // appears.
        pager.setCurrentItem(2);
        assertEquals(View.GONE, indicator.getVisibility());
        assertEquals(View.VISIBLE, button.getVisibility());
        button.performClick();

        assertTrue(Screens.follow(guide, 1000) instanceof LoginActivity);
        // Tapping the button stores "is_first" as false, which is what makes later launches skip
        // the guide, as the next test relies on.
        assertFalse(PrefsStore.getInstance().getBoolean("is_first", true));
    }

    @Test
    public void laterRunsGoToLoginAndSavedCredentialsLogInByThemselves() throws Exception {
        // Marks the guide as already seen, so the entry screen goes straight to login.
        PrefsStore.getInstance().putBoolean("is_first", false);
        Activity guide = Screens.follow(Screens.launch(), NET);
        // The entry screen finishes itself once it has started the next one.
        assertTrue(guide.isFinishing());
        assertTrue(Screens.follow(guide, 1000) instanceof LoginActivity);

        // A successful login stores the credentials in PrefsStore, so the next launch logs in with
        // them and ends on the ad screen with this account's shop, 101.
        Screens.login("13800000001", "123456");
        Activity screen = Screens.follow(Screens.launch(), NET);
        assertTrue(Screens.describe(screen), screen instanceof AdvertisementActivity);
        assertEquals("101", BaseApplication.getInstance().getShopInfo().shop_id);

        // A saved password the server no longer takes: the login screen, fields left empty.
        PrefsStore.getInstance().putString("password", "stale");
        Activity login = Screens.follow(Screens.launch(), NET);
        assertTrue(Screens.describe(login), login instanceof LoginActivity);
        // The server's refusal is shown as a toast, and the username field is not prefilled from
        // the saved name.
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(login, R.id.username_edittext));
    }

    // ---- 2. Log in

    @Test
    public void loginLoadsTheShopAndTheAdCountdownOpensTheHomeTab() throws Exception {
        Activity login = Screens.start(new Intent(app, LoginActivity.class));
        type(login, R.id.username_edittext, "13800000002");
        type(login, R.id.password_edittext, "123456");
        login.findViewById(R.id.login_button).performClick();
        Activity ad = Screens.follow(login, NET);
        assertTrue(Screens.describe(ad), ad instanceof AdvertisementActivity);
        // Account 13800000002 maps to uid 2 and shop 102 on the server, and the typed username is
        // kept in PrefsStore for later launches.
        assertEquals("2", BaseApplication.getInstance().getLoginResponse().uid);
        assertEquals("102", BaseApplication.getInstance().getShopInfo().shop_id);
        assertEquals("13800000002", PrefsStore.getInstance().getString("username"));

        // After 1.5 s of looper time the countdown label reads "跳过: " plus the time left; follow
        // then waits for the countdown to run out and open MainActivity.
        idle(Duration.ofMillis(1500));
        assertTrue(text(ad, R.id.notice_time_tv), text(ad, R.id.notice_time_tv).startsWith("跳过: "));
        Activity main = Screens.follow(ad, NET);
        assertTrue(Screens.describe(main), main instanceof MainActivity);
        HomeFragment home = null;
        // Searches every attached fragment for the home tab, which must exist and be the one
        // shown.
        for (Object f : ((MainActivity) main).getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) home = (HomeFragment) f;
        }
        assertTrue(home != null && home.isVisible());
    }

    @Test
    public void backDuringTheAdCountdownOpensNothingAfterwards() throws Exception {
        // setup() takes the ad screen through create, start and resume, so its countdown is
        // already running when back is pressed.
        ActivityController<AdvertisementActivity> ad = Robolectric.buildActivity(AdvertisementActivity.class).setup();
        ad.get().onBackPressed();
        ad.pause().stop().destroy();
        // Runs 5 s of looper time, long enough for the countdown to have expired. No started
        // activity means the countdown opened nothing after the screen was left.
        idle(Duration.ofMillis(5000));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void loginMistakesToastAndSendNothingAWrongPasswordShowsTheServersMessage() throws Exception {
        Activity login = Screens.start(new Intent(app, LoginActivity.class));
        // An empty username is checked first and toasts the mobile-number prompt; an empty
        // password gives the password prompt.
        type(login, R.id.password_edittext, "123456");
        click(login, R.id.login_button);
        assertEquals(app.getString(R.string.please_input_mobile_no), ShadowToast.getTextOfLatestToast());
        type(login, R.id.username_edittext, "13800000001");
        type(login, R.id.password_edittext, "");
        click(login, R.id.login_button);
        assertEquals(app.getString(R.string.please_input_password), ShadowToast.getTextOfLatestToast());
        // follow returns the same screen when nothing new was started within 300 ms, which shows
        // that neither mistake led to a request being sent.
        assertEquals(login, Screens.follow(login, 300));

        // A wrong password makes the app open a fresh LoginActivity instance (again != login),
        // show the server's message and store no login response.
        type(login, R.id.password_edittext, "654321");
        click(login, R.id.login_button);
        Activity again = Screens.follow(login, NET);
        assertTrue(again instanceof LoginActivity && again != login);
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
        assertNull(BaseApplication.getInstance().getLoginResponse());
    }

    // ---- 3. Forced re-login

    @Test
    public void aRequestWithATokenTheServerDoesNotKnowOpensTheLoginScreen() throws Exception {
        // dropToken makes the server forget the current token, so the next authenticated request,
        // the logout, is refused as unknown.
        Activity settings = openSettings(Screens.login("13800000001", "123456"));
        Screens.server.dropToken(ApiClient.authToken);
        click(settings, R.id.login_out_tv);
        Activity login = Screens.follow(settings, NET);
        assertTrue(Screens.describe(login), login instanceof LoginActivity);
        // Masking with NEW_TASK|CLEAR_TASK and comparing with NEW_TASK alone checks that NEW_TASK
        // is set and CLEAR_TASK is not, which is different from the flags an ordinary logout uses.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, login.getIntent().getFlags() & (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
    }

    // ---- 4. Log out

    @Test
    public void logoutFromSettingsClearsTheSessionAndOpensLogin() throws Exception {
        Activity settings = openSettings(Screens.login("13800000001", "123456"));
        // The token is copied before logout so the server can be asked about it afterwards; before
        // logout it still gets 200.
        String token = ApiClient.authToken;
        assertEquals(200, status("apishop/shop-infos?uid=1", token));
        click(settings, R.id.login_out_tv);
        Activity login = Screens.follow(settings, NET);
        assertTrue(Screens.describe(login), login instanceof LoginActivity);
        // A logout clears the task, so back does not return to the logged-in screens.
        assertTrue((login.getIntent().getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        // The client forgets its token and login response, the server answers 401 to the old
        // token, and the saved password stays in PrefsStore.
        assertEquals("", ApiClient.authToken);
        assertNull(BaseApplication.getInstance().getLoginResponse());
        assertEquals(401, status("apishop/shop-infos?uid=1", token));
        assertEquals("123456", PrefsStore.getInstance().getString("password"));
    }

    // ---- 5. Register

    @Test
    public void registerAsDealerThenLogInWithTheNewAccount() throws Exception {
        Activity info = verifyPhone("franchiser", "13900000011");
        // The product-category row is shown for a dealer; for a terminal (see the next test) it is
        // hidden.
        assertEquals(View.VISIBLE, info.findViewById(R.id.product_category_ll).getVisibility());
        type(info, R.id.company_name_et, "西南食品有限公司");
        type(info, R.id.my_name_et, "王经理");
        type(info, R.id.my_password_et, "abc123");
        pickCategories(info, 0, 1);
        // Each picked category name is followed by a space, so rows 0 and 1 give "食品 酒水饮料 ".
        assertEquals("食品 酒水饮料 ", text(info, R.id.product_category_tv));
        // City row 1 under the first province in the picker gives 广东省深圳市.
        pickRegion(info, 1);
        assertEquals("广东省深圳市", text(info, R.id.address_tv));
        pickLicence(info);
        click(info, R.id.sumbit_tv);

        Activity success = Screens.follow(info, NET);
        assertTrue(Screens.describe(success), success instanceof RegisterSuccessActivity);
        // The server stores the user as franchiser with an unchecked profile (check_status "0"),
        // and keeps categories and regions as JSON arrays of id and name pairs in the order they
        // were picked.
        JsonObject user = Screens.server.find("users", "mobile", "13900000011");
        assertEquals("franchiser", user.get("usertype").getAsString());
        JsonObject profile = Screens.server.find("profiles", "uid", user.get("uid").getAsString());
        assertEquals("0", profile.get("check_status").getAsString());
        assertEquals("西南食品有限公司", profile.get("franchiser_name").getAsString());
        assertEquals("王经理", profile.get("account_username").getAsString());
        assertEquals("[{\"cat_id\":10,\"cat_name\":\"食品\"},{\"cat_id\":20,\"cat_name\":\"酒水饮料\"}]", profile.get("cat_ids").toString());
        assertEquals("[{\"region_id\":\"440000\",\"region_name\":\"广东省\"},{\"region_id\":\"440300\",\"region_name\":\"深圳市\"}]", profile.get("region_id").toString());
        // The profile's imageurl is the key of a files record whose data is the Base64 image. It
        // is 720 pixels wide, not the 800 of the picked PNG, so the licence is resized on the way
        // to the server.
        String licence = Screens.server.find("files", "path", profile.get("imageurl").getAsString()).get("data").getAsString();
        assertEquals(720, ImageIO.read(new ByteArrayInputStream(Base64.getDecoder().decode(licence))).getWidth());

        click(success, R.id.next_tv);
        // The success screen's next button leads through one screen and then to the ad screen,
        // logged in as the new user with the company name as the shop name.
        Activity ad = Screens.follow(Screens.follow(success, NET), NET);
        assertTrue(Screens.describe(ad), ad instanceof AdvertisementActivity);
        assertEquals(user.get("uid").getAsString(), BaseApplication.getInstance().getLoginResponse().uid);
        assertEquals("西南食品有限公司", BaseApplication.getInstance().getShopInfo().shop_name);
    }

    @Test
    public void registerChecksToastAndATerminalRegistersWithLicenceOrIdCard() throws Exception {
        Activity identity = fromLogin(R.id.fast_register_textview);
        click(identity, R.id.terminal_tv);
        Activity register = Screens.follow(identity, 1000);
        assertTrue(register instanceof RegisterActivity);

        // A malformed number is refused on the device with a toast, before any request is made.
        type(register, R.id.phone_et, "2390000001");
        click(register, R.id.get_verication_code_tv);
        assertEquals(app.getString(R.string.phone_num_not_null), ShadowToast.getTextOfLatestToast());
        type(register, R.id.phone_et, "13800000001");
        click(register, R.id.get_verication_code_tv);
        // A number that already has an account is refused by the server, so the wait runs the
        // looper until that toast comes back.
        until(() -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast()));
        type(register, R.id.phone_et, "13900000012");
        click(register, R.id.get_verication_code_tv);
        until(() -> app.getString(R.string.send_success).equals(ShadowToast.getTextOfLatestToast()));
        TextView getCode = register.findViewById(R.id.get_verication_code_tv);
        // A successful send starts a countdown: the label begins with the "already" text and the
        // button cannot be tapped.
        assertTrue(getCode.getText().toString().startsWith(app.getString(R.string.already)) && !getCode.isClickable());
        // Idling 60 s of looper time runs the whole countdown, after which the original label
        // returns and the button can be tapped again.
        idle(Duration.ofSeconds(60));
        assertTrue(getCode.getText().equals(app.getString(R.string.get_verication_code)) && getCode.isClickable());
        // Next is enabled only once the agreement box is ticked.
        assertFalse(register.findViewById(R.id.next_tv).isEnabled());
        click(register, R.id.agree_register_cb);
        assertTrue(register.findViewById(R.id.next_tv).isEnabled());
        click(register, R.id.next_tv);
        assertEquals(app.getString(R.string.binding_bankcard_input_code), ShadowToast.getTextOfLatestToast());
        // Putting "x" in front of the real code guarantees a wrong one, which the server rejects
        // with "验证码错误".
        type(register, R.id.verication_code_et, "x" + sentCode("13900000012", "signup"));
        click(register, R.id.next_tv);
        until(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        type(register, R.id.verication_code_et, sentCode("13900000012", "signup"));
        click(register, R.id.next_tv);
        Activity info = Screens.follow(register, NET);

        // For a terminal both the category row and the contact-name row are hidden, so neither is
        // asked for.
        assertEquals(View.GONE, info.findViewById(R.id.product_category_ll).getVisibility());
        assertEquals(View.GONE, info.findViewById(R.id.my_name_ll).getVisibility());
        click(info, R.id.sumbit_tv);
        // A terminal's checks run in this order: company name and password, then region, then
        // licence or ID card.
        assertEquals(app.getString(R.string.please_write_all_info), ShadowToast.getTextOfLatestToast());
        type(info, R.id.company_name_et, "街口小卖部");
        type(info, R.id.my_password_et, "pw0001");
        click(info, R.id.sumbit_tv);
        assertEquals("请选择地区", ShadowToast.getTextOfLatestToast());
        pickRegion(info, 0);
        click(info, R.id.sumbit_tv);
        assertEquals(app.getString(R.string.please_upload_business_license_or_id_card), ShadowToast.getTextOfLatestToast());
        pickLicence(info);
        click(info, R.id.sumbit_tv);
        assertTrue(Screens.follow(info, NET) instanceof RegisterSuccessActivity);
        // A terminal account is stored with usertype "tradesman".
        assertEquals("tradesman", Screens.server.find("users", "mobile", "13900000012").get("usertype").getAsString());
    }

    @Test
    public void dealerInformationChecksNameCategoryAndLicence() throws Exception {
        Activity info = verifyPhone("franchiser", "13900000013");
        type(info, R.id.company_name_et, "东方商贸");
        type(info, R.id.my_password_et, "abc123");
        click(info, R.id.sumbit_tv);
        // A dealer's checks run in this order: the contact name, then category, then region, then
        // the business licence.
        assertEquals(app.getString(R.string.please_write_all_info), ShadowToast.getTextOfLatestToast());
        type(info, R.id.my_name_et, "李总");
        click(info, R.id.sumbit_tv);
        assertEquals("请选择产品分类", ShadowToast.getTextOfLatestToast());
        pickCategories(info, 1);
        pickRegion(info, 0);
        click(info, R.id.sumbit_tv);
        assertEquals(app.getString(R.string.please_upload_business_license), ShadowToast.getTextOfLatestToast());
        // Because every check failed on the device, no user was created on the server.
        assertNull(Screens.server.find("users", "mobile", "13900000013"));
    }

    // ---- 6. Recover the password

    @Test
    public void recoverThePasswordWithCaptchaAndSmsCode() throws Exception {
        Activity verify = fromLogin(R.id.forgetpassword_textview);
        assertTrue(verify instanceof ForgetPasswordInputVerificationCodeActivity);
        // The captcha image comes from the server, so its answer only exists once the image has
        // loaded.
        until(() -> ((ImageView) verify.findViewById(R.id.pic_verication_code_imageview)).getDrawable() != null);

        type(verify, R.id.phone_edittext, "13800000001");
        type(verify, R.id.pic_verication_code_edittext, captchaAnswer());
        click(verify, R.id.get_verication_code_textview);
        until(() -> app.getString(R.string.send_success).equals(ShadowToast.getTextOfLatestToast()));
        // sentCode reads the SMS code the server recorded for this number, using the
        // "find_login_pwd" send type.
        type(verify, R.id.verication_code_edittext, sentCode("13800000001", "find_login_pwd"));
        click(verify, R.id.next_button);
        Activity reset = Screens.follow(verify, NET);
        assertTrue(Screens.describe(reset), reset instanceof ForgetPasswordResetActivity);

        type(reset, R.id.new_password_edittext, "newpass1");
        type(reset, R.id.confirm_password_edittext, "newpass1");
        click(reset, R.id.submit_button);
        // The reset screen finishes itself on success, and the new password replaces the saved one
        // in PrefsStore.
        until(reset::isFinishing);
        assertEquals(app.getString(R.string.find_password_success), ShadowToast.getTextOfLatestToast());
        assertEquals("newpass1", PrefsStore.getInstance().getString("password"));

        // Screens.login ends on LoginActivity when refused and on MainActivity when accepted, so
        // these two lines show the old password is refused and the new one accepted.
        assertTrue(Screens.login("13800000001", "123456") instanceof LoginActivity);
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
        assertTrue(Screens.login("13800000001", "newpass1") instanceof MainActivity);
    }

    @Test
    public void recoveryChecksToastAndTheServerHoldsCaptchaAndCode() throws Exception {
        Activity verify = fromLogin(R.id.forgetpassword_textview);
        until(() -> ((ImageView) verify.findViewById(R.id.pic_verication_code_imageview)).getDrawable() != null);
        // Recovery checks the phone number first and the picture answer second.
        click(verify, R.id.next_button);
        assertEquals(app.getString(R.string.phone_num_not_null), ShadowToast.getTextOfLatestToast());
        type(verify, R.id.phone_edittext, "13800000002");
        click(verify, R.id.get_verication_code_textview);
        assertEquals(app.getString(R.string.please_input_right_pic_content), ShadowToast.getTextOfLatestToast());

        // The refreshed picture replaces the answer; the old one is refused.
        String old = captchaAnswer();
        click(verify, R.id.pic_verication_code_imageview);
        // Tapping the image asks the server for a new captcha. The wait ends once the server's
        // first stored answer differs from the one saved before the tap.
        until(() -> !captchaAnswer().equals(old));
        type(verify, R.id.pic_verication_code_edittext, old);
        click(verify, R.id.get_verication_code_textview);
        until(() -> "图片验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        type(verify, R.id.pic_verication_code_edittext, captchaAnswer());
        click(verify, R.id.next_button);
        // Next also needs the SMS code, which has not been requested yet.
        assertEquals(app.getString(R.string.verification_not_null), ShadowToast.getTextOfLatestToast());
        click(verify, R.id.get_verication_code_textview);
        until(() -> app.getString(R.string.send_success).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(text(verify, R.id.get_verication_code_textview).startsWith(app.getString(R.string.already)));
        // Chooses a code that cannot equal the sent one: "000000", or "111111" if "000000" happens
        // to be the code that was sent.
        type(verify, R.id.verication_code_edittext, "000000".equals(sentCode("13800000002", "find_login_pwd")) ? "111111" : "000000");
        click(verify, R.id.next_button);
        until(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));

        type(verify, R.id.verication_code_edittext, sentCode("13800000002", "find_login_pwd"));
        click(verify, R.id.next_button);
        Activity reset = Screens.follow(verify, NET);
        click(reset, R.id.submit_button);
        // The reset screen checks, in order, that the new password is not empty, that the
        // confirmation is not empty, and that the two match; the server password stays "123456".
        assertEquals(app.getString(R.string.new_password_not_null), ShadowToast.getTextOfLatestToast());
        type(reset, R.id.new_password_edittext, "abcdef");
        click(reset, R.id.submit_button);
        assertEquals(app.getString(R.string.confirm_password_not_null), ShadowToast.getTextOfLatestToast());
        type(reset, R.id.confirm_password_edittext, "abcdeg");
        click(reset, R.id.submit_button);
        assertEquals(app.getString(R.string.new_password_not_equal_confirm_password), ShadowToast.getTextOfLatestToast());
        assertEquals("123456", Screens.server.find("users", "mobile", "13800000002").get("password").getAsString());
    }

    // ---- helpers

    /** The login screen, then the screen its link opens. */
    private Activity fromLogin(int link) throws Exception {
        // Waits at most 1 s for the linked screen, as no network call comes before it.
        Activity login = Screens.start(new Intent(app, LoginActivity.class));
        click(login, link);
        return Screens.follow(login, 1000);
    }

    /** Login → 快速注册 → the identity → phone, SMS code (read from the server), agreement → the company info screen. */
    private Activity verifyPhone(String role, String phone) throws Exception {
        Activity identity = fromLogin(R.id.fast_register_textview);
        assertTrue(identity instanceof ChooseIdentityActivity);
        // Any role other than "franchiser" takes the terminal path.
        click(identity, role.equals("franchiser") ? R.id.dealers_tv : R.id.terminal_tv);
        Activity register = Screens.follow(identity, 1000);
        type(register, R.id.phone_et, phone);
        click(register, R.id.get_verication_code_tv);
        // Waits until the server holds a code for this phone and the countdown has made the button
        // unclickable, so the code typed next exists.
        until(() -> sentCode(phone, "signup") != null && !register.findViewById(R.id.get_verication_code_tv).isClickable());
        type(register, R.id.verication_code_et, sentCode(phone, "signup"));
        click(register, R.id.agree_register_cb);
        click(register, R.id.next_tv);
        Activity info = Screens.follow(register, NET);
        assertTrue(Screens.describe(info), info instanceof RegisterInformationActivity);
        return info;
    }

    /** Ticks the given rows of the category dialog (once the categories have come) and confirms. */
    private void pickCategories(Activity info, int... rows) throws Exception {
        // categoryNames is a private field of the screen read by reflection; it is non-null once
        // the categories have arrived from the server, and until then the dialog would have no
        // rows.
        until(() -> field(info, "categoryNames") != null);
        click(info, R.id.product_category_ll);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Taps each requested row of the multi-choice list in turn, and the positive button then
        // confirms the choice.
        for (int row : rows) shadowOf(dialog).clickOnItem(row);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(Duration.ofMillis(50));
    }

    /** Opens the region picker (once province.json is parsed), picks the first province's city at the row, confirms. */
    private void pickRegion(Activity info, int cityRow) throws Exception {
        // dataParsed turns true once the region data is parsed, and the picker cannot open before
        // that.
        until(() -> Boolean.TRUE.equals(field(info, "dataParsed")));
        click(info, R.id.address_ll);
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((NumberPicker) views(root, NumberPicker.class).get(1)).setValue(cityRow);
        // The confirm control is found by its label "确定", as it has no id known here.
        for (View v : views(root, TextView.class)) {
            if ("确定".contentEquals(((TextView) v).getText())) v.performClick();
        }
        idle(Duration.ofMillis(50));
    }

    /** Taps the licence image and answers the system picker the ImagePicker opens with a PNG, as the host would. */
    private void pickLicence(Activity info) throws Exception {
        click(info, R.id.business_license_iv);
        // The image tap starts a picking activity for a result. It is started for real here so
        // that its own code runs, and it in turn starts a system chooser.
        Intent pick = shadowOf(info).getNextStartedActivityForResult().intent;
        Activity picker = Screens.start(pick);
        Intent chooser = shadowOf(picker).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        File png = new File(app.getCacheDir(), "licence.png");
        // Writes an 800×1200 single-colour PNG to the cache directory to serve as the picked
        // image.
        Bitmap bitmap = Bitmap.createBitmap(800, 1200, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(200, 180, 120));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Answers the chooser with the file's URI, and the picking activity finishes in response.
        shadowOf(picker).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        assertTrue(picker.isFinishing());
        // Passes the picking activity's result code and intent back to the information screen as
        // the answer to its original request.
        shadowOf(info).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // Clears the queued activity starts so that later follow calls and checks of started
        // activities do not see these picker intents.
        shadowOf(app).clearNextStartedActivities();
        assertNotNull(((ImageView) info.findViewById(R.id.business_license_iv)).getDrawable());
    }

    /** Main screen → tab 4 (个人中心) → its 设置 item → SettingActivity. */
    private Activity openSettings(Activity main) throws Exception {
        // Tab index 4 of the bottom menu is clicked, and the wait lasts until the most recent
        // dialog is no longer showing.
        assertTrue(Screens.describe(main), main instanceof MainActivity);
        ((RecyclerView) main.findViewById(R.id.main_menu_recycle)).getChildAt(4).performClick();
        until(() -> !ShadowDialog.getLatestDialog().isShowing());
        idle(Duration.ofMillis(50));
        RecyclerView grid = main.findViewById(R.id.item_rec);
        for (int i = 0; i < grid.getChildCount(); i++) {
            for (View label : views(grid.getChildAt(i), TextView.class)) {
                // Looks for the grid item whose label equals the dealer_item_goods_setup string
                // and taps the item holding it.
                if (!app.getString(R.string.dealer_item_goods_setup).contentEquals(((TextView) label).getText())) continue;
                grid.getChildAt(i).performClick();
                return Screens.follow(main, 1000);
            }
        }
        // The grid is filled from the profile endpoint (the dealer centre's area); until it answers, open what its 设置 item opens.
        main.startActivity(new Intent(main, SettingActivity.class));
        return Screens.follow(main, 1000);
    }

    /**
     * Returns the code of the first stored record matching both the account and the send type, or
     * null if none exists yet, which verifyPhone's wait depends on.
     */
    private static String sentCode(String account, String type) {
        for (JsonElement e : Screens.server.list("codes")) {
            JsonObject code = e.getAsJsonObject();
            if (code.get("account").getAsString().equals(account) && code.get("send_type").getAsString().equals(type)) {
                return code.get("code").getAsString();
            }
        }
        return null;
    }

    private static String captchaAnswer() {
        // Reads the answer of the first stored captcha, which assumes the screen has already
        // fetched one.
        return Screens.server.list("captchas").get(0).getAsJsonObject().get("answer").getAsString();
    }

    /** The HTTP status the server gives a request with this token. */
    private static int status(String path, String token) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(Screens.server.baseUrl() + path).openConnection();
        // Sends the token as the Basic user name with an empty password; getResponseCode performs
        // the request and returns its status, such as 200 or 401.
        c.setRequestProperty("Authorization", "Basic " + Base64.getEncoder().encodeToString((token + ":").getBytes()));
        return c.getResponseCode();
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Taps the view, then lets the main looper run (the click debouncer re-arms on the next frame). */
    private static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        idle(Duration.ofMillis(20));
    }

    private static void idle(Duration time) {
        // idleFor moves the main looper's clock forward and runs every task that falls due, so a
        // 60 s countdown completes at once in real time.
        shadowOf(Looper.getMainLooper()).idleFor(time);
    }

    /** Runs the main looper until the condition holds (the network answers meanwhile), for up to NET ms. */
    private static void until(BooleanSupplier done) throws InterruptedException {
        // The deadline uses wall-clock time because the server answers on other threads. Each pass
        // runs 10 ms of looper time and then sleeps 5 ms so those threads can progress, and the
        // test fails with "timed out" after NET ms.
        long deadline = System.currentTimeMillis() + NET;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            idle(Duration.ofMillis(10));
            Thread.sleep(5);
        }
    }

    private static Object field(Object target, String name) {
        try {
            // getDeclaredField looks only at the target's own class, not its superclasses. A
            // missing field or a failed read becomes an IllegalStateException.
            java.lang.reflect.Field f = target.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(target);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static List<View> views(View root, Class<? extends View> type) {
        List<View> found = new ArrayList<>();
        // Walks the tree depth first, adding a parent before its children, so list positions
        // follow the layout order that pickRegion's index depends on.
        if (type.isInstance(root)) found.add(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) found.addAll(views(((ViewGroup) root).getChildAt(i), type));
        }
        return found;
    }
}
