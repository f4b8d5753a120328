/*
 * Holds a code, a message and a DataBean whose lower list holds LowerBean items with id, name,
 * path, points and price, all as text.
 */
package com.lm.paizhong.DataBean;

import java.util.List;

public class JFGoodsJson {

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
         * Shared by reference: setLower keeps the given list and getLower returns it. It stays
         * null until set.
         */
        private List<LowerBean> lower;

        public List<LowerBean> getLower() {
            return lower;
        }

        public void setLower(List<LowerBean> lower) {
            this.lower = lower;
        }

        /**
         * A distinct type from HomeTuiJianBean.DataBean.LowerBean despite sharing the simple name,
         * so imports or qualified names must pick the right one.
         */
        public static class LowerBean {
            private String id;
            private String name;
            private String path;
            /**
             * points and price are both Strings, so totals or comparisons need parsing, and a null
             * or non-numeric value fails at that parse.
             */
            private String points;
            private String price;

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

            public String getPath() {
                return path;
            }

            public void setPath(String path) {
                this.path = path;
            }

            public String getPoints() {
                return points;
            }

            public void setPoints(String points) {
                this.points = points;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }
        }
    }
}
