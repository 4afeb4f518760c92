/*
 * An id plus six strings with plain accessors and no logic. Unlike WqLogin it does not implement
 * Serializable and has no token field, so it cannot travel as a Serializable extra.
 */
package com.lanlevio.wanqi.module;

/**
 * 本地保存的登录信息（greenDAO表WQ_LOGIN_INFO，最多一行），由user/login的返回逐项复制
 */
public class WqLoginInfo {
    /**
     * Boxed Long so an object can carry null before it has a key, the same pattern App uses when
     * it builds WqSetInfo with a null id.
     */
    private Long id;
    private String uid;
    private String shop_id;
    private String cityname;
    private String areaname;
    private String provincename;
    private String realname_status;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getShop_id() {
        return shop_id;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    public String getCityname() {
        return cityname;
    }

    public void setCityname(String cityname) {
        this.cityname = cityname;
    }

    public String getAreaname() {
        return areaname;
    }

    public void setAreaname(String areaname) {
        this.areaname = areaname;
    }

    public String getProvincename() {
        return provincename;
    }

    public void setProvincename(String provincename) {
        this.provincename = provincename;
    }

    public String getRealname_status() {
        return realname_status;
    }

    public void setRealname_status(String realname_status) {
        this.realname_status = realname_status;
    }
}
