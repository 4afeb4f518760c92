/*
 * Converts dp to whole pixels with rounding: 10dp at density 1.5 gives 15.
 */
package unnamed;

import android.content.Context;

/**
 * 尺寸换算工具类
 */
public class FileUtils {

    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
