/*
 * Shows long toasts. showToast reuses one static Toast, cancelling the previous one so rapid calls
 * replace each other instead of queueing. The two context variants create independent toasts that
 * this cancellation never reaches.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

import com.lanlevio.wanqi.common.App;

/**
 * ToastUtils:轻量级的消息提示
 */

public class ToastUtils {

    private static Toast toast = null;

    /**
     * 长时间显示消息提示
     **/
    public static void showToast(CharSequence text){
        showToastWithDuration(text, Toast.LENGTH_LONG);
    }


    /**
     * 同一Toast提示
     **/
    private static void showToastWithDuration(CharSequence charSequence, int duration) {
        if (toast != null)
            toast.cancel();
        // Built from App.getInstance() rather than a caller context, so the shared field keeps no
        // reference to any caller's context.
        toast = Toast.makeText(App.getInstance(), charSequence, duration);
        toast.show();
    }

    /**
     * 长时间显示消息提示
     **/
    public static void showToastFromContext(Context context, CharSequence text){
        Toast.makeText(context, text, Toast.LENGTH_LONG).show();
    }

    /**
     * 长时间显示消息提示
     **/
    public static void showToastFromContextAlt(Context context, CharSequence text){
        Toast toast = Toast.makeText(context, text, Toast.LENGTH_LONG);
        toast.show();
    }


}
