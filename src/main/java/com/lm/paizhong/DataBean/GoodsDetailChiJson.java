/*
 * Holds a code, a message and a list of DataBean entries, each giving a userName, a headImg, a
 * lackNum count and a countdownTime.
 */
package com.lm.paizhong.DataBean;

import java.util.List;

public class GoodsDetailChiJson {

    private String code;
    private String msg;
    /**
     * Unlike most sibling classes, data here is a List rather than one object. Callers iterate it
     * and must treat null and empty alike.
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
        private String userName;
        private String headImg;
        private int lackNum;
        /**
         * Declared long, so values above 2,147,483,647 (the int maximum) fit without overflow.
         * Like lackNum, it reads 0 when never set, which cannot be told apart from a real zero.
         */
        private long countdownTime;

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getHeadImg() {
            return headImg;
        }

        public void setHeadImg(String headImg) {
            this.headImg = headImg;
        }

        public int getLackNum() {
            return lackNum;
        }

        public void setLackNum(int lackNum) {
            this.lackNum = lackNum;
        }

        public long getCountdownTime() {
            return countdownTime;
        }

        public void setCountdownTime(long countdownTime) {
            this.countdownTime = countdownTime;
        }
    }
}
