// Stand-in for the Google Mobile Ads banner size; a(context, width) gives an adaptive banner of
// that width in dp.
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {
    public static AdSize a(Context context, int width) {
        return new AdSize();
    }
}
