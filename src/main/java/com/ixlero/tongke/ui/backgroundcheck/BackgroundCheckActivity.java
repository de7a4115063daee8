/*
 * Searches service providers by keyword and shows paged results. The search button and the
 * keyboard's search action both go through setupActionBar, which saves the keyword, requests page
 * one, shows the result panels, logs the search and clears the field. searchProviders posts the
 * keyword and page to the server. Its callback clears the list on page one, appends results, shows
 * refresh_view2 when nothing comes back, updates the total and installs the refresh and load-more
 * listeners that request further pages. Tapping a result opens the provider's relationship page,
 * and the all-providers button opens ServiceBazaarActivity.
 */
package com.ixlero.tongke.ui.backgroundcheck;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.core.adapter.BaseListAdapter;
import com.common.core.utils.ActivityUtils;
import com.ixlero.tongke.R;
import com.ixlero.tongke.app.AppConfigManager;
import com.ixlero.tongke.common.listener.SimpleTextWatcher;
import com.ixlero.tongke.common.url.UrlBuilder;
import com.ixlero.tongke.http.request.ApiClient;
import com.ixlero.tongke.model.BaseResponse;
import com.ixlero.tongke.model.CommonPageBean;
import com.ixlero.tongke.model.request.BackgroundCheckParam;
import com.ixlero.tongke.model.response.BackgroundCheckResult;
import com.ixlero.tongke.ui.adapter.BackgroundCheckAdapter;
import com.ixlero.tongke.ui.base.DefaultActivity;
import com.ixlero.tongke.ui.component.ClearEditText;
import com.ixlero.tongke.ui.component.RefreshRecyclerView;
import com.ixlero.tongke.ui.component.RefreshView2;
import com.ixlero.tongke.ui.servicebazaar.ServiceBazaarActivity;

import java.util.ArrayList;

/**
 * 背景调查
 */

public class BackgroundCheckActivity extends DefaultActivity {
    @BindView(R.id.tv_background_search)
    TextView tv_background_search;
    @BindView(R.id.tv_service_provider)
    ClearEditText tv_service_provider;

    @BindView(R.id.btn_banckground_all_provider)
    Button btn_banckground_all_provider;
    @BindView(R.id.tv_result_provider)
    TextView tv_result_provider;
    @BindView(R.id.rl_all_provider)
    RelativeLayout rl_all_provider;
    @BindView(R.id.recycler_view)
    RefreshRecyclerView recycler_view;

    private InputMethodManager inputMethodManager;
    @BindView(R.id.ll_search_result_provider)
    LinearLayout ll_search_result_provider;

