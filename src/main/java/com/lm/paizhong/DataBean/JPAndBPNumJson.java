/*
 * Holds a code, a message and a DataBean of six int values: bidding and partaker counts, their
 * wait counts, and two red values.
 */
package com.lm.paizhong.DataBean;

public class JPAndBPNumJson {

    private String code;
    private String msg;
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

    /**
     * All six fields are primitive int, so any value never set reads 0, and a caller cannot tell a
     * missing value from a real zero.
     */
    public static class DataBean {
        private int biddingCount;
        private int biddingWaitCount;
        /**
         * biddingRed and biddingWaitRed are ints like the counts beside them. Nothing here ties
         * them to biddingCount or biddingWaitCount, so each must be set separately.
         */
        private int biddingRed;
        /**
         * partakerCount and partakerWaitCount mirror the bidding pair. Ints cap at 2,147,483,647,
         * and adding counts past that wraps to a negative number.
         */
        private int partakerCount;
        private int partakerWaitCount;
        private int biddingWaitRed;

        public int getBiddingCount() {
            return biddingCount;
        }

        public void setBiddingCount(int biddingCount) {
            this.biddingCount = biddingCount;
        }

        public int getBiddingWaitCount() {
            return biddingWaitCount;
        }

        public void setBiddingWaitCount(int biddingWaitCount) {
            this.biddingWaitCount = biddingWaitCount;
        }

        public int getBiddingRed() {
            return biddingRed;
        }

        public void setBiddingRed(int biddingRed) {
            this.biddingRed = biddingRed;
        }

        public int getPartakerCount() {
            return partakerCount;
        }

        public void setPartakerCount(int partakerCount) {
            this.partakerCount = partakerCount;
        }

        public int getPartakerWaitCount() {
            return partakerWaitCount;
        }

        public void setPartakerWaitCount(int partakerWaitCount) {
            this.partakerWaitCount = partakerWaitCount;
        }

        public int getBiddingWaitRed() {
            return biddingWaitRed;
        }

        public void setBiddingWaitRed(int biddingWaitRed) {
            this.biddingWaitRed = biddingWaitRed;
        }
    }
}
