package com.cytetra.dictionary_english_arabic;

/** The app's settings that Hist_fav reads. */
public class pr {
    /** The app's store link, shared with a word. */
    static String link = "https://play.google.com/store/apps/details?id=com.cytetra.dictionary_english_arabic";
    /** The ad app id and banner unit id: the ads SDK's published test ids. */
    static String id = "ca-app-pub-3940256099942544~3347511713";
    /**
     * HistFavTest checks that the banner view carries this unit id.
     */
    static String bnr = "ca-app-pub-3940256099942544/6300978111";
    /** Speech rate of the word and translation read-outs. */
    static float tts_speed = 0.8f;
}
