/*
 * Holds one ledger row as six strings: id, action, amount, time, direction and balance. The amount
 * and balance stay as text, so any arithmetic or formatting is left to the caller, and the setters
 * accept any value, including null.
 */
package com.lanlevio.wanqi.module;

import java.io.Serializable;

/**
 * One ledger row of burse/getuserdetailed; fina_type is "in" or "out".
 */
public class WqPay implements Serializable {

    private String fina_id;
    private String fina_action;
    private String fina_cash;
    private String fina_time;
    /**
     * This class does not limit the value to "in" or "out"; any other string, or null, is stored
     * and returned unchanged.
     */
    private String fina_type;
    private String user_balance;

    public String getFina_id() {
        return fina_id;
    }

    public void setFina_id(String fina_id) {
        this.fina_id = fina_id;
    }

    public String getFina_action() {
        return fina_action;
    }

    public void setFina_action(String fina_action) {
        this.fina_action = fina_action;
    }

    public String getFina_cash() {
        return fina_cash;
    }

    public void setFina_cash(String fina_cash) {
        this.fina_cash = fina_cash;
    }

    public String getFina_time() {
        return fina_time;
    }

    public void setFina_time(String fina_time) {
        this.fina_time = fina_time;
    }

    public String getFina_type() {
        return fina_type;
    }

    public void setFina_type(String fina_type) {
        this.fina_type = fina_type;
    }

    public String getUser_balance() {
        return user_balance;
    }

    public void setUser_balance(String user_balance) {
        this.user_balance = user_balance;
    }
}
