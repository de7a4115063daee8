/*
 * Lifecycle callbacks shared by all requests, each passed the request code set on the builder.
 */
package com.common.core.http.listener;

public interface RequestListener {

    void onStart(int requestCode);

    void onError(Exception exception , int requestCode);

    void onFinish(int requestCode);
}
