/*
 * Robolectric tests that drive the app through its real screens. Each test starts activities with
 * start, follows the intents they launch with next, and waits with until for asynchronous work
 * answered through Backend.server(), whose lastCode and token supply verification codes and saved
 * logins. Before every test the shared User singleton is logged out with an empty token, while
 * preferences written by helpers such as loggedIn set the state a screen reads when it starts. The
 * Chinese strings in the assertions are the exact texts the screens must show.
 */
package com.lm.paizhong;

import static com.lm.paizhong.Screens.click;
import static com.lm.paizhong.Screens.idle;
import static com.lm.paizhong.Screens.shows;
import static com.lm.paizhong.Screens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.viewpager.widget.ViewPager;

import com.lm.paizhong.BasePackge.MainAppliaction;
import com.lm.paizhong.DataBean.User;
import com.lm.paizhong.HomePage.HomePage.GoodsDetailActivity;
import com.lm.paizhong.HomePage.LiaoTian.ChatActivity;
import com.lm.paizhong.HomePage.MIneFragment.AnQuanZhongXinActivity;
import com.lm.paizhong.HomePage.MIneFragment.SettingActivity;
import com.lm.paizhong.LoginActivity.BindPhoneActivity;
import com.lm.paizhong.LoginActivity.ForgetPwdActivity;
import com.lm.paizhong.LoginActivity.GuideActivity;
import com.lm.paizhong.LoginActivity.LoginActivity;
import com.lm.paizhong.LoginActivity.RegisterActivity;
import com.lm.paizhong.LoginActivity.SplashActivity;
import com.lm.paizhong.MyDialog.APPPrivacyAgreementDialog;
import com.lm.paizhong.MyDialog.GuideDialog;
import com.lm.paizhong.Utils.Constant;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import wendu.dsbridge.DWebView;

