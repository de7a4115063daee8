package com.ixlero.tongke.http.callback;

import com.common.core.http.bean.UploadFile;

/**
 * Extends the data callback with two progress events: per-file upload progress and overall
 * progress, each reported as progress out of total.
 */
public interface ProgressCallback<T> extends DataCallback<T> {
    //上传进度
    public void onUploadProgress(UploadFile uploadFile, long progress, long total, int requestCode);

    //进度
    public void onProgress(long progress, long total, int requestCode);
}
