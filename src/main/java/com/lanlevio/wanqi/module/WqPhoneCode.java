/*
 * Serializable pair of a phone number and a code, with an empty constructor that leaves both null.
 */
package com.lanlevio.wanqi.module;

import java.io.Serializable;

public class WqPhoneCode implements Serializable{

    private String uphone;
    private String ucode;

    public WqPhoneCode() {
    }

    /**
     * The second argument, named pwd, is stored in ucode; there is no separate password field.
     */
    public WqPhoneCode(String uphone, String pwd) {
        this.uphone = uphone;
        this.ucode = pwd;
    }

    public String getUphone() {
        return uphone;
    }

    public void setUphone(String uphone) {
        this.uphone = uphone;
    }

    public String getUcode() {
        return ucode;
    }

    public void setUcode(String ucode) {
        this.ucode = ucode;
    }
}
