/*
 * Serializable holder for a real-name status string. AUTHENTICATED supplies the code "1" to
 * compare against with equals.
 */
package com.lanlevio.wanqi.module;

import java.io.Serializable;

public class WqNameStatus  implements Serializable {

    public static final String AUTHENTICATED = "1";
    /**
     * realname_status : 1
     */

    private String realname_status;

    public String getRealname_status() {
        return realname_status;
    }

    public void setRealname_status(String realname_status) {
        this.realname_status = realname_status;
    }
}
