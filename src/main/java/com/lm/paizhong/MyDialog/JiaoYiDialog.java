/*
 * A code entry dialog. The VerificationCodeView reports a completed code to the caller's
 * OnCodeFinishListener. jymm_closs, wangjimima and view1 report taps to itemClick, and an outside
 * tap also closes the dialog. The caller reacts through setTips_tx and the getters, whose views
 * are set only once onCreate has run on the first show.
 */
package com.lm.paizhong.MyDialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lm.paizhong.R;
import com.lm.paizhong.Views.VerificationCodeView;

/**
 * 交易密码输入对话框
 */

public class JiaoYiDialog extends Dialog {
    private Activity context;
    //布局中的控件
    private VerificationCodeView input;
    private TextView tips_tx;
    private LinearLayout layout_zong;
    /**
     * This is found by R.id.view1, and its taps go to itemClick like jymm_closs and wangjimima.
     */
    private View clickArea;
    private ImageView jymm_closs;
    private View.OnClickListener itemClick;
    private VerificationCodeView.OnCodeFinishListener inputListener;

    public JiaoYiDialog(@NonNull Activity context, View.OnClickListener itemClick, VerificationCodeView.OnCodeFinishListener inputListener) {
        super(context);
        setOwnerActivity(context);
        this.itemClick = itemClick;
        this.context = context;
        this.inputListener = inputListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_jiaoyimima_pop_new);
        setCanceledOnTouchOutside(true); // 点击窗口外侧可关闭
        getWindow().setBackgroundDrawable(new ColorDrawable(0)); // 使背景可以自定义
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT); // 铺满整个窗口
        getWindow().setWindowAnimations(R.style.dialogWindowAnim);
        initView();

    }

    private void initView() {
        input = findViewById(R.id.code_input);
        TextView wangjimima = findViewById(R.id.wangjimima);
        tips_tx = findViewById(R.id.tips_tx);
        clickArea = findViewById(R.id.view1);
        layout_zong = findViewById(R.id.layout_zong);
        jymm_closs = findViewById(R.id.jymm_closs);
        jymm_closs.setOnClickListener(itemClick);

        // Finished codes go to the caller's listener rather than itemClick. That listener decides
        // whether to dismiss or to show a message through setTips_tx.
        input.setOnCodeFinishListener(inputListener);
        clickArea.setOnClickListener(itemClick);
        wangjimima.setOnClickListener(itemClick);
    }

    /**
     * tips_tx is set in initView, so this works only after the first show.
     */
    public void setTips_tx(String s) {
        tips_tx.setText(s);
    }

    /**
     * These getters return null until the first show has run onCreate.
     */
    public VerificationCodeView getInput() {
        return input;
    }

    public ImageView getJymm_closs() {
        return jymm_closs;
    }

    public LinearLayout getLayout_zong() {
        return layout_zong;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Clears after super.dismiss, so the next show starts with empty input. This also runs on
        // an outside-touch cancel, which goes through dismiss. input is null while the dialog has
        // never been shown.
        if (input != null) {
            input.clearInput();
        }
    }
}
