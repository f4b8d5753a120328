/*
 * A test page for the guide dialog: on start it builds a GuideDialog from two theme-based
 * drawables and shows it straight away. The dialog's click listener advances it through next()
 * when the view with id R.id.button is tapped, and the back image closes the page. It uses the
 * same layout as TestActivity, and its MVP factory methods return null.
 */
package com.lm.paizhong.HomePage.HomePage;

import android.location.LocationManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lm.paizhong.BasePackge.BaseActivity;
import com.lm.paizhong.BasePackge.BasePresenter;
import com.lm.paizhong.BasePackge.Model;
import com.lm.paizhong.MyDialog.GuideDialog;
import com.lm.paizhong.R;
import com.lm.paizhong.Utils.ReIDUtil;
import com.lm.paizhong.Views.SVPView.SVProgressHUD;
import com.lm.paizhong.Views.TintBar;

/**
 *  引导弹窗测试页面
 */
public class TestTwo extends BaseActivity {

    @BindView(R.id.title)
    TextView title;//标题
    @BindView(R.id.location)
    TextView location;
    private int h_dialog_guide_2;
    private int h_dialog_guide_3;
    private GuideDialog dialog;
    private SVProgressHUD svp;//加载框
    private LocationManager service;
    private double lon;
    private double lat;
    private static final int PERMISSION_WRITE_EXTERNAL_REQUEST_CODE = 18;

    @Override
    protected int getActivityLayoutID() {
        return R.layout.activity_test;
    }


    /**
     * 获取页面ReID
     */
    private void getThisPageReID() {
        // These ids come from theme attributes and must be resolved before the dialog is built in
        // initViews.
        h_dialog_guide_2 = ReIDUtil.getmyDrawableID(mCurrentActivity, R.attr.h_dialog_guide_2);
        h_dialog_guide_3 = ReIDUtil.getmyDrawableID(mCurrentActivity, R.attr.h_dialog_guide_3);


    }


    /**
     * @param view 点击事件
     */
    @OnClick({R.id.back_image})
    public void onclick(View view) {
        // Only back_image is routed here, and it finishes the activity.
        switch (view.getId()) {
            case R.id.back_image://返回事件
                finish();
                break;
        }
    }


    @Override
    protected void initViews() {
        TintBar.fitTitleBar(this, findViewById(R.id.tool_bar));
        svp = new SVProgressHUD(this);
        // Has to run before the GuideDialog constructor below, which receives the two ids.
        getThisPageReID();
        dialog = new GuideDialog(mCurrentActivity, h_dialog_guide_2, h_dialog_guide_3, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog passes clicks on its views to this listener; only the view with id
                // R.id.button is handled, by moving the dialog to its next step.
                switch (v.getId()) {
                    case R.id.button://下一步
                        dialog.next();
                        break;
                }
            }
        });
        // The dialog is shown once, during initViews.
        dialog.show();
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

}
