/*
 * Turns a file-provider content URI string into a local storage path by literal prefix
 * replacement; any other string comes back unchanged.
 */
package unnamed;

/**
 * 文件路径的工具类
 */
public class FileUriUtils {

    /**
     * 将content://格式的Uri转化成本地的文件路径
     **/
    public static String toLocalPath(String mediaPickerFilePath) {
        return mediaPickerFilePath.replace("content://com.lanlevio.wanqi.fileprovider/files_root", "/storage/emulated/0");
    }

}
