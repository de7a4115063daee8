/*
 * Collects the files and common params for a DownloadCall, and checks the file list before
 * building it.
 */
package com.common.core.http.builder;

import com.common.core.http.bean.DownloadFile;
import com.common.core.http.call.DownloadCall;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Extends the raw BaseBuilder, so inherited setters return BaseBuilder; url() returns
 * DownloadBuilder to keep chaining typed.
 */
public class DownloadBuilder extends BaseBuilder{
    /**
     * Handed to DownloadCall.setAllowBreakpoint by build; it starts as false.
     */
    private boolean resumable;
    private List<DownloadFile> files = new ArrayList<>();

    @Deprecated
    public DownloadBuilder url(String url){
        return (DownloadBuilder) super.setUrl(url);
    }

    public DownloadBuilder addFiles(List<DownloadFile> files){
        this.files.addAll(files);
        return this;
    }

    public DownloadBuilder addParams(Map<String , String> params){
        if(params != null){
            this.params.putAll(params);
        }
        return this;
    }



    public DownloadCall build(){
        // An empty list throws IllegalArgumentException here, before any request is made.
        if(files == null || files.size() == 0){
            throw  new IllegalArgumentException("download file list is empty");
        }
        DownloadCall downloadCall = new DownloadCall(url, headers.build() , params , files, tag, requestCode);
        downloadCall.setAllowBreakpoint(resumable);
        return downloadCall;
    }

    @Deprecated
    @Override
    public BaseBuilder setUrl(String url) {
        // Delegates to url(), which calls BaseBuilder.setUrl through super, so the two methods do
        // not call each other in a loop.
        return url(url);
    }
}
