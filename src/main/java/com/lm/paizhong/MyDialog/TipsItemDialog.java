/*
 * Shows a full-screen prompt whose title and note come from the constructor's arguments, with
 * cancel and confirm views that both report to the caller's listener. Outside touches do not close
 * it, so the caller's listener decides when it goes away.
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

public class TipsItemDialog extends Dialog {
    /**
     * These empty defaults are replaced by the constructor's arguments before onCreate reads them.
     */
    private String title = "";
    private String note = "";
    private Activity context;
    private View.OnClickListener itemClick;
    private TextView cancel,confirm,title_tx,note_tx;

    public TipsItemDialog(final Activity context, String title, String note, View.OnClickListener itemClick) {
        super(context);
        setOwnerActivity(context);
        this.context = context;
        this.itemClick = itemClick;
        this.title = title;
        this.note = note;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_dialog_tips_item);
        setCanceledOnTouchOutside(false);
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        getWindow().setWindowAnimations(R.style.dialogWindowAnim);

        title_tx = findViewById(R.id.title);
        note_tx = findViewById(R.id.note);
        cancel = findViewById(R.id.cancel);
        confirm = findViewById(R.id.confirm);

        // The text is applied once, at creation. The fields have no setters, so showing different
        // text needs a new dialog.
        title_tx.setText(title);
        note_tx.setText(note);
        cancel.setOnClickListener(itemClick);
        confirm.setOnClickListener(itemClick);
    }
}
