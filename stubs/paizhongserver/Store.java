// Stand-in for the backend's database and business rules: in-memory users, codes, tokens, orders, groups and
// ledgers, seeded from stubs/paizhongserver/seed.json.
package paizhongserver;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;

final class Store {
    static class Seed {
        Map<String, String> version; List<Map<String, String>> categories, notes; List<Banner> banners; List<Shop> shops;
        List<Product> products; List<SeedUser> users; List<SeedGroup> groups;
        String newUserMoney, minMoney, freeQuota, rate, rateText, deposit, reward;
        int newUserPoints, inviteReward, payMinutes;
    }
    static class Banner { int img; String type, skip, snapType, title; }
    static class Shop { int id, img, licence; String shopName, address, phone; }
    static class Attr { long id; String name; List<Val> valueList; }
    static class Val { long id; String name; }
    static class Sku { long id; String productAttrVales, price, promotionPrice, spec; int points, stock; transient Product p; }
    static class Rule { int id, num, hours; String off, name; }
    static class Product {
        int id, shopId, type, sales; String categoryId, name, postage; boolean top, show, points;
        int[] images, details; List<Attr> attrList; List<Sku> skus; List<Rule> rules;
    }
    static class SeedUser { String phone, nick, money; int points; List<Integer> favourites = new ArrayList<>(); }
    static class SeedGroup { int product, rule, minutesAgo; long sku; List<String> members; }

    static class User {
        int id, points; String phone, nick, head = "", unionId = "", referee = "", pwd, payPwd, pushToken, shenfen = "0", vip = "1", sex = "0";
        BigDecimal money, commission = BigDecimal.ZERO, withdrawn = BigDecimal.ZERO; Ali ali; ShopApp shop = new ShopApp();
        List<Address> addresses = new ArrayList<>(); List<Integer> favourites = new ArrayList<>();
        List<Map<String, Object>> moneyLog = new ArrayList<>(), settleLog = new ArrayList<>(), withdrawLog = new ArrayList<>(),
                pointsLog = new ArrayList<>(), pushes = new ArrayList<>();
    }
    static class Ali { int id; String account, name; }
    static class ShopApp { int isShop, auditStatus = -1, payStatus; String shopName = "", telPhone = "", telName = "", telAddress = ""; }
    static class Address { int id, appId; String name, phone, type, detail, qishunId; }
    static class Group { int id, orderType; Product product; Sku sku; Rule rule; User launcher; long created; String status = "1"; }
    static class Order {
        int id, count, type, payType, status = 1, applyType, snapType = 3, unitPoints; String no, remark = "";
        User user; Product product; Sku sku; Group group; Address addr; long created; boolean red;
        BigDecimal unit, fee, total, saved = BigDecimal.ZERO; List<Map<String, Object>> express = new ArrayList<>();
    }

    final BackendServer srv; final Seed seed;
    final Map<String, String> codes = new ConcurrentHashMap<>();
    final Map<String, User> tokens = new HashMap<>();
    final List<User> users = new ArrayList<>();
    final List<Order> orders = new ArrayList<>();
    final List<Group> groups = new ArrayList<>();
    private int nextId = 1000;
    private final Random random = new Random();

