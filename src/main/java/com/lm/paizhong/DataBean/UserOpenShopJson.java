/*
 * Holds the reply describing a user's shop: whether one exists, its audit and payment state,
 * contact details, deposit and the login for a management site. It uses the same code, msg and
 * data envelope as the other beans, with data a single object. Nothing is checked or converted
 * here; values are stored and returned exactly as set.
 */
package com.lm.paizhong.DataBean;

public class UserOpenShopJson {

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
         * isShop, auditStatus and payStatus are ints, so an absent key reads as 0 and cannot be
         * told apart from a 0 the server sent.
         */
        private int isShop;
        private int auditStatus;
        private int payStatus;
        private String shopName;
        private String telPhone;
        private String telName;
        private String telAddress;
        /**
         * deposit stays text as the server sends it; parse it before comparing or adding amounts.
         */
        private String deposit;
        private String merchantManageUrl;
        private String backgroundAccount;
        /**
         * merchantManagePassword is held as a plain String and goes wherever this bean is passed,
         * so keep it out of logs and saved state.
         */
        private String merchantManagePassword;

        public int getIsShop() {
            return isShop;
        }

        public void setIsShop(int isShop) {
            this.isShop = isShop;
        }

        public int getAuditStatus() {
            return auditStatus;
        }

        public void setAuditStatus(int auditStatus) {
            this.auditStatus = auditStatus;
        }

        public int getPayStatus() {
            return payStatus;
        }

        public void setPayStatus(int payStatus) {
            this.payStatus = payStatus;
        }

        public String getShopName() {
            return shopName;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public String getTelPhone() {
            return telPhone;
        }

        public void setTelPhone(String telPhone) {
            this.telPhone = telPhone;
        }

        public String getTelName() {
            return telName;
        }

        public void setTelName(String telName) {
            this.telName = telName;
        }

        public String getTelAddress() {
            return telAddress;
        }

        public void setTelAddress(String telAddress) {
            this.telAddress = telAddress;
        }

        public String getDeposit() {
            return deposit;
        }

        public void setDeposit(String deposit) {
            this.deposit = deposit;
        }

        public String getMerchantManageUrl() {
            return merchantManageUrl;
        }

        public void setMerchantManageUrl(String merchantManageUrl) {
            this.merchantManageUrl = merchantManageUrl;
        }

        public String getBackgroundAccount() {
            return backgroundAccount;
        }

        public void setBackgroundAccount(String backgroundAccount) {
            this.backgroundAccount = backgroundAccount;
        }

        public String getMerchantManagePassword() {
            return merchantManagePassword;
        }

        public void setMerchantManagePassword(String merchantManagePassword) {
            this.merchantManagePassword = merchantManagePassword;
        }
    }
}
