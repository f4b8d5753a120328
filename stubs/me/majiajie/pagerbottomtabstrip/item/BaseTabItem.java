// Stand-in for PagerBottomTabStrip (me.majiajie.pagerbottomtabstrip) written for this project: one tab of the strip.
package me.majiajie.pagerbottomtabstrip.item;

import android.content.Context;
import android.widget.FrameLayout;

public abstract class BaseTabItem extends FrameLayout {

    public BaseTabItem(Context context) {
        super(context);
    }

    public abstract void setChecked(boolean checked);

    /** Shows count in a badge; 0 hides it. */
    public abstract void setMessageNumber(int number);
}
