/*
 * Plain data bean with four private string fields and a getter and setter for each; it does no
 * parsing or checking, and a field that is never set stays null.
 */
package com.lanlevio.wanqi.module;

import java.io.Serializable;

/**
 * One Alipay account in burse/bankcardlist (alipay).
 */
public class WqAliPay implements Serializable {

    /**
     * Identifier kept as a string; implementing Serializable lets the whole object be put into an
     * Intent or Bundle extra.
     */
    private String alipayjs_a_id;
    private String alipayjs_account;
    private String real_name;
    private String icon_pic;

    public String getAlipayjs_a_id() {
        return alipayjs_a_id;
    }

    public void setAlipayjs_a_id(String alipayjs_a_id) {
        this.alipayjs_a_id = alipayjs_a_id;
    }

    public String getAlipayjs_account() {
        return alipayjs_account;
    }

    public void setAlipayjs_account(String alipayjs_account) {
        this.alipayjs_account = alipayjs_account;
    }

    public String getReal_name() {
        return real_name;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    public String getIcon_pic() {
        return icon_pic;
    }

    public void setIcon_pic(String icon_pic) {
        this.icon_pic = icon_pic;
    }
}
