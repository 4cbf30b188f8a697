/*
 * Builds two Retrofit clients, one for the app API and one for the log API, over a single OkHttp
 * client whose interceptor adds signed headers to every request. getInstance returns the one
 * shared ApiClient, and init must run before getAppService or getLogService, which return null
 * until then. init collects the fixed values (package name, version name, market name, secret,
 * merchant id) once. For each request the interceptor copies them, adds time and nonce, chains a
 * hash over the values in key order to make the sign header, then drops the secret and adds the
 * current user and token.
 */
package app.network;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.draromex.utillib.R;

import io.paperdb.Paper;

import java.io.IOException;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import app.user.SettingsUtils;

import util.AppUtils;

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import retrofit2.converter.gson.GsonConverterFactory;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;

/**
 * 请求客户端
 *
 */
public class ApiClient {
    /**
     * Both stay null until init runs, and both share one OkHttpClient, so their headers and
     * timeouts match.
     */
    private Retrofit appService;
    private Retrofit logService;

    private boolean initialized;

    private ApiClient() {}

    public Retrofit getLogService() {
        return logService;
    }

    public Retrofit getAppService() {
        return appService;
    }

    private static volatile ApiClient instance;

    /**
     * Double-checked locking: the volatile field lets every call after the first skip the lock,
     * and the second null check inside the lock stops two threads from each creating an instance.
     */
    public static ApiClient getInstance() {
        if (instance == null) {
            synchronized (ApiClient.class) {
                if (instance == null) {
                    instance = new ApiClient();
                }
            }
        }
        return instance;
    }

    /**
     * 初始化
     *
     * @param context    上下文
     * @param secret     签名密钥
     * @param merchantId 商户id
     */
    public void init(Context context, String secret, String merchantId) {
        // Only the first call does any work; later calls ignore their arguments and keep the first
        // secret and merchant id.
        if (!initialized) {
            Paper.init(context);
            String appid = context.getPackageName();

            PackageInfo packageInfo = null;
            PackageManager packageManager = context.getPackageManager();
            // Stays empty if the package lookup fails, and that empty string is then signed and
            // sent as version.
            String version = "";
            try {
                packageInfo = packageManager.getPackageInfo(appid, 0);
                version = packageInfo.versionName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

            // TreeMap keeps its keys sorted, which fixes the order the signing loop visits values
            // in: appid, channel, device, merchant-id, nonce, secret, terminal, time, version.
            TreeMap<String, String> params = new TreeMap<>();
            params.put("appid", appid);
            params.put("device", "1");

            params.put("terminal", "main");
            params.put("version", version);
            params.put("secret", secret);
            params.put("channel", context.getString(R.string.market_name));
            params.put("merchant-id", merchantId);

            final OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(new Interceptor() {
                        @Override
                        public Response intercept(Chain chain) throws IOException {
                            Request.Builder builder = chain.request().newBuilder();
                            // Each request signs its own copy with a new time (seconds since the
                            // epoch) and nonce; params itself is only read.
                            TreeMap<String, String> headers = new TreeMap<>(params);
                            headers.put("time", String.valueOf(System.currentTimeMillis() / 1000));
                            headers.put("nonce", AppUtils.randomString(10));
                            String sign = "";
                            //遍历所有值，生成签名
                            for (Map.Entry<String, String> stringStringEntry : headers.entrySet()) {
                                // Only values are hashed, never keys. Each step hashes the value,
                                // appends the sign built so far, and hashes again. With sorted
                                // values a then b the result is hash(hash(b) + hash(hash(a) +
                                // "")), so changing any value changes the sign.
                                sign = AppUtils.hash(AppUtils.hash(stringStringEntry.getValue()) + sign);
                            }
                            headers.put("sign", sign);
                            //密钥只参与签名，不放入请求头
                            headers.remove("secret");
                            // Added after signing, so user and token are not part of the sign.
                            // Both are read on every request, so a token changed after init is
                            // used by later requests.
                            headers.put("user", SettingsUtils.getUser());
                            headers.put("x-api-key", SettingsUtils.getToken());
                            for (Map.Entry<String, String> stringEntry : headers.entrySet()) {
                                builder.addHeader(stringEntry.getKey(), stringEntry.getValue());
                            }
                            return chain.proceed(builder.build());
                        }
                    }).writeTimeout(10, TimeUnit.SECONDS)
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(10, TimeUnit.SECONDS)
                    .build();
            // The base URL comes from a system property read once here, with a built-in default
            // when the property is unset.
            appService = new Retrofit.Builder().client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .baseUrl(System.getProperty("merchant.app.url", "https://app.merchant.example/"))
                    .build();

            logService = new Retrofit.Builder().client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .baseUrl(System.getProperty("merchant.log.url", "https://log.merchant.example/"))
                    .build();

            initialized =true;
        }
    }
}
