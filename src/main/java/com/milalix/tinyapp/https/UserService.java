package com.milalix.tinyapp.https;

import com.milalix.tinyapp.https.types.BaseResponseModel;
import com.milalix.tinyapp.models.UserInfo;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import rx.Observable;

public interface UserService {
    @GET("user/getUserInfo")
    Observable<BaseResponseModel<UserInfo>> getUserInfo(@Query("userId") String userId);

    @FormUrlEncoded
    @POST("user/updateBirthday")
    Observable<BaseResponseModel<Object>> updateUserBirthday(@Field("userId") String userId,
                                                            @Field("birthday") String birthday);
}
