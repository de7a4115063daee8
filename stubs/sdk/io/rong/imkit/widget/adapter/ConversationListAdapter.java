// Stand-in for RongCloud IMKit (not served): the conversation list's adapter; a row shows the partner's
// name from the user-info cache or provider, else the conversation's title.
package io.rong.imkit.widget.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.UIConversation;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

public class ConversationListAdapter extends BaseAdapter {
    private final List<UIConversation> items = new ArrayList<>();

    public ConversationListAdapter(Context context) {
    }

    public void add(UIConversation conversation, int position) {
        items.add(position, conversation);
    }

    public void remove(int position) {
        items.remove(position);
    }

    @Override
    public UIConversation getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public int findPosition(Conversation.ConversationType type, String targetId) {
        for (int i = items.size() - 1; i >= 0; i--) {
            UIConversation c = items.get(i);
            if (c.getConversationType() == type && targetId.equals(c.getConversationTargetId())) return i;
        }
        return -1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) convertView = newView(parent.getContext(), position, parent);
        bindView(convertView, position, getItem(position));
        return convertView;
    }

    /**
     * Each row here is a plain padded TextView showing only a name or title, while IMKit's rows
     * also show the avatar, the latest message and its time.
     */
    protected View newView(Context context, int position, ViewGroup parent) {
        TextView row = new TextView(context);
        row.setPadding(32, 32, 32, 32);
        return row;
    }

    protected void bindView(View view, int position, UIConversation conversation) {
        UserInfo user = RongIM.getInstance().getUserInfo(conversation.getConversationTargetId());
        ((TextView) view).setText(user != null ? user.getName() : conversation.getUIConversationTitle());
    }
}
