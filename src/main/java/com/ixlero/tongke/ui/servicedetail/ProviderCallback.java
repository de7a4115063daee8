/*
 * Handles the reply to the provider-detail request that ShopDetailActivity sends, and writes the
 * returned company, license, contact and description into that activity's views and fields. On
 * success it hides the activity's background cover and stores the image root path, which the
 * activity's adapters and click handlers need to build full image URLs. It then fills the
 * work-environment and honor adapters with at most six entries each. Errors go straight to the
 * base callback's handling.
 */
package com.ixlero.tongke.ui.servicedetail;

import android.view.View;

import com.common.core.utils.ImageLoader;
import com.ixlero.tongke.http.exception.ResponseException;
import com.ixlero.tongke.model.BaseResponse;
import com.ixlero.tongke.model.response.ProviderResult;
import com.ixlero.tongke.model.response.ServerMerchantDetailResult;
import com.ixlero.tongke.ui.base.DefaultActivity;
import com.common.core.http.bean.ResponseItem;

import java.util.List;

class ProviderCallback extends DefaultActivity.ActivityCallback<BaseResponse<ProviderResult>> {
    final ShopDetailActivity shopActivity;


    ProviderCallback(ShopDetailActivity shopActivity) {
        // ActivityCallback is an inner class of DefaultActivity, so the activity must be supplied
        // as the enclosing instance before the field is stored.
        shopActivity.super();
        this.shopActivity = shopActivity;

    }

    @Override
    public void onError(ResponseException e, int requestCode) {
        super.onError(e, requestCode);
    }

    @Override
    public void onSuccess(BaseResponse<ProviderResult> result, List<ResponseItem> itemList, int requestCode) {
        shopActivity.view_background.setVisibility(View.GONE);
        ProviderResult data = result.data;
        // Stored before either adapter refreshes, because their bindItem prefixes each item's
        // imgUrl with this root.
        shopActivity.imgRootPath = data.imgRootPath;
        shopActivity.tv_company.setText(data.certificationInfo.companyName);
        ImageLoader.displayImage(data.imgRootPath + data.certificationInfo.license, shopActivity.iv_shop_aptitude);
        // Kept so that tapping the license image can open it full size; it is the same
        // root-plus-license string loaded just above.
        shopActivity.licenseUrl = data.imgRootPath + data.certificationInfo.license;


        ServerMerchantDetailResult.MessageInfoBean messageInfoBean = data.messageInfo;

        shopActivity.tv_company_person.setText(messageInfoBean.lnassetName);
        shopActivity.tv_service_time.setText(messageInfoBean.workRange);
        shopActivity.updateProduceText(messageInfoBean.readme);
        // A null or empty environment list leaves the adapter's earlier items and the strip as
        // they were, while an empty honor list below hides its container.
        if (data.workEnvironmentList != null && data.workEnvironmentList.size() != 0) {
            shopActivity.workEnvironmentAdapter.getItems().clear();
            shopActivity.workEnvironmentAdapter.getItems().addAll(data.workEnvironmentList);
            // keep at most six items
            if (shopActivity.workEnvironmentAdapter.getItems().size() > 6) {
                // Clearing the subList view removes index 6 onward from the backing list: with 9
                // items, entries 6, 7 and 8 are removed and 6 remain.
                shopActivity.workEnvironmentAdapter.getItems().subList(6, shopActivity.workEnvironmentAdapter.getItems().size()).clear();
            }
            shopActivity.workEnvironmentAdapter.refresh();
        }

        if (data.honorList == null || data.honorList.size() == 0) {
            shopActivity.ll_atitude.setVisibility(View.GONE);

        } else {
            shopActivity.ll_atitude.setVisibility(View.VISIBLE);
            shopActivity.honorAdapter.getItems().clear();
            shopActivity.honorAdapter.getItems().addAll(data.honorList);
            // keep at most six items
            if (shopActivity.honorAdapter.getItems().size() > 6) {
                shopActivity.honorAdapter.getItems().subList(6, shopActivity.honorAdapter.getItems().size()).clear();
            }
            shopActivity.honorAdapter.refresh();
        }


    }

}
