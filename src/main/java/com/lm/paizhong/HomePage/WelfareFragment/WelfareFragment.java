/*
 * Shows a web page in a DWebView and lets that page call back into native code. initView
 * configures the view, exposes a JsApi object to the page's JavaScript, and loads the page with
 * the current user's token in the query string. Later token changes do not reload the page:
 * LoginSuc receives login and logout strings from the default EventBus and passes the new token in
 * through sendInfoToJs. JsApi parses the JSON the page sends into the small bean classes.
 * Depending on that payload and on whether the user is logged in, it opens native screens, opens
 * the login flow, or posts further events.
 */
package com.lm.paizhong.HomePage.WelfareFragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lm.paizhong.BasePackge.BaseFragment;
import com.lm.paizhong.BasePackge.BasePresenter;
import com.lm.paizhong.BasePackge.Model;
import com.lm.paizhong.DataBean.User;
import com.lm.paizhong.EventBusBean.HPEvent;
import com.lm.paizhong.HomePage.MIneFragment.PaySetActivity;
import com.lm.paizhong.HomePage.MIneFragment.ShenFenVerificationActivity;
import com.lm.paizhong.HomePage.MIneFragment.TiXianActivity;
import com.lm.paizhong.R;
import com.lm.paizhong.Utils.Constant;
import com.lm.paizhong.Utils.Utils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import wendu.dsbridge.DWebView;

public class WelfareFragment extends BaseFragment {
    /**
     * Filled by WelfareFragment_ViewBinding and set back to null by its unbind, so any use after
     * unbinding would hit a null field.
     */
    @BindView(R.id.webview)
    DWebView webview;

    @Override
    protected int getFragmentLayoutID() {
        return R.layout.fragment_welfare;
    }

    @OnClick(R.id.back_image)
    public void Onclick(View v) {
        // The back image only steps back in the web page's own history; with no history the click
        // does nothing and the fragment stays.
        switch (v.getId()) {
            case R.id.back_image:
                if (webview.canGoBack()) {
                    webview.goBack();
                }
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart can run many times in a fragment's life, and EventBus throws if the same
        // subscriber is registered twice, so registration is checked first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onStart, so LoginSuc stops receiving events once the
        // fragment is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void loadData() {

    }

    private boolean isFrist = true;

    //加载布局完成后的逻辑：
    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        WebSettings settings = webview.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        // LOAD_NO_CACHE makes every load go to the network instead of reusing cached responses.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setAllowFileAccess(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setDefaultTextEncodingName("utf-8");

        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webview.setWebViewClient(new WebViewClient() {
            public void onReceivedError(WebView view,
                                        WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                int errorCode = error.getErrorCode();
                // Only host-lookup and timeout failures replace the page with the local asset
                // page; other error codes leave the failed load as it is.
                if (errorCode == ERROR_HOST_LOOKUP || errorCode == ERROR_TIMEOUT) {
                    if (webview != null) {
                        webview.loadUrl("file:///android_asset/nointernet");
                    }
                }

            }
        });
        // A null namespace puts JsApi's methods at the top level of the bridge, so the page calls
        // them by their bare names.
        webview.addJavascriptObject(new JsApi(), null);
        // The token is read once here. If it changes later, the page learns of it through
        // sendInfoToJs rather than from a new URL.
        webview.loadUrl("https://h.welfare.example/#/bonus?token=" + User.getUser().getToken());
    }

    //登录或退出登录后把token传给网页
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LoginSuc(String msg) {
        // Every String posted on the default bus reaches this method, but only the login and
        // logout constants act on it. The main thread mode matters because WebView calls must run
        // on the UI thread.
        if (Constant.PaiZhongLoginSuc.equals(msg) || Constant.PaiZhongLoginOut.equals(msg)) {
            sendInfoToJs();
        }
    }

    public class JsApi {
        @JavascriptInterface
        public String back(Object msg) {
            // Returns the argument as a string; a null argument becomes "null" through the
            // concatenation.
            return msg + "";
        }

        @JavascriptInterface
        public String withdraw(Object msg) {
            // When the user is logged in, this opens the withdrawal screen; otherwise it opens
            // login. The page gets an empty string either way.
            if (User.getUser().isLogin()) {
                startActivity(new Intent(mActivity, TiXianActivity.class));
            } else {
                Utils.gotoLogin(mActivity);
                return "";
            }
            return "";
        }

