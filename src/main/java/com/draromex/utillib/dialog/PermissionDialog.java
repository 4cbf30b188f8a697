/*
 * Builds a confirmation dialog that the user cannot dismiss, with one inflated row per
 * PermissionItem showing its icon, title and description. The dialog is created once in the
 * constructor and shown later by show(). Only the positive button runs the caller's callback; the
 * negative button just closes the dialog. An empty item list still produces the dialog, with no
 * rows.
 */
package com.draromex.utillib.dialog;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.draromex.utillib.R;

import java.util.List;

import permission.PermissionItem;

// 权限用途说明：列出每个权限的图标、标题和说明，确定后申请
public class PermissionDialog {
    private final AlertDialog dialog;

    public PermissionDialog(Activity activity, List<PermissionItem> items, Runnable onConfirm) {
        LayoutInflater inflater = activity.getLayoutInflater();
        LinearLayout list = (LinearLayout) inflater.inflate(R.layout.permission_dialog, null);
        for (PermissionItem item : items) {
            // Inflated against list with attachToRoot false so the row gets the list's layout
            // params, then is added explicitly once its views are filled.
            View row = inflater.inflate(R.layout.permission_dialog_item, list, false);
            ((ImageView) row.findViewById(R.id.iv_icon)).setImageResource(item.iconRes);
            ((TextView) row.findViewById(R.id.tv_title)).setText(item.title);
            ((TextView) row.findViewById(R.id.tv_description)).setText(item.description);
            list.addView(row);
        }
        dialog = new AlertDialog.Builder(activity)
                .setTitle("权限申请")
                .setView(list)
                .setCancelable(false)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (d, which) -> onConfirm.run())
                .create();
    }

    public void show() {
        dialog.show();
    }
}
