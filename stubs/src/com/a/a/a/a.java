/*
 * Stand-in for the obfuscated async HTTP client (com.a.a.a.a): posts on a worker thread with the
 * platform's HttpURLConnection and hands the answer to the response handler on the caller's
 * looper, as the original client does.
 */
package com.a.a.a;

import android.os.Handler;
import android.os.Looper;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.message.BasicHeader;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class a {
    private static final ExecutorService threads = Executors.newCachedThreadPool();

    /** POST url with params; the handler's callbacks run on the calling thread's looper. */
    public ab a(final String url, final ac params, final p handler) {
        final ab handle = new ab();
        Looper looper = Looper.myLooper();
        final Handler callbacks = new Handler(looper != null ? looper : Looper.getMainLooper());
        handler.request(URI.create(url), new Header[0]);
        handler.e();
        threads.execute(new Runnable() {
            @Override
            public void run() {
                int status = 0;
                byte[] body = null;
                Throwable error = null;
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setConnectTimeout(20000);
                    connection.setReadTimeout(20000);
                    connection.setRequestMethod("POST");
                    connection.setDoOutput(true);
                    HttpEntity entity = params.a((af) null);
                    connection.setRequestProperty("Content-Type", entity.getContentType().getValue());
                    OutputStream out = connection.getOutputStream();
                    entity.writeTo(out);
                    out.close();
                    status = connection.getResponseCode();
                    InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    byte[] buffer = new byte[8192];
                    for (int n; in != null && (n = in.read(buffer)) > 0; ) {
                        bytes.write(buffer, 0, n);
                    }
                    body = bytes.toByteArray();
                    connection.disconnect();
                } catch (Throwable e) {
                    error = e;
                }
                final int code = status;
                final String text = body == null ? null : new String(body, StandardCharsets.UTF_8);
                final Throwable failure = error;
                callbacks.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            handler.deliver(code, new Header[]{new BasicHeader("Content-Type", "application/json")}, text, failure);
                        } finally {
                            handler.f();
                        }
                    }
                });
            }
        });
        return handle;
    }
}
