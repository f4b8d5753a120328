/*
 * Holds the reply for a bound account record: an id, aliAmount and name under data, in the code,
 * msg and data envelope.
 */
package com.lm.paizhong.DataBean;

public class ZFBBindJson {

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
         * id is an int here, while UserInfoJson keeps its id as a String, so a non-numeric id in
         * this reply makes parsing fail.
         */
        private int id;
        /**
         * aliAmount and name are kept exactly as the server sends them.
         */
        private String aliAmount;
        private String name;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getAliAmount() {
            return aliAmount;
        }

        public void setAliAmount(String aliAmount) {
            this.aliAmount = aliAmount;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
