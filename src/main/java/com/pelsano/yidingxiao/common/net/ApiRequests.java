/*
 * Builds the request for each server endpoint the app uses: login, items, orders and trades, cash
 * accounts and withdrawals, after-sales, addresses, cart, invoices, favorites and registration.
 * Each method creates a fresh RequestParams and fills it from its arguments, and sometimes from
 * the current shop, the login uid or ApiClient.authToken. It then makes at most one ApiClient
 * call. The handler is the only way a result comes back, since every method returns void and the
 * class keeps no state between calls. List calls mostly page with page and per-page, some filter
 * with a JSON where string, and a few choose their endpoint from a role string.
 */
package com.pelsano.yidingxiao.common.net;

import android.text.TextUtils;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.pelsano.yidingxiao.base.BaseApplication;
import com.pelsano.yidingxiao.module.order.model.OrderStatus;

import java.util.UUID;

/**
 * Static builders for every request. Each method fills a RequestParams with keys and hands it, with a path,
 * to one ApiClient call. Methods that read getShopInfo().shop_id or getLoginResponse().uid need
 * those to be non-null when called, or the call throws NullPointerException before anything is
 * sent.
 */
public class ApiRequests {
    /**
     * Username and password go as form fields. Nothing is read from BaseApplication, so this call
     * does not depend on shop info or a login response being loaded.
     */
    public static void login(String username, String password, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("username", username);
        params.put("password", password);
        ApiClient.post("users/login", params, handler);
    }

    /**
     * The lookup uses only the mobile number passed in. No shop or user id from app state is
     * added.
     */
    public static void fetchNeteaseUser(String mobile, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("mobile", mobile);
        ApiClient.get("im/neteases/user", params, handler);
    }

    /**
     * Only the current shop's id is sent, so the result belongs to whichever shop BaseApplication
     * holds when the call runs.
     */
    public static void fetchShopAccounts(AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("shop_id", BaseApplication.getInstance().getShopInfo().shop_id);
        ApiClient.get("apiaccount/shop-accounts", params, handler);
    }

    public static void fetchItems(int is_marketable, int page, int sort, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();

        // The page size is fixed at 10. is_marketable and page become decimal strings by
        // concatenation, e.g. page 3 is sent as "3".
        params.put("per-page", "10");
        params.put("shop_id", BaseApplication.getInstance().getShopInfo().shop_id);
        params.put("is_marketable", is_marketable + "");
        params.put("page", page + "");

        // A sort of 1 asks for price in descending order and a sort of 2 asks for shop_sold_count
        // in descending order. Any other value, such as 0, adds neither sort nor orderby.
        switch (sort) {
            case 1:
                params.put("sort", "desc");
                params.put("orderby", "price");
                break;
            case 2:
                params.put("sort", "desc");
                params.put("orderby", "shop_sold_count");
                break;
            default:
                break;
        }

        ApiClient.get("apiitem/items", params, handler);
    }

    /**
     * itemId is concatenated into the path as given, so a null itemId produces the path
     * apiitem/items/null. The shop id rides along in the body.
     */
    public static void updateItem(String itemId, String isMarketable, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("is_marketable", isMarketable);
        params.put("shop_id", BaseApplication.getInstance().getShopInfo().shop_id);
        ApiClient.put("apiitem/items/" + itemId, params, handler);
    }

    //获取订单列表
    public static void fetchOrders(OrderStatus status, String is_order, int page, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();

        // Pages hold 10 entries and the sort value is fixed at -created. No shop id is added,
        // unlike most item and account calls.
        params.put("per-page", "10");
        params.put("page", page + "");
        params.put("sort", "-created");

        // status must be non-null. A where filter is added only for a non-empty status_type, e.g.
        // status_type PAID gives ["=","status","PAID"].
        if (!TextUtils.isEmpty(status.status_type)) {
            params.put("where", "[\"=\",\"status\",\"" + status.status_type + "\"]");
        }
        // is_order is sent for any non-empty value, unlike fetchLogistics, which sends it only
        // when it equals "1".
        if (!TextUtils.isEmpty(is_order)) {
            params.put("is_order", is_order);
        }

        ApiClient.get("apipurchase/orders", params, handler);
    }

    //获取交易列表
    public static void fetchTrades(OrderStatus status, int page, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();

        params.put("per-page", "10");
        params.put("page", page + "");
        params.put("sort", "-created");

        // Unlike fetchOrders, the filter is chosen by status.status, not status_type. A null or
        // empty status.status sends no where key, so trades are not filtered by status.
        if (!TextUtils.isEmpty(status.status)) {
            // For TRADE_FINISHED the filter becomes an "or" of two raw conditions. With
            // status_type X it is ["or","status='TRADE_FINISHED'","status='X'"]. Any other status
            // gives a single equality on status.
            if (TextUtils.equals(status.status, "TRADE_FINISHED"))
                params.put("where", "[\"or\",\"status='TRADE_FINISHED'\",\"status='" + status.status_type + "'\"]");
            else
                params.put("where", "[\"=\",\"status\",\"" + status.status + "\"]");
        }

        ApiClient.get("apitrade/trades", params, handler);
    }

