/*
 * Creates every activity that the app's manifest declares under Robolectric and checks that each
 * one builds and shows a content view without throwing. login() signs in first. extras() then
 * reads the in-process backend's state and builds, for each activity's simple name, the extras its
 * callers would pass. intent() turns those key/value pairs into an Intent. Each failure is
 * recorded as one line, so a single assertion reports every failing activity together instead of
 * stopping at the first.
 */
package com.lanlevio.wanqi;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lanlevio.wanqi.module.WqFinished;
import com.lanlevio.wanqi.ui.activity.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Every activity of the manifest is created with its layout and ButterKnife binding. */
public class ActivitiesTest extends AppTest {

    /** Logs the seed account in through LoginActivity, as a user does. */
    static void login() {
        // The started activity only appears once the login answer has come back, so waiting for it
        // means the stored login is in place for the screens built later.
        LoginActivity login = StartTest.login("13800000000", "123456");
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
    }

    /**
     * Returns the first task at that stage whose win_uid is "1", or null. extras() reads fields of
     * the results for stages 4, 5, 6 and 8 without a null check, so the store must hold such tasks
     * or extras() throws a NullPointerException.
     */
    static JSONObject task(Store s, int stage) {
        for (JSONObject t : s.tasks) if (t.getIntValue("stage") == stage && "1".equals(t.getString("win_uid"))) return t;
        return null;
    }

    /** The extras each activity's caller puts (as their callers put them), as class simple name -> key, value, ... */
    static Map<String, Object[]> extras() {
        Store s = server.state();
        Store.User u = s.user("1");
        // open is simply the store's first task; the others are looked up by stage through task().
        JSONObject open = s.tasks.get(0), delivery = task(s, 4), construction = task(s, 5), accept = task(s, 6), done = task(s, 8);
        JSONObject bid = null;
        // The loop has no break, so the last matching bid wins. If uid "1" has no bid on that
        // task, bid stays null and the ModifyPriceActivity entry throws.
        for (JSONObject b : s.bids) if ("1".equals(b.getString("uid")) && open.getString("task_id").equals(b.getString("task_id"))) bid = b;
        // The list is copied into an ArrayList because intent() sends only ArrayList values
        // through putStringArrayListExtra.
        ArrayList<String> pics = new ArrayList<>(open.getJSONArray("task_pic").toJavaList(String.class));
        Map<String, Object[]> m = new HashMap<>();
        m.put("ReceiveDetailActivity", new Object[]{"taskId", open.getString("task_id"), "indusPid", open.getString("indus_pid")});
        m.put("MyPriceActivity", new Object[]{"taskId", open.getString("task_id"), "taskTitle", open.getString("task_title"), "indusPid", "民用家具"});
        m.put("QuotedDetailActivity", new Object[]{"taskId", open.getString("task_id")});
        m.put("ModifyPriceActivity", new Object[]{"taskId", open.getString("task_id"), "taskTitle", open.getString("task_title"), "bidId", bid.getString("bid_id")});
        m.put("DeliveryDetailActivity", new Object[]{"taskId", delivery.getString("task_id")});
        m.put("CompleteDeliveryActivity", new Object[]{"taskId", delivery.getString("task_id"), "isPick", delivery.getString("is_pick")});
        m.put("ProblemFeedbackActivity", new Object[]{"taskId", delivery.getString("task_id"), "title", delivery.getString("task_title")});
        m.put("ConstructionDetailActivity", new Object[]{"taskId", construction.getString("task_id")});
        m.put("CompleteConstructionActivity", new Object[]{"taskId", construction.getString("task_id")});
        m.put("ConfirmPriceActivity", new Object[]{"taskId", accept.getString("task_id"), "taskTitle", accept.getString("task_title"),
                "bidId", accept.getString("win_bid"), "indusPid", accept.getString("indus_pid")});
        // The task JSON is round-tripped into WqFinished so that intent() puts it under that type
        // rather than as a String.
        m.put("FinishedDetailActivity", new Object[]{"finished", JSON.parseObject(done.toJSONString(), WqFinished.class)});
        m.put("PreviewActivity", new Object[]{"IsShare", "2", "Preview", pics});
        m.put("ShowFileActivity", new Object[]{"saveName", open.getJSONArray("task_file").getJSONObject(0).getString("save_name")});
        m.put("FormatDetailActivity", new Object[]{"imgUrl", open.getJSONArray("img_list").getJSONObject(0).getString("img_url")});
        m.put("MessageDetailActivity", new Object[]{"MsgUrl", u.msgs.get(0).getString("msgurl"), "MsgType", "2"});
        m.put("SchoolTrainActivity", new Object[]{"schoolType", "1"});
        m.put("SchoolDetailActivity", new Object[]{"artId", s.college.get(0).getString("art_id")});
        m.put("ProblemDetailActivity", new Object[]{"quid", s.problems.get(0).getString("quid")});
        m.put("ComplaintDetailActivity", new Object[]{"id", u.complaints.get(0).getString("id")});
        m.put("PayDetailActivity", new Object[]{"finaId", u.ledger.get(0).getString("fina_id")});
        m.put("BondPayActivity", new Object[]{"bond", "1000", "balance", String.valueOf(u.balance())});
        m.put("ContractActivity", new Object[]{"type", "1"});
        m.put("SignatureActivity", new Object[]{"type", "1"});
        m.put("InviteCustomerActivity", new Object[]{"url", RuntimeEnvironment.getApplication().getString(R.string.base_url) + "user/get_recommend_pic/1"});
        m.put("QualifyDetailActivity", new Object[]{"type", "attention"});
        m.put("TeamDetailActivity", new Object[]{"teamId", u.team.get(0).getString("team_id")});
        m.put("ShowDetailActivity", new Object[]{"showId", "1", "showName", "民用家具"});
        Object[] art = {"ArtUrl", s.articles.get(0).getString("art_url"), "ArtTitle", s.articles.get(0).getString("art_title"),
                "ArtPic", s.articles.get(0).getString("art_pic")};
        m.put("ShareActivity", art);
        return m;
    }

