/*
 * Shows a full-screen dialog that loads an image into the image view through GlideUtils, using the
 * url given at construction. The close icon sends its tap to the caller's listener, and outside
 * touches do not close the dialog.
 */
package com.lm.paizhong.MyDialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.lm.paizhong.R;
import com.lm.paizhong.Utils.GlideUtils;

/**
 * 平台商家资质弹窗
 */
public class ShopZhiZiDialog extends Dialog {
    private View.OnClickListener itemClick;
    private Activity context;
    private String url;

    public ShopZhiZiDialog(final Activity context, String url, View.OnClickListener itemClick) {
        super(context);
        setOwnerActivity(context);
        this.context = context;
        this.itemClick = itemClick;
        this.url = url;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_dialog_shop_zhizi);
        // Only outside touches are blocked. The back key still cancels the dialog, because
        // setCancelable is left at its default of true.
        setCanceledOnTouchOutside(false);
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        getWindow().setWindowAnimations(R.style.dialogWindowAnim);

        ImageView close = findViewById(R.id.close);
        ImageView image = findViewById(R.id.image);

        close.setOnClickListener(itemClick);

        // The url is read only once, here in onCreate, and the field has no setter, so the shown
        // image is fixed for this dialog instance.
        GlideUtils.LoadImage(context,image,url);
    }
}
