/*
 * Applies one page of favorited services from the server to CollectServiceFragment's adapter. Page
 * one replaces the list, later pages append to it, and a response without data empties it. The
 * adapter is notified after both success and error, and the loading indicator is hidden when the
 * request ends.
 */
package com.ixlero.tongke.ui.collect;

import com.ixlero.tongke.http.exception.ResponseException;
import com.ixlero.tongke.model.BaseResponse;
import com.ixlero.tongke.model.response.CollectServiceResult;
import com.ixlero.tongke.ui.base.SimpleListFragment;

class CollectFetchCallback extends SimpleListFragment.ListFragmentCallback<BaseResponse<CollectServiceResult>>{
    final CollectServiceFragment fragment;

    CollectFetchCallback(CollectServiceFragment fragment) {
        // ListFragmentCallback is an inner class of SimpleListFragment, so this qualified super
        // call makes the given fragment its enclosing instance.
        fragment.super();
        this.fragment = fragment;
    }

    @Override
    public void onError(ResponseException e, int id) {
        super.onError(e, id);
        fragment.adapter.notifyDataSetChanged();
    }

    @Override
    public void onSuccess(BaseResponse<CollectServiceResult> response, int id) {
        if (response.data != null) {
            // Each successful response overwrites the adapter's image root path before any items
            // are added.
            fragment.adapter.imgRootPath = response.data.imager;

            if (response.data.pagination.nowPage == 1) {
                fragment.adapter.getItems().clear();
            }

            if(null != response.data.list) {
                fragment.adapter.getItems().addAll(response.data.list);
            }

        } else {
            fragment.adapter.getItems().clear();
        }
        fragment.adapter.notifyDataSetChanged();
    }

    @Override
    public void onFinish(int id) {
        super.onFinish(id);
        fragment.hideLoading();
    }
}
