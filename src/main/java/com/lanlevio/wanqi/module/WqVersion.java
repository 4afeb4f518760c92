/*
 * Serializable holder of the latest version's code, name and download address, all strings set and
 * read through plain accessors.
 */
package com.lanlevio.wanqi.module;

import java.io.Serializable;

/**
 * Data of public/getversion; versionCode is a number string, the backend spells downlandUrl.
 */
public class WqVersion implements Serializable {

    /**
     * A string, while AppUtils.getVersionCode returns an int, so it must be parsed before the two
     * are compared.
     */
    private String versionCode;
    private String versionName;
    private String downlandUrl;

    public String getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getDownlandUrl() {
        return downlandUrl;
    }

    public void setDownlandUrl(String downlandUrl) {
        this.downlandUrl = downlandUrl;
    }
}
