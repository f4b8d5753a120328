/*
 * Robolectric tests that drive HomeActivity's home tab and the screens it opens, against the
 * Backend server. Each test first logs in with loggedIn or stays logged out as loggedOut leaves
 * it. It then builds activities with start, taps views with click or bannerTap, and reads the
 * Intent each tap queued on the shadow application through nextIntent; next starts that activity
 * when the flow goes on. Screens.until and idle run the main looper so that asynchronous replies
 * reach the views before any assertion. The home field is set by homeTab and read by child and
 * several tests, so homeTab must run before them.
 */
package com.lm.paizhong;

import static com.lm.paizhong.Screens.idle;
import static com.lm.paizhong.Screens.shows;
import static com.lm.paizhong.Screens.text;
import static com.lm.paizhong.Screens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.lm.paizhong.DataBean.User;
import com.lm.paizhong.HomePage.HomePage.BuyGoodsActivity;
import com.lm.paizhong.HomePage.HomePage.GoodsDetailActivity;
import com.lm.paizhong.HomePage.HomePage.GoodsDetailOriginalActivity;
import com.lm.paizhong.HomePage.HomePage.HomePageTwoFragment.HomePageTwoFragment;
import com.lm.paizhong.HomePage.HomePage.HomeTuiJianFragment;
import com.lm.paizhong.HomePage.HomePage.HomeTuiJianListActivity;
import com.lm.paizhong.HomePage.HomePage.HomeTypeClassFragment;
import com.lm.paizhong.HomePage.HomePage.NewsDetailActivity;
import com.lm.paizhong.HomePage.HomePage.NewsListActivity;
import com.lm.paizhong.HomePage.HomePage.NewsManageActivity;
import com.lm.paizhong.HomePage.HomePage.QiangPaiChiActivity;
import com.lm.paizhong.HomePage.HomePage.SearchGoodsActivity;
import com.lm.paizhong.HomePage.HomePage.SearchTuiJianGoodsActivity;
import com.lm.paizhong.HomePage.HomePage.StoreDetailActivity;
import com.lm.paizhong.HomePage.LiaoTian.ChatActivity;
import com.lm.paizhong.HomePage.MIneFragment.InvitationActivity;
import com.lm.paizhong.HomePage.WelfareFragment.WelfareMoreActivity;
import com.lm.paizhong.LoginActivity.LoginActivity;
import com.lm.paizhong.MyDialog.ShopZhiZiDialog;
import com.lm.paizhong.Utils.Constant;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Collections;
import java.util.Map;

import wendu.dsbridge.DWebView;

