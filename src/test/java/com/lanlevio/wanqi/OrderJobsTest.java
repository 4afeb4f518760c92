/*
 * Walks a task from the open-task list through quoting, winning, pick-up and installation, driving
 * real activities with Robolectric against the store behind server.state(). Each test seeds the
 * store with openTask, bid, award or order, then opens an activity. It asserts both on views and
 * on the same JSONObjects that the app's requests update; stage changes after each step are
 * checked this way. Store fields are changed mid-test under the store's lock so the app meets
 * ended bidding, a changed order or goods that have not arrived. The private helpers cover the
 * repeated steps: logging in with permissions, tapping inside a row, opening a loaded detail,
 * picking pictures, and reading deadline and countdown texts.
 */
package com.lanlevio.wanqi;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;

import com.afollestad.materialdialogs.DialogAction;
import com.alibaba.fastjson.JSONObject;
import com.lanlevio.wanqi.ui.activity.CompleteConstructionActivity;
import com.lanlevio.wanqi.ui.activity.CompleteDeliveryActivity;
import com.lanlevio.wanqi.ui.activity.ConstructionDetailActivity;
import com.lanlevio.wanqi.ui.activity.ContractActivity;
import com.lanlevio.wanqi.ui.activity.DeliveryDetailActivity;
import com.lanlevio.wanqi.ui.activity.FormatDetailActivity;
import com.lanlevio.wanqi.ui.activity.MainActivity;
import com.lanlevio.wanqi.ui.activity.ModifyPriceActivity;
import com.lanlevio.wanqi.ui.activity.MyPriceActivity;
import com.lanlevio.wanqi.ui.activity.PendingAcceptActivity;
import com.lanlevio.wanqi.ui.activity.PendingConstructionActivity;
import com.lanlevio.wanqi.ui.activity.PendingDeliveryActivity;
import com.lanlevio.wanqi.ui.activity.PreviewActivity;
import com.lanlevio.wanqi.ui.activity.QuotedDetailActivity;
import com.lanlevio.wanqi.ui.activity.QuotedPriceActivity;
import com.lanlevio.wanqi.ui.activity.ReceiveDetailActivity;
import com.lanlevio.wanqi.ui.activity.ShowFileActivity;
import com.lanlevio.wanqi.ui.activity.WinningBidActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 6-11: open tasks, quotes, and an order from won through pick-up to installation. */
public class OrderJobsTest extends AppTest {

    /**
     * Short form for the store behind the fake server, used both for seeding and as the lock
     * around mid-test changes.
     */
    private static Store state() {
        return server.state();
    }

    /** A new account (contract signed or not), logged in, that may use the camera and storage. */
    private static Store.User login(boolean signed) {
        // Permissions are granted before login so that screens needing the camera or storage can
        // go on when a test picks pictures.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // true sends is_signature "1" and false sends "2".
        return login("is_signature", signed ? "1" : "2");
    }

