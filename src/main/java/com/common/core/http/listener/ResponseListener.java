/*
 * Adds onSuccess, which receives the response body as text along with the parsed status and
 * headers.
 */
package com.common.core.http.listener;

import com.common.core.http.bean.HttpResponse;

public interface ResponseListener extends RequestListener {
    void onSuccess(String result , HttpResponse response, int requestCode);
}
