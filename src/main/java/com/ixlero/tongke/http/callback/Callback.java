package com.ixlero.tongke.http.callback;

import com.ixlero.tongke.http.exception.ResponseException;

/**
 * Lifecycle events every request callback receives, each tagged with the caller's request code.
 */
public interface Callback {

    //开始请求
    public void onStart(int requestCode);

    //请求网络失败
    public void onError(ResponseException e, int requestCode);

    //请求网络结束
    public void onFinish(int requestCode);
}
