package com.pelsano.yidingxiao;

import android.app.Activity;
import android.support.v4.view.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start in its host here, Robolectric (see README, "Start"): the server in stubs/ on
 * 127.0.0.1, then the launcher Activity; prints each screen it reaches. On the guide it taps the
 * button that ends it, as a new user would, and prints the screen after it. Not a test: its name
 * keeps it out of `mvn test`.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Screens.startServer();
        Activity screen = Screens.launch();
        System.out.println("start: " + Screens.describe(screen));
        for (int i = 0; i < 5; i++) {
            Activity next = Screens.follow(screen, 5000);
            if (next == screen) {
                ViewPager guide = screen.findViewById(R.id.guide_viewpager);
                if (guide == null) break;
                guide.setCurrentItem(guide.getAdapter().getCount() - 1);
                screen.findViewById(R.id.guide_button).performClick();
                continue;
            }
            screen = next;
            System.out.println("screen: " + Screens.describe(screen));
        }
        Screens.server.stop();
    }
}
