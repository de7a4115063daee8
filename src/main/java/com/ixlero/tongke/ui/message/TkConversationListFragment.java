/*
 * Extends RongIM's sub-conversation list so that its first row is an entrance to the system
 * message list, with an unread badge. onResolveAdapter installs ConversationListAdapter2,
 * registers an unread listener with AppConfigManager and requests the count. Each count update is
 * pushed to the adapter's entrance view. The listener is removed in onDestroy, and onResume asks
 * for a fresh count.
 */
package com.ixlero.tongke.ui.message;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.ixlero.tongke.R;
import com.ixlero.tongke.app.AppConfigManager;
import com.ixlero.tongke.ui.adapter.ConversationListAdapter2;
import com.ixlero.tongke.ui.component.MessageEntranceView;

import io.rong.imkit.fragment.SubConversationListFragment;
import io.rong.imkit.widget.adapter.ConversationListAdapter;
import io.rong.imkit.widget.adapter.SubConversationListAdapter;

public class TkConversationListFragment extends SubConversationListFragment {
    private ConversationListAdapter adapter;

    /**
     * Called by AppConfigManager with each new unread count; it does nothing when there is no
     * entrance view.
     */
    private AppConfigManager.UnreadCountListener unreadListener = new AppConfigManager.UnreadCountListener() {
        @Override
        public void onUnreadCountChanged(int count) {
            if (getEntranceView() != null) {
                getEntranceView().setUnReadyCount(count);
            }
        }
    };


    public MessageEntranceView getEntranceView() {
        // Null when no adapter has been resolved yet or the adapter is not a
        // ConversationListAdapter2.
        return adapter!=null && adapter instanceof ConversationListAdapter2? ((ConversationListAdapter2) adapter).getEntranceView():null;
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ListView listView = findViewById(view, R.id.rc_list);
        // With no empty view, the ListView stays shown even when the adapter reports no
        // conversations.
        listView.setEmptyView(null);
        return view;
    }

    @Override
    public void onDestroy() {
        AppConfigManager.getInstance().removeUnreadListener(unreadListener);
        super.onDestroy();
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            // Row 0 is the entrance and opens MessageListActivity. Other rows get the default
            // conversation handling plus a tracking event tagged with that conversation's target
            // id.
            if (position == 0) {
                startActivity(new Intent(getActivity(), MessageListActivity.class));
            } else {
                super.onItemClick(parent, view, position, id);
                AppConfigManager.getInstance().trackEvent("店铺需求", "/requirement2", "^25^咨询类型^" + adapter.getItem(position).getConversationTargetId() + "^");
            }

        } catch (Exception e) {
            // Any failure while opening or tracking is only printed instead of being passed on.
            e.printStackTrace();
        }


    }

    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Returning true consumes long presses on the entrance row, so only real conversations
        // reach the default long-press handling.
        if(position==0)
            return true;
        else
            return super.onItemLongClick(parent, view, position,id);
    }

    @Override
    public ConversationListAdapter onResolveAdapter(Context context) {
        // Registering here ties the listener to adapter creation; onDestroy is where it is removed
        // again.
        adapter = new ConversationListAdapter2(context);

        AppConfigManager.getInstance().addUnreadListener(unreadListener);
        AppConfigManager.getInstance().getUnreadNumber(null);
        return adapter;
    }



    @Override
    public void onResume() {
        // Skipped while the fragment is not attached to an activity.
        if (isAdded())
            AppConfigManager.getInstance().getUnreadNumber(null);

        super.onResume();
    }

    @Override
    public void setAdapter(SubConversationListAdapter adapter) {
        super.setAdapter(adapter);

    }
}
