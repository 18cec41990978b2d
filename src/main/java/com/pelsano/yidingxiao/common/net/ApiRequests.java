package com.pelsano.yidingxiao.common.net;

import android.text.TextUtils;

import com.b.a.a.c;
import com.b.a.a.r;
import com.pelsano.yidingxiao.base.BaseApplication;
import com.pelsano.yidingxiao.module.order.model.OrderStatus;

import java.util.UUID;

/**
 * Static builders for every request. Each method fills an r with keys and hands it, with a path,
 * to one ApiClient call. Methods that read getShopInfo().shop_id or getLoginResponse().uid need
 * those to be non-null when called, or the call throws NullPointerException before anything is
 * sent.
 */
public class ApiRequests {
    public static void login(String username, String password, c handler) {
        r params = new r();
        params.b("username", username);
        params.b("password", password);
        ApiClient.get("users/login", params, handler);
    }

    public static void fetchNeteaseUser(String mobile, c handler) {
        r params = new r();
        params.b("mobile", mobile);
        ApiClient.post("im/neteases/user", params, handler);
    }

    public static void fetchShopAccounts(c handler) {
        r params = new r();
        params.b("shop_id", BaseApplication.getInstance().getShopInfo().shop_id);
        ApiClient.post("apiaccount/shop-accounts", params, handler);
    }

    public static void fetchItems(int is_marketable, int page, int sort, c handler) {
        r params = new r();

        // Page size is fixed at 10. Page numbers go out as decimal text, so page 3 is sent as "3".
        params.b("per-page", "10");
        params.b("shop_id", BaseApplication.getInstance().getShopInfo().shop_id);
        params.b("is_marketable", is_marketable + "");
        params.b("page", page + "");

        // Sort 1 orders by price descending and sort 2 by shop_sold_count descending. Any other
        // value sends neither sort nor orderby.
        switch (sort) {
            case 1:
                params.b("sort", "desc");
                params.b("orderby", "price");
                break;
            case 2:
                params.b("sort", "desc");
                params.b("orderby", "shop_sold_count");
                break;
            default:
                break;
        }

        ApiClient.post("apiitem/items", params, handler);
    }

    public static void updateItem(String itemId, String isMarketable, c handler) {
        r params = new r();
        params.b("is_marketable", isMarketable);
        params.b("shop_id", BaseApplication.getInstance().getShopInfo().shop_id);
        ApiClient.put("apiitem/items/" + itemId, params, handler);
    }

    //获取订单列表
    public static void fetchOrders(OrderStatus status, String is_order, int page, c handler) {
        r params = new r();

        params.b("per-page", "10");
        params.b("page", page + "");
        params.b("sort", "-created");

        // The filter is sent only when status_type is non-empty. It is JSON array text, so
        // status_type "PAID" becomes ["=","status","PAID"].
        if (!TextUtils.isEmpty(status.status_type)) {
            params.b("where", "[\"=\",\"status\",\"" + status.status_type + "\"]");
        }
        if (!TextUtils.isEmpty(is_order)) {
            params.b("is_order", is_order);
        }

        ApiClient.post("apipurchase/orders", params, handler);
    }

    //获取交易列表
    public static void fetchTrades(OrderStatus status, int page, c handler) {
        r params = new r();

        params.b("per-page", "10");
        params.b("page", page + "");
        params.b("sort", "-created");

        // This branch tests status.status, while fetchOrders tests status.status_type. The status
        // object itself must be non-null; TextUtils.isEmpty accepts a null field.
        if (!TextUtils.isEmpty(status.status)) {
            // For TRADE_FINISHED the filter matches either of two statuses, and the second comes
            // from status_type. For example, status_type "X" yields
            // ["or","status='TRADE_FINISHED'","status='X'"]. Every other status uses a plain
            // equality on status.status.
            if (TextUtils.equals(status.status, "TRADE_FINISHED"))
                params.b("where", "[\"or\",\"status='TRADE_FINISHED'\",\"status='" + status.status_type + "'\"]");
            else
                params.b("where", "[\"=\",\"status\",\"" + status.status + "\"]");
        }

        ApiClient.post("apitrade/trades", params, handler);
    }

    public static void fetchTrade(String tid, c handler) {
        r params = new r();
        ApiClient.post("apitrade/trades/" + tid, params, handler);
    }

