/*
 * Drives Hist_fav end to end under Robolectric, always reaching it through the Home launcher's
 * buttons so that Home.mode picks the list as it does in the app. Each test starts from the
 * shipped dictionary plus three history entries that setUp writes straight into SQLite. It then
 * checks rows, the detail panel, menus and dialogs through the screen's static views. The helpers
 * idle the main looper after each tap so dialogs and toasts exist before the asserts, and ids
 * reads a table back to check what reached the database.
 */
package com.cytetra.dictionary_english_arabic;

import static android.content.DialogInterface.BUTTON_NEUTRAL;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** What Hist_fav offers, each part started from the launcher as a person would. */
@RunWith(RobolectricTestRunner.class)
public class HistFavTest {
    private ActivityController<Hist_fav> controller;
    private Hist_fav screen;

    /** History as the rest of the app records it: book, then كتاب, then apple. */
    @Before
    public void setUp() throws Exception {
        // AsyncTasks then run on the calling thread, so the work that a tap starts has finished
        // when the tap returns.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // The checked ids live in a static field, so it is emptied here to keep checks made in an
        // earlier test out of this one.
        Hist_fav.ids_to_delete = "";
        // The rising dates make this insertion order the oldest-first order that the history tests
        // expect.
        sql("INSERT INTO his VALUES (1204, '2026-01-01 10:00:00'), (90021, '2026-01-02 10:00:00'), (897, '2026-01-03 10:00:00')");
    }

    /**
     * SQLiteOpenHelper runs onCreate only when the database file is new, so the first call loads
     * dictionary.sql and later calls just reopen the database before running the statement.
     */
    private void sql(String sql) throws Exception {
        DatabaseHelper db = new DatabaseHelper(RuntimeEnvironment.getApplication());
        db.createDataBase();
        db.getWritableDatabase().execSQL(sql);
    }

    /**
     * Calls no createDataBase, so it relies on setUp having built the database already.
     */
    private List<String> ids(String table) {
        List<String> ids = new ArrayList<>();
        Cursor c = new DatabaseHelper(RuntimeEnvironment.getApplication()).getReadableDatabase()
                .rawQuery("SELECT word_id FROM " + table, null);
        while (c.moveToNext()) {
            ids.add(c.getString(0));
        }
        return ids;
    }

    /**
     * The click sets Home.mode and starts Hist_fav; the started intent is taken from the
     * launcher's shadow and set up as a real activity. controller and screen move to the new
     * screen, and an earlier screen is not destroyed.
     */
    private Hist_fav open(int button) {
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        home.findViewById(button).performClick();
        controller = Robolectric.buildActivity(Hist_fav.class, shadowOf(home).getNextStartedActivity()).setup();
        screen = controller.get();
        return screen;
    }

