/*
 * Drives the later order screens with Robolectric against the store that server.state() returns.
 * Each test first creates an order or problem in that store. It then builds an activity, clicks
 * and types through it, and checks both the views and the same JSONObject the store handed back,
 * which the app's requests change. Navigation is followed with next, which takes the activity the
 * previous one started. Results are passed back by hand with receiveResult so that a list activity
 * reloads. login() runs first in every test because the store's order and problem helpers take the
 * logged-in user.
 */
package com.lanlevio.wanqi;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONObject;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.lanlevio.wanqi.ui.activity.ConfirmPriceActivity;
import com.lanlevio.wanqi.ui.activity.ConstructionDetailActivity;
import com.lanlevio.wanqi.ui.activity.DeliveryDetailActivity;
import com.lanlevio.wanqi.ui.activity.FinishedActivity;
import com.lanlevio.wanqi.ui.activity.FinishedDetailActivity;
import com.lanlevio.wanqi.ui.activity.PendingAcceptActivity;
import com.lanlevio.wanqi.ui.activity.ProblemActivity;
import com.lanlevio.wanqi.ui.activity.ProblemDetailActivity;
import com.lanlevio.wanqi.ui.activity.ProblemFeedbackActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 12-15: confirm the final price, finished orders, report a problem and follow it up. */
public class OrderFollowUpTest extends AppTest {
    /**
     * Set by login() and passed to the store's order and problem helpers, so the records belong to
     * the account the app is logged in as.
     */
    private Store.User user;

    /**
     * Logs in with realname_status set to "1"; every test here calls it before touching the store.
     */
    private void login() {
        user = login("realname_status", "1");
    }

    @Test
    public void confirmPriceAtAcceptance() {
        login();
        JSONObject t = server.state().order(user, "验收衣柜", "0", 6);
        PendingAcceptActivity list = Robolectric.buildActivity(PendingAcceptActivity.class).setup().get();
        View r = waitRow(list, R.id.rcv_pending_accept, "验收衣柜");
        assertEquals("请确认中标价", text(r, R.id.tv_pending_accept_price_status));
        r.findViewById(R.id.tv_pending_accept_sure).performClick();
        ConfirmPriceActivity confirm = next(list, ConfirmPriceActivity.class);
        // The fee field fills in asynchronously, so the test waits for the loaded 700 before
        // pressing confirm.
        waitFor(() -> "700".equals(text(confirm, R.id.et_confirm_price_install_fee)));
        assertEquals("平台不收任何订单服务费,请报最优惠的服务价格!", text(confirm, R.id.tv_description));
        assertEquals("已确认中标价", clickToast(confirm, R.id.tv_confirm_price_sure));
        // Reads the store's own record: confirm_success can only have turned "1" through the app's
        // request.
        assertEquals("1", t.getString("confirm_success"));
        assertEquals(3, shadowOf(confirm).getResultCode());
        // Robolectric does not deliver activity results, so the code 3 that ConfirmPriceActivity
        // set is handed to the list by hand; the list then reloads and shows the row's new status.
        shadowOf(list).receiveResult(confirm.getIntent(), 3, null);
        waitRow(list, R.id.rcv_pending_accept, "等待商家验收");
    }

    @Test
    public void confirmPriceRules() {
        login();
        JSONObject t = server.state().order(user, "改价床架", "0", 6);
        PendingAcceptActivity list = Robolectric.buildActivity(PendingAcceptActivity.class).setup().get();
        waitRow(list, R.id.rcv_pending_accept, "改价床架").findViewById(R.id.tv_pending_accept_sure).performClick();
        ConfirmPriceActivity c = next(list, ConfirmPriceActivity.class);
        waitFor(() -> "700".equals(text(c, R.id.et_confirm_price_install_fee)));
        // A lone space is refused just like an empty fee.
        type(c, R.id.et_confirm_price_install_fee, " ");
        assertEquals("安装费不能为空", clickToast(c, R.id.tv_confirm_price_sure));
        // Tapping the fee field switches the button into its modify mode; cancel then restores the
        // loaded 700 and the confirm label.
        click(c, R.id.et_confirm_price_install_fee);
        assertEquals("修改中标价", text(c, R.id.tv_confirm_price_sure));
        click(c, R.id.tv_confirm_price_cancel);
        assertEquals("确认中标价", text(c, R.id.tv_confirm_price_sure));
        assertEquals("700", text(c, R.id.et_confirm_price_install_fee));
        click(c, R.id.et_confirm_price_install_fee);
        type(c, R.id.et_confirm_price_install_fee, "880");
        // The sum follows the typed fee, so 880 typed gives 880 shown.
        assertEquals("880", text(c, R.id.tv_confirm_price_sum));
        assertEquals("已提交修改，等待商家确认", clickToast(c, R.id.tv_confirm_price_sure));
        // The store records price_show as "2" once the change has been submitted for the merchant
        // to confirm.
        assertEquals("2", t.getString("price_show"));
        shadowOf(list).receiveResult(c.getIntent(), 3, null);
        View r = waitRow(list, R.id.rcv_pending_accept, "等待商家验收");
        // After a change is submitted, the row stays in the list but its confirm button is hidden.
        assertEquals(View.INVISIBLE, r.findViewById(R.id.tv_pending_accept_sure).getVisibility());
        // A second screen built from the same intent reloads the order, now at 880. Pressing
        // confirm only toasts that the price is already confirmed, and the screen stays open.
        ConfirmPriceActivity again = Robolectric.buildActivity(ConfirmPriceActivity.class, c.getIntent()).setup().get();
        waitFor(() -> "880".equals(text(again, R.id.et_confirm_price_install_fee)));
        assertEquals("中标价已确认", clickToast(again, R.id.tv_confirm_price_sure));
        assertFalse(again.isFinishing());
    }

