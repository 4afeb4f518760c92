/*
 * Serializable holder of a user's profile, every field a string read and written through plain
 * accessors with no checks or conversions. The region is stored twice, as three ids and as three
 * matching display names, so the two sets can drift apart if only one of them is updated.
 */
package com.lanlevio.wanqi.module;

import java.io.Serializable;

/**
 * Data of user/getuserinfo; province, city and area are ids.
 */
public class WqUserInfo implements Serializable {

    private String user_pic;
    private String truename;
    /**
     * Sex is a raw string, with no mapping to a fixed set of values here.
     */
    private String sex;
    /**
     * Birthday is unparsed; its format is whatever the stored response carried.
     */
    private String birthday;
    private String phone;
    private String address;
    private String province;
    private String city;
    private String area;
    /**
     * Names for the province, city and area ids above; no setter updates both, so a change of
     * region needs the id and the name set together.
     */
    private String provincename;
    private String cityname;
    private String areaname;

    public String getUser_pic() {
        return user_pic;
    }

    public void setUser_pic(String user_pic) {
        this.user_pic = user_pic;
    }

    public String getTruename() {
        return truename;
    }

    public void setTruename(String truename) {
        this.truename = truename;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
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

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getProvincename() {
        return provincename;
    }

    public void setProvincename(String provincename) {
        this.provincename = provincename;
    }

    public String getCityname() {
        return cityname;
    }

    public void setCityname(String cityname) {
        this.cityname = cityname;
    }

    public String getAreaname() {
        return areaname;
    }

    public void setAreaname(String areaname) {
        this.areaname = areaname;
    }
}
