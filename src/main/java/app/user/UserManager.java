/*
 * Holds the signed-in member's profile in static fields, which fetchUserInfo fills and clear
 * resets. Being logged in means only that the stored token is non-empty. fetchUserInfo calls the
 * member endpoint off the main thread and writes the fields on the main thread. It reports the
 * outcome through one LoginCallback method: onFinish, onMobileMissing or onUnauthorized.
 */
package app.user;

import app.network.ApiClient;
import app.network.MemberApi;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import util.AppUtils;

import com.google.gson.JsonObject;

import io.reactivex.disposables.Disposable;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 用户信息管理
 *
 */
public class UserManager {
    /**
     * Written on the main thread by fetchUserInfo; the value 1 is what fetchUserInfo treats as
     * VIP.
     */
    public static int vipStatus = 0;//判断是否是vip
    public static String userId = "";
    public static String mobile = "";
    public static String level = "";//用户等级
    public static String headPortrait = "";//用户头像
    public static String nickname = "";//用户昵称
    public static long vipTime=0;

    public static boolean isLoggedIn() {
        return !TextUtils.isEmpty(SettingsUtils.getToken());
    }

    /**
     * 获取用户信息
     *
     * @param context
     * @param callback 结果回调
     */
    public static void fetchUserInfo(final Context context,
                                     LoginCallback callback) {
        // With no token, no request is made and onSubscribe is never called, so callers must not
        // wait for a Disposable.
        if (!isLoggedIn()) {
            callback.onFinish();
            return;
        }
        //获取会员信息
        ApiClient.getInstance().getAppService()
                .create(MemberApi.class)
                .getMemberInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonObject>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        callback.onSubscribe(d);
                    }

                    @Override
                    public void onNext(@NonNull JsonObject jsonObject) {

                        // code is the server's status inside the JSON body, separate from the HTTP
                        // status; HTTP failures arrive in onError instead.
                        int code = jsonObject.get("code").getAsInt();
                        if (code == 200) {
                            JsonObject data = jsonObject.get("data").getAsJsonObject();

                            // is_vip, id and vip_time are always read, while the four optional
                            // fields are skipped when they are JSON null, so those fields keep
                            // whatever value they held before.
                            vipStatus = data.get("is_vip").getAsInt();

                            userId = data.get("id").getAsString();
                            if (!data.get("mobile").isJsonNull()) {
                                mobile = data.get("mobile").getAsString();
                            }
                            if (!data.get("level").isJsonNull()) {
                                level = data.get("level").getAsString();
                            }
                            if (!data.get("head_portrait").isJsonNull()) {
                                headPortrait = data.get("head_portrait").getAsString();
                            }
                            if (!data.get("nickname").isJsonNull()) {
                                nickname = data.get("nickname").getAsString();
                            }
                            vipTime=data.get("vip_time").getAsLong();
                            // Example: is_vip 1 with a null mobile and no earlier mobile leaves
                            // mobile empty and calls onMobileMissing. is_vip 0 always goes to
                            // onFinish.
                            if (vipStatus == 1 && TextUtils.isEmpty(mobile)) {
                                callback.onMobileMissing();
                            } else {
                                callback.onFinish();
                            }
                        } else if (code == 401) {
                            // The profile and token are reset before the callback runs, so the
                            // handler already sees the cleared state.
                            clear();
                            callback.onUnauthorized();
                        } else {
                            String message = jsonObject.get("message").getAsString();
                            AppUtils.showToast(context, message);
                            callback.onFinish();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Network and HTTP errors are reported through onFinish, the same callback
                        // as success, so only the toast sets them apart.
                        AppUtils.showToast(context, "网络连接错误，请重试！");
                        callback.onFinish();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Restores every field to its initial value and stores an empty token, which isLoggedIn treats
     * as logged out.
     */
    public static void clear() {
        vipStatus = 0;
        userId = "";
        mobile = "";
        level = "";
        headPortrait = "";
        nickname = "";
        vipTime=0;
        SettingsUtils.setToken("");
    }

    /**
     * onSubscribe hands out the Disposable so the caller can cancel the request; once it is
     * disposed, none of the other three methods are called.
     */
    public interface LoginCallback {
        void onSubscribe(Disposable b);

        void onFinish();

        void onMobileMissing();

        void onUnauthorized();
    }

}