        @JavascriptInterface
        public void checklogin(final Object data) {
            Gson gson = new Gson();
            // Expects JSON such as {"type":0}. Type 0 starts login and any other type does
            // nothing; a payload with no type field also parses to 0.
            checkloginBean loginbean = gson.fromJson(data.toString(), checkloginBean.class);
            if (loginbean.getType() == 0) {
                Utils.gotoLogin(mActivity);
            }
        }

        @JavascriptInterface
        public void run(final Object data) {
            // An empty payload is ignored. For {"path":"rank","title":"T"} the new screen gets the
            // route "#/rank?token=" followed by the current token, plus the title "T".
            if (!TextUtils.isEmpty(data.toString())) {  //data 就是我们的值对象直接取就行了。
                Gson gson = new Gson();
                pathBean path = gson.fromJson(data.toString(), pathBean.class);
                Intent intent = new Intent(mActivity, WelfareMoreActivity.class);
                intent.putExtra("path", "https://h.welfare.example/#/" + path.getType() + "?token=" + User.getUser().getToken());
                intent.putExtra("title", path.getTitle());
                startActivity(intent);
            }
        }

        @JavascriptInterface
        public void checkDisk(final Object data) {
            try {
                // The login check runs before parsing, so a logged-out user is always sent to
                // login whatever type the page sent.
                if (!User.getUser().isLogin()) {
                    Utils.gotoLogin(mActivity);
                    return;
                }
                Gson gson = new Gson();
                checkDiskBean diskBean = gson.fromJson(data.toString(), checkDiskBean.class);
                // Types 1 and 2 post events for other subscribers, 3 and 4 open the
                // identity-verification and payment-settings screens, and 5 opens the guide page.
                // Any other value does nothing, and any exception from parsing or navigation is
                // caught and dropped.
                if (1 == diskBean.getType()) {
                    EventBus.getDefault().post(Constant.PaiZhongGotoInvitation);
                } else if (2 == diskBean.getType()) {
                    EventBus.getDefault().post(new HPEvent(0));
                } else if (3 == diskBean.getType()) {
                    startActivity(new Intent(mActivity, ShenFenVerificationActivity.class));
                } else if (4 == diskBean.getType()) {
                    startActivity(new Intent(mActivity, PaySetActivity.class));
                } else if (5 == diskBean.getType()) {
                    Intent intent = new Intent(mActivity, WelfareMoreActivity.class);
                    intent.putExtra("path", "https://h.welfare.example/#/play?token=" + User.getUser().getToken());
                    intent.putExtra("title", "玩转攻略");
                    startActivity(intent);
                }
            } catch (Exception e) {

            }
        }
    }

    /**
     * Gson target for the checkDisk payload; only the integer type field is read.
     */
    class checkDiskBean {
        int type;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }

    /**
     * Gson target for the checklogin payload; a missing type leaves the default 0.
     */
    class checkloginBean {
        int type;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }

    //getType/setType读写的是path
    class pathBean {
        /**
         * Gson fills path and title from the JSON keys of the same names; it sets the fields
         * directly, without the accessors.
         */
        String path;
        String title;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getType() {
            return path;
        }

        public void setType(String path) {
            this.path = path;
        }
    }

    public void sendInfoToJs() {
        // A null or empty token is replaced with "" so that ocjs receives an empty string instead
        // of the text "null".
        String msg = User.getUser().getToken();
        if(TextUtils.isEmpty(msg)){
            msg = "";
        }
        // Two javascript: loads run in order: ocjs receives the token in single quotes, then
        // androidjs is called with an empty string.
        webview.loadUrl("javascript:ocjs('" + msg + "')");
        webview.loadUrl("javascript:androidjs('')");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // loadData is empty, so becoming visible only forwards the hint to the superclass.
        if (isVisibleToUser) {
            loadData();
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public Model createModel() {
        // The fragment builds no model, presenter or view layer, so all three factories return
        // null.
        return null;
    }

    //创建Presenter
    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    //创建View
    @Override
    public com.lm.paizhong.BasePackge.View createView() {
        return null;
    }
}
