// Stand-in for the Google Mobile Ads SDK entry point: initialising reaches no network and
// reports done at once.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.d0.b_2;
import com.google.android.gms.ads.d0.c_2;

public class MobileAds {
    public static void initialize(Context context, c_2 listener) {
        listener.a(new b_2());
    }

    public static void setRequestConfiguration(RequestConfiguration configuration) {
    }
}
