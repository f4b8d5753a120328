/*
 * Wraps a code, a message and a DataBean whose list holds ListBean records, each with createTime,
 * points, sourceDesc and targetDesc, all as text.
 */
package com.lm.paizhong.DataBean;

import java.util.List;

public class JFHistroyJson {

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
         * The list reference is kept and returned as given. It is null until set and shares
         * changes with whoever passed it in.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {
            /**
             * createTime is plain text, so sorting records by it is a string sort unless callers
             * parse it first.
             */
            private String createTime;
            /**
             * points is a String, so summing entries means parsing each one, and a null or
             * non-numeric entry fails at that parse.
             */
            private String points;
            private String sourceDesc;
            private String targetDesc;

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getPoints() {
                return points;
            }

            public void setPoints(String points) {
                this.points = points;
            }

            public String getSourceDesc() {
                return sourceDesc;
            }

            public void setSourceDesc(String sourceDesc) {
                this.sourceDesc = sourceDesc;
            }

            public String getTargetDesc() {
                return targetDesc;
            }

            public void setTargetDesc(String targetDesc) {
                this.targetDesc = targetDesc;
            }
        }
    }
}