    Store(BackendServer srv, Seed seed) {
        this.srv = srv; this.seed = seed;
        for (Product p : seed.products) for (Sku k : p.skus) k.p = p;
        for (SeedUser s : seed.users) {
            User u = user(s.phone); u.nick = s.nick; u.favourites = s.favourites; u.moneyLog.clear(); u.pointsLog.clear(); u.points = 0;
            u.money = dec(s.money); moneyLog(u, "期初余额", u.money); points(u, s.points, "期初积分");
        }
        for (SeedGroup s : seed.groups) {
            Product p = product(s.product); Sku k = sku("" + s.sku); Rule r = rule(p, "" + s.rule);
            Group g = null;
            for (String phone : s.members) {
                User u = user(phone);
                if (g == null) g = group(u, p, k, r, p.type);
                Order o = order(u, p, k, 1, r, g, null);
                payBalance(o);
            }
            g.created = System.currentTimeMillis() - s.minutesAgo * 60000L;
        }
    }

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }
    static String str(BigDecimal d) { return d.setScale(2, RoundingMode.HALF_UP).toPlainString(); }
    static BigDecimal dec(String s) { return new BigDecimal(s == null || s.isEmpty() ? "0" : s); }
    static String time(long ms) { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(ms)); }
    static BackendServer.Fail fail(String msg) { return new BackendServer.Fail("9999", msg, null); }
    int id() { return ++nextId; }

    String sendCode(String phone) {
        String code = String.format(Locale.ROOT, "%06d", random.nextInt(1000000));
        codes.put(phone, code);
        System.out.println("[paizhong backend] SMS code for " + phone + ": " + code);
        return code;
    }
    void checkCode(String phone, String code) {
        if (code.isEmpty() || !code.equals(codes.get(phone))) throw fail("验证码错误");
        codes.remove(phone);
    }
    User find(String phone) {
        for (User u : users) if (u.phone.equals(phone)) return u;
        return null;
    }
    User user(String phone) {
        User u = find(phone);
        if (u != null) return u;
        u = new User(); u.id = 100000 + users.size() + 1; u.phone = phone; u.nick = "拼友" + phone.substring(phone.length() - 4);
        u.money = dec(seed.newUserMoney); users.add(u);
        points(u, seed.newUserPoints, "新用户注册赠送");
        if (u.money.signum() > 0) moneyLog(u, "新用户体验金", u.money);
        return u;
    }
    String login(User u) {
        String t = UUID.randomUUID().toString().replace("-", "");
        tokens.put(t, u);
        return t;
    }
    String head(User u) { return u.head.isEmpty() ? srv.img(u.id % 8 + 30) : u.head; }

    void moneyLog(User u, String context, BigDecimal delta) {
        u.moneyLog.add(0, m("context", context, "addTime", time(System.currentTimeMillis()),
                "money", (delta.signum() >= 0 ? "+" : "") + str(delta), "status", delta.signum() < 0 ? 0 : 1));
    }
    void points(User u, int delta, String desc) {
        u.points += delta;
        u.pointsLog.add(0, m("createTime", time(System.currentTimeMillis()), "points", (delta >= 0 ? "+" : "") + delta,
                "sourceDesc", delta >= 0 ? desc : "", "targetDesc", delta < 0 ? desc : ""));
    }
    void push(User u, String title, String message, int type) {
        u.pushes.add(0, m("title", title, "time", time(System.currentTimeMillis()), "message", message, "type", type));
    }
    void checkPwd(User u, String pwd) {
        if (u.payPwd == null) throw fail("请先设置交易密码");
        if (!u.payPwd.equals(pwd)) throw fail("交易密码错误");
    }

    Product product(int id) {
        for (Product p : seed.products) if (p.id == id) return p;
        throw fail("商品不存在");
    }
    Sku sku(String id) {
        for (Product p : seed.products) for (Sku k : p.skus) if (("" + k.id).equals(id)) return k;
        throw fail("商品规格不存在");
    }
    Rule rule(Product p, String id) {
        if (p.rules != null) for (Rule r : p.rules) if (("" + r.id).equals(id)) return r;
        return null;
    }
    Address address(User u, String id) {
        for (Address a : u.addresses) if (("" + a.id).equals(id)) return a;
        return null;
    }
    Order order(User u, String idOrNo) {
        for (Order o : orders) if (o.user == u && (("" + o.id).equals(idOrNo) || o.no.equals(idOrNo))) return o;
        throw fail("订单不存在");
    }
    Group group(String idOrNo) {
        for (Group g : groups) if (("" + g.id).equals(idOrNo)) return g;
        for (Order o : orders) if (o.no.equals(idOrNo) && o.group != null) return o.group;
        throw fail("拼单不存在");
    }
    List<Order> orders(User u) {
        List<Order> l = new ArrayList<>();
        for (int i = orders.size() - 1; i >= 0; i--) if (orders.get(i).user == u) l.add(orders.get(i));
        return l;
    }
    List<Order> members(Group g) {
        List<Order> l = new ArrayList<>();
        for (Order o : orders) if (o.group == g && o.status >= 2 && o.applyType != 3) l.add(o);
        return l;
    }
    List<String> heads(Group g) {
        List<String> l = new ArrayList<>();
        for (Order o : members(g)) l.add(head(o.user));
        return l;
    }
    long left(Group g) {
        return "1".equals(g.status) ? Math.max(0, (g.created + g.rule.hours * 3600000L - System.currentTimeMillis()) / 1000) : 0;
    }
    int lack(Group g) { return Math.max(0, g.rule.num - members(g).size()); }
    long payLeft(Order o) {
        return o.status == 1 && o.applyType != 3 ? Math.max(0, (o.created + seed.payMinutes * 60000L - System.currentTimeMillis()) / 1000) : 0;
    }
    // a user's part in a group: "0" unpaid, "1" in progress, "10" success, "20" failed, "-1" cancelled
    static String part(Order o) { return o.applyType == 3 ? ("20".equals(o.group.status) ? "20" : "-1") : o.status == 1 ? "0" : o.group.status; }

    BigDecimal unit(Sku k, Rule r) { return dec(k.promotionPrice).subtract(r == null ? BigDecimal.ZERO : dec(r.off)); }
    BigDecimal total(Product p, Sku k, Rule r, int count) { return unit(k, r).multiply(BigDecimal.valueOf(count)).add(dec(p.postage)); }
    Group group(User u, Product p, Sku k, Rule r, int orderType) {
        Group g = new Group(); g.id = id(); g.launcher = u; g.product = p; g.sku = k; g.rule = r; g.orderType = orderType;
        g.created = System.currentTimeMillis(); groups.add(g);
        return g;
    }
    Order order(User u, Product p, Sku k, int count, Rule r, Group g, Address a) {
        Order o = new Order(); o.id = id(); o.user = u; o.product = p; o.sku = k; o.count = count; o.group = g; o.addr = a;
        o.no = "PZ" + new SimpleDateFormat("yyyyMMddHHmmss", Locale.ROOT).format(new Date()) + o.id;
        o.unit = unit(k, r); o.fee = dec(p.postage); o.total = total(p, k, r, count);
        if (r != null) o.saved = dec(r.off).multiply(BigDecimal.valueOf(count));
        if (g != null) o.snapType = g.orderType;
        o.created = System.currentTimeMillis(); orders.add(o);
        return o;
    }
    void payBalance(Order o) {
        if (o.user.money.compareTo(o.total) < 0) throw fail("余额不足");
        o.user.money = o.user.money.subtract(o.total);
        moneyLog(o.user, "购买 " + o.product.name, o.total.negate());
        paid(o);
        points(o.user, o.total.intValue(), "购物奖励");
    }
    void paid(Order o) {
        o.status = 2; o.sku.stock -= o.count; o.product.sales += o.count;
        push(o.user, "支付成功", "订单 " + o.no + " 已支付", 0);
        if (o.group != null && lack(o.group) == 0) finish(o.group, true);
    }
    void finish(Group g, boolean ok) {
        g.status = ok ? "10" : "20";
        for (Order o : orders) {
            if (o.group != g || o.applyType == 3) continue;
            if (ok) { o.red = o.status >= 2; if (o.red) push(o.user, "拼单成功", g.product.name + " 已成团，等待发货", 2); continue; }
            o.red = o.status >= 2;
            cancel(o, "拼单失败退款");
            push(o.user, "拼单失败", g.product.name + " 未能成团，款项已退回", 1);
        }
        if (ok) {
            BigDecimal r = dec(seed.reward);
            g.launcher.commission = g.launcher.commission.add(r);
            g.launcher.settleLog.add(0, m("context", "发起拼单成功奖励（待结算）", "addTime", time(System.currentTimeMillis()), "money", "+" + str(r), "status", -1));
        }
    }
    void cancel(Order o, String why) {
        if (o.status >= 2 && o.type == 1) points(o.user, o.unitPoints * o.count, why);
        else if (o.status >= 2 && o.payType == 0) {
            o.user.money = o.user.money.add(o.total); moneyLog(o.user, why, o.total); points(o.user, -o.total.intValue(), "退款扣回购物奖励");
        }
        if (o.status >= 2) { o.sku.stock += o.count; o.product.sales -= o.count; }
        o.applyType = 3;
    }
    void tick() {
        for (Group g : groups) if ("1".equals(g.status) && left(g) == 0) finish(g, false);
        for (Order o : orders) if (o.status == 1 && o.applyType != 3 && payLeft(o) == 0) o.applyType = 3;
    }
    Object payParams(String aliOrWechat, String no, BigDecimal total) {
        String nonce = UUID.randomUUID().toString().replace("-", ""), ts = "" + System.currentTimeMillis() / 1000;
        // Real WeChat Pay app parameters carry a sign computed over the other fields with the
        // merchant key. Here the sign is only the first 16 characters of the random nonce in upper
        // case, so these values reach the client but cannot complete a real WeChat payment.
        if ("1".equals(aliOrWechat)) return m("appid", "wx0000000000000000", "mch_id", "1000000000", "prepay_id", "wx" + no,
                "package", "Sign=WXPay", "nonce_str", nonce, "timestamp", ts, "sign", nonce.substring(0, 16).toUpperCase(Locale.ROOT));
        // The Alipay order string likewise ends in the random nonce as its sign, not a signature
        // computed over the parameters as Alipay requires. A real Alipay app payment would
        // therefore not accept it.
        return "app_id=2021000000000000&method=alipay.trade.app.pay&charset=utf-8&timestamp=" + ts
                + "&biz_content={\"out_trade_no\":\"" + no + "\",\"total_amount\":\"" + str(total) + "\"}&sign=" + nonce;
    }
}
