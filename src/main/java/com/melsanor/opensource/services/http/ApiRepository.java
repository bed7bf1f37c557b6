/*
 * Turns a URL, an optional parameter map or body, and an HTTP verb into an RxJava Observable over
 * ApiService. The JSON variants add scheduler switching, retry on network errors, and parsing of
 * the raw ResponseBody into a given class. It also posts success and failure callbacks to a
 * BaseLoadListener through the main-thread transformer. Subscriptions passed to onSubscrib are
 * kept in a CompositeDisposable, and clear() disposes them. Raw Observable types are used
 * throughout, so results are typed only by cast.
 */
package com.melsanor.opensource.services.http;

import com.melsanor.opensource.base.BaseLoadListener;
import com.melsanor.opensource.exception.ExceptionHandle;
import com.melsanor.opensource.exception.RetryWhenNetworkException;
import com.melsanor.opensource.progress.ObserverResponseListener;
import com.melsanor.opensource.utils.JsonUtil;
import com.melsanor.opensource.utils.SwitchSchedulersUtil;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.Map;

import javax.annotation.Nullable;

import okhttp3.ResponseBody;

public class ApiRepository implements ObserverResponseListener {
    //http请求类型
    public static final int POST = 0;
    /**
     * GET, PUT and DELETE, with POST above, are the only httpType codes performRequest handles;
     * any other value leaves it returning null.
     */
    public static final int GET = 1;
    public static final int PUT = 2;
    public static final int DELETE = 3;

    protected CompositeDisposable compositeDisposable;

    public ApiRepository() {
        compositeDisposable = new CompositeDisposable();
    }

    /*** 统一转换数据类型 Json -> Bean */
    private <T> Observable parseJson(Observable observable, final Class<T> clazz) {
        // retryWhen sits before map, so it resubscribes the request on upstream errors, while an
        // exception thrown while parsing in map comes after it and goes straight to the
        // subscriber.
        return observable.compose(SwitchSchedulersUtil.applySchedulers())
                .retryWhen(new RetryWhenNetworkException())//网络异常时重试
                .map(new Function<Object, T>() {
                    @Override
                    public T apply(Object responseBody) throws Exception {
                        // res.string() reads and closes the body, so it can be consumed only once;
                        // a non-ResponseBody item maps to null, which RxJava 2's map rejects with
                        // a NullPointerException delivered as onError.
                        if (responseBody instanceof ResponseBody) {
                            ResponseBody res = (ResponseBody) responseBody;
                            return JsonUtil.Str2JsonBeanThrowsException(res.string(), clazz);
                        }
                        return null;
                    }
                });
    }

    /*** 请求网络，返回Observable */
    public <T> Observable performRequest(String url, @Nullable Map map, int httpType) {
        Observable observable = null;
        ApiService apiService = ApiClient.getApiService();
        // A null map picks the parameterless overloads. For POST a non-null map is sent
        // form-encoded, while GET, PUT and DELETE put it in the query string; for example, GET
        // "/x" with {q=a} requests "/x?q=a".
        switch (httpType) {
            case POST://POST
                if (map == null)
                    observable = apiService.post(url);
                else
                    observable = apiService.post(url, map);
                break;
            case GET://GET
                if (map == null)
                    observable = apiService.get(url);
                else
                    observable = apiService.get(url, map);
                break;
            case PUT://PUT
                if (map == null)
                    observable = apiService.put(url);
                else
                    observable = apiService.put(url, map);
                break;
            case DELETE:
                if (map == null)
                    observable = apiService.delete(url);
                else
                    observable = apiService.delete(url, map);
                break;
        }
        return observable;
    }

    /*** 请求网络，返回Observable */
    public <T> Observable get(String url, Map map, Class<T> clazz) {
        return parseJson(performRequest(url, map, GET), clazz);
    }

    /*** 请求网络，返回未解析的Observable */
    public <T> Observable getXml(String url, Map map, Class<T> clazz) {
        // clazz is ignored, and the result emits the raw ResponseBody with no scheduler switch,
        // retry or parsing.
        return performRequest(url, map, GET);
    }

    public <T> Observable post(String url, Map map, Class<T> clazz) {
        return parseJson(performRequest(url, map, POST), clazz);
    }

