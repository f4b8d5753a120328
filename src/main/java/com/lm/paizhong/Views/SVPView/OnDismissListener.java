/*
 * SVProgressHUD calls this with itself after each dismiss that actually removes it.
 */
package com.lm.paizhong.Views.SVPView;

public interface OnDismissListener {
    void onDismiss(SVProgressHUD hud);
}