    public static void fetchTrade(String tid, AsyncHttpResponseHandler handler) {
        // The trade id travels only in the path. The params object is sent empty.
        RequestParams params = new RequestParams();
        ApiClient.get("apitrade/trades/" + tid, params, handler);
    }

    public static void fetchTradesmanShopCategories(AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        ApiClient.get("apitradesman/tradesmen/shop-cat", params, handler);
    }

    public static void fetchCategories(AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        // cat_id is fixed at 0, so this always asks for the children of category id 0.
        params.put("cat_id", "0");
        ApiClient.get("apicategory/categories/get-children", params, handler);
    }

    public static void uploadShopImage(String imgBase64, String imgType, String size, String width, String height, String targetType, String targetId, AsyncHttpResponseHandler handler) {
        // A fresh random UUID names each upload. The name always ends in .png, whatever imgType
        // says.
        UUID uuid = UUID.randomUUID();
        String filename = uuid.toString() + ".png";

        RequestParams params = new RequestParams();
        params.put("imgbase64", imgBase64);
        params.put("filename", filename);
        params.put("imgType", imgType);
        params.put("size", size);
        params.put("width", width);
        params.put("height", height);
        params.put("targetType", targetType);
        params.put("targetId", targetId);
        params.put("shop_id", BaseApplication.getInstance().getShopInfo().shop_id);

        // This goes through postMultipart, not post. The base64 image, its size and dimensions,
        // the target fields and the current shop id are all sent together.
        ApiClient.postMultipart("apishop/shop-infos", params, handler);
    }

    public static void fetchOrderNumber(AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("shop_id", BaseApplication.getInstance().getShopInfo().shop_id);
        ApiClient.get("apitrade/trades/ordernum", params, handler);
    }

    public static void fetchFranchiserShopCategories(AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        ApiClient.get("apifranchiser/franchisers/shop-cat", params, handler);
    }

    public static void fetchShopItemsByCategory(String catId, int page, AsyncHttpResponseHandler handler) {
        // is_order is fixed at 1 here. fetchShopItems and searchShopItems use the same
        // apishop/shop-items endpoint with other filters.
        RequestParams params = new RequestParams();
        params.put("cat_id", catId);
        params.put("is_order", "1");
        params.put("page", page + "");
        params.put("per-page", "10");

        ApiClient.get("apishop/shop-items", params, handler);
    }

    /**
     * The caller builds the params and nothing is added here. The handler comes before params, the
     * reverse of deleteCashAccount's order.
     */
    public static void fetchCashAccounts(AsyncHttpResponseHandler handler, RequestParams params) {
        ApiClient.get("apiaccount/cash-accounts", params, handler);
    }

    public static void createCashAccount(AsyncHttpResponseHandler handler, RequestParams params) {
        ApiClient.post("apiaccount/cash-accounts", params, handler);
    }

    public static void fetchBankList(AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        ApiClient.get("apiaccount/shop-accounts/banklist", params, handler);
    }

    /**
     * The account id goes only in the path. The caller-supplied params are passed through
     * untouched.
     */
    public static void deleteCashAccount(String cashAccountId, RequestParams params, AsyncHttpResponseHandler handler) {
        ApiClient.delete("apiaccount/cash-accounts/" + cashAccountId, params, handler);
    }

    public static void updateShopName(String name, AsyncHttpResponseHandler handler) {
        // updateShopName and updateShopDesc PUT to the same shop path, each with one field, so one
        // can change without resending the other.
        RequestParams params = new RequestParams();
        params.put("shop_name", name);
        ApiClient.put("apishop/shop-infos/" + BaseApplication.getInstance().getShopInfo().shop_id, params, handler);
    }

    public static void updateShopDesc(String desc, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("desc", desc);
        ApiClient.put("apishop/shop-infos/" + BaseApplication.getInstance().getShopInfo().shop_id, params, handler);
    }

    public static void fetchShopInfo(String uid, AsyncHttpResponseHandler handler) {
        // The query uses a uid rather than a shop id. Nothing is read from BaseApplication, so
        // loaded shop info is not needed.
        RequestParams params = new RequestParams();
        params.put("uid", uid);
        ApiClient.get("apishop/shop-infos", params, handler);
    }

    public static void fetchShopInfoById(String shopId, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        ApiClient.get("apishop/shop-infos/" + shopId, params, handler);
    }

