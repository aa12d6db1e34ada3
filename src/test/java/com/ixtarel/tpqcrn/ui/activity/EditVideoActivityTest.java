/*
 * Drives the trim screen: start and end seconds go into two fields, then a tap on btn_clip. The
 * results are checked in the clip folder, the dialogs, the toasts and the event bus. The test
 * object subscribes to NotifyEvent only around the trim, so the events counter records just what
 * that trim posts. Invalid input must produce only a toast, with no dialog and no file.
 */
package com.ixtarel.tpqcrn.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.ixtarel.tpqcrn.R;
import com.ixtarel.tpqcrn.TestFiles;
import com.ixtarel.tpqcrn.event.NotifyEvent;
import com.ixtarel.tpqcrn.util.Utils;
import com.ixtarel.tpqcrn.util.VideoClip;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class EditVideoActivityTest {

    /**
     * Counts the NotifyEvents received while this test object is registered on the default
     * EventBus.
     */
    private int events;

    @Subscribe
    public void onNotify(NotifyEvent event) {
        events++;
    }

    private EditVideoActivity open(File video) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditVideoActivity.class).putExtra("file", video.getAbsolutePath());
        return Robolectric.buildActivity(EditVideoActivity.class, intent).setup().get();
    }

    /**
     * Fills both time fields and taps trim through TestFiles.click, because the bound listener
     * drops a tap made before the main looper has run.
     */
    private void clip(EditVideoActivity activity, String start, String end) {
        ((EditText) activity.findViewById(R.id.et_start)).setText(start);
        ((EditText) activity.findViewById(R.id.et_end)).setText(end);
        TestFiles.click(activity.findViewById(R.id.btn_clip));
    }

    @Test
    public void trimsIntoTheClipLibraryAndOpensSplice() throws Exception {
        File video = TestFiles.copy("1000-160x120.mp4", Utils.getSavingDir(), "1000-160x120.mp4");
        EditVideoActivity activity = open(video);
        EventBus.getDefault().register(this);
        // Trimming from 0.5 to 1.5 should give a clip of 1.5 − 0.5 = 1.0 seconds, which is checked
        // below within 0.01.
        clip(activity, "0.5", "1.5");
        // Unregistering right away keeps later posts from changing the counter.
        EventBus.getDefault().unregister(this);

        // Exactly one NotifyEvent arrives, and it arrives before clip returns.
        assertEquals(1, events);
        assertEquals("视频剪辑成功，请到剪辑作品库查看！",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_message)).getText().toString());
        File[] clips = Utils.getClipDir().listFiles();
        assertEquals(1, clips.length);
        assertEquals(1.0, VideoClip.getDuration(clips[0].getAbsolutePath()), 0.01);

        // skip opens the splice screen with the original video's path, not the path of the new
        // clip.
        TestFiles.click(activity.findViewById(R.id.skip));
        Intent splice = shadowOf(activity).getNextStartedActivity();
        assertEquals(PinjieActivity.class.getName(), splice.getComponent().getClassName());
        assertEquals(video.getAbsolutePath(), splice.getStringExtra("path"));
    }

    @Test
    public void emptyOrImpossibleTimesOnlyToast() throws Exception {
        EditVideoActivity activity = open(TestFiles.copy("1000-160x120.mp4", Utils.getSavingDir(), "1000-160x120.mp4"));
        // An empty start field is caught first and gets its own message.
        clip(activity, "", "1");
        assertEquals("请输入开始和结束时间", ShadowToast.getTextOfLatestToast());
        // Three bad ranges share one message: equal times, the range 3 to 4, and a start that is
        // not a number.
        for (String[] range : new String[][]{{"1", "1"}, {"3", "4"}, {"a", "1"}}) {
            // Resetting makes each assertion read the toast from this round rather than an earlier
            // one.
            ShadowToast.reset();
            clip(activity, range[0], range[1]);
            assertEquals("时间不正确", ShadowToast.getTextOfLatestToast());
        }
        // No success dialog and an empty clip folder prove that the invalid input stopped before
        // any trim.
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(Utils.getClipDir().list().length == 0);
    }
}