    /** Clicks the view `id` inside a list row (the row itself if id is 0). */
    private static void tap(View row, int id) {
        View v = id == 0 ? row : row.findViewById(id);
        assertNotNull(v);
        v.performClick();
        // Idling the main looper runs the work the click posted, such as starting an activity,
        // before the caller calls next or reads views.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void browseOpenTaskAndItsPicturesFilesAndFormats() {
        login(true);
        JSONObject t = state().openTask("阳台柜配送安装", "民用家具", "1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Switches MainActivity to the Receive tab, whose list holds the open tasks.
        click(main, R.id.cb_receive);
        tap(waitRow(main, R.id.rcv_receive, "阳台柜配送安装"), 0);
        ReceiveDetailActivity d = next(main, ReceiveDetailActivity.class);
        waitFor(() -> text(d, R.id.tv_receive_detail_title).equals("阳台柜配送安装"));
        assertEquals("物流单号:" + t.getString("pick_id"), text(d, R.id.tv_receive_detail_shipment_number));
        assertEquals("施工地址:" + t.getString("khaddress"), text(d, R.id.tv_receive_detail_construction_address));
        assertEquals("我要报价", text(d, R.id.tv_quoted_price));
        click(d, R.id.iv_receive_detail_pic);
        // The picture tap opens a preview of the task's two pictures at the first one.
        assertEquals("1/2", text(next(d, PreviewActivity.class), R.id.tv_public_title));
        assertEquals("附件1：安装说明.html", text(d, R.id.tv_attachment_one));
        click(d, R.id.tv_attachment_one);
        ShowFileActivity f = next(d, ShowFileActivity.class);
        ViewGroup box = (ViewGroup) f.findViewById(R.id.rl_view_container);
        // The WebView is taken as the container's last child, and the URL it loaded must be the
        // first file's save_name.
        WebView web = (WebView) box.getChildAt(box.getChildCount() - 1);
        assertEquals(t.getJSONArray("task_file").getJSONObject(0).getString("save_name"), shadowOf(web).getLastLoadedUrl());
        tap(waitRow(d, R.id.rcv_format, "1800*600*2000"), R.id.rl_format);
        FormatDetailActivity fd = next(d, FormatDetailActivity.class);
        // Idling lets the format detail hand its HTML to the WebView before the check reads it.
        shadowOf(Looper.getMainLooper()).idle();
        // The HTML must embed the task's first image URL in an img tag.
        String img = "<img src=\"" + t.getJSONArray("img_list").getJSONObject(0).getString("img_url") + "\"";
        assertTrue(shadowOf((WebView) fd.findViewById(R.id.web_view)).getLastLoadDataWithBaseURL().data.contains(img));
    }

    /** ReceiveDetail for an open task, as the Receive tab opens it, once its detail has loaded. */
    private static ReceiveDetailActivity detail(JSONObject t) {
        // Uses the same extras the Receive tab passes; waiting for the title means callers act
        // only once the task detail has loaded.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ReceiveDetailActivity.class)
                .putExtra("taskId", t.getString("task_id")).putExtra("indusPid", t.getString("indus_pid"));
        ReceiveDetailActivity d = Robolectric.buildActivity(ReceiveDetailActivity.class, i).setup().get();
        waitFor(() -> text(d, R.id.tv_receive_detail_title).equals(t.getString("task_title")));
        return d;
    }

    @Test
    public void quoteOnTaskWithSignedContract() {
        Store.User u = login(true);
        JSONObject t = state().openTask("玄关柜安装", "办公家具", "0");
        ReceiveDetailActivity d = detail(t);
        click(d, R.id.tv_quoted_price);
        MyPriceActivity p = next(d, MyPriceActivity.class);
        assertEquals("玄关柜安装", text(p, R.id.tv_my_price_title));
        // The sum shows the fee alone: a 650 fee with a 3-day cycle still shows 650.
        type(p, R.id.et_my_price_work_num, "3");
        type(p, R.id.et_my_price_install_fee, "650");
        assertEquals("650", text(p, R.id.tv_my_price_sum));
        type(p, R.id.et_my_price_description, "周末可上门");
        assertEquals("任务报价成功", clickToast(p, R.id.tv_my_price_submit));
        // A successful quote opens MainActivity and finishes both the quote form and the detail
        // behind it.
        next(p, MainActivity.class);
        assertTrue(p.isFinishing() && d.isFinishing());
        JSONObject b = state().bids.get(state().bids.size() - 1);
        // Compares the fields as one concatenation: uid, task id, cycle "3", price "650" and the
        // message. The run "3650周末可上门" therefore checks the last three fields at once.
        assertEquals(u.uid() + t.getString("task_id") + "3650周末可上门",
                b.getString("uid") + b.getString("task_id") + b.getString("cycle") + b.getString("installation_price") + b.getString("message"));
        // Reopening shows the already-quoted label; tapping it finishes the detail and starts no
        // activity.
        ReceiveDetailActivity again = detail(t);
        assertEquals("您已报价", text(again, R.id.tv_quoted_price));
        click(again, R.id.tv_quoted_price);
        waitFor(again::isFinishing);
        assertNull(shadowOf(again).getNextStartedActivity());
    }

    @Test
    public void quoteNeedsContractAndFieldsAndOpenBidding() {
        Store.User u = login(false);
        JSONObject t = state().openTask("茶几安装", "民用家具", "0");
        ReceiveDetailActivity d = detail(t);
        click(d, R.id.tv_quoted_price);
        // The contract dialog appears after an asynchronous check, so the wait covers it being
        // shown with its positive button visible.
        waitFor(() -> dialog() != null && dialog().isShowing() && dialog().getActionButton(DialogAction.POSITIVE).getVisibility() == View.VISIBLE);
        assertEquals("师傅接单前，须签订《安装责任书》，请前往签约页面", dialog().getContentView().getText().toString());
        dialog().getActionButton(DialogAction.POSITIVE).performClick();
        next(d, ContractActivity.class);

        // Signing is simulated by editing the logged-in user's record under the store's lock, so
        // the next tap is let through without logging in again.
        synchronized (state()) {
            u.p.put("is_signature", "1");
        }
        click(d, R.id.tv_quoted_price);
        MyPriceActivity p = next(d, MyPriceActivity.class);
        assertEquals("平台不收任何订单服务费,请报最优惠的服务价格!", text(p, R.id.tv_description));
        // The checks run in order: the cycle first, then the fee.
        assertEquals("请输入安装周期", clickToast(p, R.id.tv_my_price_submit));
        type(p, R.id.et_my_price_work_num, "2");
        assertEquals("请输入报价费用", clickToast(p, R.id.tv_my_price_submit));
        type(p, R.id.et_my_price_install_fee, "500");
        // Stage 3 marks bidding as over. It is set after the form is filled, so the refusal comes
        // from the server's answer and the form stays open.
        synchronized (state()) {
            t.put("stage", 3);
        }
        assertEquals("该任务已结束竞标", clickToast(p, R.id.tv_my_price_submit));
        assertFalse(p.isFinishing());
    }

    @Test
    public void reviewAndModifyMyQuote() {
        Store.User u = login(true);
        JSONObject t = state().openTask("书桌安装", "民用家具", "1"), b = state().bid(u, t, 800);
        // One message appended to the bid's lylist produces the row's one-message label and the
        // detail's message list.
        b.getJSONArray("lylist").add(new JSONObject().fluentPut("content", "能否明天上门？").fluentPut("on_time", "2024-01-01 10:00:00"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.tv_record);
        QuotedPriceActivity q = next(main, QuotedPriceActivity.class);
        View r = waitRow(q, R.id.rcv_quoted_price, "书桌安装");
        // The row must show the bidding status, the message count and the 800 price.
        assertTrue(shows(r, "竞标中") && shows(r, "有1条留言") && shows(r, "800"));
        tap(r, R.id.cv_quoted);
        QuotedDetailActivity qd = next(q, QuotedDetailActivity.class);
        waitFor(() -> text(qd, R.id.tv_quoted_detail_my_quoted).equals("800元"));
        assertEquals("物流单号:" + t.getString("pick_id"), text(qd, R.id.tv_quoted_detail_shipment_number));
        assertNotNull(waitRow(qd, R.id.rcv_leave_msg, "能否明天上门？"));
        click(qd, R.id.iv_quoted_detail_pic);
        assertEquals("1/2", text(next(qd, PreviewActivity.class), R.id.tv_public_title));

        // The modify button is in the same row as the card tapped above, so r is reused.
        tap(r, R.id.tv_quoted_price_modify);
        ModifyPriceActivity m = next(q, ModifyPriceActivity.class);
        waitFor(() -> text(m, R.id.et_modify_price_install_fee).equals("800"));
        // An empty fee is refused on the screen with a toast.
        type(m, R.id.et_modify_price_install_fee, "");
        assertEquals("安装费不能为空", clickToast(m, R.id.tv_modify_price_sure));
        type(m, R.id.et_modify_price_install_fee, "750");
        assertEquals("750", text(m, R.id.tv_modify_price_sum));
        assertEquals("修改报价成功", clickToast(m, R.id.tv_modify_price_sure));
        assertTrue(m.isFinishing());
        // The store's bid now holds 750. Passing ModifyPriceActivity's result code to the list
        // makes it reload and show 750.
        assertEquals("750", b.getString("installation_price"));
        shadowOf(q).receiveResult(m.getIntent(), shadowOf(m).getResultCode(), null);
        waitRow(q, R.id.rcv_quoted_price, "750");
    }

    @Test
    public void modifyRefusedOnceBiddingEnds() {
        Store.User u = login(true);
        JSONObject t = state().openTask("床头柜安装", "民用家具", "0");
        JSONObject b = state().bid(u, t, 300);
        // Opened directly with the extras that the quote list passes; the stored 300 must load
        // before the store is changed.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ModifyPriceActivity.class).putExtra("taskId", t.getString("task_id"))
                .putExtra("taskTitle", "床头柜安装").putExtra("bidId", b.getString("bid_id"));
        ModifyPriceActivity m = Robolectric.buildActivity(ModifyPriceActivity.class, i).setup().get();
        waitFor(() -> text(m, R.id.et_modify_price_install_fee).equals("300"));
        // Stage 3, set after loading, makes the server refuse the change while the screen stays
        // open.
        synchronized (state()) {
            t.put("stage", 3);
        }
        type(m, R.id.et_modify_price_install_fee, "280");
        assertEquals("该任务已结束竞标", clickToast(m, R.id.tv_modify_price_sure));
        assertFalse(m.isFinishing());
    }

    /** Taps the grid's add cell, answers the ImagePicker's pick with n image files, and waits out the compressing delay. */
    private static void pick(Activity a, int gridId, int n) throws IOException {
        String[] paths = new String[n];
        // Adding i gives each picture its own colour.
        for (int i = 0; i < n; i++) paths[i] = picture(0xFF3366CC + i);
        pick(a, gridId, "executor", paths);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // n pictures plus the grid's add cell.
        assertEquals(n + 1, ((GridView) a.findViewById(gridId)).getAdapter().getCount());
        // the compressed copies are uploaded; the user's own pictures stay whole
        for (String p : paths) assertEquals(60, BitmapFactory.decodeFile(p).getWidth());
    }

    /** Shows the Order tab again (it reloads its counts when shown). */
    /** The order's deadline as a date-time text, as its list row shows it. */
    private static String deadline(JSONObject t) {
        // Formats the deadline, given in epoch milliseconds, with the list rows' pattern in the
        // default time zone.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(t.getLongValue("deadline")));
    }

    /** The days and hours that a detail's countdown shows. */
    private static String countdown(Activity a) {
        // Four digits: day tens, day units, hour tens, hour units; "0123" reads as 1 day 23 hours.
        return text(a, R.id.tv_day_decade) + text(a, R.id.tv_day_unit) + text(a, R.id.tv_hour_decade) + text(a, R.id.tv_hour_unit);
    }

    /**
     * Going through Home first makes cb_order a real tab change rather than a repeat tap on the
     * tab already shown.
     */
    private static void orderTab(MainActivity main) {
        click(main, R.id.cb_home);
        click(main, R.id.cb_order);
    }

    @Test
    public void startWonOrderMovesItToPickUp() {
        Store.User u = login(true);
        JSONObject t = state().openTask("衣柜配送安装", "民用家具", "1");
        state().bid(u, t, 900);
        synchronized (state()) {
            // award must succeed for this user's bid; like the other mid-test changes, it runs
            // under the store's lock.
            assertTrue(state().award(t.getString("task_id"), u.uid()));
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.cb_order);
        // Only the won-bid badge counts the order; the pick-up badge stays hidden.
        waitFor(() -> text(main, R.id.tv_winning_bid_number).equals("1"));
        assertEquals(View.INVISIBLE, main.findViewById(R.id.tv_pending_delivery_number).getVisibility());
        click(main, R.id.rl_fragment_order_winning_bid);
        WinningBidActivity w = next(main, WinningBidActivity.class);
        View r = waitRow(w, R.id.rcv_winning_bid, "衣柜配送安装");
        assertTrue(shows(r, "中标价格:安装费900元") && shows(r, "配送地址:" + t.getString("address")));
        // Starting this won order moves it to stage 4, opens the pick-up list and finishes the won
        // list.
        tap(r, R.id.tv_winning_bid_sure);
        PendingDeliveryActivity pd = next(w, PendingDeliveryActivity.class);
        assertTrue(w.isFinishing());
        assertEquals(4, t.getIntValue("stage"));
        assertNotNull(waitRow(pd, R.id.rcv_pending_delivery, "衣柜配送安装"));
        // On the reloaded Order tab, the count has moved from the won badge to the pick-up badge.
        orderTab(main);
        waitFor(() -> text(main, R.id.tv_pending_delivery_number).equals("1"));
        assertEquals(View.INVISIBLE, main.findViewById(R.id.tv_winning_bid_number).getVisibility());
    }

    @Test
    public void wonOrderGoesToInstallationDialsSupportOrIsRefused() {
        Store.User u = login(true);
        // Both orders start at stage 3, so both appear in the won list.
        JSONObject a = state().order(u, "橱柜安装", "0", 3), b = state().order(u, "餐椅配送", "2", 3);
        WinningBidActivity w = Robolectric.buildActivity(WinningBidActivity.class).setup().get();
        View r = waitRow(w, R.id.rcv_winning_bid, "橱柜安装");
        // The cancel button offers a call to the support number; confirming starts a dial intent
        // for that number instead of cancelling.
        tap(r, R.id.tv_winning_bid_cancel);
        assertTrue(dialog().getContentView().getText().toString().endsWith(Store.KFTEL));
        dialog().getActionButton(DialogAction.POSITIVE).performClick();
        Intent dial = shadowOf(w).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL + " tel:" + Store.KFTEL, dial.getAction() + " " + dial.getData());
        // Starting the won installation order moves it to stage 5 and opens the
        // pending-installation list.
        tap(r, R.id.tv_winning_bid_sure);
        next(w, PendingConstructionActivity.class);
        assertEquals(5, a.getIntValue("stage"));

        WinningBidActivity w2 = Robolectric.buildActivity(WinningBidActivity.class).setup().get();
        View r2 = waitRow(w2, R.id.rcv_winning_bid, "餐椅配送");
        // b is moved to stage 8 after w2 has listed it, so starting it is refused and the list
        // closes. Resetting the toasts first makes toast() read only this one.
        synchronized (state()) {
            b.put("stage", 8);
        }
        ShadowToast.reset();
        tap(r2, R.id.tv_winning_bid_sure);
        assertEquals("订单状态已变更", toast());
        assertTrue(w2.isFinishing());
    }

    @Test
    public void completePickUpWithPictures() throws IOException {
        Store.User u = login(true);
        JSONObject t = state().order(u, "沙发配送入户", "2", 4);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.cb_order);
        waitFor(() -> text(main, R.id.tv_pending_delivery_number).equals("1"));
        click(main, R.id.rl_fragment_order_pending_delivery);
        PendingDeliveryActivity pd = next(main, PendingDeliveryActivity.class);
        View row = waitRow(pd, R.id.rcv_pending_delivery, "沙发配送入户");
        // The row shows the deadline in the same format that deadline() produces.
        assertEquals(deadline(t), text(row, R.id.tv_pending_delivery_time));
        tap(row, R.id.cv_pending_delivery);
        DeliveryDetailActivity dd = next(pd, DeliveryDetailActivity.class);
        waitFor(() -> text(dd, R.id.tv_delivery_detail_title).equals("沙发配送入户"));
        // The countdown for this seeded pick-up order reads 1 day 23 hours.
        assertEquals("0123", countdown(dd));
        assertEquals("提货地址:" + t.getString("pick_address"), text(dd, R.id.tv_delivery_detail_pick_address));
        assertEquals(View.VISIBLE, dd.findViewById(R.id.ll_delivery_detail_complete_time).getVisibility());
        click(dd, R.id.tv_complete_delivery);
        CompleteDeliveryActivity c = next(dd, CompleteDeliveryActivity.class);
        // The checks run in order: at least two pictures, then the yes/no choice.
        assertEquals("请选择至少两张配送完成图片", clickToast(c, R.id.tv_complete_delivery));
        pick(c, R.id.gv_complete_delivery_pic, 2);
        assertEquals("请选择是否异常签收", clickToast(c, R.id.tv_complete_delivery));
        // Choosing yes reveals the unusual-receipt note.
        click(c, R.id.cb_yes);
        assertEquals(View.VISIBLE, c.findViewById(R.id.tv_complete_delivery_unusual).getVisibility());
        type(c, R.id.et_complete_delivery_description, "外包装破损，已拍照");
        click(c, R.id.tv_complete_delivery);
        PendingConstructionActivity pc = next(c, PendingConstructionActivity.class);
        // Completing the pick-up closes both the form and the detail that opened it.
        assertTrue(c.isFinishing() && dd.isFinishing());
        assertEquals(5, t.getIntValue("stage"));
        // Checked as one string: is_yc_ps "1" from choosing yes, then the typed note, then the
        // photo count 2.
        assertEquals("1外包装破损，已拍照2", t.getString("is_yc_ps") + t.getString("ps_content") + t.getJSONArray("ps_photos").size());
        assertNotNull(waitRow(pc, R.id.rcv_pending_construction, "沙发配送入户"));
        orderTab(main);
        waitFor(() -> text(main, R.id.tv_pending_construction_number).equals("1"));
        assertEquals(View.INVISIBLE, main.findViewById(R.id.tv_pending_delivery_number).getVisibility());
    }