    public static void updateShopInfo(String shop_id, String shopName, String desc, String shopLogo, AsyncHttpResponseHandler handler) {
        // Unlike updateShopName, the shop id comes from the caller, and the fields are added with
        // add instead of put.
        RequestParams params = new RequestParams();
        params.add("shop_name", shopName);
        params.add("desc", desc);
        params.add("shop_logo", shopLogo);
        ApiClient.put("apishop/shop-infos/" + shop_id, params, handler);
    }

    public static void resetPassword(String username, String new_password, AsyncHttpResponseHandler handler) {
        // Only username and new_password are sent. There is no verification code in this body, so
        // any code check happens in a separate call such as checkVerifyCode.
        RequestParams params = new RequestParams();
        params.put("username", username);
        params.put("new_password", new_password);
        ApiClient.post("users/forget-password", params, handler);
    }

    /**
     * The caller's params go unchanged on a GET to the item's path.
     */
    public static void updateItemDetails(String itemId, RequestParams params, AsyncHttpResponseHandler handler) {
        ApiClient.get("apiitem/items/" + itemId, params, handler);
    }

    public static void sendBankMessage(RequestParams params, AsyncHttpResponseHandler handler) {
        ApiClient.post("apiaccount/cash-accounts/bankmsgsend", params, handler);
    }

    public static void sendVerifyCode(String account, String send_type, String captcha_key, String captcha_code, AsyncHttpResponseHandler handler) {
        // account and send_type are always sent. The captcha pair is optional.
        RequestParams params = new RequestParams();
        params.put("account", account);
        params.put("send_type", send_type);
        // Each captcha value is checked on its own and left out when null or empty, so a request
        // can carry one captcha key without the other.
        if (!TextUtils.isEmpty(captcha_key))
            params.put("captcha_key", captcha_key);
        if (!TextUtils.isEmpty(captcha_code))
            params.put("captcha_code", captcha_code);
        ApiClient.post("common/codes", params, handler);
    }

    public static void checkVerifyCode(String account, String send_type, String verifycode, String captcha_key, String captcha_code, AsyncHttpResponseHandler handler) {
        // The body is the same as sendVerifyCode's plus verifycode, with the same optional captcha
        // handling, posted to the check endpoint.
        RequestParams params = new RequestParams();
        params.put("account", account);
        params.put("send_type", send_type);
        params.put("verifycode", verifycode);
        if (!TextUtils.isEmpty(captcha_key))
            params.put("captcha_key", captcha_key);
        if (!TextUtils.isEmpty(captcha_code))
            params.put("captcha_code", captcha_code);
        ApiClient.post("common/codes/verifycode-check", params, handler);
    }

    public static void updateMemberField(String field, String value, AsyncHttpResponseHandler handler) {
        // The caller chooses the key name: updateMemberField("a", "b") sends a=b. The member path
        // uses uid from the login response.
        RequestParams params = new RequestParams();
        params.put(field, value);
        ApiClient.put("sysmember/members/" + BaseApplication.getInstance().getLoginResponse().uid, params, handler);
    }

    public static void changePassword(String oldPassword, String newPassword, AsyncHttpResponseHandler handler) {
        // This targets users/<uid>, not the sysmember/members path that updateMemberField uses,
        // though both take uid from the same login response.
        RequestParams params = new RequestParams();
        params.put("password_old", oldPassword);
        params.put("password", newPassword);
        ApiClient.put("users/" + BaseApplication.getInstance().getLoginResponse().uid, params, handler);
    }

    public static void logout(AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        // The token is whatever ApiClient.authToken holds when logout runs, so this must be called
        // before that field is cleared.
        params.put("token", ApiClient.authToken);
        ApiClient.postMultipart("users/logout", params, handler);
    }

    public static void fetchWithdraws(String status, int page, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        // Withdrawals are filtered by the current shop and the given status, 10 per page.
        params.put("shop_id", BaseApplication.getInstance().getShopInfo().shop_id);
        params.put("status", status);
        params.put("page", page + "");
        params.put("per-page", "10");

        ApiClient.get("apiaccount/withdraws", params, handler);
    }

    public static void createWithdraw(String money, String bank, String account, String account_name, String bankCode, String account_type, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        // The shop id comes from BaseApplication, not from the caller. bankCode is sent under the
        // key bank_code.
        params.put("shop_id", BaseApplication.getInstance().getShopInfo().shop_id);
        params.put("money", money);
        params.put("bank", bank);
        params.put("account", account);
        params.put("account_name", account_name);
        params.put("account_type", account_type);
        params.put("bank_code", bankCode);
        ApiClient.post("apiaccount/withdraws", params, handler);
    }

    public static void fetchPayPasswordStatus(AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        // pwd_type is fixed to pay, so this reads only the pay password state of the current shop.
        params.put("pwd_type", "pay");
        params.put("shop_id", BaseApplication.getInstance().getShopInfo().shop_id);
        ApiClient.get("apiaccount/passwords", params, handler);
    }

