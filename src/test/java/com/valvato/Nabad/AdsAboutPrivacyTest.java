/*
 * Robolectric tests of the side screens and ads: About's social links, the privacy page, Home's
 * privacy button, banner lifecycle with no banner, and the app-open ad that AppOpenManager shows
 * when the app returns to the foreground. Ad showings are counted from the log lines
 * AppOpenManager writes, and the stale-ad test reaches its private state by reflection.
 */
package com.valvato.Nabad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.valvato.Favourite;
import com.valvato.FavouriteList;
import com.valvato.Home;
import com.valvato.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class AdsAboutPrivacyTest {

    /**
     * A banner counts as present when an AdView is the first child of the container.
     */
    private static boolean hasBanner(Activity activity) {
        return ((ViewGroup) activity.findViewById(R.id.ad_view_container)).getChildAt(0) instanceof AdView;
    }

    @Test
    public void aboutLinksOpenTheirAddresses() {
        // The activity is only created at first, so the animation on nabado can be checked before
        // it starts.
        ActivityController<About> controller = Robolectric.buildActivity(About.class).create();
        assertNotNull(controller.get().findViewById(R.id.nabado).getAnimation());
        About about = controller.start().resume().visible().get();
        assertTrue(hasBanner(about));
        // Links and hosts are matched by index, so the two arrays must stay in the same order.
        int[] links = {R.id.fb_layout, R.id.insta_layout, R.id.tweet_layout, R.id.tg_layout, R.id.yt_layout, R.id.ps_layout};
        String[] hosts = {"www.facebook.com", "www.instagram.com", "twitter.com", "t.me", "www.youtube.com", "play.google.com"};
        for (int i = 0; i < links.length; i++) {
            about.findViewById(links[i]).performClick();
            Intent intent = shadowOf(about).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals(hosts[i], intent.getData().getHost());
        }
    }

    @Test
    public void privacyShowsTenSectionsAndABanner() {
        NabadPrivacy privacy = Robolectric.buildActivity(NabadPrivacy.class).setup().get();
        int[] titles = {R.id.title1, R.id.title2, R.id.title3, R.id.title4, R.id.title5,
                R.id.title6, R.id.title7, R.id.title8, R.id.title9, R.id.title10};
        int[] bodies = {R.id.title_pt1, R.id.title_pt2, R.id.title_pt3, R.id.title_pt4, R.id.title_pt5,
                R.id.title_pt6, R.id.title_pt7, R.id.title_pt8, R.id.title_pt9, R.id.title_pt10};
        for (int i = 0; i < 10; i++) {
            assertFalse(((TextView) privacy.findViewById(titles[i])).getText().toString().isEmpty());
            assertFalse(((TextView) privacy.findViewById(bodies[i])).getText().toString().isEmpty());
        }
        // The tenth body must be exactly that string resource, not just non-empty.
        assertEquals(privacy.getString(R.string.privacyt10cont), ((TextView) privacy.findViewById(R.id.title_pt10)).getText());
        assertTrue(hasBanner(privacy));
    }

    @Test
    public void homeOpensPrivacy() {
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        home.findViewById(R.id.btnPrivacy).performClick();
        assertEquals(NabadPrivacy.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void bannerLifecycleBeforeAnyBannerExists() {
        // No assertion: the test passes if pausing, resuming, stopping and destroying throw
        // nothing.
        Robolectric.buildActivity(FavouriteList.class).setup().pause().resume().pause().stop().destroy();
        Intent word = new Intent(RuntimeEnvironment.getApplication(), Favourite.class)
                .putExtra("word", "go").putExtra("meaning", "መሄድ").putExtra("id", "43").putExtra("isFav", "0");
        Robolectric.buildActivity(Favourite.class, word).setup().pause().resume().pause().stop().destroy();
    }

    /**
     * Log lines build up over the course of a test, so this count is cumulative.
     */
    private static long showings() {
        return ShadowLog.getLogsForTag("AppOpenManager").stream().filter(log -> log.msg.equals("Will show ad.")).count();
    }

    @Test
    public void appOpenAdShowsOnTheNextStartAndReloads() throws Exception {
        ActivityController<Home> home = Robolectric.buildActivity(Home.class).setup();
        assertEquals(0, showings());
        // A pause, stop, restart and resume of Home stands for the app coming back, which is when
        // the ad shows; the first launch shows none.
        home.pause().stop().restart().resume();
        assertEquals(1, showings());
        // Dismissal loaded a new ad, shown on the start after.
        home.pause().stop().restart().resume();
        assertEquals(2, showings());
        // Starting a second activity is no new start of the app.
        Robolectric.buildActivity(About.class).setup();
        assertEquals(2, showings());
    }

    @Test
    public void adFourHoursOldIsNotShown() throws Exception {
        ActivityController<Home> home = Robolectric.buildActivity(Home.class).setup();
        // appOpenManager is a static field on MyApplication, so get(null) reads it.
        Field managerField = MyApplication.class.getDeclaredField("appOpenManager");
        managerField.setAccessible(true);
        AppOpenManager manager = (AppOpenManager) managerField.get(null);
        assertTrue(manager.isAdAvailable());
        Field loadTime = AppOpenManager.class.getDeclaredField("loadTime");
        loadTime.setAccessible(true);
        // Backdates the load by 4 × 3,600,000 ms, which is four hours, and that makes the ad count
        // as unavailable.
        loadTime.setLong(manager, System.currentTimeMillis() - 4 * 3600000L);
        assertFalse(manager.isAdAvailable());

        // Coming back with a stale ad shows nothing but loads a fresh one, so an ad is available
        // again afterwards.
        home.pause().stop().restart().resume();
        assertEquals(0, showings());
        assertTrue(manager.isAdAvailable());
    }
}
