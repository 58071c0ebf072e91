package com.cytetra.dictionary_english_arabic;

import static org.robolectric.Shadows.shadowOf;

import android.widget.Button;
import android.widget.ListAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app in Robolectric, its host here, and prints what it shows: the launcher, then the
 * history and the favourites lists opened through its buttons. Not in the test run; start it with
 * mvn test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() {
        // Nothing is inserted here, so on a fresh database both lists print 0 rows.
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        System.out.println("Launcher: " + home.getTitle());
        for (int id : new int[]{R.id.btn_history, R.id.btn_favorites}) {
            Button button = home.findViewById(id);
            System.out.println("[" + button.getText() + "]");
            button.performClick();
            // Each button gets its own Hist_fav, built from the intent the launcher started. The
            // earlier screen is left running.
            Hist_fav screen = Robolectric.buildActivity(Hist_fav.class, shadowOf(home).getNextStartedActivity()).setup().get();
            System.out.println("  " + screen.getSupportActionBar().getTitle());
            ListAdapter rows = Hist_fav.listView.getAdapter();
            for (int i = 0; i < rows.getCount(); i++) {
                // The cast relies on the list's adapter being a ListViewAdapter, whose getItem
                // returns a Model.
                Model row = (Model) rows.getItem(i);
                System.out.println("  " + row.getName() + ": " + row.getDescription() + " (" + row.getDate() + ")");
            }
            System.out.println("  " + rows.getCount() + " rows");
        }
    }
}
