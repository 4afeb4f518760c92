package com.lanlevio.wanqi;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.GridView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONObject;
import com.lanlevio.wanqi.ui.activity.AddTeamActivity;
import com.lanlevio.wanqi.ui.activity.AdvertiseShowActivity;
import com.lanlevio.wanqi.ui.activity.MainActivity;
import com.lanlevio.wanqi.ui.activity.PreviewActivity;
import com.lanlevio.wanqi.ui.activity.ServiceAreaActivity;
import com.lanlevio.wanqi.ui.activity.ServiceCityActivity;
import com.lanlevio.wanqi.ui.activity.ServiceInfoActivity;
import com.lanlevio.wanqi.ui.activity.ServiceTypeActivity;
import com.lanlevio.wanqi.ui.activity.ShopActivity;
import com.lanlevio.wanqi.ui.activity.ShowDetailActivity;
import com.lanlevio.wanqi.ui.activity.TeamDetailActivity;
import com.lanlevio.wanqi.ui.activity.TeamManagerActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 22-26: my shop, team members, showcase photos, service settings and city. */
public class ShopJobsTest extends AppTest {
    /**
     * Pre-incremented by each pickPhoto call, so the first URI ends in 1. Every call gets a number
     * not used since the class was loaded, so one picked picture never overwrites another, even
     * across tests and across VerifyJobsTest.
     */
    private static int picks;

    /** The system gallery as the app reads it: content://media/... rows whose _data is a picture file. */
    public static class Gallery extends ContentProvider {
        static File file(Uri uri) {
            return new File(RuntimeEnvironment.getApplication().getCacheDir(), "pick" + uri.getLastPathSegment() + ".png");
        }

        @Override public boolean onCreate() { return true; }

        /**
         * Ignores projection, selection and sort order and always returns one row with a single
         * _data column. Code that resolves a picked URI to a path through
         * MediaStore.Images.Media.DATA therefore gets the PNG pickPhoto wrote.
         */
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            MatrixCursor c = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            c.addRow(new Object[]{file(uri).getPath()});
            return c;
        }

