/*
 * Four-string bean for one message row with plain getters and setters; none is parsed or checked.
 */
package com.lanlevio.wanqi.module;

import java.io.Serializable;

/**
 * One message of user/mymsg; view_status "0" is unread.
 */
public class WqMessage implements Serializable {

    private String title;
    private String on_time;
    /**
     * Status is text, so test it with equals on the exact code; a null status then counts as not
     * equal rather than throwing.
     */
    private String view_status;
    /**
     * Address of the message body as raw text.
     */
    private String msgurl;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getOn_time() {
        return on_time;
    }

    public void setOn_time(String on_time) {
        this.on_time = on_time;
    }

    public String getView_status() {
        return view_status;
    }

    public void setView_status(String view_status) {
        this.view_status = view_status;
    }

    public String getMsgurl() {
        return msgurl;
    }

    public void setMsgurl(String msgurl) {
        this.msgurl = msgurl;
    }
}
