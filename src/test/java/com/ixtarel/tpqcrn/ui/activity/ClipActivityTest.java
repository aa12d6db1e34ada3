/*
 * Walks from the settings tab to the clip library and through its view and delete actions. Two
 * files are copied into the clip folder first. The tap on MainActivity's tv_clip row must start
 * ClipActivity, and the intent it records is used to build that activity. Deleting shows a confirm
 * dialog: cancel keeps the file, and confirm removes it both from disk and from the adapter.
 */
package com.ixtarel.tpqcrn.ui.activity;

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
import com.ixtarel.tpqcrn.util.Utils;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class ClipActivityTest {

    @Test
    public void settingsOpensTheLibraryToViewAndDeleteClips() throws Exception {
        // These two clip files are what the recycler lists; the wait below expects three children
        // for them.
        TestFiles.copy("1000-160x120.mp4", Utils.getClipDir(), "1_Clip.mp4");
        TestFiles.copy("2000-160x120.mp4", Utils.getClipDir(), "2_PingJie.mp4");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.navigation_setting).performClick();
        main.findViewById(R.id.tv_clip).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(ClipActivity.class.getName(), open.getComponent().getClassName());

        ClipActivity activity = Robolectric.buildActivity(ClipActivity.class, open).setup().get();
        RecyclerView recycler = activity.findViewById(R.id.recycler);
        TestFiles.waitFor(() -> recycler.getChildCount() == 3);
        // Two NotifyEvents ask the library to reload twice. The sleep and the second wait let both
        // reloads finish, so the row read next belongs to the final list and the count is still
        // three.
        EventBus.getDefault().post(new NotifyEvent());
        EventBus.getDefault().post(new NotifyEvent());
        Thread.sleep(300);
        TestFiles.waitFor(() -> recycler.getAdapter().getItemCount() == 3 && recycler.getChildCount() == 3);
        // The row at position 2 shows its file name in tv_artist. The test resolves that name
        // inside the clip folder so it can check the file on disk after deleting.
        View row = recycler.findViewHolderForAdapterPosition(2).itemView;
        File file = new File(Utils.getClipDir(), ((TextView) row.findViewById(R.id.tv_artist)).getText().toString());

        // tv_edit hands the clip to another app as a VIEW intent with a content URI. That URI goes
        // through FileProvider, whose cache TestFiles.copy clears.
        row.findViewById(R.id.tv_edit).performClick();
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("content", view.getData().getScheme());

        row.findViewById(R.id.iv_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancel).performClick();
        assertTrue(file.exists());
        row.findViewById(R.id.iv_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure).performClick();
        assertFalse(file.exists());
        // The confirmed delete drops the adapter from three items to two.
        assertEquals(2, recycler.getAdapter().getItemCount());
    }
}