        /**
         * Read-only; the file must already have been written by pickPhoto, otherwise
         * ParcelFileDescriptor.open throws FileNotFoundException.
         */
        @Override public ParcelFileDescriptor openFile(Uri uri, String mode) throws java.io.FileNotFoundException {
            return ParcelFileDescriptor.open(file(uri), ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override public String getType(Uri uri) { return "image/png"; }
        /**
         * Writes are no-ops that return a null URI or zero rows; the app only reads from this
         * gallery.
         */
        @Override public Uri insert(Uri uri, ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Before
    public void gallery() {
        Robolectric.setupContentProvider(Gallery.class, "media");
    }

    /** Taps the photo control, chooses the gallery in the picker dialog and returns a new picture from it. */
    static void pickPhoto(Activity a, View control) {
        // The tap opens a MaterialDialog of photo sources; index 1 is the gallery entry, picked by
        // setting the selection and pressing the positive button.
        control.performClick();
        idle();
        MaterialDialog d = (MaterialDialog) ShadowDialog.getLatestDialog();
        d.setSelectedIndex(1);
        d.getActionButton(DialogAction.POSITIVE).performClick();
        idle();
        // Fails here if the chosen entry did not start an ACTION_PICK activity for result, for
        // example if it opened the camera instead.
        ShadowActivity.IntentForResult r = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, r.intent.getAction());
        Uri uri = Uri.parse("content://media/external/images/media/" + (++picks));
        // The PNG is written before the result is delivered, because the app's result handler
        // reads the file through the provider.
        try (FileOutputStream out = new FileOutputStream(Gallery.file(uri))) {
            Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (java.io.IOException e) {
            // Turned into an AssertionError so callers need not declare IOException and the test
            // fails at this point.
            throw new AssertionError(e);
        }
        // Replies with the recorded request intent, so the shadow routes the result to the request
        // the app made.
        shadowOf(a).receiveResult(r.intent, Activity.RESULT_OK, new Intent().setData(uri));
        idle();
    }

    /** Turns the wheel of the picker dialog now shown to the index and confirms. */
    static void pickWheel(int index) {
        // Uses the first NumberPicker found in the latest AlertDialog's view tree. The index is
        // the picker's value: in the team tests, 0 gives the post stored as team_type "1", and 1
        // gives "2".
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        find(d.getWindow().getDecorView(), NumberPicker.class).setValue(index);
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    /**
     * Depth-first, pre-order search. It returns the view itself when it matches, otherwise the
     * first match among the children in order, or null if none is found. Views that are not groups
     * skip the loop.
     */
    static <T extends View> T find(View v, Class<T> cls) {
        if (cls.isInstance(v)) return cls.cast(v);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T t = find(((ViewGroup) v).getChildAt(i), cls);
            if (t != null) return t;
        }
        return null;
    }

    /**
     * Builds a fresh MainActivity each call and switches to the mine tab, from which the tests
     * open the shop entries.
     */
    static MainActivity mine() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.cb_mine);
        return main;
    }

    /**
     * Sets the selection on the latest MaterialDialog and confirms it; used for the province and
     * city lists.
     */
    static void pickItem(int index) {
        ((MaterialDialog) ShadowDialog.getLatestDialog()).setSelectedIndex(index);
        confirm();
    }

    /**
     * The tag flow layout inside v; its children are the selectable tags, in the order the tests
     * index them.
     */
    static ViewGroup tags(View v) {
        return (ViewGroup) v.findViewById(R.id.tfl_content);
    }

    /** Waits until a toast with this text has been shown. */
    static void shown(String text) {
        // ShadowToast.showedToast matches any toast shown since the last reset. That is why tests
        // call ShadowToast.reset before waiting for a message that may already have appeared.
        waitFor(() -> ShadowToast.showedToast(text));
    }

    @Test
    public void viewMyShopWithTeamShowcaseAndReviews() {
        Store.User u = login();
        Store s = server.state();
        // The seed writes happen while holding the monitor of the Store object from
        // server.state(), so they do not interleave with other code that synchronizes on it.
        synchronized (s) {
            // The shop screen must render these seeded codes as the type and area names asserted
            // below. Area 1004 appears as the first name, matching the later "1004,1006" case.
            u.p.putAll(json("margin", 2000, "areas", "1004", "types", json("10", "11")));
            u.team.add(json("team_id", s.id(), "shop_id", u.uid(), "team_name", "赵大工", "team_type", "2", "team_type_name", "大工",
                    "team_pic", "", "team_desc", "擅长橱柜", "indus_id", "6年"));
            u.cases.add(json("case_id", s.id(), "shop_id", u.uid(), "indus_id", "2", "case_name", "x", "case_desc", "x", "case_pic", s.base + "/files/seed1.png"));
            // One order rated 5.0, 4.5 and 5.0 and marked as rated; it is expected to give "100%"
            // good comments, a service count of "1次" and a first review row of "好评".
            JSONObject t = s.order(u, "书桌安装", "0", 8);
            t.putAll(json("mark_status", "1", "star1", "5.0", "star2", "4.5", "star3", "5.0", "mark_content", "很满意"));
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.tv_home_shop);
        ShopActivity shop = next(main, ShopActivity.class);
        // The service count ending in "次" is the signal that shop data has loaded; the other
        // fields are asserted only after it.
        waitFor(() -> text(shop, R.id.tv_shop_service_num).endsWith("次"));
        assertEquals(u.s("only_id"), text(shop, R.id.tv_shop_name));
        assertEquals("100%", text(shop, R.id.tv_shop_good_comment));
        assertEquals("1人", text(shop, R.id.tv_shop_team_people));
        assertEquals("1次", text(shop, R.id.tv_shop_service_num));
        assertEquals("板式家具|雁塔区", text(shop, R.id.tv_shop_service_type) + "|" + text(shop, R.id.tv_shop_service_area));
        assertTrue(((Checkable) shop.findViewById(R.id.cb_shop_assure)).isChecked() && !((Checkable) shop.findViewById(R.id.cb_shop_name)).isChecked());
        waitFor(() -> count(shop, R.id.rcv_team) == 1);
        assertEquals("姓名:赵大工", text(row(shop.getWindow().getDecorView(), R.id.rcv_team, 0), R.id.tv_team_name));

        // The seeded case has indus_id "2" and must appear under the showcase category shown as
        // "办公家具". Its show button opens PreviewActivity with the case picture as the first element
        // of the "Preview" list extra.
        click(shop, R.id.ll_shop_publicize_display);
        waitFor(() -> count(shop, R.id.rcv_display) == 1);
        View d = row(shop.getWindow().getDecorView(), R.id.rcv_display, 0);
        assertEquals("办公家具", text(d, R.id.tv_display_name));
        d.findViewById(R.id.tv_display_show).performClick();
        PreviewActivity p = next(shop, PreviewActivity.class);
        assertEquals(s.base + "/files/seed1.png", p.getIntent().getStringArrayListExtra("Preview").get(0));

        click(shop, R.id.ll_shop_service_evaluate);
        waitFor(() -> count(shop, R.id.rcv_evaluate) > 1);
        View e = row(shop.getWindow().getDecorView(), R.id.rcv_evaluate, 0);
        assertEquals("好评", text(e, R.id.tv_evaluate_degree));
        assertEquals("很满意", text(e, R.id.tv_evaluate_des));
    }

    @Test
    public void addEditAndDeleteTeamMembers() {
        Store.User u = login();
        // A team size of 3 lifts the cap that teamCapAndMemberFieldChecks hits with the default
        // profile, so the add button opens the form.
        u.p.put("teamnum", "3");
        MainActivity main = mine();
        click(main, R.id.rl_team_manager);
        TeamManagerActivity m = next(main, TeamManagerActivity.class);
        // The add button is tapped only after the activity's serviceInfo field is set, since the
        // team cap is checked against that data.
        waitFor(() -> field(m, "serviceInfo") != null);
        click(m, R.id.tv_add);
        AddTeamActivity add = next(m, AddTeamActivity.class);
        pickPhoto(add, add.findViewById(R.id.rl_team_portrait));
        type(add, R.id.et_team_name, "钱中工");
        click(add, R.id.rl_team_post);
        // Wheel value 0 is the post "项目经理", which is stored as team_type "1", as the assertion
        // below checks.
        pickWheel(0);
        assertEquals("项目经理", text(add, R.id.tv_team_post));
        type(add, R.id.et_team_age, "5年");
        type(add, R.id.et_team_introduce, "擅长衣柜");
        click(add, R.id.tv_add);
        shown("添加成功");
        assertTrue(add.isFinishing());
        // t is the object held in the Store's team list. Later edits made through the app show up
        // in t itself, which is why it can be reread after the edit.
        JSONObject t = u.team.get(0);
        assertEquals("钱中工|1|5年|擅长衣柜", t.getString("team_name") + "|" + t.getString("team_type") + "|" + t.getString("indus_id") + "|" + t.getString("team_desc"));
        // The picked portrait was uploaded; the stored picture path points under /files/.
        assertTrue(t.getString("team_pic").contains("/files/"));
        waitFor(() -> count(m, R.id.rcv_team) == 1);
        View r = row(m.getWindow().getDecorView(), R.id.rcv_team, 0);
        r.findViewById(R.id.rl_team_manager).performClick();
        TeamDetailActivity d = next(m, TeamDetailActivity.class);
        waitFor(() -> text(d, R.id.et_team_name).equals("钱中工"));
        type(d, R.id.et_team_name, "钱大工");
        click(d, R.id.rl_team_post);
        // Wheel value 1 changes team_type to "2" and team_type_name to "大工".
        pickWheel(1);
        click(d, R.id.tv_modify);
        shown("修改成功");
        assertEquals("钱大工|2|大工", t.getString("team_name") + "|" + t.getString("team_type") + "|" + t.getString("team_type_name"));
        waitFor(() -> count(m, R.id.rcv_team) == 1 && text(row(m.getWindow().getDecorView(), R.id.rcv_team, 0), R.id.tv_team_name).contains("钱大工"));
        row(m.getWindow().getDecorView(), R.id.rcv_team, 0).findViewById(R.id.rl_team_manager).performClick();
        TeamDetailActivity d2 = next(m, TeamDetailActivity.class);
        waitFor(() -> field(d2, "teamDetail") != null);
        // The title's right button deletes the member after a confirmation, leaving the Store's
        // team list empty.
        click(d2, R.id.tv_public_right);
        confirm();
        shown("删除成功");
        assertTrue(u.team.isEmpty());
    }

    @Test
    public void addAndDeleteShowcasePhotos() {
        Store.User u = login();
        MainActivity main = mine();
        click(main, R.id.rl_advertise_show);
        AdvertiseShowActivity a = next(main, AdvertiseShowActivity.class);
        // Four showcase categories; row 1 is the category whose photos are stored with indus_id
        // "2".
        waitFor(() -> count(a, R.id.rcv_show) == 4);
        row(a.getWindow().getDecorView(), R.id.rcv_show, 1).findViewById(R.id.rl_show).performClick();
        ShowDetailActivity d = next(a, ShowDetailActivity.class);
        assertEquals("办公家具", text(d, R.id.tv_show_detail_name));
        pickPhoto(d, d.findViewById(R.id.tv_take_photo));
        shown("保存图片成功");
        assertEquals(1, u.cases.size());
        assertEquals("2", u.cases.get(0).getString("indus_id"));
        GridView g = (GridView) d.findViewById(R.id.gv_show_detail_pic);
        waitFor(() -> g.getAdapter().getCount() == 1);
        // Tapping a photo asks to delete it; confirming removes the case from the Store and the
        // picture from the grid.
        g.performItemClick(g.getAdapter().getView(0, null, g), 0, 0);
        confirm();
        shown("删除图片成功");
        assertTrue(u.cases.isEmpty());
        waitFor(() -> g.getAdapter().getCount() == 0);
    }

    @Test
    public void setServiceTypeAreaTimeTeamAndStorage() {
        Store.User u = login();
        // The seeded area code 1006 must appear as the sixth, checked tag on the area screen.
        u.p.put("areas", "1006");
        MainActivity main = mine();
        click(main, R.id.rl_service_info);
        ServiceInfoActivity info = next(main, ServiceInfoActivity.class);
        waitFor(() -> text(info, R.id.tv_service_type).equals("暂无"));
        click(info, R.id.rl_service_type);
        ServiceTypeActivity type = next(info, ServiceTypeActivity.class);
        waitFor(() -> {
            // Each poll also advances the main looper by 200 ms, so delayed posts in the type
            // screen run before the rows are counted.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return count(type, R.id.rcv_service_type) == 4 && field(field(type, "serviceTypeAdapter"), "selectedData") != null;
        });
        View office = row(type.getWindow().getDecorView(), R.id.rcv_service_type, 1);
        assertEquals("办公家具", text(office, R.id.tv_title));
        // Tag index 2 of the office row is saved as {"20":"23"}: the row's code maps to the chosen
        // tag's code, and the info screen then shows "屏风工位".
        tags(office).getChildAt(2).performClick();
        click(type, R.id.tv_save);
        shown("保存成功");
        assertEquals("{\"20\":\"23\"}", u.p.getJSONObject("types").toJSONString());
        waitFor(() -> text(info, R.id.tv_service_type).equals("屏风工位"));

        click(info, R.id.rl_service_area);
        ServiceAreaActivity area = next(info, ServiceAreaActivity.class);
        ViewGroup t = tags(area.getWindow().getDecorView());
        // Six area tags in code order 1001 to 1006, so index 5 is the seeded 1006. Tapping index 3
        // adds 1004 and saves "1004,1006", shown as "雁塔区,高新区".
        waitFor(() -> t.getChildCount() == 6 && ((Checkable) t.getChildAt(5)).isChecked());
        t.getChildAt(3).performClick();
        click(area, R.id.tv_save);
        waitFor(area::isFinishing);
        assertEquals("1004,1006", u.s("areas"));
        waitFor(() -> text(info, R.id.tv_service_area).equals("雁塔区,高新区"));

        click(info, R.id.rl_service_time);
        // Wheel value 3 on the time picker gives "8:00-18:00"; value 2 on the storage picker below
        // gives "50-100平米". The people field is stored as teamnum.
        pickWheel(3);
        type(info, R.id.et_service_people, "4");
        click(info, R.id.rl_service_ware);
        pickWheel(2);
        type(info, R.id.et_service_promise, "准时上门");
        // Saving from the title's right button returns to MainActivity and writes all four fields.
        click(info, R.id.tv_public_right);
        next(info, MainActivity.class);
        assertEquals("8:00-18:00|4|50-100平米|准时上门", u.s("service_time") + "|" + u.s("teamnum") + "|" + u.s("storage") + "|" + u.s("promise"));
    }

    @Test
    public void setServiceCityThenItsDistrictsAreOffered() {
        Store.User u = login();
        MainActivity main = mine();
        click(main, R.id.rl_city_info);
        ServiceCityActivity c = next(main, ServiceCityActivity.class);
        waitFor(() -> text(c, R.id.tv_current_info).equals("当前城市信息:陕西省西安市"));
        click(c, R.id.tv_province);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog && ((MaterialDialog) ShadowDialog.getLatestDialog()).getItems() != null);
        // Province item 1 is "北京市"; city item 0 is then saved as loc_city "201" after confirming.
        pickItem(1);
        assertEquals("北京市", text(c, R.id.tv_province));
        click(c, R.id.tv_city);
        waitFor(() -> ((MaterialDialog) ShadowDialog.getLatestDialog()).getItems() != null);
        pickItem(0);
        click(c, R.id.tv_save);
        confirm();
        ServiceInfoActivity info = next(c, ServiceInfoActivity.class);
        shown("服务城市已保存");
        assertTrue(c.isFinishing());
        assertEquals("201", u.s("loc_city"));
        click(info, R.id.rl_service_area);
        ServiceAreaActivity area = next(info, ServiceAreaActivity.class);
        // The area screen now offers the new city's four districts, the first being "东城区", in
        // place of the six seeded for the default city.
        waitFor(() -> tags(area.getWindow().getDecorView()).getChildCount() == 4);
        assertEquals("东城区", ((TextView) ((ViewGroup) tags(area.getWindow().getDecorView()).getChildAt(0)).getChildAt(0)).getText().toString());
    }

