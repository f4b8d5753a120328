// Stand-in for the backend's points API: points balance and history, and points-mall orders (submit, receipt, cancel).
package paizhongserver;

import static paizhongserver.Store.fail;
import static paizhongserver.Store.m;

import java.math.BigDecimal;
import java.util.Calendar;

final class PointsRoutes {
    private PointsRoutes() { }

    static void register(BackendServer s) {
        Store st = s.store;
        s.auth("/system/points/member-points-info", q -> {
            boolean yearEnd = Calendar.getInstance().get(Calendar.DAY_OF_YEAR) > 334;
            return m("totalPoints", q.user.points, "nearlyExpiredPoints", yearEnd ? q.user.points : 0, "expirationDate", "12月31日");
        });
        s.auth("/system/points/member-points-record", q -> m("list", q.page(q.user.pointsLog)));
        s.auth("/system/order/points-order-op", q -> {
            switch (q.s("operation")) {
                case "SUBMIT": {
                    Store.Sku k = st.sku(q.s("skuId"));
                    int count = Math.max(1, q.i("count", 1));
                    Store.Address a = st.address(q.user, q.s("addressId"));
                    if (!k.p.points) throw fail("该商品不能用积分兑换");
                    if (a == null) throw fail("请选择收货地址");
                    if (k.stock < count) throw fail("库存不足");
                    st.checkPwd(q.user, q.s("payPwd"));
                    if (q.user.points < k.points * count) throw fail("积分不足");
                    Store.Order o = st.order(q.user, k.p, k, count, null, null, a);
                    o.type = 1; o.payType = 5; o.unitPoints = k.points; o.remark = q.s("remarks");
                    o.fee = BigDecimal.ZERO; o.total = BigDecimal.ZERO;
                    st.points(q.user, -k.points * count, "兑换 " + k.p.name);
                    st.paid(o);
                    q.msg = "兑换成功";
                    return m("orderNo", o.no);
                }
                case "RECEIPT": {
                    Store.Order o = st.order(q.user, q.s("id"));
                    if (o.status != 3 || o.applyType == 3) throw fail("当前订单无法确认收货");
                    o.status = 4;
                    q.msg = "确认收货成功";
                    return null;
                }
                case "CANCEL": {
                    Store.Order o = st.order(q.user, q.s("id"));
                    if (o.status > 2 || o.applyType == 3) throw fail("当前订单无法取消");
                    st.cancel(o, "取消兑换退回");
                    q.msg = "订单已取消";
                    return null;
                }
                default: throw fail("不支持的操作");
            }
        });
    }
}
