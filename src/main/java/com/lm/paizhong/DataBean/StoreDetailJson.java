/*
 * Holds a response whose data carries two parts at once: one ShopBean with the store's own details
 * and a List of ProductBean entries. The two parts are independent fields, so either can be
 * present while the other is null, and a caller showing both must check each separately.
 * ProductBean has the same fields as the entries in SearchGoodJson, but the types are distinct, so
 * one cannot be passed where the other is expected without copying field by field.
 */
package com.lm.paizhong.DataBean;

import java.util.List;

public class StoreDetailJson {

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
        private ShopBean shop;
        /**
         * getProduct returns this list without copying, and an unset list is null rather than
         * empty.
         */
        private List<ProductBean> product;

        public ShopBean getShop() {
            return shop;
        }

        public void setShop(ShopBean shop) {
            this.shop = shop;
        }

        public List<ProductBean> getProduct() {
            return product;
        }

        public void setProduct(List<ProductBean> product) {
            this.product = product;
        }

        /**
         * Static, so a ShopBean exists independently of any DataBean; setShop stores the reference
         * given, and getShop returns that same object.
         */
        public static class ShopBean {
            private String shopName;
            private String shopImg;
            private String address;
            private String phone;
            /**
             * businessLicenseImage, like shopImg, is stored as plain text with no format check.
             */
            private String businessLicenseImage;

            public String getShopName() {
                return shopName;
            }

            public void setShopName(String shopName) {
                this.shopName = shopName;
            }

            public String getShopImg() {
                return shopImg;
            }

            public void setShopImg(String shopImg) {
                this.shopImg = shopImg;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public String getBusinessLicenseImage() {
                return businessLicenseImage;
            }

            public void setBusinessLicenseImage(String businessLicenseImage) {
                this.businessLicenseImage = businessLicenseImage;
            }
        }

        /**
         * Static nested class, so instances can be created and held without a DataBean instance.
         */
        public static class ProductBean {
            private String id;
            private String name;
            private String price;
            /**
             * price and promotionPrice are text, so parse both before comparing; as Strings "100"
             * sorts before "20".
             */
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
