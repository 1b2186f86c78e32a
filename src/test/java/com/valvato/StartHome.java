/*
 * Starts the app as a launcher would and prints each listed entry as word - meaning. It asserts
 * nothing, so it fails only if startup throws.
 */
package com.valvato;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.ListView;

import com.valvato.database.WordEntry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The README's start example, not a test: does the host's part under Robolectric (the application
 * from the manifest, then its launcher activity) and prints the rows Home lists.
 */
@RunWith(RobolectricTestRunner.class)
public class StartHome {
    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The activity class is taken from the manifest's launch intent rather than named, then
        // built with that intent through the full create-to-visible sequence.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        ListView list = Robolectric.buildActivity(launcher, launch).setup().get().findViewById(R.id.listViewWords);
        // Reads the adapter's entries, so the rows printed are the ones loadWords stored.
        for (int row = 0; row < list.getCount(); row++) {
            WordEntry entry = (WordEntry) list.getItemAtPosition(row);
            System.out.println(entry.getWord() + " - " + entry.getMeaning());
        }
    }
}
