/*
 * Holds an article's picture, title, content, share link and two counts, together with a list of
 * WqSchoolComment entries. The counts are text, so a display that increments them must parse
 * first, and comment_num is not derived from the list size, so the two can differ.
 */
package com.lanlevio.wanqi.module;

import java.io.Serializable;
import java.util.List;

/**
 * Data of wqcollege/collegeDetails; comment_num and like_num are number strings.
 */
public class WqSchoolDetail implements Serializable {

    private String art_pic;
    private String art_title;
    private String content;
    private String shareUrl;
    /**
     * To raise a count, parse it, add one and store it back: "12" parses to 12, becomes 13, then
     * setLike_num("13"); a non-numeric value makes the parse throw.
     */
    private String comment_num;
    private String like_num;
    private List<WqSchoolComment> comment;

    public String getArt_pic() {
        return art_pic;
    }

    public void setArt_pic(String art_pic) {
        this.art_pic = art_pic;
    }

    public String getArt_title() {
        return art_title;
    }

    public void setArt_title(String art_title) {
        this.art_title = art_title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getComment_num() {
        return comment_num;
    }

    public void setComment_num(String comment_num) {
        this.comment_num = comment_num;
    }

    public String getLike_num() {
        return like_num;
    }

    public void setLike_num(String like_num) {
        this.like_num = like_num;
    }

    public List<WqSchoolComment> getComment() {
        return comment;
    }

    public void setComment(List<WqSchoolComment> comment) {
        this.comment = comment;
    }
}
