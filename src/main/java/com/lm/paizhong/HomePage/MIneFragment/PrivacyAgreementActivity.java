/*
 * Shows the user service agreement screen. initViews fits the title bar and sets the title text,
 * and the back button closes the screen. The screen has no model, presenter or view, so all three
 * factory methods return null.
 */
package com.lm.paizhong.HomePage.MIneFragment;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lm.paizhong.BasePackge.BaseActivity;
import com.lm.paizhong.BasePackge.BasePresenter;
import com.lm.paizhong.BasePackge.Model;
import com.lm.paizhong.R;
import com.lm.paizhong.Views.TintBar;

public class PrivacyAgreementActivity extends BaseActivity {


    @BindView(R.id.title)
    TextView title;

    @Override
    protected void initViews() {
        TintBar.fitTitleBar(this, findViewById(R.id.tool_bar));

        title.setText("《拼中用户服务协议》");
    }


    @Override
    protected int getActivityLayoutID() {
        return R.layout.activity_privacy_agreement;
    }


    @Override
    public Model createModel() {
        return null;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public com.lm.paizhong.BasePackge.View createView() {
        return null;
    }

    /**
     * Only the back image is bound, so the switch has a single case.
     */
    @OnClick(R.id.back_image)
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.back_image:
                finish();
                break;
        }
    }



}
