/*
 * Drives the bidding and help order screens under Robolectric. Each test makes users and orders
 * through helpers statically imported from OrdersTest, opens the screens from the home page's
 * counters and reads the rows that each list page binds. The shared steps are row, rowText,
 * ticking and recreated. row waits on a page's RecyclerView for both its item count and a laid-out
 * first holder. recreated uses reflection on a page's countdown fields to check that a torn-down
 * page stopped posting.
 */
package com.lm.paizhong;

import static com.lm.paizhong.OrdersTest.api;
import static com.lm.paizhong.OrdersTest.buy;
import static com.lm.paizhong.OrdersTest.buyer;
import static com.lm.paizhong.OrdersTest.list;
import static com.lm.paizhong.OrdersTest.mine;
import static com.lm.paizhong.OrdersTest.open;
import static com.lm.paizhong.OrdersTest.page;
import static com.lm.paizhong.OrdersTest.shows;
import static com.lm.paizhong.OrdersTest.text;
import static com.lm.paizhong.OrdersTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.lm.paizhong.Adapter.PaiDanListAdapter;
import com.lm.paizhong.DataBean.User;
import com.lm.paizhong.HomePage.MIneFragment.BangPaiDan.BangDanManageActivity;
import com.lm.paizhong.HomePage.MIneFragment.BangPaiPartakeDan.PratakeBangDanManageActivity;
import com.lm.paizhong.HomePage.MIneFragment.PaiDan.JPSuccessFragment;
import com.lm.paizhong.HomePage.MIneFragment.PaiDan.JPZhongFragment;
import com.lm.paizhong.HomePage.MIneFragment.PaiDan.MyPaiDanFragment;
import com.lm.paizhong.HomePage.MIneFragment.PaiDan.PaiDanDetailsActivity;
import com.lm.paizhong.HomePage.MIneFragment.PaiDan.PaiDanManageActivity;
import com.lm.paizhong.HomePage.MIneFragment.PaiDan.PaiDanWaitPayFragment;
import com.lm.paizhong.HomePage.MIneFragment.PartakePaiDan.PartakeJPSuccessFragment;
import com.lm.paizhong.HomePage.MIneFragment.PartakePaiDan.PartakeJPZhongFragment;
import com.lm.paizhong.HomePage.MIneFragment.PartakePaiDan.PratakePaiDanManageActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;

/**
 * Bidding and help orders I started and joined (jobs 50-54) against the backend replacement. Orders left in open
 * groups are cancelled at the end, so those groups leave the shared server's group pool.
 */
@RunWith(RobolectricTestRunner.class)
public class BiddingTest {
    @Rule
    public final TestRule screens = Screens.rule();

    /**
     * Backend paths handed to OrdersTest's buy and api helpers; REFUND comes last in the tests
     * that clean up their orders.
     */
    private static final String BID = "/service/bidding/launchBidding", HELP = "/service/help/launchHelp", JOIN = "/service/bidding/partakeBidding",
            REFUND = "/service/business/refundOrder";

    /** Waits for the page's list to hold n rows and answers the first row. */
    private static View row(FragmentActivity a, Class<? extends Fragment> type, int n) throws Exception {
        RecyclerView rv = list(page(a, type));
        // The item count alone is not enough: rows are bound at a later layout pass, so the next
        // wait is for the first holder to exist.
        waitFor(() -> rv.getAdapter().getItemCount() == n);
        waitFor(() -> rv.findViewHolderForAdapterPosition(0) != null);
        // Looked up again because the lambda passed to waitFor keeps no result.
        return rv.findViewHolderForAdapterPosition(0).itemView;
    }

