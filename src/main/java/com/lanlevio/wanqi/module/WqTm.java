/*
 * Serializable data holder for seven tm_ figures: push, offer, hire and max counts, total and
 * average money, and a percent, each stored as a string. Values pass straight through the getter
 * and setter pairs with no parsing, so a caller doing arithmetic must convert them and handle null
 * or non-numeric text.
 */
package com.lanlevio.wanqi.module;

import java.io.Serializable;

@SuppressWarnings("unused")
public class WqTm implements Serializable {

    private String tm_push_count;
    private String tm_offer_count;
    private String tm_hire_count;
    private String tm_max_count;
    private String tm_all_money;
    /**
     * Stored as given, not computed from tm_all_money and any count, so the two can disagree when
     * they are set separately.
     */
    private String tm_average_money;
    private String tm_percent;

    public String getTm_push_count() {
        return tm_push_count;
    }

    public void setTm_push_count(String tm_push_count) {
        this.tm_push_count = tm_push_count;
    }

    public String getTm_offer_count() {
        return tm_offer_count;
    }

    public void setTm_offer_count(String tm_offer_count) {
        this.tm_offer_count = tm_offer_count;
    }

    public String getTm_hire_count() {
        return tm_hire_count;
    }

    public void setTm_hire_count(String tm_hire_count) {
        this.tm_hire_count = tm_hire_count;
    }

    public String getTm_max_count() {
        return tm_max_count;
    }

    public void setTm_max_count(String tm_max_count) {
        this.tm_max_count = tm_max_count;
    }

    public String getTm_all_money() {
        return tm_all_money;
    }

    public void setTm_all_money(String tm_all_money) {
        this.tm_all_money = tm_all_money;
    }

    public String getTm_average_money() {
        return tm_average_money;
    }

    public void setTm_average_money(String tm_average_money) {
        this.tm_average_money = tm_average_money;
    }

    public String getTm_percent() {
        return tm_percent;
    }

    public void setTm_percent(String tm_percent) {
        this.tm_percent = tm_percent;
    }
}
