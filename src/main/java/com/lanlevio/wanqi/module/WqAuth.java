/*
 * Serializable record of three verification statuses, real name, truck and enterprise, each held
 * as a status code string.
 */
package com.lanlevio.wanqi.module;

import java.io.Serializable;

public class WqAuth implements Serializable {
    /**
     * realname_status : 0
     * truck_status : 0
     * enterprise_status : 0
     */

    private String realname_status;
    /**
     * The codes are strings, so a check must use string equality, e.g.
     * "0".equals(getTruck_status()), not == or an int comparison.
     */
    private String truck_status;
    private String enterprise_status;

    public String getRealname_status() {
        return realname_status;
    }

    public void setRealname_status(String realname_status) {
        this.realname_status = realname_status;
    }

    public String getTruck_status() {
        return truck_status;
    }

    public void setTruck_status(String truck_status) {
        this.truck_status = truck_status;
    }

    public String getEnterprise_status() {
        return enterprise_status;
    }

    public void setEnterprise_status(String enterprise_status) {
        this.enterprise_status = enterprise_status;
    }
}
