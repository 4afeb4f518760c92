/*
 * Serializable holder for a single string, is_signature, set and read only through its accessor
 * pair.
 */
package com.lanlevio.wanqi.module;

import java.io.Serializable;

@SuppressWarnings("unused")
public class WqSignature implements Serializable {

    private String is_signature;

    public String getIs_signature() {
        return is_signature;
    }

    public void setIs_signature(String is_signature) {
        this.is_signature = is_signature;
    }
}