    public static void fetchTradesmanShopCategories(c handler) {
        r params = new r();
        ApiClient.post("apitradesman/tradesmen/shop-cat", params, handler);
    }

    public static void fetchCategories(c handler) {
        r params = new r();
        // cat_id is fixed at "0".
        params.b("cat_id", "0");
        ApiClient.post("apicategory/categories/get-children", params, handler);
    }

    public static void uploadShopImage(String imgBase64, String imgType, String size, String width, String height, String targetType, String targetId, c handler) {
        // A fresh random UUID names every upload, so two calls never share a filename. The name
        // always ends in ".png", whatever imgType says.
        UUID uuid = UUID.randomUUID();
        String filename = uuid.toString() + ".png";

        r params = new r();
        params.b("imgbase64", imgBase64);
        params.b("filename", filename);
        params.b("imgType", imgType);
        params.b("size", size);
        params.b("width", width);
        params.b("height", height);
        params.b("targetType", targetType);
        params.b("targetId", targetId);
        params.b("shop_id", BaseApplication.getInstance().getShopInfo().shop_id);

        ApiClient.postMultipart("apishop/shop-infos", params, handler);
    }

    public static void fetchOrderNumber(c handler) {
        r params = new r();
        params.b("shop_id", BaseApplication.getInstance().getShopInfo().shop_id);
        ApiClient.post("apitrade/trades/ordernum", params, handler);
    }

    public static void fetchFranchiserShopCategories(c handler) {
        r params = new r();
        ApiClient.post("apifranchiser/franchisers/shop-cat", params, handler);
    }

    public static void fetchShopItemsByCategory(String catId, int page, c handler) {
        r params = new r();
        params.b("cat_id", catId);
        // is_order is always "1" when listing by category.
        params.b("is_order", "1");
        params.b("page", page + "");
        params.b("per-page", "10");

        ApiClient.post("apishop/shop-items", params, handler);
    }

    /**
     * The caller builds params. This method and createCashAccount share a path and differ only in
     * the ApiClient method used.
     */
    public static void fetchCashAccounts(c handler, r params) {
        ApiClient.post("apiaccount/cash-accounts", params, handler);
    }

    public static void createCashAccount(c handler, r params) {
        ApiClient.get("apiaccount/cash-accounts", params, handler);
    }

    public static void fetchBankList(c handler) {
        r params = new r();
        ApiClient.post("apiaccount/shop-accounts/banklist", params, handler);
    }

    /**
     * The caller builds params. cashAccountId is appended to the path unchanged.
     */
    public static void updateCashAccount(String cashAccountId, r params, c handler) {
        ApiClient.delete("apiaccount/cash-accounts/" + cashAccountId, params, handler);
    }

    public static void updateShopName(String name, c handler) {
        r params = new r();
        params.b("shop_name", name);
        // The shop id in the path is the current shop's, not a caller value.
        ApiClient.put("apishop/shop-infos/" + BaseApplication.getInstance().getShopInfo().shop_id, params, handler);
    }

    public static void updateShopDesc(String desc, c handler) {
        r params = new r();
        params.b("desc", desc);
        // The current shop's id is used, exactly as in updateShopName.
        ApiClient.put("apishop/shop-infos/" + BaseApplication.getInstance().getShopInfo().shop_id, params, handler);
    }

    public static void fetchShopInfo(String uid, c handler) {
        r params = new r();
        params.b("uid", uid);
        ApiClient.post("apishop/shop-infos", params, handler);
    }

    public static void fetchShopInfoById(String shopId, c handler) {
        r params = new r();
        ApiClient.post("apishop/shop-infos/" + shopId, params, handler);
    }

    public static void updateShopInfo(String shop_id, String shopName, String desc, String shopLogo, c handler) {
        r params = new r();
        params.a("shop_name", shopName);
        params.a("desc", desc);
        params.a("shop_logo", shopLogo);
        // shop_id comes from the caller here, unlike updateShopName and updateShopDesc.
        ApiClient.put("apishop/shop-infos/" + shop_id, params, handler);
    }

    public static void resetPassword(String username, String new_password, c handler) {
        r params = new r();
        params.b("username", username);
        params.b("new_password", new_password);
        ApiClient.get("users/forget-password", params, handler);
    }

    public static void updateItemDetails(String itemId, r params, c handler) {
        ApiClient.post("apiitem/items/" + itemId, params, handler);
    }

