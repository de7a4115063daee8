/*
 * Entry point for the app's requests. Request objects are flattened into string maps with
 * JsonUtils, DataCallbacks are wrapped in HttpCallback, and every request goes through
 * HttpRequests tagged with target. Most methods attach headers from buildHeaders; the methods that
 * take headers, and the download path, use the caller's values. Uploads and downloads check
 * network availability first, delivering a -1000 error without sending, while form requests do not
 * check.
 */
package com.ixlero.tongke.http.request;

import android.text.TextUtils;

import com.common.core.http.bean.DownloadFile;
import com.common.core.http.bean.UploadFile;
import com.common.core.http.listener.FileListener;
import com.common.core.http.listener.FileProgressListener;
import com.common.core.utils.ActivityUtils;
import com.common.core.utils.JsonUtils;
import com.ixlero.tongke.app.UserManager;
import com.ixlero.tongke.application.TkApplication;
import com.ixlero.tongke.http.HttpRequests;
import com.ixlero.tongke.http.callback.BatchCallback;
import com.ixlero.tongke.http.callback.DataCallback;
import com.ixlero.tongke.http.callback.HttpCallback;
import com.ixlero.tongke.http.callback.ProgressCallback;
import com.ixlero.tongke.http.callback.ProgressHttpCallback;
import com.ixlero.tongke.http.exception.ResponseException;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class ApiClient {
    /**
     * Tag for every request this client sends, so HttpRequests.cancel(target) cancels all of them
     * together.
     */
    protected Object target;

    public ApiClient(Object target) {
        this.target = target;
    }

    /**
     * A new map is built on each call, so when no visitor id is stored, each request gets a
     * different random 32-character id. The device id header is added only when it is non-empty.
     */
    public Map<String, String> buildHeaders() {
        Map hashMap = new HashMap();
        hashMap.put("cookie", "tongkeid=" + UserManager.getInstance().getToken());
        if (!TextUtils.isEmpty(UserManager.getInstance().getVisitorId())) {
            hashMap.put("visitorId", UserManager.getInstance().getVisitorId());
        } else {
            hashMap.put("visitorId", UUID.randomUUID().toString().replace("-", ""));
        }
        String deviceId = ActivityUtils.getDeviceId(TkApplication.getInstance());
        if (!TextUtils.isEmpty(deviceId)) {
            hashMap.put("X-Device-Id", deviceId);
        }
        hashMap.put("channelType", "" + 2);
        hashMap.put("appVersion", "1.3.6");
        return hashMap;
    }

    /**
     * Sends a single file part named "name" of type image/jpg, with no extra parameters and
     * request code -1.
     */
    public void uploadImage(File _file, DataCallback callback) {
        List<UploadFile> uploadFiles = new ArrayList();
        String imageType = "image/jpg";
        uploadFiles.add(new UploadFile("name", _file.getName(), _file, imageType));
        postMultipart("https://www.upload-host.example/resource/upload/image", null, uploadFiles, -1, callback);
    }

    /**
     * Despite the name, the object is flattened into a string map and sent as form parameters
     * through postForm, with fresh headers; post, request and the map form of postParam all end
     * here.
     */
    public void postJson(String url, Object object, int requestCode, DataCallback callback) {
        Map<String, String> params = JsonUtils.toMap(object);
        postForm(url, buildHeaders(), params, requestCode, callback);
    }


    public void post(String url, Object object, int requestCode, DataCallback callback) {
        postJson(url, object, requestCode, callback);
    }

    public void request(String url, Object object, int requestCode, DataCallback callback) {
        postJson(url, object, requestCode, callback);
    }

    public void postParam(String url, Map<String, String> params, int requestCode, DataCallback callback) {
        postJson(url, params, requestCode, callback);
    }

    /**
     * GET of url saved to path, with progress; the same download as postParam(String, String, ...).
     */
    public void download(String url, String path, int requestCode, FileProgressListener listener) {
        postParam(url, path, requestCode, listener);
    }

    /**
     * The callback must be non-null, because the no-network error is delivered to it directly and
     * synchronously. The download is sent with null headers and null parameters.
     */
    public void postParam(String _url, String url, int requestCode, FileListener callback) {
        if (!ActivityUtils.isNetworkAvailable(TkApplication.getInstance())) {
            ResponseException failedError = new ResponseException(-1000, "请检查网络");
            callback.onError(failedError, requestCode);
            return;
        }

        List<DownloadFile> files = new ArrayList<>();
        files.add(new DownloadFile(_url, url));
        HttpRequests.post(target, null, null, files, requestCode, callback);
    }

    /**
     * Sends one request per list element, all with the same URL, request code and BatchCallback,
     * so the callback's totalCount must equal list.size(); for example, three items need new
     * BatchCallback(3). An empty list sends nothing and fires no event.
     */
    public void postList(String url, List<?> list, int requestCode, BatchCallback callback) {
        for (Object object : list) {
            Map<String, String> params = JsonUtils.toMap(object);
            postForm(url, buildHeaders(), params, requestCode, callback);
        }
    }

    /**
     * The caller's headers are used as given; buildHeaders is not merged in.
     */
    public void postJsonWithHeaders(String url, Map<String, String> headers, Object object, int requestCode, DataCallback callback) {
        Map<String, String> params = JsonUtils.toMap(object);

        postForm(url, headers, params, requestCode, callback);
    }

    public void postMultipart(String url, Map<String, String> param, List<UploadFile> files, int requestCode, DataCallback callback) {
        if (!ActivityUtils.isNetworkAvailable(TkApplication.getInstance())) {
            ResponseException failedError = new ResponseException(-1000, "请检查网络");
            if (callback != null) {
                callback.onError(failedError, requestCode);
            }
            return;
        }

        // With a null callback, the wrapper stays null and the request is sent with no listener. A
        // ProgressCallback gets ProgressHttpCallback so that upload progress reaches it.
        HttpCallback callbackWrapper = null;

        if (callback != null) {
            if (callback instanceof ProgressCallback) {
                callbackWrapper = new ProgressHttpCallback(callback, url);
            } else {
                callbackWrapper = new HttpCallback(callback, url);
            }
        }

        HttpRequests.postWithFiles(target, url, buildHeaders(), param, files, requestCode, callbackWrapper);
    }

    public void postForm(String url, Map<String, String> headers, Map<String, String> params, int requestCode, DataCallback callback) {

        HttpCallback callbackWrapper = null;
        if (callback != null) {
            callbackWrapper = new HttpCallback(callback, url);
        }

        // HttpRequests.get builds a form request; a null callback leaves the listener null.
        HttpRequests.get(target, url, headers, params, requestCode, callbackWrapper);
    }
}
