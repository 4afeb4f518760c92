/*
 * Tests the verification screens and contract signing under Robolectric. These cover the identity,
 * truck and company forms, the rule exams answered through a WebView bridge, and drawing a
 * signature before quoting a task. It reuses ShopJobsTest's Gallery provider, registered before
 * each test together with camera and storage permissions, so pickPhoto works on these screens.
 * auth opens the verification screen from the mine tab, tab returns the root view of the visible
 * fragment of a class, and photos picks pictures in order. Each test then checks the statuses and
 * file paths the Store holds after submitting.
 */
package com.lanlevio.wanqi;

import android.Manifest;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lanlevio.wanqi.ui.activity.AuthenticateManagerActivity;
import com.lanlevio.wanqi.ui.activity.ContractActivity;
import com.lanlevio.wanqi.ui.activity.MainActivity;
import com.lanlevio.wanqi.ui.activity.MyPriceActivity;
import com.lanlevio.wanqi.ui.activity.MySignActivity;
import com.lanlevio.wanqi.ui.activity.QualifyDetailActivity;
import com.lanlevio.wanqi.ui.activity.ReceiveDetailActivity;
import com.lanlevio.wanqi.ui.activity.ServiceInfoActivity;
import com.lanlevio.wanqi.ui.activity.SignatureActivity;
import com.lanlevio.wanqi.ui.fragment.CarFragment;
import com.lanlevio.wanqi.ui.fragment.CompanyFragment;
import com.lanlevio.wanqi.ui.fragment.NameFragment;
import com.lanlevio.wanqi.ui.fragment.QualifyFragment;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import backend.Store;

import static com.lanlevio.wanqi.ShopJobsTest.find;
import static com.lanlevio.wanqi.ShopJobsTest.mine;
import static com.lanlevio.wanqi.ShopJobsTest.pickPhoto;
import static com.lanlevio.wanqi.ShopJobsTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 27-29: identity, truck and company verification, rule exams, signing the contract. */
public class VerifyJobsTest extends AppTest {

    @Before
    public void gallery() {
        Robolectric.setupContentProvider(ShopJobsTest.Gallery.class, "media");
        // Grants camera and storage permissions to the application up front, before any photo
        // control is tapped.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private static AuthenticateManagerActivity auth() {
        MainActivity main = mine();
        click(main, R.id.rl_authenticate_manager);
        return next(main, AuthenticateManagerActivity.class);
    }

    /** The root view of the host's fragment of this class, once it is shown. */
    private static View tab(AuthenticateManagerActivity a, Class<? extends Fragment> cls) {
        // Idles first so a fragment switch caused by a previous click has taken effect. It returns
        // the first non-hidden fragment of the class, or fails with the class name.
        idle();
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (cls.isInstance(f) && !f.isHidden()) return f.getView();
        throw new AssertionError(cls.getSimpleName());
    }

    /**
     * Runs one full pickPhoto round per id, in the given order.
     */
    private static void photos(AuthenticateManagerActivity a, View tab, int... ids) {
        for (int id : ids) pickPhoto(a, tab.findViewById(id));
    }

    @Test
    public void verifyIdentityTruckAndCompany() throws IOException {
        Store.User u = login();
        AuthenticateManagerActivity a = auth();
        View name = tab(a, NameFragment.class);
        ((TextView) name.findViewById(R.id.et_name)).setText("孙七");
        ((TextView) name.findViewById(R.id.et_identity)).setText("61010219900101002X");
        photos(a, name, R.id.iv_front, R.id.iv_back, R.id.iv_hand, R.id.iv_person);
        name.findViewById(R.id.tv_submit).performClick();
        // Submitting the identity form opens ServiceInfoActivity and finishes the verification
        // screen. The Store then holds status "0" with the typed name and number.
        next(a, ServiceInfoActivity.class);
        shown("信息提交成功");
        assertTrue(a.isFinishing());
        assertEquals("0|孙七|61010219900101002X", u.s("realname_status") + "|" + u.s("realname") + "|" + u.s("id_card"));
        // All four identity pictures were uploaded; their stored paths point under /files/.
        for (String k : new String[]{"id_pic", "id_pic2", "id_card_hand", "u_photo"}) assertTrue(k, u.s(k).contains("/files/"));

        AuthenticateManagerActivity b = auth();
        View name2 = tab(b, NameFragment.class);
        // A reopened verification screen shows the pending review text for status "0".
        waitFor(() -> text(name2, R.id.tv_status).equals("资料正在审核中"));
        click(b, R.id.ll_auth_car);
        View car = tab(b, CarFragment.class);
        photos(b, car, R.id.iv_front, R.id.iv_side, R.id.iv_license);
        car.findViewById(R.id.tv_submit).performClick();
        waitFor(() -> text(car, R.id.tv_status).equals("资料正在审核中"));
        assertEquals("0", u.s("truck_status"));
        assertTrue(u.s("license_photo").contains("/files/"));

        click(b, R.id.ll_auth_company);
        View company = tab(b, CompanyFragment.class);
        photos(b, company, R.id.iv_license, R.id.iv_place);
        // Reset so shown waits for the company form's own success toast, not the one from the
        // identity submit.
        ShadowToast.reset();
        company.findViewById(R.id.tv_submit).performClick();
        shown("信息提交成功");
        waitFor(() -> "0".equals(u.s("enterprise_status")));
        assertTrue(u.s("business_place").contains("/files/"));
        // copies were compressed and sent; the gallery's own pictures are still the PNGs picked
        for (File f : a.getCacheDir().listFiles((dir, n) -> n.startsWith("pick"))) assertEquals(f.getName(), (byte) 0x89, Files.readAllBytes(f.toPath())[0]);
    }

