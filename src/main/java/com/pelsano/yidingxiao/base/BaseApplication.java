/*
 * Starts the app in every process. It sets the static context, initialises ApiClient, ImageLoader
 * and AppGlobals, then starts the NIMClient SDK with any saved credentials and the options built
 * below. Only the main process also sets up the chat modules, registers the message filter,
 * applies the notification toggle and creates a default ShopInfo. The instance then holds the shop
 * info and login response, which other code reads through getInstance.
 */
package com.pelsano.yidingxiao.base;

import android.app.Application;
import android.content.Context;
import android.graphics.Color;
import android.os.Environment;
import android.text.TextUtils;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.avchat.model.AVChatAttachment;
import com.netease.nimlib.sdk.msg.MessageNotifierCustomization;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.team.constant.TeamFieldEnum;
import com.netease.nimlib.sdk.team.model.IMMessageFilter;
import com.netease.nimlib.sdk.team.model.UpdateTeamAttachment;
import com.pelsano.yidingxiao.R;
import com.pelsano.yidingxiao.common.config.AppGlobals;
import com.pelsano.yidingxiao.common.config.account.AccountPrefs;
import com.pelsano.yidingxiao.common.config.account.UserPreferences;
import com.pelsano.yidingxiao.common.image.ImageLoader;
import com.pelsano.yidingxiao.common.net.ApiClient;
import com.pelsano.yidingxiao.common.util.ProcessUtils;
import com.pelsano.yidingxiao.main.MainActivity;
import com.pelsano.yidingxiao.module.goods.model.ShopInfo;
import com.pelsano.yidingxiao.module.login.model.LoginResponse;
import com.pelsano.yidingxiao.module.message.MessageHelper;
import com.pelsano.yidingxiao.module.message.contact.helper.ContactHelper;
import com.pelsano.yidingxiao.uikit.SessionKit;
import com.pelsano.yidingxiao.uikit.provider.DefaultUserInfoProvider;
import com.pelsano.yidingxiao.uikit.session.util.ThumbnailSizeUtil;

import java.util.Map;

public class BaseApplication extends Application {

    /**
     * Set at the start of onCreate. getInstance casts it, so it is usable only after onCreate.
     */
    static Context appContext;

    private ShopInfo shopInfo;

    private LoginResponse loginResponse;

    //实例化
    private MessageNotifierCustomization notifierCustomization = new MessageNotifierCustomization() {
        @Override
        public String makeNotifyContent(String account, IMMessage message) {
            // Returning null from both methods keeps the SDK's default notification content and
            // ticker text.
            return null; // 采用SDK默认文案
        }

        @Override
        public String makeTicker(String account, IMMessage message) {
            return null; // 采用SDK默认文案
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        ApiClient.init(this);
        ImageLoader.init(BaseApplication.this);

        AppGlobals.setAppContext(this);
        // SDK初始化（启动后台服务，若已经存在用户登录信息，将自动登录）
        NIMClient.init(this, buildLoginInfo(), buildSDKOptions());

        // onCreate runs once per app process, so the chat UI setup is limited to the process named
        // after the package.
        if (isMainProcess()) {
            // 初始化UIKit模块
            initChatModules();
            // 注册通知消息过滤器
            registerMessageFilter();
            NIMClient.toggleNotification(UserPreferences.getNotificationToggle());
            // This default shop with id "0" stays until setShopInfo is called. In other processes
            // shopInfo remains null.
            shopInfo = new ShopInfo();
            shopInfo.shop_id = "0";
        }
    }

    /**
     * 是否主进程
     */
    public boolean isMainProcess() {
        String packName = getPackageName();
        String processName = ProcessUtils.getCurrentProcessName(this);
        return packName.equals(processName);
    }

    /**
     * 初始化会话Modules
     */
    private void initChatModules() {
        SessionKit.init(this);
        MessageHelper.init();
        ContactHelper.init();
    }

    /**
     * 消息过滤器
     */
    private void registerMessageFilter() {
        NIMClient.getService(MsgService.class).registerIMMessageFilter(new IMMessageFilter() {
            @Override
            public boolean shouldIgnore(IMMessage message) {
                // Messages are dropped only while the ignore preference is on and the message has
                // an attachment. A team update touching the icon is ignored, so name plus icon is
                // dropped but name alone is kept. Audio or video call attachments are always
                // dropped.
                if (UserPreferences.getMsgIgnore() && message.getAttachment() != null) {
                    if (message.getAttachment() instanceof UpdateTeamAttachment) {
                        Map<TeamFieldEnum, ?> attachments = ((UpdateTeamAttachment) message.getAttachment()).getUpdatedFields();
                        for (Map.Entry<TeamFieldEnum, ?> attachment : attachments.entrySet()) {
                            if (attachment.getKey() == TeamFieldEnum.ICON) {
                                return true;
                            }
                        }
                    } else if (message.getAttachment() instanceof AVChatAttachment) {
                        return true;
                    }
                }

                return false;
            }
        });
    }

    public static synchronized BaseApplication getInstance(){

       return (BaseApplication )appContext;
    }

    public ShopInfo getShopInfo() { return shopInfo; }

    public void setShopInfo(ShopInfo shopInfo) { this.shopInfo = shopInfo; }

    public void setLoginResponse(LoginResponse loginResponse) { this.loginResponse = loginResponse; }

    public LoginResponse getLoginResponse() { return loginResponse; }

    private LoginInfo buildLoginInfo() {
        String account = AccountPrefs.getAccount();
        String token = AccountPrefs.getToken();

        // Both values must be non-empty. Otherwise null is returned and the SDK starts without
        // logging in.
        if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(token)) {
            // The current user is stored lowercased, while LoginInfo keeps the original case.
            AppGlobals.setCurrentUser(account.toLowerCase());
            return new LoginInfo(account, token);
        } else {
            return null;
        }
    }

