/*
 * Launch entry point that shows no screen of its own: it picks GuideActivity or SplashActivity
 * from a stored first-run flag, starts it with a fade, and finishes itself.
 */
package com.lm.paizhong;

import android.content.Intent;
import android.content.SharedPreferences;

import com.lm.paizhong.BasePackge.BaseActivity;
import com.lm.paizhong.BasePackge.BasePresenter;
import com.lm.paizhong.BasePackge.Model;
import com.lm.paizhong.BasePackge.View;
import com.lm.paizhong.LoginActivity.GuideActivity;
import com.lm.paizhong.LoginActivity.SplashActivity;
import com.lm.paizhong.Utils.Constant;

public class MainActivity extends BaseActivity {

    @Override
    protected int getActivityLayoutID() {
        return R.layout.activity_main;
    }

    @Override
    protected void initViews() {
        // If this activity is not the root of its task, it finishes at once, so an already-running
        // task is not routed to guide or splash again.
        if (!this.isTaskRoot()) {
            finish();
            return;
        }

        SharedPreferences guideOfFirstRun = getSharedPreferences(Constant.PaiZhongGuide, MODE_PRIVATE);
        // A missing value counts as a first run, and HomeActivity.done stores true again after an
        // update download.
        boolean isFirstRun = guideOfFirstRun.getBoolean(Constant.PaiZhongIsFirstRun, true);
        if (isFirstRun) {
            startActivity(new Intent(this, GuideActivity.class));
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        } else {
            startActivity(new Intent(this, SplashActivity.class));
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        }

        // Finishing here keeps this routing activity out of the back stack.
        finish();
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
