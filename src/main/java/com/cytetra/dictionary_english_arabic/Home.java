package com.cytetra.dictionary_english_arabic;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/** The launcher: opens the history list or the favourites list in Hist_fav. */
public class Home extends AppCompatActivity {
    /** "fav" for the favourites list; anything else is the history list. */
    static String mode = "his";
    /**
     * This stays null until a Home has been created.
     */
    private static Context appContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appContext = getApplicationContext();
        setContentView(R.layout.activity_home);
    }

    public static Context getAppContext() {
        return appContext;
    }

    public void history(View view) {
        open("his");
    }

    public void favorites(View view) {
        open("fav");
    }

    private void open(String list) {
        // Set before the start so that Hist_fav, reading it, shows the list that was asked for.
        mode = list;
        startActivity(new Intent(this, Hist_fav.class));
    }
}
