package com.ixtarel.tpqcrn.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.view.ViewPager;
import android.view.Menu;

import com.ixtarel.tpqcrn.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void launcherStartsMainWithThreeTabs() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());

        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        BottomNavigationView navigation = activity.findViewById(R.id.navigation);
        Menu menu = navigation.getMenu();
        assertEquals("录屏", menu.getItem(0).getTitle());
        assertEquals("作品", menu.getItem(1).getTitle());
        assertEquals("设置", menu.getItem(2).getTitle());
        assertFalse(menu.findItem(R.id.navigation_faxian).isVisible());
        ViewPager pager = activity.findViewById(R.id.mViewPager);
        assertEquals(3, pager.getAdapter().getCount());

        navigation.findViewById(R.id.navigation_zuopin).performClick();
        assertEquals(1, pager.getCurrentItem());
    }
}