    public static void verifyPassword(String password, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        // The password is checked against the current shop's id on the verification sub-path.
        params.put("shop_id", BaseApplication.getInstance().getShopInfo().shop_id);
        params.put("password", password);
        ApiClient.post("apiaccount/passwords/verification", params, handler);
    }

    public static void setPayPassword(String password, String verifyCode, AsyncHttpResponseHandler handler) {
        // This posts to the same apiaccount/passwords path that fetchPayPasswordStatus reads with
        // GET, adding the verification code under verifyCode.
        RequestParams params = new RequestParams();
        params.put("shop_id", BaseApplication.getInstance().getShopInfo().shop_id);
        params.put("password", password);
        params.put("verifyCode", verifyCode);
        ApiClient.post("apiaccount/passwords", params, handler);
    }

    public static void fetchAccountRecords(String tradeType, int page, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        // Records are filtered by the current shop and trade_type, 10 per page.
        params.put("shop_id", BaseApplication.getInstance().getShopInfo().shop_id);
        params.put("trade_type", tradeType);
        params.put("page", page + "");
        params.put("per-page", "10");
        ApiClient.get("apiaccount/shop-account-records", params, handler);
    }

    public static void fetchArticles(int page, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        // The page size here is 15, not the 10 that most list calls use.
        params.put("shop_id", BaseApplication.getInstance().getShopInfo().shop_id);
        params.put("page", page + "");
        params.put("per-page", "15");
        ApiClient.get("apicms/articles", params, handler);
    }

    public static void fetchLogistics(String tid, String is_order, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        // is_order is added only when it equals "1" exactly. "0", empty and null all leave it out.
        params.put("tid", tid);
        if (TextUtils.equals("1", is_order))
            params.put("is_order", is_order);
        ApiClient.get("common/logistics", params, handler);
    }

    public static void searchShopItems(String title, String is_order, int page, AsyncHttpResponseHandler handler) {
        // Items are matched by title on the shared shop-items endpoint. is_order is added for any
        // non-empty value.
        RequestParams params = new RequestParams();
        params.put("title", title);
        if (!TextUtils.isEmpty(is_order))
            params.put("is_order", is_order);
        params.put("per-page", "10");
        params.put("page", page + "");
        ApiClient.get("apishop/shop-items", params, handler);
    }

    public static void fetchDeposit(int page, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        // Only shop_id and page are sent. No per-page key is added, unlike the other paged calls
        // here.
        params.put("shop_id", BaseApplication.getInstance().getShopInfo().shop_id);
        params.put("page", page + "");
        ApiClient.get("apiaccount/shop-accounts/deposit", params, handler);
    }

    public static void fetchAftersales(String status, int page, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        // where is a JSON array of conditions. With an empty status and shop 7 it is
        // [["=","shop_id","7"]]. With status S it is [["=","status","S"],["=","shop_id","7"]].
        if (TextUtils.isEmpty(status)) {
            params.put("where", "[[\"=\",\"shop_id\",\"" + BaseApplication.getInstance().getShopInfo().shop_id + "\"]]");
        } else {
            params.put("where", "[[\"=\",\"status\",\"" + status + "\"],[\"=\",\"shop_id\",\"" + BaseApplication.getInstance().getShopInfo().shop_id + "\"]]");
        }
        params.put("per-page", "10");
        params.put("page", page + "");
        ApiClient.get("apiaftersales/aftersales", params, handler);
    }

    public static void fetchAftersale(String aftersalesId, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        // The id travels in the path, and the current shop id goes as a query parameter beside it.
        params.put("shop_id", BaseApplication.getInstance().getShopInfo().shop_id);
        ApiClient.get("apiaftersales/aftersales/" + aftersalesId, params, handler);
    }

    public static void updateAftersales(String aftersalesBn, String result, String remark, String amount, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        // aftersales_bn and result are always sent. The remark and amount are optional.
        params.put("aftersales_bn", aftersalesBn);
        params.put("result", result);
        // A null or empty remark or amount leaves seller_remark or refund_money out entirely,
        // rather than sending an empty value.
        if (!TextUtils.isEmpty(remark))
            params.put("seller_remark", remark);
        if (!TextUtils.isEmpty(amount))
            params.put("refund_money", amount);
        params.put("shop_id", BaseApplication.getInstance().getShopInfo().shop_id);
        ApiClient.post("apiaftersales/aftersales", params, handler);
    }

    public static void submitShopMoney(String money, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        // The amount goes as a string with the current shop id. No other check is made here.
        params.put("money", money);
        params.put("shop_id", BaseApplication.getInstance().getShopInfo().shop_id);
        ApiClient.post("apiaccount/shop-accounts", params, handler);
    }

