/*
 * Shows one dictionary entry handed over in Intent extras and lets the user save or unsave it,
 * share it and hear the English word spoken. onCreate reads the extras into fields that the click
 * handlers use later, sets which of the two save buttons is visible, and starts a TextToSpeech
 * engine whose onInit callback enables the read button once English is usable. A tap on the read
 * button also initializes Mobile Ads and posts a banner load onto the ad container. The adView
 * that the lifecycle methods pause, resume and destroy therefore exists only after a first spoken
 * word.
 */
package com.valvato;

import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.text.Html;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.valvato.Nabad.About;
import com.valvato.database.TextUtil;
import com.valvato.database.WordRepository;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;

import java.util.Collections;
import java.util.Locale;

public class Favourite extends AppCompatActivity implements TextToSpeech.OnInitListener {
    private TextToSpeech tts;
    Button readButton;
    WordRepository favouriteStore;
    /**
     * Filled from extras in onCreate; wordId is the key for every save and unsave call on
     * favouriteStore.
     */
    String word, meaning, secondMeaning, wordId, isFavourite, page;
    Button favouriteButton;
    Button unfavouriteButton;
    /**
     * Null until loadBannerAd first runs, which is why each lifecycle method checks it before use.
     */
    private AdView adView;
    private FrameLayout adContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favourite);
        setTitle("ትርጉም <> Definition");


        // The activity is its own init listener, so onInit below runs once the engine has started
        // or failed.
        tts = new TextToSpeech(this, this);



        Intent intent = getIntent();

        word = intent.getStringExtra("word");
        meaning = intent.getStringExtra("meaning");
        secondMeaning = intent.getStringExtra("meaning2");
        wordId = intent.getStringExtra("id");
        // The isFav extra is dereferenced at the visibility check below, so callers must send it.
        isFavourite = intent.getStringExtra("isFav");
        page = intent.getStringExtra("Page");

        TextView txtWord = (TextView) findViewById(R.id.txtWord);
        TextView txtMeaning = (TextView) findViewById(R.id.txtMeaning4);
        TextView txtMeaning2 = (TextView) findViewById(R.id.txtMeaning5);


        // The custom font is applied only to the word, not to either meaning.
        Typeface myCustomFont = Typeface.createFromAsset(getAssets(), "font/mavenpro-regular-normal_word.ttf");
        txtWord.setTypeface(myCustomFont);


        // The cleaned word is parsed as HTML, so any markup in it is rendered rather than shown as
        // text.
        txtWord.setText(Html.fromHtml(TextUtil.cleanWord(word)));

        txtMeaning.setText(TextUtil.cleanMeaning(meaning));
        // The second meaning is displayed exactly as passed, without cleaning.
        txtMeaning2.setText(secondMeaning);

        favouriteButton = (Button) findViewById(R.id.btnFavourite);
        readButton = (Button) findViewById(R.id.b_read);
        unfavouriteButton = (Button) findViewById(R.id.btnUnFavourite);
        favouriteStore = new WordRepository(this);


        ImageView shareButton = (ImageView) findViewById(R.id.btnShare);
        shareButton.setImageResource(R.drawable.ic_share);

        // Default is the unsaved state; isFav "1" switches to the saved state, "0" keeps this one,
        // and any other value also keeps this one.
        favouriteButton.setVisibility(View.INVISIBLE);
        unfavouriteButton.setVisibility(View.VISIBLE);

        if (isFavourite.equals("1")) {
            favouriteButton.setVisibility(View.VISIBLE);
            unfavouriteButton.setVisibility(View.INVISIBLE);
        } else if (isFavourite.equals("0")) {
            favouriteButton.setVisibility(View.INVISIBLE);
            unfavouriteButton.setVisibility(View.VISIBLE);
        }

        // The visible button reflects the current state and tapping it flips it: favouriteButton
        // stands for saved and removes the word, unfavouriteButton adds it.
        favouriteButton.setOnClickListener(view -> removeFromFavourites(view));
        unfavouriteButton.setOnClickListener(view -> addToFavourites(view));
        shareButton.setOnClickListener(view -> shareWord(view));

        readButton.setOnClickListener(view -> onSpeakClick(view));

    }// End oncreate


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu to use in the action bar
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.nav_main, menu);
        return true;
    }

    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        // tts is always created in onCreate, so it is shut down without a check to release the
        // speech engine.
        tts.shutdown();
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
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }


    /**
     * Swaps the buttons to the unsaved state, clears the flag for wordId in the repository, then
     * shows a long custom toast with an exit icon on a red card.
     */
    private void removeFromFavourites(View v) {
        favouriteButton.setVisibility(View.INVISIBLE);
        unfavouriteButton.setVisibility(View.VISIBLE);
        favouriteStore.unmarkFavourite(wordId);

        Toast toast = new Toast(getApplicationContext());
        toast.setDuration(Toast.LENGTH_LONG);
        // Inflated with no parent because the toast takes ownership of the view.
        View toastView
                = getLayoutInflater()
                .inflate(R.layout.toast_icon_text,
                        null);
        TextView msg_txt
                = toastView.findViewById(R.id.message);

        msg_txt.setText("ከ 'SAVE' ተሰርዟል!");
        ImageView toast_icon
                = toastView.findViewById(R.id.icon);
        toast_icon.setImageResource(R.drawable.ic_exit);
        CardView parent
                = toastView.findViewById(R.id.parent_view);
        parent.setCardBackgroundColor(getResources().getColor(R.color.red_500));
        toast.setView(toastView);
        toast.show();

    }


    /**
     * Mirrors removeFromFavourites: shows the saved state, marks wordId in the repository and
     * confirms with a done icon on a green card.
     */
    private void addToFavourites(View v) {
        favouriteButton.setVisibility(View.VISIBLE);
        unfavouriteButton.setVisibility(View.INVISIBLE);
        favouriteStore.markFavourite(wordId);

        Toast toast = new Toast(getApplicationContext());
        toast.setDuration(Toast.LENGTH_LONG);

        View toastView
                = getLayoutInflater()
                .inflate(R.layout.toast_icon_text,
                        null);

        TextView msg_txt
                = toastView.findViewById(R.id.message);

        msg_txt.setText("ወደ 'SAVE' ተመዝግቧል!");
        ImageView toast_icon
                = toastView.findViewById(R.id.icon);
        toast_icon.setImageResource(R.drawable.ic_done); // setting an image to our image view

        CardView parent
                = toastView.findViewById(R.id.parent_view);//creating a reference to our card view

        parent.setCardBackgroundColor(getResources().getColor(R.color.green_500));
        toast.setView(toastView);

        toast.show(); // showing the toast

    }


    /**
     * The shared text uses the same cleaned word and meaning as the screen plus a store page built
     * from this app's package name; the chooser lets the user pick the receiving app.
     */
    private void shareWord(View v) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, "" + getString(R.string.app_name));
        intent.putExtra(Intent.EXTRA_TEXT, "English Word : " + TextUtil.cleanWord(word)
                + "\nትርጉም በአማርኛ : " + TextUtil.cleanMeaning(meaning)
                + "\n\nAmharic English Dictionary 40,000 Words:\nhttps://play.google.com/store/apps/details?id="
                + getPackageName());

        startActivity(Intent.createChooser(intent, getText(R.string.app_name)));

    }

    private void onSpeakClick(View v) {
        // Speaks the cleaned form of the word, the same text that is displayed.
        speak(TextUtil.cleanWord(word));

    }

    @Override
    public void onInit(int status) {
        if (status == TextToSpeech.SUCCESS) {

            // setLanguage reports missing data or an unsupported language with these codes; any
            // other result means English can be spoken, and only then is the read button enabled.
            int result = tts.setLanguage(Locale.ENGLISH);
            if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                Log.e("TTS_eng", "This Language is not supported");
            } else {
                readButton.setEnabled(true);

            }
        } else {
            Log.e("TTS_eng", "Initilization Failed!");
        }

    }

    private void speak(String text) {
        // QUEUE_FLUSH drops anything still queued or being spoken, so repeated taps restart the
        // word instead of stacking copies.
        tts.speak(text, TextToSpeech.QUEUE_FLUSH, null);


        //    Initialize the Google Mobile Ads Android SDK.
        MobileAds.initialize(this, initializationStatus -> {
        });

        // Sets the app's request configuration.
        MobileAds.setRequestConfiguration(new RequestConfiguration.Builder()
                .setTestDeviceIds(Collections.singletonList("ABCDEF012345"))
                .build());

        adContainer = (FrameLayout) findViewById(R.id.ad_view_container);
        // Posting defers loadBannerAd until after the container's pending layout pass, so
        // buildAdSize can read a real width.
        adContainer.post(this::loadBannerAd);

    }

    /**
     * Converts the container width from pixels to density-independent units for an anchored
     * adaptive banner; for example 1080 px at density 2.75 gives 392.7, truncated to 392.
     */
    private AdSize buildAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();

        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = adContainer.getWidth();


        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            // Before layout the container reports width 0, so the display's full pixel width is
            // used instead.
            adWidthPixels = outMetrics.widthPixels;
        }

        int adWidth = (int) (adWidthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Destroying any previous adView and clearing the container keeps exactly one banner, since
     * speak can trigger this repeatedly.
     */
    private void loadBannerAd() {
        // Create a new ad view.
        if (adView != null) {
            adView.destroy();
        }
        adView = new AdView(this);
        adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        adContainer.removeAllViews();
        adContainer.addView(adView);

        // Determine the screen width (less decorations) to use for the ad width.
        AdSize adSize = buildAdSize();

        // Set the ad size on the ad view.
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        adView.loadAd(adRequest);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        int item_id = item.getItemId();
        if (item_id == R.id.aboutmenu) {
            Intent intent = new Intent(getApplicationContext(), About.class);
            startActivity(intent);
            return true;
        } else if (item_id == R.id.topinfo) {
            Intent intent = new Intent(getApplicationContext(), About.class);
            startActivity(intent);
            return true;
        } else if (item_id == R.id.fb) {

            Uri telegram = Uri.parse("https://t.me/examplechannel");
            startActivity(new Intent(Intent.ACTION_VIEW, telegram));
            return true;
        } else if (item_id == R.id.exitmenu) {
            finish();
            return true;
        } else if (item_id == R.id.rateapp) {
            Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName());
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
            return true;
        } else if (item_id == R.id.moreapp) {
            Uri uri = Uri.parse("https://play.google.com/store/apps/developer?id=Example+Studio");
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } else if (item_id == R.id.shareapp) {
            Intent sharingIntent = new Intent();
            sharingIntent.setAction(Intent.ACTION_SEND);

            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, getText(R.string.app_name));
            sharingIntent.putExtra(Intent.EXTRA_TEXT, "Download an awesome App from:\n" + getString(R.string.short_url));
            sharingIntent.setType("text/plain");
            startActivity(Intent.createChooser(sharingIntent, getText(R.string.app_name)));

            return true;
        }


        return super.onOptionsItemSelected(item);
    }


}
