/*
 * Drives a two-level category picker in a RecyclerView that keeps at most one top-level category
 * expanded. Tapping a grade-1 row inserts its serverAttrList children right after it and removes
 * those of the previously expanded category. If that row's children are already shown, the tap
 * removes them instead. Tapping any other row records it as the selected child and forwards the
 * tap. expandCategory performs the same expansion from a category id, and both paths report a
 * position through ScrollRequestListener, while bindCategory reads expandedBeans and selectedBean
 * to draw arrows and check boxes.
 */
package com.ixlero.tongke.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.common.core.adapter.BaseListAdapter;
import com.ixlero.tongke.R;
import com.ixlero.tongke.model.response.ServerAttrListBean;
import com.ixlero.tongke.ui.base.BindingAdapter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ExpandableCategoryAdapter extends BindingAdapter {

    /**
     * Every add in this class follows a clear, so the list holds at most one category: the one
     * whose children are currently inserted.
     */
    private List<ServerAttrListBean> expandedBeans = new ArrayList<>();
    /**
     * This is the child row drawn as checked; bindCategory compares against it by reference.
     */
    private ServerAttrListBean selectedBean;
    private OnItemClickListener<ServerAttrListBean> itemClickListener;
    private ScrollRequestListener scrollListener;

    public ExpandableCategoryAdapter(Context context, List data) {
        super(context, data);
        // The internal handler is registered with the base class directly, because the override
        // below only stores an outside listener. Callers therefore cannot replace the expand and
        // select logic.
        super.setOnItemClickListener(new CategoryClickListener());
    }

    @Override
    public int getItemViewType(int position) {
        // Grade 1 maps to type 0 (the expandable header), grade -1 maps to type -1, and any other
        // grade maps to type 1. inflateViewHolder picks the layout from these values.
        ServerAttrListBean bean = (ServerAttrListBean) items.get(position);
        if (bean.grade == 1) return 0;
        if (bean.grade == -1) return -1;
        return 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener listener) {
        // The listener stored here receives only child-row taps forwarded by
        // CategoryClickListener; header taps never reach it.
        this.itemClickListener = listener;
    }

    @Override
    protected void bindItem(BaseListAdapter.BaseViewHolder holder, Object o) {
        bindCategory((BindingViewHolder) holder, (ServerAttrListBean) o);
    }

    public void setScrollRequestListener(ScrollRequestListener listener) {
        this.scrollListener = listener;
    }

    protected void bindCategory(BindingViewHolder holder, ServerAttrListBean bean) {
        // Types -1 and 1 share one holder class and differ only in layout, so both bind the same
        // way.
        switch (holder.getItemViewType()) {
            case 0:
                ViewHolder vh = (ViewHolder) holder;
                vh.tv_name.setText(bean.name);
                // The arrow is turned 90 degrees for the expanded category and back to 0
                // otherwise, which also resets recycled rows.
                if (!expandedBeans.contains(bean)) {
                    vh.iv_expend.setRotation(0);
                } else {
                    vh.iv_expend.setRotation(90);
                }
                break;
            case -1:
            case 1:
                ChildViewHolder cvh = (ChildViewHolder) holder;
                cvh.tv_name.setText(bean.name);
                cvh.cb_expend.setChecked(bean == selectedBean);
                break;
        }
    }

    // Expands the top-level category that has the given id or contains a child with it
    public void expandCategory(String categoryId) {
        // An empty or null id returns before any state changes.
        if (TextUtils.isEmpty(categoryId)) return;

        // The loop works on a copy because the loop below inserts into the adapter's own list.
        List<ServerAttrListBean> list = new ArrayList<>();
        list.addAll(items);

        for (Iterator<ServerAttrListBean> iterator = expandedBeans.iterator(); iterator.hasNext();) {
            ServerAttrListBean bean = iterator.next();
            // Empties expandedBeans while removing each expanded category's children from the
            // copy and from the adapter data.
            iterator.remove();
            list.removeAll(bean.serverAttrList);
            getItems().removeAll(bean.serverAttrList);
        }

        // After the clearing loop the copy holds no expanded children, and beans with an empty id
        // are skipped. The loop does not stop at the first match.
        for (ServerAttrListBean bean : list) {
            if (TextUtils.isEmpty(bean.getCategoryId())) continue;

            List<ServerAttrListBean> dataList = getItems();

            // A matching top-level id expands that category and requests its own row; no child
            // becomes selected.
            if (bean.getCategoryId().equals(categoryId)) {
                expandedBeans.clear();
                expandedBeans.add(bean);
                int startIndex = dataList.indexOf(bean);
                dataList.addAll(startIndex + 1, bean.serverAttrList);
                if (scrollListener != null) scrollListener.onScrollRequested(startIndex);
            } else {
                for (ServerAttrListBean subBean : bean.serverAttrList) {
                    // A matching child expands its parent and becomes selectedBean. Example: with
                    // items [A, B] and the id on B's first child b1, startIndex is 1, the list
                    // becomes [A, B, b1, ...], and position 2 (b1) is requested.
                    if (subBean.getCategoryId().equals(categoryId)) {
                        expandedBeans.clear();
                        expandedBeans.add(bean);
                        selectedBean = subBean;
                        int startIndex = dataList.indexOf(bean);
                        dataList.addAll(startIndex + 1, bean.serverAttrList);
                        if (scrollListener != null) scrollListener.onScrollRequested(startIndex + 1);
                    }
                }
            }
        }
    }

    public BindingViewHolder inflateViewHolder(ViewGroup parent, int viewType) {

        BindingViewHolder holder = null;

        // viewType 0 gets the header holder; -1 and every other value get a ChildViewHolder, with
        // -1 using its own layout.
        switch (viewType) {
            case -1:
                holder = new ChildViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_all_category, parent, false));
                break;
            case 0:
                holder = new ViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_expandable_category, parent, false));
                break;
            default:
                holder = new ChildViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_secondary_category, parent, false));
        }
        return holder;
    }

    private class CategoryClickListener implements OnItemClickListener<ServerAttrListBean> {

        @Override
        public synchronized void onItemClick(View v, ServerAttrListBean bean) {
            // A header counts as expanded when all of its children are in the list. Because
            // containsAll of an empty list is true, a category with no children always takes the
            // collapse branch.
            if (bean.grade == 1) {
                List<ServerAttrListBean> parentList = getItems();
                if (parentList.containsAll(bean.serverAttrList)) {
                    expandedBeans.remove(bean);
                    parentList.removeAll(bean.serverAttrList);
                    notifyDataChanged();
                    if (scrollListener != null) {
                        // The index is read after the removal, so it points at the collapsed
                        // header itself.
                        int index = parentList.indexOf(bean);
                        scrollListener.onScrollRequested(index);
                    }
                } else {
                    // Every expanded category's children are removed first, so the index read next
                    // is the header's position in the shortened list.
                    for (ServerAttrListBean subBean : expandedBeans) {
                        parentList.removeAll(subBean.serverAttrList);
                    }

                    expandedBeans.clear();
                    int index = parentList.indexOf(bean);
                    expandedBeans.add(bean);
                    parentList.addAll(index + 1, bean.serverAttrList);
                    notifyDataChanged();
                    // This requests the position of the last inserted child. Example: with items
                    // [A, B] and B having three children, index is 1, the list becomes [A, B, b1,
                    // b2, b3], and position 4 is requested.
                    if (scrollListener != null) scrollListener.onScrollRequested(index + bean.serverAttrList.size());
                }
            } else {
                // Any row that is not grade 1 becomes the selection. The full refresh redraws
                // every check box, so only the new selectedBean shows as checked.
                selectedBean = bean;
                if (itemClickListener != null)
                    itemClickListener.onItemClick(v, bean);
                notifyDataChanged();
            }
        }
    }

    class ViewHolder extends BindingViewHolder {

        @BindView(R.id.container)
        View container;

        @BindView(R.id.iv_expend)
        ImageView iv_expend;

        @BindView(R.id.tv_name)
        TextView tv_name;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    class ChildViewHolder extends BindingViewHolder {

        @BindView(R.id.cb_expend)
        CheckBox cb_expend;

        @BindView(R.id.tv_name)
        TextView tv_name;

        public ChildViewHolder(View itemView) {
            super(itemView);
        }
    }

    // Notified with the list position to scroll to after a category is expanded or collapsed
    public interface ScrollRequestListener {
        void onScrollRequested(int position);
    }
}
