/*
 * Robolectric tests of the home screen's mine tab, its order counters, the order lists and the
 * actions of an order's detail screen. Static helpers arrange data as a separate client would, in
 * this order: buyer makes a user with an address and trade password, buy places orders over HTTP,
 * and payLater edits orders inside the server object by reflection. Then mine logs the app in and
 * opens the tab, open and detail follow clicks to the screens they start, and waitFor runs the
 * main looper until network replies have filled the views. The helpers are static and
 * package-visible, so other tests can call them.
 */
package com.lm.paizhong;

import static com.lm.paizhong.Screens.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lm.paizhong.DataBean.User;
import com.lm.paizhong.HomePage.MIneFragment.Orders.DividerListActivity;
import com.lm.paizhong.HomePage.MIneFragment.Orders.MyOrderFragment;
import com.lm.paizhong.HomePage.MIneFragment.Orders.OrderCompleteFragment;
import com.lm.paizhong.HomePage.MIneFragment.Orders.OrderDetailsActivity;
import com.lm.paizhong.HomePage.MIneFragment.Orders.OrderManageActivity;
import com.lm.paizhong.HomePage.MIneFragment.Orders.ReturnExchangeGoodsActivity;
import com.lm.paizhong.HomePage.MIneFragment.Orders.WaitGetGoodFragment;
import com.lm.paizhong.HomePage.MIneFragment.Orders.WaitPayOrderFragment;
import com.lm.paizhong.HomePage.MIneFragment.Orders.WaitSendFragment;

