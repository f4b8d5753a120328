/*
 * First-run screen that shows a three-page guide in a ViewPager with a privacy agreement dialog on
 * top. If the dialog's option is set when its button is pressed, the first-run flag is saved as
 * false in SharedPreferences and the dialog closes. Closing the dialog instead ends the activity
 * after a short delay. The button on the last page opens HomeActivity.
 */
package com.lm.paizhong.LoginActivity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lm.paizhong.Adapter.MyPagerAdapter;
import com.lm.paizhong.HomeActivity;
import com.lm.paizhong.MyDialog.APPPrivacyAgreementDialog;
import com.lm.paizhong.R;
import com.lm.paizhong.Utils.Constant;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends AppCompatActivity {


    private List<View> views = new ArrayList<>();
    @BindView(R.id.Pager)
    ViewPager pager;
    private APPPrivacyAgreementDialog dialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        // setStatusBarColor needs API 21 and getColor(int, Theme) needs API 23, so the M check
        // covers both.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(getResources().getColor(android.R.color.white, getTheme()));
        }
        // A light status bar draws dark icons, which keeps them readable against the white bar.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        // Binding has to come before initviews, because initviews uses pager.
        ButterKnife.bind(this);
        initviews();
        initDialog();
    }

    private void initDialog() {
        dialog = new APPPrivacyAgreementDialog(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.button:
                        // When getRabutton() returns false, nothing is saved and the dialog stays
                        // open to show its tips.
                        if (dialog.getRabutton()) {
                            SharedPreferences guideOfFirstRun = getSharedPreferences(Constant.PaiZhongGuide, MODE_PRIVATE);
                            SharedPreferences.Editor edit = guideOfFirstRun.edit();
                            edit.putBoolean(Constant.PaiZhongIsFirstRun, false);
                            // commit writes the flag synchronously, so it is stored before the
                            // dialog is dismissed.
                            edit.commit();
                            dialog.dismiss();
                        } else {
                            dialog.showTips();
                        }
                        break;
                    case R.id.image_close:
                        dialog.dismiss();
                        // The activity finishes 500 ms after the dialog's dismiss call, not at the
                        // same moment.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                finish();
                            }
                        }, 500);
                        break;
                }
            }
        });
        dialog.show();
    }

    private void initviews() {
        // The pages are inflated without a parent and given to the adapter as a list, whose order
        // of v1, v2 and v3 is the page order.
        View v1 = getLayoutInflater().inflate(R.layout.layout_guide_1, null);
        View v2 = getLayoutInflater().inflate(R.layout.layout_guide_2, null);
        View v3 = getLayoutInflater().inflate(R.layout.layout_guide_3, null);
        // Only the third page has the entry button, and it replaces this activity with
        // HomeActivity.
        v3.findViewById(R.id.goto_paizhong).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(GuideActivity.this, HomeActivity.class);
                startActivity(intent);
                finish();
            }
        });
        views.add(v1);
        views.add(v2);
        views.add(v3);
        MyPagerAdapter adapter = new MyPagerAdapter(views);
        pager.setAdapter(adapter);
    }
}
