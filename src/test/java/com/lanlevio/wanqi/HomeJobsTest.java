/*
 * Robolectric tests drive the home tab, the find tab and the message centre against a backend
 * whose state they seed and read through Store, always holding the Store's lock while they touch
 * it. Each test logs in, seeds tasks, complaints or messages, builds MainActivity, and follows
 * taps from screen to screen, checking what each screen shows and what it writes back to the
 * store. The static helper layout gives views real positions. The helper page fetches the body a
 * WebView was pointed at. The helper shared reads the text out of a share chooser; MoreJobsTest
 * reuses it.
 */
package com.lanlevio.wanqi;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lanlevio.wanqi.ui.activity.InBoxActivity;
import com.lanlevio.wanqi.ui.activity.MainActivity;
import com.lanlevio.wanqi.ui.activity.MessageCentreActivity;
import com.lanlevio.wanqi.ui.activity.MessageDetailActivity;
import com.lanlevio.wanqi.ui.activity.OutBoxActivity;
import com.lanlevio.wanqi.ui.activity.ShareActivity;
import com.lanlevio.wanqi.ui.activity.SystemNoticeActivity;
import com.lanlevio.wanqi.ui.activity.TradeDynamicActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.InputStream;
import java.net.URL;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 5 and 16: home dashboard, find tab, articles, messages. */
public class HomeJobsTest extends AppTest {


