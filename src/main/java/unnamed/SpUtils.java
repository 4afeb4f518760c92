/*
 * Stores and reads values in the private WqSp preferences file, choosing the typed
 * SharedPreferences call from the runtime type of the value or default. Writes go through
 * EditorApply, which prefers asynchronous apply and falls back to synchronous commit.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * SharedPreferenceUtils工具类
 */
public class SpUtils {

    /**
     * 将数据保存至手机
     */
    public static void putPreference(Context context, String key, Object obj) {
        SharedPreferences sp = context.getSharedPreferences("WqSp", Context.MODE_PRIVATE);
        SharedPreferences.Editor mEditor = sp.edit();
        // Types other than String, Integer, Boolean, Float and Long are saved through toString, so
        // they read back only as strings.
        if (obj instanceof String)
            mEditor.putString(key, (String) obj);
        else if (obj instanceof Integer)
            mEditor.putInt(key, (Integer) obj);
        else if (obj instanceof Boolean)
            mEditor.putBoolean(key, (Boolean) obj);
        else if (obj instanceof Float)
            mEditor.putFloat(key, (Float) obj);
        else if (obj instanceof Long)
            mEditor.putLong(key, (Long) obj);
        else mEditor.putString(key, obj.toString());
        EditorApply.applyEditor(mEditor);
    }

    /**
     * 获取手机里保存的数据
     */
    public static Object getPreference(Context context, String key, Object defaultValue) {
        SharedPreferences sp = context.getSharedPreferences("WqSp", Context.MODE_PRIVATE);
        // The default's type picks the getter, so it must match the stored type; SharedPreferences
        // throws ClassCastException on a mismatch. A default of any other type, including null,
        // returns null.
        if (defaultValue instanceof String)
            return sp.getString(key, (String) defaultValue);
        else if (defaultValue instanceof Integer)
            return sp.getInt(key, (Integer) defaultValue);
        else if (defaultValue instanceof Boolean)
            return sp.getBoolean(key, (Boolean) defaultValue);
        else if (defaultValue instanceof Float)
            return sp.getFloat(key, (Float) defaultValue);
        else if (defaultValue instanceof Long)
            return sp.getLong(key, (Long) defaultValue);
        return null;
    }

    /**
     * 优先通过反射调用apply，不可用时使用commit
     */
    static class EditorApply {
        /**
         * Looked up once when the class loads; null means no apply method was found.
         */
        private static final Method applyMethod = findApplyMethod();

        private static Method findApplyMethod() {
            try {
                Class clz = SharedPreferences.Editor.class;
                return clz.getMethod("apply");
            } catch (NoSuchMethodException ignored) {
            }
            return null;
        }

        public static void applyEditor(SharedPreferences.Editor editor) {
            try {
                if (applyMethod != null) {
                    applyMethod.invoke(editor);
                    return;
                }
            } catch (IllegalArgumentException e) {
            } catch (IllegalAccessException e) {
            } catch (InvocationTargetException e) {
            }
            // Reached when apply is missing or its reflective call failed, so the write is still
            // saved, synchronously.
            editor.commit();
        }
    }

}