    BackgroundCheckAdapter resultAdapter;
    @BindView(R.id.tv_bacground_text)
    TextView tv_bacground_text;
    @BindView(R.id.refresh_view2)
    RefreshView2 refresh_view2;
    /**
     * Total from the latest response that carried data, shown in tv_result_provider.
     */
    int totalRecords;
    /**
     * Keyword of the current search, kept because the field is cleared once a search starts.
     */
    private String searchKeyword = "";

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The empty-result view acts as a retry and starts again from the first page. The keyword
        // is the one saved when the search started, since the field is cleared then.
        refresh_view2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchProviders(CommonPageBean.getDefaultCommonParamBean());
            }
        });
        recycler_view.setRefreshLoading(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_background_check;
    }

    @Override
    public void initViews() {
        // Used only to hide the keyboard after the all-providers button is tapped.
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        initAdapter();
        btn_banckground_all_provider.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(BackgroundCheckActivity.this, ServiceBazaarActivity.class);
                // Search type 2 is passed to ServiceBazaarActivity. The input field is cleared and
                // the keyboard hidden once the screen is started.
                intent.putExtra("EXTRA_SEARCH_TYPE", 2);
                startActivityMaybeFinish(intent,false);
                tv_service_provider.setText("");
                inputMethodManager.hideSoftInputFromWindow(tv_service_provider.getWindowToken(), 0);
            }
        });
        tv_service_provider.addTextChangedListener(new SimpleTextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String serviceName = tv_service_provider.getText().toString().trim();
                if (!TextUtils.isEmpty(serviceName)) {
                }
            }
        });

        tv_service_provider.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Either the IME search action or a hardware search key starts a search. Returning
                // true consumes the event, and other actions fall through to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                        (event != null && event.getKeyCode() == KeyEvent.KEYCODE_SEARCH)) {
                    setupActionBar();
                    return true;
                }
                return false;
            }
        });
    }

    @OnClick({R.id.tv_background_search})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_background_search:
                // 搜索
                String keyWord = tv_service_provider.getText().toString().trim();
                ActivityUtils.hideKeyboard(getActivity());
                // When the button reads "取消" the tap leaves the screen. Any other label starts a
                // search.
                if ("取消".equals(tv_background_search.getText().toString())) {
                    finishWithSlideOut();
                } else {
                    setupActionBar();
                }
                break;
        }
    }

    /**
     * Builds the request from the saved searchKeyword, not the field, so refresh and load-more
     * pages repeat the last search. The page number and size come from the given bean, and sorting
     * is always "default".
     */
    private void searchProviders(CommonPageBean commonParamBean) {
        BackgroundCheckParam backgroundCheckParam = new BackgroundCheckParam();
        backgroundCheckParam.keyword = searchKeyword;
        backgroundCheckParam.sortType = "default";
        backgroundCheckParam.pageNo = commonParamBean.page_index;
        backgroundCheckParam.pageSize = commonParamBean.page_size;
        new ApiClient(this).postJson("http://www.service.example/serverlib/searchserverlist", backgroundCheckParam, 1,
                recycler_view.new RefreshPageCallback<BaseResponse<BackgroundCheckResult>>() {
                    @Override
                    public void onSuccess(BaseResponse<BackgroundCheckResult> response, int id) {
                        // The list is cleared only when the server reports page 1, so a refresh
                        // replaces the rows while later pages append. For example, nowPage 2 adds
                        // its rows after page 1's.
                        if (response.data != null && response.data.pagination.nowPage == 1)
                            resultAdapter.getItems().clear();
                        // A missing or empty list shows the server message and the retry view. On
                        // a later page the rows already loaded stay in place.
                        if(response.data == null || response.data.serverList == null || response.data.serverList.size() == 0){
                            showToast(response.msg);
                            refresh_view2.setVisibility(View.VISIBLE);
                        }
                        else{
                            refresh_view2.setVisibility(View.GONE);
                            resultAdapter.getItems().addAll(response.data.serverList);
                        }
                        resultAdapter.notifyDataChanged();
                        // The total is left unchanged when the response has no data.
                        if (response.data != null) {
                            totalRecords = response.data.totalRecords;
                            tv_result_provider.setText(String.valueOf(totalRecords));
                        }
                        // The paging listeners are installed after each response, so refresh and
                        // load-more only work once a first search has answered.
                        setRefreshListener();

                    }

                    @Override
                    public void onFinish(int id) {
                        // Dismisses the loading indicator shown by setupActionBar.
                        super.onFinish(id);
                        dismissLoading();
                    }
                });
    }

    // 按关键字开始搜索，并记录搜索事件
    private void setupActionBar() {
        // Order matters. The keyword is saved and the tracking below reads the field before the
        // setText at the end clears it. Later pages use the saved keyword.
        ActivityUtils.hideKeyboard(getActivity());
        showLoadingDefault();
        // Saved untrimmed. The tracking below uses a trimmed copy.
        searchKeyword = tv_service_provider.getText().toString();
        CommonPageBean commonParamBean = CommonPageBean.getDefaultCommonParamBean();
        searchProviders(commonParamBean);
        // Both result panels are shown at once, before the response arrives.
        rl_all_provider.setVisibility(View.VISIBLE);
        ll_search_result_provider.setVisibility(View.VISIBLE);
        String keyWord = tv_service_provider.getText().toString().trim();
        // Logged only for a non-blank keyword. For example, " abc " is logged as
        // "^11^查看服务商背景^abc^".
        if (!TextUtils.isEmpty(keyWord))
            AppConfigManager.getInstance().trackEvent("查看服务商背景", "/searchbox-bg", "^11^查看服务商背景^" + keyWord + "^");
        tv_service_provider.setText("");
    }

    /**
     * Replaces any previous listener each time it is called. Both refresh and load-more pass the
     * page bean supplied by the recycler view straight to searchProviders.
     */
    final void setRefreshListener() {
        recycler_view.setOnRefreshLoadingListener(new RefreshRecyclerView.OnRefreshLoadingListener() {
            @Override
            public void onRefresh(CommonPageBean commonParamBean) {
                searchProviders(commonParamBean);
            }

            @Override
            public void onLoadMore(CommonPageBean commonParamBean) {
                searchProviders(commonParamBean);
            }
        });
    }

    private void initAdapter() {
        // Starts empty and is filled by searchProviders.
        resultAdapter = new BackgroundCheckAdapter(this, new ArrayList<BackgroundCheckResult.ServerListBean>());
        recycler_view.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        recycler_view.setAdapter(resultAdapter);
        resultAdapter.setOnItemClickListener(new BaseListAdapter.OnItemClickListener<BackgroundCheckResult.ServerListBean>() {
            @Override
            public void onItemClick(View view, BackgroundCheckResult.ServerListBean serverData) {
                // Opens the provider's relationship page with an empty title, built from its full
                // company name and id, then logs the provider id.
                openWebPage("", UrlBuilder.relationshipUrl(serverData.companyFullName, serverData.id));
                AppConfigManager.getInstance().trackEvent("查看服务商背景", "/server-background", "^12^查看服务商背景^" + serverData.id + "^");
            }
        });
    }
}
