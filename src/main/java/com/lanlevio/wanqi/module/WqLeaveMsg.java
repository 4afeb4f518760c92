/*
 * Two-string bean, the message text and its time as the server formatted it, with plain accessors
 * and no parsing.
 */
package com.lanlevio.wanqi.module;

import java.io.Serializable;

/**
 * One message on a quote (lylist).
 */
public class WqLeaveMsg implements Serializable {

    private String content;
    private String on_time;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getOn_time() {
        return on_time;
    }

    public void setOn_time(String on_time) {
        this.on_time = on_time;
    }
}
