/*
 * Holds the full detail of one quoted task: prices, task text, address and site fields, the pick_
 * group, and four collections of formats, files, picture strings and WqLeaveMsg entries. Every
 * scalar is a string kept exactly as set, so callers must parse prices and compare flags as text.
 * The collections are stored and handed back by reference, and every field reads null until set.
 */
package com.lanlevio.wanqi.module;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Data of home/offerinfo.
 */
public class WqQuotedDetail implements Serializable {

    /**
     * task_price, installation_price and quote are three separate price strings; nothing here
     * relates or sums them, so each must be read on its own.
     */
    private String task_price;
    private String installation_price;
    private String quote;
    private String message;
    private String sjaddress;
    private String task_title;
    private String task_desc;
    private String only_id;
    /**
     * is_pick, is_verify and iselevator are text flags; test them by string comparison and allow
     * for null.
     */
    private String is_pick;
    private String is_verify;
    private String iselevator;
    /**
     * floor is text, not a number, so numeric use needs parsing, which fails on non-digit input.
     */
    private String floor;
    /**
     * khaddress and sjaddress are two distinct address strings kept side by side; this class does
     * not choose between them.
     */
    private String khaddress;
    private String project_name;
    /**
     * The six pick_ fields form one group, but each is independent: setting one neither fills nor
     * clears the others.
     */
    private String pick_id;
    private String pick_department;
    private String pick_tel;
    private String pick_name;
    private String pick_number;
    private String pick_address;
    /**
     * img_list and task_file hold typed entries, while task_pic below is declared as ArrayList
     * rather than List, so its setter accepts only an ArrayList.
     */
    private List<WqFormat> img_list;
    private List<WqFile> task_file;
    /**
     * The getter returns this ArrayList itself, so callers that add or remove pictures change this
     * object's state.
     */
    private ArrayList<String> task_pic;
    /**
     * Null until set, so callers iterating the messages must check for null rather than expect an
     * empty list.
     */
    private List<WqLeaveMsg> lylist;

    public String getTask_price() {
        return task_price;
    }

    public void setTask_price(String task_price) {
        this.task_price = task_price;
    }

    public String getInstallation_price() {
        return installation_price;
    }

    public void setInstallation_price(String installation_price) {
        this.installation_price = installation_price;
    }

    public String getQuote() {
        return quote;
    }

    public void setQuote(String quote) {
        this.quote = quote;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getSjaddress() {
        return sjaddress;
    }

    public void setSjaddress(String sjaddress) {
        this.sjaddress = sjaddress;
    }

    public String getTask_title() {
        return task_title;
    }

    public void setTask_title(String task_title) {
        this.task_title = task_title;
    }

    public String getTask_desc() {
        return task_desc;
    }

    public void setTask_desc(String task_desc) {
        this.task_desc = task_desc;
    }

    public String getOnly_id() {
        return only_id;
    }

    public void setOnly_id(String only_id) {
        this.only_id = only_id;
    }

    public String getIs_pick() {
        return is_pick;
    }

    public void setIs_pick(String is_pick) {
        this.is_pick = is_pick;
    }

    public String getIs_verify() {
        return is_verify;
    }

    public void setIs_verify(String is_verify) {
        this.is_verify = is_verify;
    }

    public String getIselevator() {
        return iselevator;
    }

    public void setIselevator(String iselevator) {
        this.iselevator = iselevator;
    }

    public String getFloor() {
        return floor;
    }

    public void setFloor(String floor) {
        this.floor = floor;
    }

    public String getKhaddress() {
        return khaddress;
    }

    public void setKhaddress(String khaddress) {
        this.khaddress = khaddress;
    }

    public String getProject_name() {
        return project_name;
    }

    public void setProject_name(String project_name) {
        this.project_name = project_name;
    }

    public String getPick_id() {
        return pick_id;
    }

    public void setPick_id(String pick_id) {
        this.pick_id = pick_id;
    }

    public String getPick_department() {
        return pick_department;
    }

    public void setPick_department(String pick_department) {
        this.pick_department = pick_department;
    }

    public String getPick_tel() {
        return pick_tel;
    }

    public void setPick_tel(String pick_tel) {
        this.pick_tel = pick_tel;
    }

    public String getPick_name() {
        return pick_name;
    }

    public void setPick_name(String pick_name) {
        this.pick_name = pick_name;
    }

    public String getPick_number() {
        return pick_number;
    }

    public void setPick_number(String pick_number) {
        this.pick_number = pick_number;
    }

    public String getPick_address() {
        return pick_address;
    }

    public void setPick_address(String pick_address) {
        this.pick_address = pick_address;
    }

    public List<WqFormat> getImg_list() {
        return img_list;
    }

    public void setImg_list(List<WqFormat> img_list) {
        this.img_list = img_list;
    }

    public List<WqFile> getTask_file() {
        return task_file;
    }

    public void setTask_file(List<WqFile> task_file) {
        this.task_file = task_file;
    }

    public ArrayList<String> getTask_pic() {
        return task_pic;
    }

    public void setTask_pic(ArrayList<String> task_pic) {
        this.task_pic = task_pic;
    }

    public List<WqLeaveMsg> getLylist() {
        return lylist;
    }

    public void setLylist(List<WqLeaveMsg> lylist) {
        this.lylist = lylist;
    }
}
