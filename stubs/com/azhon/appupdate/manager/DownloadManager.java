// Stand-in for AppUpdate 2.x (com.azhon.appupdate) written for this project.
package com.azhon.appupdate.manager;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.widget.Button;
import android.widget.Toast;

import com.azhon.appupdate.config.UpdateConfiguration;
import com.azhon.appupdate.listener.OnButtonClickListener;
import com.azhon.appupdate.listener.OnDownloadListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * When the offered version code is newer than the installed one, a dialog shows the version, size and description;
 * its button downloads the APK with OkHttp into the app's files folder and reports to the OnDownloadListener on the
 * main thread.
 */
public class DownloadManager {

    private static final OkHttpClient CLIENT = new OkHttpClient();

    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private String apkName;
    private String apkUrl;
    private int smallIcon;
    private boolean showNewerToast;
    private UpdateConfiguration configuration = new UpdateConfiguration();
    private int apkVersionCode;
    private String apkVersionName = "";
    private String apkSize = "";
    private String apkDescription = "";

    private DownloadManager(Context context) {
        this.context = context;
    }

    /** context must be an Activity, as the dialog needs one. */
    public static DownloadManager getInstance(Context context) {
        // Each call makes a new manager in this stub, while AppUpdate's getInstance hands back one
        // shared instance.
        return new DownloadManager(context);
    }

    public DownloadManager setApkName(String apkName) {
        this.apkName = apkName;
        return this;
    }

    public DownloadManager setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
        return this;
    }

    public DownloadManager setSmallIcon(int smallIcon) {
        this.smallIcon = smallIcon;
        return this;
    }

    /** Whether a toast says so when the offered version is not newer. */
    public DownloadManager setShowNewerToast(boolean showNewerToast) {
        this.showNewerToast = showNewerToast;
        return this;
    }

    public DownloadManager setConfiguration(UpdateConfiguration configuration) {
        this.configuration = configuration;
        return this;
    }

    public DownloadManager setApkVersionCode(int apkVersionCode) {
        this.apkVersionCode = apkVersionCode;
        return this;
    }

    public DownloadManager setApkVersionName(String apkVersionName) {
        this.apkVersionName = apkVersionName;
        return this;
    }

    public DownloadManager setApkSize(String apkSize) {
        this.apkSize = apkSize;
        return this;
    }

    public DownloadManager setApkDescription(String apkDescription) {
        this.apkDescription = apkDescription;
        return this;
    }

    public void download() {
        if (apkVersionCode <= installedVersionCode()) {
            if (showNewerToast) {
                Toast.makeText(context, "当前已是最新版本", Toast.LENGTH_SHORT).show();
            }
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setIcon(smallIcon)
                .setTitle("发现新版本 " + apkVersionName)
                .setMessage("新版本大小：" + apkSize + "\n\n" + apkDescription)
                .setCancelable(!configuration.isForcedUpgrade())
                .setPositiveButton("升级", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        buttonClick(OnButtonClickListener.UPDATE);
                        startDownload();
                    }
                });
        if (!configuration.isForcedUpgrade()) {
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    buttonClick(OnButtonClickListener.CANCEL);
                }
            });
        }
        AlertDialog dialog = builder.show();
        if (configuration.getDialogButtonTextColor() != null) {
            Button update = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
            update.setTextColor(configuration.getDialogButtonTextColor());
            // This fixed background is set whenever a text colour is set, while AppUpdate takes
            // the button colour from its own setDialogButtonColor setting.
            update.setBackgroundColor(Color.rgb(0xE6, 0x45, 0x4A));
        }
    }

    @SuppressWarnings("deprecation")
    private int installedVersionCode() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    private void buttonClick(int id) {
        if (configuration.getButtonClickListener() != null) {
            configuration.getButtonClickListener().onButtonClick(id);
        }
    }

    private void startDownload() {
        final OnDownloadListener listener = configuration.getOnDownloadListener();
        // The APK goes into the app's files folder under apkName as given, while AppUpdate saves
        // to its download path, the external cache folder by default, and rejects a name that does
        // not end in .apk.
        final File apk = new File(context.getFilesDir(), apkName);
        if (listener != null) {
            listener.start();
        }
        CLIENT.newCall(new Request.Builder().url(apkUrl).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                error(e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (Response r = response; InputStream in = r.body().byteStream(); OutputStream out = new FileOutputStream(apk)) {
                    if (!r.isSuccessful()) {
                        throw new IOException("download failed, response code is: " + r.code());
                    }
                    final int max = (int) r.body().contentLength();
                    byte[] buffer = new byte[8192];
                    int read;
                    int progress = 0;
                    int lastStep = -1;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                        progress += read;
                        int step = max > 0 ? (int) (progress * 100L / max) : progress;
                        if (step != lastStep && listener != null) {
                            lastStep = step;
                            final int done = progress;
                            main.post(new Runnable() {
                                @Override
                                public void run() {
                                    listener.downloading(max, done);
                                }
                            });
                        }
                    }
                } catch (IOException e) {
                    error(e);
                    return;
                }
                if (listener != null) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.done(apk);
                        }
                    });
                }
            }

            private void error(final Exception e) {
                if (listener != null) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.error(e);
                        }
                    });
                }
            }
        });
    }
}
