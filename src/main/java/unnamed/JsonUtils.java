/*
 * Delegates to fastjson to turn JSON text into one object or a list of the given class.
 */
package unnamed;

import com.alibaba.fastjson.JSON;

import java.util.List;

/**
 * JSON解析（fastjson）
 */
public class JsonUtils {

    public static <T> T parseObject(String text, Class<T> clazz) {
        return JSON.parseObject(text, clazz);
    }

    public static <T> List<T> parseArray(String text, Class<T> clazz) {
        return JSON.parseArray(text, clazz);
    }
}
