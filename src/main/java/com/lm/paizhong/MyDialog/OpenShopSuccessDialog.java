/*
 * Shows a full-screen success dialog whose image_guanhuan view starts the openshop_guanhuan
 * animation as soon as the layout is built. A tap on relayout_zong goes to the caller's listener,
 * which handles closing. The animated view is kept in a field so that clearAnimation can stop it
 * later, and that field stays null until onCreate has run.
 */
package com.lm.paizhong.MyDialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lm.paizhong.R;

public class OpenShopSuccessDialog extends Dialog {
    private View.OnClickListener itemClick;
    private Activity context;
    private ImageView image_guanhuan;

    public OpenShopSuccessDialog(final Activity context, View.OnClickListener itemClick) {
        super(context);
        setOwnerActivity(context);
        this.itemClick = itemClick;
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_dialog_openshop_success);
        setCanceledOnTouchOutside(true);
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        getWindow().setWindowAnimations(R.style.dialogWindowAnim);
        initView();
    }

    private void initView() {
        image_guanhuan = findViewById(R.id.image_guanhuan);
        RelativeLayout relayout_zong = findViewById(R.id.relayout_zong);
        // relayout_zong is the only view wired to the listener, so taps anywhere on it reach the
        // caller as a single click target.
        relayout_zong.setOnClickListener(itemClick);
        Animation animation = AnimationUtils.loadAnimation(context,R.anim.openshop_guanhuan);
        if (animation != null){
            image_guanhuan.startAnimation(animation);
        }else {
            image_guanhuan.setAnimation(animation);
            image_guanhuan.startAnimation(animation);
        }
    }

    /**
     * Stops the running animation. Does nothing if it is called before onCreate, when
     * image_guanhuan has not been found yet.
     */
    public void clearAnimation(){
        if (image_guanhuan != null){
            image_guanhuan.clearAnimation();
        }
    }
}
