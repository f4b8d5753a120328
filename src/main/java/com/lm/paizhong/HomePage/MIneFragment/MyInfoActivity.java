/*
 * Loads the user's profile on start and lets the user edit the nick name and sex, then saves both.
 * initViews registers the clicks, builds the sex dialog and requests the profile, and setUserInfo
 * fills in the avatar, nick and sex. The sex field holds the code sent to the server and changes
 * only through setSex, which keeps the label in step with it. After a save, setupdataUserInfo
 * posts PaiZhongRefreshMyInfo on EventBus and closes the screen once the success HUD is dismissed.
 */
package com.lm.paizhong.HomePage.MIneFragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lm.paizhong.BasePackge.BaseActivity;
import com.lm.paizhong.DataBean.BaseBean;
import com.lm.paizhong.DataBean.UserInfoJson;
import com.lm.paizhong.MyDialog.GetSexDialog;
import com.lm.paizhong.MyPZModel.MyInfoActivityModel;
import com.lm.paizhong.MyPZPresenter.MyInfoActivityPresenter;
import com.lm.paizhong.MyPZView.MyInfoActivityView;
import com.lm.paizhong.R;
import com.lm.paizhong.Utils.Constant;
import com.lm.paizhong.Utils.GlideUtils;
import com.lm.paizhong.Utils.Utils;
import com.lm.paizhong.Views.SVPView.OnDismissListener;
import com.lm.paizhong.Views.SVPView.SVProgressHUD;
import com.lm.paizhong.Views.TintBar;
import com.makeramen.roundedimageview.RoundedImageView;

import org.greenrobot.eventbus.EventBus;

import java.util.Map;

/**
 * 个人资料: the avatar, the nick name and the sex ("1" man, "2" woman, from GetSexDialog). Saving
 * tells MineFragment to reload (PaiZhongRefreshMyInfo).
 */
public class MyInfoActivity extends BaseActivity<MyInfoActivityModel, MyInfoActivityView, MyInfoActivityPresenter> implements MyInfoActivityView, View.OnClickListener {
    private RoundedImageView user_head;
    private EditText edit_nick;
    private TextView sex_text;
    /**
     * Stays "0" until the profile loads or the user picks a sex. The label stays empty for any
     * code other than "1" or "2".
     */
    private String sex = "0";
    private GetSexDialog sexDialog;
    private SVProgressHUD svp;

    @Override
    protected void initViews() {
        TintBar.fitTitleBar(this, findViewById(R.id.tool_bar));
        ((TextView) findViewById(R.id.title)).setText("个人资料");
        svp = new SVProgressHUD(this);
        user_head = findViewById(R.id.user_head);
        edit_nick = findViewById(R.id.edit_nick);
        sex_text = findViewById(R.id.sex);
        // One listener serves all three views, and onClick tells them apart by id.
        for (int id : new int[]{R.id.back_image, R.id.sex, R.id.button}) {
            findViewById(id).setOnClickListener(this);
        }
        sexDialog = new GetSexDialog(mCurrentActivity, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel leaves the sex unchanged. The man button sets "1", and any other button
                // id sets "2".
                if (v.getId() != R.id.cancel) {
                    setSex(v.getId() == R.id.man ? "1" : "2");
                }
                sexDialog.dismiss();
            }
        });
        presenter.getUserInfo(mCurrentActivity, svp, "https://pay.app.example/system/task/queryPersonalData", null);
    }

    private void setSex(String value) {
        sex = value;
        // Worked example: "1" shows 男, "2" shows 女, and "0" or null shows an empty label.
        // "1".equals(null) is false, so a null code is handled.
        sex_text.setText("1".equals(value) ? "男" : "2".equals(value) ? "女" : "");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_image:
                finish();
                break;
            case R.id.sex:
                sexDialog.show();
                break;
            case R.id.button:
                Utils.hideJianPan(mCurrentActivity, edit_nick);
                // An empty nick shows the field's own hint as the message and sends nothing.
                if (TextUtils.isEmpty(Utils.getEditText(edit_nick))) {
                    svp.showInfoWithStatus(Utils.getEditTextHint(edit_nick));
                    return;
                }
                Map<String, Object> map = Utils.getMap();
                map.put("nick", Utils.getEditText(edit_nick));
                // The current code is sent as it is, which is still "0" if no sex was ever loaded
                // or picked.
                map.put("sex", sex);
                presenter.updataUserInfo(mCurrentActivity, svp, "https://pay.app.example/system/task/updatePersonalData", map);
                break;
        }
    }

    @Override
    public void setUserInfo(String msg) {
        try {
            UserInfoJson.DataBean bean = new Gson().fromJson(msg, UserInfoJson.class).getData();
            // The avatar is only displayed here and is not part of the save request.
            GlideUtils.LoadImageTouxiang(mCurrentActivity, user_head, bean.getHeadImg());
            edit_nick.setText(bean.getNick());
            setSex(bean.getSex());
        } catch (Exception e) {
        }
    }

    @Override
    public void setupdataUserInfo(String msg) {
        try {
            BaseBean bean = new Gson().fromJson(msg, BaseBean.class);
            // The event is posted as soon as the response parses, before the HUD is shown or
            // dismissed.
            EventBus.getDefault().post(Constant.PaiZhongRefreshMyInfo);
            svp.setOnDismissListener(new OnDismissListener() {
                @Override
                public void onDismiss(SVProgressHUD hud) {
                    finish();
                }
            });
            svp.showSuccessWithStatus(bean.getMsg());
        } catch (Exception e) {
            // A response that cannot be parsed shows the generic error string, posts no event and
            // keeps the screen open.
            svp.showInfoWithStatus(getResources().getString(R.string.err));
        }
    }

    @Override
    public void setServiceErr(String msg) {

    }

    @Override
    public void showProgress() {

    }

    @Override
    public void showToast(String msg) {

    }

    @Override
    protected int getActivityLayoutID() {
        return R.layout.activity_my_info;
    }

    @Override
    public MyInfoActivityModel createModel() {
        return new MyInfoActivityModel();
    }

    @Override
    public MyInfoActivityView createView() {
        return this;
    }

    @Override
    public MyInfoActivityPresenter createPresenter() {
        return new MyInfoActivityPresenter();
    }
}
