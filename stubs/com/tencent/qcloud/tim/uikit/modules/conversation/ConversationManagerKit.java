// Stand-in for the Tencent IM TUIKit (com.tencent.qcloud.tim.uikit) written for this project.
package com.tencent.qcloud.tim.uikit.modules.conversation;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the unread watchers. Without an IM service the unread count stays 0; a watcher is told so when it is added.
 */
public class ConversationManagerKit {

    private static final ConversationManagerKit INSTANCE = new ConversationManagerKit();

    private final List<MessageUnreadWatcher> watchers = new ArrayList<>();

    public static ConversationManagerKit getInstance() {
        return INSTANCE;
    }

    public void addUnreadWatcher(MessageUnreadWatcher watcher) {
        if (!watchers.contains(watcher)) {
            watchers.add(watcher);
        }
        watcher.updateUnread(0);
    }

    /** Forgets the conversations and their watchers, as on logout. */
    public void destroyConversation() {
        watchers.clear();
    }

    public interface MessageUnreadWatcher {
        void updateUnread(int count);
    }
}
