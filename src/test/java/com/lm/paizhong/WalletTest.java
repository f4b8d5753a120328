/*
 * Drives the Mine tab's wallet screens end to end against the backend replacement, building each
 * screen from the intent its predecessor started. Every test logs in its own phone number by
 * putting that number's backend token on the shared User. readyToWithdraw prepares the trade
 * password, identity and payout account over raw HTTP. Screens are chained with fromMine and open,
 * and every wait goes through until, which alternates a short real sleep, giving the server time
 * to reply, with advancing the main looper. shown() picks the showing dialog of a type, and call()
 * posts directly to the backend to check what the app changed.
 */
package com.lm.paizhong;

import static com.lm.paizhong.Screens.click;
import static com.lm.paizhong.Screens.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.lm.paizhong.DataBean.User;
import com.lm.paizhong.HomePage.MIneFragment.AddAddressActivity;
import com.lm.paizhong.HomePage.MIneFragment.AddressManageActivity;
import com.lm.paizhong.HomePage.MIneFragment.AnQuanZhongXinActivity;
import com.lm.paizhong.HomePage.MIneFragment.ShenFenVerificationActivity;
import com.lm.paizhong.HomePage.MIneFragment.TiXianActivity;
import com.lm.paizhong.HomePage.MIneFragment.TiXianHistroyActivity;
import com.lm.paizhong.HomePage.MIneFragment.WaitClearHistroyActivity;
import com.lm.paizhong.HomePage.MIneFragment.YuEHistroyActivity;
import com.lm.paizhong.HomePage.MIneFragment.ZFBSetActivity;
import com.lm.paizhong.MyDialog.DeleteItemDialog;
import com.lm.paizhong.MyDialog.TiXianDialog;
import com.lm.paizhong.MyDialog.TipsItemDialog;
import com.lm.paizhong.Views.JDAddressChooseView.MyAreaPickerView;
import com.lm.paizhong.Views.VerificationCodeView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import paizhongserver.BackendServer;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.function.BooleanSupplier;