    /**
     * Measures and lays out the view at exactly 1080 by 5000, so that its children get real left
     * offsets. The banner check relies on this: after the layout, the second pager page sits at
     * left 1080, one page width from the first.
     */
    static void layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 5000);
    }

    /** The page a WebView of the screen was told to load, fetched as the WebView would. */
    static String page(Activity a, int containerId) throws Exception {
        WebView web = (WebView) ((ViewGroup) a.findViewById(containerId)).getChildAt(0);
        // The shadow only records the URL. The test opens that URL itself with java.net.URL, so
        // the asserted body is what the backend actually serves at that address.
        String url = shadowOf(web).getLastLoadedUrl();
        try (InputStream in = new URL(url).openStream()) {
            // The "\\A" delimiter matches only at the start of input, so next() returns the whole
            // stream as one token. An empty body makes next() throw NoSuchElementException instead
            // of returning "".
            return new java.util.Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
    }

    /** The text that a screen handed to the share stand-in (the system share sheet). */
    static String shared(Activity a) {
        // This pops the next started intent. The assertion fails if the screen launched anything
        // other than a chooser.
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The real share intent is wrapped inside the chooser under EXTRA_INTENT, and its
        // EXTRA_TEXT carries the shared text.
        return ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
    }

    @Test
    public void homeShowsBackendItemsAndOpensArticles() throws Exception {
        Store.User u = login();
        Store s = server.state();
        // The expected quoted-task number is counted from the store after the order is placed:
        // tasks at stage 2.
        int open = 0;
        synchronized (s) {
            s.order(u, "衣柜配送安装", "1", 4);
            for (JSONObject t : s.tasks) if (t.getIntValue("stage") == 2) open++;
            // One complaint with status "0" is what should make the complaint bar rl_complaint
            // visible further down.
            u.complaints.add(new JSONObject());
            u.complaints.get(0).put("status", "0");
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The city text is the first sign that the home data has loaded, so later reads of the
        // home fields see backend values.
        waitFor(() -> text(main, R.id.tv_city).equals("西安市"));
        assertEquals(String.valueOf(open), text(main, R.id.tv_task_quoted_number));
        assertEquals(View.VISIBLE, main.findViewById(R.id.ib_message_dot).getVisibility());
        assertEquals(View.INVISIBLE, main.findViewById(R.id.ib_business_dot).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.rl_complaint).getVisibility());
        // For the order placed above, the countdown is expected to read one task, day digit 1 and
        // hour digits 2 and 3.
        assertEquals("1条任务倒计时:", text(main, R.id.tv_time));
        assertEquals("1", text(main, R.id.tv_day_unit));
        assertEquals("23", text(main, R.id.tv_hour_decade) + text(main, R.id.tv_hour_unit));
        // news marquee: the backend's notices; a tap opens that article
        ViewGroup notice = (ViewGroup) main.findViewById(R.id.smv_notice);
        waitFor(() -> notice.getChildCount() == 3);
        assertEquals("春节期间订单安排通知", ((TextView) notice.getChildAt(0)).getText().toString());
        // The click goes to the second notice, not the first, so the opened article proves each
        // marquee item maps to its own notice.
        notice.getChildAt(1).performClick();
        ShareActivity share = next(main, ShareActivity.class);
        assertEquals("保证金规则调整公告", text(share, R.id.tv_public_title));
        assertTrue(page(share, R.id.rl_view_container).contains("保证金规则调整公告的详细内容"));
        // banner: the backend's banners; a tap on the second opens it
        ViewPager pager = (ViewPager) ((ViewGroup) main.findViewById(R.id.banner)).getChildAt(0);
        waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2);
        pager.setCurrentItem(1);
        layout(pager);
        // Only the page laid out at left 1080 (page index 1) is clicked, so the opened article
        // must be the second banner.
        for (int i = 0; i < pager.getChildCount(); i++)
            if (pager.getChildAt(i).getLeft() == 1080) pager.getChildAt(i).performClick();
        share = next(main, ShareActivity.class);
        assertEquals("新手接单指南", text(share, R.id.tv_public_title));
        click(share, R.id.tv_public_right);
        // The shared text must end with the article URL that the screen received as its ArtUrl
        // extra.
        assertTrue(shared(share).endsWith(share.getIntent().getStringExtra("ArtUrl")));
    }

    @Test
    public void findTabListsArticlesAndOpensOne() throws Exception {
        login();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.cb_find);
        // The find tab's fragment is looked up by its tag, "FragmentFind", and its RecyclerView is
        // expected to fill with four articles.
        View find = main.getSupportFragmentManager().findFragmentByTag("FragmentFind").getView();
        RecyclerView rv = (RecyclerView) find.findViewById(R.id.rcv_find);
        waitFor(() -> rv.getAdapter().getItemCount() == 4);
        // Row index 2 is the third article. Its title must match both the list and the opened
        // article's header.
        View item = row(find, R.id.rcv_find, 2);
        assertEquals("办公家具验收标准", text(item, R.id.tv_find_title));
        item.performClick();
        ShareActivity share = next(main, ShareActivity.class);
        assertEquals("办公家具验收标准", text(share, R.id.tv_public_title));
        assertTrue(page(share, R.id.rl_view_container).contains("办公家具验收标准的详细内容"));
    }

    @Test
    public void readingAMessageLowersItsCount() throws Exception {
        Store.User u = login();
        Store s = server.state();
        synchronized (s) {
            // The two unread trade messages are stamped 60 s apart, so the newer one, "商家已验收：床安装",
            // must come first in the list.
            long n = System.currentTimeMillis();
            s.msg(u, "trends", "您的报价已中标：衣柜安装", "请确认订单。", false, n - 60000);
            s.msg(u, "trends", "商家已验收：床安装", "请等待付款。", false, n);
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> text(main, R.id.tv_city).equals("西安市"));
        click(main, R.id.ib_message);
        MessageCentreActivity centre = next(main, MessageCentreActivity.class);
        // The count shows 2 while the list later holds 3 rows, so the badge counts unread messages
        // only. It drops to 1 after one is read.
        waitFor(() -> text(centre, R.id.tv_trade_dynamic_num).equals("2"));
        assertEquals("1", text(centre, R.id.tv_system_notice_num));
        assertEquals(View.INVISIBLE, centre.findViewById(R.id.tv_in_box_num).getVisibility());
        click(centre, R.id.ll_msg_trade_bid);
        TradeDynamicActivity trade = next(centre, TradeDynamicActivity.class);
        // Row 0 is the newest message, and its unread dot must be visible before it is opened.
        waitFor(() -> count(trade, R.id.rcv_trade_dynamic) == 3);
        View first = row(trade, R.id.rcv_trade_dynamic, 0);
        assertEquals("商家已验收：床安装", text(first, R.id.tv_trade_dynamic_title));
        assertEquals(View.VISIBLE, first.findViewById(R.id.view_trade_dynamic_dot).getVisibility());
        first.performClick();
        MessageDetailActivity detail = next(trade, MessageDetailActivity.class);
        assertEquals("交易动态详情", text(detail, R.id.tv_public_title));
        assertTrue(page(detail, R.id.rl_view_container).contains("请等待付款。"));
        click(detail, R.id.iv_back);
        // After returning from the detail, the list reloads with the same three rows, but the
        // opened row's dot is gone.
        waitFor(() -> count(trade, R.id.rcv_trade_dynamic) == 3
                && row(trade, R.id.rcv_trade_dynamic, 0).findViewById(R.id.view_trade_dynamic_dot).getVisibility() == View.GONE);
        click(trade, R.id.iv_back);
        waitFor(() -> text(centre, R.id.tv_trade_dynamic_num).equals("1"));
        synchronized (s) {
            // The message opened above, the newer trade message, is expected to be stored as read,
            // with view_status "1".
            assertEquals("1", u.msgs.get(2).getString("view_status"));
        }
    }

    @Test
    public void otherMailboxesListAndOpenTheirMessages() throws Exception {
        Store.User u = login();
        Store s = server.state();
        synchronized (s) {
            // The private message is seeded unread and the outbox one as read, so only the inbox
            // count should show.
            s.msg(u, "private", "商家留言：书柜安装", "请周末上门。", false, System.currentTimeMillis());
            s.msg(u, "outbox", "回复商家：书柜安装", "好的，周六上午到。", true, System.currentTimeMillis());
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.ib_message);
        MessageCentreActivity centre = next(main, MessageCentreActivity.class);
        waitFor(() -> text(centre, R.id.tv_in_box_num).equals("1"));
        assertEquals(View.INVISIBLE, centre.findViewById(R.id.tv_out_box_num).getVisibility());
        click(centre, R.id.ll_msg_trade_bid);
        TradeDynamicActivity none = next(centre, TradeDynamicActivity.class);
        // With no trade messages seeded here, the trade list shows its empty-state image.
        waitFor(() -> none.findViewById(R.id.iv_nothing).getVisibility() == View.VISIBLE);
        // Each row lists: entry view, list screen, its RecyclerView, the title view id, the
        // expected first title, the detail header and the count view to watch.
        Object[][] boxes = {
                {R.id.ll_msg_system_notice, SystemNoticeActivity.class, R.id.rcv_system_notice, R.id.tv_system_notice_title, "欢迎加入安装师傅平台", "系统通知详情", R.id.tv_system_notice_num},
                {R.id.ll_msg_in_box, InBoxActivity.class, R.id.rcv_in_box, R.id.tv_in_box_title, "商家留言：书柜安装", "收件箱详情", R.id.tv_in_box_num},
                {R.id.ll_msg_out_box, OutBoxActivity.class, R.id.rcv_out_box, R.id.tv_out_box_title, "回复商家：书柜安装", "发件箱详情", R.id.tv_out_box_num}};
        for (Object[] b : boxes) {
            click(centre, (Integer) b[0]);
            @SuppressWarnings("unchecked")
            Activity list = next(centre, (Class<Activity>) b[1]);
            int rv = (Integer) b[2];
            // Each mailbox list is expected to hold two rows.
            waitFor(() -> count(list, rv) == 2);
            View first = row(list, rv, 0);
            assertEquals(b[4], ((TextView) first.findViewById((Integer) b[3])).getText().toString());
            first.performClick();
            MessageDetailActivity detail = next(list, MessageDetailActivity.class);
            assertEquals(b[5], text(detail, R.id.tv_public_title));
            // The page is fetched only to check that the detail loaded a reachable URL; a failed
            // fetch throws and fails the test.
            page(detail, R.id.rl_view_container);
            detail.onBackPressed();
            list.onBackPressed();
            // Backing out of the detail and the list must hide that mailbox's count in the centre.
            waitFor(() -> centre.findViewById((Integer) b[6]).getVisibility() == View.INVISIBLE);
        }
        synchronized (s) {
            // Opening a message from every mailbox leaves every stored message marked as read.
            for (JSONObject m : u.msgs) assertEquals("1", m.getString("view_status"));
        }
    }
}
