// Stand-in for PagerBottomTabStrip (me.majiajie.pagerbottomtabstrip) written for this project.
package me.majiajie.pagerbottomtabstrip.listener;

public interface OnTabItemSelectedListener {

    void onSelected(int index, int old);

    /** The already selected tab was selected again. */
    void onRepeat(int index);
}
