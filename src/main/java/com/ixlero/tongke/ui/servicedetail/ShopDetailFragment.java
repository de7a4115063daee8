/*
 * Shows a provider's detail page by fetching one JSON record for `shopId` and filling text fields,
 * a license image and two horizontal image strips (work environment and honors), each capped at
 * six items. `onViewReady` builds both strip adapters and the click handlers. The success callback
 * in `loadProviderInfo` fills those adapters, so it relies on `onViewReady` having run first.
 * `imageRootPath` is set from the response before the adapters are refreshed, and it is prepended
 * to each relative `imgUrl` both when thumbnails bind and when a tap builds the URL list for
 * `CommentLargeImageActivity`. The introduction text can be expanded and collapsed with the
 * `tv_extend` toggle.
 */
package com.ixlero.tongke.ui.servicedetail;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.core.adapter.BaseListAdapter;
import com.common.core.http.bean.ResponseItem;
import com.common.core.utils.DensityUtils;
import com.common.core.utils.ImageLoader;
import com.ixlero.tongke.R;
import com.ixlero.tongke.common.url.UrlBuilder;
import com.ixlero.tongke.http.exception.ResponseException;
import com.ixlero.tongke.http.request.ApiClient;
import com.ixlero.tongke.model.BaseResponse;
import com.ixlero.tongke.model.response.ProviderResult;
import com.ixlero.tongke.model.response.ServerMerchantDetailResult;
import com.ixlero.tongke.ui.base.LoadingFragment;
import com.ixlero.tongke.ui.base.SparseViewAdapter;
import com.ixlero.tongke.ui.component.CustScrollView;
import com.ixlero.tongke.ui.need.CommentLargeImageActivity;

import java.util.ArrayList;
import java.util.List;

public class ShopDetailFragment extends LoadingFragment {

    @BindView(R.id.tv_shop_produce)
    TextView tv_shop_produce;
    @BindView(R.id.tv_extend)
    TextView tv_extend;
    @BindView(R.id.tv_company)
    TextView tv_company;
    @BindView(R.id.tv_company_person)
    TextView tv_company_person;
    @BindView(R.id.tv_service_time)
    TextView tv_service_time;
    @BindView(R.id.tv_next_page_tip)
    TextView tv_next_page_tip;
    @BindView(R.id.tv_previous_page_tip)
    TextView tv_previous_page_tip;
    @BindView(R.id.view_background)
    View view_background;

    @BindView(R.id.ll_atitude)
    View ll_atitude;

    @BindView(R.id.iv_shop_aptitude)
    ImageView iv_shop_aptitude;
    /**
     * Full URL of the license image, set in the success callback. Until then it is null, so the
     * license tap listener does nothing.
     */
    String aptitudeImageUrl;
    @BindView(R.id.scrollView)
    CustScrollView scrollView;
    @BindView(R.id.recycler_view_environment)
    RecyclerView recycler_view_environment;
    @BindView(R.id.recycler_view_atitude)
    RecyclerView recycler_view_atitude;

    SparseViewAdapter<ProviderResult.WorkEnvironmentListBean> environmentAdapter;
    SparseViewAdapter<ProviderResult.HonorListBean> honorAdapter;
    /**
     * Root prefix from the response, joined to every relative `imgUrl` when thumbnails bind and
     * when the viewer's URL list is built; it is set in `onSuccess` before either adapter is
     * refreshed.
     */
    public String imageRootPath;

    /**
     * Provider id used to build the request URL in `loadProviderInfo`.
     */
    private String shopId;

    @Override
    public int getLayoutId() {

        return R.layout.fragment_shop_detail;
    }

