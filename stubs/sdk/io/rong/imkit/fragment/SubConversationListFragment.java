// Stand-in for RongCloud IMKit (not served): the conversation list screen. It lists the conversations
// kept by RongIM (latest first) through the adapter that onResolveAdapter gives, in a ListView whose id
// is the app's R.id.rc_list; a tap opens the conversation again.
package io.rong.imkit.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.UIConversation;
import io.rong.imkit.widget.adapter.ConversationListAdapter;
import io.rong.imkit.widget.adapter.SubConversationListAdapter;
import io.rong.imlib.model.UserInfo;

/**
 * Builds a bare ListView and lists only the conversations that RongIM.startConversation opened in
 * this process, while IMKit's fragment inflates its own layout and loads the conversations the IM
 * client has stored.
 */
public class SubConversationListFragment extends Fragment
        implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {
    private ListView list;
    private ConversationListAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        list = new ListView(context);
        list.setId(context.getResources().getIdentifier("rc_list", "id", context.getPackageName()));
        list.setOnItemClickListener(this);
        list.setOnItemLongClickListener(this);
        setAdapter((SubConversationListAdapter) onResolveAdapter(context));
        return list;
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T findViewById(View view, int id) {
        return (T) view.findViewById(id);
    }

    public ConversationListAdapter onResolveAdapter(Context context) {
        return new SubConversationListAdapter(context);
    }

    public void setAdapter(SubConversationListAdapter adapter) {
        this.adapter = adapter;
        if (list != null) list.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // (re)lists the kept conversations after the rows already there, latest first
        for (UIConversation c : RongIM.getInstance().getConversations()) {
            int at = adapter.findPosition(c.getConversationType(), c.getConversationTargetId());
            if (at >= 0) adapter.remove(at);
            adapter.add(c, adapter.getCount());
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        UIConversation c = adapter.getItem(position);
        UserInfo user = RongIM.getInstance().getUserInfo(c.getConversationTargetId());
        RongIM.getInstance().startConversation(getActivity(), c.getConversationType(),
                c.getConversationTargetId(), user != null ? user.getName() : c.getUIConversationTitle());
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        return false;
    }
}
