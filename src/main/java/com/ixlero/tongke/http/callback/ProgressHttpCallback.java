package com.ixlero.tongke.http.callback;

import com.common.core.http.listener.UploadListener;
import com.common.core.http.bean.UploadFile;

/**
 * An HttpCallback that also receives the library's upload progress events. It forwards them only
 * when the wrapped callback is a ProgressCallback, and otherwise drops them. Response handling is
 * inherited unchanged.
 */
public class ProgressHttpCallback extends HttpCallback implements UploadListener {

    public ProgressHttpCallback(DataCallback callback, String tag) {
        super(callback, tag);
    }



    @Override
    public void onProgress(long progress, long total, int requestCode) {
        if (callback != null && callback instanceof ProgressCallback) {
            ((ProgressCallback) callback).onProgress(progress, total, requestCode);
        }
    }

    @Override
    public void onUploadFileProgress(UploadFile uploadFile, long progress, long total, int requestCode) {
        if (callback != null && callback instanceof ProgressCallback) {
            ((ProgressCallback) callback).onUploadProgress(uploadFile, progress, total, requestCode);
        }
    }
}
