/*
 * Single-field bean; the balance stays a string, so callers must parse it before doing arithmetic.
 */
package com.lanlevio.wanqi.module;

import java.io.Serializable;

/**
 * Data of burse/getuserbalance.
 */
public class WqBalance implements Serializable {

    private String balance;

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }
}
