/*
 * Serializable holder of a service type group: its own id and name plus a list of WqChild
 * sub-types, all reached through plain accessors.
 */
package com.lanlevio.wanqi.module;

import java.io.Serializable;
import java.util.List;

/**
 * One service type group of uservice/ServiceType with its sub-types.
 */
public class WqServiceType implements Serializable {

    private String id;
    private String name;
    /**
     * Stays null until setChild is called, and the setter keeps the given list itself rather than
     * a copy.
     */
    private List<WqChild> child;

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

    public List<WqChild> getChild() {
        return child;
    }

    public void setChild(List<WqChild> child) {
        this.child = child;
    }
}
