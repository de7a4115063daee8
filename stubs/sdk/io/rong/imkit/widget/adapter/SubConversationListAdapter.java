// Stand-in for RongCloud IMKit (not served): the adapter of the conversation list of one type.
package io.rong.imkit.widget.adapter;

import android.content.Context;

public class SubConversationListAdapter extends ConversationListAdapter {
    public SubConversationListAdapter(Context context) {
        super(context);
    }
}
