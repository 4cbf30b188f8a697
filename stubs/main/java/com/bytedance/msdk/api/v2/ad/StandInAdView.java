// Stand-in for the ad SDK (com.bytedance.msdk), which is not served: a plain version that loads at once.
package com.bytedance.msdk.api.v2.ad;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The plain ad the stand-in shows: the text "广告" and one control (close or skip).
 */
public class StandInAdView {
    public static LinearLayout create(Context context, String controlText, View.OnClickListener onControl) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setBackgroundColor(Color.LTGRAY);
        TextView text = new TextView(context);
        text.setText("广告");
        layout.addView(text);
        Button control = new Button(context);
        control.setText(controlText);
        control.setOnClickListener(onControl);
        layout.addView(control);
        return layout;
    }
}
