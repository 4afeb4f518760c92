package com.lanlevio.wanqi.module;

import java.io.Serializable;

/**
 * One line of the partner marquee: a phone, an order amount and a commission.
 */
public class WqMarquee implements Serializable {

    private String phone;
    private String order;
    private String price;

    public WqMarquee(String phone, String order, String price) {
        this.phone = phone;
        this.order = order;
        this.price = price;
    }

    public String getPhone() {
        return phone;
    }

    public String getOrder() {
        return order;
    }

    public String getPrice() {
        return price;
    }
}
