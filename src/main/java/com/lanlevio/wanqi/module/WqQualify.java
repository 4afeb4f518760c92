/*
 * Serializable set of three int status flags: attention, service and system.
 */
package com.lanlevio.wanqi.module;

import java.io.Serializable;

public class WqQualify implements Serializable {
    /**
     * All three constants equal 1, so each check is an int == against the matching field. An unset
     * field defaults to 0 and never matches.
     */
    public static final int SERVICE=1;//为 1 代表不通过
    public static final int ATTENTION = 1;//为 1 代表有未处理
    public static final int PUNISH=1;//为 1 代表有处罚

    /**
     * attention_status : 0
     * service_status : 1
     * system_status : 2
     */

    private int attention_status;
    private int service_status;
    /**
     * No constant covers system_status, and the sample shows it as 2, so it is not limited to 0 or
     * 1.
     */
    private int system_status;

    public int getAttention_status() {
        return attention_status;
    }

    public void setAttention_status(int attention_status) {
        this.attention_status = attention_status;
    }

    public int getService_status() {
        return service_status;
    }

    public void setService_status(int service_status) {
        this.service_status = service_status;
    }

    public int getSystem_status() {
        return system_status;
    }

    public void setSystem_status(int system_status) {
        this.system_status = system_status;
    }
}
