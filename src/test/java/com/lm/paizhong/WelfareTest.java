/*
 * Tests the welfare tab's web page bridge and the points mall, reusing BuyTest's helpers for
 * login, account setup, taps, waits, password entry and reading the next started intent. js()
 * simulates the page calling a bridge method through DWebView.callJs, and the test then checks
 * which activity the app started or what it changed. Points goods are driven through sku(), which
 * opens the detail screen and its SKU dialog, and redeem(), which picks a value, confirms and
 * builds the checkout screen. Points balances are checked directly against the backend with
 * call().
 */
package com.lm.paizhong;

import static com.lm.paizhong.BuyTest.call;
import static com.lm.paizhong.BuyTest.login;
import static com.lm.paizhong.BuyTest.next;
import static com.lm.paizhong.BuyTest.password;
import static com.lm.paizhong.BuyTest.ready;
import static com.lm.paizhong.BuyTest.tap;
import static com.lm.paizhong.BuyTest.until;
import static com.lm.paizhong.Screens.click;
import static com.lm.paizhong.Screens.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.lm.paizhong.DataBean.User;
import com.lm.paizhong.HomePage.HomePage.BuyOKActivity;
import com.lm.paizhong.HomePage.JFShopMall.BuyJFGoodsActivity;
import com.lm.paizhong.HomePage.JFShopMall.JFGoodDetailActivity;
import com.lm.paizhong.HomePage.JFShopMall.JFHistroyActivity;
import com.lm.paizhong.HomePage.JFShopMall.JFShopMallFragment;
import com.lm.paizhong.HomePage.MIneFragment.PaySetActivity;
import com.lm.paizhong.HomePage.MIneFragment.ShenFenVerificationActivity;
import com.lm.paizhong.HomePage.MIneFragment.TiXianActivity;
import com.lm.paizhong.HomePage.WelfareFragment.WelfareFragment;
import com.lm.paizhong.HomePage.WelfareFragment.WelfareMoreActivity;
import com.lm.paizhong.LoginActivity.LoginActivity;
import com.lm.paizhong.MyDialog.JFSkuDialog;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import wendu.dsbridge.DWebView;

/** The welfare tab (H5 page and its bridge calls) and the points mall: points, history, goods, redemption. */
@RunWith(RobolectricTestRunner.class)
public class WelfareTest {
    @Rule
    public final TestRule screens = Screens.rule();


