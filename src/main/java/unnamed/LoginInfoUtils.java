/*
 * Reads single fields from the stored login record. Each call runs a fresh unique() query through
 * DaoProvider, and nothing is cached. Every getter returns null when no record is stored.
 */
package unnamed;

import com.lanlevio.wanqi.module.WqLoginInfo;

/**
 * 获取用户信息LoginInfoUtils
 **/

public class LoginInfoUtils {

    /**
     * 获取用户id
     **/
    public static String getUid() {
        // The query has no conditions, so it expects the store to hold a single login row.
        WqLoginInfo loginInfo = (WqLoginInfo) DaoProvider.getLoginInfoService().queryBuilder().unique();
        if (loginInfo != null)
            return loginInfo.getUid();
        else return null;
    }


    /**
     * 获取服务城市
     **/
    public static String getCityName() {
        WqLoginInfo loginInfo = (WqLoginInfo) DaoProvider.getLoginInfoService().queryBuilder().unique();
        if (loginInfo != null)
            return loginInfo.getCityname();
        else return null;
    }

    /**
     * 获取服务城市的所属省份
     **/
    public static String getProvinceName(){
        WqLoginInfo loginInfo = (WqLoginInfo) DaoProvider.getLoginInfoService().queryBuilder().unique();
        if (loginInfo != null)
            return loginInfo.getProvincename();
        else return null;
    }

}
