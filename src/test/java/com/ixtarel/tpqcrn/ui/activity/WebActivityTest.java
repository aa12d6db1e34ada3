/*
 * Opens WebActivity with a title and a flg extra and checks what each flag shows. flg 1 shows the
 * tv_yinsi text and hides tv_yonghu, flg 2 does the reverse, and the title appears in the toolbar.
 * Both ways out are covered. The toolbar's back button is tapped through TestFiles.click because
 * it ignores taps until the main looper has run. The back key also closes the screen, while
 * another key leaves it open.
 */
package com.ixtarel.tpqcrn.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.ixtarel.tpqcrn.R;
import com.ixtarel.tpqcrn.TestFiles;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {

    /**
     * Builds a started activity from an intent that carries the two extras the screen reads.
     */
    private WebActivity open(String title, int flg) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class).putExtra("title", title).putExtra("flg", flg);
        return Robolectric.buildActivity(WebActivity.class, intent).setup().get();
    }

    @Test
    public void showsThePolicyOfItsFlagAndBackCloses() {
        WebActivity privacy = open("隐私政策", 1);
        assertEquals("隐私政策", ((TextView) privacy.findViewById(R.id.toolbar_title)).getText().toString());
        assertEquals(View.VISIBLE, privacy.findViewById(R.id.tv_yinsi).getVisibility());
        assertEquals(View.GONE, privacy.findViewById(R.id.tv_yonghu).getVisibility());
        TestFiles.click(privacy.findViewById(R.id.toolbar_onBack));
        assertTrue(privacy.isFinishing());

        WebActivity agreement = open("用户协议", 2);
        assertEquals(View.VISIBLE, agreement.findViewById(R.id.tv_yonghu).getVisibility());
        assertEquals(View.GONE, agreement.findViewById(R.id.tv_yinsi).getVisibility());
        // A volume key also reaches onKeyDown but must not finish the activity; only the back key
        // does.
        agreement.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertFalse(agreement.isFinishing());
        agreement.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(agreement.isFinishing());
    }
}
