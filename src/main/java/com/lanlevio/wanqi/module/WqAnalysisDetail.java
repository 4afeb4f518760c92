/*
 * Serializable record of one analysis row: push, offer and hire counts plus a time. All four are
 * held as strings exactly as set.
 */
package com.lanlevio.wanqi.module;

import java.io.Serializable;

public class WqAnalysisDetail implements Serializable {

    /**
     * push_count : 19
     * offer_count : 20
     * hire_count : 20
     * time
     */

    private String push_count;
    /**
     * The counts are strings, so any sum or comparison needs parsing first, and the caller must
     * handle a null or non-numeric value.
     */
    private String offer_count;
    private String hire_count;
    private String time;

    public String getPush_count() {
        return push_count;
    }

    public void setPush_count(String push_count) {
        this.push_count = push_count;
    }

    public String getOffer_count() {
        return offer_count;
    }

    public void setOffer_count(String offer_count) {
        this.offer_count = offer_count;
    }

    public String getHire_count() {
        return hire_count;
    }

    public void setHire_count(String hire_count) {
        this.hire_count = hire_count;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
