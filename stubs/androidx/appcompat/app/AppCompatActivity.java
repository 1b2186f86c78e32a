// Stand-in for AndroidX AppCompat's AppCompatActivity: a plain framework Activity, whose theme
// gives the action bar.
package androidx.appcompat.app;

import android.app.Activity;

/**
 * AppCompat's class extends FragmentActivity and adds a support action bar; this one has neither.
 */
public class AppCompatActivity extends Activity {
}
