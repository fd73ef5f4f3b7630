// Stand-in for ihsanbal LoggingInterceptor (not served by any registry): an okhttp3 Interceptor that logs each call with android.util.Log.
package com.ihsanbal.logging;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class LoggingInterceptor implements Interceptor {
    private final Level level;
    private final String tag;

    private LoggingInterceptor(Builder builder) {
        level = builder.level;
        tag = builder.tag;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (level == Level.NONE) return chain.proceed(request);
        Log.i(tag, "--> " + request.method() + " " + request.url());
        if (level != Level.BASIC) Log.i(tag, request.headers().toString());
        long start = System.nanoTime();
        Response response = chain.proceed(request);
        long tookMs = (System.nanoTime() - start) / 1_000_000;
        Log.i(tag, "<-- " + response.code() + " " + request.url() + " (" + tookMs + "ms)");
        if (level != Level.BASIC) Log.i(tag, response.headers().toString());
        if (level == Level.BODY) Log.i(tag, response.peekBody(64 * 1024).string());
        return response;
    }

    public static class Builder {
        private Level level = Level.BASIC;
        private String tag = "LoggingI";

        public Builder setLevel(Level level) {
            this.level = level;
            return this;
        }

        public Builder tag(String tag) {
            this.tag = tag;
            return this;
        }

        public LoggingInterceptor build() {
            return new LoggingInterceptor(this);
        }
    }
}
