/*
 * Steps through a three-image guide drawn as the background of one full-width layout inside a
 * ScrollView. The caller calls next() once per step, and page tracks which step is shown. The
 * third call clears the image, saves a seen flag in shared preferences and dismisses the dialog.
 */
package com.lm.paizhong.MyDialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;

import com.lm.paizhong.R;
import com.lm.paizhong.Utils.Constant;
import com.lm.paizhong.Utils.Utils;

public class GuideDialog extends Dialog {
    private Activity context;
    //布局中的控件
    private int h_dialog_guide_2;
    private int h_dialog_guide_3;
    /**
     * The screen width is read once in the constructor and reused for every size and scroll
     * offset.
     */
    private int mywidth;
    private View.OnClickListener itemClick;
    private ScrollView scroll_view;
    private RelativeLayout button;
    /**
     * 0 shows the first image, 1 the second and 2 the third. The call after 2 resets it to 0.
     */
    private int page=0;

    public GuideDialog(@NonNull Activity context,int h_dialog_guide_2,int h_dialog_guide_3,View.OnClickListener itemClick) {
        super(context);
        setOwnerActivity(context);
        this.itemClick = itemClick;
        this.context = context;
        this.h_dialog_guide_2=h_dialog_guide_2;
        this.h_dialog_guide_3=h_dialog_guide_3;
        this.mywidth= Utils.getWidth(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_item_dialog_guide);
        setCanceledOnTouchOutside(true); // 点击窗口外侧可关闭
        getWindow().setBackgroundDrawable(new ColorDrawable(0)); // 使背景可以自定义
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT); // 铺满整个窗口
        getWindow().setWindowAnimations(R.style.dialogWindowAnim);
        initView();
    }

    private void initView() {
        scroll_view = findViewById(R.id.scroll_view);
        button = findViewById(R.id.button);

        ViewGroup.LayoutParams layoutParams=button.getLayoutParams();
        layoutParams.width=mywidth;
        // This keeps a 375:1220 shape: a 1080 px width gives 1080*1220/375 = 3513 px after integer
        // division.
        layoutParams.height=(mywidth*1220)/375;
        button.setLayoutParams(layoutParams);

        button.setOnClickListener(itemClick);
    }

    public void next(){
        if (page==0){
            page++;
            button.setBackgroundResource(h_dialog_guide_2);

            // This scrolls down a quarter of that height, which is 3513/4 = 878 px for a 1080 px
            // width.
            scroll_view.scrollTo(0,(mywidth*1220/375)/4);

        }else if (page==1){
            page++;
            button.setBackgroundResource(h_dialog_guide_3);
            ViewGroup.LayoutParams layoutParams=button.getLayoutParams();
            layoutParams.width=mywidth;
            // The third image uses a 375:790 shape, so a 1080 px width gives a height of 2275 px.
            layoutParams.height=(mywidth*790)/375;
            button.setLayoutParams(layoutParams);

            // ScrollView clamps this offset to its scroll range, so asking for the full image
            // height stops at the bottom.
            scroll_view.scrollTo(0,(mywidth*790)/375);
        }else {
            page=0;
            button.setBackgroundResource(0);
            SharedPreferences se=context.getSharedPreferences(Constant.PaiZhongGuideDialog, Context.MODE_PRIVATE );
            SharedPreferences.Editor ed = se.edit();
            ed.putBoolean(Constant.PaiZhongIsCheckGuideDialog, true);
            // commit writes synchronously, so the flag is stored before the dialog is dismissed.
            ed.commit();
            dismiss();
        }
    }

}