    public static void submitFeedback(String question, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        // The question text is posted together with the current shop id.
        params.put("question", question);
        params.put("shop_id", BaseApplication.getInstance().getShopInfo().shop_id);
        ApiClient.post("apievaluate/feedbacks", params, handler);
    }

    public static void fetchCaptcha(String captcha_key, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        // inline is fixed to true. The captcha_key name matches the one sendVerifyCode and
        // checkVerifyCode send.
        params.put("captcha_key", captcha_key);
        params.put("inline", "true");
        ApiClient.get("common/captchas/generate", params, handler);
    }

    public static void fetchCarousels(AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        ApiClient.get("apiad/carousels", params, handler);
    }

    public static void fetchRecommendations(int page, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        // This call pages with page_no and page_size instead of page and per-page.
        params.put("page_size", "10");
        params.put("page_no", page + "");
        ApiClient.get("apiad/recommendations", params, handler);
    }

    public static void fetchFranchiserAddresses(String isDefault, int page, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        // "0" selects a paged listing of 10. Any other value, null included, sends is_default and
        // no paging, because "0".equals accepts a null argument.
        if ("0".equals(isDefault)) {
            params.put("per-page", "10");
            params.put("page", page + "");
        } else {
            params.put("is_default", isDefault);
        }

        ApiClient.get("apifranchiser/franchiser-addresses", params, handler);
    }

    public static void addFranchiserAddress(String name, String mobile, String state, String city, String town, String address, String region_id, int isDefault, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("name", name);
        params.put("mobile", mobile);
        // country is fixed at 0. isDefault is sent as its decimal string, e.g. 1 becomes "1".
        params.put("country", "0");
        params.put("state", state);
        params.put("city", city);
        params.put("town", town);
        params.put("address", address);
        params.put("is_default", isDefault + "");
        params.put("region_id", region_id);

        ApiClient.post("apifranchiser/franchiser-addresses", params, handler);
    }

    public static void updateFranchiserAddress(int addressId, String name, String mobile, String state, String city, String town, String address, String region_id, int isDefault, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();

        // Each text field is sent only when non-empty, so a caller can pass null for fields it
        // leaves unchanged.
        if (!TextUtils.isEmpty(name))
            params.put("name", name);
        if (!TextUtils.isEmpty(mobile))
            params.put("mobile", mobile);
        if (!TextUtils.isEmpty(state))
            params.put("state", state);
        if (!TextUtils.isEmpty(city))
            params.put("city", city);
        if (!TextUtils.isEmpty(town))
            params.put("town", town);
        if (!TextUtils.isEmpty(address))
            params.put("address", address);
        if (!TextUtils.isEmpty(region_id))
            params.put("region_id", region_id);

        // country and is_default are always sent, even when every text field was left out.
        params.put("country", "0");
        params.put("is_default", isDefault + "");

        ApiClient.put("apifranchiser/franchiser-addresses/" + addressId, params, handler);
    }

    public static void deleteFranchiserAddress(int addressId, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();

        ApiClient.delete("apifranchiser/franchiser-addresses/" + addressId, params, handler);
    }

    public static void addCartItem(String sku_id, int quantity, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        // quantity becomes a decimal string. One SKU is added per call.
        params.put("sku_id", sku_id);
        params.put("quantity", quantity + "");

        ApiClient.post("apipurchase/carts", params, handler);
    }

    public static void submitCartParams(String items, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        // This posts to the same apipurchase/carts path as addCartItem, but sends the whole items
        // string under the single key params instead of sku_id and quantity.
        params.put("params", items);
        ApiClient.post("apipurchase/carts", params, handler);
    }

    public static void fetchCartItemCount(AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();

        // The request is an empty GET. The cart is picked by the server, since no id or shop is
        // added.
        ApiClient.get("apipurchase/carts/itemnums", params, handler);
    }

    public static void fetchCart(AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();

        ApiClient.get("apipurchase/carts", params, handler);
    }

    public static void fetchCartFee(AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();

        ApiClient.get("apipurchase/carts/fee", params, handler);
    }

    /**
     * The cart line is picked by cart_id in the path, and only quantity goes in the body.
     */
    public static void updateCartQuantity(String cart_id, int quantity, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();

        params.put("quantity", quantity + "");

        ApiClient.put("apipurchase/carts/" + cart_id, params, handler);
    }

    public static void deleteCartItem(String cart_id, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();

        // The cart line id goes only in the path, and the params object is sent empty.
        ApiClient.delete("apipurchase/carts/" + cart_id, params, handler);
    }

    public static void createMemberInvoice(String name, String tax_id, String bank, String account, String addr, String call, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        // kind and content are fixed at 3. The other six keys come from the arguments.
        params.put("kind", "3");
        params.put("content", "3");
        params.put("name", name);
        params.put("taxpayer_id", tax_id);
        params.put("taxpayer_bank", bank);
        params.put("taxpayer_account", account);
        params.put("taxpayer_addr", addr);
        params.put("taxpayer_call", call);

        ApiClient.post("sysmember/member-invoices", params, handler);
    }

