package com.lanlevio.wanqi;

import com.lanlevio.wanqi.ui.activity.GuideActivity;
import com.lanlevio.wanqi.ui.activity.LoginActivity;
import com.lanlevio.wanqi.ui.activity.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Job 1: the first start goes through the guide to the login screen. */
public class StartTest extends AppTest {

    @Test
    public void firstStartShowsGuideThenLogin() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        GuideActivity guide = next(splash, GuideActivity.class);
        click(guide, R.id.btn_guide_enter);
        next(guide, LoginActivity.class);
    }
}
