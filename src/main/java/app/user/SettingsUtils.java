/*
 * Keeps local settings as keys in Paper's default book: a token, a per-install user id and a
 * personalized-ads flag. Each getter reads its key with a fallback default.
 */
package app.user;

import io.paperdb.Paper;
import util.AppUtils;

// 本地设置，保存在 Paper 的默认 book 中（Paper.init 由 ApiClient/AdManager 调用）
public class SettingsUtils {

    public static String getToken() {
        return Paper.book().read("settings_token", "");
    }

    public static void setToken(String token) {
        Paper.book().write("settings_token", token);
    }

    // 每次安装生成一次的用户标识
    public static String getUser() {
        String user = Paper.book().read("settings_user", "");
        // An empty value counts as unset, so a 32-character random id is made once and stored, and
        // later calls return that same id.
        if (user.isEmpty()) {
            user = AppUtils.randomString(32);
            Paper.book().write("settings_user", user);
        }
        return user;
    }

    public static boolean isPersonalizedAds() {
        return Paper.book().read("settings_personalized_ads", true);
    }

    public static void setPersonalizedAds(boolean personalized) {
        Paper.book().write("settings_personalized_ads", personalized);
    }
}
