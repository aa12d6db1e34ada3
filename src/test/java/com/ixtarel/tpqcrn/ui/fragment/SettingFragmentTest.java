/*
 * Checks that the settings tab's rows open the right screens. tv_issue opens IssueHelpActivity,
 * and tv_privacy and tv_agreement open WebActivity with the titles 隐私政策 and 用户协议 and flg 1 and 2.
 * Each tap is read back with getNextStartedActivity, which takes the oldest unread started intent,
 * so the taps and the reads must alternate in this order.
 */
package com.ixtarel.tpqcrn.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.ixtarel.tpqcrn.R;
import com.ixtarel.tpqcrn.ui.activity.IssueHelpActivity;
import com.ixtarel.tpqcrn.ui.activity.MainActivity;
import com.ixtarel.tpqcrn.ui.activity.WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingFragmentTest {

    @Test
    public void rowsOpenFeedbackAndThePolicyPages() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Opens the settings tab before its rows are tapped.
        activity.findViewById(R.id.navigation_setting).performClick();

        activity.findViewById(R.id.tv_issue).performClick();
        assertEquals(IssueHelpActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        int[] rows = {R.id.tv_privacy, R.id.tv_agreement};
        String[] titles = {"隐私政策", "用户协议"};
        for (int i = 0; i < 2; i++) {
            activity.findViewById(rows[i]).performClick();
            Intent page = shadowOf(activity).getNextStartedActivity();
            assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
            assertEquals(titles[i], page.getStringExtra("title"));
            // Row i passes flg i + 1, the same flags that MainActivity's policy links use.
            assertEquals(i + 1, page.getIntExtra("flg", 0));
        }
    }
}
