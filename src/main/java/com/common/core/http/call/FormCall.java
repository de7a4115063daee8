/*
 * Posts the call's params as a URL-encoded form and delivers the response body as a string to a
 * ResponseListener on the main thread.
 */
package com.common.core.http.call;

import com.common.core.http.listener.ResponseListener;
import com.common.core.http.bean.HttpResponse;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class FormCall extends HttpCall<ResponseListener> {

    public FormCall(String url, Headers headers, Map<String, String> params, Object tag, int requestCode) {
        super(url, headers, params, tag, requestCode);
    }

    @Override
    public Request buildRequest(Request.Builder builder, RequestBody body) {
        // Always a POST with the body from getBody, even when params is empty.
        return builder.post(body).build();
    }

    @Override
    public RequestBody getBody(){
        FormBody.Builder bodyBuilder = new FormBody.Builder();
        // FormBody.Builder.add encodes each key and value.
        for (String key : params.keySet()) {
            bodyBuilder.add(key , params.get(key));
        }
        return bodyBuilder.build();
    }

    protected void notifySuccess(final String result, final HttpResponse httpResponse, final ResponseListener listener){
        if(listener != null){
            postOnMain(new Runnable() {
                @Override
                public void run() {
                    listener.onSuccess(result , httpResponse , requestCode);
                }
            });
        }
    }


    @Override
    protected void onResponse(Call call, Response response, HttpResponse httpResponse, ResponseListener listener, Object tag) throws IOException {
        if(listener != null){
            // The body is read on the OkHttp worker thread; an IOException from string() is routed
            // by HttpCall.dispatchCall to onFailure. With a null listener the body is not read.
            notifySuccess(response.body().string(), httpResponse ,listener);
        }
        // onSuccess is posted before finish posts onFinish, so the main thread sees onSuccess
        // first.
        super.onResponse(call, response, httpResponse, listener, this.tag);
    }
}
