/*
 * Three strings, an image address, a title and a link, with plain getters and setters; none is
 * checked, so an absent value reaches callers as null.
 */
package com.lanlevio.wanqi.module;

import java.io.Serializable;

/**
 * One home banner of public/bannerlist.
 */
public class WqBanner implements Serializable {

    private String art_pic;
    private String art_title;
    /**
     * Raw link text, not validated as a URL.
     */
    private String art_url;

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

    public String getArt_url() {
        return art_url;
    }

    public void setArt_url(String art_url) {
        this.art_url = art_url;
    }
}
