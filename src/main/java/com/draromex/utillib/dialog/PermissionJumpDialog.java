/*
 * Creates one denied-permission dialog in the constructor that the user cannot dismiss; its
 * positive button runs the caller's callback, its negative button only dismisses it, and show()
 * displays that same instance.
 */
package com.draromex.utillib.dialog;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

// 权限被拒绝后，引导用户去应用设置页开启
public class PermissionJumpDialog {
    private final AlertDialog dialog;

    public PermissionJumpDialog(Activity activity, Runnable onConfirm) {
        dialog = new AlertDialog.Builder(activity)
                .setTitle("权限被拒绝")
                .setMessage("所需权限已被拒绝，请前往设置页面手动开启。")
                .setCancelable(false)
                .setNegativeButton("取消", null)
                .setPositiveButton("去设置", (d, which) -> onConfirm.run())
                .create();
    }

    public void show() {
        dialog.show();
    }
}
