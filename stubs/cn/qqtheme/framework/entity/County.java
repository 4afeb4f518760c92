package cn.qqtheme.framework.entity;

/**
 * Stand-in for AndroidPicker's County (cn.qqtheme.framework): the smallest area of a city.
 */
public class County extends Area {
}
