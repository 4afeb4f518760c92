/*
 * Three amounts held as raw strings with plain accessors; nothing here converts them, so callers
 * parse each one and deal with null or malformed text themselves.
 */
package com.lanlevio.wanqi.module;

import java.io.Serializable;

/**
 * Data of burse/getuserbond; the amounts are number strings.
 */
public class WqBond implements Serializable {

    /**
     * Separate from WqBalance's field of the same name.
     */
    private String balance;
    private String charge;
    private String margin;

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getCharge() {
        return charge;
    }

    public void setCharge(String charge) {
        this.charge = charge;
    }

    public String getMargin() {
        return margin;
    }

    public void setMargin(String margin) {
        this.margin = margin;
    }
}
