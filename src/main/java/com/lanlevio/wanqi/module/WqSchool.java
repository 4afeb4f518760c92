/*
 * Serializable list item for an article: id, required flag, list order, picture, view, comment and
 * like counts, SEO title and article title, all as strings. It matches WqSchoolTrain field for
 * field except for the added listorder. Both classes define IS_REQUIRED as "0".
 */
package com.lanlevio.wanqi.module;

import java.io.Serializable;

/**
 * 点赞，评论，浏览 数量保存
 * */
public class WqSchool implements Serializable{

    /**是否必学*/
    public static final String IS_REQUIRED="0";
    /**
     * art_id : 44
     * is_required : 1,必看，0必学，一条信息只能看一种
     * listorder : 0
     * views : 32
     * comment_num : 0
     * like_num : 0
     * seo_title : D
     * art_title : .
     */

    private String art_id;
    /**
     * Compare this with IS_REQUIRED using equals. A null value from an unset field matches
     * nothing.
     */
    private String is_required;
    /**
     * listorder is text, so sorting on it as a string puts "10" before "9"; parse it first to get
     * numeric order.
     */
    private String listorder;
    private String art_pic;
    /**
     * The counts are strings: raising a like count from "4" to "5" means parsing, adding one and
     * storing the text back.
     */
    private String views;
    private String comment_num;
    private String like_num;
    private String seo_title;
    private String art_title;
    /**
     * There are nine string parameters in field order, with art_pic fourth. Since all share one
     * type, a swapped argument compiles without error.
     */
    public WqSchool(String art_id, String is_required, String listorder,
                    String art_pic, String views, String comment_num, String like_num,
                    String seo_title, String art_title) {
        this.art_id = art_id;
        this.is_required = is_required;
        this.listorder = listorder;
        this.art_pic = art_pic;
        this.views = views;
        this.comment_num = comment_num;
        this.like_num = like_num;
        this.seo_title = seo_title;
        this.art_title = art_title;
    }
    /**
     * This constructor leaves every field null, for callers that fill the object through setters.
     */
    public WqSchool() {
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
    public String getListorder() {
        return this.listorder;
    }
    public void setListorder(String listorder) {
        this.listorder = listorder;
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
