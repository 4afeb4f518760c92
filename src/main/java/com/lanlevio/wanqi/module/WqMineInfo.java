/*
 * Nine-string profile bean with plain getters and setters and no logic; statuses and the margin
 * arrive as text and are interpreted by callers.
 */
package com.lanlevio.wanqi.module;

import java.io.Serializable;

/**
 * Data of user/my; margin is a number string, the statuses are "1" when passed.
 */
public class WqMineInfo implements Serializable {

    /**
     * Picture address as raw text.
     */
    private String user_pic;
    private String only_id;
    private String truename;
    /**
     * Parse before use: Double.parseDouble("100.00") gives 100.0; null or "" throws, so guard
     * first.
     */
    private String margin;
    /**
     * Four status fields start here; "1".equals(status) tests passed and is false for null with no
     * separate check. This copy is independent of realname_status in WqLogin and WqLoginInfo, and
     * setting one does not update the others.
     */
    private String realname_status;
    private String qualify_status;
    private String enterprise_status;
    private String truck_status;
    /**
     * Raw text; no format is checked.
     */
    private String kftel;

    public String getUser_pic() {
        return user_pic;
    }

    public void setUser_pic(String user_pic) {
        this.user_pic = user_pic;
    }

    public String getOnly_id() {
        return only_id;
    }

    public void setOnly_id(String only_id) {
        this.only_id = only_id;
    }

    public String getTruename() {
        return truename;
    }

    public void setTruename(String truename) {
        this.truename = truename;
    }

    public String getMargin() {
        return margin;
    }

    public void setMargin(String margin) {
        this.margin = margin;
    }

    public String getRealname_status() {
        return realname_status;
    }

    public void setRealname_status(String realname_status) {
        this.realname_status = realname_status;
    }

    public String getQualify_status() {
        return qualify_status;
    }

    public void setQualify_status(String qualify_status) {
        this.qualify_status = qualify_status;
    }

    public String getEnterprise_status() {
        return enterprise_status;
    }

    public void setEnterprise_status(String enterprise_status) {
        this.enterprise_status = enterprise_status;
    }

    public String getTruck_status() {
        return truck_status;
    }

    public void setTruck_status(String truck_status) {
        this.truck_status = truck_status;
    }

    public String getKftel() {
        return kftel;
    }

    public void setKftel(String kftel) {
        this.kftel = kftel;
    }
}
