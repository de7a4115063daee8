/*
 * Adapts the HTTP library's ResponseListener to the app's DataCallback. A response string is
 * parsed as JSON into the BaseResponse subtype named by the callback's generic type argument, then
 * routed by its code to onSuccess or onError. Transport exceptions and parse or dispatch failures
 * become ResponseException with one generic user message. Bodies of 10000 characters or more are
 * parsed on a background thread, and their result is dispatched on the main looper.
 */
package com.ixlero.tongke.http.callback;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.TypeReference;
import com.common.core.http.bean.HttpResponse;
import com.common.core.http.bean.ResponseItem;
import com.common.core.http.listener.ResponseListener;
import com.common.core.utils.JsonUtils;
import com.common.core.utils.LogUtils;
import com.common.core.utils.NetWorkHelper;
import com.ixlero.tongke.http.exception.ResponseException;
import com.ixlero.tongke.model.BaseResponse;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.List;
import java.util.concurrent.TimeoutException;

public class HttpCallback implements ResponseListener {

    /**
     * Fallback parse target, a concrete BaseResponse<String>, used when the callback's type
     * argument cannot be resolved.
     */
    public static class DefaultResponse extends BaseResponse<String> {
    }

    /**
     * The request URL when created by ApiClient; it is used only as the prefix of the response log
     * line.
     */
    private String tag;

    protected DataCallback callback;

    public HttpCallback(DataCallback callback, String tag) {
        this.callback = callback;
        this.tag = tag;
    }

    private BaseResponse parseResponse(String response, int requestCode) {
        // The type is read from the callback's runtime class, so an anonymous subclass such as new
        // SimpleCallback<LoginResponse>(){} yields LoginResponse, while a plain generic instance
        // falls back to DefaultResponse.
        Type type = resolveResponseType(callback.getClass());

        BaseResponse resp = null;
        try {
            resp = (BaseResponse) JsonUtils.parseObject(response, type);

            if (resp == null) {
                throw new RuntimeException();
            }

        } catch (Exception e) {
            // This second attempt runs when the typed parse throws or returns null. If it also
            // fails, the exception is logged and null is returned, which dispatchResponse reports
            // as error -2.
            try {
                resp = (BaseResponse) JsonUtils.parseObject(response, new TypeReference<BaseResponse<String>>() {
                });
            } catch (Exception ex) {
                LogUtils.logException(ex);

            }
        }
        return resp;
    }

    /**
     * Checks the generic superclass first, then the generic interfaces. A resolved class is
     * returned. An unbounded type variable or raw BaseResponse gives DefaultResponse, so parsing
     * always has a concrete target.
     */
    private Type resolveResponseType(Class<?> subclass) {
        Type superclass = subclass.getGenericSuperclass();

        if (superclass instanceof ParameterizedType) {
            ParameterizedType parameterized = (ParameterizedType) superclass;
            Type[] generics = parameterized.getActualTypeArguments();
            if (generics == null || generics.length == 1) {
                if (generics[0] instanceof TypeVariable) {
                    TypeVariable tv = (TypeVariable) generics[0];
                    if (tv.getBounds() == null || tv.getBounds().length == 0) {
                        return DefaultResponse.class;
                    }
                }
                if (generics[0] == BaseResponse.class) {
                    return DefaultResponse.class;
                }
                return generics[0];
            }
        }
        // Only a class with exactly one generic interface is examined; for example, a class
        // implementing DataCallback<LoginResponse> directly yields LoginResponse, while zero or
        // two interfaces give DefaultResponse.
        Type[] interfaces = subclass.getGenericInterfaces();
        if (interfaces == null || interfaces.length != 1) {
            return DefaultResponse.class;
        }
        for (Type type : interfaces) {
            if (!(type instanceof ParameterizedType)) {
                continue;
            }
            Type[] generics = ((ParameterizedType) interfaces[0]).getActualTypeArguments();
            if (generics != null && generics.length != 1) {
                continue;
            }
            if (generics[0] instanceof TypeVariable) {
                TypeVariable tv = (TypeVariable) generics[0];
                if (tv.getBounds() == null || tv.getBounds().length == 0) {
                    return DefaultResponse.class;
                }
            }
            if (generics[0] == BaseResponse.class) {
                return DefaultResponse.class;
            }
            return generics[0];
        }
        return DefaultResponse.class;
    }

    /**
     * The whole parsed BaseResponse, not only its data, is what reaches onSuccess.
     */
    private void dispatchResponse(BaseResponse response, List<ResponseItem> responseItems, int requestCode) {
        if (callback != null) {
            if (response == null) { // 数据异常
                callback.onError(new ResponseException(-2, "网络开小差咯~"), requestCode);
                return;
            }

            // Both code 1 and code -8 count as success; any other code becomes an error that
            // carries the server's code and msg.
            if (response.code == 1 || response.code == -8) {// 请求成功
                callback.onSuccess(response, responseItems, requestCode);
            } else {
                // 逻辑错误
                callback.onError(new ResponseException(response.code, response.msg), requestCode);
            }
        }
    }

    @Override
    public void onStart(int requestCode) {
        if (callback != null) {
            callback.onStart(requestCode);
        }
    }

    @Override
    public void onError(Exception error, int requestCode) {
        if (callback != null) {
            ResponseException ce;
            // Each branch builds the same user message and passes the original exception into the
            // ResponseException.
            if (error instanceof SocketTimeoutException) {
                ce = new ResponseException("网络开小差咯~", error);
            } else if (error instanceof TimeoutException) {
                ce = new ResponseException("网络开小差咯~", error);
            } else if (error instanceof ConnectException) {
                ce = new ResponseException("网络开小差咯~", error);
            } else {
                ce = new ResponseException("网络开小差咯~", error);
            }
            callback.onError(ce, requestCode);
        }
    }

    @Override
    public final void onSuccess(String response, HttpResponse httpResponse, int formCode) {
        try {
            deliverResponse(response, httpResponse.getHeaders(), formCode);
        } catch (final Exception e) {
            LogUtils.logException(e);
            onError(new ResponseException("网络开小差咯~", e), formCode);
        }
    }

    public void deliverResponse(final String response, final List<ResponseItem> responseItems, final int formCode) {
        LogUtils.d("httpcallback", tag + ":" + response);

        // A body of, for example, 12,000 characters takes the else branch: it is parsed on
        // NetWorkHelper's executor, and onSuccess or onError then arrives on the main thread after
        // this method has returned.
        if (response.length() < 10000) {
            BaseResponse resp = parseResponse(response, formCode);
            dispatchResponse(resp, responseItems, formCode);
        } else {
            LogUtils.d("contentlength", response.length() + "");
            // 内容较大时在后台线程解析，再回到主线程分发
            NetWorkHelper.execute(new Runnable() {
                @Override
                public void run() {
                    final BaseResponse resp = parseResponse(response, formCode);
                    // Dispatch is posted to the main looper, so callback methods are not run from
                    // the executor thread.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            dispatchResponse(resp, responseItems, formCode);
                        }
                    });
                }
            });
        }
    }


    @Override
    public void onFinish(int requestCode) {
        if (callback != null) {
            callback.onFinish(requestCode);
        }
    }
}
