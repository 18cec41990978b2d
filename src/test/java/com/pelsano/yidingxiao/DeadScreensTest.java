/*
 * Robolectric tests that open, by class, screens the app's navigation never starts, each against
 * the local stub server and the dealer account 13800000001 logged in before every test. Each test
 * starts a screen with open, drives its views, and waits with until for the server's answers. It
 * then checks the toasts and views, and also the server's own records through Screens.server.find.
 * The list, titles and row helpers find a MyShop tab by its fragment's "category_id" argument and
 * read that tab's goods rows; sort drives the sort popup. click, shows, backTo and returnResult
 * are shared from DealerCentreTest.
 */
package com.pelsano.yidingxiao;

import static com.pelsano.yidingxiao.DealerCentreTest.backTo;
import static com.pelsano.yidingxiao.DealerCentreTest.click;
import static com.pelsano.yidingxiao.DealerCentreTest.clickItem;
import static com.pelsano.yidingxiao.Screens.until;
import static com.pelsano.yidingxiao.DealerCentreTest.returnResult;
import static com.pelsano.yidingxiao.DealerCentreTest.shows;
import static com.pelsano.yidingxiao.DealerCentreTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.pelsano.yidingxiao.module.home.activity.CloudShopActivity;
import com.pelsano.yidingxiao.module.myshop.activity.ChangeShopIntroduceActivity;
import com.pelsano.yidingxiao.module.myshop.activity.ChangeShopNameActivity;
import com.pelsano.yidingxiao.module.myshop.activity.MyShopActivity;
import com.pelsano.yidingxiao.module.personal.activity.PersonalInformationActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The screens nothing opens, started as the host would after logging in. */
@RunWith(RobolectricTestRunner.class)
public class DeadScreensTest {

    /**
     * The server is started before the login so the login has something to answer it.
     */
    @Before
    public void start() throws Exception {
        Screens.startServer();
        Screens.login("13800000001", "123456");
    }

    /**
     * Stopping the server after each test lets the next test's start run startServer again.
     */
    @After
    public void stop() {
        Screens.server.stop();
    }

