package com.lm.paizhong.EventBusBean;

/**
 * along is a boxed Long, so it stays null until it is set.
 */
public class JFUpdateDialogUIEventBean {

    Long along;
    String str;

    public Long getAlong() {
        return along;
    }

    public void setAlong(Long along) {
        this.along = along;
    }

    public String getStr() {
        return str;
    }

    public void setStr(String str) {
        this.str = str;
    }

}
