package com.ixtarel.tpqcrn;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.view.View;

import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.HashMap;
import java.util.function.BooleanSupplier;

/**
 * The committed test videos, taps, and a wait for the lists that the app loads on a worker thread.
 */
public class TestFiles {

    public static File copy(String video, File dir, String name) throws Exception {
        // FileProvider keeps the roots that it resolved in an earlier test's storage folder
        ReflectionHelpers.setStaticField(FileProvider.class, "sCache", new HashMap<>());
        File out = new File(dir, name);
        Files.copy(new File(TestFiles.class.getResource("/videos/" + video).toURI()).toPath(), out.toPath(),
                StandardCopyOption.REPLACE_EXISTING);
        return out;
    }

    /**
     * A tap on a view that ButterKnife binds: its listener ignores taps until the main looper has
     * run once since the last one, so the looper runs before and after.
     */
    public static void click(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            Thread.sleep(10);
        }
        fail("timed out");
    }
}
