/*
 * Settings record keyed by a Long id, with an isPushMessage flag that uses YES "1" or NO "2".
 * Unlike most records here, it is not Serializable.
 */
package com.lanlevio.wanqi.module;

public class WqSetInfo {
    public static final String YES="1";
    public static final String NO="2";
    /**
     * The Long is boxed, so the id can stay null until it is assigned.
     */
    private Long id;
    private String isPushMessage;

    public WqSetInfo(Long id, String isPushMessage) {
        this.id = id;
        this.isPushMessage = isPushMessage;
    }

    public WqSetInfo() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getIsPushMessage() {
        return isPushMessage;
    }

    public void setIsPushMessage(String isPushMessage) {
        this.isPushMessage = isPushMessage;
    }
}
