/*
 * Describes one product through DataBean: an id, a name, the summary fields prefixed skuMin, spell
 * counts, the owning shop, two lists of image URLs, an attribute list with nested values, and the
 * SKU list. Data runs one way, from the outer wrapper with code and message down through DataBean
 * into its nested beans, and no method computes or checks anything. Collections are stored and
 * returned by reference, not copied. Every reference field is null until its setter runs.
 */
package com.lm.paizhong.DataBean;

import java.util.List;

public class GoodsDetailJson {

    private String code;
    private String msg;
    /**
     * Null until set, and every product field is reached through it, so guard it first.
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

    public static class DataBean {
        /**
         * The product id is an int, while the attribute, value and SKU ids below are long. Copying
         * one of those long ids into an int needs an explicit cast, which silently drops the high
         * bits.
         */
        private int id;
        private String name;
        /**
         * The skuMin price, promotion price and points values are Strings, whereas
         * skuMinTotalStock is an int. Code that compares a SKU against these fields must parse the
         * text first.
         */
        private String skuMinPrice;
        private String skuMinPromotionPrice;
        private String skuMinPoints;
        private int skuMinTotalStock;
        private int spellCount;
        private int totalSpellPersonNum;
        /**
         * A single shop object rather than a list. It is null if never set, so lookups of the shop
         * name and image need a null check.
         */
        private ShopBean shop;
        /**
         * Entries in both image lists hold only a url, but HeadImageUrlListBean and
         * DetailsImageUrlListBean are distinct types. One list cannot be assigned to the other
         * without mapping each entry.
         */
        private List<HeadImageUrlListBean> headImageUrlList;
        private List<DetailsImageUrlListBean> detailsImageUrlList;
        /**
         * attrList and skuList are independent lists, and nothing in these classes links a SKU to
         * the attribute values it uses.
         */
        private List<AttrListBean> attrList;
        private List<SkuListBean> skuList;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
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

        public String getSkuMinPoints() {
            return skuMinPoints;
        }

        public void setSkuMinPoints(String skuMinPoints) {
            this.skuMinPoints = skuMinPoints;
        }

        public int getSkuMinTotalStock() {
            return skuMinTotalStock;
        }

        public void setSkuMinTotalStock(int skuMinTotalStock) {
            this.skuMinTotalStock = skuMinTotalStock;
        }

        public int getSpellCount() {
            return spellCount;
        }

        public void setSpellCount(int spellCount) {
            this.spellCount = spellCount;
        }

        public int getTotalSpellPersonNum() {
            return totalSpellPersonNum;
        }

        public void setTotalSpellPersonNum(int totalSpellPersonNum) {
            this.totalSpellPersonNum = totalSpellPersonNum;
        }

        public ShopBean getShop() {
            return shop;
        }

        public void setShop(ShopBean shop) {
            this.shop = shop;
        }

        public List<HeadImageUrlListBean> getHeadImageUrlList() {
            return headImageUrlList;
        }

        public void setHeadImageUrlList(List<HeadImageUrlListBean> headImageUrlList) {
            this.headImageUrlList = headImageUrlList;
        }

        public List<DetailsImageUrlListBean> getDetailsImageUrlList() {
            return detailsImageUrlList;
        }

        public void setDetailsImageUrlList(List<DetailsImageUrlListBean> detailsImageUrlList) {
            this.detailsImageUrlList = detailsImageUrlList;
        }

        public List<AttrListBean> getAttrList() {
            return attrList;
        }

        public void setAttrList(List<AttrListBean> attrList) {
            this.attrList = attrList;
        }

        public List<SkuListBean> getSkuList() {
            return skuList;
        }

        public void setSkuList(List<SkuListBean> skuList) {
            this.skuList = skuList;
        }

        /**
         * Static nested classes like this one hold no reference to DataBean, so each can be
         * created and filled on its own.
         */
        public static class ShopBean {
            private int id;
            private String shopName;
            private String shopImg;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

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
        }

        public static class HeadImageUrlListBean {
            private String url;

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }

        public static class DetailsImageUrlListBean {
            private String url;

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }

        /**
         * Each attribute carries a name plus its own list of ValueListBean entries, forming two
         * levels: product to attribute to value.
         */
        public static class AttrListBean {
            private long id;
            private String name;
            private List<ValueListBean> valueList;

            public long getId() {
                return id;
            }

            public void setId(long id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public List<ValueListBean> getValueList() {
                return valueList;
            }

            public void setValueList(List<ValueListBean> valueList) {
                this.valueList = valueList;
            }

            /**
             * Ids here are long, matching the attribute id. Both default to 0 when unset, which a
             * lookup by id could mistake for a real entry.
             */
            public static class ValueListBean {
                private long id;
                private String name;

                public long getId() {
                    return id;
                }

                public void setId(long id) {
                    this.id = id;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }
            }
        }

        public static class SkuListBean {
            private long id;
            /**
             * Kept as one String, not a list, under the name as spelled. No method here splits it
             * or matches it against attribute values.
             */
            private String productAttrVales;
            private String points;
            /**
             * totalStock is an int, so a SKU with no value set reads 0, the same as an explicit 0.
             */
            private int totalStock;
            /**
             * Each SKU's price, promotionPrice and points are text, like the skuMin fields on
             * DataBean. Any minimum or total across SKUs must parse each entry.
             */
            private String price;
            private String promotionPrice;

            public long getId() {
                return id;
            }

            public void setId(long id) {
                this.id = id;
            }

            public String getProductAttrVales() {
                return productAttrVales;
            }

            public void setProductAttrVales(String productAttrVales) {
                this.productAttrVales = productAttrVales;
            }

            public String getPoints() {
                return points;
            }

            public void setPoints(String points) {
                this.points = points;
            }

            public int getTotalStock() {
                return totalStock;
            }

            public void setTotalStock(int totalStock) {
                this.totalStock = totalStock;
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
        }
    }
}
