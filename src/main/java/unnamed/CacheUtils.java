/*
 * Sums and empties the app's internal and external cache directories by walking their trees
 * recursively. getCacheSize reports the total in mebibytes; a null or missing directory counts as
 * zero or is skipped.
 */
package unnamed;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/**
 * 缓存工具类：统计与清除应用缓存（内部与外部缓存目录）
 */
public class CacheUtils {

    public static String getCacheSize(Context context) {
        long size = getSize(context.getCacheDir()) + getSize(context.getExternalCacheDir());
        // Example: 3145728 bytes give "3.0MB". Locale.US keeps the decimal separator a dot.
        return String.format(Locale.US, "%.1fMB", size / 1024f / 1024f);
    }

    public static void clearCache(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    private static long getSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getSize(child);
            }
        }
        return size;
    }

    private static void deleteContents(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            // Children are emptied first because File.delete fails on a non-empty directory. The
            // top directory passed in is kept.
            deleteContents(child);
            child.delete();
        }
    }
}
