/*
 * Holds one response of the shape code, msg and data, where data wraps a list of order rows; the
 * nested DataBean and ListBean types only store values, with no checks or conversions. A caller
 * reads getData(), then getList(), then the fields of each ListBean, and must test each step for
 * null, since every reference field stays null until its setter runs. Numeric-looking values such
 * as count, price and points are held as text, while type, status and countdownTime are primitives
 * that read 0 when never set.
 */
package com.lm.paizhong.DataBean;

import java.util.List;

public class OrderListJson {

    /**
     * code and msg are stored exactly as given; nothing here compares code against a success
     * value, so that check belongs to whoever reads the response.
     */
    private String code;
    private String msg;
    /**
     * A single object rather than a list, unlike the response types in this package whose data is
     * a List; it stays null until setData is called.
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
         * getList hands back the stored List itself, not a copy, so adding to or removing from it
         * changes this bean's contents.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {
            private String id;
            private String path;
            private String productName;
            /**
             * count, points, totalPoints, rebateNum, price and totalPrice are Strings, so any sum
             * or comparison needs parsing first; Integer.parseInt or Double.parseDouble throws on
             * null or non-numeric text.
             */
            private String count;
            private String specifications;
            /**
             * type and status are ints with no range check, so an unset value reads 0 and cannot
             * be told apart from an explicit 0.
             */
            private int type;
            private String points;
            private String totalPoints;
            private String rebateNum;
            private String price;
            private String totalPrice;
            private int status;
            private String applyType;
            /**
             * A long, so values past the int limit of 2147483647 keep their full size; an unset
             * countdownTime reads 0L.
             */
            private long countdownTime;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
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

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public String getApplyType() {
                return applyType;
            }

            public void setApplyType(String applyType) {
                this.applyType = applyType;
            }

            public long getCountdownTime() {
                return countdownTime;
            }

            public void setCountdownTime(long countdownTime) {
                this.countdownTime = countdownTime;
            }
        }
    }
}
