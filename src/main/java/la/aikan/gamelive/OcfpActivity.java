/*
 * Activity that hands itself to Da.b on creation, code 1, and on back press, code 2.
 */
package la.aikan.gamelive;

import android.app.Activity;
import android.os.Bundle;

public class OcfpActivity extends Activity {
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Da.b(this, 1, "b");
    }

    public void onBackPressed() {
        Da.b(this, 2, "b");
    }
}
