/*
 * Holds a response whose data wraps a list of product rows with prices, two counts and a countdown
 * value; like the other response types here it only stores values. Reading a row means walking
 * getData(), then getList(), then the row, checking each for null.
 */
package com.lm.paizhong.DataBean;

import java.util.List;

public class QiangPaiBean {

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
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {
            private String id;
            private String productId;
            private String productName;
            private String path;
            private String price;
            /**
             * price and rebatePrice are Strings, so any difference between them needs both parsed
             * first; a null or non-numeric value makes parsing throw.
             */
            private String rebatePrice;
            private int num;
            /**
             * num and lackNum are plain ints with no relation enforced between them: num 5 with
             * lackNum 7 is stored without complaint, and a caller computing num - lackNum gets -2.
             */
            private int lackNum;
            /**
             * A long that reads 0L when unset; nothing here decrements it, so any running
             * countdown must be tracked by the caller.
             */
            private long countdownTime;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getProductId() {
                return productId;
            }

            public void setProductId(String productId) {
                this.productId = productId;
            }

            public String getProductName() {
                return productName;
            }

            public void setProductName(String productName) {
                this.productName = productName;
            }

            public String getPath() {
                return path;
            }

            public void setPath(String path) {
                this.path = path;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getRebatePrice() {
                return rebatePrice;
            }

            public void setRebatePrice(String rebatePrice) {
                this.rebatePrice = rebatePrice;
            }

            public int getNum() {
                return num;
            }

            public void setNum(int num) {
                this.num = num;
            }

            public int getLackNum() {
                return lackNum;
            }

            public void setLackNum(int lackNum) {
                this.lackNum = lackNum;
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
