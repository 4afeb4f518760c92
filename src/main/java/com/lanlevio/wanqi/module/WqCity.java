/*
 * Serializable city entry with an id, prefix, name, hot flag and its list of WqArea districts.
 * These fields match the nested JSON shape in the field comment.
 */
package com.lanlevio.wanqi.module;

import java.io.Serializable;
import java.util.List;

public class WqCity implements Serializable{

    /**
     * city_id : 100
     * city_prefix : BJ
     * city_name : 北京
     * is_hot : 1
     * areaData : [{"area_id":"1","city_id":"100","area_prefix":"dcq","area_name":"东城区","is_area":"1","is_hot":"1"},{"area_id":"2","city_id":"100","area_prefix":"xcq","area_name":"西城区","is_area":"1","is_hot":"1"}]
     */

    private String city_id;
    private String city_prefix;
    private String city_name;
    /**
     * is_hot is a string flag, so test it with equals rather than as a boolean or int.
     */
    private String is_hot;
    /**
     * Each element is a district of this city; in the sample, every area's city_id equals this
     * city's id of 100. The getter returns the stored list itself, not a copy.
     */
    private List<WqArea> areaData;

    public String getCity_id() {
        return city_id;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public String getCity_prefix() {
        return city_prefix;
    }

    public void setCity_prefix(String city_prefix) {
        this.city_prefix = city_prefix;
    }

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public String getIs_hot() {
        return is_hot;
    }

    public void setIs_hot(String is_hot) {
        this.is_hot = is_hot;
    }

    public List<WqArea> getAreaData() {
        return areaData;
    }

    public void setAreaData(List<WqArea> areaData) {
        this.areaData = areaData;
    }
}