    public static void sendBankMessage(r params, c handler) {
        ApiClient.get("apiaccount/cash-accounts/bankmsgsend", params, handler);
    }

    public static void sendVerifyCode(String account, String send_type, String captcha_key, String captcha_code, c handler) {
        r params = new r();
        params.b("account", account);
        params.b("send_type", send_type);
        // The captcha keys are optional. Pass null or "" when no captcha was shown, and each key
        // is left out on its own.
        if (!TextUtils.isEmpty(captcha_key))
            params.b("captcha_key", captcha_key);
        if (!TextUtils.isEmpty(captcha_code))
            params.b("captcha_code", captcha_code);
        ApiClient.get("common/codes", params, handler);
    }

    public static void checkVerifyCode(String account, String send_type, String verifycode, String captcha_key, String captcha_code, c handler) {
        r params = new r();
        params.b("account", account);
        params.b("send_type", send_type);
        params.b("verifycode", verifycode);
        // The same optional captcha rule as sendVerifyCode applies here.
        if (!TextUtils.isEmpty(captcha_key))
            params.b("captcha_key", captcha_key);
        if (!TextUtils.isEmpty(captcha_code))
            params.b("captcha_code", captcha_code);
        ApiClient.get("common/codes/verifycode-check", params, handler);
    }

    public static void updateMemberField(String field, String value, c handler) {
        r params = new r();
        // The caller picks the key, so one call changes exactly one member field. The member id in
        // the path comes from the login response uid.
        params.b(field, value);
        ApiClient.put("sysmember/members/" + BaseApplication.getInstance().getLoginResponse().uid, params, handler);
    }

    public static void changePassword(String oldPassword, String newPassword, c handler) {
        r params = new r();
        params.b("password_old", oldPassword);
        params.b("password", newPassword);
        ApiClient.put("users/" + BaseApplication.getInstance().getLoginResponse().uid, params, handler);
    }

    public static void logout(c handler) {
        r params = new r();
        // authToken is read at the moment of the call. Clearing it before calling logout sends
        // whatever value it holds by then.
        params.b("token", ApiClient.authToken);
        ApiClient.postMultipart("users/logout", params, handler);
    }

    public static void fetchWithdraws(String status, int page, c handler) {
        r params = new r();
        // status is sent as given, even when empty.
        params.b("shop_id", BaseApplication.getInstance().getShopInfo().shop_id);
        params.b("status", status);
        params.b("page", page + "");
        params.b("per-page", "10");

        ApiClient.post("apiaccount/withdraws", params, handler);
    }

    public static void createWithdraw(String money, String bank, String account, String account_name, String bankCode, String account_type, c handler) {
        r params = new r();
        params.b("shop_id", BaseApplication.getInstance().getShopInfo().shop_id);
        params.b("money", money);
        params.b("bank", bank);
        params.b("account", account);
        params.b("account_name", account_name);
        params.b("account_type", account_type);
        params.b("bank_code", bankCode);
        ApiClient.get("apiaccount/withdraws", params, handler);
    }

    public static void fetchPayPasswordStatus(c handler) {
        r params = new r();
        params.b("pwd_type", "pay");
        params.b("shop_id", BaseApplication.getInstance().getShopInfo().shop_id);
        ApiClient.post("apiaccount/passwords", params, handler);
    }

    public static void verifyPassword(String password, c handler) {
        r params = new r();
        params.b("shop_id", BaseApplication.getInstance().getShopInfo().shop_id);
        params.b("password", password);
        ApiClient.get("apiaccount/passwords/verification", params, handler);
    }

    public static void setPayPassword(String password, String verifyCode, c handler) {
        r params = new r();
        params.b("shop_id", BaseApplication.getInstance().getShopInfo().shop_id);
        params.b("password", password);
        params.b("verifyCode", verifyCode);
        ApiClient.get("apiaccount/passwords", params, handler);
    }

    public static void fetchAccountRecords(String tradeType, int page, c handler) {
        r params = new r();
        params.b("shop_id", BaseApplication.getInstance().getShopInfo().shop_id);
        params.b("trade_type", tradeType);
        params.b("page", page + "");
        params.b("per-page", "10");
        ApiClient.post("apiaccount/shop-account-records", params, handler);
    }

