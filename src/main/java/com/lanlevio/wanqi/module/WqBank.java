/*
 * Four-string bean with plain accessors and no validation; a field the response omits stays null.
 */
package com.lanlevio.wanqi.module;

import java.io.Serializable;

/**
 * One bank card in burse/bankcardlist (bank).
 */
public class WqBank implements Serializable {

    /**
     * Identifier held as a string, not a number.
     */
    private String bank_id;
    private String bank_name;
    /**
     * Card number kept as text, which keeps leading zeros and any masking or spacing the server
     * sent.
     */
    private String card_num;
    private String icon_pic;

    public String getBank_id() {
        return bank_id;
    }

    public void setBank_id(String bank_id) {
        this.bank_id = bank_id;
    }

    public String getBank_name() {
        return bank_name;
    }

    public void setBank_name(String bank_name) {
        this.bank_name = bank_name;
    }

    public String getCard_num() {
        return card_num;
    }

    public void setCard_num(String card_num) {
        this.card_num = card_num;
    }

    public String getIcon_pic() {
        return icon_pic;
    }

    public void setIcon_pic(String icon_pic) {
        this.icon_pic = icon_pic;
    }
}
