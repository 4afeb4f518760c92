/*
 * Holds one open task row as seven strings behind plain accessors: the six task fields shared with
 * the pending-order rows, plus sub_time. Values pass through unchanged; nothing is parsed or
 * checked, and any field left unset reads null.
 */
package com.lanlevio.wanqi.module;

import java.io.Serializable;

/**
 * One open task of order/ordertask.
 */
public class WqReceiveInfo implements Serializable {

    private String task_id;
    private String task_title;
    private String task_pic;
    private String address;
    private String indus_pid;
    private String is_pick;
    /**
     * sub_time stands where the pending rows have timestr, so code that handles both kinds of row
     * must read the time from the matching field.
     */
    private String sub_time;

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

    public String getSub_time() {
        return sub_time;
    }

    public void setSub_time(String sub_time) {
        this.sub_time = sub_time;
    }
}
