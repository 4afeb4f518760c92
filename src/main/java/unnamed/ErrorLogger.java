/*
 * Logs a throwable at error level; a null message prints as "null".
 */
package unnamed;

import android.util.Log;

/**
 * 错误日志
 */
public class ErrorLogger {

    public static void log(Throwable e) {
        Log.e("ErrorLogger", String.valueOf(e.getMessage()), e);
    }
}
