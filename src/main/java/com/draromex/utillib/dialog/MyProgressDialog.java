/*
 * A title-less dialog that the user cannot dismiss, built from the my_progress_dialog layout,
 * whose message text setMessage replaces at any time after construction.
 */
package com.draromex.utillib.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.TextView;

import com.draromex.utillib.R;

public class MyProgressDialog extends Dialog {
    private final TextView tvMessage;

    public MyProgressDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.my_progress_dialog);
        setCancelable(false);
        // Looked up only after setContentView, because before that the dialog has no content view
        // to search.
        tvMessage = findViewById(R.id.tv_message);
    }

    public void setMessage(CharSequence message) {
        tvMessage.setText(message);
    }
}
