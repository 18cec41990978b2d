package com.pelsano.yidingxiao;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.pelsano.yidingxiao.common.net.ApiClient;
import com.pelsano.yidingxiao.main.AdvertisementActivity;
import com.pelsano.yidingxiao.module.login.activity.LoginActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/** Runs the app's screens in Robolectric the way the system would: each started Activity is created in turn. */
public class Screens {

    public static StubServer server;

    /** Starts the server in stubs/ on 127.0.0.1 and points the app at it. */
    public static StubServer startServer() throws Exception {
        server = StubServer.fromSeedFile().start(0);
        ApiClient.apiBaseUrl = server.baseUrl() + "%s";
        ApiClient.storageUrl = server.baseUrl().replace("/v1/", "/storage/%s");
        return server;
    }

    /** Launches what the manifest declares as the launcher. */
    public static Activity launch() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return start(intent);
    }

    public static Activity start(Intent intent) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Lets the main looper and the network run until the condition holds (20 s at most). */
    public static void until(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
    }

    /**
     * Lets the main looper and the network run for up to the given time, then opens the last
     * Activity the app started, if any; returns the screen now in front.
     */
    public static Activity follow(Activity current, long millis) throws InterruptedException {
        Intent next = null;
        long deadline = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            for (Intent started; (started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                if (started.getComponent() != null) next = started;
                else System.out.println("started outside the app: " + started);
            }
            if (next != null) break;
            Thread.sleep(10);
        } while (System.currentTimeMillis() < deadline);
        return next == null ? current : start(next);
    }

    /**
     * Logs in through the login screen as a person does and skips the ad; returns the main screen
     * (or whatever screen the app shows instead).
     */
    public static Activity login(String account, String password) throws InterruptedException {
        Activity screen = start(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        ((EditText) screen.findViewById(R.id.username_edittext)).setText(account);
        ((EditText) screen.findViewById(R.id.password_edittext)).setText(password);
        screen.findViewById(R.id.login_button).performClick();
        screen = follow(screen, 5000);
        if (screen instanceof AdvertisementActivity) {
            screen.findViewById(R.id.notice_time_tv).performClick();
            screen = follow(screen, 5000);
        }
        return screen;
    }

    /** The texts a person sees on the screen. */
    public static List<String> texts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> into) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) into.add(text.toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), into);
        }
    }

    public static String describe(Activity activity) {
        return activity.getClass().getSimpleName() + " " + texts(activity);
    }
}
