/*
 * Holds a code, a message and a DataBean whose top list carries TopBean items with id, name,
 * price, promotionPrice and path.
 */
package com.lm.paizhong.DataBean;

import java.util.List;

public class HomeTuijianScrollJson {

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
         * Null until setTop runs. The getter returns the stored list itself, not a copy, so
         * callers that change it change this bean.
         */
        private List<TopBean> top;

        public List<TopBean> getTop() {
            return top;
        }

        public void setTop(List<TopBean> top) {
            this.top = top;
        }

        /**
         * TopBean has the same fields as HomeTuiJianBean.DataBean.LowerBean except type, yet the
         * two are unrelated types. Code handling both needs separate paths or a mapping step.
         */
        public static class TopBean {
            private String id;
            private String name;
            /**
             * Both prices are text, so comparing price with promotionPrice numerically requires
             * parsing each, and either may be null.
             */
            private String price;
            private String promotionPrice;
            private String path;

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

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getPromotionPrice() {
                return promotionPrice;
            }

            public void setPromotionPrice(String promotionPrice) {
                this.promotionPrice = promotionPrice;
            }

            public String getPath() {
                return path;
            }

            public void setPath(String path) {
                this.path = path;
            }
        }
    }
}
