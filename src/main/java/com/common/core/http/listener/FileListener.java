/*
 * Per-file callbacks for DownloadCall: onFileStart runs on the enqueuing thread, onFileFinish on
 * the main thread.
 */
package com.common.core.http.listener;

import com.common.core.http.bean.DownloadFile;

public interface FileListener extends RequestListener {

    void onFileStart(DownloadFile file , int requestCode);

    void onFileFinish(DownloadFile file , int requestCode);

}
