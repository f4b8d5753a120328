/*
 * Shows a title bar and the app's version label, and closes when the back image is tapped. No
 * model, view or presenter is built for this screen.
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
import com.lm.paizhong.Utils.Utils;
import com.lm.paizhong.Views.SVPView.SVProgressHUD;
import com.lm.paizhong.Views.TintBar;

public class AboutAsActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    private SVProgressHUD svp;
    @BindView(R.id.versionName)
    TextView versionName;

    @Override
    protected int getActivityLayoutID() {
        return R.layout.activity_about_as;
    }

    @Override
    protected void initViews() {
        TintBar.fitTitleBar(this,findViewById(R.id.tool_bar));
        svp = new SVProgressHUD(this);
        title.setText("关于我们");
        // The label is "V " followed by whatever Utils.getVerName returns for this context.
        versionName.setText("V "+Utils.getVerName(this));
    }

    @OnClick({R.id.back_image})
    public void onclick(View view){
        // The @OnClick annotation lists only back_image, so the switch needs just this one branch.
        switch (view.getId()){
            case R.id.back_image:
                finish();
                break;
        }
    }

    /**
     * With no data to load, each of the three factory methods returns null rather than building an
     * object.
     */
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