    @Test
    public void teamCapAndMemberFieldChecks() {
        Store.User u = login();
        MainActivity main = mine();
        click(main, R.id.rl_team_manager);
        TeamManagerActivity full = next(main, TeamManagerActivity.class);
        waitFor(() -> field(full, "serviceInfo") != null);
        click(full, R.id.tv_add);
        // The default profile's team size does not leave room for another member, so the add
        // button only shows this toast.
        shown("团队人数已达到上限，请在服务信息页面重新修改团队人数！");
        // After teamnum is raised to 1, with an empty team, the add form opens. It then checks its
        // fields in a fixed order: portrait, name, post, years of work, introduction.
        u.p.put("teamnum", "1");
        click(main, R.id.rl_team_manager);
        TeamManagerActivity m = next(main, TeamManagerActivity.class);
        waitFor(() -> field(m, "serviceInfo") != null);
        click(m, R.id.tv_add);
        AddTeamActivity add = next(m, AddTeamActivity.class);
        click(add, R.id.tv_add);
        shown("请选择头像");
        pickPhoto(add, add.findViewById(R.id.rl_team_portrait));
        click(add, R.id.tv_add);
        shown("请输入姓名");
        type(add, R.id.et_team_name, "周小工");
        click(add, R.id.tv_add);
        shown("请选择职位");
        click(add, R.id.rl_team_post);
        idle();
        // Confirming the wheel without turning it keeps the initial post, shown as "大工".
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("大工", text(add, R.id.tv_team_post));
        click(add, R.id.tv_add);
        shown("请输入工龄");
        type(add, R.id.et_team_age, "1年");
        click(add, R.id.tv_add);
        shown("请输入团队介绍");
        // Each refusal stops the submit, so nothing reaches the Store.
        assertTrue(u.team.isEmpty());
    }

