/*
 * Base for the library's screens, giving each one a CompositeDisposable, a touch-blocking progress
 * dialog, toasts and a permission flow. checkPermissions keeps only ungranted permissions and
 * explains them in PermissionDialog. On confirmation, requestMissingPermissions sends ordinary
 * permissions to the system request and queues special ones in pendingPermissions. Queued
 * permissions are handled one at a time: a settings page opens, and onResume drops the head once
 * it is granted. The saved callback runs when the queue empties.
 */
package com.draromex.utillib.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import permission.PermissionItem;
import util.PermissionUtils;

import com.draromex.utillib.dialog.MyProgressDialog;
import com.draromex.utillib.dialog.PermissionDialog;
import com.draromex.utillib.dialog.PermissionJumpDialog;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseActivity extends AppCompatActivity {

    public interface PermissionCallback{
        void onGranted();
    }
    /**
     * Created in onCreate and cleared in onDestroy. Subclasses add their Rx subscriptions here so
     * requests stop with the screen.
     */
    protected CompositeDisposable compositeDisposable;

    private MyProgressDialog progressDialog;

    /**
     * Holds the callback from the latest checkPermissions call; a new call replaces it.
     */
    private PermissionCallback permissionCallback;

    /**
     * Queue of special permissions still to grant in settings. Only the head is ever opened or
     * checked.
     */
    private List<String> pendingPermissions = new ArrayList<>();

    /**
     * 请求权限
     */
    private void requestMissingPermissions(List<PermissionItem> permissions) {
        List<String> needed = new ArrayList<>();
        for (int i = 0; i < permissions.size(); i++) {
            PermissionItem item = permissions.get(i);
            String permission = item.permission;
            // 如果不是特殊权限，则申请
            if (!PermissionUtils.isSpecialPermission(permission)) {
                needed.add(permission);
            }else {
                // 特殊权限
                pendingPermissions.add(permission);
            }
        }
        // When only special permissions are missing, no system request is made and the first
        // settings page opens at once.
        if (needed.isEmpty()) {
            startPendingPermissionSettings();
            return;
        }
        // do request
        String[] permissionsString = new String[needed.size()];
        for (int i = 0; i < permissionsString.length; i++) {
            permissionsString[i] = needed.get(i);
        }
        // onRequestPermissionsResult handles only results carrying this request code.
        requestPermissions(permissionsString, 920325);
    }

    private void startPendingPermissionSettings(){
        // 开始跳转设置页面
        if(pendingPermissions.size()>0){
            Intent intent = PermissionUtils.getPermissionIntent(this, pendingPermissions.get(0));
            startActivity(intent);
        }
    }

    // 特殊权限全部授予则回调，否则跳转下一个的设置页面
    private void continuePendingPermissions() {
        if (pendingPermissions.isEmpty()) {
            //  所有权限已获取
            if (permissionCallback != null) {
                permissionCallback.onGranted();
            }
        }else {
            // 先跳转授权
            startPendingPermissionSettings();
        }
    }

    // 跳转应用权限设置页面
    private void openAppSettings(){
        // 跳转到应用详情页面
        Intent intent = PermissionUtils.getAppSettingsIntent(this);
        startActivity(intent);
    }

    protected void hideProgress() {
        // progressDialog is created in onCreate, so these helpers work only after super.onCreate
        // has run.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    // 申请权限
    public void checkPermissions(List<PermissionItem> permissions, PermissionCallback callback){
        // 保存回调
        permissionCallback = callback;
        // 清空待处理权限列表
        pendingPermissions.clear();
        // The queue was emptied first so special permissions left from an earlier call aren't
        // carried into this one.
        List<PermissionItem> needed = new ArrayList<>();
        for (PermissionItem item : permissions) {
            if (!PermissionUtils.isGranted(this, item.permission)) {
                needed.add(item);
            }
        }
        // no missing permissions
        if (needed.size()==0) {
            callback.onGranted();
            return;
        }
        // 未同意权限，展示权限用途说明
        PermissionDialog dialog = new PermissionDialog(this, needed, () -> requestMissingPermissions(needed));
        dialog.show();
    }

    // 设置状态栏字体颜色
    protected void setLightStatusBar() {
        // setSystemUiVisibility replaces the whole flag set, so any other system UI flags on the
        // decor view are cleared.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    protected void showProgress() {
        // Touches on the window are blocked until hideProgress clears this flag.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    protected void showProgressMessage(String message) {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
        progressDialog.setMessage(message);
    }

    protected void showToast(CharSequence text){
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        compositeDisposable = new CompositeDisposable();
        progressDialog = new MyProgressDialog(this);
    }

    // 从设置页面返回：特殊权限已授予则跳转下一个，全部授予后回调
    @Override
    protected void onResume() {
        super.onResume();
        // Only the head is checked. If the user returns without granting it, it stays queued and
        // nothing else happens.
        if (!pendingPermissions.isEmpty() && PermissionUtils.isGranted(this, pendingPermissions.get(0))) {
            pendingPermissions.remove(0);
            continuePendingPermissions();
        }
    }

    @Override
    protected void onDestroy() {
        compositeDisposable.clear();
        super.onDestroy();
    }

    // 权限返回
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 920325) {
            List<String> denied = new ArrayList<>();
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    denied.add(permissions[i]);
                }
            }
            if (denied.isEmpty()) {
                // 普通权限已获取，检查特权权限
                continuePendingPermissions();
                return;
            }
            // check if any was denied for good (no rationale may be shown)
            boolean permanentlyDenied = false;
            for (int i = 0; i < denied.size(); i++) {
                // After a denial, a false rationale means the system won't prompt again, so the
                // user is sent to the app settings page instead.
                if (!shouldShowRequestPermissionRationale(denied.get(i))) {
                    permanentlyDenied = true;
                    break;
                }
            }
            if (permanentlyDenied) {
                // 权限获取被拒绝
                PermissionJumpDialog dialog = new PermissionJumpDialog(this, this::openAppSettings);
                dialog.show();
            }else {
                // When the denial can still be asked about, the flow moves on to any queued
                // special permissions, and no callback is made from here.
                if (!pendingPermissions.isEmpty()) {
                    startPendingPermissionSettings();
                }
            }
        }
    }
}
