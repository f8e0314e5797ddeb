/*
 * Decorates another RequestBody so that writing it also reports upload progress to a
 * RequestCallback. The type and length come from the wrapped body. writeTo sends the bytes through
 * a counting sink that calls onProgress after each chunk with the running total and the full
 * length.
 */
package com.frame.core.base.basehttp;

import com.frame.core.base.basehttp.callback.RequestCallback;
import com.frame.core.base.basehttp.request.BaseRequest;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

/**
 * Description: 包装RequestBody，写出时回调上传进度（在OkHttp的线程上）
 */
public class ProgressRequestBody extends RequestBody {

    private RequestBody body;
    private RequestCallback callback;

    public ProgressRequestBody(RequestBody body, BaseRequest request) {
        this(body, new RequestCallback(request));
    }

    public ProgressRequestBody(RequestBody body, RequestCallback callback) {
        this.body = body;
        this.callback = callback;
    }

    @Override
    public MediaType contentType() {
        return body.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return body.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // The total is read once. A body of unknown length reports -1, and that -1 reaches
        // onProgress unchanged.
        final long total = contentLength();
        BufferedSink progressSink = Okio.buffer(new ForwardingSink(sink) {
            long written = 0;

            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                super.write(source, byteCount);
                // Bytes are counted after they pass to the outer sink, so when the length is
                // known, written equals total after the last chunk.
                written += byteCount;
                callback.onProgress(written, total);
            }
        });
        body.writeTo(progressSink);
        // Flushing pushes the bytes still buffered in progressSink through the counting sink.
        // Without it, the tail of the body and its last progress call would not happen before
        // writeTo returns.
        progressSink.flush();
    }
}
