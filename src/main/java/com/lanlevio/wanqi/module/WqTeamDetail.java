/*
 * Serializable data holder for one team's details: team, shop and indus ids, a type with its
 * display name, and the name, description and picture, all kept as strings. Each field passes
 * through its plain getter and setter with no parsing or validation, so any caller that needs a
 * numeric id must convert it and handle null or non-numeric text itself.
 */
package com.lanlevio.wanqi.module;

import java.io.Serializable;

/**
 * 车队详情实体
 */
@SuppressWarnings("unused")
public class WqTeamDetail implements Serializable {

    private String team_id;
    private String shop_id;
    private String indus_id;
    /**
     * team_type and team_type_name are stored independently; setting one never updates the other,
     * so callers must keep them in step.
     */
    private String team_type;
    private String team_type_name;
    private String team_name;
    private String team_desc;
    private String team_pic;

    public String getTeam_id() {
        return team_id;
    }

    public void setTeam_id(String team_id) {
        this.team_id = team_id;
    }

    public String getShop_id() {
        return shop_id;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    public String getIndus_id() {
        return indus_id;
    }

    public void setIndus_id(String indus_id) {
        this.indus_id = indus_id;
    }

    public String getTeam_type() {
        return team_type;
    }

    public void setTeam_type(String team_type) {
        this.team_type = team_type;
    }

    public String getTeam_type_name() {
        return team_type_name;
    }

    public void setTeam_type_name(String team_type_name) {
        this.team_type_name = team_type_name;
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
}
