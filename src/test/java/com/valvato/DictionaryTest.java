/*
 * Robolectric tests of the dictionary screens over the shipped word database: listing and prefix
 * search on Home, the direction toggle, opening a word in Favourite, saving and unsaving, sharing,
 * speech, the shared options menu, the saved list and the favourite flag each repository query
 * returns. Each test starts from a set-up Home. Helpers type into its search box, click the first
 * row and build the activity named by the intent that click started, so most tests follow the path
 * a user takes.
 */
package com.valvato;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.speech.tts.TextToSpeech;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.valvato.Nabad.About;
import com.valvato.Nabad.MyApplication;
import com.valvato.database.TextUtil;
import com.valvato.database.WordEntry;
import com.valvato.database.WordRepository;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class DictionaryTest {
    private Application app;
    private Home home;

    /**
     * setup runs create, start, resume and visible, so onResume has already filled the list before
     * any test body runs.
     */
    @Before
    public void startHome() {
        app = RuntimeEnvironment.getApplication();
        home = Robolectric.buildActivity(Home.class).setup().get();
    }

    /**
     * Reads the adapter's WordEntry objects, not the row views, so the result is in the order
     * loadWords stored.
     */
    private static List<String> words(ListView list) {
        List<String> words = new ArrayList<>();
        for (int row = 0; row < list.getCount(); row++) {
            words.add(((WordEntry) list.getItemAtPosition(row)).getWord());
        }
        return words;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * Removes and returns one recorded start from the application's shadow, so each started intent
     * is read only once; it returns null when none is left.
     */
    private Intent nextStarted() {
        return shadowOf(app).getNextStartedActivity();
    }

    /**
     * Typing fires afterTextChanged, which reloads the list within setText, so the click that
     * follows hits row 0 of the filtered results. The view passed is null because Home's listener
     * ignores it. The started intent is then built into a Favourite with the full
     * create-to-visible sequence.
     */
    private ActivityController<Favourite> detailOf(String search) {
        home.searchBox.setText(search);
        home.listView.performItemClick(null, 0, 0);
        return Robolectric.buildActivity(Favourite.class, nextStarted()).setup();
    }

    private Favourite openDetail(String search) {
        return detailOf(search).get();
    }

    @Test
    public void startListsTheShippedWords() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(Home.class.getName(), launch.getComponent().getClassName());
        assertTrue(app instanceof MyApplication);
        // 123 is the row count the shipped database gives getAllWords; row 0 is rendered through
        // the adapter so both of its text views can be checked.
        assertEquals(123, home.listView.getCount());
        View row = home.listView.getAdapter().getView(0, null, home.listView);
        assertEquals("bad", text(row, R.id.txtWord));
        assertEquals("መጥፎ", text(row, R.id.txtMeaning));
    }

    @Test
    public void englishSearchNarrowsByWordPrefix() {
        // Upper-case input still matches lower-case words, and clearing the box restores the full
        // list.
        home.searchBox.setText("HO");
        assertEquals(List.of("honey", "horse", "hot", "house"), words(home.listView));
        home.searchBox.setText("");
        assertEquals(123, home.listView.getCount());
    }

    @Test
    public void toggleSearchesAmharicToEnglish() {
        home.directionToggle.setChecked(true);
        // getWordsPaged skips the first 100 rows in descending Meaning order.
        assertEquals(23, home.listView.getCount());
        // In this direction entries come back with the Amharic text as word and the English text
        // as meaning.
        WordEntry first = (WordEntry) home.listView.getItemAtPosition(0);
        assertEquals("ማንበብ", first.getWord());
        assertEquals("read", first.getMeaning());
        home.searchBox.setText("ቤ");
        assertEquals(List.of("ቤተ ክርስቲያን", "ቤት"), words(home.listView));
    }

    @Test
    public void tappedWordOpensItsDetail() {
        home.searchBox.setText("house");
        home.listView.performItemClick(null, 0, 0);
        Intent intent = nextStarted();
        assertEquals(Favourite.class.getName(), intent.getComponent().getClassName());
        assertEquals("house", intent.getStringExtra("word"));
        assertEquals("ቤት", intent.getStringExtra("meaning"));
        assertEquals("noun", intent.getStringExtra("meaning2"));
        assertEquals("56", intent.getStringExtra("id"));
        assertEquals("0", intent.getStringExtra("isFav"));

        // Builds the detail straight from the captured intent, as the system would, and checks
        // that isFav "0" shows the unfavourite button and hides the favourite one.
        Favourite detail = Robolectric.buildActivity(Favourite.class, intent).setup().get();
        assertEquals("house", text(detail.getWindow().getDecorView(), R.id.txtWord));
        assertEquals("ቤት", text(detail.getWindow().getDecorView(), R.id.txtMeaning4));
        assertEquals("noun", text(detail.getWindow().getDecorView(), R.id.txtMeaning5));
        assertEquals(View.VISIBLE, detail.unfavouriteButton.getVisibility());
        assertEquals(View.INVISIBLE, detail.favouriteButton.getVisibility());
    }

    /**
     * Checks the latest toast shown, which uses a custom view: its text is in R.id.message and its
     * colour is the ColorDrawable background of R.id.parent_view.
     */
    private void assertToast(String message, int colour) {
        View toast = ShadowToast.getLatestToast().getView();
        assertEquals(message, text(toast, R.id.message));
        assertEquals(app.getColor(colour),
                ((ColorDrawable) toast.findViewById(R.id.parent_view).getBackground()).getColor());
    }

    /**
     * A new FavouriteList reads the database on setup; relList is visible only when something is
     * saved, so a hidden list is reported as no saved words.
     */
    private List<String> savedWords() {
        FavouriteList saved = Robolectric.buildActivity(FavouriteList.class).setup().get();
        return saved.findViewById(R.id.relList).getVisibility() == View.VISIBLE ? words(saved.listView) : List.of();
    }

    @Test
    public void saveThenUnsaveShowsInTheSavedList() {
        Favourite detail = openDetail("house");
        // The button shown for an unsaved word saves it: the two buttons swap visibility, a green
        // toast appears and the saved list then holds house alone. Clicking the other button
        // reverses all three.
        detail.unfavouriteButton.performClick();
        assertEquals(View.VISIBLE, detail.favouriteButton.getVisibility());
        assertEquals(View.INVISIBLE, detail.unfavouriteButton.getVisibility());
        assertToast("ወደ 'SAVE' ተመዝግቧል!", R.color.green_500);
        assertEquals(List.of("house"), savedWords());

        detail.favouriteButton.performClick();
        assertEquals(View.INVISIBLE, detail.favouriteButton.getVisibility());
        assertToast("ከ 'SAVE' ተሰርዟል!", R.color.red_500);
        assertEquals(List.of(), savedWords());
    }

    @Test
    public void shareSendsTheCleanedWordAndMeaning() {
        // Share wraps an ACTION_SEND in a chooser; its text starts with the cleaned word and
        // meaning on labelled lines, and anything after them is not checked.
        openDetail("water").findViewById(R.id.btnShare).performClick();
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("English Word : water\nትርጉም በአማርኛ : ውሃ\n"));
    }

    @Test
    public void readAloudOnceSpeechIsReady() {
        // The controller is kept so the activity can be destroyed at the end. The read button
        // stays disabled until the TextToSpeech init callback reports success for an available
        // language, here English, which is made available by hand.
        ActivityController<Favourite> controller = detailOf("water");
        Favourite detail = controller.get();
        assertFalse(detail.readButton.isEnabled());
        ShadowTextToSpeech.addLanguageAvailability(Locale.ENGLISH);
        shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertTrue(detail.readButton.isEnabled());

        detail.readButton.performClick();
        // The spoken text is only checked after the main looper has run whatever the click posted.
        ShadowLooper.idleMainLooper();
        assertEquals("water", shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText());
        assertTrue(((ViewGroup) detail.findViewById(R.id.ad_view_container)).getChildAt(0) instanceof AdView);
        controller.destroy();
        assertTrue(shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).isShutdown());
    }

    /**
     * Each selection consumes one started intent, so select must be called once per item that
     * starts an activity.
     */
    private Intent select(Activity activity, Menu menu, int id) {
        activity.onOptionsItemSelected(menu.findItem(id));
        return nextStarted();
    }

    /**
     * Shared by Favourite and FavouriteList, which must both inflate the same seven items: two
     * open About, one links to t.me, two go to the Play Store, share ends with the short URL
     * string and exit finishes the activity.
     */
    private void assertMenu(Activity activity) {
        Menu menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        assertEquals(7, menu.size());
        assertEquals(About.class.getName(), select(activity, menu, R.id.aboutmenu).getComponent().getClassName());
        assertEquals(About.class.getName(), select(activity, menu, R.id.topinfo).getComponent().getClassName());
        assertEquals("t.me", select(activity, menu, R.id.fb).getData().getHost());
        assertEquals("https://play.google.com/store/apps/details?id=com.valvato",
                select(activity, menu, R.id.rateapp).getDataString());
        assertEquals("/store/apps/developer", select(activity, menu, R.id.moreapp).getData().getPath());
        Intent send = select(activity, menu, R.id.shareapp).getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith(app.getString(R.string.short_url)));
        select(activity, menu, R.id.exitmenu);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void menuItemsOpenTheirTargets() {
        assertMenu(openDetail("water"));
        assertMenu(Robolectric.buildActivity(FavouriteList.class).setup().get());
    }

    @Test
    public void savedListShowsEmptyTextThenWordsThatOpenTheirDetail() {
        // First the Saved button's navigation is checked, then a FavouriteList built with nothing
        // saved shows the empty text and its custom action bar title.
        home.findViewById(R.id.btnSaved).performClick();
        assertEquals(FavouriteList.class.getName(), nextStarted().getComponent().getClassName());
        FavouriteList empty = Robolectric.buildActivity(FavouriteList.class).setup().get();
        assertEquals(View.VISIBLE, empty.textContainer.getVisibility());
        assertEquals(View.GONE, empty.listContainer.getVisibility());
        assertEquals("[SAVED WORDS]", ((TextView) ((ViewGroup) empty.getActionBar().getCustomView()).getChildAt(1)).getText());

        // Marks id 23 directly in the repository; a new FavouriteList then lists it, and a click
        // opens doctor with isFav "1".
        new WordRepository(app).markFavourite("23");
        FavouriteList saved = Robolectric.buildActivity(FavouriteList.class).setup().get();
        assertEquals(View.VISIBLE, saved.listContainer.getVisibility());
        saved.listView.performItemClick(null, 0, 0);
        ShadowLooper.idleMainLooper();
        Intent intent = nextStarted();
        assertEquals(Favourite.class.getName(), intent.getComponent().getClassName());
        assertEquals("doctor", intent.getStringExtra("word"));
        assertEquals("1", intent.getStringExtra("isFav"));
        assertTrue(((ViewGroup) saved.findViewById(R.id.ad_view_container)).getChildAt(0) instanceof AdView);
    }

    @Test
    public void buttonsFollowIsFav() {
        // Each case pairs an isFav value with the expected state; the empty string must behave
        // like "0", because unmarkFavourite leaves that value behind.
        String[][] cases = {{"1", "saved"}, {"0", "unsaved"}, {"", "unsaved"}};
        for (String[] c : cases) {
            Intent intent = new Intent(app, Favourite.class).putExtra("word", "go").putExtra("meaning", "መሄድ")
                    .putExtra("id", "43").putExtra("isFav", c[0]);
            Favourite detail = Robolectric.buildActivity(Favourite.class, intent).setup().get();
            boolean saved = c[1].equals("saved");
            assertEquals(c[0], saved ? View.VISIBLE : View.INVISIBLE, detail.favouriteButton.getVisibility());
            assertEquals(c[0], saved ? View.INVISIBLE : View.VISIBLE, detail.unfavouriteButton.getVisibility());
        }
    }

    /**
     * Null means the id is absent from the list, which is how a word that is off the favourites
     * list shows up.
     */
    private static String flag(List<WordEntry> entries, String id) {
        for (WordEntry entry : entries) {
            if (entry.getId().equals(id)) {
                return entry.getFavourite();
            }
        }
        return null;
    }

    @Test
    public void favouriteFlagAsEachQueryReadsIt() {
        WordRepository repository = new WordRepository(app);
        // The flag starts as "0", reads "1" through all four queries after marking, and becomes ""
        // rather than "0" after unmarking, when the word also leaves getFavourites.
        assertEquals("0", flag(repository.getAllWords(), "24"));
        repository.markFavourite("24");
        assertEquals("1", flag(repository.getAllWords(), "24"));
        assertEquals("1", flag(repository.searchByWord("dog"), "24"));
        assertEquals("1", flag(repository.searchByMeaning("ውሻ"), "24"));
        assertEquals("1", flag(repository.getFavourites(), "24"));
        repository.unmarkFavourite("24");
        assertEquals("", flag(repository.getAllWords(), "24"));
        assertEquals(null, flag(repository.getFavourites(), "24"));
    }

    @Test
    public void textIsCleanedForDisplayAndQueries() {
        // Tags are removed, the newline and double spaces fold to one space, and outer spaces are
        // trimmed.
        assertEquals("go on", TextUtil.cleanWord(" <b>go</b>\n  on "));
        assertEquals("go on", TextUtil.cleanMeaning("<i>go</i> on"));
        assertEquals("<b>AT&amp;T</b>", TextUtil.formatWordHtml("AT&T"));
        assertEquals("ho", TextUtil.formatWordQuery(" ho "));
        assertEquals("ቤ", TextUtil.formatMeaningQuery("ቤ "));
    }
}
