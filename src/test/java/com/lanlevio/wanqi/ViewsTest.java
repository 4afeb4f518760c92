/*
 * Drives three custom views through the screens that host them, with native graphics so that
 * bitmaps are really drawn: the signature board on SignatureActivity, the bar columns on
 * OperateAnalysisActivity, and the picture grid on ProblemFeedbackActivity. Each test logs in
 * through ActivitiesTest.login and opens its screen with open(). It then feeds the view synthetic
 * touches, backend counts or picked files, and checks the pixels of what the view draws or saves.
 * drawnHeight, shown and shows turn rendered output into numbers and booleans for the assertions.
 */
package com.lanlevio.wanqi;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lanlevio.wanqi.ui.activity.OperateAnalysisActivity;
import com.lanlevio.wanqi.ui.activity.ProblemFeedbackActivity;
import com.lanlevio.wanqi.ui.activity.SignatureActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileInputStream;
import java.net.URL;
import java.util.Calendar;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The views of com.lanlevio.wanqi.view, each on the screen that uses it. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ViewsTest extends AppTest {

    /**
     * Extras come as (name, value) pairs, and all values are strings; an odd count throws
     * ArrayIndexOutOfBoundsException at extras[k + 1]. setup() creates, starts and resumes the
     * activity before it is returned.
     */
    static <T extends Activity> T open(Class<T> cls, String... extras) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), cls);
        for (int k = 0; k < extras.length; k += 2) i.putExtra(extras[k], extras[k + 1]);
        return Robolectric.buildActivity(cls, i).setup().get();
    }

    /**
     * The event goes through dispatchTouchEvent, so the view's own touch handling runs as it would
     * for a finger. Down and event times are 0. The event comes from the MotionEvent pool and is
     * recycled once it has been dispatched.
     */
    static void touch(View v, int action, float x, float y) {
        MotionEvent e = MotionEvent.obtain(0, 0, action, x, y, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    /**
     * The first save, made before any stroke, must give the empty-signature toast. The stroke then
     * goes down at 40,40, makes ten moves of +10 x and +5 y ending at 140,90, and lifts there.
     */
    @Test
    public void signatureBoardSavesTheDrawnPathAsPng() throws Exception {
        ActivitiesTest.login();
        SignatureActivity a = open(SignatureActivity.class, "type", "1");
        assertEquals("您没有签名~", clickToast(a, R.id.tv_save));
        View board = a.findViewById(R.id.lpv);
        touch(board, MotionEvent.ACTION_DOWN, 40, 40);
        for (int i = 1; i <= 10; i++) touch(board, MotionEvent.ACTION_MOVE, 40 + i * 10, 40 + i * 5);
        touch(board, MotionEvent.ACTION_UP, 140, 90);
        click(a, R.id.tv_save);
        File png = new File(Environment.getExternalStorageDirectory(), "WqSign.png");
        assertTrue(png.length() > 0);
        Bitmap b = BitmapFactory.decodeStream(new FileInputStream(png));
        // cut to the stroke (from 40,40 to 140,90, 20 px wide) with 10 px around it
        assertEquals(100 + 20 + 20, b.getWidth(), 2);
        // The height is 90 - 40 = 50 plus the same two margins, with 2 px of tolerance.
        assertEquals(50 + 20 + 20, b.getHeight(), 2);
        // The crop starts 20 px before the stroke's start, so bitmap point 20,20 is board point
        // 40,40, where the stroke begins.
        assertEquals(Color.BLACK, b.getPixel(20, 20));
        // Near the top-right corner, well away from a stroke that runs from top-left to
        // bottom-right, the saved background is white.
        assertEquals(Color.WHITE, b.getPixel(b.getWidth() - 3, 2));
        // The signing dialog is captured first so that the wait below can tell when a different
        // dialog replaces it.
        Dialog signing = ShadowDialog.getLatestDialog();
        waitFor(() -> ShadowDialog.getLatestDialog() != signing); // the upload follows 5 s later: within this test
    }

    /** Rows of `v` drawn in its middle column: the height of its bar. */
    static int drawnHeight(View v) {
        // The view must already be laid out: a zero width or height makes createBitmap throw.
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        int h = 0;
        // Only the middle column is scanned, and a pixel counts when its alpha is above half.
        // Example: a 200 px view whose bar fills its lower 50 rows gives 50.
        for (int y = 0; y < b.getHeight(); y++) if (Color.alpha(b.getPixel(v.getWidth() / 2, y)) > 127) h++;
        return h;
    }

    @Test
    public void analysisBarsFollowTheCountsOfTheBackend() throws Exception {
        ActivitiesTest.login();
        OperateAnalysisActivity a = open(OperateAnalysisActivity.class);
        // The label gains the year character only after the screen's first answer has been shown.
        waitFor(() -> text(a, R.id.tv_year_month).contains("年"));
        Calendar c = Calendar.getInstance();
        // Calendar.MONTH is zero-based, so March is sent as month=3. The "\A" delimiter reads the
        // whole response as one token.
        String answer = new Scanner(new URL(RuntimeEnvironment.getApplication().getString(R.string.base_url) + "analysis/main?uid=1&year="
                + c.get(Calendar.YEAR) + "&month=" + (c.get(Calendar.MONTH) + 1)).openStream(), "UTF-8").useDelimiter("\\A").next();
        JSONObject d = JSON.parseObject(answer).getJSONObject("data");
        int[] ids = {R.id.day_column_push, R.id.day_column_offer, R.id.day_column_hire,
                R.id.month_column_push, R.id.month_column_offer, R.id.month_column_hire};
        String[] kinds = {"push", "offer", "hire"};
        int drawn = 0, counted = 0;
        // The first three bars are day columns read from "yd", the last three are month columns
        // read from "tm", and the kind cycles with i % 3.
        for (int i = 0; i < ids.length; i++) {
            String k = i < 3 ? "yd" : "tm";
            JSONObject p = d.getJSONObject(k);
            View bar = a.findViewById(ids[i]);
            int h = drawnHeight(bar);
            drawn += h;
            counted += p.getIntValue(k + "_" + kinds[i % 3] + "_count");
            // The expected height is the view height times count over max, within 1 row. Example:
            // a 300 px bar with count 2 and max 4 should draw 150 rows.
            assertEquals(k + kinds[i % 3], bar.getHeight() * p.getFloatValue(k + "_" + kinds[i % 3] + "_count")
                    / p.getFloatValue(k + "_max_count"), h, 1);
        }
        // This holds even when every count is zero: with any nonzero count, at least one bar must
        // have drawn something.
        assertTrue(counted == 0 || drawn > 0);
    }

    /**
     * position is a child index of the laid-out grid. The result is null when there is no such
     * child or when the cell's image is not a BitmapDrawable.
     */
    static Bitmap shown(GridView grid, int position) {
        View cell = grid.getChildAt(position);
        Drawable d = cell == null ? null : ((ImageView) cell.findViewById(R.id.iv_pic_grid)).getDrawable();
        return d instanceof BitmapDrawable ? ((BitmapDrawable) d).getBitmap() : null;
    }

    static boolean shows(GridView grid, int position, int color) {
        Bitmap b = shown(grid, position);
        if (b == null) return false;
        // The colour match uses the summed RGB distance below 24. Example: a centre of 250,3,2
        // against pure red gives 5 + 3 + 2 = 10, which passes.
        int p = b.getPixel(b.getWidth() / 2, b.getHeight() / 2); // the screen recompresses the picked files as JPEG
        return Math.abs(Color.red(p) - Color.red(color)) + Math.abs(Color.green(p) - Color.green(color)) + Math.abs(Color.blue(p) - Color.blue(color)) < 24;
    }

    @Test
    public void pictureGridShowsThePickedPicturesAndTheAddCell() throws Exception {
        ActivitiesTest.login();
        JSONObject t = ActivitiesTest.task(server.state(), 4);
        ProblemFeedbackActivity a = open(ProblemFeedbackActivity.class, "taskId", t.getString("task_id"), "title", t.getString("task_title"));
        GridView grid = a.findViewById(R.id.gv_problem_feedback_pic);
        // Before anything is picked, the grid holds only the add cell.
        assertEquals(1, grid.getCount());
        pick(a, R.id.gv_problem_feedback_pic, "uploadExecutor", picture(Color.RED), picture(Color.BLUE));
        // Two picked pictures plus the add cell make three children, in the order they were
        // picked.
        waitFor(() -> grid.getChildCount() == 3 && shows(grid, 0, Color.RED) && shows(grid, 1, Color.BLUE));
        Bitmap add = ((BitmapDrawable) a.getResources().getDrawable(R.mipmap.ic_add_pic)).getBitmap();
        // sameAs compares size and pixels, so the last cell must show the add icon unchanged.
        assertTrue(add.sameAs(shown(grid, 2)));
    }
}
