/*
 * Holds six order counts as primitive ints behind plain accessors. Because the fields are int
 * rather than Integer, a count that is never set reads 0, so callers cannot tell a missing count
 * from a true zero.
 */
package com.lanlevio.wanqi.module;

import java.io.Serializable;

/**
 * Data of order/orderstatenum: the order count of each tab.
 */
public class WqOrderInfo implements Serializable {

    /**
     * No range check applies to these counts; a negative value passed to a setter is stored and
     * returned as is.
     */
    private int zbnum;
    private int thnum;
    private int sgnum;
    private int ysnum;
    private int wcnum;
    private int wtdnum;

    public int getZbnum() {
        return zbnum;
    }

    public void setZbnum(int zbnum) {
        this.zbnum = zbnum;
    }

    public int getThnum() {
        return thnum;
    }

    public void setThnum(int thnum) {
        this.thnum = thnum;
    }

    public int getSgnum() {
        return sgnum;
    }

    public void setSgnum(int sgnum) {
        this.sgnum = sgnum;
    }

    public int getYsnum() {
        return ysnum;
    }

    public void setYsnum(int ysnum) {
        this.ysnum = ysnum;
    }

    public int getWcnum() {
        return wcnum;
    }

    public void setWcnum(int wcnum) {
        this.wcnum = wcnum;
    }

    public int getWtdnum() {
        return wtdnum;
    }

    public void setWtdnum(int wtdnum) {
        this.wtdnum = wtdnum;
    }
}