    private SDKOptions buildSDKOptions() {
        SDKOptions options = new SDKOptions();

        // 通知栏配置
        StatusBarNotificationConfig config = buildStatusBarConfig();
        // The first launch saves the defaults. After that the saved config always wins, so later
        // changes to buildStatusBarConfig do not reach the SDK.
        StatusBarNotificationConfig savedConfig = UserPreferences.getStatusConfig();

        // 首次设置参数，使用默认值
        if (savedConfig == null) {
            UserPreferences.setStatusConfig(config);
        } else { // 已经有老的配置，则使用老的
            config = savedConfig;
        }

        options.statusBarNotificationConfig = config;

        // 配置sdk存储根目录
        options.sdkStorageRootPath = Environment.getExternalStorageDirectory() + "/" + getPackageName() + "/nim";

        // 配置数据库加密秘钥
        options.databaseEncryptKey = "DATABASE_ENCRYPT_KEY_PLACEHOLDER";

        // 配置是否需要预下载附件缩略图
        options.preloadAttach = true;

        // 配置附件缩略图的尺寸大小
        options.thumbnailSize = ThumbnailSizeUtil.getThumbnailSize();

        // 用户信息提供者
        options.userInfoProvider = new DefaultUserInfoProvider(this);

        // 定制通知栏提醒文案（可选，如果不定制将采用SDK默认文案）
        options.messageNotifierCustomization = notifierCustomization;

        // Turns on session read receipts in the SDK.
        options.sessionReadAck = true;

        return options;
    }

    private StatusBarNotificationConfig buildStatusBarConfig() {
        StatusBarNotificationConfig config = new StatusBarNotificationConfig();
        config.notificationEntrance = MainActivity.class; // 点击通知栏跳转到该Activity
        config.notificationSmallIconId = R.mipmap.ic_stat_notify_msg;
        // 呼吸灯配置
        config.ledARGB = Color.GREEN;
        // The LED stays on 1000 ms and off 1500 ms, a 2.5-second cycle.
        config.ledOnMs = 1000;
        config.ledOffMs = 1500;

        config.notificationSound = "android.resource://com.netease.nim.demo/raw/msg";
        // AppGlobals always gets these freshly built defaults, even when buildSDKOptions then uses
        // the saved config instead.
        AppGlobals.setNotificationConfig(config);
        return config;
    }

}
