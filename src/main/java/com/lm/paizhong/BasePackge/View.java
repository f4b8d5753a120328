/*
 * Callbacks that every MVP screen's view offers its presenter: show progress and show a toast
 * message.
 */
package com.lm.paizhong.BasePackge;

/**
 * The V of the MVP screens; each screen's view interface extends it.
 */
public interface View {

    void showProgress();

    void showToast(String s);
}
