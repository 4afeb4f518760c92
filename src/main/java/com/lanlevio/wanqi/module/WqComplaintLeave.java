package com.lanlevio.wanqi.module;

import java.io.Serializable;

/**
 * One message of a complaint; how is "0" (platform) or "1" (master).
 */
public class WqComplaintLeave implements Serializable {

    private String contents;
    private String how;

    public String getContents() {
        return contents;
    }

    public void setContents(String contents) {
        this.contents = contents;
    }

    public String getHow() {
        return how;
    }

    public void setHow(String how) {
        this.how = how;
    }
}
