/*
 * Serializable entry holding an industry id and name, a title and a photo list. The no-arg
 * constructor leaves every field null. The four-argument constructor fills all of them at once.
 */
package com.lanlevio.wanqi.module;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 添加案例，条目
 */

public class WqDisplay implements Serializable{

    private String indus_id;
    private String title;
    private String indus_name;
    private ArrayList<String> photos;


    public WqDisplay() {
    }

    /**
     * The photos list is stored as given, so later changes to the caller's list also appear here.
     */
    public WqDisplay(String indus_id, String title, String indus_name, ArrayList<String> photos) {
        this.indus_id = indus_id;
        this.title = title;
        this.indus_name = indus_name;
        this.photos = photos;
    }

    public String getIndus_id() {
        return indus_id;
    }

    public void setIndus_id(String indus_id) {
        this.indus_id = indus_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIndus_name() {
        return indus_name;
    }

    public void setIndus_name(String indus_name) {
        this.indus_name = indus_name;
    }

    public ArrayList<String> getPhotos() {
        return photos;
    }

    public void setPhotos(ArrayList<String> photos) {
        this.photos = photos;
    }
}
