/*
 * Bean for one finished task row: id, title, assurance time, a mark state with its text, and three
 * star scores, all strings with plain accessors and no parsing.
 */
package com.lanlevio.wanqi.module;

import java.io.Serializable;

/**
 * One row of order/completeorder; star1..3 are number strings.
 */
public class WqFinished implements Serializable {

    private String task_id;
    private String task_title;
    private String assurance_time;
    /**
     * Mark state is text; check it with equals on the exact value, which is false for null.
     */
    private String mark_status;
    private String mark_content;
    /**
     * Each star is parsed on its own, e.g. Integer.parseInt("4") gives 4, and stars of 4, 5 and 3
     * sum to 12; a null or empty star makes parseInt throw NumberFormatException.
     */
    private String star1;
    private String star2;
    private String star3;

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

    public String getAssurance_time() {
        return assurance_time;
    }

    public void setAssurance_time(String assurance_time) {
        this.assurance_time = assurance_time;
    }

    public String getMark_status() {
        return mark_status;
    }

    public void setMark_status(String mark_status) {
        this.mark_status = mark_status;
    }

    public String getMark_content() {
        return mark_content;
    }

    public void setMark_content(String mark_content) {
        this.mark_content = mark_content;
    }

    public String getStar1() {
        return star1;
    }

    public void setStar1(String star1) {
        this.star1 = star1;
    }

    public String getStar2() {
        return star2;
    }

    public void setStar2(String star2) {
        this.star2 = star2;
    }

    public String getStar3() {
        return star3;
    }

    public void setStar3(String star3) {
        this.star3 = star3;
    }
}
