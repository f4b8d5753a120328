/*
 * Hosts one web page with JavaScript and DOM storage turned on. The back button walks the page's
 * own history before it closes the screen. The screen has no model, view or presenter.
 */
package com.lm.paizhong.HomePage.WelfareFragment;

import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lm.paizhong.BasePackge.BaseActivity;
import com.lm.paizhong.BasePackge.BasePresenter;
import com.lm.paizhong.BasePackge.Model;
import com.lm.paizhong.R;
import com.lm.paizhong.Views.TintBar;

import wendu.dsbridge.DWebView;

/**
 * 福利社 H5 页面：extra "path" 为页面地址，"title" 为标题
 */
public class WelfareMoreActivity extends BaseActivity {
    @BindView(R.id.webview)
    DWebView webview;
    @BindView(R.id.title)
    TextView title;

    @OnClick(R.id.back_image)
    public void Onclick(View v) {
        switch (v.getId()) {
            case R.id.back_image:
                // Because the web history is tried first, one press leaves a followed link, and
                // only a page with no history ends the activity.
                if (webview.canGoBack()) {
                    webview.goBack();
                } else {
                    finish();
                }
                break;
        }
    }

    @Override
    protected int getActivityLayoutID() {
        return R.layout.activity_welfare_more;
    }

    @Override
    protected void initViews() {
        TintBar.fitTitleBar(this, findViewById(R.id.tool_bar));
        title.setText(getIntent().getStringExtra("title"));
        WebSettings settings = webview.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // A plain WebViewClient keeps followed links loading in this view instead of passing them
        // to another app.
        webview.setWebViewClient(new WebViewClient());
        webview.loadUrl(getIntent().getStringExtra("path"));
    }

    @Override
    public Model createModel() {
        return null;
    }

    @Override
    public com.lm.paizhong.BasePackge.View createView() {
        return null;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }
}
