/*
 * Tests the first and later starts of the app and its login screen under Robolectric. A fresh
 * install runs the splash screen into a four-page guide that turns only by swipes and leads to
 * login. A successful login stores one login row in the local DAO, then opens MainActivity, or
 * AuthenticateManagerActivity for a rejected identity. Once logged in, a new splash screen goes
 * straight to MainActivity. login fills and submits the form, swipe fakes a finger drag, and shown
 * checks that exactly one main fragment is visible.
 */
package com.lanlevio.wanqi;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.lanlevio.wanqi.module.WqLoginInfo;
import com.lanlevio.wanqi.ui.activity.AuthenticateManagerActivity;
import com.lanlevio.wanqi.ui.activity.GuideActivity;
import com.lanlevio.wanqi.ui.activity.LoginActivity;
import com.lanlevio.wanqi.ui.activity.MainActivity;
import com.lanlevio.wanqi.ui.activity.SplashActivity;
import com.lanlevio.wanqi.ui.fragment.FindFragment;
import com.lanlevio.wanqi.ui.fragment.HomeFragment;
import com.lanlevio.wanqi.ui.fragment.MineFragment;
import com.lanlevio.wanqi.ui.fragment.OrderFragment;
import com.lanlevio.wanqi.ui.fragment.ReceiveFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import backend.Store;
import unnamed.DaoProvider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 1 and 2: the first start goes through the guide to the login screen; logging in; later starts. */
public class StartTest extends AppTest {

    /** Fills the login form and taps the login button. */
    static LoginActivity login(String phone, String psd) {
        // Builds a new LoginActivity on every call and taps login without waiting, so callers
        // assert the outcome themselves.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_login_account, phone);
        type(login, R.id.et_login_psd, psd);
        click(login, R.id.tv_login);
        return login;
    }

