/*
 * Holds a province id and name with its list of WqCity entries, forming one level of a
 * province-to-city tree. The city list is stored and returned by reference, and it is null until
 * set.
 */
package com.lanlevio.wanqi.module;

import java.io.Serializable;
import java.util.List;

/**
 * One province of assets/city_local.json with its cities.
 */
public class WqProvince implements Serializable {

    private String province_id;
    private String province_name;
    private List<WqCity> cityData;

    public String getProvince_id() {
        return province_id;
    }

    public void setProvince_id(String province_id) {
        this.province_id = province_id;
    }

    public String getProvince_name() {
        return province_name;
    }

    public void setProvince_name(String province_name) {
        this.province_name = province_name;
    }

    public List<WqCity> getCityData() {
        return cityData;
    }

    public void setCityData(List<WqCity> cityData) {
        this.cityData = cityData;
    }
}
