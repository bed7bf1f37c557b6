package com.melsanor.opensource.services.http.interceptor;

import com.melsanor.opensource.constants.ApiConstants;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Retrofit keeps the base URL it was built with, while the repositories set ApiConstants.BASE_URL
 * before each call: each request's scheme, host and port are replaced by the current BASE_URL's,
 * keeping its path and query.
 */
public class BaseUrlInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // Read per request, so a change to BASE_URL applies to the next call; an invalid URL
        // throws IllegalArgumentException.
        HttpUrl base = HttpUrl.get(ApiConstants.BASE_URL);
        HttpUrl url = request.url().newBuilder()
                .scheme(base.scheme())
                .host(base.host())
                .port(base.port())
                .build();
        return chain.proceed(request.newBuilder().url(url).build());
    }
}
