/*
 * Forwards each of the four events unchanged to a wrapped DataCallback; a subclass that overrides
 * one of these methods replaces only that forwarding.
 */
package com.ixlero.tongke.http.callback;

import com.common.core.http.bean.ResponseItem;
import com.ixlero.tongke.http.exception.ResponseException;

import java.util.List;

public class DelegateCallback<T> implements DataCallback<T> {

    private DataCallback delegate;

    public DelegateCallback(DataCallback<T> callback) {
        this.delegate = callback;
    }

    @Override
    public void onStart(int requestCode) {
        // With a null delegate, every event becomes a no-op rather than a failure.
        if(delegate!=null) {
            delegate.onStart(requestCode);
        }
    }

    @Override
    public void onError(ResponseException e, int requestCode) {
        if(delegate!=null) {
            delegate.onError(e, requestCode);
        }
    }

    @Override
    public void onSuccess(T t, List<ResponseItem> list, int requestCode) {
        if(delegate!=null) {
            delegate.onSuccess(t, list, requestCode);
        }
    }

    @Override
    public void onFinish(int requestCode) {
        if(delegate!=null) {
            delegate.onFinish(requestCode);
        }
    }
}
