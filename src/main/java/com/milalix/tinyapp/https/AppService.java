/*
 * Retrofit GET endpoints, relative to the base URL, for the server lists and the version code.
 * Each response wraps its items in BaseResponseModel, and MainActivity reads the version code as
 * the first data element.
 */
package com.milalix.tinyapp.https;

import com.milalix.tinyapp.https.types.BaseResponseModel;
import com.milalix.tinyapp.models.HotActivityInfo;
import com.milalix.tinyapp.models.OfflineGoods;
import com.milalix.tinyapp.models.RecommendApp;

import retrofit2.http.GET;
import rx.Observable;

public interface AppService {
    @GET("course/getOffLineGoods")
    Observable<BaseResponseModel<OfflineGoods>> getOfflineGoods();

    @GET("course/getRecommendApps")
    Observable<BaseResponseModel<RecommendApp>> getRecommendApps();

    @GET("course/getHotActivities")
    Observable<BaseResponseModel<HotActivityInfo>> getHotActivities();

    @GET("course/getVersionCode")
    Observable<BaseResponseModel<Integer>> getVersionCode();
}
