/*
 * Returns the shop id from the stored login record, querying DaoProvider on each call; it is null
 * when no record exists.
 */
package unnamed;

import com.lanlevio.wanqi.module.WqLoginInfo;

/**
 * ShopUtils:读取登录信息里的商家信息
 */

public class ShopUtils {

    /**
     * 获取商家id
     **/
    public static String getShopId() {
        WqLoginInfo loginInfo = (WqLoginInfo) DaoProvider.getLoginInfoService().queryBuilder().unique();
        if (loginInfo != null)
            return loginInfo.getShop_id();
        else return null;
    }

}
