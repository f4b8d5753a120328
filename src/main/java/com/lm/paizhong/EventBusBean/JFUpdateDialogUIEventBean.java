package com.lm.paizhong.EventBusBean;

/**
 * product, the product of the picked value ids, is a boxed Long, so it stays null until it is set.
 */
public class JFUpdateDialogUIEventBean {

    Long product;
    String str;

    public Long getProduct() {
        return product;
    }

    public void setProduct(Long product) {
        this.product = product;
    }

    public String getStr() {
        return str;
    }

    public void setStr(String str) {
        this.str = str;
    }

}
