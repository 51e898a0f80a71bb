/*
 * Builds the Retrofit client used for every server call, with RxJava call adapters and Gson
 * conversion. getInstance reads the server_url preference again on each call and rebuilds the
 * client when it differs from the current base URL, so a changed setting takes effect on the next
 * request. onMain runs the network work on the io scheduler and delivers results on the main
 * thread.
 */
package com.milalix.tinyapp.https;

import com.milalix.tinyapp.context.AppContext;
import com.milalix.tinyapp.utils.SPUtil;

import retrofit2.Retrofit;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiManager {
    public static final String DEFAULT_SERVER_URL = "http://www.kids-app.example/rest/android/";

    private static ApiManager sInstance;

    private final String mBaseUrl;
    private final Retrofit mRetrofit;

    private ApiManager(String baseUrl) {
        mBaseUrl = baseUrl;
        mRetrofit = new Retrofit.Builder().baseUrl(baseUrl)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    public static synchronized ApiManager getInstance() {
        String baseUrl = SPUtil.getInstance(AppContext.getInstance().getAppContext())
                .getString("server_url", DEFAULT_SERVER_URL);
        // While server_url is unchanged, the existing client is reused. Switching server_url to
        // another address makes the next call build a new Retrofit with that base.
        if (sInstance == null || !sInstance.mBaseUrl.equals(baseUrl)) {
            sInstance = new ApiManager(baseUrl);
        }
        return sInstance;
    }

    public static <T> Observable<T> onMain(Observable<T> request) {
        return request.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public String getBaseUrl() {
        return mBaseUrl;
    }

    public UserService getUserService() {
        // Each call creates a new service proxy from the current Retrofit.
        return mRetrofit.create(UserService.class);
    }

    public AppService getAppService() {
        return mRetrofit.create(AppService.class);
    }
}
