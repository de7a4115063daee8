/*
 * Two-level category picker: the left list shows top-level directions, the right list shows the
 * selected direction's child categories with an optional ad. On start a stored category list is
 * shown when the in-memory cache is empty, then a network fetch rebuilds both lists through
 * applyCategoryResult. Picking a direction swaps the children and starts an ad load for that
 * direction, and adRequestSeq lets only the newest ad response land. Tapping a child opens
 * ServiceBazaarActivity and records a tracking event.
 */
package com.ixlero.tongke.ui.category;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.core.adapter.BaseListAdapter;
import com.common.core.http.bean.ResponseItem;
import com.common.core.widget.xrecyclerview.AutoLinearLayoutManager;
import com.ixlero.tongke.R;
import com.ixlero.tongke.app.AdvertisementManager;
import com.ixlero.tongke.app.AppConfigManager;
import com.ixlero.tongke.common.listener.ValueCallback2;
import com.ixlero.tongke.http.callback.SimpleCallback;
import com.ixlero.tongke.model.BaseResponse;
import com.ixlero.tongke.model.response.AdInformationResult;
import com.ixlero.tongke.model.response.QueryAllServerAttrListResult;
import com.ixlero.tongke.model.response.ServerAttrListBean;
import com.ixlero.tongke.ui.adapter.ServiceCategoryAdapter;
import com.ixlero.tongke.ui.adapter.ServiceDirectionAdapter;
import com.ixlero.tongke.ui.base.DefaultActivity;
import com.ixlero.tongke.ui.search.SearchActivity;
import com.ixlero.tongke.ui.servicebazaar.ServiceBazaarActivity;

import java.util.ArrayList;
import java.util.List;

public class SearchCategorySelectActivity extends DefaultActivity {

    @BindView(R.id.recycler_service_category)
    RecyclerView recycler_service_category;
    @BindView(R.id.recycler_service_direction)
    RecyclerView recycler_service_direction;

    private String categoryId;
    private ServiceDirectionAdapter directionAdapter;
    private ServiceCategoryAdapter categoryAdapter;
    /**
     * Each loadAdInformation call takes the next number, and its callback applies the ad only if
     * no newer call has started since.
     */
    private int adRequestSeq;

    /**
     * Rebuilds both lists from scratch, so calling it first with the stored result and then with
     * the network one leaves only the second result's rows.
     */
    private void applyCategoryResult(QueryAllServerAttrListResult result) {
        directionAdapter.getItems().clear();
        categoryAdapter.getItems().clear();
        if (result != null) {
            // imgRootPath is taken even when the list is empty, as long as the result object
            // exists.
            categoryAdapter.imgRootPath = result.imgRootPath;
        }
        if (result != null && result.list != null && result.list.size() > 0) {
            directionAdapter.getItems().addAll(result.list);
            // Without a break, every direction whose getCategoryId equals the extra is selected in
            // turn and the last match's children win; if none match, nothing is selected and the
            // right list stays empty.
            if (!TextUtils.isEmpty(categoryId)) {
                for (ServerAttrListBean bean : result.list) {
                    if (bean.getCategoryId().equals(categoryId)) {
                        directionAdapter.setSelectedItem(bean);
                        selectCategory(bean);
                    }
                }
            } else {
                // With no category extra, the first direction is selected; for directions [A, B],
                // A's children fill the right list and A's ad loads.
                ServerAttrListBean bean = result.list.get(0);
                loadAdInformation(bean.id);
                directionAdapter.setSelectedItem(bean);
                List<ServerAttrListBean> childList = bean.serverAttrList;
                if (childList != null) {
                    categoryAdapter.getItems().addAll(childList);
                }
            }
        }
        // Both adapters are refreshed once here after every branch, because selectCategory does
        // not refresh on its own.
        directionAdapter.refresh();
        categoryAdapter.refresh();
    }

    /**
     * Callers must refresh categoryAdapter afterwards, as the left-list click handler and
     * applyCategoryResult do.
     */
    private void selectCategory(final ServerAttrListBean bean) {
        loadAdInformation(bean.id);
        categoryAdapter.getItems().clear();
        if (bean.serverAttrList != null) {
            categoryAdapter.getItems().addAll(bean.serverAttrList);
        }
    }


