/*
 * Thin static wrappers over HttpManager that build a form, multipart upload or file download
 * request, attach the given tag, headers, parameters and request code, and enqueue it with a
 * listener. The tag given to each builder is the same object later passed to cancel.
 */
package com.ixlero.tongke.http;

import com.common.core.http.HttpManager;
import com.common.core.http.builder.DownloadBuilder;
import com.common.core.http.builder.FormBuilder;
import com.common.core.http.builder.UploadBuilder;
import com.common.core.http.listener.FileListener;
import com.common.core.http.listener.ResponseListener;
import com.common.core.http.bean.DownloadFile;
import com.common.core.http.bean.UploadFile;
import com.common.core.http.call.DownloadCall;

import java.util.List;
import java.util.Map;

public class HttpRequests {

    /**
     * Hands the target to HttpManager.cancel, so requests enqueued with that object as their tag
     * can be cancelled as a group.
     */
    public static void cancel(Object target) {
        HttpManager.cancel(target);
    }

    // tag:取消请求的标示
    public static void get(Object tag, String url, Map<String, String> header, Map<String, String> map, int requestCode, ResponseListener responseListener) {
        // Builds the request through HttpManager.form(); header and parameter maps are passed
        // through as given, and the listener may be null when ApiClient had no callback.
        FormBuilder formBuilder = HttpManager.form().setTag(tag).setUrl(url);
        formBuilder.addHeaders(header).setRequestCode(requestCode).addParams(map).build().enqueue(responseListener);
    }

    // tag:取消请求的标示
    public static void postWithFiles(Object tag, String url, Map<String, String> header, Map<String, String> map, List<UploadFile> files, int requestCode, ResponseListener responseListener) {
        UploadBuilder uploadBuilder = HttpManager.upload().setTag(tag).setUrl(url).addParams(map).addHeaders(header).setRequestCode(requestCode);
        uploadBuilder.addFiles(files);
        uploadBuilder.build().enqueue(responseListener);
    }


    /*DownloadFile 下載文件项*/
    public static void post(Object tag, Map<String, String> header, Map<String, String> map, List<DownloadFile> files, int requestCode, FileListener responseListener) {
        // The cast is needed because the chained setters return a builder type without addFiles.
        // setUrl is never called here; each DownloadFile entry carries the request's addresses.
        DownloadBuilder downloadBuilder = (DownloadBuilder) HttpManager.download().addParams(map).setTag(tag).addHeaders(header).setRequestCode(requestCode);
        downloadBuilder.addFiles(files);
        DownloadCall downloadCall = downloadBuilder.build();
        // Each of the three timeouts is 1000 * 60 * 30 = 1,800,000. They are set on the built call
        // before enqueue, so they apply to this download alone.
        downloadCall.setWriteTimeout(1000 * 60 * 30);
        downloadCall.setReadTimeout(1000 * 60 * 30);
        downloadCall.setConnectTimeout(1000 * 60 * 30);

        downloadCall.enqueue(responseListener);
    }

}