    @Test
    public void pickUpBlockedWhileGoodsAwayOrOrderChanged() throws IOException {
        Store.User u = login(true);
        // Setting arrived to false marks the goods as not yet there for away only; t stays normal
        // for the form check below.
        JSONObject away = state().order(u, "床垫配送", "2", 4), t = state().order(u, "书架配送", "3", 4);
        synchronized (state()) {
            away.put("arrived", false);
        }
        DeliveryDetailActivity dd = Robolectric.buildActivity(DeliveryDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DeliveryDetailActivity.class).putExtra("taskId", away.getString("task_id"))).setup().get();
        // A detail for task id "0" matches no order; settle lets both screens finish loading
        // first.
        DeliveryDetailActivity none = Robolectric.buildActivity(DeliveryDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DeliveryDetailActivity.class).putExtra("taskId", "0")).setup().get();
        settle();
        click(none, R.id.iv_delivery_detail_business_phone); // no such order: the tap does nothing
        waitFor(() -> text(dd, R.id.tv_delivery_detail_status).equals("货未到"));
        // Goods that have not arrived block completion with a toast, and nothing is started.
        assertEquals("货未到不能完成配送", clickToast(dd, R.id.tv_complete_delivery));
        assertNull(shadowOf(dd).getNextStartedActivity());

        // The form is filled validly, and t is then moved to stage 5 before submitting, so the
        // server refuses and the form stays open.
        CompleteDeliveryActivity c = Robolectric.buildActivity(CompleteDeliveryActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CompleteDeliveryActivity.class).putExtra("taskId", t.getString("task_id"))).setup().get();
        pick(c, R.id.gv_complete_delivery_pic, 2);
        click(c, R.id.cb_no);
        synchronized (state()) {
            t.put("stage", 5);
        }
        assertEquals("订单状态已变更", clickToast(c, R.id.tv_complete_delivery));
        assertFalse(c.isFinishing());
    }

    @Test
    public void completeInstallationWithPicturesAndReasons() throws IOException {
        Store.User u = login(true);
        JSONObject t = state().order(u, "衣帽柜安装", "0", 5);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.cb_order);
        waitFor(() -> text(main, R.id.tv_pending_construction_number).equals("1"));
        click(main, R.id.rl_fragment_order_pending_construction);
        PendingConstructionActivity pc = next(main, PendingConstructionActivity.class);
        View row = waitRow(pc, R.id.rcv_pending_construction, "衣帽柜安装");
        // Installation rows put a time label in front of the deadline.
        assertEquals("时间:" + deadline(t), text(row, R.id.tv_pending_construct_time));
        tap(row, R.id.cv_pending_construct);
        ConstructionDetailActivity cd = next(pc, ConstructionDetailActivity.class);
        waitFor(() -> text(cd, R.id.tv_construction_detail_title).equals("衣帽柜安装"));
        // This seeded installation order counts down 0 days 23 hours.
        assertEquals("0023", countdown(cd));
        click(cd, R.id.tv_complete_construction);
        CompleteConstructionActivity c = next(cd, CompleteConstructionActivity.class);
        assertEquals("请选择至少两张施工完成图片", clickToast(c, R.id.tv_complete_construction));
        pick(c, R.id.gv_complete_construction_pic, 2);
        assertEquals("请选择是否二次上门", clickToast(c, R.id.tv_complete_construction));
        // Choosing yes shows the reason tags; the first and third tags are picked.
        click(c, R.id.cb_yes);
        ViewGroup tags = (ViewGroup) c.findViewById(R.id.tfl_content);
        assertEquals(View.VISIBLE, tags.getVisibility());
        assertEquals("请选择二次上门原因", clickToast(c, R.id.tv_complete_construction));
        tags.getChildAt(0).performClick();
        tags.getChildAt(2).performClick();
        type(c, R.id.et_complete_construction_description, "缺少拉手，需二次上门");
        click(c, R.id.tv_complete_construction);
        PendingAcceptActivity pa = next(c, PendingAcceptActivity.class);
        assertTrue(c.isFinishing() && cd.isFinishing());
        // The chosen reasons are stored in tag order joined by "|", followed by the note and the
        // photo count. That gives "1" + reasons[0] + "|" + reasons[2] + note + "2".
        String[] reasons = c.getResources().getStringArray(R.array.item_twice);
        assertEquals(6, t.getIntValue("stage"));
        assertEquals("1" + reasons[0] + "|" + reasons[2] + "缺少拉手，需二次上门2",
                t.getString("is_ecsm") + t.getString("ecsm_mark") + t.getString("sg_content") + t.getJSONArray("sg_photos").size());
        assertNotNull(waitRow(pa, R.id.rcv_pending_accept, "衣帽柜安装"));
        orderTab(main);
        waitFor(() -> text(main, R.id.tv_pending_accept_number).equals("1"));
        assertEquals(View.INVISIBLE, main.findViewById(R.id.tv_pending_construction_number).getVisibility());
    }

    @Test
    public void installationBlockedWhileGoodsAwayPicturesRemovableAndOrderChanged() throws IOException {
        Store.User u = login(true);
        JSONObject away = state().order(u, "屏风安装", "0", 5), t = state().order(u, "吊柜安装", "0", 5);
        synchronized (state()) {
            away.put("arrived", false);
        }
        ConstructionDetailActivity cd = Robolectric.buildActivity(ConstructionDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ConstructionDetailActivity.class).putExtra("taskId", away.getString("task_id"))).setup().get();
        waitFor(() -> text(cd, R.id.tv_construction_detail_status).equals("货未到"));
        assertEquals("货未到不能完成施工", clickToast(cd, R.id.tv_complete_construction));
        assertNull(shadowOf(cd).getNextStartedActivity());

        CompleteConstructionActivity c = Robolectric.buildActivity(CompleteConstructionActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CompleteConstructionActivity.class).putExtra("taskId", t.getString("task_id"))).setup().get();
        // Three pictures make 4 cells; deleting the first picture leaves 3.
        pick(c, R.id.gv_complete_construction_pic, 3);
        GridView g = (GridView) c.findViewById(R.id.gv_complete_construction_pic);
        g.performItemClick(null, 0, 0);
        dialog().getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals(3, g.getAdapter().getCount());
        // Choosing no after yes hides the tags again. A second tap on no clears the choice, so the
        // submit asks for one.
        click(c, R.id.cb_yes);
        click(c, R.id.cb_no);
        assertEquals(View.GONE, c.findViewById(R.id.tfl_content).getVisibility());
        click(c, R.id.cb_no);
        assertEquals("请选择是否二次上门", clickToast(c, R.id.tv_complete_construction));
        // No is chosen again and t is moved to stage 6 first, so the server refuses with the
        // changed-status toast.
        click(c, R.id.cb_no);
        synchronized (state()) {
            t.put("stage", 6);
        }
        assertEquals("订单状态已变更", clickToast(c, R.id.tv_complete_construction));
        assertFalse(c.isFinishing());

        synchronized (state()) {
            // Sets the deadline 10 hours plus 1.5 s ahead, that is 36,000,000 + 1,500 ms. The
            // countdown reads "0009" (0 days, 9 hours) once less than 10 hours remain, and waitFor
            // polls until it does.
            t.put("deadline", System.currentTimeMillis() + 10 * 3600 * 1000L + 1500);
        }
        ConstructionDetailActivity ten = Robolectric.buildActivity(ConstructionDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ConstructionDetailActivity.class).putExtra("taskId", t.getString("task_id"))).setup().get();
        waitFor(() -> countdown(ten).equals("0009"));
    }
}
