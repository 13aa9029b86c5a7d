/*
 * Wraps a RequestBody so that writing it reports the bytes written so far to a UIProgressListener.
 */
package com.velnevik.renlemex.utils.net.progress;

import com.velnevik.renlemex.utils.net.listen.UIProgressListener;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

/**
 * 给请求体加上写出进度的报告
 */
public class ProgressHelper {

    public static RequestBody addProgressRequestListener(final RequestBody body, final UIProgressListener listener) {
        return new RequestBody() {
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
                // OkHttp reports -1 for an unknown length, and then written never equals total, so
                // done stays false.
                final long total = contentLength();
                Sink counting = new ForwardingSink(sink) {
                    long written;

                    @Override
                    public void write(Buffer source, long byteCount) throws IOException {
                        super.write(source, byteCount);
                        // Counting happens after the write returns, so the figure covers bytes
                        // already handed to the sink.
                        written += byteCount;
                        if (listener != null) {
                            // With a 1000-byte body written as 600 and then 400 bytes, the reports
                            // are (600, 1000, false) and (1000, 1000, true).
                            listener.onProgress(written, total, written == total);
                        }
                    }
                };
                BufferedSink buffered = Okio.buffer(counting);
                body.writeTo(buffered);
                // The flush pushes the last buffered bytes through the counting sink; without it
                // the final report, and with it done, could be missing.
                buffered.flush();
            }
        };
    }
}
