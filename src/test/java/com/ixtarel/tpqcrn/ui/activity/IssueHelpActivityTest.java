/*
 * Checks the feedback form: a live character counter against a 150 limit, and a submit tap that
 * clears both fields. It also checks the toasts for over-long and empty suggestions. Submits go
 * through TestFiles.click because the button's bound listener ignores a tap until the main looper
 * has run.
 */
package com.ixtarel.tpqcrn.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import com.ixtarel.tpqcrn.R;
import com.ixtarel.tpqcrn.TestFiles;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class IssueHelpActivityTest {

    @Test
    public void countsAndSubmitsAndClears() {
        IssueHelpActivity activity = Robolectric.buildActivity(IssueHelpActivity.class).setup().get();
        EditText suggestion = activity.findViewById(R.id.et_input_suggestion);
        EditText contact = activity.findViewById(R.id.et_input_contact);
        TextView count = activity.findViewById(R.id.tv_count);
        suggestion.setText("录屏很好用");
        contact.setText("QQ 12345");
        // The counter tracks only the suggestion field: five characters give 5/150 whatever the
        // contact field holds.
        assertEquals("5/150", count.getText().toString());

        TestFiles.click(activity.findViewById(R.id.btn_commit));
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertTrue(suggestion.getText().length() == 0 && contact.getText().length() == 0);
        // A successful submit also resets the counter to 0/150.
        assertEquals("0/150", count.getText().toString());
    }

    @Test
    public void overLongAndEmptySuggestionsToast() {
        IssueHelpActivity activity = Robolectric.buildActivity(IssueHelpActivity.class).setup().get();
        EditText suggestion = activity.findViewById(R.id.et_input_suggestion);
        // Builds exactly 150 characters by filling a 150-char array with zero chars and replacing
        // each one.
        suggestion.setText(new String(new char[150]).replace('\0', '字'));
        assertEquals("150/150", ((TextView) activity.findViewById(R.id.tv_count)).getText().toString());
        // A 151st character triggers the limit toast and is not kept, so the counter stays at
        // 150/150.
        suggestion.append("多");
        assertEquals("150字以内", ShadowToast.getTextOfLatestToast());
        assertEquals("150/150", ((TextView) activity.findViewById(R.id.tv_count)).getText().toString());

        suggestion.setText("");
        TestFiles.click(activity.findViewById(R.id.btn_commit));
        assertEquals("请输入您的意见或建议", ShadowToast.getTextOfLatestToast());
    }
}
