/*
 * Tests the record tab: a tap on btn_record asks for screen-capture consent through
 * startActivityForResult, and the answer decides whether a MediaRecorder starts. record() builds a
 * new activity, takes its first fragment as LuPingFragment, and feeds the result straight back
 * through the shadow activity. Both fields are therefore set only after record() runs. granted()
 * builds the intent the system would return, holding a binder whose interface is a dynamic
 * IMediaProjection. A second tap stops and releases the recorder, and the works list then reloads
 * the file at the recording's path.
 */
package com.ixtarel.tpqcrn.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaRecorder;
import android.media.projection.IMediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Binder;
import android.os.IInterface;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;

import com.ixtarel.tpqcrn.R;
import com.ixtarel.tpqcrn.TestFiles;
import com.ixtarel.tpqcrn.ui.activity.MainActivity;
import com.ixtarel.tpqcrn.util.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.lang.reflect.Proxy;

@RunWith(RobolectricTestRunner.class)
public class LuPingFragmentTest {

    /**
     * Set by record() for the test that calls it.
     */
    private MainActivity activity;
    private LuPingFragment fragment;

    /** Taps the record button and answers the consent screen as the system would. */
    private void record(int result, Intent data) {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The fragment manager's first fragment is cast to LuPingFragment, the record tab.
        fragment = (LuPingFragment) activity.getSupportFragmentManager().getFragments().get(0);
        activity.findViewById(R.id.btn_record).performClick();
        // The consent request is the next intent started for a result. receiveResult answers it
        // with the given code and data, as the system screen would.
        ShadowActivity.IntentForResult consent = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(consent.intent, result, data);
    }

    /** The consent screen's answer: a token of a screen projection, granted by the host. */
    private static Intent granted() {
        // The same binder is carried in the intent and returned by asBinder, so the projection
        // read back from the intent is this proxy.
        Binder token = new Binder();
        IMediaProjection projection = (IMediaProjection) Proxy.newProxyInstance(IMediaProjection.class.getClassLoader(),
                new Class<?>[]{IMediaProjection.class}, (proxy, method, args) -> {
                    // Every call on the proxy gets a neutral value by its return type: true for
                    // boolean, 0 for int and long, the token for asBinder, and null otherwise.
                    Class<?> type = method.getReturnType();
                    return type == boolean.class ? (Object) true : type == int.class ? (Object) 0
                            : type == long.class ? (Object) 0L : method.getName().equals("asBinder") ? token : null;
                });
        // attachInterface makes a lookup of IMediaProjection on the token return the proxy
        // directly instead of making a remote call.
        token.attachInterface(projection, IMediaProjection.class.getName());
        return new Intent().putExtra(MediaProjectionManager.EXTRA_MEDIA_PROJECTION, token);
    }

    @Test
    public void consentStartsARecordingAndASecondTapStopsAndReloadsTheWorks() throws Exception {
        record(Activity.RESULT_OK, granted());
        // mMediaRecorder is private, so it is read by reflection; its shadow exposes the
        // recorder's state and settings.
        MediaRecorder recorder = ReflectionHelpers.getField(fragment, "mMediaRecorder");
        ShadowMediaRecorder shadow = shadowOf(recorder);
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, shadow.getState());
        assertEquals(MediaRecorder.VideoSource.SURFACE, shadow.getVideoSource());
        assertEquals(MediaRecorder.VideoEncoder.H264, shadow.getVideoEncoder());
        File out = new File(shadow.getOutputPath());
        assertEquals(Utils.getSavingDir(), out.getParentFile());
        // The output name is digits, a dash, the recorder's width x height, and .mp4; a 720 by
        // 1280 recorder, for example, writes a name ending in -720x1280.mp4.
        assertTrue(out.getName().matches("\\d+-" + shadow.getVideoWidth() + "x" + shadow.getVideoHeight() + "\\.mp4"));
        Button button = activity.findViewById(R.id.btn_record);
        assertEquals("停止录屏", button.getText().toString());

        // A real video is placed at the output path before stopping, so the reload has a playable
        // file to list.
        TestFiles.copy("1000-160x120.mp4", out.getParentFile(), out.getName());
        button.performClick();
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, shadow.getState());
        assertEquals("开始录屏", button.getText().toString());
        RecyclerView works = activity.findViewById(R.id.recycler);
        // The works list loads off the main thread and its adapter can be null until the first
        // load, so both are checked.
        TestFiles.waitFor(() -> works.getAdapter() != null && works.getAdapter().getItemCount() == 1);
    }

    @Test
    public void refusedConsentStartsNothing() {
        record(Activity.RESULT_CANCELED, null);
        assertEquals("未允许录屏", ShadowToast.getTextOfLatestToast());
        // After a refusal the recorder field stays null: no recorder was created.
        assertNull(ReflectionHelpers.getField(fragment, "mMediaRecorder"));
    }
}