    /**
     * The extra height lets every goods row get a view holder; titles records null for a row
     * without one, so a shorter screen would break the list comparisons.
     */
    @Test
    @Config(qualifiers = "h1000dp") // a screen tall enough to show three goods rows
    public void myShopTabsMoveGoodsAndSortPopupReorders() throws Exception {
        // The shop's goods (seed): 1004 on sale 29.90 / 9 sold, 1005 on sale 69.00 / 3, 1003 sold out 39.90 / 0.
        Activity shop = open(MyShopActivity.class);
        // Both tabs load on their own, so this waits until tab 1 (on sale) lists 1004 and 1005 and
        // tab 0 (sold out) lists 1003.
        until(() -> titles(shop, 1).equals(Arrays.asList("华东特供红枣 500g", "华东特供菜籽油 5L")) && titles(shop, 0).equals(Arrays.asList("华东特供大米 5kg")));
        // Row 0 of tab 0 is 1003; its shelf button puts the item on sale, which empties tab 0 and
        // gives tab 1 three rows.
        row(shop, 0, 0).findViewById(R.id.shangxiajia_button).performClick();
        until(() -> titles(shop, 0).isEmpty() && titles(shop, 1).size() == 3);
        assertEquals(text(R.string.shangjia_success), ShadowToast.getTextOfLatestToast());
        assertEquals("1", Screens.server.find("items", "item_id", "1003").get("is_marketable").getAsString());

        // Popup row 0 orders by price from high to low: 69.00, 39.90, 29.90 gives 菜籽油, 大米, 红枣.
        sort(shop, 0);
        until(() -> titles(shop, 1).equals(Arrays.asList("华东特供菜籽油 5L", "华东特供大米 5kg", "华东特供红枣 500g")));
        assertEquals(text(R.string.shoujia_you_gao_dao_di), ((TextView) shop.findViewById(R.id.sort_textview)).getText().toString());
        // Popup row 1 orders by sales from most to fewest: 9, 3, 0 gives 红枣, 菜籽油, 大米.
        sort(shop, 1);
        until(() -> titles(shop, 1).equals(Arrays.asList("华东特供红枣 500g", "华东特供菜籽油 5L", "华东特供大米 5kg")));

        // Row 0 of tab 1 is now 红枣 (1004); taking it off sale moves it back to tab 0.
        row(shop, 1, 0).findViewById(R.id.shangxiajia_button).performClick();
        until(() -> titles(shop, 0).equals(Arrays.asList("华东特供红枣 500g")));
        assertEquals("0", Screens.server.find("items", "item_id", "1004").get("is_marketable").getAsString());

        // The preview screen loads the shop page for shop_id 101 into its WebView.
        shop.findViewById(R.id.shop_preview_button).performClick();
        Activity preview = Screens.follow(shop, 3000);
        assertEquals("http://wap.b2b.demo.shop.example/shop.html?shop_id=101", shadowOf((WebView) preview.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void changeShopNameAndIntroduction() throws Exception {
        // CloudShopActivity must stay open when started directly.
        assertFalse(open(CloudShopActivity.class).isFinishing());
        // The record is fetched once, before the saves; the asserts at the end read this same
        // object after the saves.
        JsonObject shop = Screens.server.find("shops", "shop_id", "101");
        Activity name = open(ChangeShopNameActivity.class);
        EditText nameText = name.findViewById(R.id.shop_name_editext);
        assertEquals("华东旗舰店", nameText.getText().toString());
        // A name of spaces alone counts as empty and is refused with input_no_empty, which click
        // returns as the toast it caused.
        nameText.setText("  ");
        assertEquals(text(R.string.input_no_empty), click(name, R.id.save_button));
        nameText.setText("华东旗舰店新");
        click(name, R.id.save_button);
        // The save is answered asynchronously, so the test waits for the success toast before
        // reading the record.
        until(() -> text(R.string.save_success).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("华东旗舰店新", shop.get("shop_name").getAsString());
        assertFalse("the saving dialog closes", ShadowDialog.getLatestDialog().isShowing());

        Activity intro = open(ChangeShopIntroduceActivity.class);
        EditText introText = intro.findViewById(R.id.introduce_edittext);
        assertEquals("华东地区经销", introText.getText().toString());
        introText.setText("");
        assertEquals(text(R.string.input_no_empty), click(intro, R.id.save_button));
        // The empty introduction is refused before any saving dialog appears.
        assertFalse("no saving dialog for an empty entry", ShadowDialog.getLatestDialog().isShowing());
        introText.setText("华东地区经销，满百包邮");
        click(intro, R.id.save_button);
        until(() -> text(R.string.save_success).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("华东地区经销，满百包邮", shop.get("desc").getAsString());
        assertFalse("the saving dialog closes", ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void personalInformationNicknameAndCameraAvatar() throws Exception {
        // The media store is installed before the screen opens, so the camera output file can be
        // read back from external storage.
        HostMediaStore.install();
        Activity personal = open(PersonalInformationActivity.class);
        TextView nick = personal.findViewById(R.id.nick_name_tv);
        assertEquals("华东经销商", nick.getText().toString());
        personal.findViewById(R.id.nick_name_rl).performClick();
        Activity change = Screens.follow(personal, 3000);
        EditText newNick = change.findViewById(R.id.new_nick_name_et);
        // A blank nickname leaves the confirm button enabled; it is refused with the 请输入昵称 toast.
        newNick.setText(" ");
        assertTrue(change.findViewById(R.id.check_out_tv).isEnabled());
        click(change, R.id.check_out_tv);
        until(() -> "请输入昵称".equals(ShadowToast.getTextOfLatestToast()));
        newNick.setText("华东老张");
        click(change, R.id.check_out_tv);
        until(() -> text(R.string.change_nick_success).equals(ShadowToast.getTextOfLatestToast()));
        JsonObject user = Screens.server.find("users", "uid", "1");
        assertEquals("华东老张", user.get("nickname").getAsString());
        // Pausing and resuming the screen as the system would, the nickname row is then expected
        // to show the new name.
        backTo(personal);
        assertEquals("华东老张", nick.getText().toString());

        personal.findViewById(R.id.avater_image_rl).performClick();
        Activity photos = Screens.follow(personal, 3000);
        photos.findViewById(R.id.photo_camera).performClick();
        // The photo screen starts the camera for a result with EXTRA_OUTPUT naming the file it
        // wants filled.
        ShadowActivity.IntentForResult camera = shadowOf(photos).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // A 120×120 PNG is written where the camera would have put it; photo paints it rgb(120,
        // 120, 90).
        HostMediaStore.photo(new File(output.getPath()), 120, 120);
        // RESULT_OK is delivered back to the photo screen, which then opens the cropper.
        shadowOf(photos).receiveResult(camera.intent, Activity.RESULT_OK, null);
        Activity cropper = Screens.follow(photos, 3000);
        cropper.findViewById(R.id.submit).performClick();
        // Results are handed back one screen at a time: cropper to photos, then photos to the
        // personal screen.
        returnResult(cropper, photos);
        returnResult(photos, personal);
        until(() -> text(R.string.update_pic_success).equals(ShadowToast.getTextOfLatestToast()));
        // The user's avatar path must name a file the server received.
        assertNotNull(Screens.server.find("files", "path", user.get("avatar").getAsString()));
        // The avatar view has to show the colour photo painted, rgb(120, 120, 90).
        until(() -> shows(personal.findViewById(R.id.avater_image_civ), Color.rgb(120, 120, 90)));
    }

    private static Activity open(Class<? extends Activity> screen) {
        // Builds an explicit intent on the application context and starts it through
        // Screens.start.
        return Screens.start(new Intent(RuntimeEnvironment.getApplication(), screen));
    }


    /** The goods list of a MyShop tab: 1 on sale, 0 sold out. */
    private static RecyclerView list(Activity shop, int pageType) {
        // Goes through the support fragments and takes the first one whose "category_id" argument
        // equals pageType and whose view already exists; until the tabs are created this returns
        // null.
        for (Fragment fragment : ((FragmentActivity) shop).getSupportFragmentManager().getFragments()) {
            if (fragment != null && fragment.getArguments().getInt("category_id") == pageType && fragment.getView() != null) {
                return fragment.getView().findViewById(R.id.goods_recyclerview);
            }
        }
        return null;
    }

    /** The titles the tab shows, in order. */
    private static List<String> titles(Activity shop, int pageType) {
        // A null list yields an empty result, so until keeps polling while the tab loads.
        List<String> titles = new ArrayList<>();
        RecyclerView list = list(shop, pageType);
        for (int i = 0; list != null && i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            titles.add(holder == null ? null : ((TextView) holder.itemView.findViewById(R.id.title_textview)).getText().toString());
        }
        return titles;
    }

    private static android.view.View row(Activity shop, int pageType, int position) {
        // Used only after titles has shown the row is laid out, so the holder is present.
        return list(shop, pageType).findViewHolderForAdapterPosition(position).itemView;
    }

    /** Opens the sort popup and picks the row. */
    private static void sort(Activity shop, int position) {
        // The sort button opens a popup window; its list is taken from the latest popup and row
        // position is tapped.
        click(shop, R.id.sort_button);
        clickItem((ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.sorttypeListview), position);
    }
}
