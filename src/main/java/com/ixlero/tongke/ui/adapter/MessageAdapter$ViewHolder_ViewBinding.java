/*
 * Looks up twelve child views of a conversation row by id and stores them in the given holder's
 * fields: the row, two image containers, two async image views, the title, content and time texts,
 * two unread-count texts and two unread icons. unbind sets all twelve fields and the holder
 * reference back to null, and it may run only once.
 */
package com.ixlero.tongke.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixlero.tongke.R;

import io.rong.imkit.widget.AsyncImageView;

public class MessageAdapter$ViewHolder_ViewBinding<T extends MessageAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public MessageAdapter$ViewHolder_ViewBinding(T target, View view) {
    this.target = target;

    // findRequiredView does no type check, so these three fields stay plain View. It still throws
    // if the id is absent.
    target.layout = Utils.findRequiredView(view, R.id.rc_item_conversation, "field 'layout'");
    target.leftImageLayout = Utils.findRequiredView(view, R.id.rc_item1, "field 'leftImageLayout'");
    target.rightImageLayout = Utils.findRequiredView(view, R.id.rc_item2, "field 'rightImageLayout'");
    // Typed lookups also throw when the view they find is not the requested AsyncImageView,
    // TextView or ImageView.
    target.leftImageView = Utils.findRequiredViewAsType(view, R.id.rc_left, "field 'leftImageView'", AsyncImageView.class);
    target.rightImageView = Utils.findRequiredViewAsType(view, R.id.rc_right, "field 'rightImageView'", AsyncImageView.class);
    target.rc_conversation_title = Utils.findRequiredViewAsType(view, R.id.rc_conversation_title, "field 'rc_conversation_title'", TextView.class);
    target.rc_conversation_content = Utils.findRequiredViewAsType(view, R.id.rc_conversation_content, "field 'rc_conversation_content'", TextView.class);
    target.rc_conversation_time = Utils.findRequiredViewAsType(view, R.id.rc_conversation_time, "field 'rc_conversation_time'", TextView.class);
    target.unReadMsgCount = Utils.findRequiredViewAsType(view, R.id.rc_unread_message, "field 'unReadMsgCount'", TextView.class);
    target.unReadMsgCountRight = Utils.findRequiredViewAsType(view, R.id.rc_unread_message_right, "field 'unReadMsgCountRight'", TextView.class);
    target.unReadMsgCountRightIcon = Utils.findRequiredViewAsType(view, R.id.rc_unread_message_icon, "field 'unReadMsgCountRightIcon'", ImageView.class);
    target.unReadMsgCountIcon = Utils.findRequiredViewAsType(view, R.id.rc_unread_message_icon_right, "field 'unReadMsgCountIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind again finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.layout = null;
    target.leftImageLayout = null;
    target.rightImageLayout = null;
    target.leftImageView = null;
    target.rightImageView = null;
    target.rc_conversation_title = null;
    target.rc_conversation_content = null;
    target.rc_conversation_time = null;
    target.unReadMsgCount = null;
    target.unReadMsgCountRight = null;
    target.unReadMsgCountRightIcon = null;
    target.unReadMsgCountIcon = null;

    // Clearing target is what makes a repeated unbind detectable by the check above.
    this.target = null;
  }
}
