// Stand-in for the backend's catalogue API: banners, categories, goods lists, group pool, goods detail, shops, search.
package paizhongserver;

import static paizhongserver.Store.dec;
import static paizhongserver.Store.m;
import static paizhongserver.Store.str;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class HomeRoutes {
    private HomeRoutes() { }

    static void register(BackendServer s) {
        Store st = s.store;
        s.open("/system/banner/bannerList", q -> {
            List<Object> l = new ArrayList<>();
            for (Store.Banner b : st.seed.banners) l.add(m("url", s.img(b.img), "type", b.type, "skip", b.skip, "snapType", b.snapType, "title", b.title));
            return l;
        });
        s.open("/shop/shop/queryCategoryList", q -> st.seed.categories);
        s.open("/shop/shop/queryShopTop", q -> m("top", q.page(goods(s, null, q.s("name"), true))));
        s.open("/shop/shop/queryShopByParentId", q -> {
            String cat = q.s("parentId").isEmpty() ? q.s("categoryId") : q.s("parentId");
            List<Map<String, Object>> l = new ArrayList<>();
            for (Store.Product p : st.seed.products)
                if (p.points == (q.i("type", 0) == 1) && (q.i("isShow", 0) != 1 || p.show) && (cat.isEmpty() || cat.equals(p.categoryId))) l.add(item(s, p));
            return m("lower", q.page(l));
        });
        s.open("/shop/product/paging-get-group-pool-info", q -> {
            List<Object> l = new ArrayList<>();
            for (Store.Group g : st.groups) {
                if (!"1".equals(g.status) || st.members(g).isEmpty() || q.p.containsKey("type") && g.orderType != q.i("type", 0)) continue;
                l.add(m("id", "" + g.id, "productId", "" + g.product.id, "productName", g.product.name, "path", s.img(g.product.images[0]),
                        "price", g.sku.promotionPrice, "rebatePrice", str(st.unit(g.sku, g.rule)), "num", g.rule.num, "lackNum", st.lack(g),
                        "countdownTime", st.left(g), "orderType", g.orderType));
            }
            return m("list", q.page(l));
        });
        s.open("/shop/product/details", q -> {
            Store.Product p = st.product(q.i("id", 0));
            int spells = 0, persons = 0, stock = 0, points = Integer.MAX_VALUE;
            for (Store.Group g : st.groups) if (g.product == p && "1".equals(g.status) && (q.s("type").isEmpty() || g.orderType == q.i("type", 0))) { spells++; persons += st.members(g).size(); }
            List<Object> skus = new ArrayList<>(), heads = new ArrayList<>(), details = new ArrayList<>();
            for (Store.Sku k : p.skus) {
                stock += k.stock; points = Math.min(points, k.points);
                skus.add(m("id", k.id, "productAttrVales", k.productAttrVales, "points", "" + k.points, "totalStock", k.stock,
                        "price", k.price, "promotionPrice", k.promotionPrice));
            }
            for (int i : p.images) heads.add(m("url", s.img(i)));
            for (int i : p.details) details.add(m("url", s.img(i)));
            Store.Shop shop = shop(st, p.shopId);
            Map<String, Object> d = item(s, p);
            d.putAll(m("id", p.id, "skuMinPoints", "" + points, "skuMinTotalStock", stock, "spellCount", spells, "totalSpellPersonNum", persons,
                    "shop", m("id", shop.id, "shopName", shop.shopName, "shopImg", s.img(shop.img)), "headImageUrlList", heads,
                    "detailsImageUrlList", details, "attrList", p.attrList, "skuList", skus));
            return d;
        });
        s.open("/shop/product/product-being-mass-list", q -> {
            List<Object> l = new ArrayList<>();
            for (Store.Group g : st.groups) {
                if (!"1".equals(g.status) || !q.s("productId").equals("" + g.product.id) || st.members(g).isEmpty()
                        || !q.s("type").isEmpty() && g.orderType != q.i("type", 0)) continue;
                l.add(m("id", "" + g.id, "userName", g.launcher.nick, "headImg", st.head(g.launcher), "lackNum", st.lack(g), "countdownTime", st.left(g) * 1000));
            }
            return l;
        });
        s.open("/shop/product/recommend-list", q -> {
            List<Map<String, Object>> l = goods(s, q.i("recommendType", 1) == 0 ? q.i("merchantId", 10000) : 10000, "", false);
            if (q.i("recommendType", 1) == 1) l.sort((a, b) -> (Integer) b.get("sales") - (Integer) a.get("sales"));
            return m("list", q.page(l), "total", l.size());
        });
        s.open("/shop/product/storeDetails", q -> {
            Store.Shop shop = shop(st, q.i("memberId", 0));
            return m("shop", m("id", shop.id, "shopName", shop.shopName, "shopImg", s.img(shop.img), "address", shop.address, "phone", shop.phone,
                    "businessLicenseImage", s.img(shop.licence)), "product", q.page(goods(s, shop.id, "", false)));
        });
        s.open("/shop/product/search", q -> q.page(goods(s, null, q.s("info"), false)));
    }

    private static Store.Shop shop(Store st, int id) {
        for (Store.Shop x : st.seed.shops) if (x.id == id) return x;
        throw Store.fail("店铺不存在");
    }

    // cash goods (not points goods), of one shop or all, whose name holds the text
    private static List<Map<String, Object>> goods(BackendServer s, Integer shopId, String text, boolean top) {
        List<Map<String, Object>> l = new ArrayList<>();
        for (Store.Product p : s.store.seed.products)
            if (!p.points && (shopId == null || p.shopId == shopId) && p.name.contains(text) && (!top || p.top)) l.add(item(s, p));
        return l;
    }

    static Map<String, Object> item(BackendServer s, Store.Product p) {
        BigDecimal price = null, promo = null;
        int points = Integer.MAX_VALUE;
        for (Store.Sku k : p.skus) {
            if (price == null || dec(k.price).compareTo(price) < 0) price = dec(k.price);
            if (promo == null || dec(k.promotionPrice).compareTo(promo) < 0) promo = dec(k.promotionPrice);
            points = Math.min(points, k.points);
        }
        String img = s.img(p.images[0]);
        return m("id", "" + p.id, "name", p.name, "path", img, "url", img, "price", str(price), "promotionPrice", str(promo),
                "skuMinPrice", str(price), "skuMinPromotionPrice", str(promo), "points", "" + points, "type", "" + p.type,
                "shopId", p.shopId, "sales", p.sales);
    }
}