/** Issues 7 and 11: start-up, account jobs, the messages tab and chat, from the launcher on. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    @Rule
    public final TestRule screens = Screens.rule();


    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Backend.server() runs first; then the User singleton, which outlives a single test, is reset
     * to logged out.
     */
    @Before
    public void loggedOut() {
        Backend.server();
        User.getUser().setLogin(false);
        User.getUser().setToken("");
    }

    @Test
    public void firstLaunchOpensTheGuideWhosePrivacyDialogMustBeAccepted() {
        Activity guide = launch();
        assertTrue(guide instanceof GuideActivity);
        // The privacy dialog is the latest dialog here. Pressing its button with the box unchecked
        // must keep it open, show the tips view and leave the app in its first-run state.
        APPPrivacyAgreementDialog dialog = (APPPrivacyAgreementDialog) ShadowDialog.getLatestDialog();
        View tips = dialog.findViewById(R.id.tips_tx);
        dialog.findViewById(R.id.button).performClick();
        assertEquals(View.VISIBLE, tips.getVisibility());
        assertTrue(dialog.isShowing());
        assertTrue(firstRun());
        ((CheckBox) dialog.findViewById(R.id.rabutton)).setChecked(true);
        // Only after the checkbox is ticked does the same button close the dialog and record that
        // the first run is over.
        dialog.findViewById(R.id.button).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(firstRun());
        ((ViewPager) guide.findViewById(R.id.Pager)).setCurrentItem(2);
        // The pager is moved to its third page and idled before its button is clicked; that button
        // opens HomeActivity and finishes the guide.
        idle();
        click(guide, R.id.goto_paizhong);
        assertTrue(next(guide) instanceof HomeActivity);
        assertTrue(guide.isFinishing());
    }

    @Test
    public void laterLaunchGoesThroughTheSplashToTheFourTabs() {
        app.getSharedPreferences(Constant.PaiZhongGuide, Context.MODE_PRIVATE).edit().putBoolean(Constant.PaiZhongIsFirstRun, false).commit();
        Activity splash = launch();
        assertTrue(splash instanceof SplashActivity);
        // Advances the main looper clock by 1.5 seconds, which must be enough for the splash to
        // finish and start the home screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertTrue(splash.isFinishing());
        Activity home = next(splash);
        assertTrue(home instanceof HomeActivity);
        // Only the presence of each tab label is checked, not its order.
        for (String tab : new String[]{"首页", "福利社", "消息", "我的"}) {
            assertTrue(tab, shows(home, tab));
        }
    }

    @Test
    public void homeShowsItsGuideOnceOffersTheUpdateAndClosesOnASecondBack() {
        HomeActivity home = start(HomeActivity.class, null);
        // The guide is searched among all shown dialogs instead of taken as the latest, since the
        // update dialog may also appear; three presses of its button must close it.
        GuideDialog guide = (GuideDialog) find(ShadowDialog.getShownDialogs(), GuideDialog.class);
        for (int i = 0; i < 3; i++) {
            guide.findViewById(R.id.button).performClick();
        }
        assertFalse(guide.isShowing());
        until(() -> dialogShows("发现新版本 1.0.1"));
        SharedPreferences guideFlag = app.getSharedPreferences(Constant.PaiZhongGuide, Context.MODE_PRIVATE);
        // The flag is set false just before the update dialog's positive button is pressed, so the
        // wait below passes only if the app writes true afterwards.
        guideFlag.edit().putBoolean(Constant.PaiZhongIsFirstRun, false).commit();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        until(() -> guideFlag.getBoolean(Constant.PaiZhongIsFirstRun, false));
        // Dialogs are counted here so that only those shown by the second HomeActivity are
        // searched for another guide.
        int dialogs = ShadowDialog.getShownDialogs().size();
        start(HomeActivity.class, null);
        assertNull(find(ShadowDialog.getShownDialogs().subList(dialogs, ShadowDialog.getShownDialogs().size()), GuideDialog.class));
        // Two back presses with no time between them: the first only shows the exit toast, the
        // second finishes the screen.
        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(home.isFinishing());
    }

    @Test
    public void locationGrantedShowsTheAddressRefusedOffersTheSettings() {
        HomeActivity refused = start(HomeActivity.class, null);
        // The answer lines up index by index with the permissions actually requested; here the
        // first two are refused and the third granted, which must bring up the prompt dialog.
        String[] asked = shadowOf(refused).getLastRequestedPermission().requestedPermissions;
        refused.onRequestPermissionsResult(100, asked, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED});
        assertTrue(dialogShows("提示信息"));
        // Before the second start the permissions are granted and a GPS fix is injected, so the
        // new HomeActivity can resolve an address.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.INTERNET);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(23.13);
        here.setLongitude(113.26);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
        HomeActivity home = start(HomeActivity.class, null);
        // Success means the address icon is hidden and the address text shown.
        until(() -> home.findViewById(R.id.address_image).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, home.findViewById(R.id.address_text).getVisibility());
    }

    @Test
    public void loggedOutTabsTwoAndThreeOpenLoginAndStayOnHome() {
        HomeActivity home = start(HomeActivity.class, null);
        ViewPager pager = home.findViewById(R.id.id_viewpage);
        // Each tab press must start LoginActivity, which next consumes, while the pager stays on
        // the first page.
        for (int tab : new int[]{2, 3}) {
            tab(home, tab);
            assertTrue(next(home) instanceof LoginActivity);
            assertEquals(0, pager.getCurrentItem());
        }
    }

    @Test
    public void smsLoginFromTheMineTabWithTheServersCode() {
        String phone = "13700000001";
        HomeActivity home = start(HomeActivity.class, null);
        tab(home, 3);
        LoginActivity login = (LoginActivity) next(home);
        // The agreement link opens a screen showing the agreement title; next starts that screen
        // so its text can be checked.
        click(login, R.id.yonghuxieyi);
        assertTrue(shows(next(login), "《拼中用户服务协议》"));
        type(login, R.id.login_phone, phone);
        click(login, R.id.getcode);
        until(() -> shows(login, "发送成功！"));
        // After a successful send the code button stays disabled.
        assertFalse(login.findViewById(R.id.getcode).isEnabled());
        // The code typed is the one the server recorded for this phone.
        type(login, R.id.edit_code, Backend.server().lastCode(phone));
        click(login, R.id.login_commit);
        until(login::isFinishing);
        assertTrue(User.getUser().isLogin());
        // The token must also be saved under Constant.PaiZhongLogin for later launches.
        assertEquals(User.getUser().getToken(), app.getSharedPreferences(Constant.PaiZhongLogin, Context.MODE_PRIVATE).getString("token", ""));
        // Waits until the app's push token equals the one the server holds for this phone.
        until(() -> MainAppliaction.TPushToken != null && MainAppliaction.TPushToken.equals(Backend.server().pushToken(phone)));
        // Now logged in, the same tab press switches the pager instead of opening the login
        // screen.
        tab(home, 3);
        assertEquals(3, ((ViewPager) home.findViewById(R.id.id_viewpage)).getCurrentItem());
    }

    @Test
    public void aSavedTokenTheServerDoesNotKnowIsRefused() {
        // A token the server does not know, so the mine tab must ask the user to log in.
        app.getSharedPreferences(Constant.PaiZhongLogin, Context.MODE_PRIVATE).edit().putString("token", "stale").commit();
        HomeActivity home = start(HomeActivity.class, null);
        tab(home, 3);
        until(() -> shows(home, "请先登录"));
    }

    @Test
    public void loginRefusesABadPhoneEmptyFieldsAndAWrongCode() {
        LoginActivity login = start(LoginActivity.class, null);
        // The title and the submit button must both be laid out with a height and end within the
        // window's decor view, that is, fit on screen.
        for (int id : new int[]{R.id.title, R.id.login_commit}) {
            View v = login.findViewById(id);
            int[] at = new int[2];
            v.getLocationInWindow(at);
            assertTrue(v.getHeight() > 0 && at[1] + v.getHeight() <= login.getWindow().getDecorView().getHeight());
        }
        // Each following step changes one field and expects its own message: a short phone blocks
        // sending any code, then an empty phone, ten digits, a missing code, and finally a code
        // the server rejects.
        type(login, R.id.login_phone, "12345");
        click(login, R.id.getcode);
        assertTrue(shows(login, "请输入正确的手机号"));
        assertNull(Backend.server().lastCode("12345"));
        type(login, R.id.login_phone, "");
        click(login, R.id.login_commit);
        assertTrue(shows(login, "请输入手机号"));
        type(login, R.id.login_phone, "1370000000");
        click(login, R.id.login_commit);
        assertTrue(shows(login, "请填写正确的手机号！"));
        type(login, R.id.login_phone, "13700000002");
        click(login, R.id.login_commit);
        assertTrue(shows(login, "请输入验证码"));
        type(login, R.id.edit_code, "000000");
        click(login, R.id.login_commit);
        until(() -> shows(login, "验证码错误"));
        assertFalse(login.isFinishing());
        assertFalse(User.getUser().isLogin());
    }

    @Test
    public void registerFromLoginAndNotTwice() {
        String phone = "13700000003";
        LoginActivity login = start(LoginActivity.class, null);
        // right_text on the login screen opens registration.
        click(login, R.id.right_text);
        RegisterActivity register = (RegisterActivity) next(login);
        register(register, phone);
        until(() -> shows(register, "注册成功！"));
        until(register::isFinishing);
        // Registering must finish both the register screen and the login screen under it, and log
        // the user in.
        assertTrue(login.isFinishing());
        assertTrue(User.getUser().isLogin());
        // A second registration of the same phone, in a new screen, must be refused and keep that
        // screen open.
        RegisterActivity again = start(RegisterActivity.class, null);
        register(again, phone);
        until(() -> shows(again, "该手机号已注册，请直接登录"));
        assertFalse(again.isFinishing());
    }

    @Test
    public void wechatLoginNeedsTheAppItsAnswerBindsAPhoneThenLogsIn() {
        LoginActivity login = start(LoginActivity.class, null);
        // Without a WeChat client on the device the button only shows the missing-client message.
        click(login, R.id.wx_login);
        assertTrue(shows(login, "您的设备未安装微信客户端"));
        // Writes user info under the same preferences name and key that WXEntryActivity uses, then
        // posts the same event it posts.
        app.getSharedPreferences(Constant.WX_USER_INFO, Context.MODE_PRIVATE).edit()
                .putString("responseInfo", "{\"unionid\":\"wx-union-1\",\"nickname\":\"微信拼友\",\"headimgurl\":\"\"}").commit();
        EventBus.getDefault().post(Constant.WXLOGINGSUCCESS);
        // An unbound unionid leads to BindPhoneActivity, with the unionid passed as an extra.
        until(() -> shadowOf(login).peekNextStartedActivity() != null);
        BindPhoneActivity bind = (BindPhoneActivity) next(login);
        assertEquals("wx-union-1", bind.getIntent().getStringExtra("unionid"));
        String phone = "13700000004";
        type(bind, R.id.edit_phone, phone);
        click(bind, R.id.getcode);
        until(() -> shows(bind, "发送成功！"));
        // Submitting before a code is typed must ask for the code.
        click(bind, R.id.button);
        assertTrue(shows(bind, "请输入验证码"));
        type(bind, R.id.edit_code, Backend.server().lastCode(phone));
        click(bind, R.id.button);
        until(() -> shows(bind, "绑定成功"));
        assertTrue(login.isFinishing());
        // With the unionid now bound, posting the event again on a new login screen logs in
        // directly, using the stored user info and the bound phone.
        LoginActivity second = start(LoginActivity.class, null);
        EventBus.getDefault().post(Constant.WXLOGINGSUCCESS);
        until(second::isFinishing);
        assertEquals(phone, User.getUser().getPhone());
        assertEquals("微信拼友", User.getUser().getNickName());
    }

    @Test
    public void forgotPasswordFromTheSecurityCentreChecksBothPasswords() {
        String phone = "13700000005";
        // loggedIn saves a server token, so the mine tab opens without the login screen.
        loggedIn(phone);
        HomeActivity home = start(HomeActivity.class, null);
        tab(home, 3);
        click(home, R.id.layout_anquanzhongxin);
        AnQuanZhongXinActivity centre = (AnQuanZhongXinActivity) next(home);
        click(centre, R.id.layout_login_pwd);
        ForgetPwdActivity forget = (ForgetPwdActivity) next(centre);
        type(forget, R.id.phone_num, phone);
        click(forget, R.id.f_auth_code);
        until(() -> shows(forget, "发送成功"));
        type(forget, R.id.code, Backend.server().lastCode(phone));
        // abc fails the format check; abc123 passes it, and the second field must match it
        // exactly.
        type(forget, R.id.new_pwd, "abc");
        click(forget, R.id.button);
        assertTrue(shows(forget, "请输入正确格式的密码"));
        type(forget, R.id.new_pwd, "abc123");
        type(forget, R.id.new_pwd_again, "abc124");
        click(forget, R.id.button);
        assertTrue(shows(forget, "两次输入密码不一致！"));
        type(forget, R.id.new_pwd_again, "abc123");
        click(forget, R.id.button);
        until(() -> shows(forget, "密码重置成功"));
        until(forget::isFinishing);
    }

    @Test
    public void logoutFromTheSettingsGoesBackToTheHomeTab() {
        loggedIn("13700000006");
        HomeActivity home = start(HomeActivity.class, null);
        tab(home, 3);
        click(home, R.id.setting_image);
        SettingActivity settings = (SettingActivity) next(home);
        click(settings, R.id.loginout);
        // The confirmation is the latest dialog, and its text is searched in that dialog's own
        // window.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(shows(confirm.getWindow().getDecorView(), "是否确认退出登录？"));
        confirm.findViewById(R.id.confirm).performClick();
        until(() -> shows(settings, "退出成功"));
        until(settings::isFinishing);
        // Logout starts HomeActivity and finishes settings; the first home, still alive, must be
        // back on tab 0.
        assertTrue(next(settings) instanceof HomeActivity);
        assertEquals(0, ((ViewPager) home.findViewById(R.id.id_viewpage)).getCurrentItem());
        assertFalse(User.getUser().isLogin());
        // The default x makes this fail if the key is removed: the token must be stored as an
        // empty string.
        assertEquals("", app.getSharedPreferences(Constant.PaiZhongLogin, Context.MODE_PRIVATE).getString("token", "x"));
    }

    @Test
    public void settingsVersionCheckOffersTheUpdateOrSaysTheNetworkFailed() {
        SettingActivity settings = start(SettingActivity.class, null);
        // The label must read V 1.0.0, and the check must bring up an update dialog for 1.0.1.
        assertTrue(shows(settings, "V 1.0.0"));
        click(settings, R.id.layout_versionName);
        until(() -> dialogShows("发现新版本 1.0.1"));
        // Points the backend address at one the second check cannot reach, so it must show the
        // network error.
        System.setProperty("paizhong.backend", "http://127.0.0.1:1");
        try {
            click(settings, R.id.layout_versionName);
            until(() -> shows(settings, "网络异常，请稍后重试"));
        } finally {
            // Backend.server() runs again even if the wait fails, before the next test starts.
            Backend.server();
        }
    }

    @Test
    public void messagesTabShowsTheConversationListToALoggedInUser() {
        loggedIn("13700000007");
        HomeActivity home = start(HomeActivity.class, null);
        tab(home, 2);
        assertEquals(2, ((ViewPager) home.findViewById(R.id.id_viewpage)).getCurrentItem());
        // The conversation layout must become visible and, with no conversations, show the
        // empty-list text.
        until(() -> home.findViewById(R.id.conversation_layout).getVisibility() == View.VISIBLE);
        assertTrue(shows(home, "暂无会话"));
    }

    @Test
    public void chatOpensFromTheGoodsDetailsChatCall() {
        loggedIn("13700000008");
        // A HomeActivity is started first, as after a normal launch, before the goods screen
        // opens.
        start(HomeActivity.class, null);
        Intent detail = new Intent(app, GoodsDetailActivity.class).putExtra("id", "1");
        GoodsDetailActivity goods = start(GoodsDetailActivity.class, detail);
        ((DWebView) goods.findViewById(R.id.webview)).callJs("timClick", "{\"id\":10000,\"name\":\"拼中自营店\"}");
        // The JavaScript call timClick with a shop id and name must open ChatActivity showing that
        // shop's name.
        Activity chat = next(goods);
        assertTrue(chat instanceof ChatActivity);
        assertTrue(shows(chat, "拼中自营店"));
    }

    // the launcher's intent, then the screen MainActivity opens
    private Activity launch() {
        // MainActivity, started with the launcher intent, must finish at once; the screen it
        // starts is returned.
        Activity main = start(MainActivity.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        assertTrue(main.isFinishing());
        return next(main);
    }

    // a login saved by an earlier run of the app
    private void loggedIn(String phone) {
        // Saves the server's token for this phone as an earlier run would, and marks the guide
        // dialog as already checked.
        app.getSharedPreferences(Constant.PaiZhongLogin, Context.MODE_PRIVATE).edit().putString("token", Backend.server().token(phone)).commit();
        app.getSharedPreferences(Constant.PaiZhongGuideDialog, Context.MODE_PRIVATE).edit().putBoolean(Constant.PaiZhongIsCheckGuideDialog, true).commit();
    }

    private void register(RegisterActivity register, String phone) {
        type(register, R.id.edit_phone, phone);
        click(register, R.id.getcode);
        // Waits until the server has recorded a code for the phone, since sending is asynchronous.
        until(() -> Backend.server().lastCode(phone) != null);
        type(register, R.id.edit_code, Backend.server().lastCode(phone));
        click(register, R.id.button);
    }

    private <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup drives the activity through creation to visible, and idle then runs queued
        // main-looper work.
        T a = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return a;
    }

    private Activity next(Activity from) {
        // getNextStartedActivity removes the intent it returns, so each call consumes one start
        // and must follow a screen that did start something.
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            // The started intent is passed on as it is, so its extras reach the new activity.
            return start(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * The tab buttons are the children of the first child of R.id.pnview, indexed from 0; in these
     * tests 2 is messages and 3 is mine.
     */
    private static void tab(HomeActivity home, int index) {
        ((ViewGroup) ((ViewGroup) home.findViewById(R.id.pnview)).getChildAt(0)).getChildAt(index).performClick();
        idle();
    }

    /**
     * setText runs the field's TextWatchers as typing would, without focus or key events.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Returns the first dialog of the given type, or null.
     */
    private static Dialog find(List<Dialog> dialogs, Class<? extends Dialog> type) {
        for (Dialog d : dialogs) {
            if (type.isInstance(d)) {
                return d;
            }
        }
        return null;
    }

    /**
     * Looks only at dialogs still showing, and searches each one's decor view for the text.
     */
    private static boolean dialogShows(String text) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && shows(d.getWindow().getDecorView(), text)) {
                return true;
            }
        }
        return false;
    }

    /**
     * A missing flag counts as a first run.
     */
    private boolean firstRun() {
        return app.getSharedPreferences(Constant.PaiZhongGuide, Context.MODE_PRIVATE).getBoolean(Constant.PaiZhongIsFirstRun, true);
    }
}
