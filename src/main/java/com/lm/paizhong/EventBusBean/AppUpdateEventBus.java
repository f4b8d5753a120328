/*
 * Immutable event carrying the result of an update check: every field is set once in the
 * constructor and only read through getters, and all of them are strings.
 */
package com.lm.paizhong.EventBusBean;

/**
 * A newer version from the server; isq "1" forces the upgrade.
 */
public class AppUpdateEventBus {

    private String code;
    private String isq;
    private String detail;
    private String version;
    /**
     * versionCode is text, so compare it with the installed code only after a numeric parse: as
     * strings, "10" sorts before "9".
     */
    private String versionCode;
    private String apkSize;

    public AppUpdateEventBus(String code, String isq, String detail, String version, String versionCode, String apkSize) {
        this.code = code;
        this.isq = isq;
        this.detail = detail;
        this.version = version;
        this.versionCode = versionCode;
        this.apkSize = apkSize;
    }

    public String getCode() {
        return code;
    }

    public String getIsq() {
        return isq;
    }

    public String getDetail() {
        return detail;
    }

    public String getVersion() {
        return version;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public String getApkSize() {
        return apkSize;
    }
}
