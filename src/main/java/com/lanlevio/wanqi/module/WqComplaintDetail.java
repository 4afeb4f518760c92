/*
 * Serializable view of one complaint. It holds the text, the related task's project name, address
 * and start time, and a status string. It also holds image references and a list of
 * WqComplaintLeave entries. Both lists are stored and returned by reference and are null until
 * set.
 */
package com.lanlevio.wanqi.module;

import java.io.Serializable;
import java.util.List;

public class WqComplaintDetail implements Serializable{

        private String only_id;
        private String contents;
        private String task_project_name;
        private String task_project_address;
        /**
         * The start time is a string, so any date comparison or arithmetic needs parsing first.
         */
        private String task_start_time;
        /**
         * status is a string code; nothing in this class limits which values it may hold.
         */
        private String status;
        /**
         * Image entries are plain strings kept in list order. An unset field yields null, not an
         * empty list.
         */
        private List<String> img_file;
        /**
         * Entries keep the order of the list that was set, since nothing here sorts them.
         */
        private List<WqComplaintLeave> complaint_con;

        public String getOnly_id() {
            return only_id;
        }

        public void setOnly_id(String only_id) {
            this.only_id = only_id;
        }

        public String getContents() {
            return contents;
        }

        public void setContents(String contents) {
            this.contents = contents;
        }

        public List<String> getImg_file() {
            return img_file;
        }

        public void setImg_file(List<String> img_file) {
            this.img_file = img_file;
        }

        public String getTask_project_name() {
            return task_project_name;
        }

        public void setTask_project_name(String task_project_name) {
            this.task_project_name = task_project_name;
        }

        public String getTask_project_address() {
            return task_project_address;
        }

        public void setTask_project_address(String task_project_address) {
            this.task_project_address = task_project_address;
        }

        public String getTask_start_time() {
            return task_start_time;
        }

        public void setTask_start_time(String task_start_time) {
            this.task_start_time = task_start_time;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public List<WqComplaintLeave> getComplaint_con() {
            return complaint_con;
        }

        public void setComplaint_con(List<WqComplaintLeave> complaint_con) {
            this.complaint_con = complaint_con;
        }
    }
