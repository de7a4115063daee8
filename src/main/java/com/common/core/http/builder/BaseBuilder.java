/*
 * Holds the settings shared by the request builders; each setter returns this cast to T, so calls
 * chain on the concrete builder type.
 */
package com.common.core.http.builder;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Headers;

public abstract class BaseBuilder<T extends BaseBuilder> {
    protected String url;
    protected Headers.Builder headers;
    protected Map<String, String> params;
    protected Object tag;
    /**
     * Stays 0 unless set; it is passed back in each listener callback so the caller can tell
     * requests apart.
     */
    protected int requestCode;

    {
        // Headers.Builder.add keeps every value, so adding the same name twice sends it twice.
        headers = new Headers.Builder();
        params = new HashMap<>();
    }

    public T setRequestCode(int requestCode){
        this.requestCode = requestCode;
        return (T) this;
    }

    public T setTag(Object tag){
        this.tag = tag;
        return (T) this;
    }

    public T setUrl(String url){
        this.url = url;
        return (T) this;
    }

    public T addHeaders(Map<String , String> headers){
        if(headers != null){
            for(Map.Entry<String, String> entry : headers.entrySet()){
                this.headers.add(entry.getKey() , entry.getValue());
            }
        }
        return (T) this;
    }

}
