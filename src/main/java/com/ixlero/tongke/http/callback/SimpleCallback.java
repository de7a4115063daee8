package com.ixlero.tongke.http.callback;

import com.common.core.http.bean.ResponseItem;
import com.common.core.utils.LogUtils;
import com.ixlero.tongke.http.exception.ResponseException;

import java.util.List;

/**
 * A DataCallback whose only action is to log errors with the request code. Callers subclass it,
 * usually anonymously with a type argument, to override the events they need; that type argument
 * is what HttpCallback reads to choose the parse type.
 */
public class SimpleCallback<T> implements DataCallback<T> {
    @Override
    public void onStart(int requestCode) {

    }

    @Override
    public void onError(ResponseException e, int requestCode) {
        LogUtils.d("callbackerror",requestCode+"--"+e.getResult_msg());
    }

    @Override
    public void onSuccess(T t, List<ResponseItem> list, int requestCode) {

    }

    @Override
    public void onFinish(int requestCode) {

    }
}
