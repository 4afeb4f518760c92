package com.lanlevio.wanqi.module;

import java.io.Serializable;

/**
 * One bank of burse/getbanktype: name is shown, bank_name is sent.
 */
public class WqBankType implements Serializable {

    private String name;
    private String bank_name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBank_name() {
        return bank_name;
    }

    public void setBank_name(String bank_name) {
        this.bank_name = bank_name;
    }
}
