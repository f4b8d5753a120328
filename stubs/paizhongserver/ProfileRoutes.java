// Stand-in for the backend's profile API: the user's data and its edit, real-name verification, order and group counters,
// shop opening, favourites, feedback, messages.
package paizhongserver;

import static paizhongserver.Store.fail;
import static paizhongserver.Store.m;
import static paizhongserver.Store.str;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

final class ProfileRoutes {
    private static final List<Object> PROBLEM_TYPES = Arrays.asList(m("id", "1", "name", "功能建议"), m("id", "2", "name", "商品问题"),
            m("id", "3", "name", "订单问题"), m("id", "4", "name", "其他"));

    private ProfileRoutes() { }

    static void register(BackendServer s) {
        Store st = s.store;
        s.auth("/system/task/queryPersonalData", q -> {
            Store.User u = q.user;
            return m("id", "" + u.id, "nick", u.nick, "headImg", st.head(u), "phone", u.phone, "vipLevel", u.vip,
                    "money", str(u.money), "commissionPrice", str(u.commission), "payType", u.payPwd == null ? "0" : "1",
                    "shenfenStatus", u.shenfen, "sex", u.sex, "aliAmountType", u.ali == null ? 0 : 1,
                    "shareUrl", "https://h.shop.example/#/register?referee=" + u.id);
        });
        s.auth("/system/mine/orderData", q -> {
            int[] shop = new int[5], bid = new int[4], help = new int[4];
            for (Store.Order o : st.orders(q.user)) {
                if (o.applyType != 3) shop[o.status]++;
                if (o.group != null) (o.group.orderType == 0 ? help : bid)[index(Store.part(o))]++;
            }
            return m("waitMoneyCount", "" + shop[1], "waitDliverCount", "" + shop[2], "harvestCount", "" + shop[3],
                    "waitCount", "" + bid[0], "ingCount", "" + bid[1], "successCount", "" + bid[2], "failCount", "" + bid[3],
                    "help_waitCount", "" + help[0], "help_ingCount", "" + help[1], "help_successCount", "" + help[2], "help_failCount", "" + help[3]);
        });
        s.auth("/system/mine/queryBiddingCount", q -> {
            int[] c = new int[6];
            for (Store.Order o : st.orders(q.user)) {
                if (o.group == null || o.group.orderType != q.i("orderType", 2)) continue;
                int mine = o.group.launcher == q.user ? 0 : 3, i = index(Store.part(o));
                if (i < 2) c[mine + i]++;
                if (o.red) c[mine + 2]++;
            }
            return m("biddingWaitCount", c[0], "biddingCount", c[1], "biddingRed", c[2],
                    "partakerWaitCount", c[3], "partakerCount", c[4], "biddingWaitRed", c[5]);
        });
        s.auth("/system/merchant/opening-info", q -> {
            Store.ShopApp a = q.user.shop;
            return m("isShop", a.isShop, "auditStatus", a.auditStatus, "payStatus", a.payStatus, "shopName", a.shopName,
                    "telPhone", a.telPhone, "telName", a.telName, "telAddress", a.telAddress, "deposit", st.seed.deposit,
                    "merchantManageUrl", a.isShop == 1 ? "https://merchant.example/" : "",
                    "backgroundAccount", a.isShop == 1 ? q.user.phone : "", "merchantManagePassword", "");
        });
        s.auth("/system/merchant/pay-deposit", q -> {
            if (q.user.shop.auditStatus != 1) throw fail("开店申请尚未审核通过");
            if (q.user.shop.payStatus == 4) throw fail("保证金已缴纳");
            return st.payParams(q.i("payType", 0) == 1 ? "1" : "0", "DP" + q.user.id, Store.dec(st.seed.deposit));
        });
        s.auth("/system/merchant/opening-apply", q -> {
            Store.ShopApp a = q.user.shop;
            if (a.auditStatus == 1 || a.isShop == 1) throw fail("开店申请已审核通过");
            if (q.s("shopName").isEmpty() || q.s("telName").isEmpty() || q.s("telPhone").isEmpty() || q.s("telAddress").isEmpty()) throw fail("请完善店铺信息");
            a.shopName = q.s("shopName"); a.telName = q.s("telName"); a.telPhone = q.s("telPhone"); a.telAddress = q.s("telAddress");
            a.auditStatus = 1; // the stand-in's audit passes at once
            q.msg = "申请已通过审核，请缴纳保证金";
            return null;
        });
        s.auth("/system/task/realNameAuth", q -> {
            if (q.s("name").isEmpty() || !q.s("idCard").matches("\\d{17}[\\dXx]")) throw fail("请输入正确的姓名和身份证号码");
            q.user.shenfen = "1";
            q.msg = "认证成功";
            return null;
        });
        s.auth("/system/task/updatePersonalData", q -> {
            if (q.s("nick").isEmpty()) throw fail("昵称不能为空");
            q.user.nick = q.s("nick");
            if (q.s("sex").matches("[12]")) q.user.sex = q.s("sex");
            q.msg = "保存成功";
            return null;
        });
        s.auth("/system/mine/collectList", q -> {
            List<Object> l = new ArrayList<>();
            for (int id : q.user.favourites) l.add(HomeRoutes.item(s, st.product(id)));
            return q.page(l);
        });
        s.open("/system/task/queryProblemType", q -> PROBLEM_TYPES);
        s.auth("/system/task/addProblem", q -> {
            if (q.s("content").isEmpty()) throw fail("请输入反馈内容");
            q.msg = "感谢您的反馈";
            return null;
        });
        s.auth("/system/task/systemNote", q -> {
            List<Map<String, String>> l = new ArrayList<>(st.seed.notes);
            l.sort((a, b) -> b.get("addTime").compareTo(a.get("addTime")));
            return q.page(l);
        });
        s.auth("/system/task/pushMessage", q -> q.page(q.user.pushes));
        s.auth("/system/task/systemNoteDetail", q -> {
            for (Map<String, String> n : st.seed.notes) if (n.get("id").equals(q.s("id"))) return n;
            throw fail("通知不存在");
        });
    }

    // group part status -> 0 awaiting payment, 1 in progress, 2 success, 3 failed
    static int index(String part) {
        switch (part) {
            case "0": return 0;
            case "1": return 1;
            case "10": return 2;
            default: return 3;
        }
    }
}
