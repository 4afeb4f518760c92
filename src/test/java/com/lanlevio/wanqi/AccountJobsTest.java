/*
 * Robolectric tests that drive the account screens against the test server. They register and
 * reset passwords with SMS codes read from the server's state, edit the profile through picker
 * dialogs, and upload an avatar through a gallery content provider defined here. They also use the
 * settings screen for cache, push, logout, password, account and update checks. Further tests
 * cover the feedback and help pages, the JPush receiver, the WeChat entry activity and the
 * location service. Most tests log a new account in through loggedIn, then compare what the
 * screens did with the server's state.
 */
package com.lanlevio.wanqi;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v4.content.FileProvider;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.NumberPicker;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.amap.api.location.AMapLocation;
import com.kyleduo.switchbutton.SwitchButton;
import com.lanlevio.wanqi.module.WqSetInfo;
import com.lanlevio.wanqi.receiver.MyReceiver;
import com.lanlevio.wanqi.ui.activity.AboutUsActivity;
import com.lanlevio.wanqi.ui.activity.EditUserActivity;
import com.lanlevio.wanqi.ui.activity.FeedbackActivity;
import com.lanlevio.wanqi.ui.activity.LoginActivity;
import com.lanlevio.wanqi.ui.activity.MainActivity;
import com.lanlevio.wanqi.ui.activity.ModifyAccountActivity;
import com.lanlevio.wanqi.ui.activity.ModifyPsdActivity;
import com.lanlevio.wanqi.ui.activity.OrderHelpActivity;
import com.lanlevio.wanqi.ui.activity.RegisterActivity;
import com.lanlevio.wanqi.ui.activity.RegisterProtocolActivity;
import com.lanlevio.wanqi.ui.activity.RetrievePsdActivity;
import com.lanlevio.wanqi.ui.activity.SetActivity;
import com.lanlevio.wanqi.ui.activity.SplashActivity;
import com.lanlevio.wanqi.ui.service.SendCoordinateService;
import com.lanlevio.wanqi.wxapi.WXEntryActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import backend.Store;
import cn.jpush.android.api.JPushInterface;
import cn.sharesdk.wechat.utils.WXAppExtendObject;
import cn.sharesdk.wechat.utils.WXMediaMessage;
import unnamed.AppUtils;
import unnamed.DaoProvider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 3, 4, 35, 36, 37: register, reset the password, profile, settings, background parts. */
public class AccountJobsTest extends AppTest {

    /**
     * Static, so it keeps counting across test instances and every number from newPhone stays
     * distinct within a run.
     */
    private static int phones;
    /**
     * The account the current test acts as, set by loggedIn or directly in the WeChat test.
     */
    private Store.User me;

    /** The user has granted the permissions the screens ask for (location, camera, storage). */
    @Before
    public void granted() {
        // Granted before every test, so each screen finds these permissions already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private static String newPhone() {
        // Pads the counter to four digits, so the first call gives 13400000001.
        return "1340000" + String.format("%04d", ++phones);
    }

    /** Logs a new account in through LoginActivity and returns the MainActivity it opens. */
    private MainActivity loggedIn() {
        // 123456 is the password these accounts log in with; modifyPasswordChecksThenChanges reads
        // it back as the stored password.
        me = account("realname_status", "1");
        return next(StartTest.login(me.s("phone"), "123456"), MainActivity.class);
    }

    /** Opens a screen of the Mine tab: its control, then the started activity. */
    private static <T extends Activity> T fromMine(MainActivity main, int id, Class<T> cls) {
        // The Mine tab is selected first so that its entry control is on screen.
        click(main, R.id.cb_mine);
        click(main, id);
        return next(main, cls);
    }

    private static void codeSent(Activity a) {
        // The code button turning disabled is taken as the sign that the server accepted the
        // request. A refused number leaves the button enabled, as
        // registerChecksFieldsCodeAndLocation checks.
        waitFor(() -> !a.findViewById(R.id.btn_verify_code).isEnabled());
    }

