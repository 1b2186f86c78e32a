// Stand-in for AndroidX MultiDex: nothing to install where the platform loads every dex file
// itself.
package androidx.multidex;

import android.content.Context;

public class MultiDex {
    /**
     * Does nothing even on API levels below 21.
     */
    public static void install(Context context) {
    }
}