    /*** 请求网络，返回Observable */
    public <T> Observable postRaw(String url, Class<T> clazz, String... body) {
        Observable observable;
        // Calling with no extra arguments passes an empty array, not null. The array is handed to
        // postRaw(String, Object), so Gson writes it as a JSON array: ("a", "b") becomes
        // ["a","b"].
        if (body == null)
            observable = ApiClient.getApiService().post(url);
        else
            observable = ApiClient.getApiService().postRaw(url, body);
        return parseJson(observable, clazz);
    }

    /**
     * Unlike post(), the map is sent as a JSON object body, not form-encoded.
     */
    public <T> Observable postRaw(String url, Class<T> clazz, Map body) {
        Observable observable;
        if (body == null)
            observable = ApiClient.getApiService().post(url);
        else
            observable = ApiClient.getApiService().postRaw(url, body);
        return parseJson(observable, clazz);
    }

    /**
     * A Map argument binds to the Map overload at compile time; this one takes any other object,
     * and a null para falls back to a POST with no body.
     */
    public <T, P> Observable postRaw(String url, Class<T> clazz, P para) {
        Observable observable;
        if (para == null)
            observable = ApiClient.getApiService().post(url);
        else
            observable = ApiClient.getApiService().postRaw(url, para);
        return parseJson(observable, clazz);
    }

    /*** 请求网络，返回Observable */
    public <T> Observable delete(String url, Map map, Class<T> clazz) {
        return parseJson(performRequest(url, map, DELETE), clazz);
    }

    /*** 请求网络，返回Observable */
    public <T, P> Observable put(String url, P para, Class<T> clazz) {
        Observable observable;
        // P erases to Object, so even a Map here goes to the @Body overload and is sent as JSON,
        // not as query parameters.
        if (para == null)
            observable = ApiClient.getApiService().put(url);
        else
            observable = ApiClient.getApiService().put(url, para);
        return parseJson(observable, clazz);
    }

    /*** 带Range描述的文件下载 */
    public static Observable<ResponseBody> download(long start, String url) {
        // The Range value asks for everything from start to the end: start 1024 gives
        // "bytes=1024-". No retry, scheduler switch or parsing is applied.
        return ApiClient.getApiService().download("bytes=" + start + "-", url);
    }

    /*** 主线程处理回调 */
    public <T> void doSuccessOnMainThread(final BaseLoadListener baseLoadListener, final T t) {
        //开启主线程操作
        if (baseLoadListener != null) {
            // One dummy item is pushed through toMainThread only so that loadSuccess runs on the
            // scheduler that transformer picks; a null listener skips everything.
            Observable.just(0)
                    .compose(SwitchSchedulersUtil.toMainThread())
                    .doOnNext(new Consumer<Integer>() {
                        @Override
                        public void accept(Integer integer) throws Exception {
                            baseLoadListener.loadSuccess(t);
                        }
                    }).subscribe();
        }
    }

    /**
     * Only the message is forwarded, so a throwable with no message yields a null message, and a
     * null throwable throws here.
     */
    public <T> void doFailedOnMainThread(final BaseLoadListener baseLoadListener, final Throwable throwable) {
        doFailedOnMainThread(baseLoadListener, throwable.getMessage());
    }

    /*** 主线程处理回调，加载错误 */
    public <T> void doFailedOnMainThread(final BaseLoadListener baseLoadListener, final String errorMessage) {
        if (baseLoadListener != null) {
            // If loadFailure throws inside doOnNext, the error reaches doOnError, which calls
            // loadFailure a second time with the same message.
            Observable.just(0)
                    .compose(SwitchSchedulersUtil.toMainThread())
                    .doOnNext(new Consumer<Integer>() {
                        @Override
                        public void accept(Integer integer) throws Exception {
                            baseLoadListener.loadFailure(errorMessage);
                        }
                    })
                    .doOnError(new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            baseLoadListener.loadFailure(errorMessage);
                        }
                    })
                    .subscribe();
        }

    }

    /**
     * Disposes every subscription added through onSubscrib; the container stays usable for later
     * adds.
     */
    public void clear() {
        compositeDisposable.clear();
    }

    @Override
    public void onNext(Object o) {

    }

    @Override
    public void onError(ExceptionHandle.ResponeThrowable error) {

    }

    @Override
    public void onComplete() {

    }

    /**
     * This is the only callback here with behaviour; the other three are empty.
     */
    @Override
    public void onSubscrib(Disposable disposable) {
        compositeDisposable.add(disposable);
    }
}
