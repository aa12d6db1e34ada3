/*
 * Activity whose only behaviour is passing itself to Da.b with code 1 once created.
 */
package la.aikan.gamelive;

import android.app.Activity;
import android.os.Bundle;

public class PpActivity extends Activity {
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Da.b(this, 1, "b");
    }
}
