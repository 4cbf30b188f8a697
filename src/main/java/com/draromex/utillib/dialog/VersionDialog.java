/*
 * Shows a new-version alert with the caller's message that the user cannot dismiss, and routes its
 * buttons to a listener: the positive button calls onUpdate and the negative button calls
 * onCancel.
 */
package com.draromex.utillib.dialog;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

// 新版本提示
public class VersionDialog {

    public interface VersionDialogListener {
        void onUpdate();

        void onCancel();
    }

    private final Activity activity;
    private final VersionDialogListener listener;

    public VersionDialog(Activity activity, VersionDialogListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    /**
     * Each call builds and shows a fresh dialog, so two calls stack two dialogs, each reporting to
     * the same listener.
     */
    public void show(String message) {
        new AlertDialog.Builder(activity)
                .setTitle("发现新版本")
                .setMessage(message)
                .setCancelable(false)
                .setNegativeButton("取消", (d, which) -> listener.onCancel())
                .setPositiveButton("更新", (d, which) -> listener.onUpdate())
                .show();
    }
}