    @Test
    public void welfareTabLoadsTheBonusPageAndItsMorePages() {
        // login returns the token, which the page URL must carry as its token parameter.
        String token = login("13933330001");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        DWebView page = tab(home, WelfareFragment.class).getView().findViewById(R.id.webview);
        // The whole loaded URL is compared, so any change in the base address or parameter order
        // fails here.
        assertEquals("https://h.welfare.example/#/bonus?token=" + token, shadowOf(page).getLastLoadedUrl());
        // The run method's path and title choose both the more page's URL and its title.
        js(page, "run", "{path:'rule',title:'活动规则'}");
        Intent more = next(WelfareMoreActivity.class);
        WelfareMoreActivity m = Robolectric.buildActivity(WelfareMoreActivity.class, more).setup().get();
        assertTrue(shows(m, "活动规则"));
        assertEquals("https://h.welfare.example/#/rule?token=" + token, shadowOf((DWebView) m.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void bridgeCallsOfTheWelfarePageOpenTheirScreens() {
        login("13933330002");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        DWebView page = tab(home, WelfareFragment.class).getView().findViewById(R.id.webview);
        js(page, "withdraw", "{}");
        next(TiXianActivity.class);
        // checkDisk's type picks the target: 3 opens identity verification, 4 payment settings,
        // and 5 the more page with its guide title.
        js(page, "checkDisk", "{type:3}");
        next(ShenFenVerificationActivity.class);
        js(page, "checkDisk", "{type:4}");
        next(PaySetActivity.class);
        js(page, "checkDisk", "{type:5}");
        assertEquals("玩转攻略", next(WelfareMoreActivity.class).getStringExtra("title"));
        ViewPager pager = home.findViewById(R.id.id_viewpage);
        // Type 2 starts nothing and switches the home pager back to item 0, so the pager is first
        // moved to 1 to make the switch visible.
        pager.setCurrentItem(1);
        js(page, "checkDisk", "{type:2}");
        assertEquals(0, pager.getCurrentItem());
        // Once logged out on the shared User, the same bridge calls must lead to the login screen
        // instead.
        User.getUser().setLogin(false);
        User.getUser().setToken("");
        js(page, "withdraw", "{}");
        next(LoginActivity.class);
        js(page, "checkDisk", "{type:4}");
        next(LoginActivity.class);
        js(page, "checklogin", "{type:0}");
        next(LoginActivity.class);
    }

    @Test
    public void pointsMallTabShowsMyPointsOnceLoggedInAndItsGoods() {
        String phone = "13933330003";
        // The backend is created without logging in, so the mall first shows its placeholder
        // expiry text.
        Backend.server();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ViewGroup tabs = (ViewGroup) ((ViewGroup) home.findViewById(R.id.pnview)).getChildAt(0);
        // The fifth tab button opens pager item 4, the points mall.
        tap(tabs.getChildAt(4));
        assertEquals(4, ((ViewPager) home.findViewById(R.id.id_viewpage)).getCurrentItem());
        View mall = tab(home, JFShopMallFragment.class).getView();
        until(() -> shows(mall, "您有--积分将于-月-日过期") && shows(mall, "快充数据线") && shows(mall, "折叠雨伞"));
        // Logging in through the real login screen, with the code the backend recorded, must
        // update the mall tab already on screen to 1000 points.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.login_phone)).setText(phone);
        click(login, R.id.getcode);
        until(() -> Backend.server().lastCode(phone) != null);
        ((EditText) login.findViewById(R.id.edit_code)).setText(Backend.server().lastCode(phone));
        click(login, R.id.login_commit);
        until(() -> shows(mall, "1000") && shows(mall, "积分将于12月31日过期"));
        tap(mall.findViewById(R.id.button));
        next(JFHistroyActivity.class);
        ((RecyclerView) mall.findViewById(R.id.recycle_view)).getChildAt(0).performClick();
        assertEquals("6", next(JFGoodDetailActivity.class).getStringExtra("id"));
    }

    @Test
    public void pointsHistoryListsEarnedAndSpentPoints() {
        ready("13933330004", true, "吴九");
        // One unit of SKU 61 is redeemed straight on the backend, so the history shows the 300
        // spent next to the 1000 signup points.
        call("/system/order/points-order-op", "operation=SUBMIT&skuId=61&count=1&payPwd=123456&addressId=" + addressId());
        JFHistroyActivity a = Robolectric.buildActivity(JFHistroyActivity.class).setup().get();
        until(() -> shows(a, "-300") && shows(a, "兑换 快充数据线") && shows(a, "+1000") && shows(a, "新用户注册赠送"));
    }

    @Test
    public void pickASkuAndCountOfAPointsGoods() {
        login("13933330005");
        Dialog sku = sku("6");
        assertTrue(shows(sku.getWindow().getDecorView(), "300"));
        // Choosing this value changes the shown price from 300 to 400 points.
        chip(sku, "2米");
        assertTrue(shows(sku.getWindow().getDecorView(), "400"));
        // The plus button raises the count from 1 to 2, and confirm passes skuId 62 and count 2 as
        // string extras.
        sku.findViewById(R.id.coupon_num_jia).performClick();
        assertEquals("2", ((TextView) sku.findViewById(R.id.coupon_num)).getText().toString());
        sku.findViewById(R.id.confirm).performClick();
        Intent buy = next(BuyJFGoodsActivity.class);
        assertEquals("62", buy.getStringExtra("skuId"));
        assertEquals("2", buy.getStringExtra("count"));
        assertTrue(!sku.isShowing());
    }

    @Test
    public void redeemAPointsGoods() {
        ready("13933330006", true, "郑十");
        BuyJFGoodsActivity a = redeem("6", "1米");
        assertTrue(shows(a, "郑十") && shows(a, "300"));
        click(a, R.id.button);
        password("123456");
        Intent ok = next(BuyOKActivity.class);
        // The order number passed to the success screen starts with PZ.
        assertTrue(ok.getStringExtra("order_num").startsWith("PZ"));
        // 1000 signup points minus 300 for the goods leaves 700.
        assertTrue(call("/system/points/member-points-info", "").contains("\"totalPoints\":700"));
    }

    @Test
    public void redemptionsTheServerRefuses() {
        ready("13933330007", true, "钱一");
        BuyJFGoodsActivity a = redeem("7", "藏青");
        click(a, R.id.button);
        // A wrong trade password is refused first; with the right one the two-unit umbrella order
        // is refused for lack of points, and the balance stays at 1000.
        password("000000");
        until(() -> shows(a, "交易密码错误"));
        click(a, R.id.button);
        password("123456");
        until(() -> shows(a, "积分不足"));
        assertTrue(call("/system/points/member-points-info", "").contains("\"totalPoints\":1000"));
    }

    // the points goods detail (as a mall row opens it) with its SKU dialog shown
    static Dialog sku(String id) {
        JFGoodDetailActivity d = Robolectric.buildActivity(JFGoodDetailActivity.class, new Intent().putExtra("id", id)).setup().get();
        // The points price fills in only after the detail reply, so the button is tapped once it
        // is non-empty.
        until(() -> ((TextView) d.findViewById(R.id.points_price)).length() > 0);
        click(d, R.id.button);
        // The SKU dialog is taken as the latest dialog, and only once it is a showing JFSkuDialog.
        until(() -> ShadowDialog.getLatestDialog() instanceof JFSkuDialog && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    // picks the SKU value (and for the umbrella a count of 2) and confirms
    static BuyJFGoodsActivity redeem(String id, String value) {
        Dialog d = sku(id);
        chip(d, value);
        // Only goods 7 gets the extra unit, so every other redemption stays at a count of 1.
        if ("7".equals(id)) {
            d.findViewById(R.id.coupon_num_jia).performClick();
        }
        d.findViewById(R.id.confirm).performClick();
        BuyJFGoodsActivity a = Robolectric.buildActivity(BuyJFGoodsActivity.class, next(BuyJFGoodsActivity.class)).setup().get();
        // A non-empty total shows that the checkout screen has loaded its order data.
        until(() -> ((TextView) a.findViewById(R.id.price_zong)).length() > 0);
        return a;
    }

    static void chip(Dialog d, String value) {
        // Waits until a view with the value's text exists, since the dialog may fill its choices
        // after opening.
        until(() -> find(d.getWindow().getDecorView(), value) != null);
        find(d.getWindow().getDecorView(), value).performClick();
    }

    static TextView find(View v, String text) {
        // contentEquals compares characters only, so styled text still matches; the search goes
        // depth first and returns the first match.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return (TextView) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            TextView found = find(((ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    static String addressId() {
        try {
            // Returns the first address of the logged-in user; an empty data array makes
            // getJSONObject(0) throw, which is turned into an assertion failure.
            return new JSONObject(call("/system/address/queryRegionAddressById", "")).getJSONArray("data").getJSONObject(0).getString("id");
        } catch (JSONException e) {
            throw new AssertionError(e);
        }
    }

    static Fragment tab(HomeActivity home, Class<? extends Fragment> type) {
        // Only fragments the manager currently holds are searched; if the tab's fragment is not
        // among them, the test fails with the class as its message.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f;
            }
        }
        throw new AssertionError(type);
    }

    // the page's call of a bridge method
    static void js(DWebView page, String method, String json) {
        try {
            // org.json parses leniently, so the literals with unquoted keys and single-quoted
            // strings used by the tests are accepted.
            page.callJs(method, new JSONObject(json));
        } catch (JSONException e) {
            throw new AssertionError(e);
        }
    }
}