    public static void fetchArticles(int page, c handler) {
        r params = new r();
        params.b("shop_id", BaseApplication.getInstance().getShopInfo().shop_id);
        params.b("page", page + "");
        // Articles page by 15, not the 10 used by the other lists.
        params.b("per-page", "15");
        ApiClient.post("apicms/articles", params, handler);
    }

    public static void fetchLogistics(String tid, String is_order, c handler) {
        r params = new r();
        params.b("tid", tid);
        // is_order is sent only when it equals "1" exactly. null, "0" and any other value leave
        // the key out. searchShopItems, by contrast, sends any non-empty value.
        if (TextUtils.equals("1", is_order))
            params.b("is_order", is_order);
        ApiClient.post("common/logistics", params, handler);
    }

    public static void searchShopItems(String title, String is_order, int page, c handler) {
        r params = new r();
        params.b("title", title);
        // Any non-empty is_order is sent. null or "" omits it.
        if (!TextUtils.isEmpty(is_order))
            params.b("is_order", is_order);
        params.b("per-page", "10");
        params.b("page", page + "");
        ApiClient.post("apishop/shop-items", params, handler);
    }

    public static void fetchDeposit(c handler) {
        r params = new r();
        params.b("shop_id", BaseApplication.getInstance().getShopInfo().shop_id);
        ApiClient.post("apiaccount/shop-accounts/deposit", params, handler);
    }

    public static void fetchAftersales(String status, int page, c handler) {
        r params = new r();
        // The where value is an array of conditions, and shop_id is always one of them. A
        // non-empty status adds a second condition. For example, status "1" and shop 7 give
        // [["=","status","1"],["=","shop_id","7"]].
        if (TextUtils.isEmpty(status)) {
            params.b("where", "[[\"=\",\"shop_id\",\"" + BaseApplication.getInstance().getShopInfo().shop_id + "\"]]");
        } else {
            params.b("where", "[[\"=\",\"status\",\"" + status + "\"],[\"=\",\"shop_id\",\"" + BaseApplication.getInstance().getShopInfo().shop_id + "\"]]");
        }
        params.b("per-page", "10");
        params.b("page", page + "");
        ApiClient.post("apiaftersales/aftersales", params, handler);
    }

    public static void fetchAftersale(String aftersalesId, c handler) {
        r params = new r();
        params.b("shop_id", BaseApplication.getInstance().getShopInfo().shop_id);
        ApiClient.post("apiaftersales/aftersales/" + aftersalesId, params, handler);
    }

    public static void updateAftersales(String aftersalesBn, String result, String remark, String amount, c handler) {
        r params = new r();
        params.b("aftersales_bn", aftersalesBn);
        params.b("result", result);
        // seller_remark and refund_money are sent only when non-empty. An empty amount sends no
        // refund_money key at all.
        if (!TextUtils.isEmpty(remark))
            params.b("seller_remark", remark);
        if (!TextUtils.isEmpty(amount))
            params.b("refund_money", amount);
        params.b("shop_id", BaseApplication.getInstance().getShopInfo().shop_id);
        ApiClient.get("apiaftersales/aftersales", params, handler);
    }

    public static void submitShopMoney(String money, c handler) {
        r params = new r();
        params.b("money", money);
        params.b("shop_id", BaseApplication.getInstance().getShopInfo().shop_id);
        ApiClient.get("apiaccount/shop-accounts", params, handler);
    }

    public static void submitFeedback(String question, c handler) {
        r params = new r();
        params.b("question", question);
        params.b("shop_id", BaseApplication.getInstance().getShopInfo().shop_id);
        ApiClient.get("apievaluate/feedbacks", params, handler);
    }

    public static void fetchCaptcha(String captcha_key, c handler) {
        r params = new r();
        params.b("captcha_key", captcha_key);
        params.b("inline", "true");
        ApiClient.post("common/captchas/generate", params, handler);
    }

    public static void fetchCarousels(c handler) {
        r params = new r();
        ApiClient.post("apiad/carousels", params, handler);
    }

    /**
     * Recommendations page with page_size and page_no instead of per-page and page.
     */
    public static void fetchRecommendations(int page, c handler) {
        r params = new r();
        params.b("page_size", "10");
        params.b("page_no", page + "");
        ApiClient.post("apiad/recommendations", params, handler);
    }

