package com.lanlevio.wanqi;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.NumberPicker;
import android.widget.TextView;

import android.support.v7.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONObject;
import com.lanlevio.wanqi.module.WqLoginInfo;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.BindException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;

import backend.BackendServer;
import backend.Store;
import unnamed.DaoProvider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Base of the app's tests: the backend stand-in runs in-process on the port of R.string.base_url. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /** The running backend stand-in (its state: server.state()). */
    protected static BackendServer server;

    @BeforeClass
    public static void startBackend() throws Exception {
        Object running = System.getProperties().get("wanqi.backend");
        if (running != null && running == server) return;
        // another Robolectric sandbox (a class with other @Config/@GraphicsMode) has its own server on the port: stop it
        if (running != null) running.getClass().getMethod("stop").invoke(running);
        try {
            server = BackendServer.start(8089);
            System.getProperties().put("wanqi.backend", server);
        } catch (Exception e) {
            if (!(e instanceof BindException) && !(e.getCause() instanceof BindException)) throw e;
        }
    }

    /** Runs the main looper until the condition holds (the HTTP answers arrive on other threads). */
    protected static void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (true) {
                shadowOf(Looper.getMainLooper()).idle();
                if (condition.call()) return;
                if (System.currentTimeMillis() > end) fail("condition not met in time");
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Lets the HTTP answers still on their way arrive (and their callbacks run) in this test, not in the next one. */
    @After
    public void settle() {
        int[] quiet = {0};
        waitFor(() -> (quiet[0] = requesting() ? 0 : quiet[0] + 1) > 2);
        // passwords, pay passwords and card numbers travel in the request body, never in the URL
        List<String> sent = new ArrayList<>(server.requests);
        server.requests.clear();
        for (String uri : sent) assertFalse(uri, uri.matches(".*[?&](upwd|zfpwd|paw|old_pass|new_pass|newcode|card_num)=.*"));
    }

    /** Whether a loopj request runs on some thread. */
    private static boolean requesting() {
        for (StackTraceElement[] t : Thread.getAllStackTraces().values())
            for (StackTraceElement e : t) if (e.getClassName().equals("com.loopj.android.http.AsyncHttpRequest")) return true;
        return false;
    }

    /** Waits for a toast and returns its text. */
    protected static String toast() {
        waitFor(() -> ShadowToast.getLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    /** The activity that `from` started, checked to be of class `cls`, created and resumed. */
    protected static <T extends Activity> T next(Activity from, Class<T> cls) {
        // the started intents are one stack for all activities: an older one (e.g. a picker's) is on top until the start comes
        waitFor(() -> {
            Intent top = shadowOf(from).peekNextStartedActivity();
            return top != null && top.getComponent() != null && cls.getName().equals(top.getComponent().getClassName());
        });
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void click(Activity a, int id) {
        View v = a.findViewById(id);
        assertNotNull("view " + id, v);
        v.performClick();
        idle();
    }

    protected static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    protected static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static int phones;

    /** A new account in the stand-in (phone 1330000xxxx, password 123456) with these fields set (name, value, ...). */
    protected static Store.User account(String... fields) {
        Store s = server.state();
        synchronized (s) {
            Store.User u = s.addUser("1330000" + String.format("%04d", ++phones), "123456", "陕西省", "西安市");
            for (int i = 0; i < fields.length; i += 2) u.p.put(fields[i], fields[i + 1]);
            return u;
        }
    }

    /** A new account (fields as for account()), stored as logged in the way LoginActivity stores it after user/login. */
    protected static Store.User login(String... fields) {
        Store.User u = account(fields);
        WqLoginInfo w = new WqLoginInfo();
        w.setUid(u.uid());
        w.setShop_id(u.s("shop_id"));
        w.setProvincename(u.s("provincename"));
        w.setCityname(u.s("cityname"));
        w.setRealname_status(u.s("realname_status"));
        DaoProvider.getLoginInfoDao().deleteAll();
        DaoProvider.getLoginInfoDao().insert(w);
        return u;
    }

    /** Waits until the latest toast says this. */
    protected static void said(String msg) {
        waitFor(() -> msg.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Clicks and returns the toast that follows the click. */
    protected static String clickToast(Activity a, int id) {
        ShadowToast.reset();
        click(a, id);
        return toast();
    }

    protected static MaterialDialog dialog() {
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    /** Confirms the MaterialDialog with buttons (it may follow a progress dialog that waits for an answer). */
    protected static void confirm() {
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog && dialog().isShowing()
                && dialog().getActionButton(DialogAction.POSITIVE).getVisibility() == View.VISIBLE);
        dialog().getActionButton(DialogAction.POSITIVE).performClick();
        idle();
    }

    protected static JSONObject json(Object... kv) {
        JSONObject j = new JSONObject(true);
        for (int i = 0; i < kv.length; i += 2) j.put((String) kv[i], kv[i + 1]);
        return j;
    }

    /** The item view at a position of a laid-out RecyclerView. */
    protected static View row(View root, int rvId, int pos) {
        RecyclerView rv = (RecyclerView) root.findViewById(rvId);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 5000);
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    protected static View row(Activity a, int rvId, int pos) {
        return row(a.getWindow().getDecorView(), rvId, pos);
    }

    /** The number of items of a RecyclerView (-1 before it has an adapter). */
    protected static int count(Activity a, int rvId) {
        RecyclerView rv = (RecyclerView) a.findViewById(rvId);
        return rv.getAdapter() == null ? -1 : rv.getAdapter().getItemCount();
    }

    /** Whether the view or one inside it shows a text that contains this. */
    protected static boolean shows(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) return true;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }

    /** Lays out the list and returns its row that shows the text, or null. */
    protected static View rowWith(Activity a, int listId, String text) {
        RecyclerView rv = (RecyclerView) a.findViewById(listId);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 20000);
        for (int i = 0; i < rv.getChildCount(); i++) if (shows(rv.getChildAt(i), text)) return rv.getChildAt(i);
        return null;
    }

    /** Waits for the list's row that shows the text. */
    protected static View waitRow(Activity a, int listId, String text) {
        waitFor(() -> rowWith(a, listId, text) != null);
        return rowWith(a, listId, text);
    }

    /** A field's value, read by reflection. */
    protected static Object field(Object o, String name) {
        try {
            Field f = o.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(o);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** A picture file of one colour, as the picker hands it over. */
    protected static String picture(int color) throws IOException {
        Bitmap b = Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        File f = File.createTempFile("pick", ".png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f.getPath();
    }

    /** Taps the grid's last (add) cell, answers the picker it starts with the files, waits for the screen's thread `executor` to compress them. */
    protected static void pick(Activity a, int gridId, String executor, String... paths) {
        GridView g = (GridView) a.findViewById(gridId);
        g.performItemClick(null, g.getAdapter().getCount() - 1, 0);
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", new ArrayList<>(Arrays.asList(paths))));
        waitFor(((ExecutorService) field(a, executor)).submit(() -> { })::isDone);
    }

    /** The n-th wheel (NumberPicker) inside a view. */
    protected static NumberPicker wheel(View v, int n) {
        List<NumberPicker> l = new ArrayList<>();
        wheels(v, l);
        return l.get(n);
    }

    private static void wheels(View v, List<NumberPicker> l) {
        if (v instanceof NumberPicker) l.add((NumberPicker) v);
        else if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) wheels(((ViewGroup) v).getChildAt(i), l);
    }

    /** Turns a wheel as a user does: its value changes and its listener hears it. */
    protected static void turn(NumberPicker p, int value) {
        int old = p.getValue();
        p.setValue(value);
        shadowOf(p).getOnValueChangeListener().onValueChange(p, old, value);
    }
}
