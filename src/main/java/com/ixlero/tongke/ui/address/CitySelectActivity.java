/*
 * City picker with two three-column grids: cities that can be chosen (cityList) and upcoming
 * cities (futureList), which have no click handling. initViews sets up both grids with empty
 * adapters, then asks AppConfigManager for the city list and fills both grids when it returns.
 * Tapping a valid city stores it as the selected city in AppConfigManager, sets RESULT_OK with no
 * data Intent and finishes, so a caller reads the choice from AppConfigManager.
 */
package com.ixlero.tongke.ui.address;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.common.core.adapter.BaseListAdapter;
import com.common.core.http.bean.ResponseItem;
import com.common.core.utils.DensityUtils;
import com.common.core.widget.xrecyclerview.AutoGridLayoutManager;
import com.common.core.widget.xrecyclerview.GridSpaceDecoration;
import com.ixlero.tongke.R;
import com.ixlero.tongke.app.AppConfigManager;
import com.ixlero.tongke.model.BaseResponse;
import com.ixlero.tongke.model.CityBean;
import com.ixlero.tongke.model.response.CityListResult;
import com.ixlero.tongke.ui.base.DefaultActivity;
import com.ixlero.tongke.ui.base.SparseViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 城市选择
 */
public class CitySelectActivity extends DefaultActivity {
    @BindView(R.id.recycler_view_invalidate)
    RecyclerView recycler_view_invalidate;
    @BindView(R.id.recycler_view_validate)
    RecyclerView recycler_view_validate;

    /**
     * Both start empty and are filled only by the city-list callback.
     */
    ValidCityAdapter validAdapter;
    InvalidCityAdapter invalidAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_city_select;
    }

    @Override
    public void initViews() {
        // Spacing is given in dp and converted to pixels for this screen's density.
        int decorationLeft = DensityUtils.dp2px(getActivity(), 10);
        int decorationRight = DensityUtils.dp2px(getActivity(), 43);
        validAdapter = new ValidCityAdapter(getActivity(), new ArrayList<>());
        invalidAdapter = new InvalidCityAdapter(getActivity(), new ArrayList<>());
        AutoGridLayoutManager layoutManager = new AutoGridLayoutManager(getActivity(), 3, LinearLayoutManager.VERTICAL, false);
        recycler_view_invalidate.setLayoutManager(layoutManager);
        AutoGridLayoutManager layoutManager2 = new AutoGridLayoutManager(getActivity(), 3, LinearLayoutManager.VERTICAL, false);
        recycler_view_validate.setLayoutManager(layoutManager2);
        // The Rect is built in android.graphics order as left 0, top 10dp, right 43dp, bottom 0,
        // for a span of 3.
        GridSpaceDecoration itemSpaceDecoration = new GridSpaceDecoration(new Rect(0, decorationLeft, decorationRight, 0), 3);
        itemSpaceDecoration.includeEdge = true;
        recycler_view_invalidate.addItemDecoration(itemSpaceDecoration);
        // One decoration instance is shared by both grids.
        recycler_view_validate.addItemDecoration(itemSpaceDecoration);
        recycler_view_validate.setAdapter(validAdapter);
        recycler_view_invalidate.setAdapter(invalidAdapter);

        // Only the valid-city grid reacts to taps.
        validAdapter.setOnItemClickListener(new BaseListAdapter.OnItemClickListener<CityBean>() {
            @Override
            public void onItemClick(View v, CityBean data) {
                AppConfigManager.getInstance().setSelectedCity(data);
                // No Intent is attached. The result only signals that a city was chosen.
                setResult(RESULT_OK);
                finishCurrentActivity();
            }
        });


        AppConfigManager.getInstance().getCityList(new ActivityCallback<BaseResponse<CityListResult>>() {
            @Override
            public void onSuccess(BaseResponse<CityListResult> object, List<ResponseItem> responseHeaders, int requestId) {
                // With null data both grids stay empty. Otherwise items are appended to the
                // adapters' existing lists and both views are refreshed.
                if(object.data!= null){
                    validAdapter.getItems().addAll(object.data.cityList);
                    invalidAdapter.getItems().addAll(object.data.futureList);
                    validAdapter.notifyDataChanged();
                    invalidAdapter.notifyDataChanged();
                }
            }
        });

    }

    @Override
    public boolean isHomeAsUpEnabled() {
        // Title "地区选择" with a close icon that finishes the screen. The method returns whatever
        // setTitleBarButton returns.
        return super.setTitleBarButton("地区选择", R.mipmap.chachaicon, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CitySelectActivity.this.finishCurrentActivity();
            }
        });
    }

    /**
     * Binds each selectable city's name into tv_city.
     */
    class ValidCityAdapter extends SparseViewAdapter<CityBean>{

        public ValidCityAdapter(Context context, List<CityBean> items) {
            super(context, items);
        }

        @Override
        public int getLayoutId() {
            return R.layout.adapter_valid_select_city;
        }

        @Override
        protected void bindItem(SparseViewHolder viewHolder, CityBean data) {
            viewHolder.setText(R.id.tv_city,data.cityName);
        }
    }

    /**
     * Binds each upcoming city's name into tv_city, using a separate layout from the valid grid.
     */
    class InvalidCityAdapter extends SparseViewAdapter<CityListResult.FutureListBean>{

        public InvalidCityAdapter(Context context, List<CityListResult.FutureListBean> items) {
            super(context, items);
        }

        @Override
        public int getLayoutId() {
            return R.layout.adapter_invalidate_city;
        }

        @Override
        protected void bindItem(SparseViewHolder viewHolder, CityListResult.FutureListBean data) {
            viewHolder.setText(R.id.tv_city,data.cityName);
        }
    }
}
