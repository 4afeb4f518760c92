/*
 * Four-string bean with plain accessors; status stays text, so test it with string equality such
 * as "2".equals(status), which is also false for null.
 */
package com.lanlevio.wanqi.module;

import java.io.Serializable;

/**
 * One complaint of user/get_s_complaint_list; status is "0" to "3".
 */
public class WqComplaint implements Serializable {

    private String id;
    private String contents;
    /**
     * Time is the server's text, not parsed into a date here.
     */
    private String time;
    private String status;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getContents() {
        return contents;
    }

    public void setContents(String contents) {
        this.contents = contents;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
