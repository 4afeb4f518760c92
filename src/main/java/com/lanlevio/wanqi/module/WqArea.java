/*
 * Bean with an id string and a name string, each with a plain getter and setter; nothing is
 * parsed, and a field never set stays null.
 */
package com.lanlevio.wanqi.module;

import java.io.Serializable;

/**
 * One district of a WqCity, from assets/city_local.json.
 */
public class WqArea implements Serializable {

    private String area_id;
    private String area_name;

    public String getArea_id() {
        return area_id;
    }

    public void setArea_id(String area_id) {
        this.area_id = area_id;
    }

    public String getArea_name() {
        return area_name;
    }

    public void setArea_name(String area_name) {
        this.area_name = area_name;
    }
}
