/*
 * Serializable holder for two lists of payout destinations, WqAliPay entries and WqBank entries.
 * Both lists are null until set, and the setters store the caller's list itself rather than a
 * copy.
 */
package com.lanlevio.wanqi.module;

import java.io.Serializable;
import java.util.ArrayList;

public class WqAccount implements Serializable{

    private ArrayList<WqAliPay> alipay;
    private ArrayList<WqBank> bank;

    public ArrayList<WqAliPay> getAlipay() {
        return alipay;
    }

    public void setAlipay(ArrayList<WqAliPay> alipay) {
        this.alipay = alipay;
    }

    public ArrayList<WqBank> getBank() {
        return bank;
    }

    public void setBank(ArrayList<WqBank> bank) {
        this.bank = bank;
    }
}
