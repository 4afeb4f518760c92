/*
 * Serializable list item for a training article. It holds the same string fields as WqSchool
 * except listorder and uses the same IS_REQUIRED code "0". Instances are built either empty or
 * with every field supplied at once.
 */
package com.lanlevio.wanqi.module;

import java.io.Serializable;

public class WqSchoolTrain implements Serializable{

    /**是否必学*/
    public static final String IS_REQUIRED="0";
    /**
     * art_id : 53
     * is_required : 1,必看，0必学，一条信息只能看一种
     * views : 42
     * comment_num : 0
     * like_num : 0
     * seo_title : S
     * art_title : .s.a.s.
     */

    private String art_id;
    /**
     * Test this with IS_REQUIRED.equals(...); an unset value is null and matches nothing.
     */
    private String is_required;
    private String art_pic;
    /**
     * Views, comments and likes are strings, so changing a count means parsing it, adjusting it
     * and storing the text back.
     */
    private String views;
    private String comment_num;
    private String like_num;
    private String seo_title;
    private String art_title;
    /**
     * There are eight string parameters in field order, with art_pic third, one position earlier
     * than in WqSchool because listorder is absent. Because every parameter is a string, swapped
     * arguments compile silently.
     */
    public WqSchoolTrain(String art_id, String is_required, String art_pic,
                         String views, String comment_num, String like_num, String seo_title,
                         String art_title) {
        this.art_id = art_id;
        this.is_required = is_required;
        this.art_pic = art_pic;
        this.views = views;
        this.comment_num = comment_num;
        this.like_num = like_num;
        this.seo_title = seo_title;
        this.art_title = art_title;
    }
    /**
     * This constructor leaves all fields null until the setters are called.
     */
    public WqSchoolTrain() {
    }
    public String getArt_id() {
        return this.art_id;
    }
    public void setArt_id(String art_id) {
        this.art_id = art_id;
    }
    public String getIs_required() {
        return this.is_required;
    }
    public void setIs_required(String is_required) {
        this.is_required = is_required;
    }
    public String getArt_pic() {
        return this.art_pic;
    }
    public void setArt_pic(String art_pic) {
        this.art_pic = art_pic;
    }
    public String getViews() {
        return this.views;
    }
    public void setViews(String views) {
        this.views = views;
    }
    public String getComment_num() {
        return this.comment_num;
    }
    public void setComment_num(String comment_num) {
        this.comment_num = comment_num;
    }
    public String getLike_num() {
        return this.like_num;
    }
    public void setLike_num(String like_num) {
        this.like_num = like_num;
    }
    public String getSeo_title() {
        return this.seo_title;
    }
    public void setSeo_title(String seo_title) {
        this.seo_title = seo_title;
    }
    public String getArt_title() {
        return this.art_title;
    }
    public void setArt_title(String art_title) {
        this.art_title = art_title;
    }
}
