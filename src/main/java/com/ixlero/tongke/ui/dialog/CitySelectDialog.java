/*
 * Lets the user pick a province, then a city, then an area from three lists in a full-width
 * dialog. Browsing clicks only move the highlighted province and city and refill the next list;
 * nothing is committed until an area is tapped. At that point the highlighted province and city
 * become the selection, the listener receives all three, and the dialog closes. setProvinces loads
 * the data, and selectProvince, selectCity and selectArea preset a choice; all of these use
 * adapters created in initViews, so they must run after it. getSelectedArea and
 * getSelectedAreaText read back the committed choice.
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
import com.ixlero.tongke.R;
import com.ixlero.tongke.model.response.ServiceNewDetailResult;
import com.common.core.dialog.BaseDialog;
import com.ixlero.tongke.ui.base.SparseViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class CitySelectDialog extends BaseDialog {
    public CitySelectDialog(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_city_select;
    }

    @Override
    protected void onConfigureWindow(WindowManager.LayoutParams layoutParams) {
        super.onConfigureWindow(layoutParams);
        layoutParams.width = ScreenUtils.getScreenWidth(getContext());

        layoutParams.y = ScreenUtils.getScreenHeight(getContext());

        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    @BindView(R.id.recycler_view_province) RecyclerView recycler_view_province;
    @BindView(R.id.recycler_view_city) RecyclerView recycler_view_city;
    @BindView(R.id.recycler_view_area) RecyclerView recycler_view_area;

    private ProvinceAdapter provinceAdapter;
    private CityAdapter cityAdapter;
    private AreaAdapter areaAdapter;

    /**
     * Committed choice, set by an area click or by the select methods, and reported to the
     * listener.
     */
    private ServiceNewDetailResult.ProvinceBean selectedProvince;
    private ServiceNewDetailResult.CityBean selectedCity;
    private ServiceNewDetailResult.AreaBean selectedArea;

    /**
     * Browsing state that drives the province and city text colors; it can move ahead of the
     * committed choice until an area is tapped.
     */
    private ServiceNewDetailResult.ProvinceBean highlightedProvince;
    private ServiceNewDetailResult.CityBean highlightedCity;

    /**
     * Calling selectProvince, then selectCity, then selectArea fills each following list before
     * its item is looked up, which matters because each method scrolls using indexOf in its list's
     * current items.
     */
    public void selectArea(ServiceNewDetailResult.AreaBean item) {
        selectedArea = item;
        // Area rows are colored by selectedArea, so the whole list is redrawn to move the
        // highlight.
        areaAdapter.notifyDataSetChanged();

        recycler_view_area.scrollToPosition(areaAdapter.getItems().indexOf(item));
    }

    public void selectCity(ServiceNewDetailResult.CityBean item) {
        selectedCity = item;
        highlightedCity = selectedCity;
        cityAdapter.notifyDataSetChanged();

        recycler_view_city.scrollToPosition(cityAdapter.getItems().indexOf(item));

        areaAdapter.getItems().clear();
        areaAdapter.getItems().addAll(item.children);
        areaAdapter.notifyDataSetChanged();
    }

    public void selectProvince(ServiceNewDetailResult.ProvinceBean item) {
        selectedProvince = item;
        highlightedProvince = selectedProvince;
        provinceAdapter.notifyDataSetChanged();

        recycler_view_province.scrollToPosition(provinceAdapter.getItems().indexOf(item));


        cityAdapter.getItems().clear();
        cityAdapter.getItems().addAll(item.children);
        cityAdapter.notifyDataSetChanged();
    }

    private OnSelectListener selectListener;

    public void setSelectListener(OnSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    public interface OnSelectListener {
        public void onSelected(ServiceNewDetailResult.ProvinceBean province, ServiceNewDetailResult.CityBean city, ServiceNewDetailResult.AreaBean area);
    }


    /**
     * Replaces the province list; if it is non-empty, the first province is highlighted and
     * selected and its cities are shown (none when its children are null or empty). The area list
     * is always emptied. With an empty list, the previous highlighted province is kept, but the
     * city and area lists are cleared.
     */
    public void setProvinces(List<ServiceNewDetailResult.ProvinceBean> provinces) {
        provinceAdapter.getItems().clear();
        provinceAdapter.getItems().addAll(provinces);
        provinceAdapter.notifyDataSetChanged();

        cityAdapter.getItems().clear();
        if (provinces.size() > 0) {
            highlightedProvince = provinces.get(0);
            selectedProvince = highlightedProvince;
            if (highlightedProvince.children != null && highlightedProvince.children.size() > 0) {
                cityAdapter.getItems().addAll(highlightedProvince.children);
            }
        }
        cityAdapter.notifyDataSetChanged();

        areaAdapter.getItems().clear();
        areaAdapter.notifyDataSetChanged();
    }

    @Override
    protected void initViews() {
        provinceAdapter = new ProvinceAdapter(getContext(), new ArrayList<ServiceNewDetailResult.ProvinceBean>());
        cityAdapter = new CityAdapter(getContext(), new ArrayList<ServiceNewDetailResult.CityBean>());
        areaAdapter = new AreaAdapter(getContext(), new ArrayList<ServiceNewDetailResult.AreaBean>());


        recycler_view_province.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recycler_view_city.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recycler_view_area.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));


        recycler_view_province.setAdapter(provinceAdapter);
        recycler_view_city.setAdapter(cityAdapter);
        recycler_view_area.setAdapter(areaAdapter);

        provinceAdapter.setOnItemClickListener(new BaseListAdapter.OnItemClickListener<ServiceNewDetailResult.ProvinceBean>() {
            @Override
            public void onItemClick(View view, ServiceNewDetailResult.ProvinceBean item) {
                // Tapping the province that is already highlighted changes nothing, so the city
                // and area lists stay as they are.
                if (highlightedProvince != item) {
                    // notifyDataSetChanged only schedules a rebind, so the highlightedProvince
                    // assigned right after still takes effect in the redrawn rows.
                    provinceAdapter.notifyDataSetChanged();
                    highlightedProvince = item;

                    // Changing province empties the area list; highlightedCity is left unchanged.
                    cityAdapter.getItems().clear();
                    if (item.children != null) {
                        cityAdapter.getItems().addAll(item.children);
                    }
                    cityAdapter.notifyDataSetChanged();

                    areaAdapter.getItems().clear();
                    areaAdapter.notifyDataSetChanged();
                }
            }
        });

        cityAdapter.setOnItemClickListener(new BaseListAdapter.OnItemClickListener<ServiceNewDetailResult.CityBean>() {
            @Override
            public void onItemClick(View view, ServiceNewDetailResult.CityBean item) {
                // Refills areas for a new city, or for the same city when the area list is empty,
                // for example when a province change has cleared it and the user taps the
                // highlighted city again.
                if (highlightedCity != item || areaAdapter.getItems().size() == 0) {
                    areaAdapter.getItems().clear();
                    areaAdapter.getItems().addAll(item.children);
                    areaAdapter.notifyDataSetChanged();
                }

                if (highlightedCity != item) {
                    cityAdapter.notifyDataSetChanged();
                    highlightedCity = item;
                }
            }
        });

        areaAdapter.setOnItemClickListener(new BaseListAdapter.OnItemClickListener<ServiceNewDetailResult.AreaBean>() {
            @Override
            public void onItemClick(View view, ServiceNewDetailResult.AreaBean item) {
                // The rebind happens after selectedArea is updated below, so the tapped row shows
                // the highlight color.
                areaAdapter.notifyDataSetChanged();

                // Commit: the highlighted province and city become the selection together with the
                // tapped area.
                selectedCity = highlightedCity;
                selectedProvince = highlightedProvince;
                selectedArea = item;
                if (selectListener != null) {
                    selectListener.onSelected(selectedProvince, selectedCity, selectedArea);
                }

                dismiss();
            }
        });
    }

    @Override
    protected int getAnimationStyle() {
        return R.style.Animation_DialogFragmentTranslate;
    }

    public ServiceNewDetailResult.AreaBean getSelectedArea() {
        return selectedArea;
    }

    public String getSelectedAreaText() {
        // Needs all three parts committed; for example, city "A" and area "B" give "A  B" with two
        // spaces and no province name, otherwise an empty string is returned.
        if (selectedProvince != null && selectedCity != null && selectedArea != null) {
            return selectedCity.cityName + "  " + selectedArea.cityName;
        }

        return "";
    }

    /**
     * The close control dismisses without calling the listener or changing the committed choice.
     */
    @OnClick({R.id.layout_close})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_close:
                dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * Province and city rows are colored by the highlighted item and area rows by selectedArea;
     * all three adapters use one row layout, returned as the view type for every position.
     */
    class ProvinceAdapter extends SparseViewAdapter<ServiceNewDetailResult.ProvinceBean> {
        public ProvinceAdapter(Context context, List<ServiceNewDetailResult.ProvinceBean> provinces) {
            super(context, provinces);
        }

        @Override
        protected void bindItem(SparseViewHolder holder, ServiceNewDetailResult.ProvinceBean province) {
            holder.setText(R.id.textView1, province.cityName);
            holder.setTextColorResource(R.id.textView1, province == highlightedProvince ? R.color.color_00b1bb : R.color.color_333333);
        }

        @Override
        public int getViewType(int i) {
            return R.layout.adapter_city_area;
        }
    }

    class CityAdapter extends SparseViewAdapter<ServiceNewDetailResult.CityBean> {
        public CityAdapter(Context context, List<ServiceNewDetailResult.CityBean> cities) {
            super(context, cities);
        }

        @Override
        protected void bindItem(SparseViewHolder holder, ServiceNewDetailResult.CityBean city) {
            holder.setText(R.id.textView1, city.cityName);
            holder.setTextColorResource(R.id.textView1, city == highlightedCity ? R.color.color_00b1bb : R.color.color_333333);
        }

        @Override
        public int getViewType(int i) {
            return R.layout.adapter_city_area;
        }
    }


    class AreaAdapter extends SparseViewAdapter<ServiceNewDetailResult.AreaBean> {
        public AreaAdapter(Context context, List<ServiceNewDetailResult.AreaBean> areas) {
            super(context, areas);
        }

        @Override
        protected void bindItem(SparseViewHolder holder, ServiceNewDetailResult.AreaBean area) {
            holder.setText(R.id.textView1, area.cityName);
            holder.setTextColorResource(R.id.textView1, area == selectedArea ? R.color.color_00b1bb : R.color.color_333333);
        }

        @Override
        public int getViewType(int i) {
            return R.layout.adapter_city_area;
        }
    }


}