/** Issue 8: the home tab (jobs 17-30 of screens.md), from HomeActivity's home tab against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    @Rule
    public final TestRule screens = Screens.rule();


    /**
     * Its shadow holds the queue of started activities that nextIntent and homeTab consume, and
     * its shared preferences carry login and guide state.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Stays empty until loggedIn sets it, so expected URLs built from it carry a real token only
     * in tests that log in first.
     */
    private String token = "";

    @Before
    public void loggedOut() {
        // Runs before any activity is built, so every screen a test opens talks to the server as
        // Backend.fresh leaves it.
        Backend.fresh();
        // The User singleton outlives a single test, so its login flag and token are reset here
        // rather than left from the previous test.
        User.getUser().setLogin(false);
        User.getUser().setToken("");
        // commit writes synchronously, so the value is stored before the first activity reads
        // these preferences; apply could still be pending.
        app.getSharedPreferences(Constant.PaiZhongGuideDialog, Context.MODE_PRIVATE).edit().putBoolean(Constant.PaiZhongIsCheckGuideDialog, true).commit();
    }

    // job 17
    @Test
    public void bannerOpensGoodsWebPageOrInvitationByType() {
        // Logging in first puts a real token into the web banner's expected path.
        loggedIn("13900000017");
        View home = homeTab();
        // Banner page 0 must open the goods detail screen with id "1" and type "2" as extras.
        Intent goods = bannerTap(home, 0);
        assertEquals(GoodsDetailActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("1", goods.getStringExtra("id"));
        assertEquals("2", goods.getStringExtra("type"));
        Intent web = bannerTap(home, 1);
        assertEquals(WelfareMoreActivity.class.getName(), web.getComponent().getClassName());
        // The expected path is the fixed activity address with this test's token appended, so it
        // only matches after loggedIn.
        assertEquals("https://h.shop.example/#/activity?token=" + token, web.getStringExtra("path"));
        assertEquals("新人活动", web.getStringExtra("title"));
        assertEquals(InvitationActivity.class.getName(), bannerTap(home, 2).getComponent().getClassName());
        // setTopBanner replaces the banner data with a single type "2" entry whose skip points to
        // another host, and no request is made.
        HomePageTwoFragment tab = (HomePageTwoFragment) fragment(this.home.getSupportFragmentManager(), HomePageTwoFragment.class, 0);
        tab.setTopBanner("{\"code\":\"0000\",\"data\":[{\"url\":\"" + Backend.server().url() + "/img/21\",\"type\":\"2\",\"skip\":\"https://other.example/#/page\",\"title\":\"外站\"}]}");
        // That entry's skip must be passed through as the path exactly as given, with no token
        // appended.
        assertEquals("https://other.example/#/page", bannerTap(home, 0).getStringExtra("path"));
    }

    // job 18
    @Test
    public void categoryTabsShowTheGoodsOfEachCategory() {
        View home = homeTab();
        // All four category titles must be visible before any is tapped.
        for (String title : new String[]{"推荐", "数码", "家居", "食品"}) {
            assertTrue(title, shows(home, title));
        }
        // The third title maps to pager item 2, while the page is looked up as the second
        // HomeTypeClassFragment, because fragment counts instances of that class only.
        text(home, "家居").performClick();
        idle();
        assertEquals(2, ((ViewPager) home.findViewById(R.id.viewPager)).getCurrentItem());
        View page = child(HomeTypeClassFragment.class, 1);
        // Waits for one item of the tapped category, then checks that a second item of it is shown
        // and an item of another category is not.
        until(() -> shows(page, "保温杯"));
        assertTrue(shows(page, "午睡抱枕"));
        assertFalse(shows(page, "蓝牙耳机"));
    }

    // job 19
    @Test
    public void recommendedFeedShowsTopGoodsGroupPoolAndTheList() {
        homeTab();
        View feed = child(HomeTuiJianFragment.class, 0);
        // The list must reach exactly five entries before the rolling group rows and the points
        // indicator are read.
        until(() -> ((RecyclerView) feed.findViewById(R.id.recycle_view)).getAdapter().getItemCount() == 5);
        until(() -> shows(feed.findViewById(R.id.rolltext), "坚果礼盒"));
        // One child under points means a single indicator for the top goods pager.
        assertEquals(1, ((ViewGroup) feed.findViewById(R.id.points)).getChildCount());
        assertTrue(shows(feed.findViewById(R.id.viewPager), "智能手环"));
        assertTrue(shows(feed.findViewById(R.id.rolltext), "保温杯"));
        // Keeps a row and its countdown view from before the reload, so that the detached copy can
        // be watched afterwards.
        View row = ((ViewGroup) feed.findViewById(R.id.rolltext)).getChildAt(0);
        TextView time = row.findViewById(R.id.time1);
        ((HomeTuiJianFragment) fragment(fragment(home.getSupportFragmentManager(), HomePageTwoFragment.class, 0).getChildFragmentManager(), HomeTuiJianFragment.class, 0)).onLoadData(null);
        // onLoadData(null) on the recommended feed fragment rebuilds the rolling rows, so waiting
        // for the old row to lose its parent proves the rebuild happened.
        until(() -> row.getParent() == null); // the rows are built again
        // The detached row's countdown must read the same after three seconds of looper time, so
        // the old rows' timers are no longer ticking.
        String stopped = time.getText().toString();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(stopped, time.getText().toString());
        assertFalse(shows(feed, "暂无商品"));
        // The row's button opens the goods detail with type "0" and id "2", unlike the type "2" of
        // a plain goods tap.
        text(feed.findViewById(R.id.rolltext), "去帮拼").performClick();
        Intent pool = nextIntent();
        assertEquals(GoodsDetailActivity.class.getName(), pool.getComponent().getClassName());
        assertEquals("0", pool.getStringExtra("type"));
        assertEquals("2", pool.getStringExtra("id"));
        click(feed, R.id.layout_wanzhuangonglv);
        assertEquals("玩转攻略", nextIntent().getStringExtra("title"));
    }

    // job 20
    @Test
    public void groupPoolListsOpenGroupsWithLiveCountdowns() throws ReflectiveOperationException {
        homeTab();
        click(child(HomeTuiJianFragment.class, 0), R.id.layout_qiangpai_more);
        // A controller is kept rather than using start, so the activity can be paused, stopped and
        // destroyed at the end.
        ActivityController<QiangPaiChiActivity> c = Robolectric.buildActivity(QiangPaiChiActivity.class, nextIntent()).setup();
        Activity pool = c.get();
        RecyclerView list = pool.findViewById(R.id.recycle_view);
        until(() -> list.getAdapter().getItemCount() == 2);
        assertTrue(shows(pool, "坚果礼盒"));
        // Row 1's countdown is read before and after three seconds of looper time.
        TextView time = list.getChildAt(1).findViewById(R.id.time1);
        String before = time.getText().toString();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // A string compare works only for fixed-width countdown text; for example "00:10:05"
        // becomes "00:10:02", which sorts lower.
        assertTrue(before + " " + time.getText(), time.getText().toString().compareTo(before) < 0);
        list.getChildAt(0).findViewById(R.id.button1).performClick();
        Intent goods = nextIntent();
        assertEquals("0", goods.getStringExtra("type"));
        assertEquals("2", goods.getStringExtra("id"));
        // The private handler and runnable are read by reflection before destroy, because only
        // then is the activity fully alive.
        Handler handler = (Handler) field(pool, "mHandler");
        Runnable countdown = (Runnable) field(pool, "runnable");
        c.pause().stop().destroy();
        // After destroy the countdown runnable must no longer be queued on that handler.
        assertFalse(handler.hasCallbacks(countdown));
    }

    // job 21, and 23: the recommended goods search is reached from the recommended goods list
    @Test
    public void moreRecommendationsListTopGoodsAndSearchAmongThem() {
        homeTab();
        click(child(HomeTuiJianFragment.class, 0), R.id.layout_tuijian_more);
        // The more list must show three top goods before its search is opened.
        Activity more = next(HomeTuiJianListActivity.class);
        until(() -> ((RecyclerView) more.findViewById(R.id.recycle_view)).getAdapter().getItemCount() == 3);
        click(more, R.id.right_text);
        Activity search = next(SearchTuiJianGoodsActivity.class);
        ((EditText) search.findViewById(R.id.edit_tx)).setText("手环");
        // The query must match one item and exclude the other shown; the first result opens goods
        // with id "4" and type "2".
        click(search, R.id.search);
        until(() -> shows(search, "智能手环"));
        assertFalse(shows(search, "蓝牙耳机"));
        ((RecyclerView) search.findViewById(R.id.recycle_view)).getChildAt(0).performClick();
        Intent goods = nextIntent();
        assertEquals("4", goods.getStringExtra("id"));
        assertEquals("2", goods.getStringExtra("type"));
    }

    // job 22
    @Test
    public void searchFindsGoodsAndKeepsTheTextInHistory() {
        View home = homeTab();
        // The search entry on the home tab opens the goods search screen.
        home.findViewById(R.id.search_button).performClick();
        Activity search = next(SearchGoodsActivity.class);
        ((EditText) search.findViewById(R.id.edit_tx)).setText("保温");
        click(search, R.id.search);
        until(() -> shows(search, "保温杯"));
        ((RecyclerView) search.findViewById(R.id.recycle_view)).getChildAt(0).performClick();
        Intent goods = nextIntent();
        // A search result passes both its id and its goods name as extras.
        assertEquals("2", goods.getStringExtra("id"));
        assertEquals("保温杯", goods.getStringExtra("goodsName"));
        // A second, freshly built search screen must show the earlier query among its history
        // chips, so the history outlives the activity.
        Activity again = start(SearchGoodsActivity.class, new Intent(app, SearchGoodsActivity.class));
        assertTrue(shows(again.findViewById(R.id.flowlayout_record), "保温"));
    }

    @Test
    public void searchRefusesEmptyTextSaysNoResultAndKeepsNineChipsUntilCleared() {
        // No login is needed, so the search screen is built directly without the home tab.
        Activity search = start(SearchGoodsActivity.class, new Intent(app, SearchGoodsActivity.class));
        EditText edit = search.findViewById(R.id.edit_tx);
        ViewGroup chips = search.findViewById(R.id.flowlayout_record);
        // Whitespace-only text must add no chip and leave the history section visible.
        edit.setText("   ");
        click(search, R.id.search);
        assertEquals(0, chips.getChildCount());
        assertEquals(View.VISIBLE, search.findViewById(R.id.layout_search_history).getVisibility());
        // A query with no match shows the empty-result text, yet is still kept as a chip until
        // newer ones push it out.
        edit.setText("没有这件");
        click(search, R.id.search);
        until(() -> shows(search, "暂无搜索结果"));
        // Together with the earlier query this makes ten distinct entries: 词1 to 词9 plus 没有这件.
        for (int i = 1; i <= 9; i++) {
            edit.setText("词" + i);
            click(search, R.id.search);
        }
        // Searching 词9 again must move it to the front instead of adding a duplicate; with nine
        // kept, the oldest entry, 没有这件, drops out and 词1 sits at index 8.
        edit.setText("词9");
        click(search, R.id.search);
        assertEquals(9, chips.getChildCount());
        assertEquals("词9", ((TextView) chips.getChildAt(0)).getText().toString());
        assertFalse(shows(chips, "没有这件"));
        // The box is cleared first, so the text found afterwards can only have come from the chip.
        edit.setText("");
        chips.getChildAt(8).performClick();
        assertEquals("词1", edit.getText().toString());
        // delete_image removes every chip at once.
        click(search, R.id.delete_image);
        assertEquals(0, chips.getChildCount());
    }

    // job 24
    @Test
    public void messagesShowTheNewestNoticeAndPushesWithTheirIcons() {
        // This phone's user has both a notice and an order push, which arrive as two separate
        // replies.
        loggedIn("13800000001");
        click(homeTab(), R.id.relayout_xiaoxi);
        Activity news = next(NewsManageActivity.class);
        // Both replies must have landed, the push list and the notice title, before either is
        // checked.
        until(() -> shows(news, "支付成功") && ((TextView) news.findViewById(R.id.sys_title)).length() > 0); // two replies
        assertEquals("春节发货安排", ((TextView) news.findViewById(R.id.sys_title)).getText().toString());
        ImageView icon = ((RecyclerView) news.findViewById(R.id.recycle_view)).getChildAt(0).findViewById(R.id.p_image);
        // The first push row's icon must be created from h_news_order, which the shadow drawable
        // records.
        assertEquals(R.drawable.h_news_order, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void messagesAndInvitationNeedLoginAndANewUserHasNoMessages() {
        View home = homeTab();
        // Logged out, both the messages entry and banner page 2 must open LoginActivity instead of
        // their screens.
        click(home, R.id.relayout_xiaoxi);
        assertEquals(LoginActivity.class.getName(), nextIntent().getComponent().getClassName());
        assertEquals(LoginActivity.class.getName(), bannerTap(home, 2).getComponent().getClassName());
        loggedIn("13900000024");
        Activity news = start(NewsManageActivity.class, new Intent(app, NewsManageActivity.class));
        // A newly created user gets the no-more text, and the list itself is hidden.
        until(() -> shows(news, "暂无更多"));
        assertEquals(View.GONE, news.findViewById(R.id.recycle_view).getVisibility());
    }

    // job 25
    @Test
    public void noticeListOpensOneNotice() {
        loggedIn("13900000025");
        Activity news = start(NewsManageActivity.class, new Intent(app, NewsManageActivity.class));
        // The system notice entry opens the notice list, which must hold exactly two rows.
        click(news, R.id.layout_system);
        Activity list = next(NewsListActivity.class);
        RecyclerView rows = list.findViewById(R.id.recycle_view);
        until(() -> rows.getAdapter().getItemCount() == 2);
        assertTrue(shows(rows.getChildAt(1), "拼中上线啦"));
        rows.getChildAt(0).performClick();
        Activity notice = next(NewsDetailActivity.class);
        // Opening the first row must show that notice's full body text.
        until(() -> shows(notice, "春节期间订单将于节后依次发出。"));
    }

    // jobs 26 and 29
    @Test
    public void goodsPageGetsTokenAndIdAndItsCallsDoTheirJobs() throws InterruptedException {
        loggedIn("13900000026");
        Activity goods = goodsFromFeed();
        DWebView web = goods.findViewById(R.id.webview);
        String url = shadowOf(web).getLastLoadedUrl();
        // Only the prefix is checked, so parameters the page adds after the type are allowed.
        assertTrue(url, url.startsWith("https://h.shop.example/#/productview?token=" + token + "&id=1&type=0"));
        // Each bridge call below must start its own screen, read through nextIntent.
        page(web, "checkProduct", "{\"type\":\"2\",\"id\":\"4\",\"name\":\"智能手环\"}");
        assertEquals("4", nextIntent().getStringExtra("id"));
        page(web, "shopClick", "{\"shopId\":\"10001\"}");
        assertEquals("10001", nextIntent().getStringExtra("shopid"));
        page(web, "buyClick", "{\"productId\":\"1\",\"skuId\":\"11\",\"rebateId\":\"1\",\"orderType\":\"2\",\"count\":\"1\",\"rebateType\":\"0\"}");
        Intent buy = nextIntent();
        assertEquals(BuyGoodsActivity.class.getName(), buy.getComponent().getClassName());
        assertEquals("11", buy.getStringExtra("skuId"));
        // timClick sends a numeric id, yet the chat info must carry it as the string "10001".
        page(web, "timClick", "{\"id\":10001,\"name\":\"数码旗舰店\"}");
        Intent chat = nextIntent();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("10001", ((ChatInfo) chat.getSerializableExtra("chatInfo")).getId());
        String loaded = shadowOf(web).getLastLoadedUrl();
        // request(false) marks the failed load as a sub-resource, so the page must not be reloaded
        // and the last URL stays the same.
        shadowOf(web).getWebViewClient().onReceivedError(web, request(false), error(WebViewClient.ERROR_HOST_LOOKUP)); // an image of the page
        assertEquals(loaded, shadowOf(web).getLastLoadedUrl());
        // Joining the thread and then running 500 ms of looper time lets whatever the call posts
        // to the main thread run before the top image is checked.
        Thread bridge = new Thread(() -> web.callJs("imgload", "{}")); // the bridge calls from its own thread
        bridge.start();
        bridge.join();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(View.GONE, goods.findViewById(R.id.re_top_image).getVisibility());
        // The page's back call must finish the activity.
        page(web, "back", "{}");
        assertTrue(goods.isFinishing());
    }

    @Test
    public void goodsPageSendsALoggedOutUserToLogin() {
        // No login here, so every guarded action below must open LoginActivity.
        Activity goods = goodsFromFeed();
        DWebView web = goods.findViewById(R.id.webview);
        page(web, "checklogin", "{\"type\":0}");
        assertEquals(LoginActivity.class.getName(), nextIntent().getComponent().getClassName());
        page(web, "buyClick", "{\"productId\":\"1\"}");
        assertEquals(LoginActivity.class.getName(), nextIntent().getComponent().getClassName());
        click(goods, R.id.right_image);
        assertEquals(LoginActivity.class.getName(), nextIntent().getComponent().getClassName());
        // The login is written to preferences and the User singleton first, so that the page reads
        // a real token when the event arrives.
        loggedIn("13900000126");
        EventBus.getDefault().post(Constant.PaiZhongLoginSuc);
        idle();
        // After the event, the page must be handed the new token through a javascript: URL that
        // calls ocjs.
        assertEquals("javascript:ocjs('" + token + "')", shadowOf(web).getLastLoadedUrl());
    }

    // job 27
    @Test
    public void nativeGoodsDetailShowsDetailsOpenGroupsAndRecommendations() {
        // The test image on the home tab opens the native goods detail with id "1605".
        click(homeTab(), R.id.test_image);
        Intent debug = nextIntent();
        assertEquals(GoodsDetailOriginalActivity.class.getName(), debug.getComponent().getClassName());
        assertEquals("1605", debug.getStringExtra("id"));
        // That id must produce the missing-goods text.
        Activity unknown = start(GoodsDetailOriginalActivity.class, debug);
        until(() -> shows(unknown, "商品不存在"));
        // The same intent with id "1" is built through a controller, so the activity can be
        // destroyed at the end.
        ActivityController<GoodsDetailOriginalActivity> c = Robolectric.buildActivity(GoodsDetailOriginalActivity.class, new Intent(debug).putExtra("id", "1")).setup();
        Activity goods = c.get();
        until(() -> shows(goods, "2人正在抢拼，可直接参与"));
        assertEquals("直购 ￥199.00", ((TextView) goods.findViewById(R.id.goods_price)).getText().toString());
        until(() -> shows(goods.findViewById(R.id.rolltext), "拼友小李"));
        until(() -> shows(goods.findViewById(R.id.gridView), "蓝牙耳机"));
        // The recommendation list must reach three entries, after the group text, price, rolling
        // rows and grid have appeared.
        until(() -> ((RecyclerView) goods.findViewById(R.id.recycle_view)).getAdapter().getItemCount() == 3);
        // Going to the shop requires login, and after loggedIn the same tap must pass shop id
        // "10001".
        click(goods, R.id.layout_goto_shop);
        assertEquals(LoginActivity.class.getName(), nextIntent().getComponent().getClassName());
        loggedIn("13900000027");
        click(goods, R.id.layout_goto_shop);
        assertEquals("10001", nextIntent().getStringExtra("shopid"));
        TextView time = ((ViewGroup) goods.findViewById(R.id.rolltext)).getChildAt(0).findViewById(R.id.time1);
        // Destroying first and then letting three seconds pass must leave the countdown text
        // unchanged.
        c.pause().stop().destroy();
        String stopped = time.getText().toString();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(stopped, time.getText().toString());
    }

    // job 28
    @Test
    public void sharingWithoutWeChatSaysSo() {
        loggedIn("13900000028");
        Activity goods = goodsFromFeed();
        // Sharing must report that the share app is missing, both on the web goods page and on the
        // native one.
        click(goods, R.id.right_image);
        assertTrue(shows(goods, "您的设备未安装微信客户端"));
        // The native page is opened directly with id "2" and type "0"; its title text shows that
        // the data loaded before sharing is tried.
        Activity original = start(GoodsDetailOriginalActivity.class, new Intent(app, GoodsDetailOriginalActivity.class).putExtra("id", "2").putExtra("type", "0"));
        until(() -> shows(original, "保温杯"));
        click(original, R.id.relayout_share);
        assertTrue(shows(original, "您的设备未安装微信客户端"));
    }

    // job 30
    @Test
    public void shopShowsItsGoodsLicenceAndCallsIt() {
        Activity goods = goodsFromFeed();
        // The page's shopClick with id "10001" must open the store detail.
        page(goods.findViewById(R.id.webview), "shopClick", "{\"shopId\":\"10001\"}");
        Activity shop = next(StoreDetailActivity.class);
        until(() -> shows(shop, "蓝牙耳机"));
        assertTrue(shows(shop, "数码旗舰店"));
        assertTrue(shows(shop, "深圳市南山区示例路2号"));
        click(shop, R.id.right_text);
        // The licence dialog must open as ShopZhiZiDialog, and its close button must dismiss it.
        Dialog licence = ShadowDialog.getLatestDialog();
        assertTrue(licence instanceof ShopZhiZiDialog && licence.isShowing());
        licence.findViewById(R.id.close).performClick();
        assertFalse(licence.isShowing());
        // The phone entry must start a dial intent whose data is a tel: URI of the shop's number,
        // not place a call.
        click(shop, R.id.store_phone);
        Intent call = nextIntent();
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:0755-00000000", call.getData().toString());
    }

    @Test
    public void shopWithoutIdSaysSoAndCloses() {
        // Without a shop id extra, the screen shows the app's err string.
        Activity shop = start(StoreDetailActivity.class, new Intent(app, StoreDetailActivity.class));
        assertTrue(shows(shop, app.getString(R.string.err)));
        // After two seconds of looper time the screen must be finishing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(shop.isFinishing());
    }

    @Test
    public void approximateLocationAloneIsEnough() {
        homeTab();
        // Only coarse location is granted on the shadow application, matching the result array
        // passed below.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        // Fine location is denied while coarse is granted, and the missing-permission dialog must
        // not appear.
        home.onRequestPermissionsResult(100, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.INTERNET},
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        idle();
        Dialog shown = ShadowDialog.getLatestDialog();
        // The assertion passes whether no dialog exists or a different one is showing; it only
        // fails on a visible dialog holding that text.
        assertFalse(shown != null && shown.isShowing() && shows(shown.getWindow().getDecorView(), "当前应用缺少必要权限"));
    }

    // ---------------------------------------------------------------------------------------------

    private static Object field(Object o, String name) throws ReflectiveOperationException {
        // getDeclaredField looks only at the runtime class, not its superclasses, so the field
        // must be declared on the object's own class.
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    /** A request of the goods page's web view: the page itself or one of its parts. */
    private static WebResourceRequest request(boolean mainFrame) {
        // Only the main-frame flag varies; the URL, method and headers are fixed, since the tested
        // client decides on the frame alone.
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse("https://h.shop.example/img.png"); }
            public boolean isForMainFrame() { return mainFrame; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
    }

    private static WebResourceError error(int code) {
        // The error code is chosen by the caller and the description is fixed.
        return new WebResourceError() {
            public int getErrorCode() { return code; }
            public CharSequence getDescription() { return "net::ERR"; }
        };
    }

    private void loggedIn(String phone) {
        // The server issues the token for this phone, and it is kept in the field for expected
        // URLs.
        token = Backend.server().token(phone);
        // The token is written both to the login preferences and to the User singleton, so that
        // screens reading either source agree.
        app.getSharedPreferences(Constant.PaiZhongLogin, Context.MODE_PRIVATE).edit().putString("token", token).commit();
        User.getUser().setLogin(true);
        User.getUser().setToken(token);
    }

    /**
     * Set by homeTab; child and tests that reach the home tab's fragments depend on it.
     */
    private HomeActivity home;

    /** Starts the tab shell and answers the home tab's view once its banner and category tabs have loaded. */
    private View homeTab() {
        // start idles once, but the banner and category tabs arrive later, so they are waited for
        // below.
        home = start(HomeActivity.class, new Intent(app, HomeActivity.class));
        View tab = fragment(home.getSupportFragmentManager(), HomePageTwoFragment.class, 0).getView();
        // 食品 is the last category title, so its presence means the whole category tab row has been
        // built.
        until(() -> ((ViewGroup) tab.findViewById(R.id.banner)).getChildCount() > 0 && shows(tab, "食品"));
        // Empties the started-activity queue left by opening the screen, so later nextIntent calls
        // see only what the test itself caused.
        while (shadowOf(app).getNextStartedActivity() != null) {
            idle();
        }
        return tab;
    }

    private View child(Class<? extends Fragment> type, int index) {
        // The home tab's inner pages live in HomePageTwoFragment's child fragment manager, not in
        // the activity's.
        FragmentManager fm = fragment(home.getSupportFragmentManager(), HomePageTwoFragment.class, 0).getChildFragmentManager();
        return fragment(fm, type, index).getView();
    }

    private static Fragment fragment(FragmentManager fm, Class<? extends Fragment> type, int index) {
        for (Fragment f : fm.getFragments()) {
            // The index counts only instances of the type, in getFragments order; the
            // post-decrement makes index 0 the first match and index 1 the second.
            if (type.isInstance(f) && index-- == 0) {
                return f;
            }
        }
        // Fewer instances than the index asks for fail the test with the class name.
        throw new AssertionError(type.getSimpleName());
    }

    private Activity goodsFromFeed() {
        homeTab();
        RecyclerView list = child(HomeTuiJianFragment.class, 0).findViewById(R.id.recycle_view);
        // Both adapter items and laid-out children are needed, since getChildAt reads views, not
        // data.
        until(() -> list.getAdapter().getItemCount() > 0 && list.getChildCount() > 0);
        list.getChildAt(0).findViewById(R.id.layout_zong).performClick();
        return next(GoodsDetailActivity.class);
    }

    private Intent bannerTap(View tab, int position) {
        // The banner's first child is taken as its ViewPager.
        ViewPager pager = (ViewPager) ((ViewGroup) tab.findViewById(R.id.banner)).getChildAt(0);
        // Jumping without smooth scroll makes the page's scroll position final once the looper has
        // idled.
        pager.setCurrentItem(position, false);
        idle();
        for (int i = 0; i < pager.getChildCount(); i++) {
            // Only the page whose left edge equals the scroll is on screen; for position 1 and
            // width w, that page's left and scrollX are both w.
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                pager.getChildAt(i).performClick();
            }
        }
        return nextIntent();
    }

    /** Calls the goods page's bridge as the page's script does. */
    private static void page(DWebView web, String method, String json) {
        // The bridge is found under the _dsbridge name, and its arguments are wrapped as {"data":
        // json}, as the page's script sends them.
        try {
            ((DWebView.Bridge) shadowOf(web).getJavascriptInterface("_dsbridge")).call(method, "{\"data\":" + json + "}");
        } catch (org.json.JSONException e) {
            // A malformed argument fails the test instead of being declared by every caller.
            throw new AssertionError(e);
        }
        // Idling lets the screen the call starts reach the started-activity queue before
        // nextIntent reads it.
        idle();
    }

    private <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup takes the activity through create, start and resume, and idle then runs what those
        // steps posted.
        T a = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return a;
    }

    private Intent nextIntent() {
        // the home screen's location permission request, started when it opened, is passed over
        until(() -> shadowOf(app).peekNextStartedActivity() != null
                && !"android.content.pm.action.REQUEST_PERMISSIONS".equals(shadowOf(app).peekNextStartedActivity().getAction()));
        // Removes the intent it returns from the queue, so each call sees the next started
        // activity.
        return shadowOf(app).getNextStartedActivity();
    }

    private <T extends Activity> T next(Class<T> type) {
        Intent intent = nextIntent();
        // A wrong target fails here, before the activity is built.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return start(type, intent);
    }

    private static void click(Activity a, int id) {
        // Searching from the decor view finds any id in the activity's window.
        click(a.getWindow().getDecorView(), id);
    }

    private static void click(View v, int id) {
        v.findViewById(id).performClick();
        // Idling after the click lets the click's posted work and started intents land before the
        // caller reads them.
        idle();
    }

}
