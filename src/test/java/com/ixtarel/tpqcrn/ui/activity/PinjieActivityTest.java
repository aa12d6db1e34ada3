/*
 * Tests the splice screen, which lists videos from the saving folder next to the given one and
 * joins a chosen video onto it. splice() seeds the folder, waits for the grid to load off the main
 * thread, picks position 1, confirms, and returns the result dialog's message. Because its return
 * value is the message, it hands back the activity through a one-element array. Matching settings
 * produce one _PingJie.mp4 file. A missing input or a video of another size produces the failure
 * message and no file.
 */
package com.ixtarel.tpqcrn.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.ixtarel.tpqcrn.R;
import com.ixtarel.tpqcrn.TestFiles;
import com.ixtarel.tpqcrn.util.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class PinjieActivityTest {

    /** Opens the grid of two alike videos for the one given, taps the second and confirms; returns the message. */
    private String splice(PinjieActivity[] out, File given) throws Exception {
        // Three files are seeded: two named with 160x120, and clip.mp4 copied from the same source
        // as the first. The wait expects all three in the grid.
        TestFiles.copy("1000-160x120.mp4", Utils.getSavingDir(), "1000-160x120.mp4");
        TestFiles.copy("2000-160x120.mp4", Utils.getSavingDir(), "2000-160x120.mp4");
        TestFiles.copy("1000-160x120.mp4", Utils.getSavingDir(), "clip.mp4");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PinjieActivity.class).putExtra("path", given.getAbsolutePath());
        PinjieActivity activity = Robolectric.buildActivity(PinjieActivity.class, intent).setup().get();
        out[0] = activity;
        RecyclerView grid = activity.findViewById(R.id.recycler_ShootVideo);
        TestFiles.waitFor(() -> grid.getChildCount() == 3);
        for (int i = 0; i < 3; i++) {
            // Each label is either 160x120.mp4, shared by both numbered files, or clip.mp4. The
            // assertion message carries the label that failed.
            String label = ((TextView) grid.getChildAt(i).findViewById(R.id.tv_parmar)).getText().toString();
            assertTrue(label, label.equals("160x120.mp4") || label.equals("clip.mp4"));
        }
        // Selects the row at adapter position 1. skip then asks for confirmation, and btn_sure on
        // that dialog starts the splice, whose outcome appears in a second dialog.
        grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.rl_item_choose).performClick();
        activity.findViewById(R.id.skip).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure).performClick();
        Dialog hint = ShadowDialog.getLatestDialog();
        String message = ((TextView) hint.findViewById(R.id.tv_message)).getText().toString();
        hint.findViewById(R.id.btn_sure).performClick();
        return message;
    }

    @Test
    public void splicesTheSelectedVideoOntoTheGivenOne() throws Exception {
        PinjieActivity[] activity = new PinjieActivity[1];
        // The given video sits in the cache folder, outside the saving folder that the grid lists,
        // and is copied from the same source as the 1000 file.
        assertEquals("视频拼接成功，请到剪辑作品库查看！", splice(activity, TestFiles.copy("1000-160x120.mp4", RuntimeEnvironment.getApplication().getCacheDir(), "a.mp4")));
        assertTrue(activity[0].isFinishing());
        String[] made = Utils.getClipDir().list();
        assertEquals(1, made.length);
        // The joined file lands in the clip folder with a _PingJie.mp4 suffix.
        assertTrue(made[0].endsWith("_PingJie.mp4"));
    }

    @Test
    public void anEmptyFolderHasNothingToSplice() throws Exception {
        // Nothing is copied in this test and the path does not exist; skip and confirm still run
        // and end in the failure message.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PinjieActivity.class).putExtra("path", "/no/such.mp4");
        PinjieActivity activity = Robolectric.buildActivity(PinjieActivity.class, intent).setup().get();
        activity.findViewById(R.id.skip).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure).performClick();
        assertEquals("视频拼接失败,请选择参数相同的视频进行剪切！", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_message)).getText().toString());
    }

    @Test
    public void videosOfOtherSettingsFail() throws Exception {
        PinjieActivity[] activity = new PinjieActivity[1];
        // The name of this video gives a size of 176x144, not the 160x120 of the grid files, so
        // the join fails and the clip folder stays empty.
        assertEquals("视频拼接失败,请选择参数相同的视频进行剪切！", splice(activity, TestFiles.copy("3000-176x144.mp4", RuntimeEnvironment.getApplication().getCacheDir(), "b.mp4")));
        assertEquals(0, Utils.getClipDir().list().length);
    }
}