    /** Swipes the pager one page on, right to left, as a finger does, and lets the page settle. */
    private static void swipe(ViewPager pager) {
        // The drag starts at 90% of the width and makes eight moves, each 10% further left and 10
        // ms later, ending at 10% (0.9 - 0.1 × 8). The finger lifts at 90 ms: an 80%-wide,
        // right-to-left fling at mid height.
        long t = SystemClock.uptimeMillis();
        int w = pager.getWidth(), y = pager.getHeight() / 2;
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, w * 0.9f, y, 0));
        for (int i = 1; i <= 8; i++) pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, w * (0.9f - 0.1f * i), y, 0));
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 90, MotionEvent.ACTION_UP, w * 0.1f, y, 0));
        // One second of looper time lets the pager's scroll settle before the current item is
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void firstStartShowsGuideThenLogin() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        GuideActivity guide = next(splash, GuideActivity.class);
        ViewPager pager = ((BGABanner) guide.findViewById(R.id.banner_guide)).getViewPager();
        View skip = guide.findViewById(R.id.tv_guide_skip), enter = guide.findViewById(R.id.btn_guide_enter);
        // Ten idle seconds would let any auto-play timer fire; the first loop assertion then
        // checks that the guide is still on page 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        // Three swipes move from page 0 to the last page, 3. Skip stays visible and enter
        // invisible until that page, where they swap.
        for (int page = 0; page < 3; page++) {
            assertEquals("the guide turns only when swiped", page, pager.getCurrentItem());
            assertEquals(View.VISIBLE, skip.getVisibility());
            assertEquals(View.INVISIBLE, enter.getVisibility());
            swipe(pager);
        }
        assertEquals(3, pager.getCurrentItem());
        assertEquals(View.INVISIBLE, skip.getVisibility());
        assertEquals(View.VISIBLE, enter.getVisibility());
        // A fourth swipe on the last page must leave it at 3.
        swipe(pager);
        assertEquals("no wrap past the last page", 3, pager.getCurrentItem());
        click(guide, R.id.btn_guide_enter);
        next(guide, LoginActivity.class);
        assertTrue(guide.isFinishing());
    }

    @Test
    public void loginStoresRowAndOpensMainWithItsTabs() {
        // realname_status "1" leads to MainActivity; status "2" leads to authentication in
        // rejectedIdentityGoesToAuthentication.
        Store.User u = account("realname_status", "1");
        LoginActivity login = login(u.s("phone"), "123456");
        MainActivity main = next(login, MainActivity.class);
        assertTrue(login.isFinishing());
        // unique reads the single stored login row, which must carry the account's uid and city
        // name.
        WqLoginInfo row = DaoProvider.getLoginInfoService().queryBuilder().unique();
        assertEquals(u.uid(), row.getUid());
        assertEquals("西安市", row.getCityname());
        assertEquals(HomeFragment.class, shown(main).getClass());
        // The tabs are visited in this order, ending back on home; after each click exactly the
        // paired fragment class must be the one shown.
        int[] tabs = {R.id.cb_order, R.id.cb_receive, R.id.cb_find, R.id.cb_mine, R.id.cb_home};
        Class<?>[] fragments = {OrderFragment.class, ReceiveFragment.class, FindFragment.class, MineFragment.class, HomeFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            click(main, tabs[i]);
            assertEquals(fragments[i], shown(main).getClass());
        }
    }

    /** The one fragment of MainActivity that is added and not hidden, with its view. */
    private static Fragment shown(MainActivity main) {
        // Counts fragments in fl_content that are added and not hidden, failing as soon as a
        // second one is found. The test also fails if none is found or its view is not attached to
        // a parent.
        Fragment only = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments())
            if (f.getId() == R.id.fl_content && f.isAdded() && !f.isHidden()) {
                assertNull("two fragments shown", only);
                only = f;
            }
        assertTrue(only.getView() != null && only.getView().getParent() != null);
        return only;
    }

    @Test
    public void loginChecksItsFieldsAndShowsTheStandInsRefusal() {
        Store.User u = account("realname_status", "1");
        LoginActivity login = login("", "123456");
        // login() already tapped the button with an empty phone, so the latest toast is the
        // empty-phone message.
        assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());
        // The checks run in order: empty phone, malformed phone, empty password, then the server's
        // refusal of a wrong password.
        type(login, R.id.et_login_account, "1380000");
        assertEquals("请输入正确的手机号码", clickToast(login, R.id.tv_login));
        type(login, R.id.et_login_account, u.s("phone"));
        type(login, R.id.et_login_psd, "");
        assertEquals("请您输入密码", clickToast(login, R.id.tv_login));
        type(login, R.id.et_login_psd, "654321");
        click(login, R.id.tv_login);
        said("账号或密码错误");
        // After the refusal nothing is started, the screen stays open and no login row is written.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());
        assertNull(DaoProvider.getLoginInfoService().queryBuilder().unique());
    }

    @Test
    public void secondStartGoesStraightToMain() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        GuideActivity guide = next(splash, GuideActivity.class);
        click(guide, R.id.tv_guide_skip);
        LoginActivity login = next(guide, LoginActivity.class);
        Store.User u = account("realname_status", "1");
        type(login, R.id.et_login_account, u.s("phone"));
        type(login, R.id.et_login_psd, "123456");
        click(login, R.id.tv_login);
        next(login, MainActivity.class);
        // After a successful login, a newly built SplashActivity leads directly to MainActivity
        // without the guide.
        next(Robolectric.buildActivity(SplashActivity.class).setup().get(), MainActivity.class);
    }

    @Test
    public void rejectedIdentityGoesToAuthentication() {
        Store.User u = account("realname_status", "2");
        LoginActivity login = login(u.s("phone"), "123456");
        next(login, AuthenticateManagerActivity.class);
        // The stored row keeps the server's status "2".
        assertEquals("2", DaoProvider.getLoginInfoService().queryBuilder().unique().getRealname_status());
    }
}
