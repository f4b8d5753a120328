/*
 * Shows a full-screen agreement dialog that neither back nor an outside tap can close. Its button
 * and close image both go to the caller's listener. That listener can read the checkbox through
 * getRabutton and flash a hint through showTips. The views exist only after onCreate runs on the
 * first show.
 */
package com.lm.paizhong.MyDialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lm.paizhong.R;

public class APPPrivacyAgreementDialog extends Dialog {

    private Activity context;
    //布局中的控件
    private CheckBox rabutton;
    private TextView tips_tx;
    /**
     * The button and close image share this listener, so it tells them apart by view id and must
     * dismiss the dialog itself.
     */
    private View.OnClickListener itemClick;

    public APPPrivacyAgreementDialog(@NonNull Activity context, View.OnClickListener itemClick) {
        super(context);
        setOwnerActivity(context);
        this.itemClick = itemClick;
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_dialog_app_privacy_agreement);
        setCanceledOnTouchOutside(false); // 点击窗口外侧不关闭
        setCancelable(false); // 返回键不关闭
        getWindow().setBackgroundDrawable(new ColorDrawable(0)); // 使背景可以自定义
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT); // 铺满整个窗口
        getWindow().setWindowAnimations(R.style.dialogWindowAnim);
        initView();
    }

    //按钮点击事件
    private void initView() {
        TextView button = findViewById(R.id.button);
        rabutton = findViewById(R.id.rabutton);
        tips_tx = findViewById(R.id.tips_tx);
        ImageView image_close = findViewById(R.id.image_close);

        button.setOnClickListener(itemClick);
        image_close.setOnClickListener(itemClick);
    }

    //选中状态
    public boolean getRabutton() {
        // rabutton stays null until the first show, so before then this reports unchecked.
        if (rabutton != null) {
            return rabutton.isChecked();
        }
        return false;
    }

    //显示提示，1.5秒后隐藏
    public void showTips(){
        // Each call posts its own hide. With calls at 0 s and 1 s, the hint hides at 1.5 s, only
        // 0.5 s after the second call.
        tips_tx.setVisibility(View.VISIBLE);
        // new Handler() uses the calling thread's Looper, so this must be called from a thread
        // that has one, normally the main thread.
        new Handler().postDelayed(new Runnable(){
            public void run() {
                tips_tx.setVisibility(View.GONE);
            }
        }, 1500);
    }



}
