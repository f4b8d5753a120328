/*
 * A settings screen that shows the app version and cache size, clears the cache, logs the user out
 * and checks for updates. Clicks open confirmation dialogs built once in initViews. Confirming a
 * cache clear deletes the cache directory and recounts its size. Confirming logout calls the
 * presenter; its setLoginOut callback wipes the stored token and session state, posts logout
 * events and returns to the home screen. Tapping the version row posts to the version service and,
 * when the server version is newer, sets up the update library's download manager. The activity
 * also acts as the update dialog and download listener, and sets the first-run flag when a
 * download completes.
 */
package com.lm.paizhong.HomePage.MIneFragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.azhon.appupdate.config.UpdateConfiguration;
import com.azhon.appupdate.listener.OnButtonClickListener;
import com.azhon.appupdate.listener.OnDownloadListener;
import com.azhon.appupdate.manager.DownloadManager;
import com.lm.paizhong.BasePackge.BaseActivity;
import com.lm.paizhong.BasePackge.UpdateManager;
import com.lm.paizhong.DataBean.User;
import com.lm.paizhong.EventBusBean.HPEvent;
import com.lm.paizhong.HomeActivity;
import com.lm.paizhong.HomePage.LiaoTian.UserInfo;
import com.lm.paizhong.MyDialog.DeleteItemDialog;
import com.lm.paizhong.MyPZModel.SettingModel;
import com.lm.paizhong.MyPZPresenter.SettingPresenter;
import com.lm.paizhong.MyPZView.SettingView;
import com.lm.paizhong.R;
import com.lm.paizhong.Utils.Constant;
import com.lm.paizhong.Utils.MyokHttp;
import com.lm.paizhong.Utils.Utils;
import com.lm.paizhong.Views.SVPView.OnDismissListener;
import com.lm.paizhong.Views.SVPView.SVProgressHUD;
import com.lm.paizhong.Views.TintBar;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.text.DecimalFormat;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class SettingActivity extends BaseActivity<SettingModel, SettingView, SettingPresenter>
        implements SettingView, OnButtonClickListener, OnDownloadListener {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.versionName)
    TextView versionName;
    @BindView(R.id.carsh_data)
    TextView carsh_data;
    /**
     * Shared status popup used by the dialogs, the update results and logout. It is created first
     * in initViews, before any dialog can use it.
     */
    private SVProgressHUD svp;
    private DeleteItemDialog delDailog;//删除操作
    private DeleteItemDialog LoginOutDailog;//退出操作

    @Override
    protected void initViews() {

        TintBar.fitTitleBar(this, findViewById(R.id.tool_bar));

        svp = new SVProgressHUD(this);
        title.setText("设置");
        versionName.setText("V " + Utils.getVerName(this));
        showCache();

        // Both dialogs are built once and reused. Each listener dismisses its own dialog before
        // acting.
        delDailog = new DeleteItemDialog(this, "是否清除缓存？", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.cancel:
                        delDailog.dismiss();
                        break;
                    case R.id.confirm:
                        delDailog.dismiss();
                        // The size label is refreshed and success is shown only when deletion
                        // reports true.
                        if (trimCache(getApplicationContext())) {
                            svp.showSuccessWithStatus("清除完成！");
                            showCache();
                        }
                        break;
                }
            }
        });
        LoginOutDailog = new DeleteItemDialog(this, "是否确认退出登录？", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.cancel:
                        LoginOutDailog.dismiss();
                        break;
                    case R.id.confirm:
                        LoginOutDailog.dismiss();
                        // Logout sends no parameters. Local state is cleared only when setLoginOut
                        // is called back.
                        presenter.LoginOut(mCurrentActivity, svp, "https://api.app-server.example/login/app/loginOut", null);
                        break;
                }
            }
        });
    }


    @OnClick({R.id.back_image, R.id.layout_about_as, R.id.layout_xieyi, R.id.layout_carsh,
            R.id.loginout, R.id.layout_versionName})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.back_image:
                finish();
                break;
            case R.id.layout_about_as:
                startActivity(new Intent(mCurrentActivity, AboutAsActivity.class));
                break;
            case R.id.layout_xieyi:
                startActivity(new Intent(mCurrentActivity, PrivacyAgreementActivity.class));
                break;
            case R.id.layout_carsh:
                delDailog.show();
                break;
            case R.id.loginout:
                LoginOutDailog.show();
                break;
            case R.id.layout_versionName:
                Update();
                break;
        }
    }

    @Override
    protected int getActivityLayoutID() {
        return R.layout.activity_setting;
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void showToast(String msg) {

    }

    @Override
    public void start() {

    }

    @Override
    public void setServiceErr(String err) {

    }

    private void showCache() {


        try {
            // Errors while measuring are only printed, and the label keeps its previous text.
            carsh_data.setText("" + FormetFileSize(getFileSize(getCacheDir())));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //格式化单位
    public static String FormetFileSize(long fileS) {
        // The "#.00" pattern always prints two decimals. For example, 1536 bytes gives 1.5 and
        // prints "1.50K", and 5242880 bytes prints "5.00M".
        DecimalFormat df = new DecimalFormat("#.00");
        String fileSizeString = "";
        String wrongSize = "0KB";
        // Zero is reported as "0KB"; non-zero sizes use the suffixes B, K, M and G.
        if (fileS == 0) {
            return wrongSize;
        }
        // The thresholds are powers of 1024. Under 1024 the size stays in bytes, under 1048576 it
        // is divided by 1024, and under 1073741824 it is divided by 1048576.
        if (fileS < 1024) {
            fileSizeString = df.format((double) fileS) + "B";
        } else if (fileS < 1048576) {
            fileSizeString = df.format((double) fileS / 1024) + "K";
        } else if (fileS < 1073741824) {
            fileSizeString = df.format((double) fileS / 1048576) + "M";
        } else {
            fileSizeString = df.format((double) fileS / 1073741824) + "G";
        }
        return fileSizeString;
    }

    //获取文件大小
    public static long getFileSize(File f) throws Exception {
        long size = 0;
        File flist[] = f.listFiles();
        for (int i = 0; i < flist.length; i++) {
            if (flist[i].isDirectory()) {
                size = size + getFileSize(flist[i]);
            } else {
                size = size + flist[i].length();
            }
        }
        return size;
    }

    //清除缓存
    public static boolean trimCache(Context context) {
        try {
            File dir = context.getCacheDir();
            if (dir != null && dir.isDirectory() && dir.listFiles().length != 0) {//添加目录非空判断
                return deleteDir(dir);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return false;
    }

    //删除目录及其内容
    public static boolean deleteDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            //递归删除目录中的子目录下
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
        }
        // A plain file reaches this line directly. A directory reaches it only after all its
        // children are gone, because delete fails on a non-empty directory.
        return dir.delete();
    }

    @Override
    public void onButtonClick(int id) {

    }

    @Override
    public void done(File apk) {
        // When the downloaded package is ready, the first-run flag is set to true, so the next
        // launch is treated as a first run.
        SharedPreferences.Editor editor = getSharedPreferences(Constant.PaiZhongGuide
                , Context.MODE_PRIVATE)
                .edit();
        editor.putBoolean(Constant.PaiZhongIsFirstRun, true);
        // commit writes synchronously, so the flag is saved before this method returns.
        editor.commit();
    }

    @Override
    public void downloading(int max, int progress) {

    }

    @Override
    public void cancel() {

    }

    @Override
    public void error(Exception e) {

    }

    @Override
    public SettingModel createModel() {
        return new SettingModel();
    }

    @Override
    public SettingPresenter createPresenter() {
        return new SettingPresenter();
    }

    @Override
    public SettingView createView() {
        return this;
    }

    @Override
    public void setLoginOut(String response) {
        // The order is the saved token first, then the in-memory user and chat session, then the
        // logout event. Leaving the screen waits until the success popup is dismissed.
        try {
            //开启文件
            SharedPreferences share = getSharedPreferences(Constant.PaiZhongLogin
                    , Context.MODE_PRIVATE);
            //保存数据
            SharedPreferences.Editor editor = share.edit();
            //清空token
            editor.putString("token", "");
            //提交数据
            editor.apply();
            User.getUser().setToken("");
            User.getUser().setLogin(false);
            User.getUser().setPhone("");
            EventBus.getDefault().post(Constant.PaiZhongLoginOut);
            //清除聊天token
            UserInfo.getInstance().setToken("");
            UserInfo.getInstance().setAutoLogin(false);
            // The listener is set before the popup is shown. On dismissal it posts an HPEvent with
            // 0, opens HomeActivity and closes this screen.
            svp.setOnDismissListener(new OnDismissListener() {
                @Override
                public void onDismiss(SVProgressHUD hud) {
                    EventBus.getDefault().post(new HPEvent(0));
                    startActivity(new Intent(mCurrentActivity, HomeActivity.class));
                    finish();
                }
            });
            svp.showSuccessWithStatus("退出成功");

        } catch (Exception e) {

        }
    }

    /**
     * Posts os=android to the version service. The callback compares versions and either starts
     * the update flow or reports that the app is up to date.
     */
    public void Update() {
        Map<String, Object> params = Utils.getMap();
        params.put("os", "android");
        MyokHttp.getOkHttppostString("https://api.app-server.example/system/task/version"
                , params).execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

                svp.showInfoWithStatus(getResources().getString(R.string.err));

            }

            @Override
            public void onResponse(String response, int id) {
                // A null response returns without any message.
                if (response == null) {
                    return;
                }

                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // The response must contain a data object with type, version, detail,
                    // versionCode and apkSize. A missing key throws JSONException, which is only
                    // printed.
                    JSONObject data = jsonObject.getJSONObject("data");
                    String type = data.getString("type");//0正常更新   1强更
                    String versionName = data.getString("version");
                    String detail = data.getString("detail");
                    String versionCode = data.getString("versionCode");
                    String apkSize = data.getString("apkSize");


                    // The update starts only when UpdateManager.compare returns 1 for the server
                    // version name against the installed one. Any other result shows the
                    // up-to-date message.
                    if (1 == UpdateManager.compare(versionName, Utils.getVerName(mCurrentActivity))) {
                        String updateContent = "";
                        if (!TextUtils.isEmpty(detail)) {

                            // Turns literal backslash-n pairs from the server into real line
                            // breaks for the dialog text.
                            updateContent = detail.replace("\\n", "\n");
                        }
                        showUpdate(type, updateContent, versionName, versionCode, apkSize);
                    } else {
                        svp.showSuccessWithStatus("已是最新版本");
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Builds the update library configuration with this activity as both the button and the
     * download listener. It then gives the apk details to the DownloadManager instance and starts
     * the download.
     */
    public void showUpdate(String type, String updateContent, String versionName, String versionCode, String apkSize) {

        UpdateConfiguration configuration = new UpdateConfiguration()
                //输出错误日志
                .setEnableLog(true)
                //下载完成自动跳动安装页面
                .setJumpInstallPage(true)
                //设置按钮的文字颜色
                .setDialogButtonTextColor(Color.WHITE)
                //设置是否显示notification
                .setShowNotification(true)
                //设置是否提示后台下载toast
                .setShowBgdToast(false)
                //设置对话框按钮的点击监听
                .setButtonClickListener(this)
                //设置下载过程的监听
                .setOnDownloadListener(this);


        // Type "1" forces the upgrade; any other value, "0" included, makes it optional.
        if ("1".equals(type)) {
            configuration.setForcedUpgrade(true);
        } else {
            configuration.setForcedUpgrade(false);
        }

        DownloadManager manager = DownloadManager.getInstance(this);
        // versionCode arrives as a string and is passed through Integer.parseInt further down this
        // chain, so it must hold a whole number.
        manager.setApkName("pz_release.apk")
                .setApkUrl(MyokHttp.url(Constant.PaiZhongApkUrl))
                .setSmallIcon(R.mipmap.ic_launcher)
                .setShowNewerToast(true)
                .setConfiguration(configuration)
                .setApkVersionCode(Integer.parseInt(versionCode))
                .setApkVersionName(versionName)
                .setApkSize(apkSize)
                .setApkDescription(updateContent)
                .download();
    }

}
