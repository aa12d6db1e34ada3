/*
 * Covers MainActivity as the launcher entry: its bottom navigation and pager, the first-run policy
 * dialog and the back-key exit. The three visible tabs map to pager pages 0, 1 and 2 in both
 * directions. The navigation_faxian item stays hidden. The policy dialog appears on each launch
 * until btn_sure stores Constants.IS_FIRST_START in SharedPreUtils. Its two links open WebActivity
 * with flg 1 and 2, and cancel finishes the activity without storing the flag. Back needs two
 * presses: the first one toasts and the second one asks in a dialog.
 */
package com.ixtarel.tpqcrn.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.view.ViewPager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.Menu;
import android.widget.TextView;

import com.ixtarel.tpqcrn.R;
import com.ixtarel.tpqcrn.ad.util.Constants;
import com.ixtarel.tpqcrn.ad.util.SharedPreUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void launcherStartsMainWithThreeTabs() {
        Application app = RuntimeEnvironment.getApplication();
        // The manifest's launcher entry must resolve to MainActivity.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());

        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        // Running the main looper lets work posted during setup finish before the tabs are read.
        shadowOf(Looper.getMainLooper()).idle();
        BottomNavigationView navigation = activity.findViewById(R.id.navigation);
        Menu menu = navigation.getMenu();
        assertEquals("录屏", menu.getItem(0).getTitle());
        assertEquals("作品", menu.getItem(1).getTitle());
        assertEquals("设置", menu.getItem(2).getTitle());
        // navigation_faxian is in the menu but hidden, so the pager's three pages match the three
        // visible tabs.
        assertFalse(menu.findItem(R.id.navigation_faxian).isVisible());
        ViewPager pager = activity.findViewById(R.id.mViewPager);
        assertEquals(3, pager.getAdapter().getCount());

        navigation.findViewById(R.id.navigation_zuopin).performClick();
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void eachTabShowsItsPageAndASwipeChecksItsTab() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        BottomNavigationView navigation = activity.findViewById(R.id.navigation);
        ViewPager pager = activity.findViewById(R.id.mViewPager);
        int[] tabs = {R.id.navigation_luping, R.id.navigation_zuopin, R.id.navigation_setting};
        // Pages are visited out of order (2, 0, 1), so each tab is seen to set its own page rather
        // than step from the previous one.
        for (int page : new int[]{2, 0, 1}) {
            navigation.findViewById(tabs[page]).performClick();
            assertEquals(page, pager.getCurrentItem());
        }
        // The reverse direction: moving the pager checks the matching tab and unchecks the old
        // one.
        pager.setCurrentItem(2);
        assertTrue(navigation.getMenu().getItem(2).isChecked());
        assertFalse(navigation.getMenu().getItem(1).isChecked());
    }

    @Test
    public void policyDialogShowsUntilAgreed() {
        // The built activity is not kept; the dialog is read through ShadowDialog instead.
        Robolectric.buildActivity(MainActivity.class).setup();
        Dialog policy = ShadowDialog.getLatestDialog();
        assertTrue(policy.isShowing());
        policy.findViewById(R.id.btn_sure).performClick();
        // Agreeing stores true under IS_FIRST_START, and that value suppresses the dialog on the
        // next launch.
        assertTrue(SharedPreUtils.getInstance().getBoolean(Constants.IS_FIRST_START, false));

        // After the reset, a null latest dialog shows that the second launch opened none.
        ShadowDialog.reset();
        Robolectric.buildActivity(MainActivity.class).setup();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void policyLinksOpenThePagesAndRefusalClosesTheApp() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Dialog policy = ShadowDialog.getLatestDialog();
        TextView message = policy.findViewById(R.id.tv_message);
        // Collects the clickable spans in the dialog message; the first two open the policy pages.
        ClickableSpan[] links = ((Spanned) message.getText()).getSpans(0, message.getText().length(), ClickableSpan.class);
        for (int i = 0; i < 2; i++) {
            links[i].onClick(message);
            Intent page = shadowOf(activity).getNextStartedActivity();
            assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
            // Link i opens WebActivity with flg i + 1: 1 for the first link and 2 for the second.
            assertEquals(i + 1, page.getIntExtra("flg", 0));
        }
        policy.findViewById(R.id.btn_cancel).performClick();
        // Refusing finishes the activity and leaves the flag unset, so the dialog would return on
        // the next launch.
        assertTrue(activity.isFinishing());
        assertFalse(SharedPreUtils.getInstance().getBoolean(Constants.IS_FIRST_START, false));
    }

    @Test
    public void backTwiceAsksBeforeExit() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Clears the policy dialog from setup so the null check below sees only what the back key
        // produces.
        ShadowDialog.reset();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK);
        // onKeyUp is called directly; the first back press only shows a toast.
        activity.onKeyUp(KeyEvent.KEYCODE_BACK, back);
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());

        // The second back press brings up the exit dialog; cancel dismisses it and keeps the
        // activity running.
        activity.onKeyUp(KeyEvent.KEYCODE_BACK, back);
        Dialog exit = ShadowDialog.getLatestDialog();
        assertEquals("确定要退出吗？", ((TextView) exit.findViewById(R.id.tv_message)).getText().toString());
        exit.findViewById(R.id.btn_cancel).performClick();
        assertFalse(exit.isShowing());
        assertFalse(activity.isFinishing());
    }
}
