/*
 * Serializable record of one showcase case: case id, owning shop id, industry id, name,
 * description and a picture field. All fields are strings.
 */
package com.lanlevio.wanqi.module;

import java.io.Serializable;

public class WqShowDetail implements Serializable{

    /**
     * case_id : 1
     * shop_id : 1
     * indus_id : 6
     * case_name : 我的案例
     * case_desc : 我的案例
     * case_pic : asdasdasd,
     */

    private String case_id;
    /**
     * The shop and industry ids are strings, so matching them against other records needs equals.
     */
    private String shop_id;
    private String indus_id;
    private String case_name;
    private String case_desc;
    /**
     * The picture field is a single string, and the sample ends with a trailing comma.
     * String.split(",") drops that trailing empty piece, but a splitter that keeps empty pieces
     * would yield a blank last item.
     */
    private String case_pic;

    public String getCase_id() {
        return case_id;
    }

    public void setCase_id(String case_id) {
        this.case_id = case_id;
    }

    public String getShop_id() {
        return shop_id;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    public String getIndus_id() {
        return indus_id;
    }

    public void setIndus_id(String indus_id) {
        this.indus_id = indus_id;
    }

    public String getCase_name() {
        return case_name;
    }

    public void setCase_name(String case_name) {
        this.case_name = case_name;
    }

    public String getCase_desc() {
        return case_desc;
    }

    public void setCase_desc(String case_desc) {
        this.case_desc = case_desc;
    }

    public String getCase_pic() {
        return case_pic;
    }

    public void setCase_pic(String case_pic) {
        this.case_pic = case_pic;
    }
}
