/*
 * Serializable evaluation record: reviewer picture, only_id, a mark_status code, address, three
 * star scores and written content. The EVALUATE constants name the string codes "0" to "3". The
 * empty constructor leaves every field null.
 */
package com.lanlevio.wanqi.module;

import java.io.Serializable;

public class WqEvaluate implements Serializable{
    /**
     * The codes are strings, so match them with equals. An unset mark_status is null and equals
     * none of the four.
     */
    public static final String EVALUATE_NO="0";
    public static final String EVALUATE_GOOD="1";
    public static final String EVALUATE_GENERAL="2";
    public static final String EVALUATE_BAD="3";

    private String user_pic;
    private String only_id;
    private String mark_status;
    private String address;
    /**
     * Star scores are strings, so averaging the three means parsing each one first. A null or
     * blank value would make Integer.parseInt throw.
     */
    private String star1;
    private String star2;
    private String star3;
    private String mark_content;

    public WqEvaluate() {
    }

    /**
     * Arguments follow field order: picture, only_id, mark_status, address, star1 to star3, then
     * content. Because all eight are strings, a swapped pair still compiles.
     */
    public WqEvaluate(String user_pic, String only_id, String mark_status, String address, String star1, String star2, String star3, String mark_content) {
        this.user_pic = user_pic;
        this.only_id = only_id;
        this.mark_status = mark_status;
        this.address = address;
        this.star1 = star1;
        this.star2 = star2;
        this.star3 = star3;
        this.mark_content = mark_content;
    }

    public String getUser_pic() {
        return user_pic;
    }

    public void setUser_pic(String user_pic) {
        this.user_pic = user_pic;
    }

    public String getOnly_id() {
        return only_id;
    }

    public void setOnly_id(String only_id) {
        this.only_id = only_id;
    }

    public String getMark_status() {
        return mark_status;
    }

    public void setMark_status(String mark_status) {
        this.mark_status = mark_status;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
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

    public String getMark_content() {
        return mark_content;
    }

    public void setMark_content(String mark_content) {
        this.mark_content = mark_content;
    }
}
