/*
 * Bottom sheet for choosing one value per spec, a purchase count and a matching SKU. updateSpecs
 * fills the outer list, and each row holds a nested list of that spec's values. Tapping a value
 * stores it in selectedSpecs, recomputes selectedSku via findMatchingSku, updates the price label
 * and notifies skuSelectListener. findMatchingSku also enables or disables the buy button. Buy
 * requires an area and a matched SKU, then dismisses and hands the SKU to confirmListener.
 * initViews must run before any method that reads adapter.
 */
package com.ixlero.tongke.ui.dialog;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.core.adapter.BaseListAdapter;
import com.common.core.utils.DensityUtils;
import com.common.core.utils.PriceUtils;
import com.common.core.utils.ScreenUtils;
import com.common.core.utils.ToastUtils;
import com.common.core.widget.xrecyclerview.FillLayoutManager;
import com.common.core.widget.xrecyclerview.RecyclerDividerDecoration;
import com.common.core.widget.xrecyclerview.SpacingDecoration;
import com.ixlero.tongke.R;
import com.ixlero.tongke.common.listener.ItemCallback;
import com.ixlero.tongke.common.listener.ValueCallback2;
import com.ixlero.tongke.model.response.ServiceNewDetailResult;
import com.common.core.dialog.BaseDialog;
import com.ixlero.tongke.ui.base.SparseViewAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StandardDialog extends BaseDialog {

    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;

    @BindView(R.id.tv_price)
    TextView tv_price;

    @BindView(R.id.tv_number)
    TextView tv_number;

    @BindView(R.id.tv_bottom_buy)
    TextView tv_bottom_buy;

    /**
     * Result of the last findMatchingSku call, set by updatePrice and applyWindowAttributes; null
     * means no SKU matched.
     */
    private ServiceNewDetailResult.SkuBean selectedSku;
    /**
     * When 1, the area's symbol is added to the symbols a SKU path is matched against; other
     * values leave the area out.
     */
    public int selectMode;

    private List<ServiceNewDetailResult.SkuBean> skus;

    private SpecAdapter adapter;
    /**
     * One chosen value per spec bean; the keys are spec objects, so entries survive updateSpecs
     * only for specs equal to ones in the new list.
     */
    private Map<ServiceNewDetailResult.SpecsBean, ServiceNewDetailResult.SpecValueBean> selectedSpecs = new HashMap<>();
    private ItemCallback<ServiceNewDetailResult.SkuBean> skuSelectListener;
    private ValueCallback2<ServiceNewDetailResult.SkuBean> confirmListener;

    private ServiceNewDetailResult.AreaBean area;

    public StandardDialog(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_standard;
    }

    /**
     * Example: name "A", selected values "Red" and "L", and a SKU path other than "-1" give
     * "A，Red，L".
     */
    public String buildDescription(String serviceName) {
        StringBuilder strBuilder = new StringBuilder().append(serviceName);

        if (selectedSku != null) {
            // "-1" is the path of a SKU without specs, so no separator is put between the name and
            // the spec text.
            if (!selectedSku.attrSymbolPath.equals("-1")) {
                strBuilder.append("，");
            }
            strBuilder.append(getSpecsText());
        }
        return strBuilder.toString();
    }

    @Override
    protected void onConfigureWindow(WindowManager.LayoutParams lp) {
        super.onConfigureWindow(lp);

        lp.width = ScreenUtils.getScreenWidth(getContext());
        lp.y = ScreenUtils.getScreenHeight(getContext());

        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    public void setSkuSelectListener(ItemCallback<ServiceNewDetailResult.SkuBean> listener) {
        skuSelectListener = listener;
    }

    public void setConfirmListener(ValueCallback2<ServiceNewDetailResult.SkuBean> listener) {
        confirmListener = listener;
    }

    public void setArea(ServiceNewDetailResult.AreaBean area) {
        this.area = area;
        // Recomputes the match, because the area symbol can take part in matching when selectMode
        // is 1.
        updatePrice();
    }

    public void updateSpecs(List<ServiceNewDetailResult.SpecsBean> specs) {
        // Keeps choices only for specs still present in the new list; the nested rows then rebind
        // from the new items.
        selectedSpecs.keySet().retainAll(specs);
        adapter.getItems().clear();
        adapter.getItems().addAll(specs);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void initViews() {
        // Starts empty; updateSpecs supplies the specs later.
        adapter = new SpecAdapter(getContext(), new ArrayList<ServiceNewDetailResult.SpecsBean>());
        recycler_view.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));

        SpacingDecoration.SpacingConfig spacingConfig = new SpacingDecoration.SpacingConfig(0, 0);
        spacingConfig.setDivider(DensityUtils.getColor(getContext(), R.color.color_e8eeee), DensityUtils.dpToPx(getContext(), 0.3f));
        spacingConfig.setSpacing(16);
        recycler_view.addItemDecoration(new SpacingDecoration(getContext(), 0, spacingConfig));

        recycler_view.setAdapter(adapter);
    }

    public void setSkus(List<ServiceNewDetailResult.SkuBean> skus) {
        this.skus = skus;
    }

    @Override
    protected int getAnimationStyle() {
        return R.style.Animation_DialogFragmentTranslate;
    }

    public int initDialog() {
        // Current count, or 1 before tv_number is bound; Integer.valueOf throws
        // NumberFormatException if the text is not an integer.
        return tv_number  == null ? 1 : Integer.valueOf(tv_number.getText().toString().trim());
    }

    public void applyWindowAttributes() {
        // Preselects the first value of every listed spec, replacing earlier choices; a spec with
        // an empty values list makes get(0) throw.
        for (ServiceNewDetailResult.SpecsBean spec : adapter.getItems()) {
            selectedSpecs.put(spec, spec.values.get(0));
        }

        // Recomputes the match without refreshing the price label, unlike updatePrice.
        selectedSku = findMatchingSku();
    }

    public String getSpecSymbols() {
        StringBuilder strBuilder = new StringBuilder();
        // Iterates in HashMap order, not spec-list order, so the symbol order is not tied to the
        // row order.
        for (ServiceNewDetailResult.SpecValueBean specValue : selectedSpecs.values()) {
            strBuilder.append(specValue.symbol);
            strBuilder.append(",");
        }

        // 加入服务地区信息
        if (area != null) {
            strBuilder.append(area.symbol);
        } else if (strBuilder.length() > 0) {
            strBuilder.deleteCharAt(strBuilder.length() - 1);
        }
        return strBuilder.toString();
    }

    public String getSelectedSummary() {
        StringBuilder strBuilder = new StringBuilder();
        // Walks specs in list order and skips unselected ones. Example: Red and L with count 2
        // gives "Red，L，2件".
        for (ServiceNewDetailResult.SpecsBean spec : adapter.getItems()) {
            if (selectedSpecs.containsKey(spec)) {
                strBuilder.append(selectedSpecs.get(spec).value).append("，");
            }
        }
        strBuilder.append(tv_number.getText().toString()).append("件");
        return strBuilder.toString();
    }

    public String getSpecsText() {
        // Returns empty text whenever no SKU matched, even if values are selected.
        if (selectedSku == null) {
            return "";
        }
        StringBuilder strBuilder = new StringBuilder();
        for (ServiceNewDetailResult.SpecsBean spec : adapter.getItems()) {
            if (selectedSpecs.containsKey(spec)) {
                strBuilder.append(selectedSpecs.get(spec).value).append("，");
            }
        }
        // Removes the last "，", so Red and L give "Red，L".
        if (strBuilder.length() > 0) {
            strBuilder.deleteCharAt(strBuilder.length() - 1);
        }
        return strBuilder.toString();
    }

    /**
     * The first SKU in list order whose comma-separated path symbols are all among the selected
     * symbols wins; extra selected symbols don't block a match. Example: path "a,b" matches
     * selected [area, a, b, c]. Each return also sets the buy button's enabled state.
     */
    public ServiceNewDetailResult.SkuBean findMatchingSku() {
        if (skus == null) {
            // Without a SKU list there is nothing to match, so buying stays enabled and the result
            // is null.
            tv_bottom_buy.setEnabled(true);
            return null;
        } else if (skus.size() == 1 && skus.get(0).attrSymbolPath.equals("-1")) {
            tv_bottom_buy.setEnabled(true);
            return skus.get(0);
        }

        List<String> selectedSpecSymbols = new ArrayList<>();
        if (area != null && selectMode == 1) {
            selectedSpecSymbols.add(area.symbol);
        }

        for (ServiceNewDetailResult.SpecsBean spec : selectedSpecs.keySet()) {
            // Only specs with option 1 count toward matching; other selections show in text but
            // are ignored here.
            if (spec.option == 1) {
                selectedSpecSymbols.add(selectedSpecs.get(spec).symbol);
            }
        }
        for (ServiceNewDetailResult.SkuBean sku : skus) {
            // With several SKUs, those with no spec path never match.
            if (sku.attrSymbolPath.equals("-1")) {
                continue;
            }
            boolean allMathsed = true;
            String[] skuSpecSymbols = sku.attrSymbolPath.split(",");
            for (String symbol : skuSpecSymbols) {
                if (!selectedSpecSymbols.contains(symbol)) {
                    allMathsed = false;
                    break;
                }
            }
            if (allMathsed) {
                tv_bottom_buy.setEnabled(true);
                return sku;
            }
        }
        tv_bottom_buy.setEnabled(false);
        return null;
    }

    /**
     * 更新价格标签
     */
    private void updatePrice() {
        selectedSku = findMatchingSku();
        if (selectedSku != null) {
            tv_price.setVisibility(View.VISIBLE);
            // The price string is parsed and reformatted before the "￥" prefix is added.
            double price = PriceUtils.parsePrice(selectedSku.price);
            tv_price.setText("￥" + PriceUtils.formatPrice(price));
        } else {
            // INVISIBLE rather than GONE keeps the label's space in the layout.
            tv_price.setVisibility(View.INVISIBLE);
        }
    }

    @OnClick({R.id.tv_bottom_buy, R.id.layout_close, R.id.iv_substract, R.id.iv_add})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_close:
                dismiss();
                break;
            case R.id.iv_add:
                int count = Integer.valueOf(tv_number.getText().toString().trim());
                // Add and subtract keep the count within 1..99; at 99, add leaves it unchanged.
                if (count < 99) {
                    tv_number.setText(String.valueOf((count + 1)));
                }
                break;
            case R.id.iv_substract:
                count = Integer.valueOf(tv_number.getText().toString().trim());
                if (count > 1) {
                    tv_number.setText(String.valueOf((count - 1)));
                }
                break;
            case R.id.tv_bottom_buy:
                // Area is checked first, so without an area the SKU message never appears.
                if (area == null) {
                    ToastUtils.show(getContext(), "请选择服务城市");
                } else if (selectedSku == null) {
                    ToastUtils.show(getContext(), "没有对应规格的商品");
                } else {
                    // Dismisses before calling the listener, so the callback runs with the
                    // dismissal already requested.
                    dismiss();
                    if (confirmListener != null) {
                        confirmListener.onValue(selectedSku);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * One row per spec; each row has its own nested value list, whose adapter is created on first
     * bind and reused afterwards.
     */
    class SpecAdapter extends SparseViewAdapter<ServiceNewDetailResult.SpecsBean> {

        public SpecAdapter(Context context, List<ServiceNewDetailResult.SpecsBean> items) {
            super(context, items);
        }

        @Override
        protected void bindItem(SparseViewHolder holder, final ServiceNewDetailResult.SpecsBean spec) {
            holder.setText(R.id.tv_classname, spec.name);
            RecyclerView recyclerView = (RecyclerView) holder.findView(R.id.recycler_view);
            SpecValueAdapter specValueAdapter = (SpecValueAdapter) recyclerView.getAdapter();
            // Only the first bind of a row view creates the adapter, listener and decoration;
            // rebinds just swap data, so the decoration is never added twice.
            if (specValueAdapter == null) {

                final SpecValueAdapter valueAdapter = new SpecValueAdapter(context, spec.values);
                // Stored on the adapter, not captured, because a recycled row can be rebound to
                // another spec; the click listener reads valueAdapter.spec at click time.
                valueAdapter.spec = spec;
                valueAdapter.setOnItemClickListener(new BaseListAdapter.OnItemClickListener<ServiceNewDetailResult.SpecValueBean>() {
                    @Override
                    public void onItemClick(View v, ServiceNewDetailResult.SpecValueBean item) {
                        // Replaces this spec's previous choice, so there is at most one value per
                        // spec.
                        selectedSpecs.put(valueAdapter.spec, item);
                        // Only this row is refreshed to move the highlight.
                        valueAdapter.notifyDataSetChanged();
                        updatePrice();
                        if (skuSelectListener != null) {
                            skuSelectListener.onItem(selectedSku);
                        }
                    }
                });

                int verticalSpacing = DensityUtils.dpToPx(context, 10);
                int hSpacing = DensityUtils.dpToPx(context, 13);
                recyclerView.setLayoutManager(new FillLayoutManager());
                recyclerView.addItemDecoration(new RecyclerDividerDecoration(context, new Rect(0, 0, hSpacing, verticalSpacing)));
                recyclerView.setAdapter(valueAdapter);

                // Recomputes the price each time a new row is first built.
                updatePrice();
            } else {
                specValueAdapter.spec = spec;
                specValueAdapter.getItems().clear();
                specValueAdapter.getItems().addAll(spec.values);
                specValueAdapter.notifyDataSetChanged();
            }
        }

        @Override
        public int getViewType(int position) {
            return R.layout.adapter_spec;
        }
    }

    class SpecValueAdapter extends SparseViewAdapter<ServiceNewDetailResult.SpecValueBean> {

        ServiceNewDetailResult.SpecsBean spec;

        public SpecValueAdapter(Context context, List<ServiceNewDetailResult.SpecValueBean> items) {
            super(context, items);
        }

        @Override
        protected void bindItem(SparseViewHolder holder, ServiceNewDetailResult.SpecValueBean item) {
            holder.setText(R.id.tv_spec, item.value);
            // A value is highlighted if it equals any selected value across all specs, not only
            // this row's spec.
            holder.setSelected(R.id.tv_spec, selectedSpecs.values().contains(item));
        }

        @Override
        public int getViewType(int position) {
            return R.layout.adapter_standard;
        }
    }
}
