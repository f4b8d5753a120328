/*
 * Offers cancel, man and women choices, all sent to one caller listener. An outside tap closes the
 * dialog; otherwise the listener must close it.
 */
package com.lm.paizhong.MyDialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lm.paizhong.R;

public class GetSexDialog extends Dialog {
    private Activity context;
    //布局中的控件
    private View.OnClickListener itemClick;

    public GetSexDialog(@NonNull Activity context, View.OnClickListener itemClick) {
        super(context);
        setOwnerActivity(context);
        this.itemClick = itemClick;
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_item_dialog_get_sex);
        setCanceledOnTouchOutside(true); // 点击窗口外侧可关闭
        getWindow().setBackgroundDrawable(new ColorDrawable(0)); // 使背景可以自定义
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT); // 铺满整个窗口
        getWindow().setWindowAnimations(R.style.dialogWindowAnim);
        initView();
    }

    /**
     * The listener tells the choices apart by R.id.cancel, R.id.man and R.id.women. Nothing here
     * dismisses the dialog or records the choice.
     */
    private void initView() {
        TextView cancel = findViewById(R.id.cancel);
        TextView man = findViewById(R.id.man);
        TextView women = findViewById(R.id.women);
        cancel.setOnClickListener(itemClick);
        man.setOnClickListener(itemClick);
        women.setOnClickListener(itemClick);
    }


}
