/*
 * Holds one problem order as seven strings behind plain accessors. Instead of a task id the row is
 * keyed by quid, and it carries an opinion text; its other five fields match those of the
 * pending-order rows. Values are stored as given, and a field left unset reads null.
 */
package com.lanlevio.wanqi.module;

import java.io.Serializable;

/**
 * One problem order of order/getproblemlist.
 */
public class WqProblem implements Serializable {

    /**
     * quid, not task_id, is the only identifier this row carries, so it is the value a caller has
     * for identifying the row.
     */
    private String quid;
    private String task_title;
    private String task_pic;
    private String address;
    private String indus_pid;
    private String is_pick;
    private String opinion;

    public String getQuid() {
        return quid;
    }

    public void setQuid(String quid) {
        this.quid = quid;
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

    public String getOpinion() {
        return opinion;
    }

    public void setOpinion(String opinion) {
        this.opinion = opinion;
    }
}
