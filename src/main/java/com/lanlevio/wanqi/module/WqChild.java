/*
 * Bean holding only a name string, with a plain getter and setter.
 */
package com.lanlevio.wanqi.module;

import java.io.Serializable;

/**
 * One sub-type of a WqServiceType.
 */
public class WqChild implements Serializable {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
