/*
 * Checks whether a permission is granted and builds settings intents for it. Four permissions that
 * are granted on a settings screen rather than through a runtime prompt are special-cased:
 * isGranted queries the platform check for each, and SPECIAL maps each to the settings action that
 * getPermissionIntent opens for this package. Every other permission goes through
 * checkSelfPermission.
 */
package util;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;

import androidx.core.content.ContextCompat;

import java.util.HashMap;
import java.util.Map;

public class PermissionUtils {
    // 特殊权限 -> 对应的系统设置页面
    private static final Map<String, String> SPECIAL = new HashMap<>();

    static {
        SPECIAL.put(Manifest.permission.MANAGE_EXTERNAL_STORAGE, Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
        SPECIAL.put(Manifest.permission.SYSTEM_ALERT_WINDOW, Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
        SPECIAL.put(Manifest.permission.WRITE_SETTINGS, Settings.ACTION_MANAGE_WRITE_SETTINGS);
        SPECIAL.put(Manifest.permission.REQUEST_INSTALL_PACKAGES, Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
    }

    public static boolean isGranted(Context context, String permission) {
        switch (permission) {
            case Manifest.permission.MANAGE_EXTERNAL_STORAGE:
                // Below Android R the all-files access permission does not exist, so it counts as
                // granted there.
                return Build.VERSION.SDK_INT < Build.VERSION_CODES.R || Environment.isExternalStorageManager();
            case Manifest.permission.SYSTEM_ALERT_WINDOW:
                return Settings.canDrawOverlays(context);
            case Manifest.permission.WRITE_SETTINGS:
                return Settings.System.canWrite(context);
            case Manifest.permission.REQUEST_INSTALL_PACKAGES:
                return context.getPackageManager().canRequestPackageInstalls();
            default:
                return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
        }
    }

    public static boolean isSpecialPermission(String permission) {
        return SPECIAL.containsKey(permission);
    }

    public static Intent getPermissionIntent(Context context, String permission) {
        // Meant for SPECIAL's keys only; for any other permission get returns null and the Intent
        // carries no action.
        return new Intent(SPECIAL.get(permission), Uri.parse("package:" + context.getPackageName()));
    }

    public static Intent getAppSettingsIntent(Context context) {
        return new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + context.getPackageName()));
    }
}
