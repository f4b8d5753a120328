/*
 * Holds one parsed user-profile response: a code and msg pair around a DataBean with the user's
 * identity, contact, level, balance and account fields. When read with Gson, as the activities
 * here read their replies, each field is filled from the JSON key of the same name. All
 * numeric-looking values except one stay strings, so callers parse them where they need numbers.
 * The outer envelope is not Serializable; only the inner profile is.
 */
package com.lm.paizhong.DataBean;

import java.io.Serializable;

public class UserInfoJson {

    /**
     * code is kept as text, so callers compare it as a string, not as a number.
     */
    private String code;
    private String msg;
    /**
     * data stays null when the reply has no data object, so check it before reading any profile
     * field.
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

    /**
     * Serializable is on this inner bean alone, so the profile can be put in an Intent or Bundle
     * while the outer envelope cannot.
     */
    public static class DataBean implements Serializable {
        private String id;
        private String nick;
        private String headImg;
        private String phone;
        private String vipLevel;
        /**
         * money and commissionPrice keep the server's exact text; parse them before any arithmetic
         * or comparison.
         */
        private String money;
        private String commissionPrice;
        private String payType;
        private String shenfenStatus;
        /**
         * aliAmountType is the only int here, so a missing key reads as 0, never null.
         */
        private int aliAmountType;
        private String shareUrl;
        private String sex;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getNick() {
            return nick;
        }

        public void setNick(String nick) {
            this.nick = nick;
        }

        public String getHeadImg() {
            return headImg;
        }

        public void setHeadImg(String headImg) {
            this.headImg = headImg;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getVipLevel() {
            return vipLevel;
        }

        public void setVipLevel(String vipLevel) {
            this.vipLevel = vipLevel;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getCommissionPrice() {
            return commissionPrice;
        }

        public void setCommissionPrice(String commissionPrice) {
            this.commissionPrice = commissionPrice;
        }

        public String getPayType() {
            return payType;
        }

        public void setPayType(String payType) {
            this.payType = payType;
        }

        public String getShenfenStatus() {
            return shenfenStatus;
        }

        public void setShenfenStatus(String shenfenStatus) {
            this.shenfenStatus = shenfenStatus;
        }

        public int getAliAmountType() {
            return aliAmountType;
        }

        public void setAliAmountType(int aliAmountType) {
            this.aliAmountType = aliAmountType;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public void setShareUrl(String shareUrl) {
            this.shareUrl = shareUrl;
        }

        /**
         * sex has a getter but no setter, so callers can only read it; it is filled only by
         * reflective parsing.
         */
        public String getSex() {
            return sex;
        }
    }
}
