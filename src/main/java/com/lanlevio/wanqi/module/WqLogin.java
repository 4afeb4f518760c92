/*
 * Response data bean for a login: seven strings with plain getters and setters and no logic.
 * WqLoginInfo has the same six profile fields plus an id but no token, so the token is not carried
 * by that row.
 */
package com.lanlevio.wanqi.module;

import java.io.Serializable;

/**
 * user/login 返回的data:
 * {"uid":"1","token":"..","shop_id":"1","cityname":"..","provincename":"..","areaname":"..","realname_status":"1"}
 */
public class WqLogin implements Serializable {
    /**
     * Ids are strings as in the sample, "1", not numbers.
     */
    private String uid;
    private String shop_id;
    private String cityname;
    private String areaname;
    private String provincename;
    /**
     * Status is text, "1" in the sample; check it with equals, which is false for null.
     */
    private String realname_status;
    /**
     * Opaque session value; it is not parsed or checked here.
     */
    private String token;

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

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
