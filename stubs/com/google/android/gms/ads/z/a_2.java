// Stand-in for the Google Mobile Ads AppOpenAd: a load hands a blank ad to the callback at once;
// showing one reports it shown, then dismissed.
package com.google.android.gms.ads.z;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.l;
import com.google.android.gms.ads.m;

public class a_2 {
    private l fullScreenContentCallback;

    public static void a(Context context, String adUnitId, AdRequest request, int orientation,
            a_3 callback) {
        callback.b(new a_2());
    }

    public void b(l callback) {
        fullScreenContentCallback = callback;
    }

    public void c(Activity activity) {
        fullScreenContentCallback.e();
        fullScreenContentCallback.b();
    }

    public abstract static class a_3 {
        public void a(m loadAdError) {
        }

        public void b(a_2 ad) {
        }
    }
}
