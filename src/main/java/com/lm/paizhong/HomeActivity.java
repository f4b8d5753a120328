/*
 * Hosts the app's main five-tab screen: a ViewPager of fragments linked to a bottom navigation
 * bar, with tabs 2 and 3 needing login. On start it restores the login token from preferences and
 * logs into the chat SDK if the user is logged in. It then builds the tabs from theme-resolved
 * icons and colours, starts UpdateManager, may show a guide dialog, and begins the location
 * permission flow. EventBus carries most of the wiring: incoming events switch tabs, bind or
 * unbind push, start an update download and re-run the location lookup. Going the other way, the
 * activity posts a chat-list refresh and location results, and the chat SDK's unread watcher
 * drives the message tab's badge.
 */
package com.lm.paizhong;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.azhon.appupdate.config.UpdateConfiguration;
import com.azhon.appupdate.listener.OnButtonClickListener;
import com.azhon.appupdate.listener.OnDownloadListener;
import com.azhon.appupdate.manager.DownloadManager;
import com.google.gson.Gson;
import com.lm.paizhong.Adapter.HomeFragmentAdapter;
import com.lm.paizhong.BasePackge.BaseActivity;
import com.lm.paizhong.BasePackge.BasePresenter;
import com.lm.paizhong.BasePackge.MainAppliaction;
import com.lm.paizhong.BasePackge.Model;
import com.lm.paizhong.BasePackge.UpdateManager;
import com.lm.paizhong.DataBean.TUIKitLoginJson;
import com.lm.paizhong.DataBean.User;
import com.lm.paizhong.EventBusBean.AppUpdateEventBus;
import com.lm.paizhong.EventBusBean.HPEvent;
import com.lm.paizhong.EventBusBean.LocationEventBusBean;
import com.lm.paizhong.HomePage.HomePage.HomePageTwoFragment.HomePageTwoFragment;
import com.lm.paizhong.HomePage.JFShopMall.JFShopMallFragment;
import com.lm.paizhong.HomePage.LiaoTian.LiaoTianFragment;
import com.lm.paizhong.HomePage.LiaoTian.UserInfo;
import com.lm.paizhong.HomePage.LiaoTian.thirdpush.HUAWEIHmsMessageService;
import com.lm.paizhong.HomePage.MIneFragment.MineFragment;
import com.lm.paizhong.HomePage.WelfareFragment.WelfareFragment;
import com.lm.paizhong.MyDialog.GuideDialog;
import com.lm.paizhong.Utils.Constant;
import com.lm.paizhong.Utils.MyokHttp;
import com.lm.paizhong.Utils.ReIDUtil;
import com.lm.paizhong.Utils.Utils;
import com.lm.paizhong.Views.SVPView.SVProgressHUD;
import com.lm.paizhong.Views.TintBar;
import com.tencent.android.tpush.XGPushManager;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import me.majiajie.pagerbottomtabstrip.NavigationController;
import me.majiajie.pagerbottomtabstrip.PageNavigationView;
import me.majiajie.pagerbottomtabstrip.item.BaseTabItem;
import me.majiajie.pagerbottomtabstrip.item.NormalItemView;
import me.majiajie.pagerbottomtabstrip.listener.OnTabItemSelectedListener;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Besides the screen itself, it receives the update library's download and button callbacks and
 * the chat SDK's unread count; every download and button callback except done is left empty.
 */
public class HomeActivity extends BaseActivity implements OnDownloadListener, OnButtonClickListener, ConversationManagerKit.MessageUnreadWatcher {


    @BindView(R.id.pnview)
    PageNavigationView pageNavigationView;
    @BindView(R.id.id_viewpage)
    ViewPager viewpage;


    /**
     * List order is the tab order: 0 home, 1 welfare, 2 messages, 3 mine, 4 points mall. The login check in
     * onSelected relies on indices 2 and 3.
     */
    private List<Fragment> mFragments = new ArrayList<>();
    private NavigationController navigationController;
    /**
     * Kept apart from the other tabs so updateUnread can set the badge on the message tab at index
     * 2.
     */
    private BaseTabItem xxNewItem;
    /**
     * Resolved from the theme in getThisPageReID; they stay 0 until then, so newItem must not run
     * before it.
     */
    private int grey_color, red_color;


