/*
 * Serializable record of one cash item: id, se_name, amount and an is_done string. The constants
 * UN_RECEIVE "0" and RECEIVED "1" give its string codes.
 */
package com.lanlevio.wanqi.module;

import java.io.Serializable;

public class WqCash implements Serializable{

    public static final String UN_RECEIVE="0";
    public static final String RECEIVED="1";

    private String id;
    private String se_name;
    /**
     * The amount is kept as text, so it must be parsed, for example with BigDecimal, before any
     * sum.
     */
    private String money;
    private String is_done;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSe_name() {
        return se_name;
    }

    public void setSe_name(String se_name) {
        this.se_name = se_name;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getIs_done() {
        return is_done;
    }

    public void setIs_done(String is_done) {
        this.is_done = is_done;
    }
}
