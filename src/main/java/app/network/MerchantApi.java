package app.network;

import com.google.gson.JsonObject;

import n1.g_2;

import p2.c_2;
import p2.e_2;
import p2.f_2;
import p2.o_2;
import p2.t_2;

public interface MerchantApi {
    @f_2("api/merchants/v3/app/index")
    g_2<JsonObject> getAppInfo();

    /**
     * Java parameter names differ from the keys sent: token goes out as user and sdkInt as
     * android_version.
     */
    @f_2("api/merchants/v3/log/index")
    g_2<JsonObject> uploadLog(@t_2("user")
                                    String token,
                              @t_2("device_brand")
                                    String deviceBrand,
                              @t_2("device_model")
                                    String deviceModel,
                              @t_2("android_version")
                                    int sdkInt,
                              @t_2("app_version")
                                    String appVersion);

    @f_2("api/merchants/v3/common/versions/index")
    g_2<JsonObject> checkVersion();

    @f_2("api/merchants/v3/article/article/cate")
    g_2<JsonObject> getType(@t_2("pid")
                                    String typeId);

    /**
     * The mobile argument is sent under the key contact_way.
     */
    @e_2
    @o_2("api/merchants/v3/member/opinion/create")
    g_2<JsonObject> submitOpinion(@c_2("content")
                                          String content,
            @c_2("contact_way")
                                          String mobile);
}
