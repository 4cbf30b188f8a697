package app.network;

import com.google.gson.JsonObject;

import n1.g_2;

import p2.f_2;

public interface MemberApi {

    /**
     * Created from the app service, so requests carry the signed headers set in ApiClient.
     */
    @f_2("api/merchants/v3/member/member/index")
    g_2<JsonObject>
    getMemberInfo();
}