    public static void fetchFranchiserAddresses(String isDefault, int page, c handler) {
        r params = new r();
        // Only "0" gets the paged list. Any other value, null included, sends is_default alone
        // with no paging keys.
        if ("0".equals(isDefault)) {
            params.b("per-page", "10");
            params.b("page", page + "");
        } else {
            params.b("is_default", isDefault);
        }

        ApiClient.post("apifranchiser/franchiser-addresses", params, handler);
    }

    public static void addFranchiserAddress(String name, String mobile, String state, String city, String town, String address, String region_id, int isDefault, c handler) {
        r params = new r();
        params.b("name", name);
        params.b("mobile", mobile);
        // country is fixed at "0" for both add and update.
        params.b("country", "0");
        params.b("state", state);
        params.b("city", city);
        params.b("town", town);
        params.b("address", address);
        params.b("is_default", isDefault + "");
        params.b("region_id", region_id);

        ApiClient.get("apifranchiser/franchiser-addresses", params, handler);
    }

    public static void updateFranchiserAddress(int addressId, String name, String mobile, String state, String city, String town, String address, String region_id, int isDefault, c handler) {
        r params = new r();

        // Only non-empty fields are sent. country and is_default go out on every update, so the
        // caller must pass the intended isDefault even when it is not changing.
        if (!TextUtils.isEmpty(name))
            params.b("name", name);
        if (!TextUtils.isEmpty(mobile))
            params.b("mobile", mobile);
        if (!TextUtils.isEmpty(state))
            params.b("state", state);
        if (!TextUtils.isEmpty(city))
            params.b("city", city);
        if (!TextUtils.isEmpty(town))
            params.b("town", town);
        if (!TextUtils.isEmpty(address))
            params.b("address", address);
        if (!TextUtils.isEmpty(region_id))
            params.b("region_id", region_id);

        params.b("country", "0");
        // isDefault is an int and is sent as its digits, so 1 becomes "1".
        params.b("is_default", isDefault + "");

        ApiClient.put("apifranchiser/franchiser-addresses/" + addressId, params, handler);
    }

    public static void deleteFranchiserAddress(int addressId, c handler) {
        r params = new r();

        ApiClient.delete("apifranchiser/franchiser-addresses/" + addressId, params, handler);
    }

    public static void addCartItem(String sku_id, int quantity, c handler) {
        r params = new r();
        params.b("sku_id", sku_id);
        params.b("quantity", quantity + "");

        ApiClient.get("apipurchase/carts", params, handler);
    }

    public static void submitCartParams(String items, c handler) {
        r params = new r();
        params.b("params", items);
        ApiClient.get("apipurchase/carts", params, handler);
    }

    public static void fetchCartItemCount(c handler) {
        r params = new r();

        ApiClient.post("apipurchase/carts/itemnums", params, handler);
    }

    public static void fetchCart(c handler) {
        r params = new r();

        ApiClient.post("apipurchase/carts", params, handler);
    }

    public static void fetchCartFee(c handler) {
        r params = new r();

        ApiClient.post("apipurchase/carts/fee", params, handler);
    }

    public static void updateCartQuantity(String cart_id, int quantity, c handler) {
        r params = new r();

        params.b("quantity", quantity + "");

        ApiClient.put("apipurchase/carts/" + cart_id, params, handler);
    }

    public static void deleteCartItem(String cart_id, c handler) {
        r params = new r();

        ApiClient.delete("apipurchase/carts/" + cart_id, params, handler);
    }

    public static void createMemberInvoice(String name, String tax_id, String bank, String account, String addr, String call, c handler) {
        r params = new r();
        // kind and content are fixed at "3" in both createMemberInvoice and updateMemberInvoice.
        // Keep the two in step.
        params.b("kind", "3");
        params.b("content", "3");
        params.b("name", name);
        params.b("taxpayer_id", tax_id);
        params.b("taxpayer_bank", bank);
        params.b("taxpayer_account", account);
        params.b("taxpayer_addr", addr);
        params.b("taxpayer_call", call);

        ApiClient.get("sysmember/member-invoices", params, handler);
    }

    public static void updateMemberInvoice(String invoice_id, String name, String tax_id, String bank, String account, String addr, String call, c handler) {
        r params = new r();
        params.b("kind", "3");
        params.b("content", "3");
        params.b("name", name);
        params.b("taxpayer_id", tax_id);
        params.b("taxpayer_bank", bank);
        params.b("taxpayer_account", account);
        params.b("taxpayer_addr", addr);
        params.b("taxpayer_call", call);

        ApiClient.put("sysmember/member-invoices/" + invoice_id, params, handler);
    }

