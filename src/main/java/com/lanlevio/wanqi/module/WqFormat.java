/*
 * Three strings per spec line, an image address, the spec text and a quantity, each with a plain
 * getter and setter.
 */
package com.lanlevio.wanqi.module;

import java.io.Serializable;

/**
 * One spec line of a task (img_list).
 */
public class WqFormat implements Serializable {

    private String img_url;
    private String guige;
    /**
     * Quantity is text: Integer.parseInt("12") gives 12, but null or "" throws
     * NumberFormatException.
     */
    private String num;

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public String getGuige() {
        return guige;
    }

    public void setGuige(String guige) {
        this.guige = guige;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }
}
