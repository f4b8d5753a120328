/*
 * Shows a full-screen agreement dialog that ignores back presses and outside touches, so it closes
 * only through the caller's listener on button or image_close. The caller reads the rabutton
 * checkbox through getRabutton and can call showTips to flash tips_tx briefly. getRabutton returns
 * false before onCreate, while showTips needs tips_tx, which is only set once onCreate has run.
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

import com.lm.paizhong.R;

/**
 * 申请开店协议
 */
public class OpenShopXieYiDialog extends Dialog {
    private TextView tips_tx;
    private View.OnClickListener itemClick;
    private Activity context;
    private CheckBox rabutton;

    public OpenShopXieYiDialog(final Activity context, View.OnClickListener itemClick) {
        super(context);
        setOwnerActivity(context);
        this.itemClick = itemClick;
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_dialog_openshop_xieyi);
        // With both flags off, neither an outside touch nor the back key closes the dialog. The
        // only way out is the listener wired in initView.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        getWindow().setWindowAnimations(R.style.dialogWindowAnim);
        initView();
    }

    private void initView() {
        TextView button = findViewById(R.id.button);
        tips_tx = findViewById(R.id.tips_tx);
        rabutton = findViewById(R.id.rabutton);
        ImageView image_close = findViewById(R.id.image_close);

        button.setOnClickListener(itemClick);
        image_close.setOnClickListener(itemClick);

    }

    /**
     * Reports whether the checkbox is ticked, or false if onCreate has not yet found the view.
     */
    public boolean getRabutton() {
        if (rabutton != null) {
            return rabutton.isChecked();
        }
        return false;
    }

    /**
     * Makes tips_tx visible, then posts a task that hides it again with GONE after 1500 ms. Each
     * call posts its own task, so two quick calls hide the text 1500 ms after the first. The
     * Handler binds to the calling thread's Looper, so this must run on a thread that has one,
     * normally the UI thread.
     */
    public void showTips() {
        tips_tx.setVisibility(View.VISIBLE);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                tips_tx.setVisibility(View.GONE);
            }
        }, 1500);
    }
}
