// Stand-in for the backend's group-order ("拼单") API: my launched/joined groups, their detail and time left.
package paizhongserver;

import static paizhongserver.Store.fail;
import static paizhongserver.Store.m;
import static paizhongserver.Store.str;

import java.util.ArrayList;
import java.util.List;

final class GroupRoutes {
    private GroupRoutes() { }

    static void register(BackendServer s) {
        Store st = s.store;
        s.auth("/system/task/queryLastTime", q -> {
            Store.Group g = group(st, q);
            return m("orderId", "" + g.id, "lastTime", st.left(g), "userHead", st.heads(g), "lackNum", st.lack(g));
        });
        s.auth("/system/mine/biddingOrder", q -> {
            List<Object> l = new ArrayList<>();
            int app = q.i("appStatus", 0);
            for (Store.Order o : st.orders(q.user)) {
                Store.Group g = o.group;
                if (g == null || g.orderType != q.i("orderType", 2) || (g.launcher == q.user) != (q.i("orderStatus", 1) == 1)
                        || app != 0 && ProfileRoutes.index(Store.part(o)) != (app == 4 ? 0 : app)) continue;
                o.red = false;
                l.add(m("orderNo", o.no, "productId", "" + g.product.id, "name", g.product.name, "imageHead", s.img(g.product.images[0]),
                        "count", "" + o.count, "pav", o.sku.spec, "num", g.rule.num, "price", str(o.unit), "allPrice", str(o.total),
                        "userHead", st.heads(g), "status", Store.part(o), "lastTime", o.status == 1 ? st.payLeft(o) : st.left(g), "amount", str(o.saved), "id", "" + g.id));
            }
            return q.page(l);
        });
        s.auth("/system/mine/queryBiddingDetail", q -> {
            Store.Order o = st.order(q.user, q.s("orderNo"));
            Store.Address a = o.addr;
            if (o.group == null) throw fail("该订单不是拼单");
            return m("id", "" + o.group.id, "orderNo", o.no, "name", a == null ? "" : a.name, "phone", a == null ? "" : a.phone,
                    "address", a == null ? "" : AddressRoutes.region(a) + " " + a.detail, "createTime", Store.time(o.created),
                    "fee", str(o.fee), "paytype", o.payType, "remark", o.remark);
        });
    }

    private static Store.Group group(Store st, BackendServer.Req q) {
        Store.Order o = st.order(q.user, q.s("orderNo"));
        if (o.group == null) throw fail("该订单不是拼单");
        return o.group;
    }
}
