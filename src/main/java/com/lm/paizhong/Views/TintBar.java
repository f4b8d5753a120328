/*
 * One static call, given the activity and its title bar view, turns on FLAG_TRANSLUCENT_STATUS and
 * grows the bar by the platform status_bar_height dimension.
 */
package com.lm.paizhong.Views;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

/**
 * Lets the window draw under a translucent status bar and moves the title bar down by the status
 * bar's height, so its content stays below the status bar.
 */
public class TintBar {

    public static void fitTitleBar(Activity activity, View titleBar) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // If the platform dimension cannot be found the id is 0, and nothing is added.
        int height = id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
        ViewGroup.LayoutParams params = titleBar.getLayoutParams();
        // Only a fixed pixel height is enlarged; MATCH_PARENT and WRAP_CONTENT are negative and
        // stay as they are, and a wrapping bar grows through its padding instead. Example: a 144
        // px bar with a 72 px status bar becomes 216 px, with 72 px more top padding.
        if (params != null && params.height > 0) {
            params.height += height;
            titleBar.setLayoutParams(params);
        }
        // Padding is added again on every call, so calling this twice for one bar shifts its
        // content twice.
        titleBar.setPadding(titleBar.getPaddingLeft(), titleBar.getPaddingTop() + height, titleBar.getPaddingRight(), titleBar.getPaddingBottom());
    }
}
