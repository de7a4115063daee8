/*
 * A two-step picker dialog: the user taps a city in one list, then an area of that city in a
 * second list, and the pair is reported through OnAreaSelectedListener before the dialog closes.
 * Both lists sit in the same place and only one is visible at a time. A SelectIndicator above them
 * shows the chosen city's name and a second tab, and tapping a tab switches which list is shown.
 * The click handlers share selectedCity and selectedArea, so a city tap must come first for the
 * reported city to be set. The window spans the full screen width and uses the translate animation
 * style.
 */
package com.ixlero.tongke.ui.dialog;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.core.adapter.BaseListAdapter;
import com.common.core.utils.ScreenUtils;
import com.common.core.widget.indicator.SelectIndicator;
import com.ixlero.tongke.R;
import com.ixlero.tongke.model.response.ServiceNewDetailResult;
import com.common.core.dialog.BaseDialog;
import com.ixlero.tongke.ui.base.SparseViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class CitySelectDialog2 extends BaseDialog {


    @BindView(R.id.titlePageIndicator)
    SelectIndicator titlePageIndicator;
    @BindView(R.id.recycler_view_city)
    RecyclerView recycler_view_city;
    @BindView(R.id.recycler_view_area)
    RecyclerView recycler_view_area;

    List<ServiceNewDetailResult.ServiceCityBean> cityList;
    /**
     * Set by a city tap and kept while the user flips back to the city tab; the area tab only
     * swaps lists when this is non-null.
     */
    private ServiceNewDetailResult.ServiceCityBean selectedCity;
    /**
     * Cleared whenever a new city is picked, so an area from an earlier city never outlives a city
     * change.
     */
    private ServiceNewDetailResult.ServiceAreaBean selectedArea;
    /**
     * Optional; when null, an area tap still closes the dialog but reports nothing.
     */
    private OnAreaSelectedListener areaSelectedListener;

    private CityAdapter cityAdapter;
    private AreaAdapter areaAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_city_select;
    }

    @Override
    protected void onConfigureWindow(WindowManager.LayoutParams attributes) {
        super.onConfigureWindow(attributes);
        // Window width is forced to the full screen width after the base configuration has run.
        attributes.width = ScreenUtils.getScreenWidth(getContext());
        attributes.y = ScreenUtils.getScreenHeight(getContext());
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }


    @Override
    protected void initViews() {
        // Both adapters start empty; the area adapter's list is refilled in place on every city
        // tap.
        cityAdapter = new CityAdapter(getContext(), new ArrayList<>());
        areaAdapter = new AreaAdapter(getContext(), new ArrayList<>());

        recycler_view_city.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recycler_view_area.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));

        recycler_view_city.setAdapter(cityAdapter);
        recycler_view_area.setAdapter(areaAdapter);
        cityAdapter.setOnItemClickListener(new BaseListAdapter.OnItemClickListener<ServiceNewDetailResult.ServiceCityBean>() {
            @Override
            public void onItemClick(View view, ServiceNewDetailResult.ServiceCityBean item) {
                selectedCity = item;
                selectedArea = null;
                // The first tab now carries the chosen city's name and the second a fixed
                // placeholder title, and index 1 marks the area tab.
                titlePageIndicator.setTitles(new String[]{item.value, "请选择"});
                titlePageIndicator.setLineIndex(1);
                recycler_view_city.setVisibility(View.GONE);
                // The adapter's own list is cleared and refilled rather than replaced, which is
                // why notifyDataSetChanged must follow; tapping city A and then city B leaves only
                // B's areas.
                areaAdapter.getItems().clear();
                areaAdapter.getItems().addAll(item.areas);
                recycler_view_area.setVisibility(View.VISIBLE);
                areaAdapter.notifyDataSetChanged();
            }
        });
        areaAdapter.setOnItemClickListener(new BaseListAdapter.OnItemClickListener<ServiceNewDetailResult.ServiceAreaBean>() {
            @Override
            public void onItemClick(View view, ServiceNewDetailResult.ServiceAreaBean item) {
                // The city passed on is whatever selectedCity holds from the most recent city tap.
                selectedArea = item;
                if (areaSelectedListener != null) {
                    areaSelectedListener.onAreaSelected(selectedCity, item);
                }
                // Dismissal comes after the callback, so the listener runs while the dialog is
                // still showing.
                dismiss();
            }
        });

        titlePageIndicator.setOnTabPageClickListener(new SelectIndicator.OnTabPageClickListener() {
            @Override
            public void onTabClick(int clickViewPosition) {
                // The first tab shows the city list again. The second tab shows the chosen
                // city's areas, once a city has been picked.
                titlePageIndicator.setIndex(clickViewPosition);
                if (clickViewPosition == 0) {
                    recycler_view_area.setVisibility(View.GONE);
                    recycler_view_city.setVisibility(View.VISIBLE);
                } else if (selectedCity != null) {
                    recycler_view_city.setVisibility(View.GONE);
                    recycler_view_area.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    protected int getAnimationStyle() {
        return R.style.Animation_DialogFragmentTranslate;
    }


    @OnClick(R.id.layout_close)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_close:
                dismiss();
                break;
        }
    }

    protected CitySelectDialog2() {
        super(null);
    }


    /**
     * Receives the final city and area together; the city is the last one tapped.
     */
    public interface OnAreaSelectedListener {
        void onAreaSelected(ServiceNewDetailResult.ServiceCityBean city, ServiceNewDetailResult.ServiceAreaBean area);
    }


    /**
     * Shows each city's value field in the shared row layout.
     */
    class CityAdapter extends SparseViewAdapter<ServiceNewDetailResult.ServiceCityBean> {

        public CityAdapter(Context context, List<ServiceNewDetailResult.ServiceCityBean> items) {
            super(context, items);
        }

        @Override
        public int getViewType(int position) {
            // The layout resource id doubles as the view type, so every row uses the same layout
            // and there is one view type.
            return R.layout.adapter_city_area;
        }

        @Override
        protected void bindItem(SparseViewHolder holder, ServiceNewDetailResult.ServiceCityBean item) {
            holder.setText(R.id.textView1, item.value);
        }
    }


    /**
     * Same row layout as CityAdapter, but binds the area's name field instead.
     */
    class AreaAdapter extends SparseViewAdapter<ServiceNewDetailResult.ServiceAreaBean> {

        public AreaAdapter(Context context, List<ServiceNewDetailResult.ServiceAreaBean> items) {
            super(context, items);
        }

        @Override
        public int getViewType(int position) {
            return R.layout.adapter_city_area;
        }

        @Override
        protected void bindItem(SparseViewHolder holder, ServiceNewDetailResult.ServiceAreaBean item) {
            holder.setText(R.id.textView1, item.name);
        }
    }

}
