// Stand-in for RongCloud IMKit (not served): one row of a conversation list.
package io.rong.imkit.model;

import io.rong.imlib.model.Conversation;

/**
 * Holds only type, target id and title; IMKit's UIConversation also carries unread count and
 * latest message.
 */
public class UIConversation {
    private Conversation.ConversationType type;
    private String targetId;
    private String title;

    public UIConversation() {
    }

    public UIConversation(Conversation.ConversationType type, String targetId, String title) {
        this.type = type;
        this.targetId = targetId;
        this.title = title;
    }

    public void setConversationType(Conversation.ConversationType type) {
        this.type = type;
    }

    public Conversation.ConversationType getConversationType() {
        return type;
    }

    public String getConversationTargetId() {
        return targetId;
    }

    public String getUIConversationTitle() {
        return title;
    }

    public void setUIConversationTitle(String title) {
        this.title = title;
    }
}
