/*
 * Serializable holder of one team member, every field a string set and read through plain
 * accessors. Nothing here validates team_type or indus_id, so a value outside the documented range
 * or a non-numeric year count reaches callers unchanged.
 */
package com.lanlevio.wanqi.module;

import java.io.Serializable;

/**
 * One member of shop/getteamlist; team_type is "1" to "4", indus_id holds the years of work.
 */
public class WqTeam implements Serializable {

    private String team_id;
    private String team_name;
    private String team_desc;
    private String team_pic;
    private String team_type;
    /**
     * Kept as a string, so callers must parse it before doing any arithmetic on the years.
     */
    private String indus_id;

    public String getTeam_id() {
        return team_id;
    }

    public void setTeam_id(String team_id) {
        this.team_id = team_id;
    }

    public String getTeam_name() {
        return team_name;
    }

    public void setTeam_name(String team_name) {
        this.team_name = team_name;
    }

    public String getTeam_desc() {
        return team_desc;
    }

    public void setTeam_desc(String team_desc) {
        this.team_desc = team_desc;
    }

    public String getTeam_pic() {
        return team_pic;
    }

    public void setTeam_pic(String team_pic) {
        this.team_pic = team_pic;
    }

    public String getTeam_type() {
        return team_type;
    }

    public void setTeam_type(String team_type) {
        this.team_type = team_type;
    }

    public String getIndus_id() {
        return indus_id;
    }

    public void setIndus_id(String indus_id) {
        this.indus_id = indus_id;
    }
}
