/*
 * Shows a paged list of pushed system messages loaded from a message-center endpoint. Tapping an
 * item opens its link in a web page, and a long press deletes it after confirmation. loadPage and
 * onLoadMore both go through loadMessages, which fills the shared adapter's item list.
 * deleteMessage removes from that same list and reloads when it becomes empty. initViews clears
 * pending JPush notifications, attaches a hidden footer and a suppressed empty view, and then
 * triggers the first refresh.
 */
package com.ixlero.tongke.ui.message;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import cn.jpush.android.api.JPushInterface;

import com.common.core.adapter.BaseListAdapter;
import com.common.core.http.bean.ResponseItem;
import com.common.core.utils.ResUtils;
import com.ixlero.tongke.R;
import com.ixlero.tongke.http.exception.ResponseException;
import com.ixlero.tongke.http.request.ApiClient;
import com.ixlero.tongke.model.BaseResponse;
import com.ixlero.tongke.model.CommonPageBean;
import com.ixlero.tongke.model.response.PushmsgListResult;
import com.ixlero.tongke.ui.adapter.MessageListAdapter;
import com.ixlero.tongke.ui.base.SimpleListActivity;
import com.ixlero.tongke.ui.component.RefreshView2;
import com.ixlero.tongke.ui.dialog.MessageConfirmDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MessageListActivity extends SimpleListActivity {
    /**
     * Created in createAdapter. Its item list is the single store that loading, deleting and the
     * footer check all work on.
     */
    MessageListAdapter adapter;
    /**
     * Inflated in initViews and kept hidden unless load-more is off and at least eight messages
     * are listed.
     */
    View footerView;
    private RefreshView2 emptyView;


    /**
     * Built on first use and reused afterwards; only its listener changes between messages.
     */
    private MessageConfirmDialog confirmDialog ;

    private void showDeleteConfirm(final PushmsgListResult.MsgBean msg){
        if(confirmDialog==null) {
            confirmDialog = new MessageConfirmDialog(this);
            confirmDialog.setContent("确认删除本条消息");
            confirmDialog.setLeftText("取消");
            confirmDialog.setRightText("确认");

        }
        // The listener is replaced on every show so that confirming deletes the message that was
        // just long-pressed. Skipping while the dialog is showing keeps an open dialog bound to
        // the message it was opened for.
        if(!confirmDialog.isShowing()) {
            confirmDialog.setListener(new MessageConfirmDialog.ConfirmListener() {
                @Override
                public void onConfirm() {
                    deleteMessage(msg);
                }

                @Override
                public void onCancel() {

                }
            });
            confirmDialog.show();
        }
    }

    private void deleteMessage(final PushmsgListResult.MsgBean msg){
        Map<String, String> params = new HashMap<>();
        // The server reads message ids under the key ids; a single message id is sent here.
        params.put("ids", msg.id);
        new ApiClient(this).postJson("http://www.msgcenter.example/mobile/pushMsg/del", params, 0, new ActivityCallback<BaseResponse<Integer>>() {
            @Override
            public void onSuccess(BaseResponse<Integer> result, List<ResponseItem> responseItems, int code) {
                // Removes the same object that was long-pressed, then redraws the list.
                adapter.getItems().remove(msg);
                adapter.notifyDataSetChanged();
                // Deleting the last listed message reloads from the server, so a later page can
                // refill the list or the empty view can appear.
                if(adapter.getItems().size()==0){
                    refreshData();
                }
                showToast(result.msg);
            }
        });
    }

    private void loadMessages(final CommonPageBean page){
        Map<String, String> params = new HashMap<>();
        params.put("pageNo", String.valueOf(page.page_index));
        params.put("pageSize", String.valueOf(page.page_size));

        new ApiClient(this).postJson("http://www.msgcenter.example/mobile/pushMsg/list", params, 0, new ListActivityCallback<BaseResponse<PushmsgListResult>>() {
            @Override
            public void onError(ResponseException exception, int code) {
                // Allows the empty view from now on, so a failed load shows it instead of a blank
                // list.
                setShowEmptyView(true);
                adapter.notifyDataSetChanged();
                super.onError(exception, code);
            }

            @Override
            public void onSuccess(BaseResponse<PushmsgListResult> response, int code) {
                // The empty view starts suppressed in initViews and is enabled only after the
                // first answer, so it does not appear before any data has arrived.
                setShowEmptyView(true);
                if(response.data!=null){
                    adapter.imageBaseUrl = response.data.imgRootPath;
                    // Page 1 is a fresh load, so old items are dropped and replaced instead of
                    // appended. Later pages add to the end.
                    if(response.data.pagination.nowPage==1){
                        adapter.getItems().clear();
                    }
                    if(response.data.list!=null) {
                        adapter.getItems().addAll(response.data.list);
                    }
                    adapter.notifyDataSetChanged();
                }else{
                    // A response without data counts as an empty result and clears the list.
                    adapter.getItems().clear();
                    adapter.notifyDataSetChanged();
                }

                // Example: with load-more switched off and 8 or more items, the footer shows. With
                // 7 items, or while load-more is enabled, the footer stays hidden.
                if(!mRecyclerView.isLoadMoreEnabled() && adapter.getItems().size()>=8){
                    footerView.setVisibility(View.VISIBLE);
                }else{
                    footerView.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    protected void loadPage(CommonPageBean cpb) {
        loadMessages(cpb);
    }

    @Override
    protected void onLoadMore(CommonPageBean cpb) {
        loadMessages(cpb);
    }

    @Override
    public void initViews() {
        // Entering the list dismisses every notification this app has posted through JPush.
        JPushInterface.clearAllNotifications(this);
        mRecyclerView.setBackgroundColor(ResUtils.getColor(getContext(), R.color.app_background));
        footerView = LayoutInflater.from(getContext()).inflate(R.layout.sb_bottom, mRecyclerView, false);
        footerView.setVisibility(View.GONE);
        mRecyclerView.addFootView(footerView);

        // Pull-to-refresh is off. Reloads come from refreshData, for example after the last
        // message is deleted.
        setPullRefreshEnabled(false);
        emptyView = new RefreshView2(this);
        emptyView.setBackgroundColor(Color.TRANSPARENT);
        emptyView.setText("没有查找到哦~");
        setEmptyView(emptyView);
        setShowEmptyView(false);
        super.refreshData();
    }

    @Override
    public boolean isHomeAsUpEnabled() {
        return super.setTitleWithBack("系统消息", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackClick();
            }
        });
    }

    @Override
    protected RecyclerView.Adapter createAdapter() {
        adapter = new MessageListAdapter(this, new ArrayList<PushmsgListResult.MsgBean>());
        adapter.setOnItemClickListener(new BaseListAdapter.OnItemClickListener<PushmsgListResult.MsgBean>() {
            @Override
            public void onItemClick(View view, PushmsgListResult.MsgBean item) {
                // Opens the item's openLink with an empty page title.
                openWebPage("", item.openLink);
            }
        });

        adapter.setOnItemLongClickListener(new BaseListAdapter.OnItemLongClickListener<PushmsgListResult.MsgBean>() {
            @Override
            public void onItemLongClick(View view, PushmsgListResult.MsgBean item) {
                showDeleteConfirm(item);
            }
        });
        return adapter;
    }
}
