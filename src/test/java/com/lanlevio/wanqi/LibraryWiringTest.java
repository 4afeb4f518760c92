/*
 * Tests MainActivity's tab switching through the support fragment manager: the chosen tab's
 * fragment is shown and the other one is hidden. They also check that returning from the problem
 * list refreshes the order tab's question count. A third check is that the pending-accept contact
 * button opens a MaterialDialog whose positive action starts a dial intent.
 */
package com.lanlevio.wanqi;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONObject;
import com.lanlevio.wanqi.ui.activity.MainActivity;
import com.lanlevio.wanqi.ui.activity.PendingAcceptActivity;
import com.lanlevio.wanqi.ui.activity.ProblemActivity;
import com.lanlevio.wanqi.ui.fragment.HomeFragment;
import com.lanlevio.wanqi.ui.fragment.OrderFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The served libraries under their real names: the event bus, support fragments and MaterialDialog. */
public class LibraryWiringTest extends AppTest {

    @Test
    public void tabSwitchAndBackEventRefreshOrderCounts() {
        Store.User u = login("realname_status", "1");
        // One order with two problems is seeded. Only q is kept, because it is the one closed
        // later to lower the open count from 2 to 1.
        JSONObject t = server.state().order(u, "事件茶几", "0", 5), q = server.state().problem(u, t, "玻璃划痕", "已处理");
        server.state().problem(u, t, "缺少脚垫", "");
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = c.get();
        Fragment home = main.getSupportFragmentManager().findFragmentByTag("FragmentHome");
        assertTrue(home instanceof HomeFragment && home.isVisible());
        click(main, R.id.cb_order);
        Fragment order = main.getSupportFragmentManager().findFragmentByTag("FragmentOrder");
        assertTrue(order instanceof OrderFragment && order.isVisible());
        assertTrue(home.isHidden());
        // The question number comes from the backend after the order tab shows, so it is waited
        // for rather than read at once.
        waitFor(() -> "2".equals(text(main, R.id.tv_question_number)));
        click(main, R.id.rl_fragment_order_question);
        ProblemActivity problems = next(main, ProblemActivity.class);
        // q is closed in the store while the problem screen is still open. Only a refresh on
        // returning can then show 1.
        q.put("closed", true);
        click(problems, R.id.iv_back);
        waitFor(() -> "1".equals(text(main, R.id.tv_question_number)));
        click(main, R.id.cb_home);
        assertTrue(home.isVisible());
        assertTrue(order.isHidden());
        settle(); // the home tab's answers arrive before the screen closes
        // The controller is kept so the activity can be paused, stopped and destroyed once the
        // pending answers have settled.
        c.pause().stop().destroy();
    }

    @Test
    public void contactDialogOpensWithTitleAndButtons() {
        Store.User u = login("realname_status", "1");
        server.state().order(u, "联系书架", "0", 6);
        PendingAcceptActivity list = Robolectric.buildActivity(PendingAcceptActivity.class).setup().get();
        // The contact button belongs to the row titled "联系书架", found once the list has loaded it.
        waitRow(list, R.id.rcv_pending_accept, "联系书架").findViewById(R.id.tv_pending_accept_contact).performClick();
        MaterialDialog d = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        assertEquals("客服电话", d.getTitleView().getText().toString());
        assertEquals("是否拨打电话:13900000001", d.getContentView().getText().toString());
        assertEquals("拨打", d.getActionButton(DialogAction.POSITIVE).getText().toString());
        assertEquals("取消", d.getActionButton(DialogAction.NEGATIVE).getText().toString());
        // The positive button must both launch the dialer for the number in the message and close
        // the dialog.
        d.getActionButton(DialogAction.POSITIVE).performClick();
        Intent dial = shadowOf(list).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals(Uri.parse("tel:13900000001"), dial.getData());
        assertFalse(d.isShowing());
    }
}
