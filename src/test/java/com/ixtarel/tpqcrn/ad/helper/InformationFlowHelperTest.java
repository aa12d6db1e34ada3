/*
 * Checks the feed ads in two places: among the works list and in the standalone
 * showPangolinInfoFlow render with its dislike. The first test puts two videos in the saving
 * folder so the works tab lists them with an ad row. It waits for the list because the list loads
 * off the main thread. The second test renders into a bare FrameLayout and watches it become
 * visible, then hidden again after the dislike.
 */
package com.ixtarel.tpqcrn.ad.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ixtarel.tpqcrn.R;
import com.ixtarel.tpqcrn.TestFiles;
import com.ixtarel.tpqcrn.ui.activity.MainActivity;
import com.ixtarel.tpqcrn.util.Utils;
import com.qq.e.ads.nativ.NativeExpressADView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InformationFlowHelperTest {

    @Test
    public void worksListShowsAFeedAdAtItsAdRow() throws Exception {
        // Two video rows plus one ad row make the three children that the wait below expects.
        TestFiles.copy("1000-160x120.mp4", Utils.getSavingDir(), "1000-160x120.mp4");
        TestFiles.copy("2000-160x120.mp4", Utils.getSavingDir(), "2000-160x120.mp4");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.navigation_zuopin).performClick();
        RecyclerView recycler = activity.findViewById(R.id.recycler);
        TestFiles.waitFor(() -> recycler.getChildCount() == 3);

        // Adapter position 1 holds the ad row; its item_ad_layout must be visible and hold a
        // NativeExpressADView.
        FrameLayout layout = recycler.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.item_ad_layout);
        assertEquals(View.VISIBLE, layout.getVisibility());
        NativeExpressADView ad = (NativeExpressADView) layout.getChildAt(0);
        assertEquals("AD", ((TextView) ad.getChildAt(0)).getText().toString());
    }

    @Test
    public void pangolinFeedRendersAndADislikeHidesIt() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        FrameLayout layout = new FrameLayout(activity);
        // Starts as GONE, so the VISIBLE assertion proves that showPangolinInfoFlow shows the
        // layout itself.
        layout.setVisibility(View.GONE);
        InformationFlowHelper.create(activity).showPangolinInfoFlow(layout, activity, 360, 0);
        assertEquals(View.VISIBLE, layout.getVisibility());
        View ad = layout.getChildAt(0);
        assertEquals("AD", ((TextView) ad).getText().toString());

        ad.performClick(); // the stand-in's dislike
        // The dislike both hides the layout and removes the ad view from it.
        assertEquals(View.GONE, layout.getVisibility());
        assertTrue(layout.getChildCount() == 0);
    }
}