import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The mine tab's profile, counters and my orders (jobs 42-49) against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest {
    @Rule
    public final TestRule screens = Screens.rule();

    /**
     * Mixed into each generated phone, so that two buyers made within the same microsecond still
     * get different numbers.
     */
    private static final AtomicInteger PHONES = new AtomicInteger();

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        // Unlike HomeTest's start this does not idle, so callers idle or waitFor themselves.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    // ---- helpers shared with BiddingTest ----

    /** A call to the backend replacement as another client would make it (to arrange data). */
    static JsonObject api(String token, String path, String... kv) throws Exception {
        // setDoOutput makes HttpURLConnection send the body as a POST.
        HttpURLConnection c = (HttpURLConnection) new URL(Backend.server().url() + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("token", token);
        StringBuilder b = new StringBuilder();
        // Keys are written as given and only values are URL-encoded; for example ("name","a b")
        // gives name=a+b. The pairs must come in even numbers.
        for (int i = 0; i < kv.length; i += 2) b.append(i == 0 ? "" : "&").append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
        // Writing the body before getInputStream sends the request; an HTTP error status throws
        // there instead of returning JSON.
        c.getOutputStream().write(b.toString().getBytes(StandardCharsets.UTF_8));
        try (Reader r = new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)) {
            JsonObject o = JsonParser.parseReader(r).getAsJsonObject();
            // Any code other than "0000" fails the test with the path and the whole reply.
            assertEquals(path + ": " + o, "0000", o.get("code").getAsString());
            return o;
        }
    }

    /** A new user with an address and trade password 123456; answers its token. */
    static String buyer() throws Exception {
        // "135" plus eight digits: floorMod keeps the sum within 0 to 99999999 and %08d pads it,
        // so 1234 gives 13500001234.
        String phone = "135" + String.format("%08d", Math.floorMod(System.nanoTime() / 1000 + PHONES.incrementAndGet(), 100000000L));
        String t = Backend.server().token(phone);
        api(t, "/system/address/getRegionAddressById", "name", "张三", "phone", "13900000000", "type", "1", "appId", "110101", "addressDetail", "1号");
        // The code must be sent first, since setPayPwd reads the server's last code for this
        // phone.
        api(t, "/system/task/sendPhone");
        api(t, "/system/task/setPayPwd", "password", "123456", "password2", "123456", "code", Backend.server().lastCode(phone));
        return t;
    }

    /** Buys sku with the balance (payType "0") or by WeChat ("2": left unpaid); answers the order number. */
    static String buy(String token, String path, String sku, String rule, String type, String... more) throws Exception {
        // The first stored address is used, which is the one buyer created.
        String address = api(token, "/system/address/queryRegionAddressById").getAsJsonArray("data").get(0).getAsJsonObject().get("id").getAsString();
        String[] kv = {"skuId", sku, "rebateId", rule, "count", "1", "addressId", address, "type", type, "aliORweChat", "1", "password", "123456", "orderType", "2"};
        // Extra pairs from more are appended after the fixed ones, keeping the key-value order api
        // expects.
        String[] all = java.util.Arrays.copyOf(kv, kv.length + more.length);
        System.arraycopy(more, 0, all, kv.length, more.length);
        JsonObject o = api(token, path, all);
        // A balance buy answers the order number in data, while every other type answers it in
        // msg.
        return "0".equals(type) ? o.get("data").getAsString() : o.get("msg").getAsString();
    }

    /** Turns an unpaid order into one to be paid from the balance (the replacement pays balance buys at once). */
    static void payLater(String no) throws Exception {
        payLater(no, 0);
    }

    /** The same with the order's pay type, e.g. 5 (points), which the server pays as it does the balance. */
    static void payLater(String no, int payType) throws Exception {
        // Reaches into the server's private store and its orders list by reflection and changes
        // every order with this number.
        Object store = field(Backend.server(), "store");
        for (Object o : (List<?>) field(store, "orders")) {
            if (no.equals(field(o, "no"))) {
                Field f = o.getClass().getDeclaredField("payType");
                f.setAccessible(true);
                // An unknown number matches nothing and changes nothing, without failing.
                f.setInt(o, payType);
            }
        }
    }

    static Object field(Object o, String name) throws Exception {
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    /** Logs the app in as the token's user and opens the mine tab of the home screen. */
    static HomeActivity mine(String token) {
        // Only the User singleton is set here; the login preferences are not written.
        User.getUser().setToken(token);
        User.getUser().setLogin(true);
        HomeActivity home = start(HomeActivity.class, null);
        // The first child of pnview holds the tab buttons, and child 3 is the mine tab.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) home.findViewById(R.id.pnview)).getChildAt(0);
        tabs.getChildAt(3).performClick();
        idle();
        return home;
    }

    /** Runs the main looper until the condition holds (network answers arrive on it). */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Up to 500 rounds, each running 10 ms of looper time and sleeping 10 ms, so that network
        // threads can deliver; about five seconds at most.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            later(10);
            Thread.sleep(10);
        }
        // The condition is checked once more, so a last-round success still passes.
        assertTrue("timed out", done.getAsBoolean());
    }

    /** Lets the HUD's one-second message run out. */
    static void later(long ms) {
        // Runs every main-looper task due within the next ms milliseconds of shadow time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Clicks a view and starts the activity the click asked for. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T open(Activity from, int id, Class<T> type) {
        from.findViewById(id).performClick();
        return open(from, type);
    }

    @SuppressWarnings("unchecked")
    static <T extends Activity> T open(Activity from, Class<T> type) {
        // Idling first lets the click's startActivity reach the shadow queue.
        idle();
        Intent next;
        do {
            // skips what else was started meanwhile (the home screen's permission request among them)
            next = shadowOf(from).getNextStartedActivity();
        } while (next != null && (next.getComponent() == null || !type.getName().equals(next.getComponent().getClassName())));
        // An empty queue ends the loop with null, and the test fails naming the expected class.
        assertNotNull(type.getName(), next);
        return start(type, next);
    }

    static boolean shows(View v, String text) {
        // Only exact, whole-text matches count, and isShown also requires every ancestor to be
        // visible.
        if (v instanceof TextView && v.isShown() && text.equals(((TextView) v).getText().toString())) return true;
        if (v instanceof ViewGroup) {
            // Depth-first through every descendant, stopping at the first match.
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
        }
        return false;
    }

    static boolean shows(Activity a, String text) {
        return shows(a.getWindow().getDecorView(), text);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @SuppressWarnings("unchecked")
    static <T extends Fragment> T page(FragmentActivity a, Class<T> type) {
        // Only the activity's top-level fragments are searched, and the first instance of the type
        // is returned.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return (T) f;
        throw new AssertionError(type.getName());
    }

    static RecyclerView list(Fragment f) {
        return f.getView().findViewById(R.id.recycle_view);
    }

    static void clickDialog(int id) {
        // Targets the most recently created dialog, so the dialog must have been opened just
        // before.
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(id).performClick();
        idle();
    }

    // ---- jobs ----

    private static final String BUY = "/service/help/launchHelp";

    private OrderDetailsActivity detail(HomeActivity home, int tab, Class<? extends Fragment> page) throws Exception {
        // Enters the order manager through the given tab entry and reads the given page's list.
        OrderManageActivity om = open(home, tab, OrderManageActivity.class);
        waitFor(() -> list(page(om, page)).getAdapter().getItemCount() > 0);
        RecyclerView rv = list(page(om, page));
        // Items in the adapter are not enough; the row must also be bound to a view holder before
        // it can be clicked.
        waitFor(() -> rv.findViewHolderForAdapterPosition(0) != null);
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.layout_zong).performClick();
        OrderDetailsActivity d = open(om, OrderDetailsActivity.class);
        // An empty order number means the detail reply has not arrived yet.
        waitFor(() -> !text(d, R.id.order_number).isEmpty());
        return d;
    }

    @Test
    public void countersAfterAPurchase() throws Exception {
        // One balance order and one unpaid order, so the counters for orders to send and to pay
        // each read 1.
        String t = buyer();
        buy(t, BUY, "51", "", "0");
        buy(t, BUY, "51", "", "2");
        HomeActivity home = mine(t);
        waitFor(() -> text(home, R.id.num_wait_send).equals("1"));
        assertEquals("1", text(home, R.id.num_wait_pay));
        // With no shipped order, the to-receive badge stays invisible rather than showing 0.
        assertEquals(View.INVISIBLE, home.findViewById(R.id.num_wait_get).getVisibility());
        assertEquals("466.00", text(home, R.id.user_yue));
        assertTrue(text(home, R.id.user_id).startsWith("ID:"));
    }

    @Test
    public void everyLinkOpensItsScreen() throws Exception {
        // The user id line filling in shows that the profile reply has arrived before the links
        // are tapped.
        HomeActivity home = mine(buyer());
        waitFor(() -> text(home, R.id.user_id).startsWith("ID:"));
        Screens.until(Screens::settled); // 我要开店 needs the opening info loaded
        int[] ids = {R.id.layout_all_order, R.id.layout_yu_e_histroy, R.id.layout_wait_clear_histroy, R.id.layout_shoucang,
                R.id.layout_dizhiguanli, R.id.layout_yijianfankui, R.id.layout_yaoqinghaoyou, R.id.layout_woyaokaidian,
                R.id.layout_gonglue_histroy, R.id.layout_anquanzhongxin, R.id.layout_my_info, R.id.setting_image,
                R.id.layout_jp_faqi, R.id.layout_jp_canyu, R.id.layout_bp_faqi, R.id.layout_bp_canyu};
        // Paired by index with ids; each class name must end with "." plus this suffix, so the
        // package prefix is not compared.
        String[] screens = {"Orders.OrderManageActivity", "YuEHistroyActivity", "WaitClearHistroyActivity", "CollectionActivity",
                "AddressManageActivity", "IdeaSubmitActivity", "InvitationActivity", "OpenShopFirstActivity",
                "WelfareFragment.WelfareMoreActivity", "AnQuanZhongXinActivity", "MyInfoActivity", "SettingActivity",
                "PaiDan.PaiDanManageActivity", "PartakePaiDan.PratakePaiDanManageActivity", "BangPaiDan.BangDanManageActivity",
                "BangPaiPartakeDan.PratakeBangDanManageActivity"};
        for (int i = 0; i < ids.length; i++) {
            home.findViewById(ids[i]).performClick();
            idle();
            Intent next;
            // Started intents without a component, such as the permission request, are skipped; an
            // empty queue would stop the test with a null intent.
            do {
                next = shadowOf(home).getNextStartedActivity();
            } while (next.getComponent() == null);
            assertTrue(next.getComponent().getClassName(), next.getComponent().getClassName().endsWith("." + screens[i]));
        }
    }

    @Test
    public void eachStatusList() throws Exception {
        String t = buyer();
        buy(t, BUY, "51", "", "0");
        buy(t, BUY, "51", "", "2");
        // Entering through the to-send entry must select pager item 2.
        OrderManageActivity om = open(mine(t), R.id.layout_wait_send, OrderManageActivity.class);
        assertEquals(2, ((ViewPager) om.findViewById(R.id.vp_pager)).getCurrentItem());
        // The all-orders list holds both orders, the unpaid and to-send lists one each, and the
        // completed list shows its empty view.
        waitFor(() -> list(page(om, MyOrderFragment.class)).getAdapter().getItemCount() == 2);
        waitFor(() -> list(page(om, WaitPayOrderFragment.class)).getAdapter().getItemCount() == 1);
        waitFor(() -> list(page(om, WaitSendFragment.class)).getAdapter().getItemCount() == 1);
        waitFor(() -> page(om, OrderCompleteFragment.class).getView().findViewById(R.id.no_data).getVisibility() == View.VISIBLE);
        RecyclerView unpaid = list(page(om, WaitPayOrderFragment.class));
        waitFor(() -> unpaid.findViewHolderForAdapterPosition(0) != null);
        View row = unpaid.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("待付款", ((TextView) row.findViewById(R.id.goods_status)).getText().toString());
        // An unpaid row shows its status and the label before the remaining time.
        assertEquals("剩余：", ((TextView) row.findViewById(R.id.remaining_time_1)).getText().toString());
    }

    @Test
    public void emptyList() throws Exception {
        // A new buyer has no orders, so the all-orders page shows its empty view and text.
        OrderManageActivity om = open(mine(buyer()), R.id.layout_all_order, OrderManageActivity.class);
        View empty = page(om, MyOrderFragment.class).getView().findViewById(R.id.no_data);
        waitFor(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals("暂无订单", text(om, R.id.no_data_text));
    }

    @Test
    public void payFromTheBalance() throws Exception {
        String t = buyer();
        // The order is placed unpaid and then switched to balance pay, so the detail screen offers
        // payment from the balance.
        payLater(buy(t, BUY, "51", "", "2"));
        HomeActivity home = mine(t);
        OrderDetailsActivity d = detail(home, R.id.layout_wait_pay, WaitPayOrderFragment.class);
        assertEquals("余额支付", text(d, R.id.order_paytype));
        d.findViewById(R.id.button).performClick();
        // A successful payment finishes the detail screen, after which the order has moved from
        // the unpaid list to the to-send list.
        waitFor(d::isFinishing);
        OrderManageActivity om = open(home, R.id.layout_wait_send, OrderManageActivity.class);
        waitFor(() -> list(page(om, WaitSendFragment.class)).getAdapter().getItemCount() == 1);
        assertEquals(0, list(page(om, WaitPayOrderFragment.class)).getAdapter().getItemCount());
    }

    @Test
    public void payInPoints() throws Exception {
        String t = buyer();
        // Pay type 5 must show the points label and finish the screen once paid.
        payLater(buy(t, BUY, "51", "", "2"), 5);
        OrderDetailsActivity d = detail(mine(t), R.id.layout_wait_pay, WaitPayOrderFragment.class);
        assertEquals("积分支付", text(d, R.id.order_paytype));
        d.findViewById(R.id.button).performClick();
        waitFor(d::isFinishing);
    }

    @Test
    public void aPageOfOrdersThatFailedIsAskedForAgain() throws Exception {
        // Three users each get 11 orders of one state: unpaid, shipped through reminder-shipping,
        // and completed through status "4".
        String unpaid = buyer(), shipped = buyer(), done = buyer();
        // Eleven is one more than the ten rows of the first page, so a second page holds exactly
        // one row.
        for (int i = 0; i < 11; i++) {
            buy(unpaid, BUY, "61", "", "2");
            api(shipped, "/system/order/reminder-shipping", "id", buy(shipped, BUY, "61", "", "0"));
            String no = buy(done, BUY, "61", "", "0");
            api(done, "/system/order/reminder-shipping", "id", no);
            api(done, "/system/order/status-update", "id", no, "status", "4");
        }
        pageAgain(unpaid, R.id.layout_wait_pay, WaitPayOrderFragment.class);
        pageAgain(shipped, R.id.layout_get_goods, WaitGetGoodFragment.class);
        pageAgain(done, R.id.layout_order_complete, OrderCompleteFragment.class);
        pageAgain(done, R.id.layout_all_order, MyOrderFragment.class);
    }

    // the second page's reply comes without data; the next pull asks for that page again
    private static void pageAgain(String token, int tab, Class<? extends Fragment> page) throws Exception {
        // The first page fills ten rows before any pull.
        OrderManageActivity om = open(mine(token), tab, OrderManageActivity.class);
        RecyclerView rows = list(page(om, page));
        View layout = page(om, page).getView().findViewById(R.id.refreshLayout);
        waitFor(() -> rows.getAdapter().getItemCount() == 10);
        // While this handler answers the order list with null, the pull-up gets no data and the
        // list stays at ten.
        Backend.answering("/system/order/list", q -> null, () -> {
            Screens.pullUp(layout);
            Screens.until(Screens::settled);
        });
        // Pulling again once the handler is gone must ask for the same page and bring the eleventh
        // row.
        Screens.pullUp(layout);
        waitFor(() -> rows.getAdapter().getItemCount() == 11);
    }

    @Test
    public void weChatLeavesItUnpaid() throws Exception {
        String t = buyer();
        // An order paid by WeChat starts unpaid, and paying without the app installed must leave
        // its status unchanged.
        buy(t, BUY, "51", "", "2");
        OrderDetailsActivity d = detail(mine(t), R.id.layout_wait_pay, WaitPayOrderFragment.class);
        assertEquals("微信", text(d, R.id.order_paytype));
        d.findViewById(R.id.button).performClick();
        waitFor(() -> shows(d, "您的设备未安装微信客户端"));
        assertEquals("待付款", text(d, R.id.order_status));
    }

    @Test
    public void cancelAfterConfirming() throws Exception {
        String t = buyer();
        buy(t, BUY, "51", "", "0");
        HomeActivity home = mine(t);
        OrderDetailsActivity d = detail(home, R.id.layout_wait_send, WaitSendFragment.class);
        // Cancelling opens a confirm dialog, and the order is only cancelled once confirm is
        // tapped.
        d.findViewById(R.id.right_text).performClick();
        idle();
        clickDialog(R.id.confirm);
        waitFor(() -> shows(d, "订单已取消"));
        // 1.5 s of looper time passes the delay after the message, so the screen is finishing by
        // then.
        later(1500);
        assertTrue(d.isFinishing());
        OrderManageActivity om = open(home, R.id.layout_all_order, OrderManageActivity.class);
        RecyclerView all = list(page(om, MyOrderFragment.class));
        waitFor(() -> all.findViewHolderForAdapterPosition(0) != null);
        assertEquals("已取消", ((TextView) all.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.goods_status)).getText().toString());
        // Waits until every page's request has settled, so an empty to-send list is not just a
        // reply that has not arrived yet.
        Screens.until(Screens::settled);
        assertEquals(0, list(page(om, WaitSendFragment.class)).getAdapter().getItemCount());
    }

    @Test
    public void remindThenConfirmReceipt() throws Exception {
        String t = buyer();
        buy(t, BUY, "51", "", "0");
        HomeActivity home = mine(t);
        OrderDetailsActivity d = detail(home, R.id.layout_wait_send, WaitSendFragment.class);
        // A paid, unshipped order offers the reminder button, and tapping it shows a message and
        // then closes the screen.
        assertEquals("提醒发货", text(d, R.id.button));
        d.findViewById(R.id.button).performClick();
        waitFor(() -> shows(d, "已提醒商家发货"));
        later(1500);
        assertTrue(d.isFinishing());

        // After the reminder, the order is found under the to-receive entry.
        OrderDetailsActivity shipped = detail(home, R.id.layout_get_goods, WaitGetGoodFragment.class);
        assertEquals("待收货", text(shipped, R.id.order_status));
        shipped.findViewById(R.id.button).performClick();
        idle();
        clickDialog(R.id.confirm);
        later(900);
        waitFor(() -> shows(shipped, "确认收货成功"));
        later(1500);
        assertTrue(shipped.isFinishing());
        // Confirming receipt moves the order to the completed list with status 已完成.
        assertEquals("已完成", text(detail(home, R.id.layout_order_complete, OrderCompleteFragment.class), R.id.order_status));
    }

    @Test
    public void returnRequest() throws Exception {
        String t = buyer();
        // The reminder call moves the order to the to-receive list, where returns are offered.
        api(t, "/system/order/reminder-shipping", "id", buy(t, BUY, "51", "", "0"));
        HomeActivity home = mine(t);
        OrderDetailsActivity d = detail(home, R.id.layout_get_goods, WaitGetGoodFragment.class);
        ReturnExchangeGoodsActivity r = open(d, R.id.tuihuanhuo, ReturnExchangeGoodsActivity.class);
        ((CheckBox) r.findViewById(R.id.return_goods)).setChecked(true);
        r.findViewById(R.id.reason).performClick();
        idle();
        clickDialog(R.id.goods_damaged);
        // The delivery list may still be empty when the dialog first opens, so the entry is tapped
        // again each round until rows appear.
        waitFor(() -> {
            r.findViewById(R.id.layout_delivery_name).performClick();
            idle();
            return ((RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.recycle_view)).getChildCount() > 0;
        });
        ((RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.recycle_view)).getChildAt(0).performClick();
        idle();
        // Choosing the first company must write its name back into the form.
        assertEquals("顺丰速运", text(r, R.id.delivery_name));
        r.findViewById(R.id.button).performClick();
        waitFor(() -> shows(r, "申请已提交"));
        later(1500);
        assertTrue(r.isFinishing());
        // Once the request is submitted, the still-open detail screen must show the returning
        // label and hide its main button.
        waitFor(() -> text(d, R.id.tuihuanhuo).equals("退货中"));
        assertEquals(View.GONE, d.findViewById(R.id.button).getVisibility());
    }

    @Test
    public void distributionList() throws Exception {
        String a = buyer(), b = buyer();
        // Buyer a starts a group order on sku 21 with rule 2, and buyer b joins it through the
        // order number.
        String no = buy(a, BUY, "21", "2", "0");
        buy(b, "/service/bidding/partakeBidding", "21", "2", "0", "orderNo", no, "num", "1");
        api(a, "/system/order/reminder-shipping", "id", no);
        OrderDetailsActivity d = detail(mine(a), R.id.layout_get_goods, WaitGetGoodFragment.class);
        DividerListActivity list = open(d, R.id.layout_divider_info, DividerListActivity.class);
        // The flow layout must hold two entries after b has joined.
        assertEquals(2, ((ViewGroup) list.findViewById(R.id.flowLayout)).getChildCount());
    }

    @Test
    public void refusedActions() throws Exception {
        String t = buyer();
        // The group order has not formed, so its reminder must be refused.
        String group = buy(t, BUY, "21", "2", "0");
        api(t, "/system/order/reminder-shipping", "id", buy(t, BUY, "51", "", "0"));
        HomeActivity home = mine(t);
        OrderDetailsActivity d = detail(home, R.id.layout_wait_send, WaitSendFragment.class);
        d.findViewById(R.id.button).performClick();
        waitFor(() -> shows(d, "拼单尚未成团，成团后发货"));
        later(1500);
        // A refused reminder shows its message but leaves the detail screen open, even after the
        // usual delay.
        assertFalse(d.isFinishing());

        OrderDetailsActivity shipped = detail(home, R.id.layout_get_goods, WaitGetGoodFragment.class);
        ReturnExchangeGoodsActivity r = open(shipped, R.id.tuihuanhuo, ReturnExchangeGoodsActivity.class);
        // Submitting with nothing chosen must ask for a return or exchange first, and with that
        // set, for a reason.
        r.findViewById(R.id.button).performClick();
        idle();
        assertTrue(shows(r, "请选择换货或退货"));
        ((CheckBox) r.findViewById(R.id.exchange_goods)).setChecked(true);
        later(1500);
        r.findViewById(R.id.button).performClick();
        idle();
        assertTrue(shows(r, "请选择退换货原因"));
        // api's code check also requires the server to accept a refund of the unformed group
        // order.
        api(t, "/service/business/refundOrder", "orderNo", group);
    }
}