    public static void updateMemberInvoice(String invoice_id, String name, String tax_id, String bank, String account, String addr, String call, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        // This sends the same eight keys as createMemberInvoice, using PUT with the invoice id in
        // the path, so all fields go on every update.
        params.put("kind", "3");
        params.put("content", "3");
        params.put("name", name);
        params.put("taxpayer_id", tax_id);
        params.put("taxpayer_bank", bank);
        params.put("taxpayer_account", account);
        params.put("taxpayer_addr", addr);
        params.put("taxpayer_call", call);

        ApiClient.put("sysmember/member-invoices/" + invoice_id, params, handler);
    }

    public static void deleteMemberInvoice(String invoice_id, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();

        // The invoice id goes only in the path, and the params object is sent empty.
        ApiClient.delete("sysmember/member-invoices/" + invoice_id, params, handler);
    }

    public static void fetchMemberInvoices(AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        ApiClient.get("sysmember/member-invoices", params, handler);
    }

    public static void createOrder(int addrId, String items, String shippingType, long consignTime, String isNeedInvoice, String invoiceId, String message, int isValetOrder, int orderType, String relationOrderId, String payType, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        // Numbers become decimal strings, e.g. a consignTime of 1500 is sent as "1500".
        params.put("address_id", addrId + "");
        params.put("items", items);
        params.put("shipping_type", shippingType);
        params.put("consign_time", consignTime + "");
        params.put("is_need_invoice", isNeedInvoice);
        params.put("message", message);
        params.put("is_valet_order", isValetOrder + "");

        params.put("relation_order_id", relationOrderId);
        params.put("order_type", orderType + "");
        params.put("pay_type", payType);
        // invoice_id is the only optional key here. It is left out when null or empty; every other
        // key is always put.
        if (!TextUtils.isEmpty(invoiceId))
            params.put("invoice_id", invoiceId);
        ApiClient.post("apipurchase/orders", params, handler);
    }

    public static void fetchOrder(String order_id, String type, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        // is_order is added for any non-empty type. The order id goes only in the path.
        if (!TextUtils.isEmpty(type))
            params.put("is_order", type);
        ApiClient.get("apipurchase/orders/" + order_id, params, handler);
    }

    public static void confirmPayment(String orderId, String amount, long paytime, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        // amount is sent as payed_fee, and paytime as the decimal string under the key created.
        params.put("order_id", orderId);
        params.put("payed_fee", amount);
        params.put("created", paytime + "");
        ApiClient.post("apipurchase/orders/confirm-payment", params, handler);
    }

    public static void signOrder(String orderId, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        // Only the order id is posted to the sign sub-path.
        params.put("order_id", orderId);
        ApiClient.post("apipurchase/orders/sign", params, handler);
    }

    // 按角色(franchiser/tradesman)获取经销商或生管信息
    public static void fetchProfileByRole(String shopId, String otherShopId, AsyncHttpResponseHandler handler) {
        // The shopId argument is compared with role strings. "franchiser" or "tradesman" chooses
        // the endpoint and otherShopId fills the path. Any other value makes no request, so
        // handler is never called.
        RequestParams params = new RequestParams();
        if (TextUtils.equals(shopId, "franchiser")) {
            ApiClient.get("apifranchiser/franchisers/" + otherShopId, params, handler);
        }
        if (TextUtils.equals(shopId, "tradesman")) {
            ApiClient.get("apitradesman/tradesmen/" + otherShopId, params, handler);
        }
    }

    public static void buyAgain(String orderId, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        // This is a GET with the order id as a query parameter, not in the path.
        params.put("order_id", orderId);
        ApiClient.get("apipurchase/orders/buy-again", params, handler);
    }

    public static void cancelOrder(String orderId, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("order_id", orderId);
        // The order id is posted in the body to the cancel sub-path.
        ApiClient.post("apipurchase/orders/cancel", params, handler);
    }

