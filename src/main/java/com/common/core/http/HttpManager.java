/*
 * Holds the app-wide default OkHttpClient, a main-thread Handler and a set of clients that have
 * calls in flight. HttpCall.newCall registers each client it uses through addClient, and finish
 * removes it again, so cancel can reach every client that may hold a call with a given tag. Every
 * request on the default client, and on clients derived from it, passes through an interceptor
 * that can send it to another server. Listener callbacks reach the main thread through post, and
 * the three builder factories at the end are where new requests begin.
 */
package com.common.core.http;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.common.core.http.builder.DownloadBuilder;
import com.common.core.http.builder.FormBuilder;
import com.common.core.http.builder.UploadBuilder;
import com.common.core.utils.LogUtils;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Dispatcher;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class HttpManager {
    private static OkHttpClient okHttpClient;
    /**
     * Runs each posted Runnable on the main thread; an exception thrown by a listener callback is
     * handed to LogUtils.logException instead of propagating out of the looper.
     */
    private static Handler mainHandler = new Handler(Looper.getMainLooper()){
        @Override
        public void dispatchMessage(Message msg) {
            try{
                super.dispatchMessage(msg);
            }catch (Exception e){
                LogUtils.logException(e);
            }

        }
    };
    /**
     * Clients registered by HttpCall.newCall; being a HashSet, one client used by several calls is
     * held once.
     */
    private static Set<OkHttpClient> clients = new HashSet<>();


    /**
     * Sets up the default client with 30000 ms, that is 30 seconds, for each of the three
     * timeouts.
     */
    public static void initDefault(){
        init(30000 , 30000 , 30000);
    }


    public static void init(long connectTimeout, long readTimeout, long writeTimeout){
       // Only the first call creates the client; later calls to init, whatever their timeouts,
       // change nothing.
       if(okHttpClient == null){
           // The interceptor rewrites each request at send time, so a change to the server
           // property applies to the next request without rebuilding the client.
           okHttpClient = new OkHttpClient.Builder()
                   .connectTimeout(connectTimeout , TimeUnit.MILLISECONDS)
                   .readTimeout(readTimeout , TimeUnit.MILLISECONDS)
                   .writeTimeout(writeTimeout , TimeUnit.MILLISECONDS)
                   .addInterceptor(chain -> chain.proceed(toServer(chain.request())))
                   .build();
       }
    }

    /**
     * With the system property tongke.server (e.g. http://127.0.0.1:8080) set, the request goes to
     * that scheme, host and port and keeps its own path and query; unset, it goes where it names.
     */
    private static Request toServer(Request request){
        String server = System.getProperty("tongke.server");
        if(server == null || server.isEmpty()){
            return request;
        }
        // A malformed value makes HttpUrl.get throw IllegalArgumentException; a value without a
        // port yields the scheme's default, so scheme http with host h gives port 80.
        HttpUrl to = HttpUrl.get(server);
        return request.newBuilder().url(request.url().newBuilder()
                .scheme(to.scheme()).host(to.host()).port(to.port()).build()).build();
    }

    // Cancels the calls carrying the given tag on the default client and on every registered client.
    public static void cancel(Object tag) {
        if(tag != null){
            // A cancelled call still ends in its callback's onFailure, so its listener gets
            // onError and onFinish.
            cancelCalls(okHttpClient , tag);

            // Iterates over a copy because cancelCalls calls removeClient, which would otherwise
            // change clients while it is being walked.
            Set<OkHttpClient> cs = new HashSet<>();
            cs.addAll(clients);
            for(OkHttpClient client : cs){
                cancelCalls(client , tag);
            }
        }
    }


    public static void post(Runnable runnable){
        mainHandler.post(runnable);
    }

    public static void addClient(OkHttpClient client){
        clients.add(client);
    }


    private static void cancelCalls(OkHttpClient client , Object tag){
        if(client != null && client.dispatcher() != null){
            Dispatcher dispatcher = client.dispatcher();
            for(Call call : dispatcher.runningCalls()){
                // Compares with equals against the request tag, which HttpCall sets from the
                // builder's setTag value.
                if(tag.equals(call.request().tag())){
                    call.cancel();
                    removeClient(client);
                }
            }

            for(Call call: dispatcher.queuedCalls()){
                if(tag.equals(call.request().tag())){
                    call.cancel();
                    removeClient(client);
                }
            }
        }
    }

    /**
     * Creates the default client on first use, so callers need not call init beforehand.
     */
    public static OkHttpClient getClient(){
        initDefault();
        return okHttpClient;
    }

    public static void removeClient(OkHttpClient client){
        clients.remove(client);
    }


    public static DownloadBuilder download(){
        return new DownloadBuilder();
    }

    public static FormBuilder form(){
        return new FormBuilder();
    }

    public static UploadBuilder upload(){
        return new UploadBuilder();
    }
}
