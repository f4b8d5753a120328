/*
 * Walks the purchase flow from the goods detail page's buyClick JavaScript call through
 * BuyGoodsActivity, the trade password dialog and BuyOKActivity, and checks both the screens and
 * the backend's records. The static helpers carry each test. ready and login set up a user and put
 * its token into the User singleton, and call posts forms to the backend as that user. buy opens
 * the order screen, while next, password, tap and until run the main looper until the app has
 * started a screen, shown the dialog or reached a state. Robolectric does not start the screens
 * the app launches, so each one is built by hand from the Intent that next returns.
 */
package com.lm.paizhong;

import static com.lm.paizhong.Screens.click;
import static com.lm.paizhong.Screens.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.lm.paizhong.DataBean.User;
import com.lm.paizhong.HomePage.HomePage.BuyGoodsActivity;
import com.lm.paizhong.HomePage.HomePage.BuyOKActivity;
import com.lm.paizhong.HomePage.HomePage.GoodsDetailActivity;
import com.lm.paizhong.HomePage.MIneFragment.AddressManageActivity;
import com.lm.paizhong.HomePage.MIneFragment.PaySetActivity;
import com.lm.paizhong.MyDialog.JiaoYiDialog;
import com.lm.paizhong.Utils.Constant;
import com.lm.paizhong.Views.VerificationCodeView;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Collections;
import java.util.Scanner;
import java.util.function.BooleanSupplier;

import wendu.dsbridge.DWebView;

/** Buying from the goods detail's buy call: balance payment, group launch/join, address choice, trade password. */
@RunWith(RobolectricTestRunner.class)
public class BuyTest {
    @Rule
    public final TestRule screens = Screens.rule();

    // 保温杯 500ml, 2-person help group (69.00 - 10.00)
    static final String HELP = "{productId:'2',skuId:'21',rebateId:'2',orderType:'0',count:'1',rebateType:'0'}";

    @Test
    public void buyWithTheBalanceEndToEnd() {
        // A user with the trade password 123456 and one address, whose name the order screen then
        // shows.
        ready("13922220001", true, "张三");
        ActivityController<BuyGoodsActivity> c = buy(HELP);
        BuyGoodsActivity a = c.get();
        assertTrue(shows(a, "张三") && shows(a, "￥ 500.00") && shows(a, "59.00"));
        click(a, R.id.checkbox_yu_e);
        click(a, R.id.button);
        password("123456");
        // The Intent captured by next is used to build the success screen, and it carries the
        // order number.
        Intent ok = next(BuyOKActivity.class);
        BuyOKActivity done = Robolectric.buildActivity(BuyOKActivity.class, ok).setup().get();
        String no = ok.getStringExtra("order_num");
        assertTrue(shows(done, "订单编号：" + no));
        // Waits until layout_add_head holds 2 children and the countdown label is shown, both
        // filled in after the page loads.
        until(() -> ((LinearLayout) done.findViewById(R.id.layout_add_head)).getChildCount() == 2 && shows(done, "倒计时："));
        click(done, R.id.button);
        assertTrue(shows(done, "您的设备未安装微信客户端"));
        assertTrue(call("/system/order/list", "status=2").contains("保温杯"));
        // The order screen showed ￥ 500.00 before, and paying 59.00 leaves 441.00.
        assertTrue(call("/system/task/queryPersonalData", "").contains("\"money\":\"441.00\""));
    }

    @Test
    public void launchABiddingGroupAndJoinAnother() throws JSONException {
        ready("13922220002", true, "李四");
        BuyGoodsActivity a = buy("{productId:'1',skuId:'12',rebateId:'1',orderType:'2',count:'1',rebateType:'0'}").get();
        payByBalance(a);
        assertEquals(3, next(BuyOKActivity.class).getIntExtra("count", 0));
        String pool = call("/shop/product/paging-get-group-pool-info", "pageSize=50");
        JSONObject group = null;
        // Scans the pool for the first group with productId 4. If there is none, getJSONObject
        // runs past the end of the array, throws JSONException and fails the test.
        for (int i = 0; group == null; i++) {
            JSONObject g = new JSONObject(pool).getJSONObject("data").getJSONArray("list").getJSONObject(i);
            group = "4".equals(g.getString("productId")) ? g : null;
        }
        // Joins that group, passing its id as orderNo.
        BuyGoodsActivity join = buy("{productId:'4',skuId:'41',rebateId:'4',orderType:'2',count:'1',rebateType:'1',num:'5',orderNo:'" + group.getString("id") + "'}").get();
        payByBalance(join);
        assertEquals(5, next(BuyOKActivity.class).getIntExtra("count", 0));
        // The joined group's order is listed under status 2 and the launched one under status 1.
        assertTrue(call("/system/mine/biddingOrder", "orderType=2&orderStatus=2").contains("智能手环"));
        assertTrue(call("/system/mine/biddingOrder", "orderType=2&orderStatus=1").contains("蓝牙耳机"));
    }

