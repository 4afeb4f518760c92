/*
 * Eight-string bean with plain getters and setters and no parsing; numeric values arrive as text
 * and must be converted by callers.
 */
package com.lanlevio.wanqi.module;

import java.io.Serializable;

/**
 * Data of public/getotherinfo; xxnum, supplier_count and endtimestr are number strings.
 */
public class WqHomeInfo implements Serializable {

    private String province;
    private String city;
    /**
     * No numeric form is stated for this or ordercount, so check the text before parsing.
     */
    private String complaint;
    private String ordercount;
    /**
     * Convert before arithmetic: Integer.parseInt("7") gives 7, while "7" + "3" as strings gives
     * "73", not 10.
     */
    private String xxnum;
    private String supplier_count;
    /**
     * A number string like the two above; null makes Integer.parseInt throw NumberFormatException,
     * so guard it first.
     */
    private String endtimestr;
    /**
     * Companion to endtimestr, held as plain text with no format implied here.
     */
    private String endtimenum;

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getComplaint() {
        return complaint;
    }

    public void setComplaint(String complaint) {
        this.complaint = complaint;
    }

    public String getOrdercount() {
        return ordercount;
    }

    public void setOrdercount(String ordercount) {
        this.ordercount = ordercount;
    }

    public String getXxnum() {
        return xxnum;
    }

    public void setXxnum(String xxnum) {
        this.xxnum = xxnum;
    }

    public String getSupplier_count() {
        return supplier_count;
    }

    public void setSupplier_count(String supplier_count) {
        this.supplier_count = supplier_count;
    }

    public String getEndtimestr() {
        return endtimestr;
    }

    public void setEndtimestr(String endtimestr) {
        this.endtimestr = endtimestr;
    }

    public String getEndtimenum() {
        return endtimenum;
    }

    public void setEndtimenum(String endtimenum) {
        this.endtimenum = endtimenum;
    }
}
