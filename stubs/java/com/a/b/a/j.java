package com.a.b.a;

import android.content.Context;
import android.os.Handler;

import com.a.b.r;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the network library's request queue, got with j.a(context). Each request runs on a
 * background thread named "com.a.b request" with HttpURLConnection; the body, or an error carrying
 * the HTTP status (no response for a failed connection), reaches the listener on the main thread.
 */
public class j {

    private final Handler mainHandler;

    private j(Context context) {
        mainHandler = new Handler(context.getMainLooper());
    }

    public static j a(Context context) {
        return new j(context);
    }

    public void a(final i request) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(request.url).openConnection();
                    int status = connection.getResponseCode();
                    if (status >= 300) {
                        deliverError(request, new r(new com.a.b.i(status)));
                        return;
                    }
                    try (InputStream in = connection.getInputStream()) {
                        final String body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                request.listener.a(body);
                            }
                        });
                    }
                } catch (IOException e) {
                    deliverError(request, new r(null));
                }
            }
        }, "com.a.b request").start();
    }

    private void deliverError(final i request, final r error) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                request.errorListener.a(error);
            }
        });
    }
}
