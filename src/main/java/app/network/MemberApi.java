/*
 * Declares the Retrofit call that fetches the member profile as raw JSON.
 */
package app.network;

import com.google.gson.JsonObject;

import io.reactivex.Observable;

import retrofit2.http.GET;

public interface MemberApi {

    @GET("api/merchants/v3/member/member/index")
    Observable<JsonObject>
    getMemberInfo();
}
