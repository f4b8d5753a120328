/*
 * Has no model, view or presenter; its only work is the delayed hand-off scheduled in initViews.
 */
package com.lm.paizhong.LoginActivity;

import android.content.Intent;
import android.os.Handler;

import com.lm.paizhong.BasePackge.BaseActivity;
import com.lm.paizhong.BasePackge.BasePresenter;
import com.lm.paizhong.BasePackge.Model;
import com.lm.paizhong.BasePackge.View;
import com.lm.paizhong.HomeActivity;
import com.lm.paizhong.R;

/**
 * Shown on every launch after the first: opens HomeActivity after a short pause and closes.
 */
public class SplashActivity extends BaseActivity {

    @Override
    protected int getActivityLayoutID() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initViews() {
        // The Handler is tied to the thread running initViews, so the Runnable runs on that thread
        // after 1500 ms.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivity(new Intent(SplashActivity.this, HomeActivity.class));
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                // Finishing after starting HomeActivity removes this screen from the back stack,
                // so pressing back from home does not show it again.
                finish();
            }
        }, 1500);
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public View createView() {
        return null;
    }

    @Override
    public Model createModel() {
        return null;
    }
}
