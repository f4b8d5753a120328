/*
 * Holds a response whose data is a list of messages, each with a title, time text, a body and an
 * int type.
 */
package com.lm.paizhong.DataBean;

import java.util.List;

public class PushNewsJson {

    private String code;
    private String msg;
    /**
     * Stays null until setData runs; getData returns that same list, so changes to it affect this
     * object.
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
        private String title;
        private String time;
        private String message;
        /**
         * type has no range check and defaults to 0, so any branching on it must handle unexpected
         * values itself.
         */
        private int type;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