    // imagePath、imgType、targetType 不参与请求
    public static void registerAccount(String role, String franchiserName, String accountUsername, String mobile, String password, String regionId, String catIds, String imgBase64, String filename, String imagePath, long size, int width, int height, String imgType, String targetType, String code, AsyncHttpResponseHandler handler) {
        // franchiser_name is always sent, because it also serves as the fallback username below.
        RequestParams params = new RequestParams();
        params.put("franchiser_name", franchiserName);
        // account_username falls back to franchiserName when accountUsername is null or empty.
        if (!TextUtils.isEmpty(accountUsername))
            params.put("account_username", accountUsername);
        else
            params.put("account_username", franchiserName);
        params.put("mobile", mobile);
        params.put("password", password);
        if (!TextUtils.isEmpty(catIds))
            params.put("cat_ids", catIds);
        params.put("region_id", regionId);
        params.put("imgbase64", imgBase64);
        params.put("filename", filename);
        params.put("size", size + "");
        params.put("width", width + "");
        params.put("height", height + "");
        // imgType is fixed at shop and targetId at 1. targetType is shop for franchiser and seller
        // for tradesman, and is left out for any other role.
        params.put("imgType", "shop");
        if (TextUtils.equals(role, "franchiser"))
            params.put("targetType", "shop");
        if (TextUtils.equals(role, "tradesman"))
            params.put("targetType", "seller");
        params.put("targetId", "1");
        if (!TextUtils.isEmpty(code))
            params.put("code", code);
        // Only franchiser and tradesman post. Any other role builds the params but sends nothing,
        // and handler is never called.
        if (TextUtils.equals(role, "franchiser"))
            ApiClient.post("apifranchiser/franchisers", params, handler);
        if (TextUtils.equals(role, "tradesman"))
            ApiClient.post("apitradesman/tradesmen", params, handler);
    }

    // shopId、imagePath 不参与请求
    public static void resetAccountInfo(String shopId, String role, String accountUsername, String franchiserName, String catIds, String regionId, String imgBase64, String filename, String imagePath, long size, int width, int height, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        // account_username is always sent. Every other field is optional here.
        params.put("account_username", accountUsername);
        if (!TextUtils.isEmpty(franchiserName))
            params.put("franchiser_name", franchiserName);
        if (!TextUtils.isEmpty(catIds))
            params.put("cat_ids", catIds);
        if (!TextUtils.isEmpty(regionId))
            params.put("region_id", regionId);
        // The six image keys are sent together only when imgBase64 is non-empty, so a reset
        // without a new image leaves out all of them.
        if (!TextUtils.isEmpty(imgBase64)) {
            params.put("imgbase64", imgBase64);
            params.put("filename", filename);
            params.put("size", size + "");
            params.put("width", width + "");
            params.put("height", height + "");
            params.put("imgType", "shop");
        }
        if (TextUtils.equals(role, "franchiser"))
            params.put("targetType", "shop");
        if (TextUtils.equals(role, "tradesman"))
            params.put("targetType", "seller");
        params.put("targetId", "1");
        // check_status is always sent as 0, whatever the role.
        params.put("check_status", "0");
        // The role rule is the same as in registerAccount: only franchiser and tradesman post, to
        // their own resets sub-path.
        if (TextUtils.equals(role, "franchiser"))
            ApiClient.post("apifranchiser/franchisers/resets", params, handler);
        if (TextUtils.equals(role, "tradesman"))
            ApiClient.post("apitradesman/tradesmen/resets", params, handler);
    }

    public static void manageFavorites(int type, String id, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();

        // type picks the action. 0 lists favorites and uses id as the page number. 1 sends id as
        // item_id. 2 puts id in the path for ApiClient.delete. 3 puts id in the path for
        // ApiClient.get. Any other type sends nothing.
        switch (type) {
            case 0:
                params.put("page_size", "10");
                params.put("page_no", id);
                ApiClient.get("sysmember/favs", params, handler);
                break;
            case 1:
                params.put("item_id", id);
                ApiClient.post("sysmember/favs", params, handler);
                break;
            case 2:
                ApiClient.delete("sysmember/favs/" + id, params, handler);
                break;
            case 3:
                ApiClient.get("sysmember/favs/" + id, params, handler);
                break;
            default:
                break;
        }
    }

    public static void fetchPayMethods(AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        // platform is fixed to mobile, so the server is asked only for that platform's pay
        // methods.
        params.put("platform", "mobile");
        ApiClient.get("sysectools/pays/getlist", params, handler);
    }

    public static void fetchShopItems(String is_order, String shop_id, int page, String is_marketable, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();

        // Example: fetchShopItems("0", "", 3, "1") sends page=3, per-page=10, is_marketable=1 and
        // platform=2.
        params.put("page", page + "");
        params.put("per-page", "10");
        // shop_id and is_marketable are skipped only when exactly empty. A null value for either
        // throws NullPointerException at equals.
        if (!shop_id.equals("")) {
            params.put("shop_id", shop_id);
        }
        if (!is_marketable.equals("")) {
            params.put("is_marketable", is_marketable);
        }
        // is_order is sent only when it is "1", and a null is_order throws here. platform is
        // always 2.
        if (is_order.equals("1")) {
            params.put("is_order", is_order);
        }
        params.put("platform", "2");

        ApiClient.get("apishop/shop-items", params, handler);
    }

    public static void updateItemMarketable(String id, String is_marketable, String item_ids, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        // The id names the resource in the path, while item_ids lists the affected items in the
        // body.
        params.put("is_marketable", is_marketable);
        params.put("item_ids", item_ids);

        ApiClient.put("apishop/shop-items/" + id, params, handler);
    }

