/*
 * Two price strings with plain accessors and no arithmetic; a missing value stays null, so parse
 * and null-check both before comparing or adding them.
 */
package com.lanlevio.wanqi.module;

import java.io.Serializable;

/**
 * Data of order/getbidprice.
 */
public class WqConfirmPrice implements Serializable {

    private String installation_price;
    private String quote;

    public String getInstallation_price() {
        return installation_price;
    }

    public void setInstallation_price(String installation_price) {
        this.installation_price = installation_price;
    }

    public String getQuote() {
        return quote;
    }

    public void setQuote(String quote) {
        this.quote = quote;
    }
}
