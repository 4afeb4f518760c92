/*
 * Holds one order row as eleven strings behind plain accessors, covering task fields, bid_id,
 * mobile, a status, a confirmation flag and a display price. Every flag and status is kept as raw
 * text, so callers compare the strings themselves, and a field left unset reads null. The setters
 * store values without checks, so a row can be filled in only partly.
 */
package com.lanlevio.wanqi.module;

import java.io.Serializable;

/**
 * One order of order/getorderlist (taskstatus 6).
 */
public class WqPendingAccept implements Serializable {

    private String task_id;
    private String task_title;
    private String task_pic;
    private String address;
    private String indus_pid;
    /**
     * is_pick is a string flag, not a boolean, so it must be tested by comparing against a
     * literal, with null handled first.
     */
    private String is_pick;
    private String bid_id;
    private String mobile;
    private String task_status;
    private String confirm_success;
    /**
     * price_show is kept as display text; nothing here ties it to any other price value.
     */
    private String price_show;

    public String getTask_id() {
        return task_id;
    }

    public void setTask_id(String task_id) {
        this.task_id = task_id;
    }

    public String getTask_title() {
        return task_title;
    }

    public void setTask_title(String task_title) {
        this.task_title = task_title;
    }

    public String getTask_pic() {
        return task_pic;
    }

    public void setTask_pic(String task_pic) {
        this.task_pic = task_pic;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getIndus_pid() {
        return indus_pid;
    }

    public void setIndus_pid(String indus_pid) {
        this.indus_pid = indus_pid;
    }

    public String getIs_pick() {
        return is_pick;
    }

    public void setIs_pick(String is_pick) {
        this.is_pick = is_pick;
    }

    public String getBid_id() {
        return bid_id;
    }

    public void setBid_id(String bid_id) {
        this.bid_id = bid_id;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getTask_status() {
        return task_status;
    }

    public void setTask_status(String task_status) {
        this.task_status = task_status;
    }

    public String getConfirm_success() {
        return confirm_success;
    }

    public void setConfirm_success(String confirm_success) {
        this.confirm_success = confirm_success;
    }

    public String getPrice_show() {
        return price_show;
    }

    public void setPrice_show(String price_show) {
        this.price_show = price_show;
    }
}
