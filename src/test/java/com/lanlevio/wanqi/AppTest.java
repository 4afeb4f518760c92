package com.lanlevio.wanqi;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.BindException;
import java.util.concurrent.Callable;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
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

    protected static void click(Activity a, int id) {
        View v = a.findViewById(id);
        assertNotNull("view " + id, v);
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
