/*
 * Shows a service provider's shop details: company name, license image, contact, work range, an
 * expandable description, and two horizontal image strips for the work environment and honors. A
 * non-empty merchant id from the launching intent is required. initViews posts the provider
 * request, and ProviderCallback writes the reply into this activity's views, imgRootPath,
 * licenseUrl and the two adapters. initData builds the adapters empty, and their bindItem and
 * click handlers join imgRootPath with each item's imgUrl, so images depend on the callback having
 * set the root first. Tapping an image opens CommentLargeImageActivity with the full list and the
 * tapped index.
 */
package com.ixlero.tongke.ui.servicedetail;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.core.adapter.BaseListAdapter;
import com.common.core.utils.DensityUtils;
import com.common.core.utils.ImageLoader;
import com.ixlero.tongke.R;
import com.ixlero.tongke.common.url.UrlBuilder;
import com.ixlero.tongke.http.request.ApiClient;
import com.ixlero.tongke.model.response.ProviderResult;
import com.ixlero.tongke.ui.base.DefaultActivity;
import com.ixlero.tongke.ui.base.SparseViewAdapter;
import com.ixlero.tongke.ui.component.CustScrollView;
import com.ixlero.tongke.ui.need.CommentLargeImageActivity;

import java.util.ArrayList;

/**
 * 探店
 */
public class ShopDetailActivity extends DefaultActivity {
    @BindView(R.id.tv_shop_produce)
    TextView tv_shop_produce;
    @BindView(R.id.tv_extend)
    TextView tv_extend;

