/*
 * Shows the caller's message above cancel and confirm, and both buttons are wired to one caller
 * listener. Outside taps don't close it, but back still cancels it because setCancelable is left
 * at its default.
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

public class DeleteItemDialog extends Dialog {
    private Activity context;
    //布局中的控件
    private TextView text;
    private TextView cancel;
    private TextView confirm;
    private View.OnClickListener itemClick;
    /**
     * The constructor always overwrites this default with its argument.
     */
    private String message="";

    public DeleteItemDialog(@NonNull Activity context, String message,View.OnClickListener itemClick) {
        super(context);
        setOwnerActivity(context);
        this.context = context;
        this.itemClick = itemClick;
        this.message=message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_dialog_delete_item);
        setCanceledOnTouchOutside(false); // 点击窗口外侧不关闭
        getWindow().setBackgroundDrawable(new ColorDrawable(0)); // 使背景可以自定义
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT); // 铺满整个窗口
        getWindow().setWindowAnimations(R.style.dialogWindowAnim);
        text = findViewById(R.id.text);
        cancel = findViewById(R.id.cancel);
        confirm = findViewById(R.id.confirm);
        text.setText(message);
        // Neither button dismisses the dialog here. The listener tells cancel from confirm by id
        // and closes the dialog itself.
        cancel.setOnClickListener(itemClick);
        confirm.setOnClickListener(itemClick);
    }

}
