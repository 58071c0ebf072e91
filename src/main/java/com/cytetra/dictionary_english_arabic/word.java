/*
 * Mutable holder for the word in the detail panel. set_data replaces all six fields in one call,
 * so nothing carries over from the previous word; after that, description and in_fav are the only
 * fields with setters, so they are the only two that can change without another set_data. in_his
 * is stored but has no getter here.
 */
package com.cytetra.dictionary_english_arabic;

/** The word open in the detail panel. */
public class word {
    private int id;
    private String name;
    private String description;
    private String in_his;
    private String in_fav;
    /** 1: an English word with Arabic translations; 0: an Arabic word with English ones. */
    private int lang;

    public void set_data(int id, String name, String description, String in_his, String in_fav, int lang) {
        this.id = id;
        this.name = name;
        this.description = description;
        this.in_his = in_his;
        this.in_fav = in_fav;
        this.lang = lang;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getLang() {
        return lang;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getIn_fav() {
        return in_fav;
    }

    public void setIn_fav(String in_fav) {
        this.in_fav = in_fav;
    }
}
