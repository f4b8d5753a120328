/*
 * Supplies TextViewSwitcher with a row count and one view per position; the switcher always passes
 * null as convertView.
 */
package com.lm.paizhong.Views.TextViewSwitcher;

import android.content.Context;
import android.view.View;

public abstract class RollingTextAdapter {
    public abstract int getCount();

    public abstract View getView(Context context, View convertView, int position);
}
