/*
 * Holds a response whose data is a list of entries, each with url, type, skip, snapType and title,
 * all stored as Strings.
 */
package com.lm.paizhong.DataBean;

import java.util.List;

public class TopBannerJson {

    private String code;
    private String msg;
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

    public static class DataBean {
        private String url;
        /**
         * type and snapType are Strings here, not ints as in PushNewsJson, so any branching on
         * them must compare with equals; == on two equal Strings from different sources can be
         * false.
         */
        private String type;
        /**
         * skip is stored as is, with no check of its form, so whatever uses it must handle null or
         * empty text.
         */
        private String skip;
        private String snapType;
        private String title;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getSkip() {
            return skip;
        }

        public void setSkip(String skip) {
            this.skip = skip;
        }

        public String getSnapType() {
            return snapType;
        }

        public void setSnapType(String snapType) {
            this.snapType = snapType;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
