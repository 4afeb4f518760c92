/*
 * Serializable holder of one case type as an indus_id and indus_name pair of strings, read and
 * written through plain accessors with no checks.
 */
package com.lanlevio.wanqi.module;

import java.io.Serializable;

/**
 * One case type of shop/getcasetype.
 */
public class WqShow implements Serializable {

    private String indus_id;
    private String indus_name;

    public String getIndus_id() {
        return indus_id;
    }

    public void setIndus_id(String indus_id) {
        this.indus_id = indus_id;
    }

    public String getIndus_name() {
        return indus_name;
    }

    public void setIndus_name(String indus_name) {
        this.indus_name = indus_name;
    }
}
