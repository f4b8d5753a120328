/*
 * An envelope for a points-goods purchase summary. data holds url, productName, count, sku, price
 * and orderMoney, all as Strings, so numbers arrive as text and any arithmetic has to parse them
 * first.
 */
package com.lm.paizhong.DataBean;

public class BuyJFGoodInfo {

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

    /**
     * Static nested, so it can be built without a BuyJFGoodInfo instance; each field reads as null
     * when the response omits it.
     */
    public static class DataBean {
        private String url;
        private String productName;
        private String count;
        private String sku;
        private String price;
        private String orderMoney;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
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

        public String getSku() {
            return sku;
        }

        public void setSku(String sku) {
            this.sku = sku;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getOrderMoney() {
            return orderMoney;
        }

        public void setOrderMoney(String orderMoney) {
            this.orderMoney = orderMoney;
        }
    }
}
