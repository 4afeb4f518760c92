/*
 * Serializable shop summary: id, owner picture, only_id, service area and type, registration time,
 * promise, margin and four status strings. The realname, truck and enterprise statuses reuse the
 * field names of WqAuth, and qualify_status is added. Every value is null until set.
 */
package com.lanlevio.wanqi.module;

import java.io.Serializable;

public class WqShop implements Serializable {

    private String shop_id;
    private String user_pic;
    private String only_id;
    private String service_area;
    private String service_type;
    private String reg_time;
    private String promise;
    /**
     * The margin is text, so it must be parsed before any numeric check or display formatting.
     */
    private String margin;
    /**
     * The status codes are strings; compare them with equals, putting the constant first so that a
     * null field does not throw.
     */
    private String realname_status;
    private String truck_status;
    private String enterprise_status;
    /**
     * qualify_status is a string, whereas WqQualify holds its statuses as ints, so comparing the
     * two needs a conversion.
     */
    private String qualify_status;

    public String getShop_id() {
        return shop_id;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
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

    public String getService_area() {
        return service_area;
    }

    public void setService_area(String service_area) {
        this.service_area = service_area;
    }

    public String getService_type() {
        return service_type;
    }

    public void setService_type(String service_type) {
        this.service_type = service_type;
    }

    public String getReg_time() {
        return reg_time;
    }

    public void setReg_time(String reg_time) {
        this.reg_time = reg_time;
    }

    public String getPromise() {
        return promise;
    }

    public void setPromise(String promise) {
        this.promise = promise;
    }

    public String getRealname_status() {
        return realname_status;
    }

    public void setRealname_status(String realname_status) {
        this.realname_status = realname_status;
    }

    public String getMargin() {
        return margin;
    }

    public void setMargin(String margin) {
        this.margin = margin;
    }

    public String getTruck_status() {
        return truck_status;
    }

    public void setTruck_status(String truck_status) {
        this.truck_status = truck_status;
    }

    public String getEnterprise_status() {
        return enterprise_status;
    }

    public void setEnterprise_status(String enterprise_status) {
        this.enterprise_status = enterprise_status;
    }

    public String getQualify_status() {
        return qualify_status;
    }

    public void setQualify_status(String qualify_status) {
        this.qualify_status = qualify_status;
    }
}