    public static void deleteMemberInvoice(String invoice_id, c handler) {
        r params = new r();

        ApiClient.delete("sysmember/member-invoices/" + invoice_id, params, handler);
    }

    public static void fetchMemberInvoices(c handler) {
        r params = new r();
        ApiClient.post("sysmember/member-invoices", params, handler);
    }

    public static void createOrder(int addrId, String items, String shippingType, long consignTime, String isNeedInvoice, String invoiceId, String message, int isValetOrder, int orderType, String relationOrderId, String payType, c handler) {
        r params = new r();
        params.b("address_id", addrId + "");
        params.b("items", items);
        params.b("shipping_type", shippingType);
        // consignTime goes out as decimal digits of the long. For example, 1500000000 is sent as
        // "1500000000".
        params.b("consign_time", consignTime + "");
        params.b("is_need_invoice", isNeedInvoice);
        params.b("message", message);
        params.b("is_valet_order", isValetOrder + "");

        params.b("relation_order_id", relationOrderId);
        params.b("order_type", orderType + "");
        params.b("pay_type", payType);
        // invoice_id is added only when non-empty. The other keys are always sent.
        if (!TextUtils.isEmpty(invoiceId))
            params.b("invoice_id", invoiceId);
        // order_type 最终被 relationOrderId 覆盖
        params.b("order_type", relationOrderId);
        ApiClient.get("apipurchase/orders", params, handler);
    }

    public static void fetchOrder(String order_id, String type, c handler) {
        r params = new r();
        if (!TextUtils.isEmpty(type))
            params.b("is_order", type);
        ApiClient.post("apipurchase/orders/" + order_id, params, handler);
    }

    public static void confirmPayment(String orderId, String amount, long paytime, c handler) {
        r params = new r();
        params.b("order_id", orderId);
        params.b("payed_fee", amount);
        params.b("created", paytime + "");
        ApiClient.get("apipurchase/orders/confirm-payment", params, handler);
    }

    public static void signOrder(String orderId, c handler) {
        r params = new r();
        params.b("order_id", orderId);
        ApiClient.get("apipurchase/orders/sign", params, handler);
    }

    // 按角色(franchiser/tradesman)获取经销商或生管信息
    public static void fetchProfileByRole(String shopId, String otherShopId, c handler) {
        r params = new r();
        // shopId is compared against role names, and otherShopId becomes the path id. A value
        // other than "franchiser" or "tradesman" sends no request.
        if (TextUtils.equals(shopId, "franchiser")) {
            ApiClient.post("apifranchiser/franchisers/" + otherShopId, params, handler);
        }
        if (TextUtils.equals(shopId, "tradesman")) {
            ApiClient.post("apitradesman/tradesmen/" + otherShopId, params, handler);
        }
    }

    public static void buyAgain(String orderId, c handler) {
        r params = new r();
        params.b("order_id", orderId);
        ApiClient.post("apipurchase/orders/buy-again", params, handler);
    }

    public static void cancelOrder(String orderId, c handler) {
        r params = new r();
        params.b("order_id", orderId);
        ApiClient.get("apipurchase/orders/cancel", params, handler);
    }

    // imagePath、imgType、targetType 不参与请求
    public static void registerAccount(String role, String franchiserName, String accountUsername, String mobile, String password, String regionId, String catIds, String imgBase64, String filename, String imagePath, long size, int width, int height, String imgType, String targetType, String code, c handler) {
        r params = new r();
        params.b("franchiser_name", franchiserName);
        // An empty accountUsername falls back to franchiserName, so account_username is always
        // present.
        if (!TextUtils.isEmpty(accountUsername))
            params.b("account_username", accountUsername);
        else
            params.b("account_username", franchiserName);
        params.b("mobile", mobile);
        params.b("password", password);
        if (!TextUtils.isEmpty(catIds))
            params.b("cat_ids", catIds);
        params.b("region_id", regionId);
        params.b("imgbase64", imgBase64);
        params.b("filename", filename);
        params.b("size", size + "");
        params.b("width", width + "");
        params.b("height", height + "");
        // imgType is always "shop", whatever imgType argument is passed in.
        params.b("imgType", "shop");
        // targetType depends on role: "shop" for franchiser, "seller" for tradesman. Any other
        // role gets no targetType.
        if (TextUtils.equals(role, "franchiser"))
            params.b("targetType", "shop");
        if (TextUtils.equals(role, "tradesman"))
            params.b("targetType", "seller");
        // targetId is always "1" in both registerAccount and resetAccountInfo.
        params.b("targetId", "1");
        if (!TextUtils.isEmpty(code))
            params.b("code", code);
        // Only the two known roles send a request. Any other role builds the keys and returns
        // silently.
        if (TextUtils.equals(role, "franchiser"))
            ApiClient.get("apifranchiser/franchisers", params, handler);
        if (TextUtils.equals(role, "tradesman"))
            ApiClient.get("apitradesman/tradesmen", params, handler);
    }

