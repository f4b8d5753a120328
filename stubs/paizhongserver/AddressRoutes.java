// Stand-in for the backend's address API: list, add, edit and delete the user's delivery addresses.
package paizhongserver;

import static paizhongserver.Store.fail;
import static paizhongserver.Store.m;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

final class AddressRoutes {
    // the app's region tree (asset tarea.json): appId is the id of the deepest region picked
    static class Area { int id; String name; List<Area> child; }
    private static final List<Area> AREAS;
    static {
        try (Reader r = new InputStreamReader(new FileInputStream("src/main/assets/tarea.json"), StandardCharsets.UTF_8)) {
            AREAS = BackendServer.GSON.fromJson(r, new com.google.gson.reflect.TypeToken<List<Area>>() { }.getType());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private AddressRoutes() { }

    static void register(BackendServer s) {
        Store st = s.store;
        s.auth("/system/address/queryRegionAddressById", q -> {
            List<Object> l = new ArrayList<>();
            for (Store.Address a : q.user.addresses) {
                Object item = m("id", "" + a.id, "name", a.name, "phone", a.phone, "address", region(a), "addressDetail", a.detail,
                        "regionProvinceCode", a.appId > 0 ? a.appId : -1, "type", a.type, "appId", a.appId, "villageId", a.appId, "qishunId", a.qishunId);
                if ("1".equals(a.type)) l.add(0, item); else l.add(item);
            }
            return q.page(l);
        });
        s.auth("/system/address/getRegionAddressById", q -> {
            Store.Address a = new Store.Address();
            a.id = st.id();
            fill(q, a);
            q.user.addresses.add(a);
            q.msg = "添加成功";
            return null;
        });
        s.auth("/system/address/updateRegionAddressById", q -> {
            Store.Address a = st.address(q.user, q.s("id"));
            if (a == null) throw fail("地址不存在");
            fill(q, a);
            a.qishunId = q.p.get("qishunId");
            q.msg = "修改成功";
            return null;
        });
        s.auth("/system/address/delRegionAddressById", q -> {
            Store.Address a = st.address(q.user, q.s("id"));
            if (a == null) throw fail("地址不存在");
            q.user.addresses.remove(a);
            if ("1".equals(a.type) && !q.user.addresses.isEmpty()) q.user.addresses.get(0).type = "1";
            q.msg = "删除成功";
            return null;
        });
    }

    static String region(Store.Address a) { String r = names(AREAS, a.appId); return r == null ? "" : r; }

    private static String names(List<Area> l, int id) {
        if (l != null) for (Area x : l) {
            String r = x.id == id ? "" : names(x.child, id);
            if (r != null) return x.name + r;
        }
        return null;
    }

    private static void fill(BackendServer.Req q, Store.Address a) {
        if (q.s("name").isEmpty() || q.s("phone").isEmpty() || q.s("addressDetail").isEmpty()) throw fail("请填写完整的收货信息");
        a.name = q.s("name"); a.phone = q.s("phone"); a.detail = q.s("addressDetail"); a.appId = q.i("appId", 0);
        a.type = "1".equals(q.s("type")) || q.user.addresses.isEmpty() || q.user.addresses.size() == 1 && q.user.addresses.get(0) == a ? "1" : "0";
        if ("1".equals(a.type)) for (Store.Address o : q.user.addresses) if (o != a) o.type = "0";
    }
}
