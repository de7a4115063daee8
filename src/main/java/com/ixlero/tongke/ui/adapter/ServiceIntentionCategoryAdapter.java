/*
 * Builds a two-level list: each outer row shows a category name and a three-column grid of its
 * attributes, and each grid is backed by its own ServerAttrAdapter that is reused across binds.
 * Attributes found in selectedAttrs are drawn in a lighter color. The selection is shared state
 * read by every inner adapter. Whenever the outer data changes, an observer checks it against the
 * current groups so that only attributes still present remain, swapped for the group's own
 * instance when matched by category id. The click listener reaches the inner grids only when a
 * ViewHolder is constructed.
 */
package com.ixlero.tongke.ui.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.common.core.widget.xrecyclerview.AutoGridLayoutManager;
import com.common.core.widget.xrecyclerview.RecyclerDividerDecoration;
import com.ixlero.tongke.R;
import com.ixlero.tongke.model.response.CategoryAttr;
import com.ixlero.tongke.model.response.ServerAttrListBean;
import com.ixlero.tongke.ui.base.BindingAdapter;
import com.ixlero.tongke.ui.base.SparseViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class ServiceIntentionCategoryAdapter extends BindingAdapter {

    /**
     * Handed to each inner grid when its ViewHolder is built; holders created before
     * setOnItemClickListener is called keep no listener.
     */
    private com.common.core.adapter.BaseListAdapter.OnItemClickListener<ServerAttrListBean> listener;

    public ServiceIntentionCategoryAdapter(Context context, List list) {
        super(context, list);
        // Registered on the adapter itself, so every notifyDataSetChanged call, including the one
        // in setSelectedAttrs, re-runs the check of the selection.
        registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                updateSelectedAttrs();
            }
        });
        // Runs once for the initial list. selectedAttrs is already non-null here, because instance
        // field initializers run before the rest of the constructor body.
        updateSelectedAttrs();

    }

    /**
     * Keeps only the selected attributes that still exist in the current groups,
     * replacing each by the group's attribute with the same category id.
     */
    private void updateSelectedAttrs() {
        // A snapshot is taken first, because the loop below clears and refills the same list it
        // would otherwise be iterating over.
        List<CategoryAttr> beforSelectedAttrs = new ArrayList<>(selectedAttrs);
        selectedAttrs.clear();
        for (CategoryAttr attr : beforSelectedAttrs) {
            boolean isBreak = false;
            // For each selected attribute, groups are scanned in order and the first hit wins. An
            // equal attribute is kept as it is; otherwise the first attribute with the same
            // category id takes its place. For example, if selected id 7 equals nothing but group
            // B lists an attribute with id 7, B's instance is kept. An attribute found in no group
            // is dropped.
            for (ServerAttrListBean gourpBean : (List<ServerAttrListBean>) items) {
                if (gourpBean.serverAttrList == null) {
                    continue;
                }
                if (gourpBean.serverAttrList.contains(attr)) {
                    selectedAttrs.add(attr);
                    break;
                }
                for (CategoryAttr innerAttr : gourpBean.serverAttrList) {
                    if (innerAttr.getCategoryId().equals(attr.getCategoryId())) {
                        selectedAttrs.add(innerAttr);
                        isBreak = true;
                        break;
                    }
                }
                // Leaves the group loop once a category-id match has been added, so each selected
                // attribute yields at most one entry.
                if (isBreak) {
                    break;
                }
            }

        }
    }

    /**
     * Not final, because setSelectedAttrs swaps in the caller's list, which the observer then
     * clears and refills in place.
     */
    private List<CategoryAttr> selectedAttrs = new ArrayList<>();

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    /**
     * Only stores the listener; it reaches inner grids only through ViewHolder constructors that
     * run afterwards.
     */
    @Override
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Inner grid adapter. It reads the outer selectedAttrs at bind time, so its rows must be
     * rebound through bindServerAttrs before a selection change shows.
     */
    class ServerAttrAdapter extends SparseViewAdapter<ServerAttrListBean> {

        public ServerAttrAdapter(Context context, List<ServerAttrListBean> items) {
            super(context, items);
        }

        @Override
        protected void bindItem(SparseViewAdapter.SparseViewHolder holder, ServerAttrListBean item) {
            holder.setText(R.id.tv_mypurpose_two_category_item, item.name);
            // Membership is tested with equals, which is why the check above swaps in the group's
            // own instances: it lets them match here.
            if (selectedAttrs != null && selectedAttrs.contains(item)) {
                holder.setTextColorResource(R.id.tv_mypurpose_two_category_item, R.color.color_999999);
            } else {
                holder.setTextColorResource(R.id.tv_mypurpose_two_category_item, R.color.color_555555);
            }
        }

        @Override
        public int getLayoutId() {
            return R.layout.adapter_mypurpose_two_category;
        }
    }

    @Override
    protected void onBindViewHolder(BaseViewHolder h, Object item) {
        ViewHolder holder = (ViewHolder) h;
        ServerAttrListBean temel = (ServerAttrListBean) item;
        bindCategory(holder, temel);
    }

    protected void bindCategory(ViewHolder holder, ServerAttrListBean temel) {
        holder.tv_category_one.setText(temel.name);
        holder.bindServerAttrs(temel);
    }


    /**
     * The given list is kept, not copied. notifyDataSetChanged runs the observer synchronously,
     * and the observer clears and refills that same list, so the caller sees it cut down to
     * attributes present in the current groups.
     */
    public void setSelectedAttrs(List<CategoryAttr> selectedAttrs) {
        this.selectedAttrs = selectedAttrs;
        notifyDataSetChanged();
    }

    class ViewHolder extends BindingViewHolder {
        @BindView(R.id.tv_category_one)
        TextView tv_category_one;
        @BindView(R.id.tv_recycleview_two)
        RecyclerView tv_recycleview_two;
        private ServerAttrAdapter innerAdapter;

        public ViewHolder(View itemView) {
            super(itemView);
            // Each holder owns one inner adapter that starts with an empty list; bindServerAttrs
            // refills it on every bind.
            innerAdapter = new ServerAttrAdapter(context, new ArrayList<ServerAttrListBean>());
            AutoGridLayoutManager lm = new AutoGridLayoutManager(context, 3);
            tv_recycleview_two.setLayoutManager(lm);
            tv_recycleview_two.addItemDecoration(new RecyclerDividerDecoration(context, new Rect(10, 10, 10, 0)));
            tv_recycleview_two.setAdapter(innerAdapter);
            // The listener is captured only at this point; later calls to setOnItemClickListener
            // do not reach this holder's grid.
            if (listener != null) {
                innerAdapter.setOnItemClickListener(listener);
            }
        }

        public void bindServerAttrs(ServerAttrListBean bean) {
            // Edits the inner adapter's own item list in place and notifies once, so a null
            // serverAttrList leaves an empty grid instead of the previous group's attributes.
            innerAdapter.getItems().clear();
            if (bean.serverAttrList != null) {
                innerAdapter.getItems().addAll(bean.serverAttrList);
            }
            innerAdapter.notifyDataSetChanged();
        }
    }


    public ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Inflated without attaching, so the parent only supplies layout params; the RecyclerView
        // adds the view itself.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_category_data, parent, false));
    }
}