    /**
     * Drawable ids resolved from theme attributes, one grey (unchecked) and one coloured (checked)
     * image per tab.
     */
    private int home_index_grey, home_index, welfare_index, welfare_grey, news_grey, news_index, mine_grey, mine_index;
    /**
     * Static, so it holds the HUD of whichever HomeActivity ran initViews last.
     */
    public static SVProgressHUD svp;

    private int h_jfsc_gray, h_jfsc;
    private GuideDialog guideDialog;
    /**
     * The two images handed to GuideDialog.
     */
    private int h_dialog_guide_2, h_dialog_guide_3;


    /**
     * Time of the last back press that showed the exit toast; starting at 0 makes the first press
     * always show it.
     */
    private long mExitTime;

    @Override
    protected int getActivityLayoutID() {
        return R.layout.activity_home;
    }

    @Override
    protected void initViews() {
        // The full-screen layout flags set here match what the tab listener later sets for tab 0,
        // the tab shown first.
        TintBar.fitTitleBar(this, findViewById(R.id.tool_bar));
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);


        // Must run before initOtherViews, which builds the tab items from the colours and drawable
        // ids read here.
        getThisPageReID();

        svp = new SVProgressHUD(HomeActivity.this);
        // A stored non-empty token marks the shared User as logged in; an empty or missing token
        // leaves User's state untouched.
        SharedPreferences sharedPreferences = getSharedPreferences(Constant.PaiZhongLogin, MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        String Share_Token = sharedPreferences.getString("token", "");
        if (!TextUtils.isEmpty(Share_Token)) {
            User.getUser().setLogin(true);
            User.getUser().setToken(Share_Token);
        }

        // Runs after the token restore so initTUIKit sees the login state just loaded.
        initTUIKit();
        initOtherViews();
    }