/** Mine tab, issue 14: balance and settlement logs, withdrawal, Alipay account, identity, addresses. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {
    @Rule
    public final TestRule screens = Screens.rule();


    @Test
    public void balanceHistoryListsTheNewUserMoneyAndLeadsToWithdrawal() {
        // A new user's balance page is expected to list +500.00; the right-hand link is checked
        // only by the class name of the intent it starts, without building that screen.
        login("13911110001");
        YuEHistroyActivity a = fromMine(R.id.layout_yu_e_histroy, YuEHistroyActivity.class);
        until(() -> shows(a, "+500.00"));
        click(a, R.id.right_text);
        assertEquals(TiXianActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void pendingSettlementIsEmptyForANewUser() {
        login("13911110002");
        WaitClearHistroyActivity a = fromMine(R.id.layout_wait_clear_histroy, WaitClearHistroyActivity.class);
        // Waiting on the empty-state view gives the page's request time to come back before the
        // page is checked.
        until(() -> a.findViewById(R.id.no_data).getVisibility() == View.VISIBLE);
        assertTrue(shows(a, "待结算记录"));
    }

    @Test
    public void withdrawWithTheTradePasswordAndSeeItInTheHistory() {
        readyToWithdraw("13911110003");
        YuEHistroyActivity y = fromMine(R.id.layout_yu_e_histroy, YuEHistroyActivity.class);
        TiXianActivity a = open(y, R.id.right_text, TiXianActivity.class);
        // The account and the minimum-amount rule both come from replies, so the amount is typed
        // only once both are on screen.
        until(() -> shows(a, "alipay@example.com") && shows(a, "每次最小提现金额为1.00元"));
        ((EditText) a.findViewById(R.id.price)).setText("10");
        click(a, R.id.button);
        // d keeps this first dialog so the second withdrawal can wait for a different instance.
        until(() -> shown(TiXianDialog.class) != null);
        Dialog d = shown(TiXianDialog.class);
        assertTrue(shows(d.getWindow().getDecorView(), "10"));
        ((EditText) ((VerificationCodeView) d.findViewById(R.id.code_input)).getChildAt(0)).setText("123456");
        until(() -> shows(a, "提现成功"));
        until(a::isFinishing);
        TiXianActivity all = open(y, R.id.right_text, TiXianActivity.class);
        // After 10 of the 500.00 are withdrawn the page must offer 490.00, and the all button then
        // requests exactly that, leaving the balance at 0.00.
        until(() -> shows(all, "当前可提现金额490.00元") && shows(all, "alipay@example.com") && shows(all, "每次最小提现金额为1.00元"));
        click(all, R.id.tixian_all);
        click(all, R.id.button);
        // ShadowDialog keeps track of earlier dialogs, so waiting for a different instance makes
        // sure the code goes into the second withdrawal's dialog.
        until(() -> shown(TiXianDialog.class) != null && shown(TiXianDialog.class) != d);
        ((EditText) ((VerificationCodeView) shown(TiXianDialog.class).findViewById(R.id.code_input)).getChildAt(0)).setText("123456");
        until(() -> shows(all, "提现成功"));
        assertTrue(call("/system/task/queryPersonalData", "").contains("\"money\":\"0.00\""));
        // The history is reached through the withdrawal screen's own right link, and it must list
        // both amounts, 490.00 and 10.00.
        TiXianHistroyActivity h = open(open(y, R.id.right_text, TiXianActivity.class), R.id.right_text, TiXianHistroyActivity.class);
        until(() -> shows(h, "490.00") && shows(h, "10.00"));
    }

    @Test
    public void withdrawalOutsideTheRulesIsRefused() {
        readyToWithdraw("13911110004");
        TiXianActivity a = open(fromMine(R.id.layout_yu_e_histroy, YuEHistroyActivity.class), R.id.right_text, TiXianActivity.class);
        until(() -> shows(a, "每次最小提现金额为1.00元") && shows(a, "alipay@example.com"));
        EditText price = a.findViewById(R.id.price);
        click(a, R.id.button);
        // An empty amount is refused first, then 0.5, which is below the 1.00 minimum.
        until(() -> shows(a, "请先输入需要提现的金额"));
        price.setText("0.5");
        click(a, R.id.button);
        until(() -> shows(a, "提现金额不得少于最小提现金额"));
        price.setText("");
        // Appending one character at a time, as a keyboard would, leaves 999.99, so the field
        // keeps at most two decimals; that amount is then refused as more than the balance.
        for (char c : "999.999".toCharArray()) {
            price.append(String.valueOf(c));
        }
        assertEquals("999.99", price.getText().toString());
        click(a, R.id.button);
        until(() -> shows(a, "提现金额不得大于剩余金额"));
        // None of the three refusals may reach the password dialog.
        assertTrue(shown(TiXianDialog.class) == null);
    }

    @Test
    public void withdrawalWaitsForTheUserAndTheFeeReplies() throws Exception {
        readyToWithdraw("13911110009");
        YuEHistroyActivity y = fromMine(R.id.layout_yu_e_histroy, YuEHistroyActivity.class);
        // For the length of the block the personal-data path answers with a failure, so tapping
        // all and then submit must not open the password dialog without that reply.
        Backend.answering("/system/task/queryPersonalData", q -> {
            throw new BackendServer.Fail("500", "服务器繁忙", null);
        }, () -> {
            TiXianActivity a = open(y, R.id.right_text, TiXianActivity.class);
            // The screen's pending replies are allowed to finish before the taps, so the refusal
            // comes from the failed reply rather than from tapping too early.
            Screens.until(Screens::settled);
            click(a, R.id.tixian_all);
            click(a, R.id.button);
        });
        // The same check for the fee reply: the account is loaded and 10 is typed, but with that
        // path failing the dialog must still not appear.
        Backend.answering("/pay/rmbPay/queryMemberWthdrawal", q -> {
            throw new BackendServer.Fail("500", "服务器繁忙", null);
        }, () -> {
            TiXianActivity a = open(y, R.id.right_text, TiXianActivity.class);
            until(() -> shows(a, "alipay@example.com"));
            Screens.until(Screens::settled);
            ((EditText) a.findViewById(R.id.price)).setText("10");
            click(a, R.id.button);
        });
        // Neither failed reply may have led to the password dialog.
        assertTrue(shown(TiXianDialog.class) == null);
    }

    @Test
    public void aPendingSettlementPageThatFailedIsAskedForAgain() throws Exception {
        login("13911110010");
        // The backend's token map is reached by reflection through OrdersTest.field, and 25
        // pending rows are appended straight to this user's settlement log; the same map object is
        // added each time.
        Object user = ((Map<?, ?>) OrdersTest.field(OrdersTest.field(Backend.server(), "store"), "tokens")).get(User.getUser().getToken());
        @SuppressWarnings("unchecked")
        List<Object> log = (List<Object>) OrdersTest.field(user, "settleLog");
        Map<String, Object> row = new HashMap<>();
        row.put("context", "发起拼单成功奖励（待结算）");
        row.put("money", "+5.00");
        row.put("status", -1);
        for (int i = 0; i < 25; i++) {
            log.add(row);
        }
        WaitClearHistroyActivity a = fromMine(R.id.layout_wait_clear_histroy, WaitClearHistroyActivity.class);
        RecyclerView rows = a.findViewById(R.id.recycle_view);
        // The first page shows 20 rows, so the remaining 5 need a second page request.
        until(() -> rows.getAdapter().getItemCount() == 20);
        // While the block runs, the next-page request answers null, so this pull-up fails; the
        // pull-up after the block must ask for the same page again and bring the count to 25.
        Backend.answering("/system/mine/toBeSettled", q -> null, () -> {
            Screens.pullUp(a.findViewById(R.id.refreshLayout));
            Screens.until(Screens::settled);
        });
        Screens.pullUp(a.findViewById(R.id.refreshLayout));
        until(() -> rows.getAdapter().getItemCount() == 25);
    }

    @Test
    public void setTheAlipayAccountWithAnSmsCode() {
        String phone = "13911110005";
        login(phone);
        ZFBSetActivity a = open(fromMine(R.id.layout_anquanzhongxin, AnQuanZhongXinActivity.class), R.id.layout_zfb, ZFBSetActivity.class);
        // The screen shows the logged-in phone as the number the code is sent to.
        until(() -> shows(a, phone));
        click(a, R.id.getcode);
        until(() -> shows(a, "发送成功！"));
        ((EditText) a.findViewById(R.id.edit_code)).setText(Backend.server().lastCode(phone));
        ((EditText) a.findViewById(R.id.edit_real_name)).setText("张三");
        ((EditText) a.findViewById(R.id.edit_zfb_num)).setText("zhangsan@example.com");
        // Submitting first asks for confirmation in a TipsItemDialog; nothing is bound until
        // confirm is clicked.
        click(a, R.id.button);
        Dialog tips = shown(TipsItemDialog.class);
        assertTrue(shows(tips.getWindow().getDecorView(), "是否确认支付宝账号"));
        tips.findViewById(R.id.confirm).performClick();
        until(() -> shows(a, "绑定成功"));
        // The backend itself must now return the new account.
        assertTrue(call("/system/task/queryAliAmount", "").contains("zhangsan@example.com"));
    }

    @Test
    public void verifyIdentityFromTheWithdrawalScreen() {
        login("13911110006");
        YuEHistroyActivity y = fromMine(R.id.layout_yu_e_histroy, YuEHistroyActivity.class);
        click(y, R.id.right_text);
        // The withdrawal screen is kept as a controller so the test can pause and resume it after
        // verification.
        ActivityController<TiXianActivity> c = Robolectric.buildActivity(TiXianActivity.class, shadowOf(y).getNextStartedActivity()).setup();
        TiXianActivity a = c.get();
        until(() -> shows(a, "去实名认证"));
        ShenFenVerificationActivity v = open(a, R.id.status, ShenFenVerificationActivity.class);
        ((EditText) v.findViewById(R.id.edit_real_name)).setText("张三");
        ((EditText) v.findViewById(R.id.edit_id_card)).setText("11010119900101123X");
        click(v, R.id.button);
        until(() -> shows(v, "认证成功"));
        until(v::isFinishing);
        // The pause and resume stand for returning to the screen; afterwards its status must have
        // moved on to the next setup step.
        c.pause().resume();
        until(() -> shows(a, "去设置支付宝"));
    }

    @Test
    public void addEditAndDeleteAnAddress() {
        login("13911110007");
        HomeActivity home = mine();
        click(home, R.id.layout_dizhiguanli);
        // The list is kept as a controller so its lifecycle can be replayed after each add or
        // edit.
        ActivityController<AddressManageActivity> c = Robolectric.buildActivity(AddressManageActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        AddressManageActivity list = c.get();
        AddAddressActivity add = open(list, R.id.button, AddAddressActivity.class);
        fill(add, "李四", "13911110007", "天河路1号");
        // Province index 2, then the first city, district and street, gives the region text
        // checked next.
        pickRegion(add, 2);
        assertTrue(shows(add, "广东省广州市天河区石牌街道"));
        click(add, R.id.button);
        until(() -> shows(add, "添加成功"));
        until(add::isFinishing);
        // The full lifecycle from pause to resume imitates coming back from the add screen, so the
        // list can reload and show the new row.
        c.pause().stop().restart().start().resume();
        until(() -> shows(list, "广东省广州市天河区石牌街道天河路1号"));
        RecyclerView rows = list.findViewById(R.id.recycle_view);
        // The edit link inside the first row opens the same add screen, prefilled with the row's
        // region.
        AddAddressActivity edit = open(rows.getChildAt(0), R.id.edit, list, AddAddressActivity.class);
        assertTrue(shows(edit, "广东省广州市天河区石牌街道"));
        ((EditText) edit.findViewById(R.id.name)).setText("李四四");
        click(edit, R.id.button);
        until(() -> shows(edit, "修改成功"));
        c.pause().stop().restart().start().resume();
        until(() -> shows(list, "李四四"));
        rows.getChildAt(0).findViewById(R.id.delete).performClick();
        // Deleting goes through a confirmation dialog, and the list must end up empty.
        shown(DeleteItemDialog.class).findViewById(R.id.confirm).performClick();
        until(() -> shows(list, "删除成功"));
        until(() -> rows.getAdapter().getItemCount() == 0);
    }

    @Test
    public void anAddressWithAnEmptyNameOrAWrongPhoneIsRefused() {
        login("13911110008");
        AddAddressActivity a = open(fromMine(R.id.layout_dizhiguanli, AddressManageActivity.class), R.id.button, AddAddressActivity.class);
        fill(a, "", "13911110008", "西湖路1号");
        click(a, R.id.layout_location); // before the picker is built: nothing happens
        // The picker has not been built yet, so no picker dialog may be showing.
        assertTrue(shown(MyAreaPickerView.class) == null);
        pickRegion(a, 1);
        click(a, R.id.button);
        // An empty name is refused before the phone is checked.
        until(() -> shows(a, "请完善资料"));
        fill(a, "王五", "1391111", "西湖路1号");
        click(a, R.id.button);
        // A seven-digit phone is refused even though every other field is complete.
        until(() -> shows(a, "请输入正确的手机号"));
        // An empty data array shows that neither attempt saved an address.
        assertTrue(call("/system/address/queryRegionAddressById", "").contains("\"data\":[]"));
    }

    private static void fill(Activity a, String name, String phone, String detail) {
        ((EditText) a.findViewById(R.id.name)).setText(name);
        ((EditText) a.findViewById(R.id.phone)).setText(phone);
        ((EditText) a.findViewById(R.id.address)).setText(detail);
    }

    // the picker is built 500 ms after start; walks the province's first city, district and street
    private static void pickRegion(AddAddressActivity a, int province) {
        // 600 ms of looper time passes the build delay, so the following tap finds the picker.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        click(a, R.id.layout_location);
        Dialog picker = shown(MyAreaPickerView.class);
        ListView levels = find(picker.getWindow().getDecorView(), ListView.class);
        // One ListView serves every level: each click moves it on to the next level. The null view
        // passes the position as the id too.
        for (int position : new int[]{province, 0, 0, 0}) {
            levels.performItemClick(null, position, position);
        }
        // The picker must close by itself after the fourth level.
        assertTrue(!picker.isShowing());
    }

    /**
     * Depth-first search in child order that returns the first view of the type, or null if there
     * is none.
     */
    private static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) {
            return type.cast(v);
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T found = find(((ViewGroup) v).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The app's start: the Mine tab of HomeActivity. */
    static HomeActivity mine() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((ViewGroup) ((ViewGroup) home.findViewById(R.id.pnview)).getChildAt(0)).getChildAt(3).performClick();
        return home;
    }

    /** Opens the screen from its link on the Mine tab, tapping again while the tab still loads what the link needs. */
    static <T extends Activity> T fromMine(int link, Class<T> type) {
        HomeActivity home = mine();
        Screens.until(Screens::settled); // 我要开店 needs the opening info loaded
        click(home, link);
        return open(home, type);
    }

    static <T extends Activity> T open(Activity from, int id, Class<T> type) {
        return open(from.getWindow().getDecorView(), id, from, type);
    }

    /** Taps the view and builds the screen it starts. */
    static <T extends Activity> T open(View in, int id, Activity from, Class<T> type) {
        // The tap records the start; open() then reads it from the activity that started it.
        in.findViewById(id).performClick();
        return open(from, type);
    }

    static <T extends Activity> T open(Activity from, Class<T> type) {
        // Idling first runs any work the click posted, so the start is recorded before it is read;
        // if nothing was started, next is null and the test fails with NullPointerException.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    // logs the phone's user in as the app's login does
    static void login(String phone) {
        // Every request, from the app and from call(), reads the token from this shared User, so
        // the last phone logged in is the one they all act for.
        User.getUser().setToken(Backend.server().token(phone));
        User.getUser().setLogin(true);
        User.getUser().setPhone(phone);
    }

    // trade password 123456, identity verified, Alipay account bound: straight on the backend
    static void readyToWithdraw(String phone) {
        login(phone);
        // Each sendPhone makes the backend issue a code, and lastCode is read right afterwards, so
        // setPayPwd and addAliAmount each get the code sent just before them.
        call("/system/task/sendPhone", "");
        call("/system/task/setPayPwd", "password=123456&password2=123456&code=" + Backend.server().lastCode(phone));
        // The form body is URL-encoded, so the name is sent as percent-encoded UTF-8.
        call("/system/task/realNameAuth", "name=%E5%BC%A0%E4%B8%89&idCard=11010119900101123X");
        call("/system/task/sendPhone", "");
        call("/system/task/addAliAmount", "aliAmount=alipay@example.com&name=%E5%BC%A0%E4%B8%89&code=" + Backend.server().lastCode(phone));
    }

    static String call(String path, String form) {
        try {
            // Each call is a POST that sends the current User token in a header.
            HttpURLConnection c = (HttpURLConnection) new URL(Backend.server().url() + path).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("token", User.getUser().getToken());
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = c.getInputStream(); Scanner sc = new Scanner(in, "UTF-8")) {
                // With the \A delimiter the scanner returns the whole body as one token; an empty
                // body would throw NoSuchElementException.
                String body = sc.useDelimiter("\\A").next();
                // Every reply must contain the quoted success code; if not, the body becomes the
                // failure message.
                assertTrue(body, body.contains("\"0000\""));
                return body;
            }
        } catch (java.io.IOException e) {
            // IO errors, including HTTP error statuses, for which getInputStream throws, become
            // assertion failures.
            throw new AssertionError(e);
        }
    }

    /** The last shown dialog of the type, null if none. */
    static <T extends Dialog> T shown(Class<T> type) {
        // Scans all dialogs shown so far and keeps the last one of the type that is still showing,
        // so the newest wins.
        T last = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (type.isInstance(d) && d.isShowing()) {
                last = type.cast(d);
            }
        }
        return last;
    }

    /** Runs the main looper (replies, timers) until the condition holds. */
    static void until(BooleanSupplier condition) {
        // At most 300 rounds, which is 6 s of looper time and at least 3 s of real sleep, then a
        // final check that fails the test if the condition still does not hold.
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            pause(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Lets the backend answer (real time) and the main looper run for the given time. */
    static void pause(long millis) {
        try {
            // The real sleep is always 10 ms, whatever millis is; only the looper time grows with
            // the argument.
            Thread.sleep(10);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

}
