/*
 * Opens one chat. initViews hands the ChatInfo from the launching intent to the ChatLayout, which
 * shows that conversation. The screen has no model, view or presenter of its own, so the three
 * factory methods return null.
 */
package com.lm.paizhong.HomePage.LiaoTian;

import com.lm.paizhong.BasePackge.BaseActivity;
import com.lm.paizhong.BasePackge.BasePresenter;
import com.lm.paizhong.BasePackge.Model;
import com.lm.paizhong.BasePackge.View;
import com.lm.paizhong.R;
import com.lm.paizhong.Views.TintBar;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

/**
 * The chat with the ChatInfo passed as extra "chatInfo".
 */
public class ChatActivity extends BaseActivity {

    @Override
    protected int getActivityLayoutID() {
        return R.layout.activity_chat;
    }

    @Override
    protected void initViews() {
        TintBar.fitTitleBar(this, findViewById(R.id.tool_bar));
        ChatLayout chatLayout = findViewById(R.id.chat_layout);
        // The cast expects the extra to have been put as a ChatInfo under this key, as
        // LiaoTianFragment does.
        chatLayout.setChatInfo((ChatInfo) getIntent().getSerializableExtra("chatInfo"));
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public View createView() {
        return null;
    }

    @Override
    public Model createModel() {
        return null;
    }
}