    private void initTUIKit() {
        if (User.getUser().isLogin()) {
            // Fetches the chat user id and signature for the logged-in user; when logged out
            // nothing is sent, and a failed request is ignored.
            MyokHttp.getOkHttppostString("https://pay.app.example/system/im/user-sig", null).execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {

                }

                @Override
                public void onResponse(String response, int id) {
                    try {
                        Gson gson = new Gson();
                        // A parse failure or a null data object throws inside the try and is
                        // swallowed, so the chat login is silently skipped.
                        TUIKitLoginJson dataBean = gson.fromJson(response, TUIKitLoginJson.class);

                        // The numeric user id is turned into a string by concatenating it with an
                        // empty string.
                        TUIKit.login("" + dataBean.getData().getUserId(), dataBean.getData().getUserSig(), new IUIKitCallBack() {
                            @Override
                            public void onSuccess(Object data) {
                                UserInfo.getInstance().setAutoLogin(true);

                                // After a successful chat login, the chat list is told to refresh
                                // and this activity starts receiving unread counts through
                                // updateUnread.
                                EventBus.getDefault().post("PaiZhongRefreshChatList");
                                ConversationManagerKit.getInstance().addUnreadWatcher(HomeActivity.this);

                            }

                            @Override
                            public void onError(String module, final int errCode, final String errMsg) {
                                // A failed chat login is only logged, and the watcher is not
                                // registered.
                                Log.i("AAAAA", "onError   module=" + module + ",errCode=" + errCode + ",errMsg=" + errMsg);
                            }
                        });
                    } catch (Exception e) {
                    }
                }
            });
        }
    }

    private void initOtherViews() {
        // Cleared first so the list holds exactly the five pages, in tab order.
        mFragments.clear();
        HomePageTwoFragment homePageTwoFragment = new HomePageTwoFragment();
        WelfareFragment welfareFragment = new WelfareFragment();
        LiaoTianFragment liaoTianFragment = new LiaoTianFragment();
        MineFragment mineFragment = new MineFragment();
        mFragments.add(homePageTwoFragment);
        mFragments.add(welfareFragment);
        mFragments.add(liaoTianFragment);
        mFragments.add(mineFragment);
        mFragments.add(new JFShopMallFragment());
        // A limit equal to the fragment count keeps all five pages alive when switching tabs.
        viewpage.setOffscreenPageLimit(mFragments.size());

        // The adapter takes its pages from mFragments, so page i is mFragments.get(i).
        HomeFragmentAdapter adapter = new HomeFragmentAdapter(getSupportFragmentManager(), mFragments);
        viewpage.setAdapter(adapter);
        viewpage.setCurrentItem(0);

        // Created on its own and kept in xxNewItem so its badge can be set later.
        xxNewItem = newItem(news_grey, news_index, "消息");
        // Items are added in the same order as mFragments so each tab index maps to the page with
        // that index.
        navigationController = pageNavigationView.custom()
                .addItem(newItem(home_index_grey, home_index, "首页"))
                .addItem(newItem(welfare_grey, welfare_index, "福利社"))
                .addItem(xxNewItem)
                .addItem(newItem(mine_grey, mine_index, "我的"))
                .addItem(newItem(h_jfsc_gray, h_jfsc, "积分商城"))
                .build();
        // Links tab selection and page swipes, so either one moves the other.
        navigationController.setupWithViewPager(viewpage);

        navigationController.setSelect(0);
        navigationController.addTabItemSelectedListener(new OnTabItemSelectedListener() {
            @Override
            public void onSelected(int index, int old) {
                //登录检测
                if (!User.getUser().isLogin() && (index == 3 || index == 2)) {
                    // Opens login for the messages or mine tab while logged out, then moves back
                    // to the previous tab and restores that tab's status-bar flags.
                    Utils.gotoLogin(HomeActivity.this);

                    //未登录时恢复原来的选项
                    navigationController.setSelect(old);
                    if (old == 0) {
                        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                    } else {
                        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    }
                } else if (index == 0) {
                    // Tab 0 uses the same flags as initViews; every other tab, including 1, 4 and
                    // logged-in 2 and 3, gets SYSTEM_UI_FLAG_LIGHT_STATUS_BAR for dark status-bar
                    // icons and no LAYOUT_STABLE.
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                } else {
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                }
            }

            @Override
            public void onRepeat(int index) {
            }
        });


        new UpdateManager(HomeActivity.this).Update();

        SharedPreferences guideDialogOfFirstRun = getSharedPreferences(Constant.PaiZhongGuideDialog, MODE_PRIVATE);
        // The default of false means the guide dialog is shown until true is stored under this
        // key.
        boolean isCheckGuideDialog = guideDialogOfFirstRun.getBoolean(Constant.PaiZhongIsCheckGuideDialog, false);
        SharedPreferences.Editor editor = guideDialogOfFirstRun.edit();
        editor.commit();
        if (!isCheckGuideDialog)
            initguideDialog();

        // Starts the location flow at launch; it runs again whenever the PaiZhong_Refresh_Location
        // string arrives in UpdataLocation.
        checkPermission();
    }


    /**
     * Builds one tab item showing drawable when unchecked and checkedDrawable when selected, with
     * grey and red text to match.
     */
    private BaseTabItem newItem(int drawable, int checkedDrawable, String text) {
        NormalItemView normalItemView = new NormalItemView(this);
        normalItemView.initialize(drawable, checkedDrawable, text);
        normalItemView.setTextDefaultColor(grey_color);
        normalItemView.setTextCheckedColor(red_color);
        return normalItemView;
    }

    private void getThisPageReID() {
        // Every value comes from a theme attribute (R.attr) read through ReIDUtil against
        // mCurrentActivity, not from a fixed resource id.
        grey_color = ReIDUtil.getmyColor(mCurrentActivity, R.attr.text_color_gray);
        red_color = ReIDUtil.getmyColor(mCurrentActivity, R.attr.text_color_red);

        home_index = ReIDUtil.getmyDrawableID(mCurrentActivity, R.attr.home_index);
        home_index_grey = ReIDUtil.getmyDrawableID(mCurrentActivity, R.attr.home_index_grey);
        welfare_index = ReIDUtil.getmyDrawableID(mCurrentActivity, R.attr.welfare_index);
        welfare_grey = ReIDUtil.getmyDrawableID(mCurrentActivity, R.attr.welfare_grey);
        news_grey = ReIDUtil.getmyDrawableID(mCurrentActivity, R.attr.news_grey);
        news_index = ReIDUtil.getmyDrawableID(mCurrentActivity, R.attr.news_index);
        mine_grey = ReIDUtil.getmyDrawableID(mCurrentActivity, R.attr.mine_grey);
        mine_index = ReIDUtil.getmyDrawableID(mCurrentActivity, R.attr.mine_index);
        h_jfsc_gray = ReIDUtil.getmyDrawableID(mCurrentActivity, R.attr.h_jfsc_gray);
        h_jfsc = ReIDUtil.getmyDrawableID(mCurrentActivity, R.attr.h_jfsc);
        h_dialog_guide_2 = ReIDUtil.getmyDrawableID(mCurrentActivity, R.attr.h_dialog_guide_2);
        h_dialog_guide_3 = ReIDUtil.getmyDrawableID(mCurrentActivity, R.attr.h_dialog_guide_3);
    }

    private void initguideDialog() {
        // Only clicks on R.id.button advance the dialog through next; clicks on any other id do
        // nothing.
        guideDialog = new GuideDialog(mCurrentActivity, h_dialog_guide_2, h_dialog_guide_3, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.button:
                        //下一步
                        guideDialog.next();
                        break;
                }
            }
        });
        guideDialog.show();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            // Two presses within 2000 ms exit. For example, a press at t=10000 shows the toast and
            // stores 10000, and a second press at t=11500 gives 1500, which is not over 2000, so
            // it finishes.
            if ((System.currentTimeMillis() - mExitTime) > 2000) {
                Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                mExitTime = System.currentTimeMillis();
            } else {
                // finish closes only this activity, not any other activity in the task.
                finish();
            }
            // Returning true consumes back presses, so the default handling in super never runs
            // for the back key.
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onStart() {
        super.onStart();
        //注册监听
        if (!EventBus.getDefault().isRegistered(this)) {
            // onStart runs each time the activity comes back into view, and EventBus throws if the
            // same subscriber registers twice, hence the isRegistered check.
            EventBus.getDefault().register(this);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Subscriptions are removed only here, not in onStop, so events still arrive while the
        // activity is stopped.
        ConversationManagerKit.getInstance().destroyConversation();
        //反注册监听
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * This screen uses no presenter, view or model, so all three factories return null.
     */
    @Override
    public com.lm.paizhong.BasePackge.BasePresenter createPresenter() {
        return null;
    }

    @Override
    public com.lm.paizhong.BasePackge.View createView() {
        return null;
    }

    @Override
    public Model createModel() {
        return null;
    }

    /**
     * --------------------------------------------------------------------------------------------手机定位
     */

    private LocationManager service;

    /**
     * Request code that onRequestPermissionsResult matches to recognise this activity's permission
     * request.
     */
    private final int permissionCode = 100;
    /**
     * INTERNET is part of the array passed to requestPermissions together with the two location
     * permissions.
     */
    String[] permissions = new String[]{
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.INTERNET};

    /**
     * Created on first use in permissionDialog and then reused.
     */
    AlertDialog alertDialog;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeLayout(HPEvent hpE) {
        // The event type is used directly as a tab index and must be 0 to 4.
        navigationController.setSelect(hpE.getType());
    }


    /**
     * Every String posted on the default EventBus reaches this method, ChangTPushStatus and
     * UpdataLocation alike, and each acts only on its own constants.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangTPushStatus(String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        // After a login event, the push token is bound to the account and the chat SDK login is
        // attempted as well.
        if (Constant.PaiZhongLoginSuc.equals(msg)) {
            //立即绑定
            gotoBindTPush();
            initTUIKit();
        } else if (Constant.PaiZhongLoginOut.equals(msg)) {
            //解绑
            unRegisterTPush();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ChangTPushStatus(String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        // Does the same push bind and unbind as onChangTPushStatus, under different constants, and
        // without the chat login.
        if (Constant.RegisterTPushToken.equals(msg)) {
            //立即绑定
            gotoBindTPush();
        } else if (Constant.UnRegisterTPushToken.equals(msg)) {
            //解绑
            unRegisterTPush();
        }
    }

    private void gotoBindTPush() {
        // Binding needs both a push token and a logged-in user; if either is missing it returns
        // without a request.
        if (TextUtils.isEmpty(MainAppliaction.TPushToken) || !User.getUser().isLogin())
            return;
        // Starts from the shared parameter map of Utils.getMap and adds the model value "2" and
        // the push token.
        Map<String, Object> map = Utils.getMap();
        map.put("model", "2");
        map.put("model_token", MainAppliaction.TPushToken);
        // Both success and failure are only logged, so a failed bind is never retried.
        MyokHttp.getOkHttppostString("https://pay.app.example/login/app/bindXinGe", map).execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.i("AAAAA", "bindXinGe  onError");
            }

            @Override
            public void onResponse(String response, int id) {
                Log.i("AAAAA", "bindXinGe  onResponse");
            }
        });
    }

    private void unRegisterTPush() {
        // Unregisters on the device through XGPushManager only; the server is not told.
        XGPushManager.unregisterPush(HomeActivity.this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void appupdata(AppUpdateEventBus event) {
        // A null event, or one whose code differs from PaiZhong_APP_UPDATE_CODE, is ignored.
        if (event != null)
            if (Constant.PaiZhong_APP_UPDATE_CODE.equals(event.getCode())) {
                showUpdate(event.getIsq(),
                        event.getDetail(),
                        event.getVersion(),
                        event.getVersionCode(),
                        event.getApkSize());
            }


    }

    //app 更新============================================
    public void showUpdate(String isq, String detail, String version, String versionCode, String size) {


        UpdateConfiguration configuration = new UpdateConfiguration()
                .setEnableLog(true)
                .setJumpInstallPage(true)
                .setDialogButtonTextColor(Color.WHITE)
                .setShowNotification(true)
                .setShowBgdToast(false)
                .setButtonClickListener(this)
                .setOnDownloadListener(this);
        // Only the exact string "1" forces the upgrade; null or any other value makes it optional.
        if ("1".equals(isq)) {
            configuration.setForcedUpgrade(true);
        } else {

            configuration.setForcedUpgrade(false);
        }

        // Configures and starts a download through the library's shared DownloadManager, using the
        // APK location from MyokHttp.url(Constant.PaiZhongApkUrl).
        DownloadManager manager = DownloadManager.getInstance(this);
        // Integer.parseInt throws NumberFormatException if versionCode is null or not numeric, and
        // that happens before download is called.
        manager.setApkName("pz_release.apk")
                .setApkUrl(MyokHttp.url(Constant.PaiZhongApkUrl))
                .setSmallIcon(R.mipmap.ic_launcher)
                .setShowNewerToast(true)
                .setConfiguration(configuration)
                .setApkVersionCode(Integer.parseInt(versionCode))
                .setApkVersionName(version)
                .setApkSize(size)
                .setApkDescription(detail)
                .download();

    }

    @Override
    public void onButtonClick(int id) {

    }

    @Override
    public void start() {
    }

    @Override
    public void downloading(int max, int progress) {

    }

    @Override
    public void done(File apk) {
        //下载完成
        SharedPreferences guideOfFirstRun = getSharedPreferences(Constant.PaiZhongGuide, MODE_PRIVATE);
        // Sets PaiZhongIsFirstRun to true in the PaiZhongGuide preferences, the key MainActivity
        // reads, so the next launch goes to GuideActivity.
        SharedPreferences.Editor editor = guideOfFirstRun.edit();
        editor.putBoolean(Constant.PaiZhongIsFirstRun, true);
        editor.commit();
    }

    @Override
    public void cancel() {

    }

    @Override
    public void error(Exception e) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void UpdataLocation(String msg) {
        // Only the PaiZhong_Refresh_Location string triggers a new permission check and location
        // lookup.
        if (TextUtils.isEmpty(msg))
            return;
        if (Constant.PaiZhong_Refresh_Location.equals(msg)) {
            checkPermission();
        }
    }

    private void checkPermission() {
        // Collects the permissions not yet granted; it only decides whether to ask, and the whole
        // array is what gets requested.
        List<String> permissionList = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (ContextCompat.checkSelfPermission(this, permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(permissions[i]);
            }
        }
        if (permissionList.size() > 0) {
            // The answer comes back in onRequestPermissionsResult under permissionCode; when
            // nothing is missing, the location is read at once.
            ActivityCompat.requestPermissions(this, permissions, permissionCode);
        } else {
            getLocation();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results for any other request code get only the super handling.
        if (permissionCode == requestCode) {
            boolean isHasNoPassPermission = false;
            // A denial shows the dialog unless fine or coarse location is held, either being enough
            // for getLocation. An empty result, as on a cancelled request, counts as no denial and
            // goes on to getLocation, which returns early if nothing was granted.
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    isHasNoPassPermission = true;
                }
            }
            if (isHasNoPassPermission && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                permissionDialog();
            } else {
                getLocation();
            }
        }
    }

    /**
     * 权限提示弹窗
     */
    private void permissionDialog() {
        // Built on the first call and shown again on later calls.
        if (alertDialog == null) {
            alertDialog = new AlertDialog.Builder(this)
                    .setTitle("提示信息")
                    .setMessage("当前应用缺少必要权限，该功能暂时无法使用。如若需要，请单击【确定】按钮前往设置中心进行权限授权。")
                    .setPositiveButton("设置", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Both buttons go through cancelPermissionDialog, so closing the
                            // dialog either way posts a null location.
                            cancelPermissionDialog();
                            // Opens this app's page in system settings, where the user can grant
                            // the permissions by hand.
                            Uri packageURI = Uri.parse("package:" + getPackageName());
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                            startActivity(intent);
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            cancelPermissionDialog();
                        }
                    }).create();
        }

        alertDialog.show();
    }

    /**
     * 关闭权限
     */
    private void cancelPermissionDialog() {
        alertDialog.cancel();
        // A LocationEventBusBean holding null tells subscribers that no location is coming.
        EventBus.getDefault().post(new LocationEventBusBean(null));
    }

    protected void getLocation() {
        // service is set here, before setTextLocation reads it, so setTextLocation must only be
        // reached through this method.
        service = (LocationManager) this.getSystemService(LOCATION_SERVICE);
        // 未获得定位权限时直接返回
        if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // Without either location permission, no location event is posted at all, not even a
            // null one.
            return;
        }
        setTextLocation();
    }

    /**
     * 发送当前位置
     */
    private void setTextLocation() {

        // 获取最新的定位信息
        final Location l = getLastKnownLocation(service);
        //延迟1.5秒 发送
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The location was read before the delay, so the value posted 1.5 s later is the
                // one from that moment, or null if none was known.
                if (l != null) {
                    EventBus.getDefault().post(new LocationEventBusBean(l));
                } else {
                    //无法获取位置信息的处理
                    EventBus.getDefault().post(new LocationEventBusBean(null));
                }
            }
        }, 1500);
    }


    /**
     * 获取最新的定位信息
     *
     * @param service 定位服务
     * @return 最新的定位信息
     */
    private Location getLastKnownLocation(LocationManager service) {
        // Only enabled providers are checked; if there are none, or none has a cached fix, the
        // result is null.
        List<String> providers = service.getProviders(true);
        Location location = null;
        for (String provider : providers) {
            Location l = service.getLastKnownLocation(provider);
            if (l == null) {
                continue;
            }
            // A smaller accuracy value is a tighter radius in metres. For example, gps at 8 and
            // network at 40 gives the gps fix, and on a tie the provider seen first is kept.
            if (location == null || l.getAccuracy() < location.getAccuracy()) {
                // 寻找精度最小的定位
                location = l;
            }
        }
        return location;
    }

    //----------------============================================================================消息刷新
    @Override
    public void updateUnread(int count) {
        // The same count goes to the message tab's badge and to
        // HUAWEIHmsMessageService.updateBadge.
        xxNewItem.setMessageNumber(count);
        HUAWEIHmsMessageService.updateBadge(HomeActivity.this, count);
    }
}
