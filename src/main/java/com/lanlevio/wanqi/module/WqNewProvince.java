/*
 * Pairs a province id with its name, both strings read and written through plain accessors with no
 * checks; values never set remain null.
 */
package com.lanlevio.wanqi.module;

import java.io.Serializable;

/**
 * One province of public/get_province.
 */
public class WqNewProvince implements Serializable {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
