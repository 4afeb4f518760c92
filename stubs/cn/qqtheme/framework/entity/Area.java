package cn.qqtheme.framework.entity;

/**
 * Stand-in for AndroidPicker's Area (cn.qqtheme.framework): name of a province, city or
 * county; toString is the name shown in a picker wheel.
 */
public abstract class Area {
    private String areaName;

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    @Override
    public String toString() {
        return areaName;
    }
}
