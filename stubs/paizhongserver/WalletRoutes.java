// Stand-in for the backend's wallet API: Alipay account, trade password, withdrawal and the money ledgers.
package paizhongserver;

import static paizhongserver.Store.dec;
import static paizhongserver.Store.fail;
import static paizhongserver.Store.m;
import static paizhongserver.Store.str;

import java.math.BigDecimal;
import java.math.RoundingMode;

final class WalletRoutes {
    private WalletRoutes() { }

    static void register(BackendServer s) {
        Store st = s.store;
        s.auth("/system/task/queryAliAmount", q -> {
            Store.Ali a = q.user.ali;
            if (a == null) throw new BackendServer.Fail("1000", "未绑定支付宝账号", "请先绑定支付宝账号");
            return m("id", a.id, "aliAmount", a.account, "name", a.name);
        });
        s.auth("/system/task/addAliAmount", q -> {
            if (q.s("aliAmount").isEmpty() || q.s("name").isEmpty()) throw fail("请填写支付宝账号和真实姓名");
            st.checkCode(q.user.phone, q.s("code"));
            Store.Ali a = new Store.Ali();
            a.id = st.id(); a.account = q.s("aliAmount"); a.name = q.s("name");
            q.user.ali = a;
            q.msg = "绑定成功";
            return null;
        });
        s.auth("/system/task/setPayPwd", q -> {
            if (!q.s("password").matches("\\d{6}")) throw fail("交易密码须为6位数字");
            if (!q.s("password").equals(q.s("password2"))) throw fail("两次输入的密码不一致");
            st.checkCode(q.user.phone, q.s("code"));
            q.user.payPwd = q.s("password");
            q.msg = "设置成功";
            return null;
        });
        s.auth("/pay/rmbPay/queryMemberWthdrawal", q -> {
            BigDecimal free = free(st, q.user);
            return m("money", str(free), "minMoney", st.seed.minMoney, "rateMoney", str(fee(st, q.user, amount(q))), "rate", st.seed.rateText);
        });
        s.auth("/pay/rmbPay/ZFBWithdrawal", q -> {
            Store.User u = q.user;
            BigDecimal amount = amount(q);
            st.checkPwd(u, q.s("pwd"));
            if (u.ali == null || !("" + u.ali.id).equals(q.s("id"))) throw fail("请先绑定支付宝账号");
            if (amount.compareTo(dec(st.seed.minMoney)) < 0) throw fail("单笔提现不能少于" + st.seed.minMoney + "元");
            if (amount.compareTo(u.money) > 0) throw fail("余额不足");
            u.money = u.money.subtract(amount);
            u.withdrawn = u.withdrawn.add(amount);
            st.moneyLog(u, "提现到支付宝 " + u.ali.account, amount.negate());
            u.withdrawLog.add(0, m("addTime", Store.time(System.currentTimeMillis()), "money", str(amount), "type", 1));
            q.msg = "提现成功";
            return null;
        });
        s.auth("/system/mine/toBeSettled", q -> q.page(q.user.settleLog));
        s.auth("/system/mine/moneyLog", q -> q.page(q.user.moneyLog));
        s.auth("/system/mine/withdrawLog", q -> q.page(q.user.withdrawLog));
    }

    private static BigDecimal amount(BackendServer.Req q) {
        try { return new BigDecimal(q.s("money")).setScale(2, RoundingMode.HALF_UP); } catch (RuntimeException e) { return BigDecimal.ZERO; }
    }

    private static BigDecimal free(Store st, Store.User u) { return dec(st.seed.freeQuota).subtract(u.withdrawn).max(BigDecimal.ZERO); }

    private static BigDecimal fee(Store st, Store.User u, BigDecimal amount) {
        return amount.subtract(free(st, u)).max(BigDecimal.ZERO).multiply(dec(st.seed.rate)).setScale(2, RoundingMode.HALF_UP);
    }
}