    @Test
    public void chooseAnotherAddressWhileOrdering() {
        ready("13922220003", true, "王五", "赵六");
        ActivityController<BuyGoodsActivity> c = buy(HELP);
        BuyGoodsActivity a = c.get();
        assertTrue(shows(a, "王五"));
        // Tapping the address area starts AddressManageActivity with the extra choose set to
        // "choose".
        click(a, R.id.layout_address_zong);
        Intent it = next(AddressManageActivity.class);
        assertEquals("choose", it.getStringExtra("choose"));
        // Moves the order screen to the background, as starting another activity does on a device.
        c.pause().stop();
        ActivityController<AddressManageActivity> m = Robolectric.buildActivity(AddressManageActivity.class, it).setup();
        RecyclerView rows = m.get().findViewById(R.id.recycle_view);
        until(() -> rows.getChildCount() == 2);
        ((TextView) a.findViewById(R.id.price_zong)).setText(""); // shows again once the order info reloads
        // Picks the second row, 赵六, and that finishes the chooser.
        tap(rows.getChildAt(1));
        assertTrue(m.get().isFinishing());
        m.pause();
        // The order screen resumes before the chooser is stopped and destroyed, which is Android's
        // order when returning to a previous activity.
        c.restart().start().resume();
        m.stop().destroy();
        // price_zong was cleared above, so 59.00 showing again proves that the order info reloaded
        // with the new address.
        until(() -> shows(a, "赵六") && !shows(a, "王五") && shows(a, "59.00"));
        payByBalance(a);
        assertTrue(call("/system/order/details", "id=" + next(BuyOKActivity.class).getStringExtra("order_num")).contains("赵六"));
    }

