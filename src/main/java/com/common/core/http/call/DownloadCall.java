/*
 * Downloads a list of files with one OkHttp call per file, writing each response body to that
 * file's local path. enqueue builds each request from the file's URL and from the call's headers
 * and params merged with the file's own. It passes the DownloadFile as the callback tag, so
 * saveFile and onFailure know which file a callback belongs to. Each file ends in either saveFile
 * or onFailure, and both increment finishedCount under a lock; whichever reaches the list size
 * fires onFinish.
 */
package com.common.core.http.call;

import android.net.Uri;
import android.text.TextUtils;

import com.common.core.http.listener.FileListener;
import com.common.core.http.listener.FileProgressListener;
import com.common.core.http.bean.DownloadFile;
import com.common.core.http.bean.HttpMethod;
import com.common.core.http.bean.HttpResponse;
import com.common.core.http.exception.DownFileException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class DownloadCall extends  HttpCall<FileListener>{
    /**
     * Unboxed in createHeaders, so setAllowBreakpoint must run before enqueue, as
     * DownloadBuilder.build does.
     */
    private Boolean allowBreakpoint;
    private List<DownloadFile> files;
    /**
     * Counts files that ended in success or failure; guarded by this, because callbacks arrive on
     * OkHttp worker threads.
     */
    private int finishedCount;

    public DownloadCall(String url, Headers headers, Map<String, String> params, List<DownloadFile> files, Object tag, int requestCode) {
        super(url, headers, params, tag, requestCode);
        this.files = files;
    }

    private String appendParams(String url , Map<String , String> params){
        // A null or empty URL comes back unchanged. appendQueryParameter encodes each pair and
        // keeps the existing query, so a URL with a=1 plus params {b=2} ends with a=1&b=2; HashMap
        // order decides the order of the added pairs.
        if(!TextUtils.isEmpty(url)){
            Uri uri = Uri.parse(url);
            Uri.Builder builder = uri.buildUpon();
            for(String key : params.keySet()){
                builder.appendQueryParameter(key, params.get(key));
            }
            uri = builder.build();
            url = uri.toString();
        }
        return url;
    }



    private void notifyProgress(final DownloadFile file , final long current , final long max ,final  FileProgressListener listener){
        if(listener != null){
            postOnMain(new Runnable() {
                @Override
                public void run() {
                    listener.onFileProgress(file , current , max , requestCode);
                }
            });
        }
    }

    private void notifyFileFinish(final DownloadFile file , final FileListener listener){
        if(listener != null){
            postOnMain(new Runnable() {
                @Override
                public void run() {
                    listener.onFileFinish(file , requestCode);
                }
            });
        }
    }



    private void saveFile(Response response, HttpResponse httpResponse, FileListener listener, Object tag){
        InputStream is = null;
        // Reads in chunks of up to 2048 bytes; with a progress listener, each chunk posts one
        // progress update.
        byte[] buf = new byte[2048];
        int len = 0;
        FileOutputStream fos = null;
        // The tag is the DownloadFile that enqueue passed to dispatchCall for this call.
        DownloadFile file = (DownloadFile) tag;

        try
        {
            File targetFile = new File(file.getFilePath());
            if (!targetFile.getParentFile().exists()) {
                targetFile.getParentFile().mkdirs();
            }
            // contentLength is -1 when the server sends no length, and that -1 reaches listeners
            // as max.
            long total = response.body().contentLength();
            long current = 0;
            is = response.body().byteStream();
            fos = new FileOutputStream(targetFile);
            // Only a FileProgressListener gets progress; the other loop posts nothing per chunk.
            if(listener != null && listener instanceof FileProgressListener){
                FileProgressListener fileProgressListener = (FileProgressListener) listener;
                while ((len = is.read(buf)) != -1)
                {
                    current += len;
                    fos.write(buf, 0, len);
                    notifyProgress(file , current , total , fileProgressListener);
                }
            }else{
                while ((len = is.read(buf)) != -1)
                {
                    current += len;
                    fos.write(buf, 0, len);
                }
            }
            fos.flush();
            notifyFileFinish(file,listener);
        } catch (IOException e) {
            notifyError(new DownFileException(e , file) , requestCode , listener );
        } finally
        {
            try
            {
                if (is != null) is.close();
                if (fos != null) fos.close();
            } catch (IOException e)
            {
            }
            // Runs after success and after IOException alike, so onFinish fires once, after the
            // last file, on whichever thread ends it. With three files, two saved and one failing
            // in onFailure, the third increment reaches 3 and finishes.
            synchronized (this){
                finishedCount++;
                if(finishedCount == files.size()){
                    finish(listener);
                }
            }
        }
    }


    private Request.Builder createRequest(DownloadFile file){
        Headers headers = createHeaders(file);

        Request.Builder builder = new Request.Builder();
        // GET sends the merged params in the query; any other method gets them as a form body from
        // buildFormBody instead.
        if(HttpMethod.GET == file.getMethod()){
            Map<String , String> params = createParams(file);
            // The request tag is the call's tag, not the file, so HttpManager.cancel with that tag
            // stops every file of this call.
            builder.url(appendParams(file.getUrl() , params)).tag(tag).headers(headers);
        }else{
            builder.url(file.getUrl()).tag(tag).headers(headers);
        }

        return builder;
    }

    private Headers createHeaders(DownloadFile file){
        // With neither resumable nor per-file headers, the call's headers are reused as they are;
        // otherwise they are copied and the file's headers appended with add, so a name set in
        // both is sent twice.
        boolean hasResumable = allowBreakpoint || (file.getResumable() != null && file.getResumable());
        boolean hasCustomHeaders = file.getHeaders() != null && file.getHeaders().size() > 0;
        Headers headers;
        if(hasResumable || hasCustomHeaders ){
            Headers.Builder headersBuilder = this.headers.newBuilder();
            if(hasCustomHeaders){
                Map<String , String> cHeaders = file.getHeaders();
                for (String key : cHeaders.keySet()) {
                   headersBuilder.add(key , cHeaders.get(key));
                }
            }
            headers = headersBuilder.build();
        }else{
            headers = this.headers;
        }
        return headers;
    }

    private Map<String , String> createParams(DownloadFile file){
        // Call params go in first and file params overwrite them, so call {page=1} with file
        // {page=2} sends page=2.
        Map<String , String> params = new HashMap<>();
        if(this.params != null){
            params.putAll(this.params);
        }

        if(file.getParams() != null){
            params.putAll(file.getParams());
        }
        return params;
    }

    @Override
    public Request buildRequest(Request.Builder builder, RequestBody body) {
        // A null body means GET; any body makes the request a POST.
        Request request = body == null ? builder.get().build() : builder.post(body).build();
        return request;
    }

    public RequestBody buildFormBody(DownloadFile file){
        Map<String , String> params = createParams(file);
        FormBody.Builder bodyBuilder = new FormBody.Builder();
        for (String key : params.keySet()) {
            bodyBuilder.add(key , params.get(key));
        }
        return bodyBuilder.build();
    }


    @Override
    public void enqueue(final FileListener listener) {
        if(listener != null){
            listener.onStart(requestCode);
        }
        // Reset before any file is dispatched, so the count covers this enqueue only.
        finishedCount = 0;
        RequestBody body;
        // onFileStart fires on the calling thread for each file, in list order, before that file's
        // call is queued.
        for (final DownloadFile file : files) {
            if(listener != null){
                listener.onFileStart(file , requestCode);
            }
            body = null;
            if(HttpMethod.GET != file.getMethod()){
                body = buildFormBody(file);
            }
            // Passing the file as tag lets the shared callback code know which file a response or
            // failure is for.
            dispatchCall(newCall(buildRequest(createRequest(file) , body)), listener, file);
        }
    }

    public void setAllowBreakpoint(boolean allowBreakpoint) {
        this.allowBreakpoint = allowBreakpoint;
    }

    @Override
    protected void onFailure(Call call, IOException e, FileListener listener , Object tag) {
        // The tag is cast back to the DownloadFile so the error names the file that failed.
        notifyError(new DownFileException(e , (DownloadFile) tag) , requestCode , listener);
        // A failed file still counts towards the finished files.
        synchronized (this){
            finishedCount++;
            if(finishedCount == files.size()){
                finish(listener);
            }
        }
    }

    @Override
    protected void onResponse(Call call, Response response, HttpResponse httpResponse, FileListener listener, Object tag) throws IOException {
        // saveFile catches its own IOExceptions, so a download never reaches the fallback in
        // HttpCall.dispatchCall.
        saveFile(response , httpResponse , listener , tag);
    }
}
