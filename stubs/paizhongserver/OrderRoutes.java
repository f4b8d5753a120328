// Stand-in for the backend's order API: order confirmation, purchases (launch/join a group or buy), payment,
// my orders, order detail, shipping reminder (the merchant stand-in ships), receipt, cancel/refund and return/exchange.
package paizhongserver;

import static paizhongserver.Store.fail;
import static paizhongserver.Store.m;
import static paizhongserver.Store.str;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class OrderRoutes {
    private OrderRoutes() { }

    static void register(BackendServer s) {
        Store st = s.store;
        s.auth("/shop/product/skuDetail", q -> {
            Store.Sku k = st.sku(q.s("skuId"));
            Store.Rule r = st.rule(k.p, q.s("rebateId"));
            int count = Math.max(1, q.i("count", 1));
            return m("url", s.img(k.p.images[0]), "productName", k.p.name, "count", "" + count, "sku", k.spec, "price", str(st.unit(k, r)),
                    "postage", k.p.postage, "userMoney", str(q.user.money), "num", "" + (r == null ? 1 : r.num),
                    "rebateName", r == null ? "" : r.name, "orderMoney", str(st.total(k.p, k, r, count)));
        });
        s.auth("/shop/product/orderConfirm", q -> {
            Store.Sku k = st.sku(q.s("skuId"));
            int count = Math.max(1, q.i("count", 1));
            return m("url", s.img(k.p.images[0]), "productName", k.p.name, "count", "" + count, "sku", k.spec,
                    "price", "" + k.points, "orderMoney", "" + k.points * count);
        });
        for (String path : new String[] {"/service/help/launchHelp", "/service/bidding/launchBidding", "/service/bidding/partakeBidding"}) {
            s.auth(path, q -> buy(st, q, path));
        }
        s.auth("/service/business/pay", q -> {
            Store.Order o = st.order(q.user, q.s("orderNo"));
            if (o.status != 1 || o.applyType == 3) throw fail("该订单无需支付");
            if (q.s("aliOrWechat").isEmpty()) {
                st.payBalance(o);
                q.msg = "支付成功";
                return o.no;
            }
            q.msg = o.no;
            return st.payParams(q.s("aliOrWechat"), o.no, o.total);
        });
        s.auth("/system/order/list", q -> {
            List<Object> l = new ArrayList<>();
            for (Store.Order o : st.orders(q.user)) {
                if (!q.s("status").isEmpty() && (!q.s("status").equals("" + o.status) || o.applyType == 3)) continue;
                Map<String, Object> d = common(s, o);
                d.put("id", "" + o.id);
                d.put("applyType", "" + o.applyType);
                l.add(d);
            }
            return m("list", q.page(l));
        });
        s.auth("/system/order/details", q -> {
            Store.Order o = st.order(q.user, q.s("id"));
            Map<String, Object> d = common(s, o);
            Store.Address a = o.addr;
            d.putAll(m("id", "" + o.id, "orderNo", o.no, "userName", a == null ? "" : a.name, "phone", a == null ? "" : a.phone,
                    "address", a == null ? "" : AddressRoutes.region(a), "addressDetail", a == null ? "" : a.detail,
                    "beginTime", Store.time(o.created), "fee", str(o.fee), "headList", o.group == null ? new ArrayList<>() : st.heads(o.group),
                    "remarks", o.remark, "snapType", o.snapType, "rebateAmount", str(o.saved), "payType", o.payType,
                    "applyType", o.applyType, "expressTransferInfo", o.express));
            return d;
        });
        s.auth("/system/order/reminder-shipping", q -> {
            Store.Order o = st.order(q.user, q.s("id"));
            if (o.status != 2 || o.applyType == 3) throw fail("当前订单无需发货");
            if (o.group != null && !"10".equals(o.group.status)) throw fail("拼单尚未成团，成团后发货");
            ship(st, o);
            q.msg = "已提醒商家发货";
            return null;
        });
        s.auth("/system/order/status-update", q -> {
            Store.Order o = st.order(q.user, q.s("id"));
            if (!"4".equals(q.s("status")) || o.status != 3 || o.applyType == 3) throw fail("当前订单无法确认收货");
            o.status = 4;
            q.msg = "确认收货成功";
            return null;
        });
        s.auth("/service/business/refundOrder", q -> {
            Store.Order o = st.order(q.user, q.s("orderNo"));
            if (o.applyType == 3) throw fail("订单已取消");
            if (o.status > 2 || o.group != null && "10".equals(o.group.status) && o.status == 2) throw fail("订单已成交，无法取消");
            st.cancel(o, "取消订单退款");
            q.msg = "订单已取消";
            return null;
        });
        s.auth("/system/order/express-list", q -> {
            List<Object> l = new ArrayList<>();
            for (String[] c : new String[][] {{"顺丰速运", "SF"}, {"中通快递", "ZTO"}, {"圆通速递", "YTO"}, {"韵达快递", "YD"}, {"邮政EMS", "EMS"}})
                l.add(m("company", c[0], "code", c[1]));
            return m("list", l);
        });
        s.auth("/system/order/after-sale", q -> {
            Store.Order o = st.order(q.user, q.s("id"));
            if (o.status != 3 || o.applyType != 0) throw fail("当前订单无法申请退换货");
            if (!q.s("applyType").matches("[12]")) throw fail("请选择换货或退货");
            if (q.s("reason").isEmpty()) throw fail("请选择退换货原因");
            o.applyType = q.i("applyType", 2);
            q.msg = "申请已提交";
            return null;
        });
    }

    // launchHelp / launchBidding start a group (or buy directly without a group rule); partakeBidding joins one
    private static Object buy(Store st, BackendServer.Req q, String path) {
        Store.Sku k = st.sku(q.s("skuId"));
        Store.Rule r = st.rule(k.p, q.s("rebateId"));
        Store.Group g = null;
        int count = Math.max(1, q.i("count", 1));
        Store.Address a = st.address(q.user, q.s("addressId"));
        if (a == null) throw fail("请选择收货地址");
        if (k.stock < count) throw fail("库存不足");
        if (path.endsWith("partakeBidding")) {
            g = st.group(q.s("orderNo"));
            if (g.product != k.p) throw fail("商品与拼单不符");
            if (!"1".equals(g.status) || st.lack(g) == 0) throw fail("该拼单已结束");
            for (Store.Order o : st.orders) if (o.group == g && o.user == q.user && o.applyType != 3) throw fail("您已参与该拼单");
            r = g.rule;
        }
        String type = q.s("type");
        boolean balance = type.isEmpty() || "0".equals(type);
        if (balance) {
            st.checkPwd(q.user, q.s("password"));
            if (q.user.money.compareTo(st.total(k.p, k, r, count)) < 0) throw fail("余额不足");
        }
        if (g == null && r != null) g = st.group(q.user, k.p, k, r, path.endsWith("launchHelp") ? 0 : q.i("orderType", 2));
        Store.Order o = st.order(q.user, k.p, k, count, r, g, a);
        o.remark = q.s("remark");
        boolean wechat = "1".equals(q.s("aliORweChat"));
        o.payType = balance ? 0 : ("1".equals(type) ? 1 : 3) + (wechat ? 1 : 0);
        if (balance) {
            st.payBalance(o);
            q.msg = "支付成功";
            return o.no;
        }
        q.msg = o.no;
        return st.payParams(wechat ? "1" : "0", o.no, o.total);
    }

    static void ship(Store st, Store.Order o) {
        o.status = 3;
        o.express.add(0, m("context", "商家已发货，运单号 PZ" + o.id, "time", Store.time(System.currentTimeMillis())));
        st.push(o.user, "订单已发货", o.product.name + " 已发货", 0);
    }

    // the fields shared by the order list item and the order detail
    private static Map<String, Object> common(BackendServer s, Store.Order o) {
        BigDecimal count = BigDecimal.valueOf(o.count);
        return m("path", s.img(o.product.images[0]), "productName", o.product.name, "count", "" + o.count, "specifications", o.sku.spec,
                "type", o.type, "points", "" + o.unitPoints, "totalPoints", "" + o.unitPoints * o.count,
                "rebateNum", o.group == null ? 1 : o.group.rule.num, "price", str(o.type == 1 ? BigDecimal.ZERO : o.unit),
                "totalPrice", str(o.type == 1 ? BigDecimal.ZERO : o.unit.multiply(count).add(o.fee)), "status", o.status,
                "countdownTime", s.store.payLeft(o));
    }
}
