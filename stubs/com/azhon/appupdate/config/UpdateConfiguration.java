// Stand-in for AppUpdate 2.x (com.azhon.appupdate) written for this project: how the update dialog and download behave.
package com.azhon.appupdate.config;

import com.azhon.appupdate.listener.OnButtonClickListener;
import com.azhon.appupdate.listener.OnDownloadListener;

public class UpdateConfiguration {

    private boolean forcedUpgrade;
    private Integer dialogButtonTextColor;
    private OnButtonClickListener buttonClickListener;
    private OnDownloadListener onDownloadListener;

    /** This stand-in writes no log. */
    public UpdateConfiguration setEnableLog(boolean enableLog) {
        return this;
    }

    /** This stand-in stops at the downloaded file: no installer is opened. */
    public UpdateConfiguration setJumpInstallPage(boolean jumpInstallPage) {
        return this;
    }

    /** This stand-in shows no notification. */
    public UpdateConfiguration setShowNotification(boolean showNotification) {
        return this;
    }

    /** This stand-in shows no toast about the background download. */
    public UpdateConfiguration setShowBgdToast(boolean showBgdToast) {
        return this;
    }

    public UpdateConfiguration setDialogButtonTextColor(int color) {
        dialogButtonTextColor = color;
        return this;
    }

    public UpdateConfiguration setButtonClickListener(OnButtonClickListener listener) {
        buttonClickListener = listener;
        return this;
    }

    public UpdateConfiguration setOnDownloadListener(OnDownloadListener listener) {
        onDownloadListener = listener;
        return this;
    }

    /** A forced upgrade's dialog cannot be cancelled. */
    public UpdateConfiguration setForcedUpgrade(boolean forcedUpgrade) {
        this.forcedUpgrade = forcedUpgrade;
        return this;
    }

    public boolean isForcedUpgrade() {
        return forcedUpgrade;
    }

    public Integer getDialogButtonTextColor() {
        return dialogButtonTextColor;
    }

    public OnButtonClickListener getButtonClickListener() {
        return buttonClickListener;
    }

    public OnDownloadListener getOnDownloadListener() {
        return onDownloadListener;
    }
}
