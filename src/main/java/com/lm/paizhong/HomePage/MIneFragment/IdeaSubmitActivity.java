/*
 * Lets the user send a feedback text tagged with a feedback type chosen from a server list.
 * initViews requests the types, and setList turns each one into a RadioButton whose tag holds the
 * type id, then checks the first. The submit button checks the text, reads the tag of the checked
 * button as typeId and sends both through CommitProblem. setCommitProblemCallBack shows the server
 * message and closes the screen when that HUD is dismissed.
 */
package com.lm.paizhong.HomePage.MIneFragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lm.paizhong.BasePackge.BaseActivity;
import com.lm.paizhong.DataBean.BaseBean;
import com.lm.paizhong.DataBean.HPTypeClassTitlesJson;
import com.lm.paizhong.MyPZModel.IdeaSubmitActivityModel;
import com.lm.paizhong.MyPZPresenter.IdeaSubmitActivityPresenter;
import com.lm.paizhong.MyPZView.IdeaSubmitActivityView;
import com.lm.paizhong.R;
import com.lm.paizhong.Utils.Utils;
import com.lm.paizhong.Views.SVPView.OnDismissListener;
import com.lm.paizhong.Views.SVPView.SVProgressHUD;
import com.lm.paizhong.Views.TintBar;

import java.util.Map;

/**
 * 意见反馈: pick a feedback type (id/name list from the server) and send a text.
 */
public class IdeaSubmitActivity extends BaseActivity<IdeaSubmitActivityModel, IdeaSubmitActivityView, IdeaSubmitActivityPresenter> implements IdeaSubmitActivityView, View.OnClickListener {
    private RadioGroup type_group;
    private EditText content;
    /**
     * The same HUD serves the type request, the submit request, validation messages and the result
     * message.
     */
    private SVProgressHUD svp;

    @Override
    protected void initViews() {
        TintBar.fitTitleBar(this, findViewById(R.id.tool_bar));
        ((TextView) findViewById(R.id.title)).setText("意见反馈");
        svp = new SVProgressHUD(this);
        type_group = findViewById(R.id.type_group);
        content = findViewById(R.id.content);
        findViewById(R.id.back_image).setOnClickListener(this);
        findViewById(R.id.button).setOnClickListener(this);
        // The type list request carries no parameters.
        presenter.getList(mCurrentActivity, svp, "https://pay.app.example/system/task/queryProblemType", null);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_image:
                finish();
                break;
            case R.id.button:
                Utils.hideJianPan(mCurrentActivity, content);
                // Empty content stops here, before any request is built.
                if (TextUtils.isEmpty(Utils.getEditText(content))) {
                    svp.showInfoWithStatus("请输入反馈内容");
                    return;
                }
                // With nothing checked, getCheckedRadioButtonId returns -1, findViewById finds no
                // view and typeId is sent as "".
                View checked = type_group.findViewById(type_group.getCheckedRadioButtonId());
                Map<String, Object> map = Utils.getMap();
                map.put("typeId", checked == null ? "" : checked.getTag());
                map.put("content", Utils.getEditText(content));
                presenter.CommitProblem(mCurrentActivity, svp, "https://pay.app.example/system/task/addProblem", map);
                break;
        }
    }

    @Override
    public void setList(String msg) {
        try {
            for (HPTypeClassTitlesJson.DataBean type : new Gson().fromJson(msg, HPTypeClassTitlesJson.class).getData()) {
                RadioButton button = new RadioButton(this);
                // generateViewId gives each button a unique id, which the RadioGroup needs to
                // track the checked button and which check() below relies on.
                button.setId(View.generateViewId());
                button.setText(type.getName());
                // The tag carries the type id back to onClick, where it becomes typeId.
                button.setTag(type.getId());
                type_group.addView(button);
            }
            // The first type is checked by default. With an empty list getChildAt(0) is null, the
            // exception is caught, and no button is checked.
            type_group.check(type_group.getChildAt(0).getId());
        } catch (Exception e) {
        }
    }

    @Override
    public void setCommitProblemCallBack(String msg) {
        try {
            BaseBean bean = new Gson().fromJson(msg, BaseBean.class);
            // The listener is set before the HUD is shown, so the screen closes only after the
            // result message goes away.
            svp.setOnDismissListener(new OnDismissListener() {
                @Override
                public void onDismiss(SVProgressHUD hud) {
                    finish();
                }
            });
            svp.showSuccessWithStatus(bean.getMsg());
        } catch (Exception e) {
            // An unparseable response shows the generic error string and keeps the screen open.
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
        return R.layout.activity_idea_submit;
    }

    @Override
    public IdeaSubmitActivityModel createModel() {
        return new IdeaSubmitActivityModel();
    }

    @Override
    public IdeaSubmitActivityView createView() {
        return this;
    }

    @Override
    public IdeaSubmitActivityPresenter createPresenter() {
        return new IdeaSubmitActivityPresenter();
    }
}
