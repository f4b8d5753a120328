/*
 * Holds a response whose data is a list of entries, each with an id, a title and addTime text.
 */
package com.lm.paizhong.DataBean;

import java.util.List;

public class SystemNewsJson {

    private String code;
    private String msg;
    /**
     * Stays null until set, so check it before iterating.
     */
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String id;
        private String title;
        /**
         * addTime is kept as received text; sorting entries by it as a String only matches time
         * order when every value shares one fixed-width format.
         */
        private String addTime;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getAddTime() {
            return addTime;
        }

        public void setAddTime(String addTime) {
            this.addTime = addTime;
        }
    }
}
