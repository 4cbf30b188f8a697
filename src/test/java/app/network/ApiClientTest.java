/*
 * Drives the network layer against the MerchantServer that AppTestBase starts. One test calls each
 * MerchantApi endpoint through the app and log services and checks JSON codes and payloads. The
 * other runs UserManager.fetchUserInfo with a known token and then an unknown one, recording the
 * LoginCallback events in order.
 */
package app.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.user.SettingsUtils;
import app.user.UserManager;

import com.draromex.education.AppTestBase;
import com.google.gson.JsonObject;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import merchant.MerchantServer;

import org.junit.Test;

public class ApiClientTest extends AppTestBase {
    /**
     * Shared by every callback method and asserted as one ordered list at the end of the second
     * test.
     */
    private final List<String> events = new ArrayList<>();

    private final UserManager.LoginCallback callback = new UserManager.LoginCallback() {
        public void onSubscribe(Disposable b) { events.add("subscribe"); }
        public void onFinish() { events.add("finish"); }
        public void onMobileMissing() { events.add("mobile"); }
        public void onUnauthorized() { events.add("unauthorized"); }
    };

    @Test
    public void everyMerchantCallAnswersTheSignedRequest() {
        MerchantApi app = ApiClient.getInstance().getAppService().create(MerchantApi.class);
        assertEquals(200, app.getAppInfo().blockingFirst().get("code").getAsInt());
        assertEquals("1.1.0", app.checkVersion().blockingFirst().getAsJsonObject("data").get("version").getAsString());
        assertEquals(2, app.getType("1").blockingFirst().getAsJsonArray("data").size());
        // An empty opinion text is rejected with code 400, while non-empty text with the same
        // number gets 200.
        assertEquals(400, app.submitOpinion("", "13800000000").blockingFirst().get("code").getAsInt());
        assertEquals(200, app.submitOpinion("好用", "13800000000").blockingFirst().get("code").getAsInt());
        JsonObject log = ApiClient.getInstance().getLogService().create(MerchantApi.class)
                .uploadLog("u1", "brand", "model", 35, "1.0.0").blockingFirst();
        assertEquals(200, log.get("code").getAsInt());
        // The int 35 passed to uploadLog reaches the server as the string "35" in its latest log
        // entry.
        assertEquals("35", MerchantServer.logs().get(MerchantServer.logs().size() - 1).get("android_version"));
    }

    @Test
    public void fetchUserInfoFillsTheMemberAndLogsOutOnAnUnknownToken() throws Exception {
        SettingsUtils.setToken("demo-token");
        UserManager.fetchUserInfo(context(), callback);
        // Lets the asynchronous request and its callbacks finish before the assertions read
        // UserManager's fields.
        settle();
        assertEquals("1", UserManager.userId);
        assertEquals("13800000000", UserManager.mobile);
        assertEquals("演示用户", UserManager.nickname);
        assertTrue(UserManager.isLoggedIn());

        SettingsUtils.setToken("no-such-token");
        UserManager.fetchUserInfo(context(), callback);
        settle();
        assertEquals("", UserManager.userId);
        // This third call is made without settle, and the expected list shows it has recorded no
        // event by the time of the assertion.
        UserManager.fetchUserInfo(context(), callback);
        assertEquals(Arrays.asList("subscribe", "finish", "subscribe", "unauthorized", "finish"), events);
    }
}