    @Test
    public void passRuleExamThroughTheJsBridge() {
        Store.User u = login();
        AuthenticateManagerActivity a = auth();
        click(a, R.id.ll_auth_qualify);
        View q = tab(a, QualifyFragment.class);
        waitFor(() -> text(q, R.id.tv_service).equals("未通过"));
        q.findViewById(R.id.ll_service).performClick();
        QualifyDetailActivity d = next(a, QualifyDetailActivity.class);
        assertEquals("服务规范", text(d, R.id.tv_public_title));
        WebView web = find(d.getWindow().getDecorView(), WebView.class);
        // The object the page calls under "javatojs" is the activity itself; calling showScore
        // imitates the page reporting an exam score.
        QualifyDetailActivity bridge = (QualifyDetailActivity) shadowOf(web).getJavascriptInterface("javatojs");
        // A score of 60 leaves service_status at 0; 90 sets it to 1 and closes the exam. Only the
        // service exam changes; the attention exam stays "未通过".
        bridge.showScore(60);
        confirm();
        assertEquals(0, u.p.getIntValue("service_status"));
        bridge.showScore(90);
        confirm();
        waitFor(d::isFinishing);
        assertEquals(1, u.p.getIntValue("service_status"));
        waitFor(() -> text(q, R.id.tv_service).equals("已通过"));
        assertEquals("未通过", text(q, R.id.tv_attention));
    }

    private static void draw(View v) {
        // Draws one stroke from (20,20) in five moves of 15 px right and 8 px down, ending at
        // (95,60) 6 ms after the down event.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 20, 0));
        for (int i = 1; i <= 5; i++) v.dispatchTouchEvent(MotionEvent.obtain(t, t + i, MotionEvent.ACTION_MOVE, 20 + 15 * i, 20 + 8 * i, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 6, MotionEvent.ACTION_UP, 95, 60, 0));
    }

    private static ReceiveDetailActivity task(JSONObject t) {
        // The task id and industry id are passed as extras. The helper waits until the detail
        // screen offers "我要报价" and taps it; callers handle what opens next.
        Intent i = new Intent().putExtra("taskId", t.getString("task_id")).putExtra("indusPid", t.getString("indus_pid"));
        ReceiveDetailActivity r = Robolectric.buildActivity(ReceiveDetailActivity.class, i).setup().get();
        waitFor(() -> text(r, R.id.tv_quoted_price).equals("我要报价"));
        click(r, R.id.tv_quoted_price);
        return r;
    }

