/*
 * Shows a full-screen dialog with a cancel text and two pay rows, zfb_pay and weixin_pay, and
 * sends every tap on them to one click listener the caller supplies. The caller tells the rows
 * apart by view id inside that listener and decides when to dismiss. The dialog itself only builds
 * the views and wires them in onCreate.
 */
package com.lm.paizhong.MyDialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lm.paizhong.R;

/**
 * 申请开店支付选择的Dialog
 */
public class OpenShopPayMoneyDialog extends Dialog {
    private View.OnClickListener itemClick;
    private Activity context;

    /**
     * The listener is only stored here. It is attached to the views later in initView, once
     * onCreate has inflated the layout, because findViewById returns nothing before
     * setContentView.
     */
    public OpenShopPayMoneyDialog(final Activity context, View.OnClickListener itemClick) {
        super(context);
        setOwnerActivity(context);
        this.itemClick = itemClick;
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_item_dialog_open_shop_pay_money);
        setCanceledOnTouchOutside(true);
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        getWindow().setWindowAnimations(R.style.dialogWindowAnim);
        initView();
    }

    private void initView() {
        TextView cancel = findViewById(R.id.cancel);
        RelativeLayout zfbpay = findViewById(R.id.zfb_pay);
        RelativeLayout weixinpay = findViewById(R.id.weixin_pay);

        cancel.setOnClickListener(itemClick);
        zfbpay.setOnClickListener(itemClick);
        weixinpay.setOnClickListener(itemClick);

    }

}
