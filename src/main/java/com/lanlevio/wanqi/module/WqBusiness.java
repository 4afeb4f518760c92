/*
 * Serializable record of a business registration: identifiers, licence picture, company and
 * location, staff size, yearly output, operating channel, time, reputation and a status. Every
 * field except good_reputation is a string. The three BUSINESS_STATUS constants give string codes
 * for the status field.
 */
package com.lanlevio.wanqi.module;

import java.io.Serializable;

public class WqBusiness implements Serializable {

    /**
     * These are strings, so compare them with equals. Written as
     * BUSINESS_STATUS_ADD.equals(getStatus()), the check does not throw when status is null; a
     * null status matches none of the three.
     */
    public static final String BUSINESS_STATUS_ADD = "0"; //0：添加
    public static final String BUSINESS_STATUS_AGREE = "1"; //1：审核通过
    public static final String BUSINESS_STATUS_DISAGREE = "2"; //2：审核不通过

    /**
     * The identifiers are kept as text, so matching them against other records needs equals, not
     * numeric comparison.
     */
    private String id;
    private String supplier_id;
    private String master_id;
    private String licen_pic;
    private String company;
    private String province;
    private String city;
    /**
     * Staff size and yearly output are strings, so ranking or summing them requires parsing each
     * value, and null or blank input must be handled first.
     */
    private String staff_num;
    private String yearly_output;
    private String operational_channel;
    private String time;
    /**
     * This is the only primitive field: it reads 0 when never set, whereas every string field
     * reads null.
     */
    private int good_reputation;
    private String status;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSupplier_id() {
        return supplier_id;
    }

    public void setSupplier_id(String supplier_id) {
        this.supplier_id = supplier_id;
    }

    public String getMaster_id() {
        return master_id;
    }

    public void setMaster_id(String master_id) {
        this.master_id = master_id;
    }

    public String getLicen_pic() {
        return licen_pic;
    }

    public void setLicen_pic(String licen_pic) {
        this.licen_pic = licen_pic;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getStaff_num() {
        return staff_num;
    }

    public void setStaff_num(String staff_num) {
        this.staff_num = staff_num;
    }

    public String getYearly_output() {
        return yearly_output;
    }

    public void setYearly_output(String yearly_output) {
        this.yearly_output = yearly_output;
    }

    public String getOperational_channel() {
        return operational_channel;
    }

    public void setOperational_channel(String operational_channel) {
        this.operational_channel = operational_channel;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getGood_reputation() {
        return good_reputation;
    }

    public void setGood_reputation(int good_reputation) {
        this.good_reputation = good_reputation;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
