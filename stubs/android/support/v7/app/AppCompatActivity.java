// Stand-in for the support library's AppCompatActivity, which no reachable registry serves; what the app
// uses of it all comes from android.app.Activity.
package android.support.v7.app;

import android.app.Activity;

/**
 * Unlike the real class, this needs no AppCompat theme and adds nothing to Activity.
 */
public class AppCompatActivity extends Activity {
}
