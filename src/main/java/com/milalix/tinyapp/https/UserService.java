/*
 * Retrofit endpoints for user accounts, relative to ApiManager's base URL. Login and registration
 * return the user inside BaseResponseModel's data list. The update calls return untyped data, and
 * callers check only the status.
 */
package com.milalix.tinyapp.https;

import com.milalix.tinyapp.https.types.BaseResponseModel;
import com.milalix.tinyapp.models.UserInfo;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import okhttp3.MultipartBody;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import rx.Observable;

public interface UserService {
    @GET("user/getUserInfo")
    Observable<BaseResponseModel<UserInfo>> getUserInfo(@Query("userId") String userId);

    @FormUrlEncoded
    @POST("user/updateBirthday")
    Observable<BaseResponseModel<Object>> updateUserBirthday(@Field("userId") String userId,
                                                            @Field("birthday") String birthday);

    @FormUrlEncoded
    @POST("user/login")
    Observable<BaseResponseModel<UserInfo>> login(@Field("userName") String userName, @Field("password") String password);

    @FormUrlEncoded
    @POST("user/regist")
    Observable<BaseResponseModel<UserInfo>> regist(@Field("userName") String userName, @Field("password") String password);

    @FormUrlEncoded
    @POST("user/updateNick")
    Observable<BaseResponseModel<Object>> updateNickName(@Field("userId") String userId, @Field("nickName") String nickName);

    @Multipart
    @POST("user/uploadAvatar")
    Observable<BaseResponseModel<Object>> uploadAvatar(@Query("userId") String userId, @Part MultipartBody.Part avatar);
}
