/*
 * Lists the words the repository marks as favourites and opens a detail screen for the one tapped.
 * The data is read again from WordRepository in onResume, which shows either the list or an
 * empty-state container. A tap stores the row index in selectedPosition, then openWordDetail
 * passes that entry's fields to the Favourite activity. The same method sets up the Mobile Ads SDK
 * and posts a banner load, and the pause, resume and destroy callbacks pass each lifecycle step on
 * to that banner. The options menu opens About, opens external links, shares the app or closes the
 * screen.
 */
package com.valvato;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.valvato.Nabad.About;
import com.valvato.database.WordAdapter;
import com.valvato.database.WordEntry;
import com.valvato.database.WordRepository;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FavouriteList extends AppCompatActivity {
  ListView listView;
  WordRepository database;
  RelativeLayout listContainer;
  RelativeLayout textContainer;
  List<WordEntry> favourites;
  String title;
  /**
   * Index into favourites set by the click handler and read by openWordDetail; it stays valid
   * because onResume replaces the list and the adapter together, so rows and indexes match.
   */
  int selectedPosition;
  private FrameLayout adContainer;
  private AdView adView;
  /**
   * Copies the selected entry's word, meaning, favourite flag and id into extras, with a "Page"
   * marker, and starts Favourite; every call then also configures ads and queues a banner load.
   */
  private void openWordDetail() {
    Intent i = new Intent(this, Favourite.class);
    i.putExtra("word", favourites.get(selectedPosition).getWord());
    i.putExtra("meaning", favourites.get(selectedPosition).getMeaning());
    i.putExtra("isFav", favourites.get(selectedPosition).getFavourite());
    i.putExtra("id", favourites.get(selectedPosition).getId());
    i.putExtra("Page", "Favorite");
    startActivity(i);
    MobileAds.initialize(this, initializationStatus -> {});
    RequestConfiguration requestConfiguration = new RequestConfiguration.Builder()
            .setTestDeviceIds(Collections.singletonList("ABCDEF012345"))
            .build();
    MobileAds.setRequestConfiguration(requestConfiguration);
    adContainer = findViewById(R.id.ad_view_container);

    // Posting to the container defers loadBannerAd until after the queued layout pass, so
    // buildAdSize can read a measured width instead of zero.
    adContainer.post(new Runnable() {
      @Override
      public void run() {
        loadBannerAd();
      }
    });
  }

  /**
   * Turns the container width from pixels into dp for an anchored adaptive banner; for example,
   * 1080 px at density 2.75 gives 392.7, which the int cast below truncates to 392 dp.
   */
  private AdSize buildAdSize() {

    Display display = getWindowManager().getDefaultDisplay();
    DisplayMetrics outMetrics = new DisplayMetrics();
    display.getMetrics(outMetrics);

    float density = outMetrics.density;

    float adWidthPixels = adContainer.getWidth();

    // If the ad hasn't been laid out, default to the full screen width.
    if (adWidthPixels == 0) {
      adWidthPixels = outMetrics.widthPixels;
    }

    int adWidth = (int) (adWidthPixels / density);
    return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
  }

  private void onListItemClick(AdapterView<?> list, View view, int position, long id){
    selectedPosition = position;
    openWordDetail();
  }

  /**
   * Destroys any earlier AdView and clears the container first, so only one banner is attached and
   * the old one frees its resources.
   */
  private void loadBannerAd() {
    if (adView != null) {
      adView.destroy();
    }
    adView = new AdView(this);
    adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
    adContainer.removeAllViews();
    adContainer.addView(adView);

    // The size is computed after the view is attached, but it depends only on the container's
    // width and the display metrics.
    AdSize adSize = buildAdSize();

    adView.setAdSize(adSize);

    AdRequest adRequest = new AdRequest.Builder().build();

    adView.loadAd(adRequest);
  }
  /**
   * Builds a custom action-bar view in code: a hidden icon plus a white, centred caption sized to
   * the full screen width. The favourites list starts empty and is filled in onResume, which
   * always runs before the user can tap a row.
   */
  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.fav_home);
    setTitle("Save \u12e8\u1270\u12f0\u1228\u1309 \u1243\u120b\u1275");
    RelativeLayout titleLayout = new RelativeLayout(this);
    RelativeLayout.LayoutParams titleLayoutParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
    titleLayout.setLayoutParams(titleLayoutParam);
    ImageView imageView = new ImageView(this);
    RelativeLayout.LayoutParams imageParam =
            new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
    imageParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 21);
    imageView.setImageResource(R.drawable.icon);
    imageView.setVisibility(View.GONE);
    imageView.setPadding(0, 0, 0, 0);
    imageView.setLayoutParams(imageParam);
    titleLayout.addView(imageView);

    TextView textView = new TextView(this);
    RelativeLayout.LayoutParams textParam =
            new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
    textParam.addRule(RelativeLayout.CENTER_VERTICAL, imageView.getId());
    textView.setTextColor(Color.WHITE);
    textView.setGravity(Gravity.CENTER);
    textView.setText("[SAVED WORDS]");
    textView.setTextSize(18);
    textView.setPadding(0, 0, 80, 0);
    DisplayMetrics displayMetrics = new DisplayMetrics();
    getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
    int width = displayMetrics.widthPixels;
    textView.setWidth(width);
    textView.setLayoutParams(textParam);
    titleLayout.addView(textView);
    getActionBar().setDisplayShowCustomEnabled(true);
    getActionBar().setCustomView(titleLayout);
    // Read after setTitle above, so it holds that string and not the label from the manifest.
    title = getTitle().toString();
    database = new WordRepository(this);
    listContainer = (RelativeLayout) findViewById(R.id.relList);
    textContainer = (RelativeLayout) findViewById(R.id.relText);
    listView = (ListView) findViewById(R.id.listViewData);
    favourites = new ArrayList<>();
    // Forwards each row click with its adapter position, which indexes favourites directly.
    listView.setOnItemClickListener((parent, view, position, id) -> onListItemClick(parent, view, position, id));
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    // Inflate the menu; this adds items to the action bar if it is present.
    getMenuInflater().inflate(R.menu.nav_main, menu);
    return true;
  }

  /**
   * Releases the banner before the activity is torn down; adView is null if no word was ever
   * opened.
   */
  @Override
  public void onDestroy() {
    if (adView != null) {
      adView.destroy();
    }
    super.onDestroy();
  }

  /**
   * Both aboutmenu and topinfo open About; link items start an ACTION_VIEW intent; exitmenu
   * finishes only this activity.
   */
  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // Handle action bar item clicks here.
    int id = item.getItemId();

    //noinspection SimplifiableIfStatement

    if (id == R.id.aboutmenu) {
      startActivity(new Intent(getApplicationContext(), About.class));
      return true;
    }

    if (id == R.id.topinfo) {
      startActivity(new Intent(getApplicationContext(), About.class));
      return true;
    }
    if (id == R.id.fb) {
      Uri uri = Uri.parse("https://t.me/sampledevchannel");
      startActivity(new Intent(Intent.ACTION_VIEW, uri));
      return true;
    }

    if (id == R.id.exitmenu) {
      finish();
      return true;
    } if (id == R.id.rateapp) {
      // Using the running package name makes the store link point to whatever package this build
      // is installed as.
      final String appPackageName = getPackageName();
      Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName);
      startActivity(new Intent(Intent.ACTION_VIEW, uri));
      return true;
    }
    if (id == R.id.moreapp) {
      Uri uri = Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Developer");
      startActivity(new Intent(Intent.ACTION_VIEW, uri));
    } else if (id == R.id.shareapp) {//SHARE button
      // Sends plain text with the app name as the subject and the short_url string in the body;
      // the chooser lets the user pick the target app.
      Intent share = new Intent();
      share.setAction(Intent.ACTION_SEND);
      share.putExtra(Intent.EXTRA_SUBJECT, getText(R.string.app_name));
      share.putExtra(Intent.EXTRA_TEXT, "Download an awesome App from:" + "\n" + getString(R.string.short_url));
      share.setType("text/plain");
      startActivity(Intent.createChooser(share, getText(R.string.app_name)));
      return true;
    }
    return super.onOptionsItemSelected(item);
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
    // Every return to the foreground runs a fresh query, so the screen matches the repository's
    // current favourites and not a copy cached at creation.
    super.onResume();
    if (adView != null) {
      adView.resume();
    }
    favourites = database.getFavourites();

    //checks if favorites list is empty
    if(favourites.size() == 0){
      textContainer.setVisibility(View.VISIBLE);
      listContainer.setVisibility(View.GONE);
    }
    else{
      textContainer.setVisibility(View.GONE);
      listContainer.setVisibility(View.VISIBLE);

      // A new adapter over the list just loaded keeps row positions in step with favourites, which
      // openWordDetail indexes.
      WordAdapter favouritesAdapter = new WordAdapter(getApplicationContext(), favourites);
      listView.setAdapter(favouritesAdapter);
    }
  }
}
