/*
 * Shows the about screen: a bouncing logo, six rows that each open a fixed external profile or
 * store page in whatever app handles the link, and an adaptive banner ad below. onCreate wires the
 * rows, starts the ads SDK, registers a test device, then posts the banner load to its container
 * so it runs after layout. The banner width comes from the container's measured width converted to
 * density-independent pixels. The activity's pause, resume and destroy callbacks are passed on to
 * the banner once it exists.
 */
package com.valvato.Nabad;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.valvato.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;

import java.util.Arrays;

public class About extends AppCompatActivity {

    private FrameLayout adContainer;
    private AdView adView;
    LinearLayout facebookLayout, instagramLayout, telegramLayout, youtubeLayout,twitterLayout, playStoreLayout;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.nabad_about);
        setTitle("About us");

        Animation anim = AnimationUtils.loadAnimation(this, R.anim.bounce);
        ImageView im = (ImageView) findViewById(R.id.nabado);
        im.setAnimation(anim);

        facebookLayout = (LinearLayout)findViewById(R.id.fb_layout);
        instagramLayout = (LinearLayout)findViewById(R.id.insta_layout);
        twitterLayout = (LinearLayout)findViewById(R.id.tweet_layout);
        telegramLayout=(LinearLayout)findViewById(R.id.tg_layout);
        youtubeLayout =(LinearLayout)findViewById(R.id.yt_layout);
        playStoreLayout =(LinearLayout)findViewById(R.id.ps_layout);

        // Every row builds an ACTION_VIEW intent for its own fixed URL; this one goes through
        // openFacebook, the others use inline listeners that do the same.
        facebookLayout.setOnClickListener(v -> openFacebook(v));
        instagramLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Uri url = Uri.parse("https://www.instagram.com/ExampleStudio/");
                Intent intent = new Intent(Intent.ACTION_VIEW, url);
                startActivity(intent);
            }
        });

        youtubeLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Uri url = Uri.parse("https://www.youtube.com/channel/EXAMPLE_CHANNEL_ID");
                Intent intent = new Intent(Intent.ACTION_VIEW, url);
                startActivity(intent);
            }
        });
        twitterLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Uri url = Uri.parse("https://twitter.com/ExampleStudio/");
                Intent intent = new Intent(Intent.ACTION_VIEW, url);
                startActivity(intent);
            }
        });
        telegramLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Uri url = Uri.parse("https://t.me/examplestudio");
                Intent intent = new Intent(Intent.ACTION_VIEW, url);
                startActivity(intent);
            }
        });
        playStoreLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Uri url = Uri.parse("https://play.google.com/store/apps/developer?id=Example+Studio");
                Intent intent = new Intent(Intent.ACTION_VIEW, url);
                startActivity(intent);
            }
        });



        // Initialization runs asynchronously and the empty listener ignores its status; the banner
        // request is made without waiting for it.
        MobileAds.initialize(this, initializationStatus -> {
        });

        // Register the test device ID.
        MobileAds.setRequestConfiguration(
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                        .build()
        );

        // Looked up before the post below is queued, since loadBannerAd and buildAdSize both read
        // this field.
        adContainer = findViewById(R.id.ad_view_container);

        // Load the banner once the container has been laid out.
        adContainer.post(this::loadBannerAd);

    }



    private void openFacebook(View v) {
        Uri url = Uri.parse("https://www.facebook.com/ExampleStudio/");
        Intent intent = new Intent(Intent.ACTION_VIEW, url);
        startActivity(intent);
    }

    // Determine the screen width to use for the ad width.
    private AdSize buildAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;
        // Widths here are in pixels while the ad API wants density-independent pixels. Example: a
        // 1080 px container at density 2.625 gives (int)(1080 / 2.625) = 411.
        float adWidthPixels = adContainer.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0f) {
            adWidthPixels = outMetrics.widthPixels;
        }

        int adWidth = (int) (adWidthPixels / density);

        // The ad library chooses the banner height for this width in the current orientation.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }


    private void loadBannerAd() {
        adView = new AdView(this);
        adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
        // Clearing first keeps a single banner in the container if this runs again.
        adContainer.removeAllViews();
        adContainer.addView(adView);

        AdSize adSize = buildAdSize();

        // Set the ad size to the ad view.
        adView.setAdSize(adSize);

        // Start loading the ad into the ad view.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    // Call the destroy(), pause(), and resume() methods of the ad view in
    // the corresponding Activity methods.
    @Override
    public void onDestroy() {
        // adView stays null until the posted load has run, so each lifecycle method checks it
        // before using it.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        // Resume passes to the banner after the superclass call, while pause and destroy do so
        // before it.
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }
}
