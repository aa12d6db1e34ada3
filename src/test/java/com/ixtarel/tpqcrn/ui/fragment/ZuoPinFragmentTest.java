/*
 * Robolectric tests of the works tab of MainActivity. They copy mp4 samples into
 * Utils.getSavingDir() and a subfolder, open the tab, and read the RecyclerView's adapter. The
 * first test checks the view, edit and delete controls of a row, then checks that a rescan
 * triggered by NotifyEvent rebuilds the list. The second test checks where ad rows fall among ten
 * videos.
 */
package com.ixtarel.tpqcrn.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ixtarel.tpqcrn.R;
import com.ixtarel.tpqcrn.TestFiles;
import com.ixtarel.tpqcrn.event.NotifyEvent;
import com.ixtarel.tpqcrn.ui.activity.EditVideoActivity;
import com.ixtarel.tpqcrn.ui.activity.MainActivity;
import com.ixtarel.tpqcrn.util.Utils;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class ZuoPinFragmentTest {

    private MainActivity activity;

    /**
     * Builds the activity through setup(), so it is created and resumed, and keeps it in the field
     * for the later shadowOf calls. It then switches to the works tab. It waits on
     * TestFiles.waitFor until an adapter is set and at least one row is laid out, because the test
     * reads rows only after the list is filled.
     */
    private RecyclerView openWorks() throws Exception {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.navigation_zuopin).performClick();
        RecyclerView recycler = activity.findViewById(R.id.recycler);
        TestFiles.waitFor(() -> recycler.getAdapter() != null && recycler.getChildCount() > 0);
        return recycler;
    }

    @Test
    public void listsVideosToViewEditAndDelete() throws Exception {
        File sub = new File(Utils.getSavingDir(), "sub");
        sub.mkdirs();
        TestFiles.copy("1000-160x120.mp4", Utils.getSavingDir(), "1000-160x120.mp4");
        TestFiles.copy("2000-160x120.mp4", sub, "2000-160x120.mp4");
        // notes.txt is not a video, so the expected count of 3 (two videos plus one ad row) shows
        // that the scan skips it.
        new File(Utils.getSavingDir(), "notes.txt").createNewFile();
        RecyclerView recycler = openWorks();

        // a video, the ad row at 1, the video of the subfolder
        assertEquals(3, recycler.getAdapter().getItemCount());
        assertEquals(2, recycler.getAdapter().getItemViewType(1));
        View row = recycler.findViewHolderForAdapterPosition(0).itemView;
        String name = ((TextView) row.findViewById(R.id.tv_artist)).getText().toString();
        // The test does not fix the row order, so it maps the shown name back to its folder: a
        // name starting with 1000 is in the saving dir, and the other is in sub.
        File file = new File(name.startsWith("1000") ? Utils.getSavingDir() : sub, name);
        assertTrue(((TextView) row.findViewById(R.id.tv_size)).getText().toString().endsWith("KB"));
        assertEquals("编辑", ((TextView) row.findViewById(R.id.tv_edit)).getText().toString());

        // A tap on the thumbnail must open the video through a content URI with a read grant.
        row.findViewById(R.id.iv_data).performClick();
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("content", view.getData().getScheme());
        assertTrue((view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);

        row.findViewById(R.id.tv_edit).performClick();
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(EditVideoActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(file.getAbsolutePath(), edit.getStringExtra("file"));

        // Deleting goes through a confirm dialog. Afterwards, 2 rows remain: the other video and
        // the ad row.
        row.findViewById(R.id.iv_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure).performClick();
        assertFalse(file.exists());
        assertEquals(2, recycler.getAdapter().getItemCount());

        // A new file name gives two videos again, so a correct rescan shows 3 rows.
        TestFiles.copy("1000-160x120.mp4", Utils.getSavingDir(), "3000-160x120.mp4");
        // two refreshes close together: each scan replaces the list, none adds to another's
        EventBus.getDefault().post(new NotifyEvent());
        EventBus.getDefault().post(new NotifyEvent());
        // The pause lets both scans run before the count is checked, so the check sees the list
        // after both scans and not just after the first.
        Thread.sleep(300);
        TestFiles.waitFor(() -> recycler.getAdapter().getItemCount() == 3);
    }

    @Test
    public void adRowsGoAtOneFiveAndNine() throws Exception {
        // Ten copies of one sample, named 0- to 9-160x120.mp4.
        for (int i = 0; i < 10; i++) {
            TestFiles.copy("1000-160x120.mp4", Utils.getSavingDir(), i + "-160x120.mp4");
        }
        RecyclerView recycler = openWorks();
        // 10 videos plus 3 ad rows gives 13. Position 0 is a video, 1 is an ad, 2 to 4 are videos,
        // 5 is an ad, 6 to 8 are videos, 9 is an ad, and 10 to 12 are videos.
        assertEquals(13, recycler.getAdapter().getItemCount());
        for (int i = 0; i < 13; i++) {
            assertEquals(i == 1 || i == 5 || i == 9 ? 2 : 0, recycler.getAdapter().getItemViewType(i));
        }
    }
}
