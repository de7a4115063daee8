/*
 * Adds per-chunk download progress; max is the content length, or -1 when the server sends none.
 */
package com.common.core.http.listener;

import com.common.core.http.bean.DownloadFile;

public interface FileProgressListener extends FileListener {

    void onFileProgress(DownloadFile file , long current , long max , int requestCode);

}
