// Stand-in for the MultiDex installer (k installs): nothing to do where the platform loads every
// dex file itself.
package b.r;

import android.content.Context;

public class a_2 {
    public static void k(Context context) {
    }
}