    private static String rowText(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Whether the page's countdown is still posted on its handler. */
    private static boolean ticking(Fragment page) throws Exception {
        // getDeclaredField only sees fields declared on the page's own class, so a page whose
        // mHandler or runnable is declared in a superclass makes this throw NoSuchFieldException.
        Field handler = page.getClass().getDeclaredField("mHandler"), runnable = page.getClass().getDeclaredField("runnable");
        handler.setAccessible(true);
        runnable.setAccessible(true);
        // True only while that very runnable is still queued on that handler; Handler.hasCallbacks
        // needs API level 29 or higher.
        return ((Handler) handler.get(page)).hasCallbacks((Runnable) runnable.get(page));
    }

    /** Opens the screen as the token's user, recreates it (as a rotation does) and answers the recreated one. */
    private static <T extends FragmentActivity> T recreated(String token, Class<T> type, Class<? extends Fragment> page, int n) throws Exception {
        User.getUser().setToken(token);
        User.getUser().setLogin(true);
        ActivityController<T> c = Robolectric.buildActivity(type).setup();
        // Waits for the first screen's rows so the recreation starts from a loaded list.
        row(c.get(), page, n);
        // Taken before recreate, because afterwards page() on c.get() would find the new
        // activity's fragment, not this ended one.
        Fragment ended = page(c.get(), page);
        c.recreate();
        // The old page must have removed its countdown runnable, otherwise it would still be
        // queued after its fragment is gone.
        assertFalse(ticking(ended));
        // After recreate the controller answers the new activity, which the caller then waits on
        // with row again.
        return c.get();
    }

    @Test
    public void launchedBiddingInItsList() throws Exception {
        String t = buyer();
        // The returned order number is kept for the refund at the end.
        String no = buy(t, BID, "11", "1", "0");
        HomeActivity home = mine(t);
        // The started-bidding counter on the home page fills in asynchronously, so the test waits
        // until it reads 1 before opening the list.
        waitFor(() -> text(home, R.id.text_jp_faqi).equals("1"));
        PaiDanManageActivity m = open(home, R.id.layout_jp_faqi, PaiDanManageActivity.class);
        assertEquals("发起抢拼单", text(m, R.id.title));
        View row = row(m, JPZhongFragment.class, 1);
        assertEquals("蓝牙耳机", rowText(row, R.id.goods_name));
        // Compares only the fixed label, so the assertion does not depend on how much time is
        // left.
        assertEquals("剩余：", rowText(row, R.id.remaining_time_1));
        row(m, MyPaiDanFragment.class, 1);
        // A fresh buyer has nothing on the successful-orders page, so its no_data view becomes
        // visible.
        waitFor(() -> page(m, JPSuccessFragment.class).getView().findViewById(R.id.no_data).getVisibility() == View.VISIBLE);
        api(t, REFUND, "orderNo", no);
    }

    @Test
    public void joinedBiddingInItsList() throws Exception {
        String a = buyer(), b = buyer();
        String no = buy(a, BID, "11", "1", "0");
        // Buyer b joins a's order by its orderNo; the joined order number that comes back is
        // refunded separately from a's.
        String joined = buy(b, JOIN, "11", "1", "0", "orderNo", no, "num", "1");
        HomeActivity home = mine(b);
        waitFor(() -> text(home, R.id.text_jp_canyu).equals("1"));
        PratakePaiDanManageActivity m = open(home, R.id.layout_jp_canyu, PratakePaiDanManageActivity.class);
        assertEquals("参与抢拼单", text(m, R.id.title));
        View row = row(m, PartakeJPZhongFragment.class, 1);
        assertEquals("参团人数：3", rowText(row, R.id.group_num));
        api(a, REFUND, "orderNo", no);
        api(b, REFUND, "orderNo", joined);
    }

    @Test
    public void recreatedScreensListTheSameOrders() throws Exception {
        String a = buyer(), b = buyer();
        String no = buy(a, BID, "11", "1", "0");
        PaiDanManageActivity started = recreated(a, PaiDanManageActivity.class, JPZhongFragment.class, 1);
        assertEquals("蓝牙耳机", rowText(row(started, JPZhongFragment.class, 1), R.id.goods_name));
        // Cast to PaiDanListAdapter to reach getDatas, the list the rows are bound from.
        PaiDanListAdapter rows = (PaiDanListAdapter) list(page(started, JPZhongFragment.class)).getAdapter();
        rows.notifyItemChanged(0); // binds the row again at the next frame, as scrolling back to it does
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(2, rows.getDatas().get(0).getUserHead().size()); // one avatar and one free place's placeholder
        String joined = buy(b, JOIN, "11", "1", "0", "orderNo", no, "num", "1");
        // The join happens before this screen is built, so the recreated participation list must
        // already hold it.
        PratakePaiDanManageActivity m = recreated(b, PratakePaiDanManageActivity.class, PartakeJPZhongFragment.class, 1);
        assertEquals("参团人数：3", rowText(row(m, PartakeJPZhongFragment.class, 1), R.id.group_num));
        api(a, REFUND, "orderNo", no);
        api(b, REFUND, "orderNo", joined);
    }

    @Test
    public void helpOrdersStartedAndJoined() throws Exception {
        String a = buyer(), b = buyer();
        String no = buy(a, HELP, "31", "3", "0");
        HomeActivity home = mine(a);
        waitFor(() -> text(home, R.id.text_bp_faqi).equals("1"));
        BangDanManageActivity started = open(home, R.id.layout_bp_faqi, BangDanManageActivity.class);
        assertEquals("发起帮拼单", text(started, R.id.title));
        // The started-help screen uses the same JPZhongFragment page class as the started-bidding
        // screen.
        row(started, JPZhongFragment.class, 1);

        buy(b, JOIN, "31", "3", "0", "orderNo", no, "num", "1");
        PratakeBangDanManageActivity joined = open(mine(b), R.id.layout_bp_canyu, PratakeBangDanManageActivity.class);
        assertEquals("参与帮拼单", text(joined, R.id.title));
        // Once b has joined, the help order is expected on the joined screen's
        // PartakeJPSuccessFragment page.
        View row = row(joined, PartakeJPSuccessFragment.class, 1);
        // Rows on this page leave remaining_time_1 empty, unlike the 剩余： label of rows still in
        // progress.
        assertEquals("", rowText(row, R.id.remaining_time_1));
    }

    @Test
    public void detailThenPayFromTheBalance() throws Exception {
        String t = buyer();
        String no = buy(t, BID, "41", "4", "2");
        // After payLater the order is expected on the waiting-for-payment page below.
        OrdersTest.payLater(no);
        HomeActivity home = mine(t);
        PaiDanManageActivity m = open(home, R.id.layout_jp_faqi, PaiDanManageActivity.class);
        View unpaid = row(m, PaiDanWaitPayFragment.class, 1);
        // The pattern accepts 00:20:00 through 00:30:59; for example 00:29:41 passes and 00:19:59
        // fails.
        assertTrue(rowText(unpaid, R.id.remaining_time_2).matches("00:(2\\d|30):\\d\\d")); // the time left to pay
        // The click on the row's layout_zong starts the details screen, which open then builds.
        unpaid.findViewById(R.id.layout_zong).performClick();
        PaiDanDetailsActivity d = open(m, PaiDanDetailsActivity.class);
        waitFor(() -> text(d, R.id.order_number).equals("订单编号：" + no));
        assertEquals("余额支付", text(d, R.id.order_paytype));
        assertEquals("立即支付", text(d, R.id.button));
        // While the order is unpaid the button reads 立即支付; its click pays and the details screen
        // finishes.
        d.findViewById(R.id.button).performClick();
        waitFor(d::isFinishing);

        // Opened anew so the lists are loaded after the payment rather than reused from m.
        PaiDanManageActivity after = open(home, R.id.layout_jp_faqi, PaiDanManageActivity.class);
        row(after, JPZhongFragment.class, 1).findViewById(R.id.layout_zong).performClick();
        PaiDanDetailsActivity invite = open(after, PaiDanDetailsActivity.class);
        // After payment the same button turns into the invite action.
        waitFor(() -> text(invite, R.id.button).equals("邀请好友"));
        invite.findViewById(R.id.button).performClick();
        // No WeChat client exists under Robolectric, so the invite ends in this notice.
        assertTrue(shows(invite, "您的设备未安装微信客户端"));
        // Read at once from the wait-pay page of the new screen: the paid order has left it.
        assertEquals(0, list(page(after, PaiDanWaitPayFragment.class)).getAdapter().getItemCount());
        assertEquals("331.00", api(t, "/system/task/queryPersonalData").getAsJsonObject("data").get("money").getAsString());
        api(t, REFUND, "orderNo", no);
    }

    @Test
    public void emptyList() throws Exception {
        // A new buyer with no orders, so the whole list page shows its empty state.
        PaiDanManageActivity m = open(mine(buyer()), R.id.layout_jp_faqi, PaiDanManageActivity.class);
        View empty = page(m, MyPaiDanFragment.class).getView().findViewById(R.id.no_data);
        waitFor(() -> empty.getVisibility() == View.VISIBLE);
        assertTrue(text(m, R.id.no_data_text).equals("暂无订单"));
    }
}
