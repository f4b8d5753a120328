/*
 * Holds a response whose data is one order detail record, storing contact, time, fee and note
 * values as given, with no validation.
 */
package com.lm.paizhong.DataBean;

public class PaiDanOrderDetailsJson {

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
        private String id;
        private String orderNo;
        private String name;
        private String phone;
        /**
         * name, phone and address are plain Strings with no formatting or checks, so empty or null
         * values pass straight through to whatever displays them.
         */
        private String address;
        /**
         * createTime is text, not a parsed date, so any date arithmetic needs parsing with a
         * format that matches the sender.
         */
        private String createTime;
        /**
         * fee is a String while paytype is an int; an unset paytype reads 0, the same as an
         * explicit 0.
         */
        private String fee;
        private int paytype;
        /**
         * remark stays null when never set, so callers that display it need their own fallback.
         */
        private String remark;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getFee() {
            return fee;
        }

        public void setFee(String fee) {
            this.fee = fee;
        }

        public int getPaytype() {
            return paytype;
        }

        public void setPaytype(int paytype) {
            this.paytype = paytype;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }
    }
}
