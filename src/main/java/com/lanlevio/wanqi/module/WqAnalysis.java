/*
 * Serializable container for analysis data: a list of year strings, two strings ystr and mstr, and
 * nested WqYd and WqTm objects. Every field is null until its setter runs.
 */
package com.lanlevio.wanqi.module;

import java.io.Serializable;
import java.util.ArrayList;

public class WqAnalysis implements Serializable{

    /**
     * The getter returns the stored list itself, so a caller that edits it changes this object.
     */
    private ArrayList<String> year;
    private String ystr;
    private String mstr;
    private WqYd yd;
    private WqTm tm;

    public ArrayList<String> getYear() {
        return year;
    }

    public void setYear(ArrayList<String> year) {
        this.year = year;
    }

    public String getYstr() {
        return ystr;
    }

    public void setYstr(String ystr) {
        this.ystr = ystr;
    }

    public String getMstr() {
        return mstr;
    }

    public void setMstr(String mstr) {
        this.mstr = mstr;
    }

    public WqYd getYd() {
        return yd;
    }

    public void setYd(WqYd yd) {
        this.yd = yd;
    }

    public WqTm getTm() {
        return tm;
    }

    public void setTm(WqTm tm) {
        this.tm = tm;
    }

}
