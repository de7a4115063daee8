/*
 * Builds the POST body for an HTTP call and reports upload progress. When file parts are present
 * it sends a multipart form: the string params first, then one part per file. Otherwise it sends a
 * URL-encoded form built from params. If the listener is an UploadListener, getBody first sums
 * every file length into totalBytes. Each file is then wrapped in a streaming body whose writeTo
 * copies it in chunks, adds to the shared uploadedBytes counter and posts per-file and overall
 * progress through postOnMain. On a response, the body text goes to onSuccess before control
 * passes to the superclass.
 */
package com.common.core.http.call;

import android.text.TextUtils;

import com.common.core.http.listener.ResponseListener;
import com.common.core.http.listener.UploadListener;
import com.common.core.http.bean.HttpResponse;
import com.common.core.http.bean.MediaTypes;
import com.common.core.http.bean.UploadFile;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;

public class MultipartUploadRequest extends HttpCall<ResponseListener>
{

    /**
     * Files to upload; when null or empty, getBody sends a plain form body instead of a multipart
     * one.
     */
    private List<UploadFile> fileParams;

    /**
     * Running byte count across all file parts of this request; every chunk written in any file
     * body's writeTo adds to it, and notifyProgress reports it against totalBytes.
     */
    private AtomicLong uploadedBytes = new AtomicLong(0);
    /**
     * Sum of all file lengths, set in getBody only on the UploadListener path, so it stays 0 when
     * progress isn't tracked.
     */
    private long totalBytes;

    public MultipartUploadRequest(String tag, Headers headers, Map<String, String> params, List<UploadFile> fileParams, Object listener, int requestCode)
    {
        super(tag, headers, params, listener, requestCode);
        this.fileParams = fileParams;
    }

    /**
     * Picks the first usable type: the file's own MIME string if it is non-empty and parses, else
     * a type looked up from the file name if that parses, else application/octet-stream, so the
     * result is never null.
     */
    private MediaType resolveMediaType(UploadFile param)
    {
        MediaType mediaType = null;
        if (!TextUtils.isEmpty(param.getMimeType()))
        {
            mediaType = MediaTypes.parse(param.getMimeType());
            if (mediaType != null)
            {
                return mediaType;
            }
        }
        String name = MediaTypes.getMimeType(param.getFileName());
        if (name != null)
        {
            mediaType = MediaTypes.parse(name);
            if (mediaType != null)
            {
                return mediaType;
            }
        }
        mediaType = MediaTypes.OCTET_STREAM;
        return mediaType;
    }

    /**
     * current and total are captured now for the per-file callback, but uploadedBytes is read only
     * when the Runnable runs, so the overall figure may already include later chunks.
     */
    private void notifyProgress(final UploadFile param, final long total, final long current, final UploadListener listener)
    {
        if (listener != null)
        {
            postOnMain(new Runnable()
            {
                @Override
                public void run()
                {
                    listener.onUploadFileProgress(param, current, total, requestCode);
                    listener.onProgress(uploadedBytes.get(), totalBytes, requestCode);
                }
            });
        }
    }

    /**
     * Each param becomes its own part with an explicit Content-Disposition header and no media
     * type, placed before the file parts.
     */
    private void addFormFields(MultipartBody.Builder builder)
    {
        if (params != null && params.size() != 0)
        {
            for (String key : params.keySet())
            {
                builder.addPart(Headers.of("Content-Disposition", "form-data; name=\"" + key + "\""),
                        RequestBody.create(null, params.get(key)));
            }
        }
    }

    @Override
    public Request buildRequest(Request.Builder builder, RequestBody body)
    {
        return builder.post(body).build();
    }

