/*
 * Tests for the college articles, the operating analysis with its month picker, partner
 * invitations and commission, merchant invitations, and complaints. Each test seeds the user and
 * store under the Store's lock and opens screens from MainActivity through the helpers main() and
 * mine(). It checks screen text and toasts, then checks under the lock what the app wrote back to
 * the store. The last test changes stored records after a list has loaded, so the app meets
 * answers already given elsewhere.
 */
package com.lanlevio.wanqi;

import android.app.Dialog;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.NumberPicker;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lanlevio.wanqi.ui.activity.AnalysisDetailActivity;
import com.lanlevio.wanqi.ui.activity.BusinessActivity;
import com.lanlevio.wanqi.ui.activity.ComplaintDetailActivity;
import com.lanlevio.wanqi.ui.activity.ComplaintManagerActivity;
import com.lanlevio.wanqi.ui.activity.CooperativePartnerActivity;
import com.lanlevio.wanqi.ui.activity.ImproveRateActivity;
import com.lanlevio.wanqi.ui.activity.InviteCustomerActivity;
import com.lanlevio.wanqi.ui.activity.MainActivity;
import com.lanlevio.wanqi.ui.activity.OperateAnalysisActivity;
import com.lanlevio.wanqi.ui.activity.ReceiveCommissionActivity;
import com.lanlevio.wanqi.ui.activity.SchoolActivity;
import com.lanlevio.wanqi.ui.activity.SchoolDetailActivity;
import com.lanlevio.wanqi.ui.activity.SchoolTrainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Calendar;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 30 to 34: college, business analysis, partners and commission, merchant invitations, complaints. */
public class MoreJobsTest extends AppTest {

