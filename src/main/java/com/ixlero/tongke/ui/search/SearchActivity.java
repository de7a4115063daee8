/*
 * Runs the search screen: the user picks a search type (1, 2 or 3) from a popup and types a
 * keyword, or taps a hot or past search. doSearch then logs a tracking event keyed by the caller's
 * "isShow" extra, saves non-empty searches locally and on the server, and opens
 * ServiceBazaarActivity with the text. Hot searches come from a server request that fills
 * hotAdapter. History comes from UserManager and is reloaded or cleared through historyAdapter,
 * whose observer hides the history section when the list becomes empty. searchType is read by the
 * button and Enter paths, and source by doSearch.
 */
package com.ixlero.tongke.ui.search;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.core.adapter.BaseListAdapter;
import com.common.core.http.bean.ResponseItem;
import com.common.core.utils.ActivityUtils;
import com.common.core.utils.DensityUtils;
import com.common.core.utils.StringUtils;
import com.common.core.widget.xrecyclerview.AutoGridLayoutManager;
import com.common.core.widget.xrecyclerview.RecyclerDividerDecoration;
import com.ixlero.tongke.R;
import com.ixlero.tongke.app.AppConfigManager;
import com.ixlero.tongke.app.UserManager;
import com.ixlero.tongke.common.listener.MaxLengthWatcher;
import com.ixlero.tongke.common.listener.SimpleTextWatcher;
import com.ixlero.tongke.http.request.ApiClient;
import com.ixlero.tongke.model.BaseResponse;
import com.ixlero.tongke.model.common.SearchContent;
import com.ixlero.tongke.model.response.HotSearch;
import com.ixlero.tongke.ui.adapter.SearchHintAdapter;
import com.ixlero.tongke.ui.base.DefaultActivity;
import com.ixlero.tongke.ui.base.SparseViewAdapter;
import com.ixlero.tongke.ui.dialog.MessageConfirmDialog;
import com.ixlero.tongke.ui.dialog.SearchTypeSelectPopupWindow;
import com.ixlero.tongke.ui.servicebazaar.ServiceBazaarActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchActivity extends DefaultActivity
{
    private SearchHintAdapter hintAdapter;

    private SparseViewAdapter<SearchContent> historyAdapter;

    /**
     * Created in setupLists and refilled by the loadHotSearch callback.
     */
    SparseViewAdapter<HotSearch> hotAdapter;

    @BindView(R.id.tv_search_type)
    TextView tv_search_type;

    @BindView(R.id.et_service_name)
    EditText et_service_name;

    @BindView(R.id.ll_guide_search)
    View ll_guide_search;

    @BindView(R.id.ll_history)
    View ll_history;

    @BindView(R.id.btn_search)
    Button btn_search;

    @BindView(R.id.iv_del)
    View iv_del;

    @BindView(R.id.rv_search_hint)
    RecyclerView rv_search_hint;

    @BindView(R.id.rv_history_search)
    RecyclerView rv_history_search;

    @BindView(R.id.rv_hot_search)
    RecyclerView rv_hot_search;

    /**
     * The "isShow" intent extra, non-null once setupActionBar has run; doSearch compares it with
     * "2", "3" and "4".
     */
    private String source;

    /**
     * Type used by the button and Enter searches; starts at 1 and is replaced by the id chosen in
     * the type popup.
     */
    private int searchType = 1;

    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_search;
    }

    @Override
    public void initData(Bundle bundle)
    {
        // Watchers run in the order they are added, so MaxLengthWatcher (given the field and 20)
        // sees each edit before the clear-button watcher below.
        et_service_name.addTextChangedListener(new MaxLengthWatcher(et_service_name, 20));
        et_service_name.addTextChangedListener(new SimpleTextWatcher()
        {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                // Uses the trimmed text, so a field holding only spaces keeps the clear button
                // hidden.
                boolean isNotNull = !TextUtils.isEmpty(et_service_name.getText().toString().trim());
                if (isNotNull)
                {
                    iv_del.setVisibility(View.VISIBLE);
                }
                else
                {
                    iv_del.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void initViews()
    {
        hintAdapter = new SearchHintAdapter(this, new ArrayList<>());
        rv_search_hint.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rv_search_hint.setAdapter(hintAdapter);

        // Started before setupLists creates hotAdapter; the response callback uses hotAdapter, so
        // it depends on setupLists having run by the time the reply arrives.
        loadHotSearch();

        setupLists();

        setupKeyListener();

        ActivityUtils.toggleKeyboard(et_service_name);
        // Sets source, which doSearch calls equals on, so it must be non-null before any search
        // starts.
        setupActionBar();
    }

    @OnClick({R.id.tv_search_type, R.id.iv_clear_history, R.id.btn_search, R.id.iv_del})
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.tv_search_type:
                showTypePopup();
                break;
            case R.id.iv_del:
                // Clearing the text also fires the watcher from initData, which hides the clear
                // button as well.
                et_service_name.setText("");
                historyAdapter.getItems().clear();
                // History is reloaded from UserManager and the section is shown again if anything
                // is stored; the empty case is left to the adapter observer.
                historyAdapter.getItems().addAll(UserManager.getInstance().getSearchHistory());
                historyAdapter.notifyDataSetChanged();
                if (historyAdapter.getItems().size() > 0)
                {
                    ll_history.setVisibility(View.VISIBLE);
                }
                iv_del.setVisibility(View.GONE);
                break;
            case R.id.btn_search:
                ActivityUtils.toggleKeyboard(getActivity());
                // The button acts as cancel when its text is the cancel label "取消"; any other text
                // runs a search with the current searchType.
                if ("取消".equals(btn_search.getText().toString()))
                {
                    finishWithSlideOut();
                } else
                {
                    // This path trims the keyword. The Enter path in setupKeyListener trims it
                    // as well.
                    String keyword = et_service_name.getText().toString().trim();
                    doSearch(searchType, keyword);
                }

                break;
            case R.id.iv_clear_history:
                confirmClearHistory();
                break;
        }
    }
    private void setupLists()
    {
        // 历史搜索
        rv_history_search.setLayoutManager(new AutoGridLayoutManager(getActivity(), 3, LinearLayoutManager.VERTICAL, false));
        // 热门词条
        rv_hot_search.setLayoutManager(new AutoGridLayoutManager(getActivity(), 3, LinearLayoutManager.VERTICAL, false));
        // Both grids use three columns and 5 dp of spacing on every side of each cell; at density
        // 2 that is 10 px.
        int paddingPixel = DensityUtils.dp2px(getActivity(), 5);
        rv_hot_search.addItemDecoration(new RecyclerDividerDecoration(getActivity(), new Rect(paddingPixel, paddingPixel, paddingPixel, paddingPixel)));
        hotAdapter = new SparseViewAdapter<HotSearch>(getActivity(), new ArrayList<HotSearch>())
        {
            @Override
            protected void bindItem(SparseViewHolder holder, HotSearch item)
            {
                holder.setText(R.id.textView1, item.keyword);
            }

            @Override
            public int getLayoutId()
            {
                return R.layout.adapter_label;
            }
        };
        hotAdapter.setOnItemClickListener(new BaseListAdapter.OnItemClickListener<HotSearch>()
        {
            @Override
            public void onItemClick(View view, HotSearch item)
            {
                // A hot tag searches with its own type, not the one chosen in the popup.
                doSearch(item.type, item.keyword);
            }
        });
        rv_hot_search.setAdapter(hotAdapter);
        // 历史词条
        rv_history_search.addItemDecoration(new RecyclerDividerDecoration(getActivity(), new Rect(paddingPixel, paddingPixel, paddingPixel, paddingPixel)));
        // Starts from the list UserManager returns; later reloads clear and refill the adapter's
        // item list in place.
        historyAdapter = new SparseViewAdapter<SearchContent>(getActivity(), UserManager.getInstance().getSearchHistory())
        {
            @Override
            protected void bindItem(SparseViewHolder holder, SearchContent item)
            {
                holder.setText(R.id.textView1, item.searchContent);
            }

            @Override
            public int getLayoutId()
            {
                return R.layout.adapter_label;
            }
        };
        historyAdapter.setOnItemClickListener(new BaseListAdapter.OnItemClickListener<SearchContent>()
        {
            @Override
            public void onItemClick(View view, SearchContent item)
            {
                // A history tag reuses the type it was saved with.
                doSearch(item.searchType, item.searchContent);
            }
        });
        // Together with the check after the observer, this sets the initial visibility both ways;
        // the observer itself only ever hides the section.
        if (historyAdapter.getItems().size() > 0)
        {
            ll_history.setVisibility(View.VISIBLE);
        }
        rv_history_search.setAdapter(historyAdapter);
        // Called on notifyDataSetChanged, as after clearing in confirmClearHistory, and hides the
        // section when the list is empty.
        historyAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver()
        {
            @Override
            public void onChanged()
            {
                if (historyAdapter.getItems().size() == 0)
                {
                    ll_history.setVisibility(View.GONE);
                }
            }
        });
        if (historyAdapter.getItems().size() == 0)
        {
            ll_history.setVisibility(View.GONE);
        }
    }

    /**
     * Saves locally first, then posts to the server with a null callback, so the response is
     * ignored.
     */
    private void saveHistory(int type, String searchContent)
    {
        UserManager.getInstance().saveSearchHistory(type, searchContent);
        Map<String, String> params = new HashMap<>();
        params.put("type", String.valueOf(type));
        // The keyword is sent as typed, not URL-encoded like the tracking label in doSearch.
        params.put("keyword", searchContent);
        ApiClient client = new ApiClient(this);
        client.postJson("http://www.service.example/mobile/add-history-search", params, 0, null);
    }

    /**
     * Created on first use and reused after that, so its listener is set only once.
     */
    SearchTypeSelectPopupWindow typePopup;

    private void showTypePopup()
    {
        if (typePopup == null)
        {
            typePopup = new SearchTypeSelectPopupWindow(this);
            typePopup.setListener(new SearchTypeSelectPopupWindow.TypeSelectListener()
            {
                @Override
                public void onTypeSelected(String typeName, int typeId)
                {
                    tv_search_type.setText(typeName);
                    searchType = typeId;
                    // Ids other than 1, 2 or 3 still change the label and searchType but keep the
                    // previous hint.
                    switch (searchType)
                    {
                        case 1://  服务
                            et_service_name.setHint("搜索您想要的服务");

                            break;
                        case 2://  服务商
                            et_service_name.setHint("搜索您想要的服务商");

                            break;
                        case 3://  案例
                            et_service_name.setHint("搜索您想要的交易案例");

                            break;
                    }
                }
            });
        }
        // Skips showing while it is already open; the drop-down is offset 10 dp right and 5 dp up
        // from below the type label.
        if (!typePopup.isShowing())
        {
            typePopup.showAsDropDown(tv_search_type, DensityUtils.dp2px(getActivity(), 10), DensityUtils.dp2px(getActivity(), -5));
        }
    }


    private void setupActionBar()
    {
        // A missing extra becomes the empty string, which matches none of doSearch's tracking
        // branches.
        source = getIntent().getStringExtra("isShow");//判断是从哪个页面过来
        if (source == null)
        {
            source = "";
        }
    }

    private void confirmClearHistory()
    {
        MessageConfirmDialog dialog = new MessageConfirmDialog(this);
        dialog.setContent("确定删除全部历史搜索记录？");
        dialog.setRightText("确定");
        dialog.setLeftText("取消");
        dialog.setListener(new MessageConfirmDialog.ConfirmListener()
        {
            @Override
            public void onConfirm()
            {
                // Clears storage, then the adapter's list; notifyDataSetChanged reaches the
                // observer in setupLists, which hides the history section.
                UserManager.getInstance().clearSearchHistory();
                // 更新界面
                historyAdapter.getItems().clear();
                historyAdapter.notifyDataSetChanged();
            }

            @Override
            public void onCancel()
            {
            }
        });
        dialog.show();
    }

    private void doSearch(int type, String searchContent)
    {
        // The encoded text is used only for the tracking label and the emptiness check; the save
        // and the intent use the raw text.
        String searchEncode = StringUtils.urlEncode(searchContent);// 编码搜索词条
        // Stays null for any type other than 1, 2 or 3, and string concatenation then writes
        // "null" into the label.
        String searchTypeLabel = null;
        switch (type)
        {
            case 1:
                searchTypeLabel = "服务";
                break;
            case 2:
                searchTypeLabel = "服务商";
                break;
            case 3:
                searchTypeLabel = "交易案例";
                break;
        }
        // Only sources "2", "3" and "4" send an event, each with its own name, path and number;
        // for source "3" and type 2 the label is "^14^searchbox2^服务商^" followed by the encoded
        // keyword and a final "^".
        if (source.equals("2"))//区分从哪个页面点击的
        {
            AppConfigManager.getInstance().trackEvent("分类筛选内部", "/searchbox1", "^13^searchbox1^" + searchTypeLabel + "^" + searchEncode + "^");
        }
        else if (source.equals("3"))
        {
            AppConfigManager.getInstance().trackEvent("找服务搜索框", "/searchbox2", "^14^searchbox2^" + searchTypeLabel + "^" + searchEncode + "^");
        }
        else if (source.equals("4"))
        {
            AppConfigManager.getInstance().trackEvent("找服务分类点击内部", "/searchbox3", "^15^searchbox3^" + searchTypeLabel + "^" + searchEncode + "^");
        }
        // History is saved only when the text is non-empty.
        if (!TextUtils.isEmpty(searchEncode))
        {
            // typeSearch
            // 1 服务
            // 2 服务商
            // 3 交易案例
            saveHistory(type, searchContent);
        }
        Intent intent = new Intent(SearchActivity.this, ServiceBazaarActivity.class);
        // The results screen gets only the text. The chosen type is not put in the intent.
        intent.putExtra("extra_search_content", searchContent);
        // 启动搜索结果页面后关闭自己
        startActivityMaybeFinish(intent, true);
    }

    private void setupKeyListener()
    {
        et_service_name.setOnKeyListener(new View.OnKeyListener()
        {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent event)
            {
                // Only the key-up of Enter searches, so one press starts one search; returning
                // true consumes it, and every other key event, including Enter's key-down, returns
                // false.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP)
                {
                    ActivityUtils.toggleKeyboard(getActivity());
                    doSearch(searchType, et_service_name.getText().toString().trim());
                    return true;
                }
                return false;
            }
        });
    }

    private void loadHotSearch()
    {
        ApiClient apiClient = new ApiClient(this);
        // Posts with no parameters; the callback replaces hotAdapter's items only when data is
        // non-null, so a reply without data leaves the current tags in place.
        apiClient.postJson("http://www.service.example/mobile/get-hot-search", null, 0, new ActivityCallback<BaseResponse<List<HotSearch>>>()
        {
            @Override
            public void onSuccess(BaseResponse<List<HotSearch>> response, List<ResponseItem> responseItems, int resultCode)
            {
                if (response.data != null)
                {
                    hotAdapter.getItems().clear();
                    hotAdapter.getItems().addAll(response.data);
                    hotAdapter.notifyDataSetChanged();
                }
            }
        });
    }
}