    public static void fetchOrderItemsByRole(String role, int page, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();

        // Paging uses page_no and page_size.
        params.put("page_no", page + "");
        params.put("page_size", "10");

        // role is compared with equals, so null throws NullPointerException. Any role other than
        // tradesman or franchiser makes no request.
        if (role.equals("tradesman")) {
            ApiClient.get("apitradesman/tradesmen/order-items", params, handler);
        } else if (role.equals("franchiser")) {
            ApiClient.get("apifranchiser/franchisers/order-items", params, handler);
        }
    }

    public static void fetchSkus(int page, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();

        // These keys are built with add rather than put, as in updateShopInfo, updateSkuStock and
        // the replenish calls. Each key is added only once here.
        params.add("page", page + "");
        params.add("per-page", "10");
        ApiClient.get("apishop/shop-skus", params, handler);
    }

    public static void updateSkuStock(String items, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        // The whole stock change goes as one items string on a PUT to the stock sub-path.
        params.add("items", items);

        ApiClient.put("apishop/shop-skus/stock", params, handler);
    }

    public static void replenishOrder(String order_id, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        // The order id is a query parameter on a GET.
        params.add("order_id", order_id);

        ApiClient.get("apipurchase/orders/replenish", params, handler);
    }

    public static void replenishTrade(String tid, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        // This mirrors replenishOrder for trades, keyed by tid.
        params.add("tid", tid);

        ApiClient.get("apitrade/trades/replenish", params, handler);
    }

    public static void fetchOrderFee(String orders, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        // The orders string is posted as a single field, and the fee comes back through the
        // handler.
        params.add("orders", orders);

        ApiClient.post("apipurchase/orders/fee", params, handler);
    }

    public static void submitPayment(String appId, String orderId, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        // request_method and order_type are fixed values. The order id is sent under the key tid.
        params.put("request_method", "querystring");
        params.put("app_id", appId);
        params.put("order_type", "purchase");
        params.put("tid", orderId);
        ApiClient.post("sysectools/pays/dopay", params, handler);
    }

    public static void fetchLogisticsCompanies(AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        // The request is an empty GET for the list of logistics companies.
        ApiClient.get("common/logistics/company", params, handler);
    }

    public static void deliverTrade(String tid, String logi_id, String logi_no, String post_fee, String delivery_items, String receiver_name, String receiver_mobile, String receiver_address, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        // All eight fields are always put, with no checks for empty values.
        params.put("tid", tid);
        params.put("logi_id", logi_id);
        params.put("logi_no", logi_no);
        params.put("post_fee", post_fee);
        params.put("delivery_items", delivery_items);
        params.put("receiver_name", receiver_name);
        params.put("receiver_mobile", receiver_mobile);
        params.put("receiver_address", receiver_address);
        ApiClient.post("apitrade/trades/delivery", params, handler);
    }

    public static void fetchInviteCode(String id, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        // id is sent as given, and nothing is read from BaseApplication.
        params.put("id", id);
        ApiClient.get("apifranchiser/invite-codes", params, handler);
    }

    public static void fetchShareInfo(AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        // The request is an empty GET to the share sub-path.
        ApiClient.get("apishop/invites/share", params, handler);
    }

    public static void fetchQrCode(String id, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        // The shop id comes from the caller, not from BaseApplication, so this can target a shop
        // other than the current one.
        params.put("shop_id", id);
        ApiClient.get("apishop/invites/qrcode", params, handler);
    }

    public static void deliverOrder(String order_id, String logi_id, String logi_no, String post_fee, String delivery_items, String receiver_name, String receiver_mobile, String receiver_address, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        // The body has the same eight keys as deliverTrade, except the id goes as order_id and the
        // post goes to apipurchase/orders/delivery.
        params.put("order_id", order_id);
        params.put("logi_id", logi_id);
        params.put("logi_no", logi_no);
        params.put("post_fee", post_fee);
        params.put("delivery_items", delivery_items);
        params.put("receiver_name", receiver_name);
        params.put("receiver_mobile", receiver_mobile);
        params.put("receiver_address", receiver_address);
        ApiClient.post("apipurchase/orders/delivery", params, handler);
    }

    //获取文章分类列表
    public static void fetchCmsCategories(AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        // The request is an empty GET for the article categories.
        ApiClient.get("apicms/categories", params, handler);
    }

    //按分类获取文章列表
    public static void fetchArticlesByCategory(String cat_id, int page, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        // This uses the same apicms/articles path as fetchArticles, but filters by cat_id and does
        // not add the current shop's id.
        params.put("cat_id", cat_id);
        params.put("page", page + "");
        params.put("per_page", "10");
        ApiClient.get("apicms/articles", params, handler);
    }
}
