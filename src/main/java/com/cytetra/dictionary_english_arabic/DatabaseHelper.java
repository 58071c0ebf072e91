package com.cytetra.dictionary_english_arabic;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.IOException;
import java.util.Scanner;

/**
 * The app's SQLite database: the dictionary (words and trans) and the lists of history (his) and
 * favourites (fav). It is created on first start from assets/dictionary.sql, one statement a line.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    /**
     * The text ends with a space so that WHERE or ORDER BY can follow it directly. Each subselect
     * gives null when the word has no row in that list, and max keeps one date if a word is listed
     * twice.
     */
    private static final String DETAILS = "SELECT words.id, words.name1, words.lang,"
            + " (SELECT max(date) FROM his WHERE word_id = words.id),"
            + " (SELECT max(date) FROM fav WHERE word_id = words.id) FROM words ";
    private final Context context;
    private String script;

    public DatabaseHelper(Context context) {
        super(context, "dictionary.db", null, 1);
        this.context = context;
    }

    /** Creates the database from the shipped SQL unless it exists already. */
    public void createDataBase() throws IOException {
        // With the \A delimiter, next() returns the whole file as one token. An empty file makes
        // it throw NoSuchElementException.
        try (Scanner scanner = new Scanner(context.getAssets().open("dictionary.sql"), "UTF-8")) {
            script = scanner.useDelimiter("\\A").next();
        }
        // SQLiteOpenHelper calls onCreate only when dictionary.db does not exist yet. On a fresh
        // install this must be the first open, since onCreate needs the script read just above.
        getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Each line is run as one statement, so a statement must not span lines. Blank lines are
        // skipped.
        for (String statement : script.split("\n")) {
            if (!statement.trim().isEmpty()) {
                db.execSQL(statement);
            }
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void openDataBase() throws SQLException {
        getWritableDatabase();
    }

    /** Columns: word id, word, its translations, the entry's date. */
    private Cursor list(String table, String order) {
        // table and order become part of the SQL text, not bound arguments, so table must be his
        // or fav and order a plain ORDER BY term. group_concat gives null for a word with no
        // translations.
        return getWritableDatabase().rawQuery("SELECT words.id, words.name1,"
                + " (SELECT group_concat(name, ', ') FROM trans WHERE word_id = words.id), " + table + ".date"
                + " FROM " + table + " JOIN words ON words.id = " + table + ".word_id ORDER BY " + order, null);
    }

    public Cursor getDataHist(String order) {
        return list("his", order);
    }

    public Cursor getDataFav(String order) {
        return list("fav", order);
    }

    /** Columns: word id, word, language, history date, favourites date (null if not a favourite). */
    public Cursor get_detals_by_id(int id) {
        return getWritableDatabase().rawQuery(DETAILS + "WHERE id = ?", new String[]{"" + id});
    }

    /** The word with the nearest id above the given one. */
    public Cursor get_detals_by_rand_l(int id) {
        // The cursor is empty when id is the highest in words.
        return getWritableDatabase().rawQuery(DETAILS + "WHERE id > ? ORDER BY id LIMIT 1", new String[]{"" + id});
    }

    /** The word with the nearest id below the given one. */
    public Cursor get_detals_by_rand_r(int id) {
        // The cursor is empty when id is the lowest in words.
        return getWritableDatabase().rawQuery(DETAILS + "WHERE id < ? ORDER BY id DESC LIMIT 1", new String[]{"" + id});
    }

    public Cursor get_detals_by_rand() {
        // This sorts every word by a random key to pick one.
        return getWritableDatabase().rawQuery(DETAILS + "ORDER BY random() LIMIT 1", null);
    }

    public Cursor get_translations_by_word(int id) {
        // Ordering by rowid keeps the translations in the order dictionary.sql inserted them.
        return getWritableDatabase().rawQuery("SELECT name FROM trans WHERE word_id = ? ORDER BY rowid", new String[]{"" + id});
    }

    public void add_fav(int id) {
        // There is no check for an existing row, so a second call adds a second row. delete_fav
        // removes them all.
        getWritableDatabase().execSQL("INSERT INTO fav (word_id, date) VALUES (?, datetime('now', 'localtime'))", new Object[]{id});
    }

    public void delete_fav(String id) {
        getWritableDatabase().delete("fav", "word_id = ?", new String[]{id});
    }

    public void delete_his(String id) {
        getWritableDatabase().delete("his", "word_id = ?", new String[]{id});
    }

    public void delete_all_fav() {
        // A null where clause deletes every row.
        getWritableDatabase().delete("fav", null, null);
    }

    public void delete_all_his() {
        getWritableDatabase().delete("his", null, null);
    }
}
