/*
 * Carries a code, a message and one DataBean with three values (create, check and deliver), each
 * stored as text and returned as stored.
 */
package com.lm.paizhong.DataBean;

public class CountOrderNumberJson {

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
         * The three values are Strings, so showing them needs no conversion. Comparing or summing
         * them requires parsing, and an unset one is null rather than zero.
         */
        private String create;
        private String check;
        private String deliver;

        public String getCreate() {
            return create;
        }

        public void setCreate(String create) {
            this.create = create;
        }

        public String getCheck() {
            return check;
        }

        public void setCheck(String check) {
            this.check = check;
        }

        public String getDeliver() {
            return deliver;
        }

        public void setDeliver(String deliver) {
            this.deliver = deliver;
        }
    }
}
