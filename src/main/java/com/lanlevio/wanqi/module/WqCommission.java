/*
 * Serializable commission summary: a username, two money amounts, a referee count and a list of
 * WqCash entries. All scalar values are strings.
 */
package com.lanlevio.wanqi.module;

import java.io.Serializable;
import java.util.List;

public class WqCommission implements Serializable{

    private String username;
    /**
     * The money amounts are strings, so parse them before comparing or adding.
     */
    private String can_get_money;
    private String get_money_done;
    private String referees_num;
    /**
     * The WqCash items carry their own is_done codes defined on WqCash. The list is stored and
     * returned by reference.
     */
    private List<WqCash> re_data;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getCan_get_money() {
        return can_get_money;
    }

    public void setCan_get_money(String can_get_money) {
        this.can_get_money = can_get_money;
    }

    public String getGet_money_done() {
        return get_money_done;
    }

    public void setGet_money_done(String get_money_done) {
        this.get_money_done = get_money_done;
    }

    public String getReferees_num() {
        return referees_num;
    }

    public void setReferees_num(String referees_num) {
        this.referees_num = referees_num;
    }

    public List<WqCash> getRe_data() {
        return re_data;
    }

    public void setRe_data(List<WqCash> re_data) {
        this.re_data = re_data;
    }

}
