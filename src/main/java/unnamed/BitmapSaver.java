/*
 * Writes a bitmap as JPEG at quality 90 to the given path, truncating any existing file. The
 * buffered stream is closed in finally, even when compress throws.
 */
package unnamed;

import android.graphics.Bitmap;

import java.io.BufferedOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 把Bitmap以JPEG写入指定路径（覆盖原文件）
 */
public class BitmapSaver {

    public static void save(Bitmap bitmap, String path) throws IOException {
        BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(path));
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, bos);
            bos.flush();
        } finally {
            bos.close();
        }
    }
}
