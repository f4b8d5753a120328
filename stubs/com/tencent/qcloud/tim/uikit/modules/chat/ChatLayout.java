// Stand-in for the Tencent IM TUIKit (com.tencent.qcloud.tim.uikit) written for this project.
package com.tencent.qcloud.tim.uikit.modules.chat;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

/**
 * A chat: its name as title over the messages. Without an IM service there are none, so it shows an empty note.
 */
public class ChatLayout extends LinearLayout {

    private final TextView title;

    public ChatLayout(Context context) {
        this(context, null);
    }

    public ChatLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        title = new TextView(context);
        title.setGravity(Gravity.CENTER);
        title.setTextSize(18);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        title.setPadding(padding, padding, padding, padding);
        addView(title, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        TextView empty = new TextView(context);
        empty.setGravity(Gravity.CENTER);
        empty.setText("暂无消息");
        addView(empty, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
    }

    public void setChatInfo(ChatInfo chatInfo) {
        // Only the title changes here, while in TUIKit setChatInfo also starts loading the
        // conversation's messages.
        title.setText(chatInfo.getChatName());
    }
}
