/*
 * Builds a dark rounded box holding a spinner and a label, wrapped in a full-size FrameLayout.
 * Showing adds that frame to the activity's android.R.id.content and hiding removes it, and
 * whether the frame has a parent is the only showing state. Every show call first cancels any
 * pending auto-dismiss, so the latest call decides whether the HUD closes by itself. Timing runs
 * on a main-looper Handler, and the view calls here belong on the main thread like any Android
 * view work.
 */
package com.lm.paizhong.Views.SVPView;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Progress / message HUD laid over the activity's content. Info and success messages close
 * themselves after a second; the busy spinner stays until dismiss. The dismiss listener stays set
 * and fires on every dismiss.
 */
public class SVProgressHUD {
    /**
     * Delay in milliseconds before an info or success message removes itself.
     */
    private static final long DISMISS_DELAY = 1000;
    private final Activity activity;
    private final FrameLayout rootView;
    private final ProgressBar progressBar;
    private final TextView statusText;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnDismissListener onDismissListener;
    /**
     * One shared Runnable instance, so removeCallbacks cancels exactly the delayed dismiss that
     * showInfoWithStatus posted.
     */
    private final Runnable dismissTask = new Runnable() {
        @Override
        public void run() {
            dismiss();
        }
    };

    public SVProgressHUD(Context context) {
        // The context must be an Activity, because show later looks up its content view; any other
        // Context fails this cast.
        activity = (Activity) context;
        // Sizes are dp turned into pixels: at density 2 the padding is 32 px and the corner radius
        // 16 px.
        float density = context.getResources().getDisplayMetrics().density;
        int pad = (int) (16 * density);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        box.setPadding(pad, pad, pad, pad);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xCC000000);
        bg.setCornerRadius(8 * density);
        box.setBackground(bg);
        progressBar = new ProgressBar(context);
        statusText = new TextView(context);
        statusText.setTextColor(Color.WHITE);
        statusText.setGravity(Gravity.CENTER);
        box.addView(progressBar);
        box.addView(statusText);
        rootView = new FrameLayout(context);
        // The box is centered at its own wrapped size, while the frame around it is later
        // stretched over the whole content area.
        rootView.addView(box, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void showWithStatus(String status) {
        show(status, true);
    }

    public void showInfoWithStatus(String status) {
        show(status, false);
        // Posted after show has removed any earlier pending dismiss, so the one-second timer
        // restarts with each info message.
        handler.postDelayed(dismissTask, DISMISS_DELAY);
    }

    public void showSuccessWithStatus(String status) {
        // Follows the same path as an info message: the spinner is hidden and the HUD closes after
        // DISMISS_DELAY.
        showInfoWithStatus(status);
    }

    private void show(String status, boolean busy) {
        // Cancelling here means that, for example, showWithStatus right after an info message
        // keeps the spinner up until dismiss is called.
        handler.removeCallbacks(dismissTask);
        progressBar.setVisibility(busy ? View.VISIBLE : View.GONE);
        statusText.setText(status);
        // A null status hides the label and leaves only the spinner in the box.
        statusText.setVisibility(status == null ? View.GONE : View.VISIBLE);
        // The frame is added only when it has no parent, because adding a view that already has
        // one throws; a call while visible just updates the spinner and text.
        if (!isShowing()) {
            ViewGroup content = activity.findViewById(android.R.id.content);
            content.addView(rootView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public boolean isShowing() {
        // Being attached to any parent counts as showing; no separate flag is kept.
        return rootView.getParent() != null;
    }

    public void dismiss() {
        // The timer is cleared even when nothing is showing, so a stale delayed dismiss cannot
        // fire later.
        handler.removeCallbacks(dismissTask);
        if (!isShowing()) {
            return;
        }
        ((ViewGroup) rootView.getParent()).removeView(rootView);
        // Runs only when a visible HUD was really removed, once per dismiss; the listener itself
        // is never cleared here.
        if (onDismissListener != null) {
            onDismissListener.onDismiss(this);
        }
    }

    public void setOnDismissListener(OnDismissListener listener) {
        onDismissListener = listener;
    }
}
