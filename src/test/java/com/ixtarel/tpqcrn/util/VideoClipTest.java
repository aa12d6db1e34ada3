/*
 * Plain JUnit tests of VideoClip joining and clipping mp4 files, using sample videos from the test
 * resources. Each output goes to a TemporaryFolder that JUnit deletes after the test.
 */
package com.ixtarel.tpqcrn.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.util.Arrays;

public class VideoClipTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Resolves a classpath resource under /videos to an absolute path. new File(URI) accepts only
     * file URIs, so the resources must sit on disk.
     */
    static String video(String name) throws Exception {
        return new File(VideoClipTest.class.getResource("/videos/" + name).toURI()).getAbsolutePath();
    }

    @Test
    public void appendJoinsVideosOfTheSameSettingsOnly() throws Exception {
        // The sub folder does not exist yet, so the join succeeds only if it creates missing
        // parent folders.
        String out = new File(tmp.getRoot(), "sub/joined.mp4").getAbsolutePath();
        assertTrue(VideoClip.appendMp4List(Arrays.asList(video("1000-160x120.mp4"), video("2000-160x120.mp4")), out));
        assertEquals(4.0, VideoClip.getDuration(out), 0.01);

        String other = new File(tmp.getRoot(), "other.mp4").getAbsolutePath();
        // A sample with a different frame size gives false, and so does a path that does not
        // exist.
        assertFalse(VideoClip.appendMp4List(Arrays.asList(video("1000-160x120.mp4"), video("3000-176x144.mp4")), other));
        assertFalse(VideoClip.appendMp4List(Arrays.asList(video("1000-160x120.mp4"), "/no/such.mp4"), other));
    }

    @Test
    public void clipKeepsTheRangeFromTheKeyFrameBeforeItsStart() throws Exception {
        String out = new File(tmp.getRoot(), "clip.mp4").getAbsolutePath();
        // key frames every 0.5 s: a start at 0.7 s goes back to 0.5 s
        assertTrue(VideoClip.clip(video("1000-160x120.mp4"), out, 0.7, 1.5));
        // The 0.7 s start moves back to 0.5 s, so 0.5 to 1.5 gives 1.0 s.
        assertEquals(1.0, VideoClip.getDuration(out), 0.01);
        // a start on a key frame keeps that key frame
        assertTrue(VideoClip.clip(video("1000-160x120.mp4"), out, 1.5, 2));
        assertEquals(0.5, VideoClip.getDuration(out), 0.01);
        // The 1.6 s start moves back to the key frame at 1.5 s, so 1.5 to 2 gives 0.5 s.
        assertTrue(VideoClip.clip(video("1000-160x120.mp4"), out, 1.6, 2));
        assertEquals(0.5, VideoClip.getDuration(out), 0.01);
        assertFalse(VideoClip.clip(video("1000-160x120.mp4"), out, 3, 4));
    }
}
