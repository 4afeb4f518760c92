/*
 * Eight strings in four count/time pairs matched by prefix: jynum with jyedittime, xtnum with
 * xtedittime, sjxnum with sjedittime and fjxnum with fjedittime. Accessors are plain and nothing
 * is parsed.
 */
package com.lanlevio.wanqi.module;

import java.io.Serializable;

/**
 * Data of user/mymsgnum: unread counts (number strings) and last times.
 */
public class WqMessageInfo implements Serializable {

    /**
     * Parse counts before combining them: "2" and "3" give 2 + 3 = 5, whereas joining the strings
     * gives "23"; a null count makes Integer.parseInt throw NumberFormatException.
     */
    private String jynum;
    private String jyedittime;
    private String xtnum;
    private String xtedittime;
    /**
     * The count is sjxnum but its time is sjedittime; the fj pair follows the same pattern.
     */
    private String sjxnum;
    private String sjedittime;
    private String fjxnum;
    private String fjedittime;

    public String getJynum() {
        return jynum;
    }

    public void setJynum(String jynum) {
        this.jynum = jynum;
    }

    public String getJyedittime() {
        return jyedittime;
    }

    public void setJyedittime(String jyedittime) {
        this.jyedittime = jyedittime;
    }

    public String getXtnum() {
        return xtnum;
    }

    public void setXtnum(String xtnum) {
        this.xtnum = xtnum;
    }

    public String getXtedittime() {
        return xtedittime;
    }

    public void setXtedittime(String xtedittime) {
        this.xtedittime = xtedittime;
    }

    public String getSjxnum() {
        return sjxnum;
    }

    public void setSjxnum(String sjxnum) {
        this.sjxnum = sjxnum;
    }

    public String getSjedittime() {
        return sjedittime;
    }

    public void setSjedittime(String sjedittime) {
        this.sjedittime = sjedittime;
    }

    public String getFjxnum() {
        return fjxnum;
    }

    public void setFjxnum(String fjxnum) {
        this.fjxnum = fjxnum;
    }

    public String getFjedittime() {
        return fjedittime;
    }

    public void setFjedittime(String fjedittime) {
        this.fjedittime = fjedittime;
    }
}