    @Test
    public void finishedOrderShowsItsRatingsOrNone() {
        login();
        JSONObject t = server.state().order(user, "完工书桌", "0", 6);
        // settle must succeed so that this order carries ratings. The second order is created at
        // stage 8 without settling, so it has none and covers the no-rating branch.
        assertTrue(server.state().settle(t.getString("task_id")));
        server.state().order(user, "未评柜子", "0", 8);
        FinishedActivity list = Robolectric.buildActivity(FinishedActivity.class).setup().get();
        waitRow(list, R.id.rcv_finished, "完工书桌").performClick();
        FinishedDetailActivity d = next(list, FinishedDetailActivity.class);
        assertEquals(t.getString("task_id"), text(d, R.id.tv_finished_detail_number));
        assertEquals("好评", text(d, R.id.tv_finished_detail_work_speed_evaluate));
        assertEquals("5.0", text(d, R.id.tv_finished_detail_work_quality_value));
        assertEquals("安装专业，服务周到", text(d, R.id.tv_finished_detail_description));
        // The attitude bar is checked as a number, within 0.01 of 5 stars.
        assertEquals(5f, ((SimpleRatingBar) d.findViewById(R.id.srb_finished_detail_work_attitude_rating)).getRating(), 0.01);
        waitRow(list, R.id.rcv_finished, "未评柜子").performClick();
        FinishedDetailActivity none = next(list, FinishedDetailActivity.class);
        assertEquals("暂无评价", text(none, R.id.tv_finished_detail_work_speed_evaluate));
        // Without a rating, the description view is removed (GONE) rather than left empty.
        assertEquals(View.GONE, none.findViewById(R.id.tv_finished_detail_description).getVisibility());
    }

    @Test
    public void reportProblemFromConstruction() throws IOException {
        login();
        JSONObject t = server.state().order(user, "施工衣柜", "0", 5);
        // Opened directly with the taskId extra, in the same way the construction list opens it.
        ConstructionDetailActivity detail = Robolectric.buildActivity(ConstructionDetailActivity.class,
                new Intent().putExtra("taskId", t.getString("task_id"))).setup().get();
        waitFor(() -> "施工衣柜".equals(text(detail, R.id.tv_construction_detail_title)));
        click(detail, R.id.tv_set_problem_order);
        ProblemFeedbackActivity fb = next(detail, ProblemFeedbackActivity.class);
        assertEquals("施工衣柜", text(fb, R.id.tv_problem_feedback_title));
        // Two pictures plus the grid's add cell give the count of 3 checked below.
        pick(fb, R.id.gv_problem_feedback_pic, "uploadExecutor", picture(0xFFCC3333), picture(0xFF3333CC));
        assertEquals(3, ((GridView) fb.findViewById(R.id.gv_problem_feedback_pic)).getAdapter().getCount());
        type(fb, R.id.et_problem_feedback_content, "柜门板开裂");
        // A successful submit opens the problem list and also finishes the construction detail
        // that opened the feedback screen.
        assertEquals("问题已提交，请等待平台处理", clickToast(fb, R.id.tv_submit));
        ProblemActivity problems = next(fb, ProblemActivity.class);
        View r = waitRow(problems, R.id.rcv_problem, "施工衣柜");
        assertEquals("未反馈", text(r, R.id.tv_problem_status));
        assertTrue(detail.isFinishing());
        // problemOf finds the record that the app's submit created; its qpic holds one entry per
        // picked picture.
        JSONObject q = problemOf(t);
        assertEquals("柜门板开裂", q.getString("question"));
        assertEquals(2, q.getJSONArray("qpic").size());
    }

