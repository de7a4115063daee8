/*
 * Lists collected services, and in select mode lets the user tick rows. Selection is kept in the
 * selected set, not in the checkboxes. bindItem reads the set to check each box, and checkbox
 * changes write back to it. Each change sends a copy of the set to selectionListener. While
 * selectAll is on, every row bound joins the set, and unticking any row turns selectAll off.
 * setSelectMode and setAllSelected update state and call notifyDataSetChanged so visible rows
 * rebind.
 */
package com.ixlero.tongke.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import butterknife.BindView;

import com.common.core.adapter.BaseListAdapter;
import com.common.core.utils.DensityUtils;
import com.common.core.utils.ImageLoader;
import com.common.core.utils.SpanUtils;
import com.ixlero.tongke.R;
import com.ixlero.tongke.common.listener.ListCallback;
import com.ixlero.tongke.model.response.CollectServiceResult;
import com.ixlero.tongke.ui.base.BindingAdapter;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 服务搜藏
 */
public class ServiceCollectAdapter extends BindingAdapter {

    public String imgRootPath;

    private boolean selectMode;
    private boolean selectAll;
    /**
     * Membership goes by CollectService's equals and hashCode.
     */
    private Set<CollectServiceResult.CollectService> selected = new HashSet<>();
    private ListCallback<CollectServiceResult.CollectService> selectionListener;

    public ServiceCollectAdapter(Context context, List list) {
        super(context, list);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createHolder(viewGroup, i);
    }

    @Override
    protected void bindItem(BaseListAdapter.BaseViewHolder baseViewHolder, Object obj) {
        // The list must hold CollectServiceResult.CollectService objects, or the cast throws.
        bindItem((ViewHolder) baseViewHolder, (CollectServiceResult.CollectService) obj);
    }

    public void setSelectionListener(ListCallback<CollectServiceResult.CollectService> selectionListener) {
        this.selectionListener = selectionListener;
    }

    protected void bindItem(ViewHolder holder, final CollectServiceResult.CollectService service) {
        if (!TextUtils.isEmpty(service.logoUrl))
            ImageLoader.display(imgRootPath + service.logoUrl, holder.iv_service_img, ImageLoader.defaultOptions);
        else
            holder.iv_service_img.restoreDrawable();
        holder.tv_service_title.setText(service.name);
        holder.tv_service_describe.setText(TextUtils.isEmpty(service.intro) ? "" : service.intro);
        // Example: with lowest non-zero and xminPrice 99, the text is "¥99起". Its length is 4, so
        // the span over 3..4 sets only the trailing character to 8dp.
        if (service.lowest == 0) {
            holder.tv_service_price.setText("¥" + service.xminPrice);
        } else {
            String price = "¥" + service.xminPrice + "起";
            holder.tv_service_price.setText(SpanUtils.setSpanSize(price, price.length() - 1, price.length(), DensityUtils.dp2px(context, 8.0F)));
        }
        holder.cb_select.setVisibility(selectMode ? View.VISIBLE : View.GONE);
        // Removed before setChecked, so that a recycled holder's old listener does not fire and
        // change the set for the item it last showed.
        holder.cb_select.setOnCheckedChangeListener(null);
        boolean isSelect = selected.contains(service);
        // Rows bound while selectAll is on are added to the set here. This includes rows bound for
        // the first time.
        if (selectAll && !isSelect) {
            isSelect = true;
            selected.add(service);
        }
        holder.cb_select.setChecked(isSelect);
        holder.cb_select.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    selected.add(service);
                } else {
                    // Unticking one row ends select-all, so rows bound later are no longer added
                    // automatically.
                    selectAll = false;
                    selected.remove(service);
                }
                if (selectionListener != null) {
                    // The listener gets a copy, so changing its list does not touch the adapter's
                    // set.
                    selectionListener.onList(new ArrayList<>(selected));
                }
            }
        });
    }

    /**
     * Turning the mode off clears selected and turns selectAll off.
     */
    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
        if (!selectMode) {
            selected.clear();
            selectAll = false;
        }
        notifyDataSetChanged();
    }

    public void setAllSelected(boolean all) {
        selected.clear();
        if (all) {
            // Adds every item in the base list. The rebind below then checks each visible box.
            selected.addAll(items);
        }
        selectAll = all;
        notifyDataSetChanged();
    }

    public ViewHolder createHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_service_collect_list, parent, false));
    }

    /**
     * Returns the live set. Changes made through it affect which boxes are checked on the next
     * bind.
     */
    public Set<CollectServiceResult.CollectService> getSelected() {
        return selected;
    }

    /**
     * Neither refreshes the rows nor resets selectAll. While selectAll is on, rows bound later
     * rejoin the set.
     */
    public void clearSelected() {
        selected.clear();
    }

    /**
     * Reuses the service list row's views and adds cb_select, bound by
     * ServiceCollectAdapter$ViewHolder_ViewBinding.
     */
    class ViewHolder extends ServiceListAdapter.ViewHolder {
        @BindView(R.id.cb_select)
        CheckBox cb_select;

        public ViewHolder(View v) {
            super(v);
        }
    }
}
