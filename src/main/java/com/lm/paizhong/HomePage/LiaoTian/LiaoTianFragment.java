/*
 * Drives the chat tab. loadData asks the presenter for the chat user signature when a user is
 * logged in. setTIMUserSig parses the reply and logs in to TUIKit, and a successful login makes
 * the conversation list visible. Tapping a conversation passes its ChatInfo to ChatActivity. The
 * fragment also listens on EventBus for a refresh string and repeats the request and login when it
 * arrives; it registers in onStart and unregisters in onDestroy.
 */
package com.lm.paizhong.HomePage.LiaoTian;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.google.gson.Gson;
import com.lm.paizhong.BasePackge.BaseFragment;
import com.lm.paizhong.DataBean.TUIKitLoginJson;
import com.lm.paizhong.DataBean.User;
import com.lm.paizhong.HomeActivity;
import com.lm.paizhong.MyPZModel.LiaoTianFragmentModel;
import com.lm.paizhong.MyPZPresenter.LiaoTianFragmentPresenter;
import com.lm.paizhong.MyPZView.LiaoTianFragmentView;
import com.lm.paizhong.R;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The messages tab: logs the user in to chat and shows the conversation list; a conversation
 * opens ChatActivity.
 */
public class LiaoTianFragment extends BaseFragment<LiaoTianFragmentModel, LiaoTianFragmentView, LiaoTianFragmentPresenter> implements LiaoTianFragmentView {

    /**
     * Kept as a field so the login callback can reveal the list once login succeeds.
     */
    private ConversationLayout conversationLayout;

    @Override
    protected int getFragmentLayoutID() {
        return R.layout.fragment_liao_tian;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        conversationLayout = view.findViewById(R.id.conversation_layout);
        conversationLayout.setOnItemClickListener(new ConversationLayout.OnItemClickListener() {
            @Override
            public void onItemClick(ChatInfo chatInfo) {
                // The ChatInfo travels as a Serializable extra under the key that ChatActivity
                // reads.
                Intent intent = new Intent(mActivity, ChatActivity.class);
                intent.putExtra("chatInfo", chatInfo);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void loadData() {
        // With no logged-in user nothing is requested, and the list is not made visible here.
        if (User.getUser().isLogin()) {
            // Progress for this request is shown on HomeActivity's shared svp.
            presenter.getTIMUserSig(mActivity, HomeActivity.svp, "https://pay.app.example/system/im/user-sig", null);
        }
    }

    @Override
    public void setTIMUserSig(String msg) {
        try {
            TUIKitLoginJson bean = new Gson().fromJson(msg, TUIKitLoginJson.class);
            // The numeric user id is turned into a string by concatenation, because the login
            // takes a string id.
            TUIKit.login("" + bean.getData().getUserId(), bean.getData().getUserSig(), new IUIKitCallBack() {
                @Override
                public void onSuccess(Object data) {
                    // The field is null until initView has run, so the check covers a callback
                    // that arrives before then.
                    if (conversationLayout != null) {
                        conversationLayout.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onError(String module, int errCode, String errMsg) {
                    // A failed login is only logged, and the list keeps the visibility it had.
                    Log.i("LiaoTianFragment", "chat login: " + errCode + " " + errMsg);
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Every String posted on the default bus reaches this method; only the exact refresh key
     * triggers a reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshChatList(String msg) {
        if ("PaiZhongRefreshChatList".equals(msg)) {
            loadData();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart can run many times. The check stops a second register, which EventBus rejects
        // with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering in onDestroy rather than onStop lets refresh events still arrive while the
        // fragment is stopped.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void setServiceErr(String msg) {
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void showToast(String s) {
    }

    @Override
    public LiaoTianFragmentModel createModel() {
        return new LiaoTianFragmentModel();
    }

    @Override
    public LiaoTianFragmentView createView() {
        return this;
    }

    @Override
    public LiaoTianFragmentPresenter createPresenter() {
        return new LiaoTianFragmentPresenter();
    }
}
