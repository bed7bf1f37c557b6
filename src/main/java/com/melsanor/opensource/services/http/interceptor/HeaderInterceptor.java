package com.melsanor.opensource.services.http.interceptor;

import java.io.IOException;
import java.util.Locale;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Adds the headers every request carries: the device language, so answers come in it.
 */
public class HeaderInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        // header replaces any earlier Accept-Language; the locale is read per request, giving tags
        // such as "en-US".
        return chain.proceed(chain.request().newBuilder()
                .header("Accept-Language", Locale.getDefault().toLanguageTag())
                .build());
    }
}
