/*
 * Shows a full-screen withdrawal dialog with four strings from the caller (price, rate, rateMoney,
 * money) and a VerificationCodeView for entering a code. Finished input goes to the caller's
 * OnCodeFinishListener, while taps on jymm_closs, view1 and wangjimima go to the click listener.
 * After onCreate the caller can reach the input and layout_zong through the getters. dismiss
 * clears the entered code so that a reshown dialog starts empty.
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

import com.lm.paizhong.R;
import com.lm.paizhong.Views.VerificationCodeView;

/**
 * 提现弹窗
 */
public class TiXianDialog extends Dialog {
    private TextView tips_tx,price,rateMoney,rate,money;
    private LinearLayout layout_zong;
    private ImageView jymm_closs;
    private View clickArea;
    private VerificationCodeView input;
    private View.OnClickListener itemClick;
    private Activity context;
    private VerificationCodeView.OnCodeFinishListener inputListener;
    /**
     * These hold the constructor's text until initView copies it into the views, since the
     * TextViews exist only after setContentView.
     */
    private String price_tx,rateMoney_tx,rate_tx,money_tx;

    public TiXianDialog(final Activity context, String price, String rateMoney, String rate, String money, View.OnClickListener itemClick, VerificationCodeView.OnCodeFinishListener inputListener) {
        super(context);
        setOwnerActivity(context);
        this.itemClick = itemClick;
        this.context = context;
        this.inputListener = inputListener;
        this.price_tx = price;
        this.rateMoney_tx = rateMoney;
        this.rate_tx = rate;
        this.money_tx = money;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_dialog_tixian);
        setCanceledOnTouchOutside(true);
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        getWindow().setWindowAnimations(R.style.dialogWindowAnim);
        initView();
    }

    private void initView() {
        input = findViewById(R.id.code_input);
        TextView wangjimima = findViewById(R.id.wangjimima);
        tips_tx = findViewById(R.id.tips_tx);
        price = findViewById(R.id.price);
        rateMoney = findViewById(R.id.rateMoney);
        rate = findViewById(R.id.rate);
        money = findViewById(R.id.money);
        // view1 shares the click listener with jymm_closs and wangjimima, so the caller must
        // compare view ids to tell the three apart.
        clickArea = findViewById(R.id.view1);
        layout_zong = findViewById(R.id.layout_zong);
        jymm_closs = findViewById(R.id.jymm_closs);
        jymm_closs.setOnClickListener(itemClick);

        // Code-entry completion is reported separately from clicks, so the caller handles the
        // finished code in its OnCodeFinishListener rather than in the click listener.
        input.setOnCodeFinishListener(inputListener);

        clickArea.setOnClickListener(itemClick);
        wangjimima.setOnClickListener(itemClick);

        price.setText(price_tx);
        rate.setText(rate_tx);
        rateMoney.setText(rateMoney_tx);
        money.setText(money_tx);

    }

    /**
     * Both getters return null until onCreate has run initView.
     */
    public VerificationCodeView getInput() {
        return input;
    }
    public LinearLayout getLayout_zong() {
        return layout_zong;
    }

    /**
     * Clears the entered code once the dialog closes, so the next show starts with empty input.
     * input is assigned only in initView, so this step expects onCreate to have run first.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        input.clearInput();
    }
}
