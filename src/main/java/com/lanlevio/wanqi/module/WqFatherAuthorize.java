/*
 * Wrapper pairing an is_train flag with a WqAuthorize payload. It does not implement Serializable,
 * so it cannot be put into an Intent extra as a Serializable.
 */
package com.lanlevio.wanqi.module;

public class WqFatherAuthorize {
    /**
     * is_train : 1
     * data : {}
     */

    private String is_train;
    private WqAuthorize data;

    public String getIs_train() {
        return is_train;
    }

    public void setIs_train(String is_train) {
        this.is_train = is_train;
    }

    public WqAuthorize getData() {
        return data;
    }

    public void setData(WqAuthorize data) {
        this.data = data;
    }

}