    @Test
    public void problemFeedbackChecks() throws IOException {
        login();
        JSONObject t = server.state().order(user, "配送沙发", "1", 4);
        DeliveryDetailActivity detail = Robolectric.buildActivity(DeliveryDetailActivity.class,
                new Intent().putExtra("taskId", t.getString("task_id"))).setup().get();
        waitFor(() -> "配送沙发".equals(text(detail, R.id.tv_delivery_detail_title)));
        click(detail, R.id.tv_set_problem_order);
        ProblemFeedbackActivity fb = next(detail, ProblemFeedbackActivity.class);
        // With nothing entered, the description is asked for first; pictures are checked only
        // after text is present.
        assertEquals("请输入问题描述", clickToast(fb, R.id.tv_submit));
        type(fb, R.id.et_problem_feedback_content, "沙发包装破损");
        pick(fb, R.id.gv_problem_feedback_pic, "uploadExecutor", picture(0xFFCC3333), picture(0xFF3333CC));
        GridView g = (GridView) fb.findViewById(R.id.gv_problem_feedback_pic);
        // A tap on position 0, a picture rather than the add cell, asks to delete it. Confirming
        // leaves one picture plus the add cell, hence the count of 2.
        g.performItemClick(null, 0, 0);
        MaterialDialog del = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("确认删除图片?", del.getContentView().getText().toString());
        del.getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals(2, g.getAdapter().getCount());
        // With a single picture the submit is refused, the screen stays open, and no problem
        // record exists for the order.
        assertEquals("请选择至少两张问题图片", clickToast(fb, R.id.tv_submit));
        assertFalse(fb.isFinishing());
        assertNull(problemOf(t));
    }

    @Test
    public void resolveProblemWithOpinion() {
        login();
        JSONObject t = server.state().order(user, "问题餐桌", "0", 5);
        // The problem is created with a platform opinion, which makes the list mark it as answered
        // and the detail show the resolve button.
        JSONObject q = server.state().problem(user, t, "桌腿松动", "平台已通知商家补发配件");
        ProblemActivity list = Robolectric.buildActivity(ProblemActivity.class).setup().get();
        View r = waitRow(list, R.id.rcv_problem, "问题餐桌");
        assertEquals("已反馈", text(r, R.id.tv_problem_status));
        r.performClick();
        ProblemDetailActivity d = next(list, ProblemDetailActivity.class);
        waitFor(() -> "桌腿松动".equals(text(d, R.id.tv_problem_detail_description)));
        assertEquals("平台已通知商家补发配件", text(d, R.id.tv_problem_detail_suggestion));
        assertEquals(View.VISIBLE, d.findViewById(R.id.tv_problem_detail_resolve).getVisibility());
        // Resolving closes the store's record, sets result code 3 and finishes the detail.
        assertEquals("提交成功", clickToast(d, R.id.tv_problem_detail_resolve));
        assertTrue(q.getBooleanValue("closed"));
        assertEquals(3, shadowOf(d).getResultCode());
        assertTrue(d.isFinishing());
        // Once fed the result, the list reloads; the closed problem is no longer listed and, with
        // no other problems, the empty-state view appears.
        shadowOf(list).receiveResult(d.getIntent(), 3, null);
        waitFor(() -> list.findViewById(R.id.iv_nothing).getVisibility() == View.VISIBLE);
        assertNull(rowWith(list, R.id.rcv_problem, "问题餐桌"));
    }

    @Test
    public void problemDetailWithoutOpinionOrGone() {
        login();
        JSONObject t = server.state().order(user, "待议鞋柜", "0", 5);
        // An empty opinion gives the placeholder text and hides the resolve button.
        JSONObject open = server.state().problem(user, t, "尺寸不符", "");
        ProblemDetailActivity d = Robolectric.buildActivity(ProblemDetailActivity.class, new Intent().putExtra("quid", open.getString("quid"))).setup().get();
        waitFor(() -> "尺寸不符".equals(text(d, R.id.tv_problem_detail_description)));
        assertEquals("暂无意见", text(d, R.id.tv_problem_detail_suggestion));
        assertEquals(View.INVISIBLE, d.findViewById(R.id.tv_problem_detail_resolve).getVisibility());
        // This record is closed only after its screen has loaded, so the resolve button is still
        // offered; the click then finishes with RESULT_CANCELED instead of code 3.
        JSONObject gone = server.state().problem(user, t, "颜色不符", "已协调");
        ProblemDetailActivity d2 = Robolectric.buildActivity(ProblemDetailActivity.class, new Intent().putExtra("quid", gone.getString("quid"))).setup().get();
        waitFor(() -> "已协调".equals(text(d2, R.id.tv_problem_detail_suggestion)));
        gone.put("closed", true);
        click(d2, R.id.tv_problem_detail_resolve);
        waitFor(d2::isFinishing);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(d2).getResultCode());
    }

    /**
     * Searches the store's problems in order and returns the first one whose task_id matches;
     * returns null when the app saved none for the task.
     */
    private static JSONObject problemOf(JSONObject task) {
        for (JSONObject q : server.state().problems) if (q.getString("task_id").equals(task.getString("task_id"))) return q;
        return null;
    }
}
