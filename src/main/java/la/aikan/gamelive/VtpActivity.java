/*
 * Hands itself to Da.b: code 1 on creation, code 2 on back press.
 */
package la.aikan.gamelive;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;

public class VtpActivity extends Activity {
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Da.b(this, 1, "b");
    }

    public void onBackPressed() {
        // Default back handling is skipped, since super is not called.
        Da.b(this, 2, "b");
    }
}
