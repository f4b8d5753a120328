/*
 * Shows a full-screen pay-type choice with cancel, wxPay and zfbPay text views, and routes all
 * three to one listener the caller supplies. Touching outside the content cancels the dialog
 * without calling that listener.
 */
package com.lm.paizhong.MyDialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.lm.paizhong.R;

public class PayTypeDialog extends Dialog {
    private View.OnClickListener itemClick;
    private Activity context;

    public PayTypeDialog(final Activity context, View.OnClickListener itemClick) {
        super(context);
        setOwnerActivity(context);
        this.itemClick = itemClick;
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_item_dialog_paytype);
        setCanceledOnTouchOutside(true);
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        getWindow().setWindowAnimations(R.style.dialogWindowAnim);
        initView();
    }

    /**
     * Each view gets the same listener, so the caller must switch on the clicked view's id. The
     * dialog itself never dismisses on a tap.
     */
    private void initView() {
        TextView cancel = findViewById(R.id.cancel);
        TextView wxpay = findViewById(R.id.wxPay);
        TextView zfbpay = findViewById(R.id.zfbPay);

        cancel.setOnClickListener(itemClick);
        wxpay.setOnClickListener(itemClick);
        zfbpay.setOnClickListener(itemClick);

    }

}