    // shopId、imagePath 不参与请求
    public static void resetAccountInfo(String shopId, String role, String accountUsername, String franchiserName, String catIds, String regionId, String imgBase64, String filename, String imagePath, long size, int width, int height, c handler) {
        r params = new r();
        params.b("account_username", accountUsername);
        if (!TextUtils.isEmpty(franchiserName))
            params.b("franchiser_name", franchiserName);
        if (!TextUtils.isEmpty(catIds))
            params.b("cat_ids", catIds);
        if (!TextUtils.isEmpty(regionId))
            params.b("region_id", regionId);
        // The image keys travel together and only when imgBase64 is non-empty. Otherwise filename,
        // size, width and height are ignored.
        if (!TextUtils.isEmpty(imgBase64)) {
            params.b("imgbase64", imgBase64);
            params.b("filename", filename);
            params.b("size", size + "");
            params.b("width", width + "");
            params.b("height", height + "");
            params.b("imgType", "shop");
        }
        if (TextUtils.equals(role, "franchiser"))
            params.b("targetType", "shop");
        if (TextUtils.equals(role, "tradesman"))
            params.b("targetType", "seller");
        params.b("targetId", "1");
        // check_status is always "0" on a reset.
        params.b("check_status", "0");
        if (TextUtils.equals(role, "franchiser"))
            ApiClient.get("apifranchiser/franchisers/resets", params, handler);
        if (TextUtils.equals(role, "tradesman"))
            ApiClient.get("apitradesman/tradesmen/resets", params, handler);
    }

    public static void manageFavorites(int type, String id, c handler) {
        r params = new r();

        // type picks the action. 0 lists favorites and uses id as the page number. 1 sends id as
        // item_id. 2 puts id in the path for ApiClient.delete. 3 puts id in the path for
        // ApiClient.post. Any other type sends nothing.
        switch (type) {
            case 0:
                params.b("page_size", "10");
                params.b("page_no", id);
                ApiClient.post("sysmember/favs", params, handler);
                break;
            case 1:
                params.b("item_id", id);
                ApiClient.get("sysmember/favs", params, handler);
                break;
            case 2:
                ApiClient.delete("sysmember/favs/" + id, params, handler);
                break;
            case 3:
                ApiClient.post("sysmember/favs/" + id, params, handler);
                break;
            default:
                break;
        }
    }

    public static void fetchPayMethods(c handler) {
        r params = new r();
        params.b("platform", "mobile");
        ApiClient.post("sysectools/pays/getlist", params, handler);
    }

    public static void fetchShopItems(String is_order, String shop_id, int page, String is_marketable, c handler) {
        r params = new r();

        params.b("page", page + "");
        params.b("per-page", "10");
        // shop_id, is_marketable and is_order must all be non-null, because equals is called on
        // each and throws on null. An empty shop_id or is_marketable omits that key. is_order is
        // sent only when it is "1".
        if (!shop_id.equals("")) {
            params.b("shop_id", shop_id);
        }
        if (!is_marketable.equals("")) {
            params.b("is_marketable", is_marketable);
        }
        if (is_order.equals("1")) {
            params.b("is_order", is_order);
        }
        // platform is always "2" here, while fetchPayMethods sends "mobile" under the same key.
        params.b("platform", "2");

        ApiClient.post("apishop/shop-items", params, handler);
    }

    public static void updateItemMarketable(String id, String is_marketable, String item_ids, c handler) {
        r params = new r();
        params.b("is_marketable", is_marketable);
        params.b("item_ids", item_ids);

        // id goes in the path, and item_ids is passed through as the caller formatted it.
        ApiClient.put("apishop/shop-items/" + id, params, handler);
    }

