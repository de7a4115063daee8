/*
 * Holds a single-choice city list. The constructor registers its own click handler with the base
 * class, which records the clicked city as selected, refreshes, and then forwards the click.
 * setOnItemClickListener is overridden to store the outside listener instead of replacing that
 * handler. bindItem marks the row whose city equals the selection.
 */
package com.ixlero.tongke.ui.adapter;

import android.content.Context;
import android.view.View;

import com.common.core.adapter.BaseListAdapter;
import com.ixlero.tongke.R;
import com.ixlero.tongke.model.CityBean;
import com.ixlero.tongke.ui.base.SparseViewAdapter;
import com.ixlero.tongke.ui.base.SparseViewAdapter.SparseViewHolder;

import java.util.List;

public class SelectCityAdapter extends SparseViewAdapter<CityBean> {

    private CityBean selectedCity;
    private BaseListAdapter.OnItemClickListener<CityBean> itemClickListener;

    public SelectCityAdapter(Context context, List<CityBean> items) {
        super(context, items);

        super.setOnItemClickListener(new BaseListAdapter.OnItemClickListener<CityBean>() {
            @Override
            public void onItemClick(View view, CityBean item) {
                selectedCity = item;
                notifyDataSetChanged();

                if (itemClickListener != null) {
                    itemClickListener.onItemClick(view, item);
                }
            }
        });
    }

    @Override
    public void setOnItemClickListener(BaseListAdapter.OnItemClickListener<CityBean> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void selectCity(CityBean city) {

        // Matches by identity first, then by cityId, so a city object from elsewhere selects the
        // list's own instance. If nothing matches, the previous selection stays and only a refresh
        // happens.
        for (CityBean cityBean : items) {

            if (cityBean == city) {
                selectedCity = cityBean;
                break;
            } else if (cityBean.cityId.equals(city.cityId)) {
                selectedCity = cityBean;
                break;
            }
        }
        notifyDataSetChanged();
    }

    @Override
    protected void bindItem(SparseViewHolder holder, CityBean item) {
        holder.setText(R.id.tv_city, item.cityName);
        // With no selection, equals(null) is false for every row, so nothing is marked.
        holder.setSelected(R.id.tv_city, item.equals(selectedCity));
    }

    @Override
    public int getLayoutId() {
        return R.layout.adapter_select_city;
    }

    public CityBean getSelectedCity() {
        return selectedCity;
    }

    public void clearSelection() {
        // Clearing the selection and refreshing unmarks every visible row.
        selectedCity = null;
        notifyDataSetChanged();
    }
}