    @Override
    protected void onViewReady() {

        // Both strips use a horizontal linear layout and share the same item layout.
        recycler_view_atitude.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        recycler_view_environment.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        environmentAdapter = new SparseViewAdapter<ProviderResult.WorkEnvironmentListBean>(getActivity(), new ArrayList<>()) {

            @Override
            public int getLayoutId() {
                return R.layout.adapter_prove_pic_info;
            }

            @Override
            protected void bindItem(SparseViewHolder holder, ProviderResult.WorkEnvironmentListBean item) {
                ImageView view = (ImageView) holder.findView(R.id.iv_img);
                // Items with an empty or null `imgUrl` show a local placeholder instead of going
                // to the image loader.
                if (TextUtils.isEmpty(item.imgUrl))
                    view.setImageResource(R.mipmap.zhizhaozhanwei);
                else
                    ImageLoader.loadImage(imageRootPath + item.imgUrl, view, ImageLoader.DEFAULT_OPTIONS);
            }
        };
        environmentAdapter.setOnItemClickListener(new BaseListAdapter.OnItemClickListener<ProviderResult.WorkEnvironmentListBean>() {
            @Override
            public void onItemClick(View view, ProviderResult.WorkEnvironmentListBean item) {
                // Collects the full URL of every item in the strip, at most six after the cap, so
                // the viewer can page through all of them and start at the tapped one.
                ArrayList<String> strings = new ArrayList<>();
                for (ProviderResult.WorkEnvironmentListBean image : environmentAdapter.getItems()) {
                    strings.add(imageRootPath + image.imgUrl);
                }
                Intent intent = new Intent(getActivity(), CommentLargeImageActivity.class);
                // `indexOf` matches with `equals`, so if two items are equal the viewer opens at
                // the first of them.
                intent.putExtra("KEY_CURRENT_INDEX", environmentAdapter.getItems().indexOf(item));
                intent.putExtra("show_delete", false);
                intent.putStringArrayListExtra("KEY_IMAGE_LIST", strings);
                startActivityWithSlide(intent, false);
            }
        });
        recycler_view_environment.setAdapter(environmentAdapter);
        honorAdapter = new SparseViewAdapter<ProviderResult.HonorListBean>(getActivity(), new ArrayList<>()) {

            @Override
            public int getLayoutId() {
                return R.layout.adapter_prove_pic_info;
            }

            @Override
            protected void bindItem(SparseViewHolder holder, ProviderResult.HonorListBean item) {
                ImageView view = (ImageView) holder.findView(R.id.iv_img);
                if (TextUtils.isEmpty(item.imgUrl))
                    view.setImageResource(R.mipmap.zhizhaozhanwei);
                else
                    ImageLoader.loadImage(imageRootPath + item.imgUrl, view, ImageLoader.DEFAULT_OPTIONS);
            }
        };

        honorAdapter.setOnItemClickListener(new BaseListAdapter.OnItemClickListener<ProviderResult.HonorListBean>() {
            @Override
            public void onItemClick(View view, ProviderResult.HonorListBean item) {
                // Same URL-list building as the environment strip, but over the honor items.
                ArrayList<String> strings = new ArrayList<>();
                for (ProviderResult.HonorListBean image : honorAdapter.getItems()) {
                    strings.add(imageRootPath + image.imgUrl);
                }
                Intent intent = new Intent(getActivity(), CommentLargeImageActivity.class);
                intent.putExtra("KEY_CURRENT_INDEX", honorAdapter.getItems().indexOf(item));
                intent.putExtra("show_delete", false);
                intent.putStringArrayListExtra("KEY_IMAGE_LIST", strings);
                startActivityWithSlide(intent, false);
            }
        });
        iv_shop_aptitude.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Skips the tap until a license URL has been stored by a successful load.
                if (!TextUtils.isEmpty(aptitudeImageUrl)) {
                    ArrayList<String> strings = new ArrayList<>();
                    strings.add(aptitudeImageUrl);
                    Intent intent = new Intent(getActivity(), CommentLargeImageActivity.class);
                    // The list holds only the license URL, so the start index is always 0.
                    intent.putExtra("KEY_CURRENT_INDEX", 0);
                    intent.putExtra("show_delete", false);
                    intent.putStringArrayListExtra("KEY_IMAGE_LIST", strings);
                    startActivityWithSlide(intent, false);
                }
            }
        });
        recycler_view_environment.setAdapter(environmentAdapter);
        recycler_view_atitude.setAdapter(honorAdapter);
    }

    /**
     * Sets the introduction and shows `tv_extend` only when the text is cut off. If the view is
     * unbound or has no layout yet, the method returns before setting the text.
     */
    final void setProduceText(String readme) {
        if (tv_shop_produce == null || tv_shop_produce.getLayout() == null) return;
        tv_shop_produce.setText(readme);
        int ellipsisCount = tv_shop_produce.getLayout().getEllipsisCount(tv_shop_produce.getLineCount() - 1);
        tv_extend.setVisibility(ellipsisCount > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Posts the request with a null body and request code -1. All screen content comes from this
     * one response.
     */
    private void loadProviderInfo() {
        new ApiClient(this)
                .postJson(UrlBuilder.serverDetailUrl("provider",shopId)
                        , null
                        ,
                        -1
                        , new LoadingFragment.FragmentCallback<BaseResponse<ProviderResult>>() {
                            @Override
                            public void onError(ResponseException exception, int requestCode) {
                                // Errors are left entirely to the base callback, and the screen
                                // keeps its current content.
                                super.onError(exception, requestCode);

                            }

                            @Override
                            public void onSuccess(BaseResponse<ProviderResult> result, List<ResponseItem> list, int requestCode) {
                                // Hides the background cover once data has arrived.
                                view_background.setVisibility(View.GONE);
                                ProviderResult data = result.data;

                                imageRootPath = data.imgRootPath;
                                tv_company.setText(data.certificationInfo.companyName);
                                // The same root-plus-license URL is displayed and stored, so the
                                // full-screen viewer opens the image that is shown.
                                ImageLoader.loadImage(data.imgRootPath + data.certificationInfo.license, iv_shop_aptitude);
                                aptitudeImageUrl = data.imgRootPath + data.certificationInfo.license;

                                ServerMerchantDetailResult.MessageInfoBean messageInfo = data.messageInfo;
                                tv_company_person.setText(messageInfo.lnassetName);
                                tv_service_time.setText(messageInfo.workRange);
                                setProduceText(messageInfo.readme);

                                // A null or empty environment list leaves the adapter's current
                                // items as they are, and the strip stays visible.
                                if (data.workEnvironmentList == null || data.workEnvironmentList.size() == 0) {

                                } else {
                                    // The adapter's own list is edited in place, and `refreshData`
                                    // then redraws it.
                                    environmentAdapter.getItems().clear();
                                    environmentAdapter.getItems().addAll(data.workEnvironmentList);
                                    // show at most 6 images
                                    if (environmentAdapter.getItems().size() > 6){
                                        // Removes positions 6 to the end. For example, 9 items
                                        // clears indices 6, 7 and 8, which leaves 6.
                                        environmentAdapter.getItems().subList(6, environmentAdapter.getItems().size()).clear();
                                    }
                                    environmentAdapter.refreshData();
                                }
                                // With no honors, the whole honor section is hidden rather than
                                // shown empty.
                                if (data.honorList == null || data.honorList.size() == 0) {
                                    ll_atitude.setVisibility(View.GONE);
                                } else {
                                    ll_atitude.setVisibility(View.VISIBLE);
                                    honorAdapter.getItems().clear();
                                    honorAdapter.getItems().addAll(data.honorList);
                                    if (honorAdapter.getItems().size() > 6){
                                        honorAdapter.getItems().subList(6, honorAdapter.getItems().size()).clear();
                                    }
                                    honorAdapter.refreshData();
                                }
                            }
                        });
    }

    @Override
    protected void lazyLoad() {
        // Starts the single provider request that fills the whole page.
        loadProviderInfo();


    }

    @Override
    protected boolean isLazy() {
        // Returning true selects the base class's lazy path, through which `lazyLoad` starts the
        // fetch.
        return true;
    }

    @OnClick({R.id.tv_extend})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_extend:
                // The selected state of `tv_extend` records whether the text is expanded. Each tap
                // flips it, and the branch below applies the matching line limit, icon and label.
                tv_extend.setSelected(!tv_extend.isSelected());
                if (tv_extend.isSelected()) {
                    // `Integer.MAX_VALUE` lifts the line limit so the whole introduction shows.
                    tv_shop_produce.setMaxLines(Integer.MAX_VALUE);
                    tv_extend.setCompoundDrawables(null, null, DensityUtils.getDrawable(getContext(), R.mipmap.fanhuixiaoiconup), null);
                    tv_extend.setText("收起");
                } else {

                    // Collapsing restores a three-line limit, so the ellipsis check in
                    // `setProduceText` works against the same limit.
                    tv_shop_produce.setMaxLines(3);
                    tv_extend.setCompoundDrawables(null, null, DensityUtils.getDrawable(getContext(), R.mipmap.fanhuixiaoicon), null);
                    tv_extend.setText("展开");
                }
                break;
            default:
                break;
        }
    }

}
