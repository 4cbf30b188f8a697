/*
 * Declares Retrofit calls to the merchant API, each returning the raw JSON body as an Observable.
 * Every path is relative and is resolved against the base URL of whichever Retrofit instance
 * creates the interface.
 */
package app.network;

import com.google.gson.JsonObject;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface MerchantApi {
    @GET("api/merchants/v3/app/index")
    Observable<JsonObject> getAppInfo();

    /**
     * Sent as a GET with everything in the query string; the token argument goes out under the
     * name user.
     */
    @GET("api/merchants/v3/log/index")
    Observable<JsonObject> uploadLog(@Query("user")
                                    String token,
                              @Query("device_brand")
                                    String deviceBrand,
                              @Query("device_model")
                                    String deviceModel,
                              @Query("android_version")
                                    int sdkInt,
                              @Query("app_version")
                                    String appVersion);

    @GET("api/merchants/v3/common/versions/index")
    Observable<JsonObject> checkVersion();

    @GET("api/merchants/v3/article/article/cate")
    Observable<JsonObject> getType(@Query("pid")
                                    String typeId);

    /**
     * FormUrlEncoded sends content and contact_way as form fields in the POST body, and the mobile
     * argument fills contact_way.
     */
    @FormUrlEncoded
    @POST("api/merchants/v3/member/opinion/create")
    Observable<JsonObject> submitOpinion(@Field("content")
                                          String content,
            @Field("contact_way")
                                          String mobile);
}
