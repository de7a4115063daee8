/*
 * Adapter for message rows inflated from the message layout. Every row gets the same fixed content
 * whatever item it is given: the launcher icon on both sides, one fixed text as both title and
 * content, and a fixed time. Binding never touches the unread counts and icons, so they keep their
 * layout state.
 */
package com.ixlero.tongke.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.common.core.adapter.BaseListAdapter;
import com.ixlero.tongke.R;
import com.ixlero.tongke.ui.base.BindingAdapter;

import io.rong.imkit.widget.AsyncImageView;

public class MessageAdapter extends BindingAdapter {

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    protected void onBindViewHolder(BaseListAdapter.BaseViewHolder holder, Object item) {
        // Items must be Strings or this cast throws ClassCastException. bindItem then never reads
        // the string itself.
        bindItem((ViewHolder) holder, (String) item);
    }

    protected void bindItem(ViewHolder holder, String item) {

        // Both image views are set on every bind, so a recycled holder never keeps another row's
        // image.
        holder.leftImageView.setImageResource(R.mipmap.ic_launcher);
        holder.rightImageView.setImageResource(R.mipmap.ic_launcher);

        holder.rc_conversation_title.setText("系统消息");
        holder.rc_conversation_content.setText("系统消息");

        // The time is a literal and does not come from the item or the clock.
        holder.rc_conversation_time.setText("10:30 AM");

    }

    public ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        // One layout serves every view type; viewType is ignored here, as it is in
        // onCreateViewHolder.
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_message, parent, false);
        return new ViewHolder(view);
    }

    protected MessageAdapter() {
        super(null, null);
    }

    class ViewHolder extends BindingViewHolder {

        @BindView(R.id.rc_item_conversation)
        View layout;
        @BindView(R.id.rc_item1)
        View leftImageLayout;
        @BindView(R.id.rc_item2)
        View rightImageLayout;
        @BindView(R.id.rc_left)
        AsyncImageView leftImageView;
        @BindView(R.id.rc_right)
        AsyncImageView rightImageView;
        @BindView(R.id.rc_conversation_title)
        TextView rc_conversation_title;
        @BindView(R.id.rc_conversation_content)
        TextView rc_conversation_content;
        @BindView(R.id.rc_conversation_time)
        TextView rc_conversation_time;
        @BindView(R.id.rc_unread_message)
        TextView unReadMsgCount;
        @BindView(R.id.rc_unread_message_right)
        TextView unReadMsgCountRight;
        @BindView(R.id.rc_unread_message_icon)
        ImageView unReadMsgCountRightIcon;
        @BindView(R.id.rc_unread_message_icon_right)
        ImageView unReadMsgCountIcon;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

}
