/*
 * Shows a full-screen list of reason options plus a cancel entry, and passes every tap to one
 * listener the caller supplies. The dialog keeps no selection state. The listener receives the
 * tapped view, must map its id (goods_damaged, goods_wrong, goods_quality, goods_description_doest
 * or goods_other) to a reason, and must dismiss the dialog itself.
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

public class ReturnExchangeGoodsResonDialog extends Dialog {
    private View.OnClickListener itemClick;
    private Activity context;

    public ReturnExchangeGoodsResonDialog(final Activity context, View.OnClickListener itemClick) {
        super(context);
        setOwnerActivity(context);
        this.itemClick = itemClick;
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_item_dialog_return_exchange_goods_reson);
        // An outside touch cancels the dialog without invoking the listener, so in that case the
        // caller receives no reason.
        setCanceledOnTouchOutside(true);
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        getWindow().setWindowAnimations(R.style.dialogWindowAnim);
        initView();
    }

    /**
     * To add a reason, add a view to the layout and wire it here with the same listener. The
     * caller then needs a matching case for the new id.
     */
    private void initView() {
        TextView cancel = findViewById(R.id.cancel);
        TextView goods_damaged = findViewById(R.id.goods_damaged);
        TextView goods_wrong = findViewById(R.id.goods_wrong);
        TextView goods_quality = findViewById(R.id.goods_quality);
        TextView goods_description_doest = findViewById(R.id.goods_description_doest);
        TextView goods_other = findViewById(R.id.goods_other);

        cancel.setOnClickListener(itemClick);
        goods_damaged.setOnClickListener(itemClick);
        goods_wrong.setOnClickListener(itemClick);
        goods_quality.setOnClickListener(itemClick);
        goods_description_doest.setOnClickListener(itemClick);
        goods_other.setOnClickListener(itemClick);

    }
}
