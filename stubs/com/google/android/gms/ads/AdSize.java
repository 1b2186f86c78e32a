// Stand-in for the Google Mobile Ads banner size: an adaptive banner of the given width in dp.
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        // Width and context are ignored.
        return new AdSize();
    }
}
