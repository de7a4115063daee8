/*
 * Pins one placeholder UIConversation at index 0 of the conversation list and shows a
 * MessageEntranceView in that row instead of a conversation. The constructor inserts it, a
 * data-set observer moves it back to the front whenever a change leaves another item first, and
 * getCount puts it back when the list goes empty. getView returns the entrance view for position 0
 * and binds every other row through the base adapter, and findPosition never reports the
 * placeholder.
 */
package com.ixlero.tongke.ui.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

import com.ixlero.tongke.ui.component.MessageEntranceView;

import io.rong.imkit.model.UIConversation;
import io.rong.imkit.widget.adapter.SubConversationListAdapter;
import io.rong.imlib.model.Conversation;

/**
 * 消息列表adapter
 */
public class ConversationListAdapter2 extends SubConversationListAdapter {
    private Context context;
    MessageEntranceView entranceView;
    /**
     * Matched by reference everywhere below, so only this instance counts as the placeholder.
     */
    UIConversation placeholderConversation = new UIConversation();

    public ConversationListAdapter2(Context context) {
        super(context);
        this.context = context;
        entranceView = new MessageEntranceView(context);
        //添加一个占位符
        placeholderConversation.setConversationType(Conversation.ConversationType.PRIVATE);
        add(placeholderConversation,0);
        registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {

                // Runs after each change. If another item now sits first, the placeholder is
                // pulled from its old slot and put back at 0. The notify call fires this observer
                // again, but index 0 then holds the placeholder, so it stops after one more pass.
                if(getItem(0)!= placeholderConversation){
                    for (int i=0;i<getCount();i++){
                        if(getItem(i)==placeholderConversation) {
                            remove(i);
                            break;
                        }
                    }
                    add(placeholderConversation,0);
                    notifyDataSetChanged();
                }
            }
        });
    }

    public MessageEntranceView getEntranceView() {
        return entranceView;
    }

    @Override
    public int findPosition(Conversation.ConversationType conversationType, String targetId) {
        // Scans from the last row down and returns the first match, or -1 when none. The
        // placeholder is stepped over, so a lookup never lands on index 0 because of it.
        int i = getCount() - 1;
        while (i >= 0) {
            //跳过占位符
            if(getItem(i)==placeholderConversation){
                i--;
                continue;
            }
            if (getItem(i).getConversationType().equals(conversationType) && getItem(i).getConversationTargetId().equals(targetId)) {
                return i;
            } else {
                i--;
            }
        }
        return -1;
    }


    @Override
    public int getCount() {
        // Has a side effect: an empty list gets the placeholder back and reports one row, so the
        // entrance row never disappears.
        int count = super.getCount();
        if(count==0){
            add(placeholderConversation,0);
            return 1;
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? 1 : 2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (getItemViewType(position) == 1) {
            return entranceView;
        }
        if (convertView == null) {
            convertView = newView(context, position, parent);
        }
        bindView(convertView, position, getItem(position));
        return convertView;
    }



    @Override
    public int getViewTypeCount() {
        // Two extra types on top of the base count, for the values 1 and 2 that getItemViewType
        // returns.
        return super.getViewTypeCount() + 2;
    }
}