    /**
     * The city text is waited for so that the home screen's backend data has arrived before a test
     * starts tapping.
     */
    static MainActivity main() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> text(main, R.id.tv_city).equals("西安市"));
        return main;
    }

    /** The Mine tab, shown, with its views. */
    static View mine(MainActivity main) {
        // Switches to the Mine tab and returns the fragment's root view. Callers keep this view
        // and tap it again after other screens have opened.
        click(main, R.id.cb_mine);
        Fragment f = main.getSupportFragmentManager().findFragmentByTag("FragmentMine");
        return f.getView();
    }

    @Test
    public void collegeArticleIsLikedCommentedSharedAndListRefreshes() {
        Store.User u = login();
        Store s = server.state();
        MainActivity main = main();
        click(main, R.id.tv_home_school);
        SchoolActivity school = next(main, SchoolActivity.class);
        // The college list and the training list are each expected to hold six articles. The
        // training list's row 2 matches s.college index 2.
        waitFor(() -> count(school, R.id.rcv_school) == 6);
        assertEquals("衣柜安装规范", text(row(school, R.id.rcv_school, 0), R.id.tv_school_title));
        click(school, R.id.iv_school_train);
        SchoolTrainActivity train = next(school, SchoolTrainActivity.class);
        assertEquals("安装培训", text(train, R.id.tv_public_title));
        waitFor(() -> count(train, R.id.rcv_school_train) == 6);
        View r = row(train, R.id.rcv_school_train, 2);
        assertEquals("橱柜安装规范", text(r, R.id.tv_school_train_title));
        JSONObject art;
        synchronized (s) {
            art = s.college.get(2);
        }
        // The like and comment counts are read before the article opens, so every later
        // expectation is relative: likes + 1, comments + 1.
        int likes = art.getJSONArray("likes").size(), comments = art.getJSONArray("comment").size();
        r.performClick();
        SchoolDetailActivity detail = next(train, SchoolDetailActivity.class);
        waitFor(() -> text(detail, R.id.tv_school_like_num).equals(String.valueOf(likes)));
        click(detail, R.id.iv_school_like);
        said("点赞成功");
        assertEquals(String.valueOf(likes + 1), text(detail, R.id.tv_school_like_num));
        // A second like is refused with a toast and changes no count.
        click(detail, R.id.iv_school_like);
        said("您已经点过赞了");
        // Sending an empty comment is refused before any request, with the "请输入评论内容" toast.
        click(detail, R.id.tv_school_detail_send);
        said("请输入评论内容");
        type(detail, R.id.et_school_detail_comment, "讲得很清楚");
        click(detail, R.id.tv_school_detail_send);
        waitFor(() -> count(detail, R.id.rcv_school_detail_comment) == comments + 1);
        assertEquals(String.valueOf(comments + 1), text(detail, R.id.tv_school_comment_num));
        // The new comment shows as row 0, but it is stored at index comments, the end of the
        // array. The list therefore shows the newest comment first.
        assertEquals("讲得很清楚", text(row(detail, R.id.rcv_school_detail_comment, 0), R.id.tv_content));
        assertEquals("", text(detail, R.id.et_school_detail_comment));
        synchronized (s) {
            assertTrue(art.getJSONArray("likes").contains(u.uid()));
            assertEquals("讲得很清楚", art.getJSONArray("comment").getJSONObject(comments).getString("content"));
        }
        click(detail, R.id.iv_school_share);
        // The shared text must end with the stored article's art_url.
        assertTrue(HomeJobsTest.shared(detail).endsWith(art.getString("art_url")));
        click(detail, R.id.iv_back);
        // After going back, both lists must reload: the training row shows the new comment count
        // and the college row shows the new like count.
        waitFor(() -> count(train, R.id.rcv_school_train) == 6
                && text(row(train, R.id.rcv_school_train, 2), R.id.tv_school_train_comment).equals(String.valueOf(comments + 1)));
        waitFor(() -> count(school, R.id.rcv_school) == 6
                && text(row(school, R.id.rcv_school, 2), R.id.tv_school_like).equals(String.valueOf(likes + 1)));
    }

    @Test
    public void analysisMonthPickerAndDetails() {
        Store.User u = login();
        Store s = server.state();
        synchronized (s) {
            // Setting t_win to now places this order's win in the current month and day, which the
            // analysis screens count.
            s.order(u, "衣柜安装", "0", 3).put("t_win", System.currentTimeMillis());
        }
        Calendar c = Calendar.getInstance();
        // Calendar.MONTH is zero-based, so 1 is added to match the screen's month label: May gives
        // 4 + 1 = 5.
        int year = c.get(Calendar.YEAR), month = c.get(Calendar.MONTH) + 1;
        MainActivity main = main();
        mine(main).findViewById(R.id.ll_analysis).performClick();
        OperateAnalysisActivity op = next(main, OperateAnalysisActivity.class);
        waitFor(() -> text(op, R.id.tv_year_month).equals(year + "年" + month + "月统计"));
        assertEquals("700.00", text(op, R.id.tv_month_sum));
        assertEquals("100%", text(op, R.id.tv_month_rate));
        // the month picker: last year, June
        click(op, R.id.tv_year_month);
        Dialog picker = ShadowDialog.getLatestDialog();
        NumberPicker y = wheel(picker.getWindow().getDecorView(), 0), m = wheel(picker.getWindow().getDecorView(), 1);
        // Wheel index 0 on the year wheel and index 5 on the month wheel are expected to pick last
        // year and June, as the title check below confirms.
        turn(y, 0);
        turn(m, 5);
        ((android.app.AlertDialog) picker).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> text(op, R.id.tv_year_month).equals((year - 1) + "年6月统计"));
        assertEquals("(6月)", text(op, R.id.tv_month));
        assertEquals("0.00", text(op, R.id.tv_month_sum));
        click(op, R.id.tv_month_detail);
        AnalysisDetailActivity monthly = next(op, AnalysisDetailActivity.class);
        assertEquals("6月数据统计", text(monthly, R.id.tv_public_title));
        // June has 30 days, one row per day, so the last row, index 29, is "06-30".
        waitFor(() -> count(monthly, R.id.rcv_analysis_detail) == 30);
        assertEquals("06-30", text(row(monthly, R.id.rcv_analysis_detail, 29), R.id.tv_time));
        click(op, R.id.tv_day_detail);
        AnalysisDetailActivity days = next(op, AnalysisDetailActivity.class);
        assertEquals("15天数据统计", text(days, R.id.tv_public_title));
        waitFor(() -> count(days, R.id.rcv_analysis_detail) == 15);
        // The last of the 15 daily rows shows one hire: the order won today.
        assertEquals("1", text(row(days, R.id.rcv_analysis_detail, 14), R.id.tv_hire));
        click(op, R.id.rl_improve_rate);
        ImproveRateActivity rate = next(op, ImproveRateActivity.class);
        WebView web = (WebView) ((ViewGroup) rate.findViewById(R.id.rl_view_container)).getChildAt(0);
        assertEquals("file:///android_asset/analysis.html", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void inviteFriendsSavesPosterAndClaimsCommission() throws Exception {
        Store.User u = login();
        Store s = server.state();
        synchronized (s) {
            u.cash.add(json("id", s.id(), "se_name", "赵先生", "money", "50", "is_done", "0"));
            u.cash.add(json("id", s.id(), "se_name", "孙女士", "money", "30", "is_done", "1"));
        }
        MainActivity main = main();
        mine(main).findViewById(R.id.rl_cooperative_partner).performClick();
        CooperativePartnerActivity partner = next(main, CooperativePartnerActivity.class);
        ViewGroup marquee = (ViewGroup) partner.findViewById(R.id.xmv);
        assertEquals(6, marquee.getChildCount());
        assertEquals("下单1200元", text(marquee.getChildAt(0), R.id.tv_order));
        click(partner, R.id.iv_btn);
        InviteCustomerActivity invite;
        // The first save attempt happens before the poster bitmap exists, so it must fail with the
        // retry toast.
        synchronized (s) { // save tapped while the poster is still downloading
            invite = next(partner, InviteCustomerActivity.class);
            click(invite, R.id.tv_save);
            said("图片保存失败，请稍后重试");
        }
        // The poster URL is built from the store's app base, "user/get_recommend_pic/" and the
        // user's id.
        assertEquals(s.app + "user/get_recommend_pic/" + u.uid(), invite.getIntent().getStringExtra("url"));
        waitFor(() -> field(invite, "inviteBitmap") != null); // the poster's download (its own thread) is done
        File blocked = new File(Environment.getExternalStorageDirectory(), "WqMap");
        assertTrue(blocked.createNewFile()); // a plain file where the folder goes: nothing can be written
        // The failure toast here is the same as the earlier one, so earlier toasts are cleared.
        // Otherwise the check could match the old toast.
        ShadowToast.reset();
        click(invite, R.id.tv_save);
        said("图片保存失败，请稍后重试");
        // Deleting the plain file lets the save create the WqMap folder, so the third attempt
        // succeeds.
        assertTrue(blocked.delete());
        click(invite, R.id.tv_save);
        said("图片保存成功，路径：手机存储/Pictures");
        File[] saved = new File(Environment.getExternalStorageDirectory(), "WqMap").listFiles();
        assertEquals(1, saved.length);
        assertEquals(300, BitmapFactory.decodeFile(saved[0].getPath()).getWidth());
        click(partner, R.id.tv_public_right);
        ReceiveCommissionActivity rc = next(partner, ReceiveCommissionActivity.class);
        // The seeded cash records give 50.00 still claimable, 30.00 already claimed and two
        // referred people.
        waitFor(() -> text(rc, R.id.tv_can_receive).equals("50.00元"));
        assertEquals("30.00元", text(rc, R.id.tv_already_receive));
        assertEquals("2位", text(rc, R.id.tv_sum_people));
        row(rc, R.id.rcv_content, 0).findViewById(R.id.tv_btn).performClick();
        // Claiming the 50 row moves it to claimed (30 + 50 = 80.00) and credits the user's balance
        // with 50.
        waitFor(() -> text(rc, R.id.tv_can_receive).equals("0.00元"));
        said("领取成功");
        assertEquals("80.00元", text(rc, R.id.tv_already_receive));
        assertEquals("已领取", text(row(rc, R.id.rcv_content, 0), R.id.tv_btn));
        synchronized (s) {
            assertEquals(50.0, u.balance(), 0.001);
        }
    }

    @Test
    public void merchantInvitationsAreAcceptedOrRefused() {
        Store.User u = login();
        Store s = server.state();
        synchronized (s) {
            // Three invitations are seeded. The first is already accepted (status "1"); the other
            // two are pending ("0"), which should light the business dot.
            for (String[] iv : new String[][]{{"秦川软体家居", "1"}, {"长安办公家具厂", "0"}, {"西安美居家具有限公司", "0"}})
                u.invites.add(json("id", s.id(), "supplier_id", s.id(), "master_id", u.uid(), "company", iv[0], "province", "陕西省",
                        "city", "西安市", "licen_pic", "", "staff_num", "120", "yearly_output", "5000", "operational_channel", "",
                        "time", "2024-01-01 10:00:00", "good_reputation", 98, "status", iv[1]));
        }
        MainActivity main = main();
        assertEquals(View.VISIBLE, main.findViewById(R.id.ib_business_dot).getVisibility());
        click(main, R.id.tv_home_business);
        BusinessActivity b = next(main, BusinessActivity.class);
        waitFor(() -> count(b, R.id.rcv_business_invite) == 3);
        View first = row(b, R.id.rcv_business_invite, 0);
        // Row 0 is the last invitation added. Its empty operational channel is shown as "暂无".
        assertEquals("公司名称:西安美居家具有限公司", text(first, R.id.tv_business_company));
        assertEquals("经营渠道:暂无", text(first, R.id.tv_business_channel));
        first.findViewById(R.id.tv_business_status).performClick();
        confirm();
        said("已加入该商家");
        // An accepted invitation leaves the invite list, so it shrinks from 3 to 2.
        waitFor(() -> count(b, R.id.rcv_business_invite) == 2);
        row(b, R.id.rcv_business_invite, 0).findViewById(R.id.tv_business_reject).performClick();
        confirm();
        said("已拒绝该邀请");
        // A refused invitation stays in the list, labelled "不同意", and its reject button is hidden.
        waitFor(() -> count(b, R.id.rcv_business_invite) == 2 && "不同意".equals(text(row(b, R.id.rcv_business_invite, 0), R.id.tv_business_status)));
        assertEquals("不同意", text(row(b, R.id.rcv_business_invite, 0), R.id.tv_business_status));
        assertEquals(View.GONE, row(b, R.id.rcv_business_invite, 0).findViewById(R.id.tv_business_reject).getVisibility());
        synchronized (s) {
            // In the store, the accepted invitation (index 2) now has status "1" and the refused
            // one (index 1) has status "2".
            assertEquals("1", u.invites.get(2).getString("status"));
            assertEquals("2", u.invites.get(1).getString("status"));
        }
        click(b, R.id.rb_two);
        waitFor(() -> count(b, R.id.rcv_business_status) == 3);
        assertEquals("已同意", text(row(b, R.id.rcv_business_status, 0), R.id.tv_business_status));
        click(b, R.id.iv_back);
        // With no pending invitation left, the home business dot is hidden on return.
        waitFor(() -> main.findViewById(R.id.ib_business_dot).getVisibility() == View.INVISIBLE);
    }

    @Test
    public void complaintIsRepliedAndListRefreshes() {
        Store.User u = login();
        Store s = server.state();
        JSONObject open, closed;
        synchronized (s) {
            JSONArray con = new JSONArray();
            con.add(json("contents", "请师傅说明延误原因", "how", "0"));
            JSONArray img = new JSONArray();
            img.add(s.base + "/files/seed0.png");
            // Status "3" is expected to read "已仲裁" with no reply bar. Status "0" reads "已投诉" and
            // can be answered.
            closed = json("id", s.id(), "contents", "安装后柜门不平", "time", "2024-01-01 10:00:00", "status", "3", "only_id", "SJ2001",
                    "img_file", img, "task_project_name", "鞋柜安装", "task_project_address", "西安市碑林区", "task_start_time", "2024-01-01", "complaint_con", new JSONArray());
            open = json("id", s.id(), "contents", "上门晚了两小时", "time", "2024-02-01 10:00:00", "status", "0", "only_id", "SJ2002",
                    "img_file", img, "task_project_name", "全屋家具安装", "task_project_address", "西安市雁塔区", "task_start_time", "2024-02-01", "complaint_con", con);
            u.complaints.add(closed);
            u.complaints.add(open);
        }
        MainActivity main = main();
        assertEquals("您收到一条投诉信息", text(main, R.id.tv_complaint_content));
        click(main, R.id.rl_complaint);
        ComplaintManagerActivity cm = next(main, ComplaintManagerActivity.class);
        waitFor(() -> count(cm, R.id.rcv_complaint_manager) == 2);
        assertEquals("已仲裁", text(row(cm, R.id.rcv_complaint_manager, 1), R.id.tv_complaint_status));
        row(cm, R.id.rcv_complaint_manager, 1).performClick();
        ComplaintDetailActivity closedDetail = next(cm, ComplaintDetailActivity.class);
        waitFor(() -> text(closedDetail, R.id.tv_customer_status).equals("状态：已仲裁"));
        assertEquals(View.GONE, closedDetail.findViewById(R.id.ll_bottom).getVisibility());
        View r = row(cm, R.id.rcv_complaint_manager, 0);
        assertEquals("已投诉", text(r, R.id.tv_complaint_status));
        r.performClick();
        ComplaintDetailActivity d = next(cm, ComplaintDetailActivity.class);
        waitFor(() -> text(d, R.id.tv_customer_status).equals("状态：您已被投诉，请及时处理"));
        assertEquals("客户ID：SJ2002", text(d, R.id.tv_customer_id));
        // The seeded message with how "0" is labelled "平台：". A reply sent by the user later shows
        // as "师傅：".
        assertEquals("平台：", text(row(d, R.id.rcv_leave, 0), R.id.tv_name));
        click(d, R.id.tv_send);
        said("请输入留言");
        type(d, R.id.et_leave_reply, "路上堵车，已向客户致歉");
        click(d, R.id.tv_send);
        // A successful reply closes the detail screen. The reply is stored as the second entry of
        // complaint_con.
        waitFor(d::isFinishing);
        said("回复成功");
        synchronized (s) {
            assertEquals("路上堵车，已向客户致歉", open.getJSONArray("complaint_con").getJSONObject(1).getString("contents"));
        }
        // The manager list reloads after the reply. Reopening the open complaint shows both
        // messages.
        waitFor(() -> count(cm, R.id.rcv_complaint_manager) == 2);
        row(cm, R.id.rcv_complaint_manager, 0).performClick();
        ComplaintDetailActivity again = next(cm, ComplaintDetailActivity.class);
        waitFor(() -> count(again, R.id.rcv_leave) == 2);
        assertEquals("师傅：", text(row(again, R.id.rcv_leave, 1), R.id.tv_name));
    }

    @Test
    public void emptyListsAndAnswersGivenElsewhere() {
        Store.User u = login();
        Store s = server.state();
        JSONObject invite = json("id", s.id(), "company", "秦川软体家居", "province", "陕西省", "city", "西安市", "licen_pic", "", "status", "0");
        JSONObject cash = json("id", s.id(), "se_name", "赵先生", "money", "50", "is_done", "0");
        synchronized (s) {
            u.invites.add(invite);
            u.cash.add(cash);
        }
        MainActivity main = main();
        // With no complaint stored, the home complaint bar is hidden and the manager list shows
        // its empty image.
        assertEquals(View.GONE, main.findViewById(R.id.rl_complaint).getVisibility());
        View mine = mine(main);
        mine.findViewById(R.id.rl_complaint_manager).performClick();
        ComplaintManagerActivity cm = next(main, ComplaintManagerActivity.class);
        waitFor(() -> cm.findViewById(R.id.iv_nothing).getVisibility() == View.VISIBLE);
        // an invitation answered on another device
        click(main, R.id.cb_home);
        click(main, R.id.tv_home_business);
        BusinessActivity b = next(main, BusinessActivity.class);
        waitFor(() -> count(b, R.id.rcv_business_invite) == 2);
        synchronized (s) {
            // The invitation is answered in the store after the list has loaded, so the tap must
            // meet the already-handled answer.
            invite.put("status", "1");
        }
        row(b, R.id.rcv_business_invite, 0).findViewById(R.id.tv_business_status).performClick();
        confirm();
        said("该邀请已处理");
        // a commission claimed on another device
        mine.findViewById(R.id.rl_cooperative_partner).performClick();
        CooperativePartnerActivity partner = next(main, CooperativePartnerActivity.class);
        click(partner, R.id.tv_public_right);
        ReceiveCommissionActivity rc = next(partner, ReceiveCommissionActivity.class);
        waitFor(() -> count(rc, R.id.rcv_content) == 1);
        synchronized (s) {
            // The commission is marked claimed only after the list shows it unclaimed. The claim
            // is refused and the claimable total stays 50.00.
            cash.put("is_done", "1");
        }
        row(rc, R.id.rcv_content, 0).findViewById(R.id.tv_btn).performClick();
        said("该佣金已领取");
        assertEquals("50.00元", text(rc, R.id.tv_can_receive));
    }
}