    private static void press(MaterialDialog d, DialogAction which) {
        d.getActionButton(which).performClick();
        // Idling the main looper runs whatever the button posted before the caller asserts.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** What the AMap client reports with a fix (here it reports none by itself). */
    private static AMapLocation fix(int error, String province, String city, String district) {
        AMapLocation l = new AMapLocation("lbs");
        // The register screen treats error code 0 with place names as a good fix. Code 12 with
        // nulls makes it show the missing-permission text.
        l.setErrorCode(error);
        l.setProvince(province);
        l.setCity(city);
        l.setDistrict(district);
        return l;
    }

    @Test
    public void registerWithSmsCodeThenLogIn() {
        // Starts from the login screen and follows the register link, as a user would.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.tv_register_account);
        RegisterActivity reg = next(login, RegisterActivity.class);
        click(reg, R.id.tv_register_protocol);
        RegisterProtocolActivity protocol = next(reg, RegisterProtocolActivity.class);
        assertEquals("注册协议", text(protocol, R.id.tv_public_title));
        WebView page = (WebView) ((ViewGroup) protocol.findViewById(R.id.rl_view_container)).getChildAt(0);
        // The protocol page is the bundled asset, loaded into the WebView that is the container's
        // first child.
        assertEquals("file:///android_asset/protocol.html", shadowOf(page).getLastLoadedUrl());
        String phone = newPhone();
        type(reg, R.id.et_account_num, phone);
        click(reg, R.id.btn_verify_code);
        codeSent(reg);
        // The SMS code is taken from the server's codes map for that phone, since no message
        // reaches the test.
        type(reg, R.id.et_verify_code, server.state().codes.get(phone));
        type(reg, R.id.et_psd, "abc123");
        // The fix is fed straight to the activity's location callback, and the label joins
        // province, city and district.
        reg.onLocationChanged(fix(0, "陕西省", "西安市", "雁塔区"));
        assertEquals("陕西省西安市雁塔区", text(reg, R.id.tv_register_location));
        click(reg, R.id.tv_register);
        said("注册成功");
        assertTrue(reg.isFinishing());
        Store.User u = server.state().byPhone(phone);
        // The server stored the typed password and the city taken from the fix.
        assertEquals("abc123", u.s("pwd"));
        assertEquals("西安市", u.s("cityname"));
        // Logging in with the new credentials shows the account is usable.
        next(StartTest.login(phone, "abc123"), MainActivity.class);
    }

    @Test
    public void registerChecksFieldsCodeAndLocation() {
        RegisterActivity reg = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // With nothing typed, the empty phone is the first thing reported.
        assertEquals("请输入手机号码", clickToast(reg, R.id.tv_register));
        type(reg, R.id.et_account_num, "12345");
        assertEquals("请输入正确的电话号码", clickToast(reg, R.id.btn_verify_code));
        // This number is already registered, so the code request is refused and the button stays
        // usable.
        type(reg, R.id.et_account_num, "13800000000");
        click(reg, R.id.btn_verify_code);
        said("该手机号已注册");
        assertTrue(reg.findViewById(R.id.btn_verify_code).isEnabled());
        String phone = newPhone();
        type(reg, R.id.et_account_num, phone);
        click(reg, R.id.btn_verify_code);
        codeSent(reg);
        // Chooses whichever of 000000 and 111111 differs from the real code, so the entry is
        // wrong.
        type(reg, R.id.et_verify_code, "000000".equals(server.state().codes.get(phone)) ? "111111" : "000000");
        type(reg, R.id.et_psd, "abc");
        // From here each toast reveals the next check once the previous one passes: no fix yet,
        // then the wrong code, then the three-character password. The last toast shows that a
        // changed phone is reported even while the password is still too short.
        assertEquals("定位失败，请点击重新定位", clickToast(reg, R.id.tv_register));
        reg.onLocationChanged(fix(12, null, null, null));
        assertEquals("缺少定位权限", text(reg, R.id.tv_register_location));
        reg.onLocationChanged(fix(0, "陕西省", "西安市", "雁塔区"));
        assertEquals("验证码有误", clickToast(reg, R.id.tv_register));
        type(reg, R.id.et_verify_code, server.state().codes.get(phone));
        assertEquals("为了账户安全，密码长度请设置为6-20位", clickToast(reg, R.id.tv_register));
        type(reg, R.id.et_account_num, newPhone());
        assertEquals("手机号码和获取验证码的手机号不匹配", clickToast(reg, R.id.tv_register));
        // None of the failed attempts created an account for the phone.
        assertNull(server.state().byPhone(phone));
    }

    @Test
    public void resetForgottenPasswordThenLogIn() {
        Store.User u = account("realname_status", "1");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.tv_retrieve_password);
        RetrievePsdActivity retrieve = next(login, RetrievePsdActivity.class);
        // A number that was never registered is refused before any code is sent.
        type(retrieve, R.id.et_account_num, newPhone());
        click(retrieve, R.id.btn_verify_code);
        said("该手机号未注册");
        type(retrieve, R.id.et_account_num, u.s("phone"));
        click(retrieve, R.id.btn_verify_code);
        codeSent(retrieve);
        type(retrieve, R.id.et_verify_code, server.state().codes.get(u.s("phone")));
        // With the code typed but no new password, submitting is refused.
        assertEquals("请输入新密码", clickToast(retrieve, R.id.tv_sure));
        type(retrieve, R.id.et_new_psd, "new654");
        click(retrieve, R.id.tv_sure);
        said("密码修改成功");
        assertTrue(retrieve.isFinishing());
        assertEquals("new654", u.s("pwd"));
        // The old password no longer works, and the new one does.
        StartTest.login(u.s("phone"), "123456");
        said("账号或密码错误");
        next(StartTest.login(u.s("phone"), "new654"), MainActivity.class);
    }