    @Test
    public void signContractThenQuote() {
        Store.User u = login();
        JSONObject t = server.state().openTask("阳台柜安装", "民用家具", "0");
        ReceiveDetailActivity r = task(t);
        // A user without a signature first gets a dialog; confirming it opens the contract, whose
        // save button leads to the signature pad.
        confirm();
        ContractActivity c = next(r, ContractActivity.class);
        click(c, R.id.tv_save);
        SignatureActivity s = next(c, SignatureActivity.class);
        draw(s.findViewById(R.id.lpv));
        click(s, R.id.tv_save);
        // The dialog current just after saving is recorded. The signature counts as sent once
        // another dialog replaces it, after which is_signature is "1" and sign_pic is under
        // /files/.
        Object signing = ShadowDialog.getLatestDialog();
        waitFor(() -> ShadowDialog.getLatestDialog() != signing);
        assertEquals("1", u.s("is_signature"));
        assertTrue(u.s("sign_pic").contains("/files/"));
        // Confirming closes the signature, contract and task screens and opens MySignActivity. Its
        // WebView loads the signed protocol for the user's uid.
        confirm();
        assertTrue(s.isFinishing() && c.isFinishing() && r.isFinishing());
        MySignActivity m = next(s, MySignActivity.class);
        waitFor(() -> m.findViewById(R.id.rl_view_container).getVisibility() == View.VISIBLE && find(m.getWindow().getDecorView(), WebView.class) != null);
        WebView web = find(m.getWindow().getDecorView(), WebView.class);
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("user/get_protocol_signature/" + u.uid()));
        // With the signature on file, the same task now goes straight to the price form.
        // Submitting it stores exactly one bid for this uid and task.
        ReceiveDetailActivity r2 = task(t);
        MyPriceActivity p = next(r2, MyPriceActivity.class);
        assertEquals("阳台柜安装", text(p, R.id.tv_my_price_title));
        type(p, R.id.et_my_price_work_num, "2");
        type(p, R.id.et_my_price_install_fee, "650");
        click(p, R.id.tv_my_price_submit);
        shown("任务报价成功");
        assertEquals(1, server.state().bids.stream().filter(b -> u.uid().equals(b.getString("uid")) && t.getString("task_id").equals(b.getString("task_id"))).count());
    }

    @Test
    public void verificationChecksStatusesAndPassedExam() {
        Store.User u = login();
        // status "2" is shown as a rejected identity with the form open again. system_status 1
        // marks the punishment exam as passed.
        u.p.put("realname_status", "2");
        u.p.put("system_status", 1);
        AuthenticateManagerActivity a = auth();
        View name = tab(a, NameFragment.class);
        waitFor(() -> text(name, R.id.tv_status).equals("实名认证未通过,请重新提交."));
        assertEquals(View.VISIBLE, name.findViewById(R.id.ll_info).getVisibility());
        // Identity checks run in this order: empty name, empty number, invalid number, then the
        // front photo once the number is valid. Each row gives the two fields and the expected
        // toast.
        String[][] steps = {{"", "", "请输入真实姓名"}, {"孙七", "", "请输入身份证号"}, {"孙七", "6101021990", "请输入合法身份证号"},
                {"孙七", "610102199001010021", "请选择身份证正面照片"}};
        for (String[] st : steps) {
            ((TextView) name.findViewById(R.id.et_name)).setText(st[0]);
            ((TextView) name.findViewById(R.id.et_identity)).setText(st[1]);
            name.findViewById(R.id.tv_submit).performClick();
            idle();
            shown(st[2]);
        }
        click(a, R.id.ll_auth_car);
        View car = tab(a, CarFragment.class);
        car.findViewById(R.id.tv_submit).performClick();
        shown("请选择车辆正面照片");
        click(a, R.id.ll_auth_company);
        View company = tab(a, CompanyFragment.class);
        company.findViewById(R.id.tv_submit).performClick();
        shown("请选择营业执照照片");
        click(a, R.id.ll_auth_qualify);
        View q = tab(a, QualifyFragment.class);
        // Tapping the punishment exam, which is already passed, only shows a toast.
        waitFor(() -> text(q, R.id.tv_punish).equals("已通过"));
        q.findViewById(R.id.ll_punish).performClick();
        shown("处罚制度已通过考试");
        // None of the refused submits changes a status: identity stays "2", and truck and company
        // stay "3".
        assertEquals("2|3|3", u.s("realname_status") + "|" + u.s("truck_status") + "|" + u.s("enterprise_status"));
    }

    @Test
    public void signingNeedsADrawnSignature() {
        login();
        MainActivity main = mine();
        click(main, R.id.rl_my_sign);
        MySignActivity m = next(main, MySignActivity.class);
        // rl_other becomes visible for a user without a signature and holds the sign button.
        waitFor(() -> m.findViewById(R.id.rl_other).getVisibility() == View.VISIBLE);
        click(m, R.id.tv_sign);
        ContractActivity c = next(m, ContractActivity.class);
        click(c, R.id.tv_save);
        SignatureActivity s = next(c, SignatureActivity.class);
        assertEquals("1", s.getIntent().getStringExtra("type"));
        // Saving with nothing drawn is refused, and so is saving after drawing and then clearing.
        // The reset lets the second refusal be told apart from the first.
        click(s, R.id.tv_save);
        shown("您没有签名~");
        draw(s.findViewById(R.id.lpv));
        click(s, R.id.tv_clear);
        ShadowToast.reset();
        click(s, R.id.tv_save);
        shown("您没有签名~");
    }
}