    private void loadAdInformation(String categoryId) {
        // The old ad is cleared before the request, but the change only shows on the caller's next
        // refresh.
        categoryAdapter.adInformation = null;
        // The direction id goes through convertCityCode, and the converted value is the key passed
        // to loadAdWithCache.
        String city_code = AppConfigManager.getInstance().convertCityCode(categoryId);
        final int requestSeq = ++adRequestSeq;

        AdvertisementManager.getInstance().loadAdWithCache(city_code, false, new SimpleCallback<BaseResponse<AdInformationResult>>() {
            @Override
            public void onSuccess(BaseResponse<AdInformationResult> bean, List<ResponseItem> headerList, int rnd) {
                // If A is picked (seq 1) and then B (seq 2), A's late response sees 1 != 2 and is
                // dropped; a response with no ad entries also leaves adInformation null.
                if (requestSeq == adRequestSeq && bean.data != null && bean.data.list != null && bean.data.list.size() > 0) {
                    categoryAdapter.adInformation = bean.data;
                    categoryAdapter.refresh();
                }
            }
        });
    }

    private void loadCategories() {
        AppConfigManager.getInstance().fetchServerAttrList(new ActivityCallback<BaseResponse<QueryAllServerAttrListResult>>() {
            @Override
            public void onSuccess(BaseResponse<QueryAllServerAttrListResult> bean, List<ResponseItem> headerList, int rnd) {
                applyCategoryResult(bean.data);
            }
        });
    }

    @Override
    protected boolean checkPreconditions() {
        categoryId = getIntent().getStringExtra("category");
        return super.checkPreconditions();
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_category_select;
    }

    @Override
    public void initViews() {
        directionAdapter = new ServiceDirectionAdapter(getActivity(), new ArrayList<ServerAttrListBean>());
        recycler_service_direction.setLayoutManager(new AutoLinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        recycler_service_direction.setAdapter(directionAdapter);
        directionAdapter.setOnItemClickListener(new BaseListAdapter.OnItemClickListener<ServerAttrListBean>() {
            @Override
            public void onItemClick(View view, ServerAttrListBean item) {
                selectCategory(item);
                categoryAdapter.refresh();
            }
        });
        categoryAdapter = new ServiceCategoryAdapter(getActivity(), new ArrayList<ServerAttrListBean>());
        recycler_service_category.setLayoutManager(new AutoLinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        recycler_service_category.setAdapter(categoryAdapter);
        categoryAdapter.adClickListener = new ValueCallback2<AdInformationResult.AdInformationBean>() {
            @Override
            public void onValue(AdInformationResult.AdInformationBean adInformationBean) {
                // The ad's open_link is opened with an empty first argument.
                String url = adInformationBean.open_link;
                openWebPage("", url);
            }
        };
        categoryAdapter.setOnItemClickListener(new BaseListAdapter.OnItemClickListener<ServerAttrListBean>() {
            @Override
            public void onItemClick(View view, ServerAttrListBean item) {
                Intent intent = new Intent(getActivity(), ServiceBazaarActivity.class);
                // The child's id, name and grade go to ServiceBazaarActivity under these extra
                // keys.
                intent.putExtra("extra_search_category", item.id);
                intent.putExtra("EXTRA_CATEGORY_NAME", item.name);
                intent.putExtra("extra_search_category_grade", item.grade);
                // The second argument is false here; the method is defined outside this document.
                startActivityMaybeFinish(intent, false);
                // The label sent to tracking is built by wrapping the tapped category's name in
                // carets.
                AppConfigManager.getInstance().trackEvent("顶部分类筛选点击", "/category", "^3^分类^" + item.name + "^");
            }
        });
        // The stored copy is read only when the in-memory cache is null, giving the screen content
        // before the network answer; loadCategories runs in both cases.
        if (AppConfigManager.getInstance().getServerAttrCache() == null) {
            QueryAllServerAttrListResult result = AppConfigManager.getInstance().readServerAttrCache();
            if (result != null) {
                applyCategoryResult(result);
            }
        }

        loadCategories();
    }

    @OnClick({R.id.fl_back, R.id.tv_service_name})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fl_back:
                finishCurrentActivity();
                break;
            case R.id.tv_service_name:
                Intent intent = new Intent(this, SearchActivity.class);
                // SearchActivity receives "isShow" set to "2".
                intent.putExtra("isShow", "2");
                startActivity(intent);
                break;
        }
    }
}