    /**
     * Shows the expand toggle only when the description is cut off. After setting the text it
     * reads the ellipsis count of the last line from the current layout, and any count above zero
     * means characters were hidden. If there is no view or no layout yet, it returns before
     * setting the text.
     */
    final void updateProduceText(String text) {
        if (tv_shop_produce == null || tv_shop_produce.getLayout() == null) return;
        tv_shop_produce.setText(text);

        int ellipsisCount = tv_shop_produce.getLayout().getEllipsisCount(tv_shop_produce.getLineCount() - 1);
        tv_extend.setVisibility(ellipsisCount > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Posts to the provider detail URL built from merchantId, with no parameters and request code
     * -1, and the reply is delivered to ProviderCallback; merchantId is assigned only in
     * checkPreconditions.
     */
    private void setupActionBar() {
        new ApiClient(this)
                .postParam(UrlBuilder.serverDetailUrl("provider", merchantId), null, -1, new ProviderCallback(this));
    }


    @BindView(R.id.tv_company)
    TextView tv_company;
    @BindView(R.id.iv_shop_aptitude)
    ImageView iv_shop_aptitude;
    @BindView(R.id.tv_company_person)
    TextView tv_company_person;
    @BindView(R.id.tv_service_time)
    TextView tv_service_time;
    @BindView(R.id.scrollView)
    CustScrollView scrollView;
    @BindView(R.id.recycler_view_environment)
    RecyclerView recycler_view_environment;

    /**
     * Both adapters start empty; ProviderCallback fills them and trims each to six items.
     */
    SparseViewAdapter<ProviderResult.WorkEnvironmentListBean> workEnvironmentAdapter;

    SparseViewAdapter<ProviderResult.HonorListBean> honorAdapter;

    @BindView(R.id.ll_atitude)
    View ll_atitude;

    @BindView(R.id.recycler_view_atitude)
    RecyclerView recycler_view_atitude;

    /**
     * Full license URL set by ProviderCallback; while it is null or empty, tapping the license
     * image does nothing.
     */
    String licenseUrl;

    /**
     * Prefix for every relative image path; ProviderCallback writes it, and it is read each time
     * an item binds or is tapped.
     */
    public String imgRootPath;

    @Override
    public void initData(Bundle savedInstanceState) {
        // Both strips scroll horizontally and are not reversed.
        recycler_view_atitude.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        recycler_view_environment.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        workEnvironmentAdapter = new SparseViewAdapter<ProviderResult.WorkEnvironmentListBean>(getActivity(), new ArrayList<>()) {
            @Override
            protected void bindItem(SparseViewHolder holder, ProviderResult.WorkEnvironmentListBean item) {
                ImageView imageView = (ImageView) holder.findView(R.id.iv_img);
                // An item with no image path shows the placeholder instead of trying to load the
                // bare root path.
                if (TextUtils.isEmpty(item.imgUrl)) {
                    imageView.setImageResource(R.mipmap.zhizhaozhanwei);
                } else {
                    ImageLoader.displayImage(imgRootPath + item.imgUrl, imageView, ImageLoader.defaultOptions);
                }
            }

            @Override
            public int getLayoutId() {
                return R.layout.adapter_prove_pic_info;
            }
        };
        workEnvironmentAdapter.setOnItemClickListener(new BaseListAdapter.OnItemClickListener<ProviderResult.WorkEnvironmentListBean>() {
            @Override
            public void onItemClick(View view, ProviderResult.WorkEnvironmentListBean item) {
                // The whole strip's URL list is rebuilt on each tap so the viewer can page through
                // every item. For example, with three items and the second tapped, indexOf gives
                // 1; indexOf returns the first equal item, so duplicates resolve to the earliest
                // one.
                final ArrayList<String> imgList = new ArrayList<>();
                for (ProviderResult.WorkEnvironmentListBean listBean : workEnvironmentAdapter.getItems()) {
                    imgList.add(imgRootPath + listBean.imgUrl);
                }
                Intent intent = new Intent(getActivity(), CommentLargeImageActivity.class);
                intent.putExtra("KEY_CURRENT_INDEX", workEnvironmentAdapter.getItems().indexOf(item));
                intent.putExtra("show_delete", false);
                intent.putStringArrayListExtra("KEY_IMAGE_LIST", imgList);
                startActivityMaybeFinish(intent, false);
            }
        });
        recycler_view_environment.setAdapter(workEnvironmentAdapter);

        honorAdapter = new SparseViewAdapter<ProviderResult.HonorListBean>(getActivity(), new ArrayList<>()) {
            @Override
            protected void bindItem(SparseViewHolder holder, ProviderResult.HonorListBean item) {
                ImageView imageView = (ImageView) holder.findView(R.id.iv_img);
                if (TextUtils.isEmpty(item.imgUrl)) {
                    imageView.setImageResource(R.mipmap.zhizhaozhanwei);
                } else {
                    ImageLoader.displayImage(imgRootPath + item.imgUrl, imageView, ImageLoader.defaultOptions);
                }
            }

            @Override
            public int getLayoutId() {
                return R.layout.adapter_prove_pic_info;
            }
        };
        honorAdapter.setOnItemClickListener(new BaseListAdapter.OnItemClickListener<ProviderResult.HonorListBean>() {
            @Override
            public void onItemClick(View view, ProviderResult.HonorListBean item) {
                // Same flow as the environment strip: all honor URLs in adapter order, opened at
                // the tapped item's first index.
                final ArrayList<String> imgList = new ArrayList<>();
                for (ProviderResult.HonorListBean listBean : honorAdapter.getItems()) {
                    imgList.add(imgRootPath + listBean.imgUrl);
                }
                Intent intent = new Intent(getActivity(), CommentLargeImageActivity.class);
                intent.putExtra("KEY_CURRENT_INDEX", honorAdapter.getItems().indexOf(item));
                intent.putExtra("show_delete", false);
                intent.putStringArrayListExtra("KEY_IMAGE_LIST", imgList);
                startActivityMaybeFinish(intent, false);
            }
        });
        // Opens the single license image at index 0, and only once licenseUrl has been set.
        iv_shop_aptitude.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(licenseUrl)) {
                    ArrayList<String> strings = new ArrayList<String>();
                    strings.add(licenseUrl);
                    Intent intent = new Intent(getActivity(), CommentLargeImageActivity.class);
                    intent.putExtra("KEY_CURRENT_INDEX", 0);
                    intent.putExtra("show_delete", false);
                    intent.putStringArrayListExtra("KEY_IMAGE_LIST", strings);
                    startActivityMaybeFinish(intent, false);
                }
            }
        });

        recycler_view_environment.setAdapter(workEnvironmentAdapter);
        recycler_view_atitude.setAdapter(honorAdapter);

    }

    @BindView(R.id.view_background)
    View view_background;
    @BindView(R.id.tv_next_page_tip)
    TextView tv_next_page_tip;
    @BindView(R.id.tv_previous_page_tip)
    TextView tv_previous_page_tip;

    /**
     * 商家id
     */
    private String merchantId;

    @Override
    protected boolean checkPreconditions() {
        // The id comes from the "mMerchantId" extra; if it is missing or empty, the method returns
        // whatever showErrorAndHideLoading returns and skips the base checks.
        merchantId = getIntent().getStringExtra("mMerchantId");
        if (TextUtils.isEmpty(merchantId)) {
            return super.showErrorAndHideLoading("服务商不存在");
        }
        return super.checkPreconditions();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_shop_detail;
    }

    @Override
    public void initViews() {
        // View setup here consists only of sending the provider request through setupActionBar.
        setupActionBar();
    }

    @Override
    public boolean isHomeAsUpEnabled() {
        // The title and back handler come from the base helper, and back closes the screen with
        // the slide-out transition.
        return super.setTitleWithBack("探店", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWithSlideOut();
            }
        });
    }

    @OnClick({R.id.tv_extend})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_extend:
                // The selected state records expanded versus collapsed. Selected means expanded:
                // every line is shown with the up icon and "收起". Unselected caps the description
                // at 3 lines with the other icon and "展开".
                tv_extend.setSelected(!tv_extend.isSelected());
                if (tv_extend.isSelected()) {
                    tv_shop_produce.setMaxLines(Integer.MAX_VALUE);
                    tv_extend.setCompoundDrawables(null, null, DensityUtils.getDrawable(getActivity(), R.mipmap.fanhuixiaoiconup), null);
                    tv_extend.setText("收起");
                } else {
                    tv_shop_produce.setMaxLines(3);
                    tv_extend.setCompoundDrawables(null, null, DensityUtils.getDrawable(getActivity(), R.mipmap.fanhuixiaoicon), null);
                    tv_extend.setText("展开");
                }
                break;
            default:
                break;
        }

    }

}
