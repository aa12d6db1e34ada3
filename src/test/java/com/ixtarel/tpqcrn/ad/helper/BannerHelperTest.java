/*
 * Checks how the ClipActivity banner slot alternates between two ad SDKs across activity launches.
 * Each banner() call builds a new ClipActivity whose bannerLayout gets one ad. The "Banner" value
 * read through Tool.getShareValue then names the SDK for the next launch, so the assertions depend
 * on the order of launches within a test. The static Constants.AD_SHOW_TYPE picks which SDK goes
 * first, and it is restored in a finally block because a static value outlives the test that
 * changes it.
 */
package com.ixtarel.tpqcrn.ad.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ixtarel.tpqcrn.R;
import com.ixtarel.tpqcrn.ad.util.Constants;
import com.ixtarel.tpqcrn.ad.util.Tool;
import com.ixtarel.tpqcrn.ui.activity.ClipActivity;
import com.qq.e.ads.banner2.UnifiedBannerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BannerHelperTest {

    /**
     * Runs ClipActivity through its full setup lifecycle and returns its banner container. Each
     * call is one more launch, and each launch flips the stored Banner value.
     */
    private static FrameLayout banner() {
        return Robolectric.buildActivity(ClipActivity.class).setup().get().findViewById(R.id.bannerLayout);
    }

    @Test
    public void clipLibraryBannerAlternatesBetweenTheSdks() {
        // With the show type at 3, the first launch gets a UnifiedBannerView, and the stored value
        // then points at Constants.PANGOLIN for the next launch.
        FrameLayout tencent = banner();
        assertTrue(tencent.getChildAt(0) instanceof UnifiedBannerView);
        UnifiedBannerView view = (UnifiedBannerView) tencent.getChildAt(0);
        assertEquals("AD", ((TextView) view.getChildAt(0)).getText().toString());
        assertEquals(Constants.PANGOLIN, Tool.getShareValue("Banner"));

        FrameLayout pangolin = banner();
        View ad = pangolin.getChildAt(0);
        assertEquals("AD", ((TextView) ad).getText().toString());
        assertEquals(Constants.TENCENT, Tool.getShareValue("Banner"));
        ad.performClick(); // the stand-in's dislike
        // After the dislike tap, the ad view removes itself and leaves the slot with no children.
        assertEquals(0, pangolin.getChildCount());

        // destroyAd reaches the UnifiedBannerView from the first launch: afterwards that view has
        // no children.
        BannerHelper.create(pangolin.getContext()).destroyAd();
        assertEquals(0, view.getChildCount());
    }

    @Test
    public void typeFourStartsWithPangolinThenAlternates() {
        // Type 4 reverses the starting SDK: the first launch is not a UnifiedBannerView and the
        // second one is.
        Constants.AD_SHOW_TYPE = 4;
        try {
            assertFalse(banner().getChildAt(0) instanceof UnifiedBannerView);
            assertEquals(Constants.PANGOLIN, Tool.getShareValue("Banner"));
            assertTrue(banner().getChildAt(0) instanceof UnifiedBannerView);
            assertEquals(Constants.TENCENT, Tool.getShareValue("Banner"));
        } finally {
            Constants.AD_SHOW_TYPE = 3;
        }
    }
}
