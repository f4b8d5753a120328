/*
 * Holds a user's point balance reply: the total, the part nearing expiry and the expiry date,
 * inside the usual code, msg and data envelope.
 */
package com.lm.paizhong.DataBean;

public class UserPointInfoJson {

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

    public static class DataBean {
        /**
         * Both counts are ints: an absent key reads as 0, and a JSON number outside int range
         * makes Gson parsing fail.
         */
        private int totalPoints;
        private int nearlyExpiredPoints;
        /**
         * expirationDate stays the server's text; no date parsing happens here.
         */
        private String expirationDate;

        public int getTotalPoints() {
            return totalPoints;
        }

        public void setTotalPoints(int totalPoints) {
            this.totalPoints = totalPoints;
        }

        public int getNearlyExpiredPoints() {
            return nearlyExpiredPoints;
        }

        public void setNearlyExpiredPoints(int nearlyExpiredPoints) {
            this.nearlyExpiredPoints = nearlyExpiredPoints;
        }

        public String getExpirationDate() {
            return expirationDate;
        }

        public void setExpirationDate(String expirationDate) {
            this.expirationDate = expirationDate;
        }
    }
}