    @Override
    public RequestBody getBody()
    {
        RequestBody body = null;
        // A multipart body is used only with at least one file; the form branch iterates params
        // without a null check, so params must be non-null when there are no files.
        if (fileParams != null && fileParams.size() != 0)
        {
            MultipartBody.Builder builder = new MultipartBody.Builder();
            builder.setType(MultipartBody.FORM);
            addFormFields(builder);
            if (listener != null && listener instanceof UploadListener)
            {
                // The total is summed before any part is built so progress callbacks have a
                // denominator from the first chunk; for example, files of 1000 and 3000 bytes give
                // totalBytes 4000.
                long total = 0;
                for (UploadFile param : fileParams)
                {
                    total += param.getFile().length();
                }
                totalBytes = total;
                for (UploadFile param : fileParams)
                {
                    RequestBody fileBody = createFileBody(resolveMediaType(param), param, (UploadListener) listener);
                    builder.addFormDataPart(param.getKey(), param.getFileName(), fileBody);
                }
            }
            else
            {
                for (UploadFile param : fileParams)
                {
                    // Without an UploadListener, files are sent as ordinary file bodies with no
                    // progress reporting.
                    RequestBody fileBody = RequestBody.create(resolveMediaType(param), param.getFile());
                    builder.addFormDataPart(param.getKey(), param.getFileName(), fileBody);
                }
            }
            body = builder.build();

        }
        else
        {
            FormBody.Builder formBuilder = new FormBody.Builder();
            for (String key : params.keySet())
            {
                formBuilder.add(key, params.get(key));
            }
            body = formBuilder.build();
        }
        return body;
    }

    public RequestBody createFileBody(final MediaType mediaType, final UploadFile file,
                                      final UploadListener listener)
    {
        RequestBody uploadFileRequestBody = new RequestBody()
        {

            @Override
            public MediaType contentType()
            {
                return mediaType;
            }

            @Override
            public long contentLength()
            {
                return file.getFile().length();
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException
            {
                Source source = null;
                try
                {
                    source = Okio.source(file.getFile());
                    Buffer buf = new Buffer();
                    // Per-file total, taken from the same File.length() that contentLength
                    // reports.
                    long total = contentLength();
                    long read = 0;
                    while (true)
                    {
                        // Reads up to 2048 bytes into buf and returns -1 at end of file.
                        long curRead = source.read(buf, 2048);
                        if (curRead == -1)
                        {
                            break;
                        }
                        // Writing exactly curRead bytes drains buf each pass, so it never holds
                        // more than one chunk.
                        sink.write(buf, curRead);
                        read += curRead;
                        uploadedBytes.addAndGet(curRead);
                        // Progress is posted once per chunk; if each read fills 2048 bytes, a
                        // 5000-byte file reports read values of 2048, 4096 and 5000.
                        notifyProgress(file, total, read, listener);

                    }
                }
                catch (Exception ex)
                {
                    // Any exception from reading or writing is printed and rethrown to the
                    // caller.
                    ex.printStackTrace();
                    // Non-IO exceptions are wrapped because writeTo may only throw IOException.
                    throw ex instanceof IOException ? (IOException) ex : new IOException(ex);
                }
                finally
                {
                    // The file source is closed on every path, and a failing close is swallowed so
                    // it can't replace the original exception.
                    if (source != null)
                    {
                        try
                        {
                            source.close();
                        }
                        catch (IOException ignored)
                        {
                        }
                    }
                }
            }

        };
        return uploadFileRequestBody;
    }

    protected void notifySuccess(final String result, final HttpResponse response,
                                 final ResponseListener listener)
    {
        if (listener != null)
        {
            postOnMain(new Runnable()
            {
                @Override
                public void run()
                {
                    listener.onSuccess(result, response, requestCode);
                }

            });
        }
    }

    @Override
    protected void onResponse(Call call, Response response, HttpResponse httpResponse,
                              final ResponseListener listener, Object listener2) throws IOException
    {
        if (listener != null)
        {
            // string() reads and consumes the response body here, before super.onResponse runs;
            // the superclass call passes the tag field as its last argument.
            notifySuccess(response.body().string(), httpResponse, listener);
        }
        super.onResponse(call, response, httpResponse, listener, tag);
    }

}
