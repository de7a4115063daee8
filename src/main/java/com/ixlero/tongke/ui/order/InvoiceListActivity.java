/*
 * Shows a selectable list of invoice items with a select-all checkbox kept in step with the
 * adapter's selection. Checking the box pushes select-all into the adapter; the adapter's
 * selection callback in turn sets the box, detaching checkedListener while doing so to avoid
 * feeding the change back. Items are added to the adapter's list before it is attached to the
 * recycler view. Click handling covers back and a link that opens the billing web page.
 */
package com.ixlero.tongke.ui.order;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.core.utils.DensityUtils;
import com.common.core.widget.xrecyclerview.RecyclerDividerDecoration;
import com.ixlero.tongke.R;
import com.ixlero.tongke.common.listener.ListCallback;
import com.ixlero.tongke.model.CommonPageBean;
import com.ixlero.tongke.ui.adapter.InvoiceListAdapter;
import com.ixlero.tongke.ui.base.DefaultActivity;
import com.ixlero.tongke.ui.component.RefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class InvoiceListActivity extends DefaultActivity {

    @BindView(R.id.tv_invoice_select_introduce)
    TextView tv_invoice_select_introduce;
    @BindView(R.id.btn_next)
    Button btn_next;
    @BindView(R.id.cb_all)
    CheckBox cb_all;
    @BindView(R.id.recycler_view)
    RefreshRecyclerView recycler_view;

    private InvoiceListAdapter adapter;
    /**
     * Held in a field so it can be removed and re-added around programmatic checkbox changes.
     */
    private CompoundButton.OnCheckedChangeListener checkedListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            adapter.setSelectAll(isChecked);
        }
    };

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        cb_all.setOnCheckedChangeListener(checkedListener);
        // Adds a 10 dp top inset per item, converted to pixels for the device.
        RecyclerDividerDecoration decor = new RecyclerDividerDecoration(getActivity(),
                new Rect(0, DensityUtils.dip2px(getActivity(), 10.0F), 0, 0),
                2, 1);

        recycler_view.addItemDecoration(decor);
        recycler_view.setLayoutManager(new LinearLayoutManager(getActivity(),
                LinearLayoutManager.VERTICAL, false));
        recycler_view.setOnRefreshLoadingListener(new RefreshRecyclerView.OnRefreshLoadingListener() {

            @Override
            public void onRefresh(CommonPageBean bean) {
            }

            @Override
            public void onLoadMore(CommonPageBean bean) {
            }
        });

        adapter = new InvoiceListAdapter(getActivity(), new ArrayList<String>());
        // Receives the currently selected items after each selection change.
        adapter.setSelectionListener(new ListCallback<String>() {
            @Override
            public void onList(List<String> result) {
                // Equal sizes mean everything is selected, e.g. 5 items with 5 selected checks the
                // box and deselecting one (4 of 5) clears it; with no items and none selected the
                // sizes also match, so the box is checked.
                if (adapter.getItems().size() == result.size()) {// 全选
                    if (!cb_all.isChecked()) {
                        // Removing the listener first keeps setChecked from calling setSelectAll,
                        // which would otherwise re-select or clear every item.
                        cb_all.setOnCheckedChangeListener(null);
                        cb_all.setChecked(true);
                        cb_all.setOnCheckedChangeListener(checkedListener);
                    }
                } else {
                    if (cb_all.isChecked()) {
                        cb_all.setOnCheckedChangeListener(null);
                        cb_all.setChecked(false);
                        cb_all.setOnCheckedChangeListener(checkedListener);
                    }
                }
            }
        });
        // Five items are added straight to the adapter's list before setAdapter, so they are
        // present when the adapter is attached.
        adapter.getItems().add("1");
        adapter.getItems().add("2");
        adapter.getItems().add("3");
        adapter.getItems().add("4");
        adapter.getItems().add("5");
        recycler_view.setAdapter(adapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invoice_list;
    }

    @Override
    public void initViews() {

    }

    @OnClick({R.id.fl_back, R.id.tv_invoice_produce, R.id.btn_next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fl_back:
                // Back slides the screen out; the invoice link opens the billing page, and other
                // ids fall to default.
                finishWithSlideOut();
                break;
            case R.id.tv_invoice_produce:
                openWebPage("", "http://m.service-platform.example/order/bill");
                break;

            default:
                break;
        }
    }

}
