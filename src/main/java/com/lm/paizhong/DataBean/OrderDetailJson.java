/*
 * Holds the full detail of one order: a code and a message around a DataBean with contact,
 * address, product, pricing, points, rebate, payment and status fields, plus a list of express
 * transfer entries. Only DataBean and ExpressTransferInfoBean implement Serializable, so the inner
 * bean can be written out or passed where a Serializable is required, while the outer wrapper
 * cannot. Nothing computes or validates, and every value is stored and returned as given.
 */
package com.lm.paizhong.DataBean;

import java.io.Serializable;
import java.util.List;

public class OrderDetailJson {

    private String code;
    private String msg;
    /**
     * OrderDetailJson itself is not Serializable, so code that serializes order data must extract
     * this DataBean rather than pass the wrapper.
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
     * No serialVersionUID is declared, so the JVM derives one from the class shape. Adding,
     * removing or retyping a field changes it, and previously serialized instances then fail to
     * deserialize with InvalidClassException.
     */
    public static class DataBean implements Serializable {
        private String id;
        private String orderNo;
        private String userName;
        private String phone;
        private String address;
        private String addressDetail;
        private String beginTime;
        private String fee;
        /**
         * Declared as List, which is not itself Serializable. Serializing this bean succeeds only
         * when the list object actually stored is serializable, and the same holds for
         * expressTransferInfo.
         */
        private List<String> headList;
        private String remarks;
        /**
         * snapType, type, payType, status and applyType are ints with no constants declared in
         * this file. An unset one reads 0, which callers cannot tell apart from an explicit 0.
         */
        private int snapType;
        private String path;
        private String productName;
        /**
         * count is text even though it is a quantity, so multiplying it with price or points means
         * parsing both.
         */
        private String count;
        private String specifications;
        private int type;
        /**
         * points and totalPoints, like price and totalPrice, are separate Strings. Nothing here
         * derives a total from a unit value and a count, so each total must be set on its own.
         */
        private String points;
        private String totalPoints;
        /**
         * rebateAmount and rebateNum are also Strings, so a null or non-numeric value fails only
         * where a caller parses it.
         */
        private String rebateAmount;
        private String rebateNum;
        private String price;
        private String totalPrice;
        private int payType;
        private int status;
        /**
         * A long, so values above the int maximum of 2,147,483,647 fit. Like the int fields, it
         * reads 0 when never set.
         */
        private long countdownTime;
        private int applyType;
        /**
         * Null until set. The getter returns the stored list itself, so edits by callers change
         * this bean and, if it is later serialized, what gets written.
         */
        private List<ExpressTransferInfoBean> expressTransferInfo;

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

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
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

        public String getAddressDetail() {
            return addressDetail;
        }

        public void setAddressDetail(String addressDetail) {
            this.addressDetail = addressDetail;
        }

        public String getBeginTime() {
            return beginTime;
        }

        public void setBeginTime(String beginTime) {
            this.beginTime = beginTime;
        }

        public String getFee() {
            return fee;
        }

        public void setFee(String fee) {
            this.fee = fee;
        }

        public List<String> getHeadList() {
            return headList;
        }

        public void setHeadList(List<String> headList) {
            this.headList = headList;
        }

        public String getRemarks() {
            return remarks;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        public int getSnapType() {
            return snapType;
        }

        public void setSnapType(int snapType) {
            this.snapType = snapType;
        }

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public String getSpecifications() {
            return specifications;
        }

        public void setSpecifications(String specifications) {
            this.specifications = specifications;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getPoints() {
            return points;
        }

        public void setPoints(String points) {
            this.points = points;
        }

        public String getTotalPoints() {
            return totalPoints;
        }

        public void setTotalPoints(String totalPoints) {
            this.totalPoints = totalPoints;
        }

        public String getRebateAmount() {
            return rebateAmount;
        }

        public void setRebateAmount(String rebateAmount) {
            this.rebateAmount = rebateAmount;
        }

        public String getRebateNum() {
            return rebateNum;
        }

        public void setRebateNum(String rebateNum) {
            this.rebateNum = rebateNum;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getTotalPrice() {
            return totalPrice;
        }

        public void setTotalPrice(String totalPrice) {
            this.totalPrice = totalPrice;
        }

        public int getPayType() {
            return payType;
        }

        public void setPayType(int payType) {
            this.payType = payType;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public long getCountdownTime() {
            return countdownTime;
        }

        public void setCountdownTime(long countdownTime) {
            this.countdownTime = countdownTime;
        }

        public int getApplyType() {
            return applyType;
        }

        public void setApplyType(int applyType) {
            this.applyType = applyType;
        }

        public List<ExpressTransferInfoBean> getExpressTransferInfo() {
            return expressTransferInfo;
        }

        public void setExpressTransferInfo(List<ExpressTransferInfoBean> expressTransferInfo) {
            this.expressTransferInfo = expressTransferInfo;
        }

        /**
         * Must stay Serializable because DataBean holds a list of these, and serializing a
         * DataBean whose list contains a non-serializable element throws NotSerializableException.
         */
        public static class ExpressTransferInfoBean implements Serializable {
            private String context;
            /**
             * time is kept as text, so ordering entries by it is a string comparison unless parsed
             * first. This class also has no serialVersionUID, so changing its fields alters its
             * derived one too.
             */
            private String time;

            public String getContext() {
                return context;
            }

            public void setContext(String context) {
                this.context = context;
            }

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }
        }
    }
}
