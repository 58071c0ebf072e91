/*
 * One immutable list row: ListViewAdapter shows its name, description and date, filters on the
 * name, and uses the id as the item id and to open, check or delete the word.
 */
package com.cytetra.dictionary_english_arabic;

/** One row of the history or favourites list. */
public class Model {
    private final int id;
    private final String name;
    private final String description;
    private final String date;

    public Model(int id, String name, String description, String date) {
        this.id = id;
        this.name = name;
        this.description = description;
        this.date = date;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getDate() {
        return date;
    }
}