    /** Picks a value on the index-th wheel of the latest picker dialog, as a user's swipe does. */
    private static void wheel(int index, String value) {
        // Finds the index-th NumberPicker in the latest alert dialog and turns it to value's
        // position in its displayed list.
        NumberPicker w = wheel(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView(), index);
        turn(w, java.util.Arrays.asList(w.getDisplayedValues()).indexOf(value));
    }

    private static void confirmPicker() {
        // Confirms the latest picker and lets its callbacks run.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void editProfileWithDateAndAreaPickers() {
        MainActivity main = loggedIn();
        EditUserActivity edit = fromMine(main, R.id.ll_user_edit, EditUserActivity.class);
        // The profile arrives after the screen opens, so the test waits until the phone field
        // holds the account's number before touching anything.
        waitFor(() -> text(edit, R.id.et_user_phone).equals(me.s("phone")));
        // Saving before any birthday is picked is refused.
        assertEquals("请选择出生日期", clickToast(edit, R.id.tv_public_right));
        click(edit, R.id.rl_user_birthday);
        wheel(0, "1990");
        confirmPicker();
        // Only the year wheel was turned, so the month and day are the ones the picker started on.
        assertEquals("1990-06-15", text(edit, R.id.tv_user_birthday));
        click(edit, R.id.rl_user_address);
        // The area dialog is awaited before its wheels are turned, unlike the date picker.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        wheel(0, "广东省");
        wheel(1, "深圳市");
        wheel(2, "南山区");
        confirmPicker();
        assertEquals("广东省深圳市南山区", text(edit, R.id.tv_user_address));
        click(edit, R.id.cb_woman);
        type(edit, R.id.et_user_detail_address, "科技园1号");
        type(edit, R.id.et_user_phone, "13911112222");
        click(edit, R.id.tv_public_right);
        said("修改用户信息成功");
        assertTrue(edit.isFinishing());
        // The typed contact number is stored as bphone, separate from the login phone.
        assertEquals("女", me.s("sex"));
        assertEquals("1990-06-15", me.s("birthday"));
        assertEquals("13911112222", me.s("bphone"));
        // The server keeps codes rather than names for the picked province, city and district.
        assertEquals("3/302/3021", me.s("province") + "/" + me.s("city") + "/" + me.s("area"));
        EditUserActivity again = fromMine(main, R.id.ll_user_edit, EditUserActivity.class);
        // A second visit loads the saved address and detail text back into the form.
        waitFor(() -> text(again, R.id.tv_user_address).equals("广东省深圳市南山区"));
        assertEquals("科技园1号", text(again, R.id.et_user_detail_address));
    }

