/*
 * Robolectric tests of three activities that report to Da.b. The Da stub logs under the tag "Da"
 * as "<simple class name> <code> <name>", and handed() reads those lines back. Each activity must
 * be declared and not exported. It is then created, and Back is pressed.
 */
package la.aikan.gamelive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ComponentName;
import android.content.pm.ActivityInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GameLiveActivitiesTest {

    /**
     * Returns the messages logged under the Da tag, in the order they were logged.
     */
    private static List<String> handed() {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Da")) {
            messages.add(item.msg);
        }
        return messages;
    }

    /** Declared and not exported; create hands code 1 and Back hands code 2 or finishes. */
    private static Activity createAndBack(Class<? extends Activity> type) throws Exception {
        // getActivityInfo throws NameNotFoundException for an activity the manifest does not
        // declare, so an undeclared activity fails the test here.
        ActivityInfo info = RuntimeEnvironment.getApplication().getPackageManager()
                .getActivityInfo(new ComponentName(RuntimeEnvironment.getApplication(), type), 0);
        assertFalse(info.exported);
        Activity activity = Robolectric.buildActivity(type).setup().get();
        activity.onBackPressed();
        return activity;
    }

    @Test
    public void ocfpAndVtpHandBackToDaAndStay() throws Exception {
        assertFalse(createAndBack(OcfpActivity.class).isFinishing());
        assertFalse(createAndBack(VtpActivity.class).isFinishing());
        // For each activity, create logs code 1 and then Back logs code 2, with Ocfp before Vtp.
        assertEquals(List.of("OcfpActivity 1 b", "OcfpActivity 2 b", "VtpActivity 1 b", "VtpActivity 2 b"), handed());
    }

    @Test
    public void ppBackFinishes() throws Exception {
        // Back finishes PpActivity, and only code 1 is logged, so Back hands Da nothing.
        assertTrue(createAndBack(PpActivity.class).isFinishing());
        assertEquals(List.of("PpActivity 1 b"), handed());
    }
}