    static Intent intent(Class<?> cls, Object[] kv) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), cls);
        // A null kv (an activity with no entry in extras()) yields a bare intent. Keys sit at even
        // indexes and values at odd ones, so an odd-length array overruns at kv[k + 1].
        for (int k = 0; kv != null && k < kv.length; k += 2) {
            // Any value that is neither an ArrayList nor a WqFinished is cast to String, so
            // another type throws a ClassCastException.
            if (kv[k + 1] instanceof ArrayList) i.putStringArrayListExtra((String) kv[k], (ArrayList<String>) kv[k + 1]);
            else if (kv[k + 1] instanceof WqFinished) i.putExtra((String) kv[k], (WqFinished) kv[k + 1]);
            else i.putExtra((String) kv[k], (String) kv[k + 1]);
        }
        return i;
    }

    @Test
    public void everyActivityCreatesWithItsLayout() throws Exception {
        // Logging in before building the extras and screens lets activities that read the stored
        // login find it.
        login();
        Map<String, Object[]> extras = extras();
        ActivityInfo[] all = RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo("com.lanlevio.wanqi", PackageManager.GET_ACTIVITIES).activities;
        List<String> failed = new ArrayList<>();
        for (ActivityInfo info : all) {
            // Class.forName runs outside the try, so a manifest class that cannot load or is not
            // an Activity aborts the whole test instead of being listed.
            Class<? extends Activity> cls = Class.forName(info.name).asSubclass(Activity.class);
            try {
                // setup() takes the activity through create, start and resume, so faults raised in
                // any of these callbacks are caught below.
                Activity a = Robolectric.buildActivity(cls, intent(cls, extras.get(cls.getSimpleName()))).setup().get();
                ViewGroup content = a.findViewById(android.R.id.content);
                boolean layoutless = info.name.endsWith(".wxapi.WXEntryActivity"); // a WeChat callback, no layout
                if (content.getChildCount() == 0 && !layoutless) failed.add(cls.getSimpleName() + ": no content view");
                settle(); // let its first answers arrive, so that a fault shows under its own name
            } catch (Throwable e) {
                // Walks to the deepest cause so that the recorded line names the underlying error
                // rather than a wrapper around it.
                Throwable c = e;
                while (c.getCause() != null) c = c.getCause();
                failed.add(cls.getSimpleName() + ": " + c);
            }
        }
        // Guards against a manifest query that returns few or no activities, which would otherwise
        // leave the failure list empty and pass.
        assertTrue(all.length > 80);
        // Comparing with "" makes the assertion message show every failure, one per line.
        assertEquals("", String.join("\n", failed));
    }
}
