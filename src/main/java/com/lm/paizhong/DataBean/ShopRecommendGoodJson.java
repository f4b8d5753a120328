/*
 * Holds a response whose data wraps a list of product entries, each with an id, a name, a url and
 * two minimum-price texts; the access chain is data, then list, then entry.
 */
package com.lm.paizhong.DataBean;

import java.util.List;

public class ShopRecommendGoodJson {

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
     * Stays null until setData runs, and getList returns the stored list itself, so edits through
     * it change this response.
     */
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
            private String name;
            /**
             * This type stores url where SearchGoodJson and StoreDetailJson entries store path, so
             * code handling several of these types has to call a different getter for each.
             */
            private String url;
            private String skuMinPrice;
            /**
             * Both minimum-price fields are Strings; comparing them needs parsing first, and
             * either may be null when never set.
             */
            private String skuMinPromotionPrice;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getSkuMinPrice() {
                return skuMinPrice;
            }

            public void setSkuMinPrice(String skuMinPrice) {
                this.skuMinPrice = skuMinPrice;
            }

            public String getSkuMinPromotionPrice() {
                return skuMinPromotionPrice;
            }

            public void setSkuMinPromotionPrice(String skuMinPromotionPrice) {
                this.skuMinPromotionPrice = skuMinPromotionPrice;
            }
        }
    }
}
