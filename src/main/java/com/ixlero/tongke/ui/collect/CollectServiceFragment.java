/*
 * Lists the user's favorited services in a lazily loaded, paged list and lets the user remove
 * them. fetchPage requests each page and CollectFetchCallback applies it. deleteFavorites handles
 * both kinds of removal: one item after a long press and confirmation, or the items selected in
 * edit mode. It sends one unfavorite entry per item. The parent screen drives edit mode through
 * the EditController methods and hears through callback about select-all and leaving edit mode. An
 * AppManager listener, added in lazyLoad and removed in onDestroy, marks the list stale when
 * MainActivity stops and reloads it when MainActivity resumes or the fragment becomes visible
 * again.
 */
package com.ixlero.tongke.ui.collect;

import android.content.Intent;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.common.core.adapter.BaseListAdapter;
import com.common.core.http.bean.ResponseItem;
import com.common.core.manager.AppManager;
import com.common.core.utils.DensityUtils;
import com.common.core.widget.xrecyclerview.GridSpacingDecoration;
import com.common.core.widget.xrecyclerview.SpacingDecoration;
import com.ixlero.tongke.R;
import com.ixlero.tongke.common.listener.ListCallback;
import com.ixlero.tongke.http.callback.BatchCallback;
import com.ixlero.tongke.http.exception.ResponseException;
import com.ixlero.tongke.http.request.ApiClient;
import com.ixlero.tongke.model.BaseResponse;
import com.ixlero.tongke.model.CommonPageBean;
import com.ixlero.tongke.model.request.BusinessFavoriteParam;
import com.ixlero.tongke.model.response.CollectServiceResult.CollectService;
import com.ixlero.tongke.ui.MainActivity;
import com.ixlero.tongke.ui.adapter.ServiceCollectAdapter;
import com.ixlero.tongke.ui.base.DefaultActivity;
import com.ixlero.tongke.ui.base.SimpleListFragment;
import com.ixlero.tongke.ui.dialog.MessageConfirmDialog;
import com.ixlero.tongke.ui.home.CollectFragment;
import com.ixlero.tongke.ui.servicebazaar.ServiceBazaarActivity;
import com.ixlero.tongke.ui.servicedetail.ServiceDetailActivity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class CollectServiceFragment extends SimpleListFragment
        implements CollectFragment.EditController {

    /**
     * May be null; each use checks it, so without it the select-all and exit-edit notices are
     * simply skipped.
     */
    private CollectFragment.SelectionListener callback;
    /**
     * Package-visible so CollectFetchCallback can fill and refresh it; it is created in
     * createAdapter and is null before that runs.
     */
    ServiceCollectAdapter adapter;

    private AppManager.ActivityListener activityListener;

    {
        // Reacts only to MainActivity: stopping it sets both flags, and its next resume either
        // reloads at once or leaves needsRefresh set for setUserVisibleHint.
        activityListener = new AppManager.ActivityListener() {

            @Override
            public void onActivityCreated(Class activityClass) {

            }

            @Override
            public void onActivityStarted(Class activityClass) {

            }

            @Override
            public void onActivityResumed(Class activityClass) {
                // pendingLoad is set only in onActivityStopped, so a resume without an earlier
                // stop does nothing, and each stop leads to at most one handled resume.
                if (activityClass == MainActivity.class && pendingLoad) {
                    pendingLoad = false;

                    // Reloads only while this fragment is the visible, attached and already loaded
                    // page; otherwise needsRefresh defers the reload until it becomes visible.
                    if (getUserVisibleHint()
                            && isAdded()
                            && isVisible()
                            && isLoaded()) {
                        refreshData();
                        needsRefresh = false;
                    } else {
                        needsRefresh = true;
                    }
                }
            }

            @Override
            public void onActivityPaused(Class activityClass) {

            }

            @Override
            public void onActivityStopped(Class activityClass) {
                if (activityClass == MainActivity.class) {
                    // needsRefresh covers a later return to this page, and pendingLoad covers
                    // MainActivity resuming.
                    needsRefresh = true;
                    pendingLoad = true;
                }
            }

            @Override
            public void onActivityDestroyed(Class activityClass) {

            }
        };
    }

    /**
     * Asks before deleting one long-pressed item. Only onConfirm sends the request, wrapping the
     * item in a one-element set so it shares deleteFavorites with batch deletion.
     */
    private void confirmDelete(final CollectService collectService) {
        MessageConfirmDialog dialog = new MessageConfirmDialog(getActivity());
        dialog.setContent("确认是否删除？");
        dialog.setRightText("确定");
        dialog.setLeftText("取消");
        dialog.setListener(new MessageConfirmDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                Set<CollectService> coll = new HashSet<>();
                coll.add(collectService);
                deleteFavorites(coll);
            }

            @Override
            public void onCancel() {

            }
        });
        dialog.show();
    }


    /**
     * Builds one parameter per item, with option false and the item's businessId, and posts them
     * as one list. BatchCallback gets the item count so its totals match the number of entries.
     */
    private void deleteFavorites(final Set<CollectService> selected) {
        List<BusinessFavoriteParam> params = new ArrayList<>();
        for(CollectService collectService : selected) {
            BusinessFavoriteParam param = new BusinessFavoriteParam();
            param.category = "server-content";
            param.option = false;
            param.businessId = collectService.businessId;
            params.add(param);
        }

        ApiClient client = new ApiClient(this);
        client.postList(
                "http://www.service.example/usercenter/favorite",
                params, -1, new BatchCallback<BaseResponse<Boolean>>(params.size()) {

                    @Override
                    public void onAllErrors(List<ResponseException> list, int id) {
                        showToast("删除收藏失败");
                        // With a partial failure, some items are already gone on the server. The
                        // selection is cleared and the list reloaded instead of removing items
                        // locally. (Fewer errors than requests means some succeeded; the success
                        // count can't be asked when none did.)
                        if(list.size() < getTotalCount()) {

                            adapter.clearSelected();
                            refreshData();
                        }
                    }

                    @Override
                    public void onAllSuccess(List<BaseResponse<Boolean>> list, List<List<ResponseItem>> orderedResponses, int id) {
                        // Items are removed locally and edit mode is left only when every entry
                        // succeeded, for example 3 of 3; with 2 of 3 nothing changes here.
                        if(getSuccessCount() == getTotalCount()) {
                            showToast("删除收藏成功");
                            // removeAll matches list items against the selected set by
                            // CollectService equality.
                            adapter.getItems().removeAll(selected);

                            adapter.clearSelected();
                            adapter.setSelectMode(false);
                            if (callback != null) {
                                callback.onExitEditMode();
                            }
                        }
                    }

                    @Override
                    public void onFirstStart(int id) {
                        // One loading dialog covers the whole batch; onAllFinish hides it whatever
                        // the outcome.
                        showDefaultLoading();
                    }

                    @Override
                    public void onAllFinish(int id) {
                        hideLoadingDialog();
                    }
                }
        );
    }

    /**
     * Posts with no body to the fetch URL, ending in the page index; CollectFetchCallback replaces
     * the list for page 1 and appends for later pages. Both the first load and load-more use this.
     */
    private void fetchPage(final CommonPageBean pageBean) {
        ApiClient client = new ApiClient(this);
        client.postParam(
                "http://www.service.example/user/mine/favorite-server-content/fetch-asc/" + pageBean.page_index,
                null,
                1,
                new CollectFetchCallback(CollectServiceFragment.this));
    }

    @Override
    protected void loadPage(final CommonPageBean pageBean) {
        fetchPage(pageBean);
    }

    public void setCallback(CollectFragment.SelectionListener callback) {
        this.callback = callback;
    }

    @Override
    public void onEnterEditMode() {
        adapter.setSelectMode(true);
    }

    @Override
    public void onEditReset() {
        adapter.setSelectMode(false);
    }

    @Override
    public void onSelectAllToggled(boolean checked) {
        adapter.setAllSelected(checked);
    }

    @Override
    public void onDeleteSelected() {
        // Deletes the adapter's current selection; the same set is later used in onAllSuccess to
        // remove those items locally.
        deleteFavorites(adapter.getSelected());
    }

    @Override
    protected void onLoadMore(CommonPageBean pageBean) {
        fetchPage(pageBean);
    }

    @Override
    protected boolean isLazy() {
        // Opts into lazy loading; lazyLoad below starts the first fetch.
        return true;
    }

    // set while MainActivity is stopped; the list reloads once it is visible again
    private boolean needsRefresh;
    /**
     * Set only when MainActivity stops and cleared on its next resume, so that resume handles at
     * most one reload.
     */
    private boolean pendingLoad;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the listener added in lazyLoad, so AppManager no longer calls into this
        // destroyed fragment.
        AppManager.getInstance().removeListener(activityListener);
    }

    /**
     * Builds the empty-state view and the adapter. The adapter field is assigned here, so
     * edit-mode calls and CollectFetchCallback depend on this having run.
     */
    @Override
    protected RecyclerView.Adapter createAdapter() {
        setRecyclerBackgroundColor(DensityUtils.getColor(getContext(), R.color.app_background));

        {
            // In the empty state, the link opens ServiceBazaarActivity with EXTRA_SEARCH_TYPE set
            // to 1, and the tip says nothing is favorited yet.
            View header = LayoutInflater.from(getContext()).inflate(R.layout.view_empty_collect, null);
            TextView query = (TextView) header.findViewById(R.id.tv_query);
            query.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), ServiceBazaarActivity.class);
                    intent.putExtra("EXTRA_SEARCH_TYPE", 1);
                    startActivityWithSlide(intent, false);
                }
            });
            query.setText("查看全部服务");

            TextView tip = (TextView) header.findViewById(R.id.tv_tip);
            tip.setText("您还没有收藏服务哦~");

            setEmptyView(header);
        }

        adapter = new ServiceCollectAdapter(getContext(), new ArrayList<CollectService>());
        adapter.setOnItemClickListener(new BaseListAdapter.OnItemClickListener<CollectService>() {
            @Override
            public void onItemClick(View v, CollectService item) {
                // Tapping an item opens its detail screen by businessId; the cast requires the
                // host activity to be a DefaultActivity.
                ServiceDetailActivity.launch((DefaultActivity)getActivity(), item.businessId);
            }
        });
        adapter.setOnItemLongClickListener(new BaseListAdapter.OnItemLongClickListener<CollectService>() {
            @Override
            public void onItemLongClick(View v, CollectService item) {
                confirmDelete(item);
            }
        });
        adapter.setSelectionListener(new ListCallback<CollectService>() {
            @Override
            public void onList(List<CollectService> selected) {
                if (null != callback) {
                    // Reports select-all when the selection covers every item: 5 of 5 gives true
                    // and 4 of 5 gives false. An empty list with nothing selected also gives true,
                    // since 0 equals 0.
                    callback.onAllCheckedChanged(adapter.getItemCount() == selected.size());
                }
            }
        });

        return adapter;
    }

    @Override
    protected void initExtraViews() {
        // The spacing config gets the header row count and the bottom plus footer row count, along
        // with a 0.3dp divider color and a left padding of the common margin.
        SpacingDecoration.SpacingConfig sConfig
                = new SpacingDecoration.SpacingConfig(getHeaderCount(), getBottomCount() + getFootCount());
        sConfig.setDivider(
                DensityUtils.getColor(getActivity(), R.color.color_e8eeee),
                DensityUtils.dp2px(getActivity(), 0.3f)
        );

        sConfig.setOffset(272);

        sConfig.setPadding(new Rect((int)getResources().getDimension(R.dimen.dimen_common_margin), 0, 0, 0));

        SpacingDecoration spacingDecoration =
                new SpacingDecoration(getActivity(), 0, sConfig);
        super.addItemDecoration(spacingDecoration);

        super.addItemDecoration(new GridSpacingDecoration(getActivity(), 20, 16));
    }

    /**
     * Turns off pull-to-refresh and requests the first page. It then registers the activity
     * listener, so stale-marking starts only after the first load.
     */
    @Override
    protected void lazyLoad() {
        setPullRefreshEnabled(false);
        tryLazyLoad();

        // 刷新数据
        super.refreshData();

        AppManager.getInstance().addListener(activityListener);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reloads on becoming visible only if the list was marked stale and is already loaded and
        // attached; needsRefresh is cleared first so this happens once.
        if (getUserVisibleHint()
                && isAdded()
                && isVisible()
                && isLoaded()) {

            if (needsRefresh) {
                needsRefresh = false;
                // 刷新数据
                super.refreshData();

            }
        }
    }
}
