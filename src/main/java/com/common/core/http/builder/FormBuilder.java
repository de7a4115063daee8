/*
 * Builds a FormCall that posts its params as a URL-encoded form.
 */
package com.common.core.http.builder;

import com.common.core.http.call.FormCall;

import java.util.Map;

public class FormBuilder extends BaseBuilder<FormBuilder> {

    public FormBuilder addParams(Map<String , String> params){
        // A null map is not checked here, so putAll throws NullPointerException.
        this.params.putAll(params);
        return this;
    }

    public FormCall build(){
        return new FormCall(url, headers.build() , params , tag, requestCode);
    }
}
