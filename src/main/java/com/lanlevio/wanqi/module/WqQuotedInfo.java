/*
 * Holds one quote row as ten strings behind plain accessors: task fields, bid id, time and status,
 * task status, lynum and quote. Statuses and counts remain text, so callers compare them as
 * strings or parse them, and a field left unset reads null.
 */
package com.lanlevio.wanqi.module;

import java.io.Serializable;

/**
 * One quote of home/offerlist.
 */
public class WqQuotedInfo implements Serializable {

    private String task_id;
    private String task_title;
    private String task_pic;
    private String address;
    private String bid_id;
    private String bid_time;
    /**
     * bid_status and task_status are stored independently, and this class checks no combination of
     * the two.
     */
    private String bid_status;
    private String task_status;
    /**
     * lynum is a count held as text; parsing it fails on an empty or non-numeric value, so guard
     * the conversion.
     */
    private String lynum;
    private String quote;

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

    public String getBid_id() {
        return bid_id;
    }

    public void setBid_id(String bid_id) {
        this.bid_id = bid_id;
    }

    public String getBid_time() {
        return bid_time;
    }

    public void setBid_time(String bid_time) {
        this.bid_time = bid_time;
    }

    public String getBid_status() {
        return bid_status;
    }

    public void setBid_status(String bid_status) {
        this.bid_status = bid_status;
    }

    public String getTask_status() {
        return task_status;
    }

    public void setTask_status(String task_status) {
        this.task_status = task_status;
    }

    public String getLynum() {
        return lynum;
    }

    public void setLynum(String lynum) {
        this.lynum = lynum;
    }

    public String getQuote() {
        return quote;
    }

    public void setQuote(String quote) {
        this.quote = quote;
    }
}
