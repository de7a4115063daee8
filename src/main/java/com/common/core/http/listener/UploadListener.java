/*
 * Adds upload progress callbacks, overall and per UploadFile, to those of ResponseListener.
 */
package com.common.core.http.listener;

import com.common.core.http.bean.UploadFile;

public interface UploadListener extends ResponseListener {
    void onProgress(long len , long total , int requestCode);

    void onUploadFileProgress(UploadFile uploadFile , long len , long total, int requestCode);
}
