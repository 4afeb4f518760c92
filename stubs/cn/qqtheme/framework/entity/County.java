package cn.qqtheme.framework.entity;

/**
 * Stand-in for AndroidPicker's County (cn.qqtheme.framework): the smallest area of a city.
 */
public class County extends Area {

    public County() {
    }

    public County(String areaId, String areaName) {
        super(areaId, areaName);
    }
}
