/*
 * Lazily builds one shared OkHttpClient and one shared Retrofit, and hands out ApiService proxies
 * created from them. Retrofit gets Gson and SimpleXml converters, the RxJava2 call adapter and the
 * value of ApiConstants.BASE_URL at the moment of the first build. OkHttp gets retry on connection
 * failure, header and base-url interceptors, and the timeouts below. Each getApiService call
 * creates a new proxy, but all proxies share one client.
 */
package com.melsanor.opensource.services.http;

import com.melsanor.opensource.constants.ApiConstants;
import com.melsanor.opensource.services.http.interceptor.BaseUrlInterceptor;
import com.melsanor.opensource.services.http.interceptor.HeaderInterceptor;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.simplexml.SimpleXmlConverterFactory;

/*** 连接服务器客户端 */

public class ApiClient {
    /**
     * 1000 * 60 * 5 = 300000 ms, five minutes.
     */
    public static final int CONNECT_TIMEOUT = 1000 * 60 * 5;//超时时间：5m ；
    /**
     * 1000 * 60 * 1 = 60000 ms, one minute.
     */
    public static final int READ_TIMEOUT = 1000 * 60 * 1;//读取： 1m ;
    /**
     * Built once, so later assignments to ApiConstants.BASE_URL do not change this instance's base
     * URL.
     */
    private static Retrofit retrofitInstance;
    private static OkHttpClient okHttpClientInstance;

    /**
     * 创建服务
     *
     * @return 服务实例
     */
    public static ApiService getApiService() {
        return initService(ApiService.class);
    }

    /**
     * 根据接口创建服务
     *
     * @param clazz
     * @param <T>
     * @return
     */
    private static <T> T initService(Class<T> clazz) {
        return getRetrofitInstance().create(clazz);
    }

    /**
     * 获取Retrofit 实例,全局只有一个，为了绑定okhttpClient
     *
     * @return Retrofit instance.
     */
    private static Retrofit getRetrofitInstance() {
        // Double-checked locking on the class monitor, so concurrent first callers build only one
        // instance.
        if (retrofitInstance == null) {
            synchronized (ApiClient.class) {
                if (retrofitInstance == null) {
                    // Retrofit asks converter factories in the order they are registered, and its
                    // built-in handling of ResponseBody comes before them, so ApiService methods
                    // that return ResponseBody deliver the raw body.
                    Retrofit.Builder builder = new Retrofit.Builder()
                            .addConverterFactory(GsonConverterFactory.create())
                            .addConverterFactory(SimpleXmlConverterFactory.create())
                            .addCallAdapterFactory(RxJava2CallAdapterFactory.create()) //rxjava2配置
                            .baseUrl(ApiConstants.BASE_URL) //config base
                            .client(getOkHttpClientInstance());
                    retrofitInstance = builder.build();
                }
            }
        }
        return retrofitInstance;
    }


    /**
     * 获取OkHttpClient，全局唯一一个
     *
     * @return OkHttpClient
     */
    private static OkHttpClient getOkHttpClientInstance() {
        if (null == okHttpClientInstance) {
            synchronized (ApiClient.class) {
                // This runs inside getRetrofitInstance's lock on the same monitor; Java monitors
                // are reentrant, so the nested synchronized does not deadlock.
                if (null == okHttpClientInstance) {
                    // Application interceptors run in the order they are added: HeaderInterceptor
                    // first, then BaseUrlInterceptor.
                    OkHttpClient.Builder builder = new OkHttpClient().newBuilder();
                    //异常自动重连
                    builder.retryOnConnectionFailure(true);
                    //设置请求头
                    builder.addInterceptor(new HeaderInterceptor());
                    //设置自定义baseurl拦截器
                    builder.addInterceptor(new BaseUrlInterceptor());
                    //设置连接超时
                    builder.connectTimeout(CONNECT_TIMEOUT, TimeUnit.MILLISECONDS);
                    builder.readTimeout(READ_TIMEOUT, TimeUnit.MILLISECONDS);
                    okHttpClientInstance = builder.build();
                }
            }
        }
        return okHttpClientInstance;
    }
}
