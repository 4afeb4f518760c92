/*
 * Two strings with plain accessors, a display name and the stored address; neither is checked, and
 * either stays null if never set.
 */
package com.lanlevio.wanqi.module;

import java.io.Serializable;

/**
 * One attachment of a task; save_name is its full URL.
 */
public class WqFile implements Serializable {

    private String file_name;
    private String save_name;

    public String getFile_name() {
        return file_name;
    }

    public void setFile_name(String file_name) {
        this.file_name = file_name;
    }

    public String getSave_name() {
        return save_name;
    }

    public void setSave_name(String save_name) {
        this.save_name = save_name;
    }
}
