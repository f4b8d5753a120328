// Stand-in for the backend's account API: SMS codes, login, registration, WeChat binding, password reset,
// logout, version check, push-token binding and the IM signature.
package paizhongserver;

import static paizhongserver.Store.fail;
import static paizhongserver.Store.m;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

final class AccountRoutes {
    private AccountRoutes() { }

    static void register(BackendServer s) {
        Store st = s.store;
        s.open("/login/app/sendPhone", q -> { st.sendCode(phone(q)); q.msg = "发送成功"; return null; });
        s.auth("/system/task/sendPhone", q -> { st.sendCode(q.user.phone); q.msg = "发送成功"; return null; });
        s.open("/login/app/userLogin", q -> {
            st.checkCode(phone(q), q.s("code"));
            q.msg = "登录成功";
            return st.login(st.user(q.s("phone")));
        });
        s.open("/login/app/userSign", q -> {
            if (st.find(phone(q)) != null) throw fail("该手机号已注册，请直接登录");
            st.checkCode(q.s("phone"), q.s("code"));
            q.msg = "注册成功";
            return st.login(newUser(st, q));
        });
        s.open("/login/app/judgeBindWx", q -> {
            for (Store.User u : st.users) if (!q.s("unionId").isEmpty() && u.unionId.equals(q.s("unionId"))) return bound(st, u);
            throw new BackendServer.Fail("3333", "该微信尚未绑定手机号", null);
        });
        s.open("/login/app/bindPhoneApp", q -> {
            Store.User u = st.find(phone(q));
            st.checkCode(q.s("phone"), q.s("code"));
            if (u == null) u = newUser(st, q);
            u.unionId = q.s("unionId");
            if (!q.s("nick").isEmpty()) u.nick = q.s("nick");
            u.head = q.s("head");
            q.msg = "绑定成功";
            return bound(st, u);
        });
        s.open("/system/task/forgetPassWord", q -> {
            Store.User u = st.find(phone(q));
            if (u == null) throw fail("该手机号未注册");
            if (q.s("password").isEmpty() || !q.s("password").equals(q.s("password2"))) throw fail("两次输入的密码不一致");
            st.checkCode(u.phone, q.s("code"));
            u.pwd = q.s("password");
            q.msg = "密码重置成功";
            return null;
        });
        s.auth("/login/app/loginOut", q -> { st.tokens.remove(q.token); q.msg = "退出成功"; return null; });
        s.open("/system/task/version", q -> {
            java.util.Map<String, Object> v = new java.util.LinkedHashMap<>(st.seed.version);
            v.put("url", s.url() + "/apk/" + st.seed.version.get("apk"));
            return v;
        });
        s.auth("/login/app/bindXinGe", q -> { q.user.pushToken = q.s("model_token"); return null; });
        s.auth("/system/im/user-sig", q -> m("userId", "" + q.user.id, "userSig", sha256("paizhong-im:" + q.user.id + ":" + q.token)));
    }

    private static String phone(BackendServer.Req q) {
        if (!q.s("phone").matches("1\\d{10}")) throw fail("请输入正确的手机号");
        return q.s("phone");
    }

    private static Store.User newUser(Store st, BackendServer.Req q) {
        Store.User u = st.user(q.s("phone"));
        for (Store.User r : st.users) {
            if (r != u && ("" + r.id).equals(q.s("referee"))) {
                u.referee = q.s("referee");
                st.points(r, st.seed.inviteReward, "邀请好友奖励");
            }
        }
        return u;
    }

    private static Object bound(Store st, Store.User u) {
        return m("token", st.login(u), "userInfo", m("id", u.id, "head", st.head(u), "nick", u.nick, "phone", u.phone));
    }

    private static String sha256(String s) {
        try {
            StringBuilder b = new StringBuilder();
            for (byte x : MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8))) b.append(String.format("%02x", x));
            return b.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