    /** The gallery: one picture, its file path in the DATA column. */
    public static class Gallery extends ContentProvider {
        /**
         * Set by the test before the provider is queried; every query and open uses it.
         */
        static File picture;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // The projection, selection and Uri are ignored; each query answers one row whose DATA
            // column is the picture's absolute path.
            MatrixCursor c = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            c.addRow(new Object[]{picture.getAbsolutePath()});
            return c;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // Any Uri opens the same picture, read-only.
            return ParcelFileDescriptor.open(picture, ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override
        public String getType(Uri uri) {
            return "image/png";
        }

        /**
         * Accepts no writes: insert returns null, and delete and update report zero rows.
         */
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String s, String[] a) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues v, String s, String[] a) {
            return 0;
        }
    }

    @Test
    public void avatarFromTheGalleryIsUploaded() throws IOException {
        MainActivity main = loggedIn();
        EditUserActivity edit = fromMine(main, R.id.ll_user_edit, EditUserActivity.class);
        Gallery.picture = new File(edit.getCacheDir(), "photo.png");
        // The picture is a copy of the server's seed0.png, placed in the app's cache directory.
        try (InputStream in = new URL(server.state().base + "/files/seed0.png").openStream()) {
            Files.copy(in, Gallery.picture.toPath());
        }
        // Registered under the MediaStore authority, so the app's gallery query and file read
        // reach Gallery.
        Robolectric.setupContentProvider(Gallery.class, "media");
        click(edit, R.id.rl_user_portrait);
        MaterialDialog d = dialog();
        // Choice 1 of the portrait dialog leads to a pick intent, which the next lines check.
        d.setSelectedIndex(1);
        press(d, DialogAction.POSITIVE);
        ShadowActivity.IntentForResult pick = shadowOf(edit).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // The row id in the returned Uri is arbitrary, since Gallery ignores it.
        shadowOf(edit).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "7")));
        said("头像上传成功");
        // The new avatar address points at a file uploaded to the server.
        assertTrue(me.s("user_pic").startsWith(server.state().base + "/files/"));
    }

    @Test
    public void settingsPushSwitchCacheAndLogout() throws IOException {
        MainActivity main = loggedIn();
        File junk = new File(main.getCacheDir(), "junk.bin");
        // 3 << 20 is 3145728 bytes, which is 3.0MB in CacheUtils' units. Other cache files may add
        // to that, so only the leading "3." is checked.
        Files.write(junk.toPath(), new byte[3 << 20]);
        SetActivity set = fromMine(main, R.id.rl_set, SetActivity.class);
        assertTrue(text(set, R.id.tv_clean_cache).startsWith("3."));
        click(set, R.id.rl_clean_cache);
        // Clearing empties both cache directories, so the size reads zero and the file is gone.
        assertEquals("0.0MB", text(set, R.id.tv_clean_cache));
        assertFalse(junk.exists());
        SwitchButton push = (SwitchButton) set.findViewById(R.id.sb_push_notice);
        assertTrue(push.isChecked());
        click(set, R.id.sb_push_notice);
        // The switch state is stored in the single WqSetInfo row; greenDAO's unique() throws if
        // more than one row matches.
        assertEquals(WqSetInfo.NO, DaoProvider.getSetInfoService().queryBuilder().unique().getIsPushMessage());
        assertTrue(JPushInterface.isPushStopped(set));
        // A new SetActivity reads the stored setting, so it opens with the switch off.
        SetActivity reopened = Robolectric.buildActivity(SetActivity.class).setup().get();
        assertFalse(((SwitchButton) reopened.findViewById(R.id.sb_push_notice)).isChecked());
        click(set, R.id.sb_push_notice);
        assertEquals(WqSetInfo.YES, DaoProvider.getSetInfoService().queryBuilder().unique().getIsPushMessage());
        assertFalse(JPushInterface.isPushStopped(set));
        click(set, R.id.tv_exit);
        // Declining the logout dialog keeps the stored login row.
        press(dialog(), DialogAction.NEGATIVE);
        assertNotNull(DaoProvider.getLoginInfoService().queryBuilder().unique());
        click(set, R.id.tv_exit);
        // Confirming deletes the login row, opens LoginActivity and finishes both the settings and
        // main screens.
        press(dialog(), DialogAction.POSITIVE);
        assertNull(DaoProvider.getLoginInfoService().queryBuilder().unique());
        next(set, LoginActivity.class);
        assertTrue(set.isFinishing() && main.isFinishing());
    }

    @Test
    public void modifyPasswordChecksThenChanges() {
        MainActivity main = loggedIn();
        SetActivity set = fromMine(main, R.id.rl_set, SetActivity.class);
        click(set, R.id.rl_modify_psd);
        ModifyPsdActivity m = next(set, ModifyPsdActivity.class);
        // An empty old password is refused first.
        assertEquals("请输入旧密码", clickToast(m, R.id.tv_finish));
        type(m, R.id.et_old_psd, "000000");
        type(m, R.id.et_set_new_psd, "abc123");
        type(m, R.id.et_sure_new_psd, "abc124");
        // A mismatch also clears the confirmation field.
        assertEquals("您两次输入的密码不一致,请重新输入.", clickToast(m, R.id.tv_finish));
        assertEquals("", text(m, R.id.et_sure_new_psd));
        type(m, R.id.et_sure_new_psd, "abc123");
        click(m, R.id.tv_finish);
        // A wrong old password leaves the stored password unchanged.
        said("原密码错误");
        assertEquals("123456", me.s("pwd"));
        type(m, R.id.et_old_psd, "123456");
        click(m, R.id.tv_finish);
        said("修改密码成功");
        assertTrue(m.isFinishing());
        assertEquals("abc123", me.s("pwd"));
        next(StartTest.login(me.s("phone"), "abc123"), MainActivity.class);
    }

    @Test
    public void modifyAccountAfterPasswordCheck() {
        MainActivity main = loggedIn();
        SetActivity set = fromMine(main, R.id.rl_set, SetActivity.class);
        click(set, R.id.rl_modify_account);
        MaterialDialog d = dialog();
        // Changing the account is guarded by a password dialog, and a wrong password starts no
        // screen.
        d.getInputEditText().setText("000000");
        press(d, DialogAction.POSITIVE);
        said("密码错误");
        assertNull(shadowOf(set).getNextStartedActivity());
        click(set, R.id.rl_modify_account);
        d = dialog();
        d.getInputEditText().setText("123456");
        press(d, DialogAction.POSITIVE);
        ModifyAccountActivity m = next(set, ModifyAccountActivity.class);
        // A number already used by another account is refused.
        type(m, R.id.et_new_phone_num, "13800000000");
        click(m, R.id.btn_verify_code);
        said("该手机号已被使用");
        String phone = newPhone();
        type(m, R.id.et_new_phone_num, phone);
        // Submitting without a code is refused before any code is requested.
        assertEquals("请输入验证码", clickToast(m, R.id.tv_submit));
        click(m, R.id.btn_verify_code);
        said("短信发送成功，请注意查收！");
        type(m, R.id.et_verify_code, server.state().codes.get(phone));
        click(m, R.id.tv_submit);
        said("账户修改成功");
        assertTrue(m.isFinishing());
        // The account's phone is replaced, and the old password still works with it.
        assertEquals(phone, me.s("phone"));
        next(StartTest.login(phone, "123456"), MainActivity.class);
    }

    @Test
    public void versionCheckOffersTheUpdateAndInstallsIt() throws Exception {
        // Store is shared server state. The version fields changed below are reset in finally so
        // that later tests see version 1 again.
        Store s = server.state();
        MainActivity main = loggedIn();
        SetActivity set = fromMine(main, R.id.rl_set, SetActivity.class);
        // The installed version is shown as V1.0.
        assertEquals("V1.0", text(set, R.id.tv_version_num));
        click(set, R.id.rl_check_update);
        // With the server's version left as it is, the check reports the latest version.
        waitFor(() -> "您已在最新版本".equals(dialog().getContentView().getText().toString()));
        press(dialog(), DialogAction.POSITIVE);
        // Storage is prepared before an update is offered, so the downloaded apk lies where
        // FileProvider can share it.
        deviceStorage(set);
        // Raising the server's version to 2, named 1.1, makes the next check offer an update.
        s.versionCode = "2";
        s.versionName = "1.1";
        try {
            click(set, R.id.rl_check_update);
            waitFor(() -> "发现新版本:1.1".equals(dialog().getTitleView().getText().toString()));
            press(dialog(), DialogAction.POSITIVE);
            // Waits for the download to finish and the install activity to start.
            waitFor(() -> shadowOf(set).peekNextStartedActivity() != null);
            Intent install = shadowOf(set).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, install.getAction());
            // The install intent views the file by the package-archive type.
            assertEquals("application/vnd.android.package-archive", install.getType());
            try (InputStream in = new URL(s.base + "/files/wanqi.apk").openStream()) {
                // The file that AppUtils.getApkFile points at must match the server's apk byte for
                // byte.
                assertTrue(java.util.Arrays.equals(readAll(in), Files.readAllBytes(AppUtils.getApkFile(set).toPath())));
            }
        } finally {
            s.versionCode = "1";
            s.versionName = "1.0";
            // FileProvider's cache is cleared again so that it keeps no roots pointing at this
            // test's directories.
            forgetRoots();
        }
    }

    /** As on a device, the app's external files lie in the external storage (FileProvider's files_root); each test has new dirs. */
    private static void deviceStorage(Context c) throws Exception {
        File root = c.getExternalFilesDir(null);
        // On a device the external files directory is <root>/Android/data/<package>/files, so four
        // parents up is the storage root.
        for (int i = 0; i < 4; i++) root = root.getParentFile();
        ShadowEnvironment.setExternalStorageDirectory(root.toPath());
        // Roots cached before this point would still name the old storage.
        forgetRoots();
    }

    /** FileProvider keeps the roots it found in a static cache, which outlives the test's dirs. */
    private static void forgetRoots() throws Exception {
        // sCache is a private static map, reached by reflection and emptied.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        // Reads one byte at a time until read returns -1 at the end of the stream.
        for (int b; (b = in.read()) >= 0; ) out.write(b);
        return out.toByteArray();
    }

    @Test
    public void feedbackAboutPermissionsAndHelp() {
        MainActivity main = loggedIn();
        SetActivity set = fromMine(main, R.id.rl_set, SetActivity.class);
        click(set, R.id.rl_about_us);
        AboutUsActivity about = next(set, AboutUsActivity.class);
        assertEquals("关于我们", text(about, R.id.tv_public_title));
        assertEquals("file:///android_asset/about.html", loaded(about));
        click(set, R.id.rl_permission_set);
        Intent perm = shadowOf(set).getNextStartedActivity();
        // The permission entry opens this package's details page in the system settings.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS + " package:com.lanlevio.wanqi", perm.getAction() + " " + perm.getData());
        click(set, R.id.rl_feedback);
        FeedbackActivity fb = next(set, FeedbackActivity.class);
        // Whitespace-only content counts as empty.
        type(fb, R.id.et_feedback_content, "  ");
        assertEquals("请输入建议反馈", clickToast(fb, R.id.tv_submit));
        type(fb, R.id.et_feedback_content, "希望增加夜间模式");
        assertEquals("请输入联系方式", clickToast(fb, R.id.tv_submit));
        type(fb, R.id.et_feedback_contact, "wx:zhang");
        click(fb, R.id.tv_submit);
        said("意见提交成功");
        assertTrue(fb.isFinishing());
        List<com.alibaba.fastjson.JSONObject> p = server.state().proposals;
        com.alibaba.fastjson.JSONObject last = p.get(p.size() - 1);
        // The newest proposal on the server carries the user's uid, the content and the contact.
        assertEquals(me.uid() + "/希望增加夜间模式/wx:zhang", last.getString("uid") + "/" + last.getString("pro_desc") + "/" + last.getString("pro_contact_way"));
        click(main, R.id.cb_order);
        // Help is reached from the Order tab rather than from settings.
        click(main, R.id.iv_order_help);
        OrderHelpActivity help = next(main, OrderHelpActivity.class);
        assertEquals("帮助", text(help, R.id.tv_public_title));
        assertEquals("file:///android_asset/help.html", loaded(help));
    }

    private static String loaded(Activity a) {
        // The page shown is the last URL loaded into the WebView that is the container's first
        // child.
        return shadowOf((WebView) ((ViewGroup) a.findViewById(R.id.rl_view_container)).getChildAt(0)).getLastLoadedUrl();
    }

    private static boolean logged(String text) {
        // True if any log line under the JPush tag contains text.
        for (ShadowLog.LogItem l : ShadowLog.getLogsForTag("JPush")) if (l.msg.contains(text)) return true;
        return false;
    }

    @Test
    public void pushReceiverHandlesItsActions() {
        Context app = RuntimeEnvironment.getApplication();
        // One intent per receiver action, each matched by index with the expected log line at the
        // same position in logs.
        Intent[] pushes = {
                new Intent("cn.jpush.android.intent.REGISTRATION").putExtra("cn.jpush.android.REGISTRATION_ID", "reg-1"),
                new Intent("cn.jpush.android.intent.MESSAGE_RECEIVED").putExtra("cn.jpush.android.MESSAGE", "新订单"),
                new Intent("cn.jpush.android.intent.NOTIFICATION_RECEIVED").putExtra("cn.jpush.android.NOTIFICATION_ID", 7),
                new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED").putExtra("cn.jpush.android.EXTRA", "{\"a\":1}"),
                new Intent("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK").putExtra("cn.jpush.android.EXTRA", "{\"b\":2}"),
                new Intent("cn.jpush.android.intent.CONNECTION").putExtra("cn.jpush.android.CONNECTION_CHANGE", true)};
        String[] logs = {"接收Registration Id : reg-1", "接收到推送下来的自定义消息: 新订单", "接收到推送下来的通知的ID: 7",
                "用户点击打开了通知", "RICH PUSH CALLBACK: {\"b\":2}", "connected state change to true"};
        for (int i = 0; i < pushes.length; i++) {
            // MyReceiver must be the first receiver registered for each action.
            assertEquals(MyReceiver.class, shadowOf((android.app.Application) app).getReceiversForIntent(pushes[i]).get(0).getClass());
            app.sendBroadcast(pushes[i]);
            // Broadcasts are delivered on the main looper, so it is idled before the log is
            // checked.
            shadowOf(android.os.Looper.getMainLooper()).idle();
            assertTrue(logs[i], logged(logs[i]));
        }
        // The opened notification's extra {"a":1} also shows up in the log as "[a - 1]".
        assertTrue(logged("value: [a - 1]"));
    }

    @Test
    public void weChatEntryAndLocationServiceWithMain() {
        // WXEntryActivity is built on its own, before any login.
        WXEntryActivity wx = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        WXMediaMessage msg = new WXMediaMessage();
        WXAppExtendObject ext = new WXAppExtendObject();
        ext.extInfo = "来自微信";
        msg.mediaObject = ext;
        // Showing a message from WeChat toasts its extInfo, and getting one starts SplashActivity.
        wx.onShowMessageFromWXReq(msg);
        assertEquals("来自微信", ShadowToast.getTextOfLatestToast());
        wx.onGetMessageFromWXReq(msg);
        assertEquals(SplashActivity.class.getName(), shadowOf(wx).getNextStartedActivity().getComponent().getClassName());
        me = account("realname_status", "1");
        LoginActivity login = StartTest.login(me.s("phone"), "123456");
        // Waits until login has started its next activity before building it.
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        // MainActivity is built from the intent LoginActivity started, so it gets the same extras.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, shadowOf(login).getNextStartedActivity()).setup();
        // Setting up MainActivity starts SendCoordinateService, which is then run by hand with
        // flags 0 and start id 1.
        Intent started = shadowOf(main.get()).getNextStartedService();
        assertEquals(SendCoordinateService.class.getName(), started.getComponent().getClassName());
        ServiceController<SendCoordinateService> service = Robolectric.buildService(SendCoordinateService.class, started).create().startCommand(0, 1);
        settle(); // the home tab's answers arrive before the screen closes
        main.destroy();
        // Destroying MainActivity stops the service it started.
        assertEquals(SendCoordinateService.class.getName(), shadowOf(main.get()).getNextStoppedService().getComponent().getClassName());
        // The service itself is destroyed separately.
        service.destroy();
    }
}
