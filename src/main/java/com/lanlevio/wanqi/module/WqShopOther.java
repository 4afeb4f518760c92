/*
 * Serializable group of three shop strings: team_number, hplv and fwnum.
 */
package com.lanlevio.wanqi.module;

import java.io.Serializable;

public class WqShopOther implements Serializable{

    /**
     * team_number : 1
     * hplv :
     * fwnum :
     */

    private String team_number;
    /**
     * The sample shows hplv and fwnum blank, so callers should expect empty strings as well as
     * null.
     */
    private String hplv;
    private String fwnum;

    public String getTeam_number() {
        return team_number;
    }

    public void setTeam_number(String team_number) {
        this.team_number = team_number;
    }

    public String getHplv() {
        return hplv;
    }

    public void setHplv(String hplv) {
        this.hplv = hplv;
    }

    public String getFwnum() {
        return fwnum;
    }

    public void setFwnum(String fwnum) {
        this.fwnum = fwnum;
    }
}
