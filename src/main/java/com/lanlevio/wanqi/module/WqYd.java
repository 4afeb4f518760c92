/*
 * Serializable data holder with the same seven-figure layout as WqTm under yd_ names: push, offer,
 * hire and max counts, total and average money, and a percent. All are strings copied through
 * plain getters and setters, so nothing here converts, totals or range-checks them.
 */
package com.lanlevio.wanqi.module;

import java.io.Serializable;

@SuppressWarnings("unused")
public class WqYd implements Serializable {

    private String yd_push_count;
    private String yd_offer_count;
    private String yd_hire_count;
    private String yd_max_count;
    private String yd_all_money;
    private String yd_average_money;
    /**
     * A plain string. Nothing checks its range or whether it carries a percent sign, so parsing is
     * left to the reader.
     */
    private String yd_percent;

    public String getYd_push_count() {
        return yd_push_count;
    }

    public void setYd_push_count(String yd_push_count) {
        this.yd_push_count = yd_push_count;
    }

    public String getYd_offer_count() {
        return yd_offer_count;
    }

    public void setYd_offer_count(String yd_offer_count) {
        this.yd_offer_count = yd_offer_count;
    }

    public String getYd_hire_count() {
        return yd_hire_count;
    }

    public void setYd_hire_count(String yd_hire_count) {
        this.yd_hire_count = yd_hire_count;
    }

    public String getYd_max_count() {
        return yd_max_count;
    }

    public void setYd_max_count(String yd_max_count) {
        this.yd_max_count = yd_max_count;
    }

    public String getYd_all_money() {
        return yd_all_money;
    }

    public void setYd_all_money(String yd_all_money) {
        this.yd_all_money = yd_all_money;
    }

    public String getYd_average_money() {
        return yd_average_money;
    }

    public void setYd_average_money(String yd_average_money) {
        this.yd_average_money = yd_average_money;
    }

    public String getYd_percent() {
        return yd_percent;
    }

    public void setYd_percent(String yd_percent) {
        this.yd_percent = yd_percent;
    }
}
