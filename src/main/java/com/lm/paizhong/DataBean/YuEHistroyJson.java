/*
 * Holds a balance history reply whose data is a JSON array, so it maps to a List of entries, each
 * with text, a time, an amount and a status.
 */
package com.lm.paizhong.DataBean;

import java.util.List;

public class YuEHistroyJson {

    private String code;
    private String msg;
    /**
     * Unlike the single-object beans, data is a List: an empty array gives an empty list, and an
     * absent key leaves it null.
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
        private String context;
        private String addTime;
        /**
         * money stays text; parse it before summing entries.
         */
        private String money;
        /**
         * status is an int, so an absent key reads as 0.
         */
        private int status;

        public String getContext() {
            return context;
        }

        public void setContext(String context) {
            this.context = context;
        }

        public String getAddTime() {
            return addTime;
        }

        public void setAddTime(String addTime) {
            this.addTime = addTime;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
