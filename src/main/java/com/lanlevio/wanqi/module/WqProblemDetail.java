/*
 * Holds a problem order's detail: task id and title, only_id, question, opinion, kftel and a list
 * of qpic strings, all behind plain accessors. All scalar values stay as text.
 */
package com.lanlevio.wanqi.module;

import java.io.Serializable;
import java.util.List;

/**
 * Data of order/getprobleminfo.
 */
public class WqProblemDetail implements Serializable {

    private String task_id;
    private String task_title;
    private String only_id;
    private String question;
    private String opinion;
    private String kftel;
    /**
     * getQpic returns this same list object, not a copy, so a caller that adds or removes entries
     * changes this detail's state; the list is null until set, so check it before iterating.
     */
    private List<String> qpic;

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

    public String getOnly_id() {
        return only_id;
    }

    public void setOnly_id(String only_id) {
        this.only_id = only_id;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getOpinion() {
        return opinion;
    }

    public void setOpinion(String opinion) {
        this.opinion = opinion;
    }

    public String getKftel() {
        return kftel;
    }

    public void setKftel(String kftel) {
        this.kftel = kftel;
    }

    public List<String> getQpic() {
        return qpic;
    }

    public void setQpic(List<String> qpic) {
        this.qpic = qpic;
    }
}
