/*
 * Holds wallet figures as strings: balance, total, txprice, margin and the pwdtatus flag. No field
 * is parsed, so comparing or summing amounts needs conversion by the caller, and any value left
 * unset reads null.
 */
package com.lanlevio.wanqi.module;

import java.io.Serializable;

/**
 * Data of burse/mypurse; the backend spells the pay password flag pwdtatus.
 */
public class WqPurse implements Serializable {

    private String balance;
    private String total;
    private String txprice;
    private String margin;
    /**
     * A raw string flag that callers compare as text.
     */
    private String pwdtatus;

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getTxprice() {
        return txprice;
    }

    public void setTxprice(String txprice) {
        this.txprice = txprice;
    }

    public String getMargin() {
        return margin;
    }

    public void setMargin(String margin) {
        this.margin = margin;
    }

    public String getPwdtatus() {
        return pwdtatus;
    }

    public void setPwdtatus(String pwdtatus) {
        this.pwdtatus = pwdtatus;
    }
}
