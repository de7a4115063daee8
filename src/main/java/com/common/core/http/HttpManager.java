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
import okhttp3.OkHttpClient;

/**
 * Static entry point that holds the shared default client, the clients of calls in flight and a
 * main-thread handler for listener callbacks.
 */
public class HttpManager {
    private static OkHttpClient okHttpClient;
    /**
     * Exceptions thrown by posted callbacks are logged here rather than escaping the main looper.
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
     * Per-call clients registered by HttpCall.newCall and removed in HttpCall.finish; cancel walks
     * this set.
     */
    private static Set<OkHttpClient> clients = new HashSet<>();


    /**
     * Timeouts are in milliseconds, so 30000 is 30 seconds for each.
     */
    public static void initDefault(){
        init(30000 , 30000 , 30000);
    }


    public static void init(long connectTimeout, long readTimeout, long writeTimeout){
       // Only the first init takes effect; later calls with other timeouts leave the existing
       // client unchanged.
       if(okHttpClient == null){
           okHttpClient = new OkHttpClient.Builder()
                   .a(connectTimeout , TimeUnit.MILLISECONDS)
                   .b(readTimeout , TimeUnit.MILLISECONDS)
                   .c(writeTimeout , TimeUnit.MILLISECONDS)
                   .a();
       }
    }

    // Cancels the calls carrying the given tag on the default client and on every registered client.
    public static void cancel(Object tag) {
        if(tag != null){
            cancelCalls(okHttpClient , tag);

            // Iterates over a copy because cancelCalls removes clients from the set during the
            // loop.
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


    /**
     * Both of the dispatcher's call lists are checked, and a client leaves the registry as soon as
     * one of its calls matches.
     */
    private static void cancelCalls(OkHttpClient client , Object tag){
        if(client != null && client.s() != null){
            Dispatcher dispatcher = client.s();
            for(Call call : dispatcher.c()){
                // Tags are compared with equals, so an equal but distinct tag object also matches.
                if(tag.equals(call.a().e())){
                    call.b();
                    removeClient(client);
                }
            }

            for(Call call: dispatcher.b()){
                if(tag.equals(call.a().e())){
                    call.b();
                    removeClient(client);
                }
            }
        }
    }

    /**
     * Creates the default client on first use, so init need not be called first.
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
