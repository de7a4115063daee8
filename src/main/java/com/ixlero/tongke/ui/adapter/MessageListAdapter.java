/*
 * Lists push messages with title, time and content, using two row layouts chosen by whether a
 * message has a cover image. getItemViewType returns 201 when coverUrl is non-empty and 200
 * otherwise. getViewType maps 201 to adpater_message_list_one and any other type to
 * adpater_message_list_two.
 */
package com.ixlero.tongke.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.common.core.utils.ImageLoader;
import com.ixlero.tongke.R;
import com.ixlero.tongke.model.response.PushmsgListResult;
import com.ixlero.tongke.ui.base.SparseViewAdapter;
import com.ixlero.tongke.ui.base.SparseViewAdapter.SparseViewHolder;

import java.util.List;

/**
 * 消息列表adapter
 *
 */
public class MessageListAdapter extends SparseViewAdapter<PushmsgListResult.MsgBean> {

  public MessageListAdapter(Context context, List<PushmsgListResult.MsgBean> list) {
    super(context, list);
  }

  @Override
  public int getItemViewType(int position) {
    return TextUtils.isEmpty(items.get(position).coverUrl) ? 200 : 201;
  }

  /**
   * Prepended verbatim to each message's coverUrl; set it before rows bind.
   */
  public String imageBaseUrl;

  @Override
  protected void bindItem(SparseViewHolder holder, PushmsgListResult.MsgBean item) {
    holder.setText(R.id.tv_title, item.title);
    holder.setText(R.id.tv_time, item.createTime);
    holder.setText(R.id.tv_content, item.msgContent);

    // Rows without a cover return before touching iv_pic, matching the type-200 layout chosen for
    // them.
    if (TextUtils.isEmpty(item.coverUrl)) return;
    ImageView iv_pic = (ImageView) holder.findView(R.id.iv_pic);
    //封面图
    ImageLoader.displayImage(imageBaseUrl + item.coverUrl, iv_pic, ImageLoader.DEFAULT_SIZE);
  }

  @Override
  public int getViewType(int viewType) {
    return viewType == 201 ? R.layout.adpater_message_list_one : R.layout.adpater_message_list_two;
  }
}
