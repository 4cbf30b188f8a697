/*
 * Checks that the feedback screen refuses empty and blank opinions without posting or closing,
 * then posts a filled one with its contact to MerchantServer and closes.
 */
package com.draromex.utillib.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.draromex.education.AppTestBase;
import com.jiasheng.jiechangtu.R;

import java.util.Map;

import merchant.MerchantServer;

import org.junit.Test;
import org.robolectric.Robolectric;

public class FeedbackActivityTest extends AppTestBase {

    @Test
    public void emptyOpinionIsRefusedAndFilledOneIsPostedThenCloses() throws Exception {
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        TextView input = activity.findViewById(R.id.et_input);
        // Opinions already on the server are counted first, so the new one is looked up at that
        // index whatever earlier tests posted.
        int posted = MerchantServer.opinions().size();
        activity.findViewById(R.id.mb_commit).performClick();
        settle();
        assertEquals("请输入您的意见！", toast());
        // A single space gets a different message than no text, so empty and blank input are
        // checked separately.
        input.setText(" ");
        activity.findViewById(R.id.mb_commit).performClick();
        settle();
        assertEquals("反馈内容不能为空", toast());
        assertEquals(posted, MerchantServer.opinions().size());
        assertFalse(activity.isFinishing());

        input.setText("保存太慢");
        ((TextView) activity.findViewById(R.id.et_contact)).setText("qq 123");
        activity.findViewById(R.id.mb_commit).performClick();
        settle();
        Map<String, String> opinion = MerchantServer.opinions().get(posted);
        assertEquals("保存太慢", opinion.get("content"));
        assertEquals("qq 123", opinion.get("contact_way"));
        assertEquals("反馈成功！", toast());
        assertTrue(activity.isFinishing());
    }
}
