/*
 * Serializable record of service details: id, uid, service type, area and time, team size, storage
 * and its size, and a promise. Every field is a string and is null until set.
 */
package com.lanlevio.wanqi.module;

import java.io.Serializable;

public class WqServiceInfo implements Serializable{
    /**
     * id and uid are separate identifiers kept as text; nothing in this class links or checks
     * them.
     */
    private String id;
    private String uid;
    private String service_type;
    private String service_area;
    private String service_time;
    /**
     * teamnum and storage_size are counts kept as strings. For example, "12" sorts before "9" as
     * text, so parse them before comparing.
     */
    private String teamnum;
    /**
     * storage and storage_size are independent strings; nothing here keeps them consistent, and
     * either one may be null.
     */
    private String storage;
    private String storage_size;
    private String promise;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getService_type() {
        return service_type;
    }

    public void setService_type(String service_type) {
        this.service_type = service_type;
    }

    public String getService_area() {
        return service_area;
    }

    public void setService_area(String service_area) {
        this.service_area = service_area;
    }

    public String getService_time() {
        return service_time;
    }

    public void setService_time(String service_time) {
        this.service_time = service_time;
    }

    public String getTeamnum() {
        return teamnum;
    }

    public void setTeamnum(String teamnum) {
        this.teamnum = teamnum;
    }

    public String getStorage() {
        return storage;
    }

    public void setStorage(String storage) {
        this.storage = storage;
    }

    public String getStorage_size() {
        return storage_size;
    }

    public void setStorage_size(String storage_size) {
        this.storage_size = storage_size;
    }

    public String getPromise() {
        return promise;
    }

    public void setPromise(String promise) {
        this.promise = promise;
    }
}