    @Test
    public void photoLimitAndServiceFieldChecks() {
        Store.User u = login();
        Store s = server.state();
        u.p.put("areas", "1005");
        // Five cases in the category with indus_id "1", which is row 0 on the showcase list; five
        // is the limit, so taking a photo is refused.
        for (int i = 0; i < 5; i++) u.cases.add(json("case_id", s.id(), "shop_id", u.uid(), "indus_id", "1", "case_name", "x", "case_desc", "x", "case_pic", s.base + "/files/seed2.png"));
        MainActivity main = mine();
        click(main, R.id.rl_advertise_show);
        AdvertiseShowActivity a = next(main, AdvertiseShowActivity.class);
        waitFor(() -> count(a, R.id.rcv_show) == 4);
        row(a.getWindow().getDecorView(), R.id.rcv_show, 0).findViewById(R.id.rl_show).performClick();
        ShowDetailActivity d = next(a, ShowDetailActivity.class);
        waitFor(() -> ((GridView) d.findViewById(R.id.gv_show_detail_pic)).getAdapter().getCount() == 5);
        click(d, R.id.tv_take_photo);
        shown("图片超过5张,不能再选了");

        click(main, R.id.rl_service_info);
        ServiceInfoActivity info = next(main, ServiceInfoActivity.class);
        waitFor(() -> text(info, R.id.tv_service_type).equals("暂无"));
        click(info, R.id.tv_public_right);
        shown("请选择服务类型");
        click(info, R.id.rl_service_type);
        ServiceTypeActivity type = next(info, ServiceTypeActivity.class);
        waitFor(() -> field(field(type, "serviceTypeAdapter"), "selectedData") != null);
        // Reset so shown waits for a new "请选择服务类型" toast from the type screen, not the one the
        // info screen just showed.
        ShadowToast.reset();
        click(type, R.id.tv_save);
        shown("请选择服务类型");
        click(info, R.id.rl_service_area);
        ServiceAreaActivity area = next(info, ServiceAreaActivity.class);
        ViewGroup t = tags(area.getWindow().getDecorView());
        // Seeded 1005 is tag index 4; unticking it leaves nothing selected, so saving is refused.
        waitFor(() -> t.getChildCount() == 6 && ((Checkable) t.getChildAt(4)).isChecked());
        t.getChildAt(4).performClick();
        click(area, R.id.tv_save);
        shown("请选择至少一项");
        // Two taps on select-all turn it on and then off, again leaving nothing selected. A third
        // tap selects all six codes, which are saved in order as "1001,1002,1003,1004,1005,1006".
        click(area, R.id.cb_all);
        click(area, R.id.cb_all);
        ShadowToast.reset();
        click(area, R.id.tv_save);
        shown("请选择至少一项");
        click(area, R.id.cb_all);
        click(area, R.id.tv_save);
        waitFor(area::isFinishing);
        assertEquals("1001,1002,1003,1004,1005,1006", u.s("areas"));

        click(main, R.id.rl_city_info);
        ServiceCityActivity c = next(main, ServiceCityActivity.class);
        // Picking a city before a province, or saving with no province chosen, is refused, and
        // loc_city keeps its prior value "101".
        click(c, R.id.tv_city);
        shown("请先选择省份信息");
        click(c, R.id.tv_save);
        shown("请选择省份信息");
        assertEquals("101", u.s("loc_city"));
    }
}
