/*
 * Collects upload files, params, headers, tag and request code and hands them to a
 * MultipartUploadRequest.
 */
package com.common.core.http.builder;

import com.common.core.http.bean.UploadFile;
import com.common.core.http.call.MultipartUploadRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class UploadBuilder extends BaseBuilder<UploadBuilder>{
    private List<UploadFile> files = new ArrayList<>();

    public UploadBuilder addFiles(List<UploadFile> files){
        // Files accumulate in order across calls; a null list makes addAll throw
        // NullPointerException.
        this.files.addAll(files);
        return this;
    }

    public UploadBuilder addParams(Map<String , String> params){
        if(params != null){
            this.params.putAll(params);
        }
        return this;
    }

    public MultipartUploadRequest build(){
        return new MultipartUploadRequest(this.url , headers.build() , params , files , tag , requestCode);
    }
}
