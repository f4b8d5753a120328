/*
 * Holds a response whose data is one object of four counters, each stored as a String exactly as
 * received.
 */
package com.lm.paizhong.DataBean;

public class PaiDanNumListJson {

    private String code;
    private String msg;
    /**
     * data is a single object and stays null until set, so reading any counter needs a null check
     * on getData() first.
     */
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * The counts are text, so showing them needs no conversion but adding or comparing them
         * does; parsing null or empty text with Integer.parseInt throws NumberFormatException.
         */
        private String biddingCount;
        private String biddingWaitCount;
        private String partakerCount;
        private String partakerWaitCount;

        public String getBiddingCount() {
            return biddingCount;
        }

        public void setBiddingCount(String biddingCount) {
            this.biddingCount = biddingCount;
        }

        public String getBiddingWaitCount() {
            return biddingWaitCount;
        }

        public void setBiddingWaitCount(String biddingWaitCount) {
            this.biddingWaitCount = biddingWaitCount;
        }

        public String getPartakerCount() {
            return partakerCount;
        }

        public void setPartakerCount(String partakerCount) {
            this.partakerCount = partakerCount;
        }

        public String getPartakerWaitCount() {
            return partakerWaitCount;
        }

        public void setPartakerWaitCount(String partakerWaitCount) {
            this.partakerWaitCount = partakerWaitCount;
        }
    }
}
