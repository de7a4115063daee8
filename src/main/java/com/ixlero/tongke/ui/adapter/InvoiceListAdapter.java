/*
 * Shows invoice rows, each with a checkbox, and keeps the checked items in a set keyed by the item
 * string. setSelectAll clears the set and, when turned on, fills it with every item, and bindItem
 * also adds any row it binds while select-all is on. Each user toggle updates the set, turns
 * select-all off on an uncheck, and sends a fresh list copy of the selection to the listener.
 */
package com.ixlero.tongke.ui.adapter;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.ixlero.tongke.R;
import com.ixlero.tongke.common.listener.ListCallback;
import com.ixlero.tongke.ui.base.SparseViewAdapter;
import com.ixlero.tongke.ui.base.SparseViewAdapter.SparseViewHolder;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class InvoiceListAdapter extends SparseViewAdapter<String> {

    private ListCallback<String> selectionListener;
    /**
     * Because this is a set, duplicate strings in the list share one checked state.
     */
    private Set<String> selectedItems = new HashSet<>();
    private boolean selectAll;

    public InvoiceListAdapter(Context context, List<String> items) {
        super(context, items);
    }

    public void setSelectionListener(ListCallback<String> selectionListener) {
        this.selectionListener = selectionListener;
    }

    @Override
    protected void bindItem(SparseViewHolder holder, final String item) {
        holder.setText(R.id.tv_price, "￥5.09");
        holder.setText(R.id.tv_order_num, "234234234234");
        holder.setText(R.id.tv_name, "天猫托管店铺服务");
        CheckBox cb_invoice = (CheckBox) holder.findView(R.id.cb_invoice);
        // The old listener is detached before setChecked, so restoring a recycled row's state does
        // not fire the previous row's callback and change the selection.
        cb_invoice.setOnCheckedChangeListener(null);
        boolean isChecked = selectedItems.contains(item);

        if (selectAll && !isChecked) {
            isChecked = true;
            selectedItems.add(item);
        }
        cb_invoice.setChecked(isChecked);

        cb_invoice.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    selectedItems.add(item);
                } else {
                    selectedItems.remove(item);
                    // Unchecking any row turns select-all off, so rows bound later are no longer
                    // forced on.
                    selectAll = false;
                }
                if (selectionListener != null) {
                    // A new ArrayList is built on each change, so the receiver gets a snapshot
                    // separate from selectedItems; its order follows the HashSet's iteration, not
                    // the list order.
                    selectionListener.onList(new ArrayList<>(selectedItems));
                }
            }
        });
    }

    public void setSelectAll(boolean selectAll) {
        selectedItems.clear();

        if (selectAll) {
            selectedItems.addAll(items);
        }
        this.selectAll = selectAll;
        notifyDataSetChanged();
    }

    @Override
    public int getViewType(int viewType) {
        return R.layout.adapter_invoice_list;
    }
}
