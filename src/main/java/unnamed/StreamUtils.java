/*
 * Reads a whole InputStream into a String line by line. Every line, including the last, gets \n
 * appended, so CRLF endings become \n. It closes both the reader and the passed stream. On an I/O
 * error it logs through ErrorLogger and returns whatever was read so far.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * StreamUtils流操作工具类
 */
public class StreamUtils {
    /**
     * 以utf-8读取输入流里的内容
     */
    public static String readStream(InputStream is) {
        return readStreamWithCharset(is, "utf-8");
    }

    /**
     * 获取输入流里的内容
     */
    public static String readStreamWithCharset(InputStream is, String charset) {
        StringBuilder builder = new StringBuilder();
        BufferedReader reader = null;
        try {
            // An unknown charset name throws UnsupportedEncodingException, which is an
            // IOException. It is logged, an empty string is returned, and the stream is still
            // closed.
            reader = new BufferedReader(new InputStreamReader(is, charset));
            for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                builder.append(line).append("\n");
            }
        } catch (IOException e) {
            ErrorLogger.log(e);
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
                is.close();
            } catch (IOException e) {
                ErrorLogger.log(e);
            }
        }
        return builder.toString();
    }

}
