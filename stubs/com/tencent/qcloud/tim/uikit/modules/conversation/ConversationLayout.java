// Stand-in for the Tencent IM TUIKit (com.tencent.qcloud.tim.uikit) written for this project.
package com.tencent.qcloud.tim.uikit.modules.conversation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

/**
 * The conversation list. Without an IM service it is empty, so it shows only its empty note.
 */
public class ConversationLayout extends TextView {

    private OnItemClickListener listener;

    public ConversationLayout(Context context) {
        this(context, null);
    }

    public ConversationLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setText("暂无会话");
    }

    /** Told the chat of a tapped conversation; the empty list never calls it. */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(ChatInfo chatInfo);
    }
}
