package com.ixlero.tongke.http.callback;

import com.common.core.http.bean.ResponseItem;

import java.util.List;

/**
 * Adds the success event, which delivers the parsed result with the response header items.
 */
public interface DataCallback<T> extends Callback {

    //网络请求成功 返回数据
    public void onSuccess(T t, List<ResponseItem> responseItems, int requestCode);
}
