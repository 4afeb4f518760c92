/*
 * Holds one comment's user_pic, only_id, content and on_time as strings behind plain accessors.
 * WqSchoolDetail keeps a list of these; content and on_time are stored as given, with no trimming
 * or date parsing.
 */
package com.lanlevio.wanqi.module;

import java.io.Serializable;

/**
 * One comment of a college article.
 */
public class WqSchoolComment implements Serializable {

    private String user_pic;
    private String only_id;
    private String content;
    private String on_time;

    public String getUser_pic() {
        return user_pic;
    }

    public void setUser_pic(String user_pic) {
        this.user_pic = user_pic;
    }

    public String getOnly_id() {
        return only_id;
    }

    public void setOnly_id(String only_id) {
        this.only_id = only_id;
    }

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
