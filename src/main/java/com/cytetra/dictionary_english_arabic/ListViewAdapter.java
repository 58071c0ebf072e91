package com.cytetra.dictionary_english_arabic;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * The rows of the history and favourites lists. A tap opens the word, a long press asks to delete
 * it, and the check box marks it for the menu's delete item.
 */
public class ListViewAdapter extends BaseAdapter {
    private final Activity activity;
    /** The rows as they are shown now, filtered or not. */
    List<Model> modellist;
    /** Every row that the filter can bring back. */
    private final List<Model> all;
    /** The rows as the last filter left them. */
    private List<Model> shown;

    /** kind is the list's kind; the history and favourites lists are kind 2, the only one. */
    public ListViewAdapter(Activity activity, List<Model> modellist, int kind) {
        this.activity = activity;
        this.modellist = modellist;
        // Copies, because filter clears and refills modellist, which is the caller's own list.
        all = new ArrayList<>(modellist);
        shown = new ArrayList<>(modellist);
    }

    /** Shows the rows whose word contains text, ignoring case; "" shows them all. */
    public void filter(String text) {
        // A row that Hist_fav deleted from modellist since the last filter stays out.
        for (Model model : shown) {
            // Model has no equals, so only the very same object counts as still present.
            if (!modellist.contains(model)) {
                all.remove(model);
            }
        }
        // Both sides use the default locale, so "PP" matches "apple".
        text = text.toLowerCase(Locale.getDefault());
        modellist.clear();
        for (Model model : all) {
            if (model.getName().toLowerCase(Locale.getDefault()).contains(text)) {
                modellist.add(model);
            }
        }
        // Remembered so that the next filter can tell which rows were deleted in between.
        shown = new ArrayList<>(modellist);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return modellist.size();
    }

    @Override
    public Model getItem(int position) {
        return modellist.get(position);
    }

    @Override
    public long getItemId(int position) {
        return modellist.get(position).getId();
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        if (view == null) {
            view = activity.getLayoutInflater().inflate(R.layout.list_item, parent, false);
        }
        final Model model = modellist.get(position);
        final String id = "" + model.getId();
        ((TextView) view.findViewById(R.id.name)).setText(model.getName());
        ((TextView) view.findViewById(R.id.description)).setText(model.getDescription());
        ((TextView) view.findViewById(R.id.date)).setText(model.getDate());
        CheckBox check = view.findViewById(R.id.check);
        // A recycled view still holds the listener of its old row. Clearing it first stops
        // setChecked from changing that row's id in ids_to_delete.
        check.setOnCheckedChangeListener(null);
        // ids_to_delete is comma-joined, and whole ids are compared, so "12" does not match "120".
        check.setChecked(Arrays.asList(Hist_fav.ids_to_delete.split(",")).contains(id));
        check.setOnCheckedChangeListener((button, checked) -> {
            List<String> ids = new ArrayList<>(Arrays.asList(Hist_fav.ids_to_delete.split(",")));
            // "".split(",") gives one empty element. Dropping it keeps the joined string from
            // starting with a comma.
            ids.remove("");
            if (checked) {
                ids.add(id);
            } else {
                ids.remove(id);
            }
            Hist_fav.ids_to_delete = TextUtils.join(",", ids);
        });
        view.setOnClickListener(v -> Hist_fav.load_detals_by_id(model.getId()));
        view.setOnLongClickListener(v -> {
            Hist_fav.id_to_delete = model.getId();
            Hist_fav.word_to_delete = model.getName();
            // position is the row's place when it was bound, in modellist as then filtered.
            Hist_fav.delete_confirmatio(activity, position);
            return true;
        });
        return view;
    }
}
