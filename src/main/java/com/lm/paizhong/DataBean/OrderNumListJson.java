/*
 * Holds a response made of a code, a message and a data object with eleven order counts. Seven
 * counts are plain and four carry the help_ prefix. Every value is a String, as in the sample
 * reply documented below, so a caller that needs numbers must parse them and handle null for any
 * value never set. The outer bean and its nested DataBean only hold values through getters and
 * setters, with no logic or validation.
 */
package com.lm.paizhong.DataBean;

public class OrderNumListJson {

    /**
     * code : 0
     * msg : 处理成功
     * data : {"waitCount":"0","ingCount":"0","waitDliverCount":"0","successCount":"0","harvestCount":"0","failCount":"0","waitMoneyCount":"0","help_ingCount":"0","help_failCount":"0","help_successCount":"0","help_waitCount":"0"}
     */

    private String code;
    private String msg;
    /**
     * Stays null until set, so callers must check getData() before reading any count.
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
     * Declared static, so DataBean instances exist on their own without an enclosing
     * OrderNumListJson.
     */
    public static class DataBean {
        /**
         * waitCount : 0
         * ingCount : 0
         * waitDliverCount : 0
         * successCount : 0
         * harvestCount : 0
         * failCount : 0
         * waitMoneyCount : 0
         * help_ingCount : 0
         * help_failCount : 0
         * help_successCount : 0
         * help_waitCount : 0
         */

        private String waitCount;
        private String ingCount;
        /**
         * The field keeps the sample key's spelling waitDliverCount. Renaming it or its accessors
         * would stop it matching that key if the JSON is mapped by field name.
         */
        private String waitDliverCount;
        private String successCount;
        private String harvestCount;
        private String failCount;
        private String waitMoneyCount;
        /**
         * These four help_ counts parallel the ing, fail, success and wait counts above. Their
         * underscores match the sample keys and carry into accessor names such as
         * getHelp_failCount.
         */
        private String help_ingCount;
        private String help_failCount;
        private String help_successCount;
        private String help_waitCount;

        public String getHelp_failCount() {
            return help_failCount;
        }

        public void setHelp_failCount(String help_failCount) {
            this.help_failCount = help_failCount;
        }

        public String getHelp_waitCount() {
            return help_waitCount;
        }

        public void setHelp_waitCount(String help_waitCount) {
            this.help_waitCount = help_waitCount;
        }

        public String getWaitCount() {
            return waitCount;
        }

        public void setWaitCount(String waitCount) {
            this.waitCount = waitCount;
        }

        public String getHelp_successCount() {
            return help_successCount;
        }

        public void setHelp_successCount(String help_successCount) {
            this.help_successCount = help_successCount;
        }

        public String getHelp_ingCount() {
            return help_ingCount;
        }

        public void setHelp_ingCount(String help_ingCount) {
            this.help_ingCount = help_ingCount;
        }

        public String getWaitMoneyCount() {
            return waitMoneyCount;
        }

        public void setWaitMoneyCount(String waitMoneyCount) {
            this.waitMoneyCount = waitMoneyCount;
        }

        public String getFailCount() {
            return failCount;
        }

        public void setFailCount(String failCount) {
            this.failCount = failCount;
        }

        public String getWaitDliverCount() {
            return waitDliverCount;
        }

        public void setWaitDliverCount(String waitDliverCount) {
            this.waitDliverCount = waitDliverCount;
        }

        public String getSuccessCount() {
            return successCount;
        }

        public void setSuccessCount(String successCount) {
            this.successCount = successCount;
        }

        public String getHarvestCount() {
            return harvestCount;
        }

        public void setHarvestCount(String harvestCount) {
            this.harvestCount = harvestCount;
        }

        public String getIngCount() {
            return ingCount;
        }

        public void setIngCount(String ingCount) {
            this.ingCount = ingCount;
        }
    }
}
