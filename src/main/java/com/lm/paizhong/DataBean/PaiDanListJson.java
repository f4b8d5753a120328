/*
 * Holds a response whose data is a list of order rows, each row storing product, price and
 * participant values as given. Unlike the outer wrapper, the row type is Serializable, so single
 * rows can travel through Java serialization while the wrapper cannot. All reference fields start
 * null, and getters return the stored references, not copies.
 */
package com.lm.paizhong.DataBean;

import java.io.Serializable;
import java.util.List;

public class PaiDanListJson {

    private String code;
    private String msg;
    /**
     * Stays null until setData runs, so check it before iterating.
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

    /**
     * No serialVersionUID is declared, so the JVM derives one from the class shape; adding,
     * removing or retyping a field changes it, and rows serialized before the change then fail to
     * read back.
     */
    public static class DataBean implements Serializable {
        private String orderNo;
        private String productId;
        private String name;
        private String imageHead;
        private String count;
        private String pav;
        private int num;
        private String price;
        private String allPrice;
        /**
         * For a row to serialize, the List held here must itself be a serializable implementation
         * such as ArrayList; a non-serializable List makes writeObject throw
         * NotSerializableException.
         */
        private List<String> userHead;
        /**
         * status is a String here, while OrderListJson rows use an int status, so comparisons must
         * use equals rather than ==; lastTime below is a long that reads 0L when unset.
         */
        private String status;
        private long lastTime;
        private String amount;

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public String getProductId() {
            return productId;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImageHead() {
            return imageHead;
        }

        public void setImageHead(String imageHead) {
            this.imageHead = imageHead;
        }

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public String getPav() {
            return pav;
        }

        public void setPav(String pav) {
            this.pav = pav;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getAllPrice() {
            return allPrice;
        }

        public void setAllPrice(String allPrice) {
            this.allPrice = allPrice;
        }

        public List<String> getUserHead() {
            return userHead;
        }

        public void setUserHead(List<String> userHead) {
            this.userHead = userHead;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public long getLastTime() {
            return lastTime;
        }

        public void setLastTime(long lastTime) {
            this.lastTime = lastTime;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }
    }
}