    @Test
    public void setTheTradePasswordWhenPayingWithTheBalance() {
        // No trade password this time, so paying from the balance has to go through setting one.
        String phone = ready("13922220004", false, "孙七");
        ActivityController<BuyGoodsActivity> c = buy(HELP);
        BuyGoodsActivity a = c.get();
        click(a, R.id.checkbox_yu_e);
        click(a, R.id.button);
        until(() -> ShadowDialog.getLatestDialog() != null && shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "您还未设置交易密码"));
        // Confirming the prompt starts PaySetActivity, and the order screen goes to the background
        // while it runs.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        c.pause().stop();
        PaySetActivity set = Robolectric.buildActivity(PaySetActivity.class, next(PaySetActivity.class)).setup().get();
        assertTrue(shows(set, phone));
        click(set, R.id.getcode);
        // The backend keeps the code it sent, and lastCode reads it back.
        until(() -> shows(set, "发送成功！"));
        ((EditText) set.findViewById(R.id.edit_code)).setText(Backend.server().lastCode(phone));
        ((EditText) set.findViewById(R.id.edit_pwd)).setText("654321");
        ((EditText) set.findViewById(R.id.edit_pwd_again)).setText("654320");
        // 654321 against 654320 is refused with a notice.
        click(set, R.id.buttonOK);
        assertTrue(shows(set, "两次输入密码不一致"));
        ((EditText) set.findViewById(R.id.edit_pwd_again)).setText("654321");
        click(set, R.id.buttonOK);
        until(set::isFinishing);
        // Back on the order screen, the button now leads to the password dialog, and the new
        // password completes the order.
        c.restart().start().resume();
        click(a, R.id.button);
        password("654321");
        next(BuyOKActivity.class);
    }

    @Test
    public void orderCompletePageLeadsToTheMineTabAndHome() {
        login("13922220005");
        // The home screen is built first so that its ViewPager can be checked after the success
        // page's buttons are clicked.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Built by hand with count 1, so no order is placed.
        Intent it = new Intent().putExtra("count", 1).putExtra("order_num", "PZ1");
        BuyOKActivity ok = Robolectric.buildActivity(BuyOKActivity.class, it).setup().get();
        assertTrue(shows(ok, "去个人中心") && ok.findViewById(R.id.layout_flowLayout).getVisibility() == View.GONE);
        click(ok, R.id.button);
        // The button moves the home pager to page 3.
        assertEquals(3, ((ViewPager) home.findViewById(R.id.id_viewpage)).getCurrentItem());
        ActivityInfo started = home.getPackageManager().resolveActivity(next(HomeActivity.class), 0).activityInfo;
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, started.launchMode); // the running home comes forward
        BuyOKActivity again = Robolectric.buildActivity(BuyOKActivity.class, it).setup().get();
        click(again, R.id.back_homepage);
        // back_homepage moves it to page 0 and starts HomeActivity again, and next below consumes
        // that start.
        assertEquals(0, ((ViewPager) home.findViewById(R.id.id_viewpage)).getCurrentItem());
        next(HomeActivity.class);
    }

    @Test
    public void wrongPasswordNoAddressAndNoWeChatAreReported() {
        ready("13922220006", true, "周八");
        BuyGoodsActivity a = buy(HELP).get();
        click(a, R.id.checkbox_yu_e);
        click(a, R.id.button);
        // 111111 differs from the 123456 that ready set, so the payment is refused with a notice.
        password("111111");
        until(() -> shows(a, "交易密码错误"));
        // A second click on the balance box, then the button: this payment ends at the missing
        // WeChat client notice.
        click(a, R.id.checkbox_yu_e);
        click(a, R.id.button);
        until(() -> shows(a, "您的设备未安装微信客户端"));
        // The refused payments leave the order unpaid under status 1.
        assertTrue(call("/system/order/list", "status=1").contains("保温杯"));
        login("13922220007");
        // This user has no address, so the order screen shows its add-address layout and the
        // button reports the bad address.
        BuyGoodsActivity none = buy(HELP).get();
        assertEquals(View.VISIBLE, none.findViewById(R.id.layout_add_address).getVisibility());
        click(none, R.id.button);
        assertTrue(shows(none, "地址信息有误，请重新选择有效的地址"));
    }

    @Test
    public void orderInfoThatFailsToReloadIsReportedAndPaymentsStillEndOnTheSuccessPage() throws ReflectiveOperationException {
        ready("13922220008", true, "钱一");
        BuyGoodsActivity a = buy(HELP).get();
        a.setBuyOrderInfo("{\"code\":\"0000\",\"msg\":\"ok\"}"); // the order info reloaded without its data
        assertTrue(shows(a, a.getString(R.string.err)));
        click(a, R.id.checkbox_yu_e);
        click(a, R.id.button);
        // Lets all pending work run, then checks that no password dialog was opened for the broken
        // order info.
        Screens.until(Screens::settled);
        assertFalse(ShadowDialog.getLatestDialog() instanceof JiaoYiDialog);
        new JiaoYiDialog(a, null, null).dismiss(); // dismissed before it ever showed
        // payments started before the reload: WeChat's success event, then Alipay's result
        EventBus.getDefault().post(Constant.PaiZhongWeiXinPaySuccess);
        assertEquals(2, next(BuyOKActivity.class).getIntExtra("count", 0));
        // mHandler is private to BuyGoodsActivity, and the message is queued on it so that the
        // activity handles it on the main looper.
        Field alipay = BuyGoodsActivity.class.getDeclaredField("mHandler");
        alipay.setAccessible(true);
        ((Handler) alipay.get(a)).obtainMessage(100010, Collections.singletonMap("resultStatus", "9000")).sendToTarget();
        // The Alipay result also leads to the success page, again with count 2.
        assertEquals(2, next(BuyOKActivity.class).getIntExtra("count", 0));
    }

    // opens the goods detail and makes the page's buyClick call; answers the order screen with its summary loaded
    static ActivityController<BuyGoodsActivity> buy(String json) {
        // The detail id is always 1; the product being bought comes from the JSON passed to
        // buyClick.
        GoodsDetailActivity detail = Robolectric.buildActivity(GoodsDetailActivity.class, new Intent().putExtra("id", "1")).setup().get();
        try {
            ((DWebView) detail.findViewById(R.id.webview)).callJs("buyClick", new JSONObject(json));
        } catch (JSONException e) {
            // Turns a malformed JSON literal into an assertion failure, so callers need no throws
            // clause.
            throw new AssertionError(e);
        }
        ActivityController<BuyGoodsActivity> c = Robolectric.buildActivity(BuyGoodsActivity.class, next(BuyGoodsActivity.class)).setup();
        // An empty price_zong means the order summary has not arrived yet;
        // chooseAnotherAddressWhileOrdering relies on this by clearing it.
        until(() -> ((TextView) c.get().findViewById(R.id.price_zong)).length() > 0);
        return c;
    }

    static void payByBalance(Activity a) {
        click(a, R.id.checkbox_yu_e);
        click(a, R.id.button);
        password("123456");
    }

    // types the trade password into the JiaoYiDialog once it shows
    static void password(String pwd) {
        // Both checks matter: the latest dialog may be of another kind, or a JiaoYiDialog that is
        // not showing yet.
        until(() -> ShadowDialog.getLatestDialog() instanceof JiaoYiDialog && ShadowDialog.getLatestDialog().isShowing());
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) ((VerificationCodeView) d.findViewById(R.id.code_input)).getChildAt(0)).setText(pwd);
        // Runs on the main looper whatever the typed password set off, before returning.
        shadowOf(Looper.getMainLooper()).idle();
    }

    // a new user with the given addresses (the first is the default) and, if asked, the trade password 123456
    static String ready(String phone, boolean pwd, String... names) {
        // Login comes first because call sends the logged-in user's token.
        login(phone);
        for (String name : names) {
            call("/system/address/getRegionAddressById", "name=" + name + "&phone=" + phone + "&addressDetail=1号&appId=110101001");
        }
        if (pwd) {
            // Makes the backend issue a code for this phone, which lastCode reads back in the next
            // call.
            call("/system/task/sendPhone", "");
            call("/system/task/setPayPwd", "password=123456&password2=123456&code=" + Backend.server().lastCode(phone));
        }
        return phone;
    }

    static String login(String phone) {
        // The server hands out the token for this phone, and it is stored in the User singleton
        // that call reads.
        String token = Backend.server().token(phone);
        User.getUser().setToken(token);
        User.getUser().setLogin(true);
        User.getUser().setPhone(phone);
        return token;
    }

    // the backend call made for the logged-in user (fixtures and checks)
    static String call(String path, String form) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(Backend.server().url() + path).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            // This header identifies the user, so a call acts as whoever login set last.
            c.setRequestProperty("token", User.getUser().getToken());
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = c.getInputStream(); Scanner sc = new Scanner(in, "UTF-8")) {
                // The \A delimiter makes next() return the whole body at once; an empty body makes
                // it throw NoSuchElementException.
                String body = sc.useDelimiter("\\A").next();
                // Every reply must carry the 0000 code, and otherwise the body becomes the failure
                // message.
                assertTrue(body, body.contains("\"0000\""));
                return body;
            }
        } catch (java.io.IOException e) {
            // Connection errors, and HTTP error statuses that getInputStream reports as
            // IOException, fail the test.
            throw new AssertionError(e);
        }
    }

    // the next screen the app starts (permission requests passed over), waited for
    static Intent next(Class<? extends Activity> screen) {
        Application app = RuntimeEnvironment.getApplication();
        // A one-element array lets the lambda keep the found intent between rounds.
        Intent[] it = new Intent[1];
        until(() -> {
            // Once an intent is held, no more are taken, so later starts stay queued for the next
            // call.
            Intent i = it[0] == null ? shadowOf(app).getNextStartedActivity() : null;
            // Intents without a component, such as permission requests, are dropped and the search
            // goes on.
            it[0] = i != null && i.getComponent() != null ? i : it[0];
            return it[0] != null;
        });
        assertEquals(screen.getName(), it[0].getComponent().getClassName());
        return it[0];
    }

    // a tap, then the main looper run (ButterKnife takes the next tap only after that)
    static void tap(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper (replies, timers) until the condition holds. */
    static void until(BooleanSupplier condition) {
        // At most 300 rounds of 20 ms looper time plus a 10 ms real sleep, so about 6 s of looper
        // time and 3 s of wall time; the sleep gives background threads such as HTTP replies time
        // to deliver.
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // Checked once more after the loop, so a condition that never holds fails with an
        // assertion error.
        assertTrue(condition.getAsBoolean());
    }

}
