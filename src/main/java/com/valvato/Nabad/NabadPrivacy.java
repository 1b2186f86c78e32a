/*
 * Shows the privacy policy as ten headings, each followed by its body paragraph, filled from
 * paired string resources, with an adaptive banner ad below. After the text is set it starts the
 * ads SDK, registers a test device and posts the banner load to the ad container, so the load runs
 * once the container has a measured width. The banner then follows the activity's pause, resume
 * and destroy.
 */
package com.valvato.Nabad;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.valvato.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;

import java.util.Collections;

public class NabadPrivacy extends AppCompatActivity {
    private FrameLayout adContainer;
    private AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.privacy);
        // Headings titleN get string privacytN and the bodies title_ptN below get privacytNcont,
        // for N from 1 to 10.
        TextView title1 = (TextView) findViewById(R.id.title1);
        title1.setText(getString(R.string.privacyt1));
        TextView title2 = (TextView) findViewById(R.id.title2);
        title2.setText(getString(R.string.privacyt2));
        TextView title3 = (TextView) findViewById(R.id.title3);
        title3.setText(getString(R.string.privacyt3));
        TextView title4 = (TextView) findViewById(R.id.title4);
        title4.setText(getString(R.string.privacyt4));
        TextView title5 = (TextView) findViewById(R.id.title5);
        title5.setText(getString(R.string.privacyt5));
        TextView title6 = (TextView) findViewById(R.id.title6);
        title6.setText(getString(R.string.privacyt6));
        TextView title7 = (TextView) findViewById(R.id.title7);
        title7.setText(getString(R.string.privacyt7));
        TextView title8 = (TextView) findViewById(R.id.title8);
        title8.setText(getString(R.string.privacyt8));
        TextView title9 = (TextView) findViewById(R.id.title9);
        title9.setText(getString(R.string.privacyt9));
        TextView title10 = (TextView) findViewById(R.id.title10);
        title10.setText(getString(R.string.privacyt10));

        TextView title_pt1 = (TextView) findViewById(R.id.title_pt1);
        title_pt1.setText(getString(R.string.privacyt1cont));
        TextView title_pt2 = (TextView) findViewById(R.id.title_pt2);
        title_pt2.setText(getString(R.string.privacyt2cont));
        TextView title_pt3 = (TextView) findViewById(R.id.title_pt3);
        title_pt3.setText(getString(R.string.privacyt3cont));
        TextView title_pt4 = (TextView) findViewById(R.id.title_pt4);
        title_pt4.setText(getString(R.string.privacyt4cont));
        TextView title_pt5 = (TextView) findViewById(R.id.title_pt5);
        title_pt5.setText(getString(R.string.privacyt5cont));
        TextView title_pt6 = (TextView) findViewById(R.id.title_pt6);
        title_pt6.setText(getString(R.string.privacyt6cont));
        TextView title_pt7 = (TextView) findViewById(R.id.title_pt7);
        title_pt7.setText(getString(R.string.privacyt7cont));
        TextView title_pt8 = (TextView) findViewById(R.id.title_pt8);
        title_pt8.setText(getString(R.string.privacyt8cont));
        TextView title_pt9 = (TextView) findViewById(R.id.title_pt9);
        title_pt9.setText(getString(R.string.privacyt9cont));
        TextView title_pt10 = (TextView) findViewById(R.id.title_pt10);
        title_pt10.setText(getString(R.string.privacyt10cont));
        // Initialize the ads SDK.
        MobileAds.initialize(this, initializationStatus -> {
        });

        // Register the test device ID.
        MobileAds.setRequestConfiguration(
                new RequestConfiguration.Builder().setTestDeviceIds(Collections.singletonList("ABCDEF012345")).build());
        // Looked up before the post is queued, since loadBannerAd and buildAdSize both read this
        // field.
        adContainer = findViewById(R.id.ad_view_container);
        // Load the banner once the container has been laid out.
        adContainer.post(this::loadBannerAd);
    }


    // Determine the screen width to use for the ad width.
    private AdSize buildAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;
        // Pixel width of the laid-out container, later divided by density; a 720 px container at
        // density 2.0 gives 360 dp.
        float adWidthPixels = adContainer.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0f) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // The cast truncates: 1080 px at density 2.75 is 392.7 and becomes 392.
        int adWidth = (int) (adWidthPixels / density);

        // The ad library chooses the banner height for this width in the current orientation.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }


    private void loadBannerAd() {
        adView = new AdView(this);
        adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
        // Removing existing children first leaves a single banner in the container if the load
        // runs again.
        adContainer.removeAllViews();
        adContainer.addView(adView);

        AdSize adSize = buildAdSize();

        // Set the ad size to the ad view.
        adView.setAdSize(adSize);

        // Start loading the ad into the ad view.
        AdRequest adRequest = new AdRequest.Builder().build();
        // The load is asynchronous and uses the test-device setting registered in onCreate.
        adView.loadAd(adRequest);
    }

    // Call the destroy(), pause(), and resume() methods of the ad view in
    // the corresponding Activity methods.
    @Override
    public void onDestroy() {
        // adView is null until the posted load has run, so each lifecycle method checks it first;
        // the banner is destroyed before the superclass teardown.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }





    @Override
    public void onPause() {
        // Paired with onResume, which resumes the banner only after the superclass has resumed.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }


}