    public static void fetchOrderItemsByRole(String role, int page, c handler) {
        r params = new r();

        params.b("page_no", page + "");
        params.b("page_size", "10");

        // role must be non-null or equals throws. Roles other than "tradesman" and "franchiser"
        // build the paging keys but send no request.
        if (role.equals("tradesman")) {
            ApiClient.post("apitradesman/tradesmen/order-items", params, handler);
        } else if (role.equals("franchiser")) {
            ApiClient.post("apifranchiser/franchisers/order-items", params, handler);
        }
    }

    public static void fetchSkus(int page, c handler) {
        r params = new r();

        params.a("page", page + "");
        params.a("per-page", "10");
        ApiClient.post("apishop/shop-skus", params, handler);
    }

    public static void updateSkuStock(String items, c handler) {
        r params = new r();
        params.a("items", items);

        ApiClient.put("apishop/shop-skus/stock", params, handler);
    }

    public static void replenishOrder(String order_id, c handler) {
        r params = new r();
        params.a("order_id", order_id);

        ApiClient.post("apipurchase/orders/replenish", params, handler);
    }

    public static void replenishTrade(String tid, c handler) {
        r params = new r();
        params.a("tid", tid);

        ApiClient.post("apitrade/trades/replenish", params, handler);
    }

    public static void fetchOrderFee(String orders, c handler) {
        r params = new r();
        params.a("orders", orders);

        ApiClient.get("apipurchase/orders/fee", params, handler);
    }

    public static void submitPayment(String appId, String orderId, c handler) {
        r params = new r();
        // request_method and order_type are fixed values. orderId is sent under the key "tid".
        params.b("request_method", "querystring");
        params.b("app_id", appId);
        // The order type is always "purchase", so trades go through a different flow.
        params.b("order_type", "purchase");
        params.b("tid", orderId);
        ApiClient.get("sysectools/pays/dopay", params, handler);
    }

    public static void fetchLogisticsCompanies(c handler) {
        r params = new r();
        ApiClient.post("common/logistics/company", params, handler);
    }

    public static void deliverTrade(String tid, String logi_id, String logi_no, String post_fee, String delivery_items, String receiver_name, String receiver_mobile, String receiver_address, c handler) {
        r params = new r();
        params.b("tid", tid);
        params.b("logi_id", logi_id);
        params.b("logi_no", logi_no);
        params.b("post_fee", post_fee);
        params.b("delivery_items", delivery_items);
        params.b("receiver_name", receiver_name);
        params.b("receiver_mobile", receiver_mobile);
        params.b("receiver_address", receiver_address);
        ApiClient.get("apitrade/trades/delivery", params, handler);
    }

    public static void fetchInviteCode(String id, c handler) {
        r params = new r();
        params.b("id", id);
        ApiClient.post("apifranchiser/invite-codes", params, handler);
    }

    public static void fetchShareInfo(c handler) {
        r params = new r();
        ApiClient.post("apishop/invites/share", params, handler);
    }

    public static void fetchQrCode(String id, c handler) {
        r params = new r();
        params.b("shop_id", id);
        ApiClient.post("apishop/invites/qrcode", params, handler);
    }

    public static void deliverOrder(String order_id, String logi_id, String logi_no, String post_fee, String delivery_items, String receiver_name, String receiver_mobile, String receiver_address, c handler) {
        r params = new r();
        params.b("order_id", order_id);
        params.b("logi_id", logi_id);
        params.b("logi_no", logi_no);
        params.b("post_fee", post_fee);
        params.b("delivery_items", delivery_items);
        params.b("receiver_name", receiver_name);
        params.b("receiver_mobile", receiver_mobile);
        params.b("receiver_address", receiver_address);
        ApiClient.get("apipurchase/orders/delivery", params, handler);
    }

    //获取文章分类列表
    public static void fetchCmsCategories(c handler) {
        r params = new r();
        ApiClient.post("apicms/categories", params, handler);
    }

    //按分类获取文章列表
    public static void fetchArticlesByCategory(String cat_id, int page, c handler) {
        r params = new r();
        params.b("cat_id", cat_id);
        params.b("page", page + "");
        params.b("per_page", "10");
        ApiClient.post("apicms/articles", params, handler);
    }
}
