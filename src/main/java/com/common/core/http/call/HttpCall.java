/*
 * Base for the request types: it turns url, headers, tag and a body built by the subclass into an
 * OkHttp request, queues it and relays the outcome to a RequestListener. enqueue calls onStart on
 * the caller's thread, and newCall picks or derives a client and registers it with HttpManager.
 * dispatchCall's callback parses the headers, then hands over to onResponse or onFailure, which
 * subclasses override. Error, success and finish callbacks are posted to the main thread, and
 * finish unregisters the client.
 */
package com.common.core.http.call;

import android.text.TextUtils;

import com.common.core.http.HttpManager;
import com.common.core.http.listener.RequestListener;
import com.common.core.http.bean.HttpResponse;
import com.common.core.http.bean.ResponseItem;
import com.common.core.utils.HttpDateUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public abstract class HttpCall<T extends RequestListener> {
    protected String url;
    protected Headers headers;
    protected Map<String, String> params;
    private OkHttpClient client;
    protected T listener;
    protected Object tag;
    protected int requestCode;
    /**
     * Timeouts in milliseconds, where 0 means not set; setting any of them gives this call its own
     * derived client.
     */
    private long connectTimeout;
    private long readTimeout;
    private long writeTimeout;

    public HttpCall(String url , Headers headers , Map<String , String> params, Object tag , int requestCode){
        this.url = url;
        this.headers = headers;
        this.params = params;
        this.tag = tag;
        this.requestCode = requestCode;
    }

    /**
     * Subclasses that send a body override this; null lets buildRequest choose a request without a
     * body.
     */
    public RequestBody getBody(){
        return null;
    }

    protected abstract Request buildRequest(Request.Builder builder , RequestBody body);

    private Request.Builder createRequestBuilder(){
        Request.Builder builder = new Request.Builder();
        // TextUtils.isEmpty covers null as well as the empty string, so both throw before any call
        // is made.
        if(!TextUtils.isEmpty(url)){
            builder.url(url).tag(tag).headers(headers);
        }else{
            throw new RuntimeException("url is can not empty");
        }
        return builder;
    }

    protected HttpResponse parseResponse(Response response){
        HttpResponse httpResponse = new HttpResponse();
        List<ResponseItem> items = new ArrayList<>();
        Headers headers = response.headers();
        if(headers != null && headers.size() > 0){
            String key;
            String value;
            for (int i = 0 ; i < headers.size() ; i++){
                key = headers.name(i);
                value = headers.value(i);
                items.add(new ResponseItem(key , value));
                // The match is case-sensitive, so only a header named exactly Date is passed to
                // HttpDateUtils.syncServerTime.
                if("Date".equals(key)){
                    HttpDateUtils.syncServerTime(value);
                }
            }
        }
        httpResponse.setHeaders(items);
        httpResponse.setStatusCode(response.code());
        return httpResponse;
    }

    protected Call newCall(Request request){
        // Unset timeouts fall back to 30000 ms: with only setReadTimeout(5000), the client gets
        // connect 30000, read 5000 and write 30000. The derived client keeps the default client's
        // interceptor, so server redirection still applies.
        if(connectTimeout > 0 || readTimeout > 0 || writeTimeout > 0){
            connectTimeout = connectTimeout > 0 ? connectTimeout : 30000;
            readTimeout = readTimeout > 0 ? readTimeout : 30000;
            writeTimeout = writeTimeout > 0 ? writeTimeout : 30000;
            client = HttpManager.getClient().newBuilder().connectTimeout(connectTimeout , TimeUnit.MILLISECONDS)
                    .readTimeout(readTimeout , TimeUnit.MILLISECONDS)
                    .writeTimeout(writeTimeout , TimeUnit.MILLISECONDS)
                    .build();
        }else{
            client = HttpManager.getClient();
        }
        // Registered so HttpManager.cancel can reach the call; finish removes it again.
        HttpManager.addClient(client);
        return client.newCall(request);
    }



    public void setConnectTimeout(long connectTimeout) {
        this.connectTimeout = connectTimeout;
    }

    public void enqueue(final T listener){
        this.listener = listener;
        Request.Builder builder = createRequestBuilder();
        // FORCE_NETWORK bypasses any response cache and always asks the server.
        builder.cacheControl(okhttp3.CacheControl.FORCE_NETWORK);
        if(listener != null){
            // onStart runs synchronously on the calling thread, unlike the other callbacks.
            listener.onStart(requestCode);
        }
        // The tag argument is null here; only DownloadCall passes a per-call object through it.
        dispatchCall(newCall(buildRequest(builder , getBody())) , listener , null );
    }

    protected void notifyError(final Exception exception , final int requestCode , final T listener){
        if(listener != null){
            postOnMain(new Runnable() {
                @Override
                public void run() {
                    listener.onError(exception , requestCode);
                }
            });
        }
    }


    protected void postOnMain(Runnable runnable){
        // Queues the Runnable on the main looper, where HttpManager's handler logs anything it
        // throws.
        HttpManager.post(runnable);
    }


    protected void dispatchCall(Call call, final T listener, final Object tag){
        call.enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                // Runs on an OkHttp worker thread, as does onResponse below.
                HttpCall.this.onFailure(call, e, listener, tag);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final HttpResponse httpResponse = parseResponse(response);
                // A response that fails while it is read ends as a failure, with onError and
                // onFinish.
                try {
                    HttpCall.this.onResponse(call, response, httpResponse, listener, tag);
                } catch (IOException e) {
                    HttpCall.this.onFailure(call, e, listener, tag);
                }
            }
        });
    }

    protected void onFailure(Call call, IOException e, T listener, Object tag) {
        notifyError(e , requestCode , listener);
        // onError is posted before onFinish, so the main thread sees them in that order.
        finish(listener);
    }

    protected void onResponse(Call call, Response response, HttpResponse httpResponse, T listener, Object tag) throws IOException {
        finish(listener);
    }

    public void setReadTimeout(long readTimeout) {
        this.readTimeout = readTimeout;
    }

    protected void finish(final T listener){
        // Unregisters the client before onFinish is posted.
        HttpManager.removeClient(client);
        if(listener != null){
            postOnMain(new Runnable() {
                @Override
                public void run() {
                    listener.onFinish(requestCode);
                }
            });
        }
    }

    public void setWriteTimeout(long writeTimeout) {
        this.writeTimeout = writeTimeout;
    }
}