    /**
     * Reads each name from a rendered row rather than from the Model, so it checks what the list
     * actually shows.
     */
    private List<String> rows() {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < Hist_fav.listView.getAdapter().getCount(); i++) {
            rows.add(((TextView) row(i).findViewById(R.id.name)).getText().toString());
        }
        return rows;
    }

    /**
     * Inflates a new row view on each call, so the row's check box state and listeners are bound
     * afresh from the adapter's current data.
     */
    private View row(int position) {
        return Hist_fav.listView.getAdapter().getView(position, null, Hist_fav.listView);
    }

    private void tap(View view) {
        view.performClick();
        // Runs what the click posted to the main thread.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void tap(int id) {
        tap(screen.findViewById(id));
    }

    private void menu(int id) {
        shadowOf(screen).clickMenuItem(id);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void dialogButton(int which) {
        tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which));
    }

    /**
     * The action bar container keeps its colour in a private field, so this reads that field by
     * reflection.
     */
    private int barColour() {
        return ((ColorDrawable) ReflectionHelpers.getField(
                screen.findViewById(androidx.appcompat.R.id.action_bar_container), "mBackground")).getColor();
    }

    /**
     * The drawable resource that the favourite image was last set from, which tells the filled
     * icon from the outline one.
     */
    private int icon() {
        return shadowOf(Hist_fav.img_fav.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void launcherOpensEachListWithItsTitleAndBarColour() {
        // Each open builds a new screen, so the second pair of checks sees the favourites mode on
        // a fresh screen.
        assertEquals("History", open(R.id.btn_history).getSupportActionBar().getTitle());
        assertEquals(0xff2a4d69, barColour());
        assertEquals("Favourites", open(R.id.btn_favorites).getSupportActionBar().getTitle());
        assertEquals(0xff1b91ef, barColour());
    }

    @Test
    public void historyListsTheWordsOldestFirstWithTheirTranslations() {
        open(R.id.btn_history);
        assertEquals(Arrays.asList("book", "كتاب", "apple"), rows());
        // Row 1 is the Arabic word; its description is the translations joined with ", " by the
        // group_concat in DatabaseHelper.list.
        assertEquals("book, volume", ((TextView) row(1).findViewById(R.id.description)).getText().toString());
    }

    @Test
    public void favouritesListShowsTheFavouritesOnly() throws Exception {
        // Only this fav row exists, so none of the three history entries may appear.
        sql("INSERT INTO fav VALUES (5310, '2026-01-04 10:00:00')");
        open(R.id.btn_favorites);
        assertEquals(Arrays.asList("water"), rows());
    }

    @Test
    public void searchFieldFiltersIgnoringCaseAndClearingShowsAll() {
        open(R.id.btn_history);
        // The query is not submitted; the list narrows on the text alone, and the lowercasing in
        // ListViewAdapter.filter lets PP match apple.
        Hist_fav.searchView.setQuery("PP", false);
        assertEquals(Arrays.asList("apple"), rows());
        Hist_fav.searchView.setQuery("", false);
        assertEquals(3, rows().size());
    }

    @Test
    public void sortsAToZAndNewestFirst() {
        open(R.id.btn_history);
        menu(R.id.sort_az);
        assertEquals(Arrays.asList("apple", "book", "كتاب"), rows());
        menu(R.id.sort_date);
        assertEquals(Arrays.asList("apple", "كتاب", "book"), rows());
    }

    @Test
    public void tappingAnEnglishWordOpensItsPanelWithOneRowATranslation() {
        open(R.id.btn_history);
        // Row 2 is apple, id 897, an English word with two translations.
        tap(row(2));
        assertEquals("apple", Hist_fav.txv_name.getText().toString());
        assertEquals("apple", screen.getSupportActionBar().getTitle());
        assertEquals(View.GONE, Hist_fav.listView.getVisibility());
        assertEquals(View.VISIBLE, Hist_fav.lnr_name.getVisibility());
        ViewGroup first = (ViewGroup) Hist_fav.lnr_items.getChildAt(0);
        assertEquals(4, Hist_fav.lnr_items.getChildCount()); // two rows, each with its separator
        assertEquals("تفاحة", ((TextView) first.getChildAt(0)).getText().toString());
        assertEquals(1, first.getChildCount()); // no speaker on the rows of an English word
        assertEquals(View.VISIBLE, Hist_fav.img_play_title.getVisibility());
        assertEquals(View.GONE, Hist_fav.img_play_desc.getVisibility());
        assertEquals(R.drawable.ic_favorite_border_black_24dp, icon());
    }

    @Test
    public void nextAndPreviousStepThroughTheDictionaryAndWrapAtItsEnds() {
        open(R.id.btn_history);
        tap(row(2));
        // From 897, next lands on 1204, book. Prev twice goes back to 897 and then, finding no
        // lower id, wraps to 183759, the highest. Next from there wraps back to 897.
        tap(R.id.btn_next);
        assertEquals("book", Hist_fav.txv_name.getText().toString());
        tap(R.id.btn_prev);
        tap(R.id.btn_prev);
        assertEquals(183759, Hist_fav.myword.getId());
        tap(R.id.btn_next);
        assertEquals(897, Hist_fav.myword.getId());
    }

    @Test
    public void favouriteButtonAddsAndRemovesTheWord() {
        open(R.id.btn_history);
        tap(row(2));
        tap(R.id.img_fav);
        assertEquals(Arrays.asList("897"), ids("fav"));
        assertEquals("Added to favourites", ShadowToast.getTextOfLatestToast());
        // Leaving the word and coming back reloads it from the database, so the filled icon proves
        // that the stored favourite is read back, not only drawn.
        tap(R.id.btn_next);
        tap(R.id.btn_prev);
        assertEquals(R.drawable.ic_favorite_black_24dp, icon());
        tap(R.id.img_fav);
        assertTrue(ids("fav").isEmpty());
        assertEquals(R.drawable.ic_favorite_border_black_24dp, icon());
        assertEquals("Removed from favourites", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareSendsTheWordItsTranslationsAndTheLink() {
        open(R.id.btn_history);
        tap(row(2));
        tap(R.id.btn_share);
        Intent sent = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        String text = sent.getStringExtra(Intent.EXTRA_TEXT);
        // Each translation is followed by a comma; the text between the translations and pr.link
        // is not checked.
        assertTrue(text, text.startsWith("apple\nتفاحة,تفاح,") && text.endsWith(pr.link));
    }

    @Test
    public void copyPutsTheWordAndItsTranslationsOnTheClipboard() {
        open(R.id.btn_history);
        tap(row(2));
        tap(R.id.btn_copy);
        ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("apple\nتفاحة,تفاح,", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Copied", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void speakersReadTheWordItsTranslationsOrOneRow() {
        open(R.id.btn_history);
        tap(row(2));
        tap(R.id.name_audio);
        assertEquals("apple", shadowOf(screen.tts).getLastSpokenText());
        tap(R.id.img_play_title);
        assertEquals("apple", shadowOf(Hist_fav.tts2).getLastSpokenText());
        // Row 1 is the Arabic word: its own speaker is hidden, and the description speaker reads
        // every translation with the screen's engine.
        tap(row(1));
        assertEquals(View.GONE, Hist_fav.name_audio.getVisibility());
        tap(R.id.img_play_desc);
        assertEquals("book,volume,", shadowOf(screen.tts).getLastSpokenText());
        // Child 2 is the second translation, since a separator follows each row.
        ViewGroup second = (ViewGroup) Hist_fav.lnr_items.getChildAt(2);
        assertEquals(2, second.getChildCount()); // the row's speaker
        tap(second);
        assertEquals("volume", shadowOf(Hist_fav.tts2).getLastSpokenText());
        ActivityController<Hist_fav> first = controller;
        TextToSpeech firstEngine = Hist_fav.tts2;
        open(R.id.btn_history); // as after a delete, the new screen starts before the old one ends
        // Destroying the older screen shuts down its engine and the tts2 it held, but not the tts2
        // that the newer screen now uses.
        first.destroy();
        assertTrue(shadowOf(first.get().tts).isShutdown());
        assertTrue(shadowOf(firstEngine).isShutdown());
        assertFalse(shadowOf(Hist_fav.tts2).isShutdown());
    }

    @Test
    public void longPressDeletesOneEntryThenAllAndReturnsToTheLauncher() {
        open(R.id.btn_history);
        // Row 0 is book; the positive button removes only its entry, 1204.
        row(0).performLongClick();
        dialogButton(BUTTON_POSITIVE);
        assertEquals(Arrays.asList("كتاب", "apple"), rows());
        assertEquals(Arrays.asList("90021", "897"), ids("his"));
        // Filtering again must not bring book back, because filter drops rows deleted from the
        // shown list since the previous filter.
        Hist_fav.searchView.setQuery("b", false);
        Hist_fav.searchView.setQuery("", false);
        assertEquals(Arrays.asList("كتاب", "apple"), rows());
        row(0).performLongClick();
        // Two neutral presses, each on the latest dialog, clear the whole history, and the screen
        // then returns to the launcher.
        dialogButton(BUTTON_NEUTRAL);
        dialogButton(BUTTON_NEUTRAL);
        assertTrue(ids("his").isEmpty());
        assertEquals(Home.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void menuDeleteRemovesTheCheckedEntries() {
        open(R.id.btn_history);
        // Checking all three rows builds ids_to_delete as 1204,90021,897. The fresh row 1 starts
        // checked from that string, so its click unchecks it and leaves 1204,897.
        for (int i = 0; i < 3; i++) {
            row(i).findViewById(R.id.check).performClick();
        }
        row(1).findViewById(R.id.check).performClick();
        menu(R.id.action_delete);
        // Only the unchecked entry survives, and the menu delete empties ids_to_delete again.
        assertEquals(Arrays.asList("90021"), ids("his"));
        assertEquals("Deleted", ShadowToast.getTextOfLatestToast());
        assertEquals("", Hist_fav.ids_to_delete);
    }

    @Test
    public void backAndUpLeaveSearchOrThePanelBeforeTheScreen() {
        open(R.id.btn_history);
        tap(row(2));
        // Back first closes the panel, then the expanded search, and only then the screen; up does
        // the same, so only the third up press finishes the screen.
        screen.onBackPressed();
        assertEquals(View.VISIBLE, Hist_fav.listView.getVisibility());
        assertEquals(View.GONE, Hist_fav.lnr_name.getVisibility());
        Hist_fav.searchView.setIconified(false);
        screen.onBackPressed();
        assertTrue(Hist_fav.searchView.isIconified());
        tap(row(2));
        menu(android.R.id.home);
        assertEquals(View.VISIBLE, Hist_fav.listView.getVisibility());
        Hist_fav.searchView.setIconified(false);
        menu(android.R.id.home);
        assertTrue(Hist_fav.searchView.isIconified());
        assertFalse(screen.isFinishing());
        menu(android.R.id.home);
        assertTrue(screen.isFinishing());
        open(R.id.btn_history).onBackPressed();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void bannerAreaShowsTheAdStandIn() {
        AdView ad = (AdView) ((ViewGroup) open(R.id.btn_history).findViewById(R.id.adView)).getChildAt(0);
        assertEquals(pr.bnr, ad.getAdUnitId());
        assertEquals(AdSize.BANNER, ad.getAdSize());
        // AdView.loadAd sets a colour background, so a ColorDrawable shows that an ad was asked
        // for.
        assertTrue(ad.getBackground() instanceof ColorDrawable);
    }
}
