/*
 * Lists either the saved favorites or the viewing history, depending on whether Home.mode is
 * "fav", and shows one entry's translations in a detail panel. onCreate opens the database through
 * checkdb, then load_data reads rows from a cursor into arrayList and binds them through a new
 * ListViewAdapter. The search box filters that adapter, and the sort items rebuild it.
 * load_detals_by_id hides the list and runs LongOperation, which fills the shared word object off
 * the main thread and then builds one row per translation. Most views, the database helper and the
 * current word are kept in static fields, so the static methods, dialogs and static task can reach
 * them without an activity reference.
 */
package com.cytetra.dictionary_english_arabic;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.text.ClipboardManager;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class Hist_fav extends AppCompatActivity implements TextToSpeech.OnInitListener {
    /**
     * Replaced on every load_data call; the search listener and delete_confirmatio act on
     * whichever adapter is current.
     */
    static ListViewAdapter adapter;
    /**
     * Holds the rows from the last load_data call; load_data clears it first, so a re-sort doesn't
     * append duplicates.
     */
    ArrayList<Model> arrayList=new ArrayList<>();
     static ListView listView;
    LinearLayout lnr_parent;
   static LinearLayout lnr_trans,lnr_mader,lnr_load,lnr_name,lnr_nav_bottom;
    static LinearLayout lnr_items,lnr_slid;
    public static MenuItem  menu_delete_op,menu_sort_op,menu_search_op,menu_filter_op;
   static  ActionBar actionBar;
    static DatabaseHelper myDbHelper;
    static  TextView txv_name;
    static  ImageView img_fav;
    static  String mode="";
    TextToSpeech tts;
    static TextToSpeech tts2;
    // The engine this screen put in tts2; a Hist_fav restarted after a delete replaces tts2 before
    // this screen is destroyed.
    TextToSpeech own_tts2;
    static  float audio_vetese=0.8f;
    static SearchView searchView;
   static  ImageView name_audio,img_play_title,img_play_desc;
    static word myword;
    /**
     * Comma-separated ids read by the delete menu item, which splits the string on "," and empties
     * it before deleting.
     */
    public static String ids_to_delete="";
    /**
     * Shown in the single-delete dialog's message, while id_to_delete is the row that dialog
     * removes from the database.
     */
    static String word_to_delete="";
    static int id_to_delete;
    /**
     * The current word's translations joined with commas, including a trailing comma, as
     * LongOperation builds them; share and copy strip HTML from it.
     */
    static String curent_desc="";
    /**
     * c_word receives the detail query in LongOperation and is closed there after its first row is
     * read.
     */
    public static Cursor c_words,c_word;
    /**
     * The last chosen sort; the first load in onCreate passes "date" directly instead of this
     * value.
     */
    String op_sort="date desc";
    Cursor cu;
    List<String> list,list_ids;
    public static int id_word_to_edit;
  static   int curent_word_in_his;

    private AdView mAdView;

    /**
     * The order matters: checkdb creates myDbHelper before load_data uses it. The activity is the
     * OnInitListener for both speech engines, so onInit runs once per engine.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hist_fav);
        actionBar = getSupportActionBar();
        lnr_items=findViewById(R.id.lnr_items);
        lnr_trans=findViewById(R.id.lnr_trans);
        lnr_mader=findViewById(R.id.lnr_mader);
        lnr_name=findViewById(R.id.lnr_name);
        name_audio=findViewById(R.id.name_audio);
        img_play_desc=findViewById(R.id.img_play_desc);
        img_play_title=findViewById(R.id.img_play_title);
        actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_black_24dp);
        actionBar.setDisplayHomeAsUpEnabled(true);
        lnr_slid=findViewById(R.id.lnr_slid);
        lnr_load=findViewById(R.id.lnr_load);
        listView=findViewById(R.id.listView);
        lnr_parent=findViewById(R.id.lnr_parent);
        txv_name=findViewById(R.id.txv_name);
        img_fav=findViewById(R.id.img_fav);
        lnr_nav_bottom=findViewById(R.id.lnr_nav_bottom);
        // The fav screen sets a second color after this default, so the default is overridden
        // there.
        actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#2a4d69")));
        if (Home.mode.equals("fav")) {
            actionBar.setTitle(getResources().getString(R.string.fav_list));
            actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#1B91EF")));
        }else {
            actionBar.setTitle(getResources().getString(R.string.hist_list));
        }
        lnr_trans.setVisibility(View.GONE);
        lnr_name.setVisibility(View.GONE);
        lnr_load.setVisibility(View.GONE);
        // Must run before load_data, because it constructs the myDbHelper that load_data opens and
        // closes.
        checkdb();
        load_data("date");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setNavigationBarColor(getResources().getColor(R.color.bg_nav1));
        }
        lnr_nav_bottom.setVisibility(View.GONE);
        load_bnr();
        // Two engines are used: tts serves the instance play buttons, and tts2 serves the static
        // play_audio that the task's row listeners call.
        tts = new TextToSpeech(this, this);
        tts2 = own_tts2 = new TextToSpeech(this, this);
        myword=new word();
        lnr_trans.setVisibility(View.GONE);
        lnr_name.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        tts.shutdown();
        own_tts2.shutdown();
        super.onDestroy();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Like back, the up arrow first leaves search or the detail panel, then the activity.
        if (!searchView.isIconified() || lnr_name.getVisibility() == View.VISIBLE) {
            searchView.onActionViewCollapsed();
            lnr_name.setVisibility(View.GONE);
            lnr_trans.setVisibility(View.GONE);
            lnr_nav_bottom.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        } else {
            finish();
        }
        return true;
    }
    /**
     * Reads searchView, which exists only after onCreateOptionsMenu has run. Collapsing search or
     * the panel comes first; the activity closes only when search is iconified and the detail
     * panel is hidden.
     */
    @Override
    public void onBackPressed() {
        if (!searchView.isIconified() || lnr_name.getVisibility() == View.VISIBLE) {
            searchView.onActionViewCollapsed();
            lnr_name.setVisibility(View.GONE);
            lnr_trans.setVisibility(View.GONE);
            lnr_nav_bottom.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        } else {
            super.onBackPressed();
        }
    }
    /**
     * op is passed unchanged to getDataFav or getDataHist, and columns 0 to 3 of each row become
     * one Model. The adapter is rebuilt with 2 as its third argument and replaces the previous
     * one.
     */
    public void load_data(String op){
        arrayList.clear();
        myDbHelper.openDataBase();
        if (Home.mode.equals("fav")) {
            // The cursor is read only in the loop below and is closed after it.
            cu=myDbHelper.getDataFav(op);
        } else {
            cu=myDbHelper.getDataHist(op);
        }
        while (cu.moveToNext()){
            Model model=new Model(cu.getInt(0),cu.getString(1),cu.getString(2),cu.getString(3));
             arrayList.add(model);
        }
        cu.close();
        myDbHelper.close();
        adapter=new ListViewAdapter(Hist_fav.this,arrayList,2);
        listView.setAdapter(adapter);
    }
    /**
     * The id selects the query in LongOperation. A positive id loads that word, -1 and -2 step
     * from the current word, any other negative loads a random word, and 0 queries nothing. The
     * panel appears only when the task finds a row.
     */
    public static void load_detals_by_id(int id) {
        actionBar.setDisplayHomeAsUpEnabled(true);
        searchView.onActionViewCollapsed();
        listView.setVisibility(View.GONE);
        new LongOperation().execute(id);
    }
    /**
     * createDataBase runs before openDataBase. An IOException from it becomes an Error, so the
     * screen can't continue without the database; a SQLException is rethrown unchanged.
     */
    public void checkdb() {
        myDbHelper = new DatabaseHelper(this);
        try {
            myDbHelper.createDataBase();
        } catch (IOException ioe) {
            throw new Error("Unable to create database");
        }
        try {
            myDbHelper.openDataBase();
        } catch (SQLException sqle) {
            throw sqle;
        }
    }
    /**
     * Caches the menu items into static fields again each time the menu is prepared.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        menu_delete_op = menu.findItem(R.id.action_delete);
        menu_search_op=menu.findItem(R.id.action_search);
        menu_sort_op=menu.findItem(R.id.action_sort);
        return true;
    }
    /**
     * Also assigns searchView, which the back and up handlers read.
     */
    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        getMenuInflater().inflate(R.menu.menu, menu);
        searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
        if (Home.mode.equals("fav")) {
            searchView.setQueryHint(getResources().getString(R.string.favorite));
        }else {
            searchView.setQueryHint(getResources().getString(R.string.history));
        }
        // Opening the search box leaves the detail panel and shows the list, so filtered results
        // are visible.
        searchView.setOnSearchClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lnr_trans.setVisibility(View.GONE);
                lnr_name.setVisibility(View.GONE);
                lnr_nav_bottom.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);
            }
        });
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                // Returning false leaves submit to SearchView's default handling; filtering
                // happens on each keystroke below.
                return false;
            }
            @Override
            public boolean onQueryTextChange(String newText) {
                // Emptying the query resets the adapter filter with "" and clears the ListView's
                // own text filter.
                if (TextUtils.isEmpty(newText)) {
                    adapter.filter("");
                    listView.clearTextFilter();
                } else {
                    adapter.filter(newText);
                }
                return true;
            }
        });
		return true;
    }
    int sort_chosen=0;
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        sort_chosen=0;
        // sort_chosen marks the sort items, so only those reload the list; delete and other items
        // skip load_data.
        if (id == R.id.sort_az) {
            sort_chosen=1;
            // Sort strings go to load_data unchanged; the date sort names the fav or his table to
            // match the current mode.
            op_sort="words.name1 asc";
        }
        else if (id == R.id.sort_date) {
            sort_chosen=1;
            if (Home.mode.equals("fav")) {
            op_sort = "fav.date desc";
            } else {
            op_sort = "his.date desc";
            }
        }
        if (sort_chosen==1){
        load_data(op_sort);
        }
        if (id == R.id.action_delete) {

            // An empty ids_to_delete splits into one empty string, so the loop still runs once.
            // For example, "4,9" gives "4" and "9", each passed to delete_fav or delete_his.
            String[] values=ids_to_delete.split(",");

            // Cleared before deleting, so the next selection starts empty.
            ids_to_delete="";

            myDbHelper.openDataBase();
            if (Home.mode.equals("fav")) {
                for (int kk=0;kk<values.length;kk++){
                    myDbHelper.delete_fav(values[kk]);
                }
            }else {
                for (int kk=0;kk<values.length;kk++){
                myDbHelper.delete_his(values[kk]);
                }
            }
            Toast.makeText(this, getResources().getString(R.string.word_deleted), Toast.LENGTH_SHORT).show();

            // The activity restarts with its own intent to reload the list, and the zero
            // transitions stop any animation from playing.
            finish();
            overridePendingTransition(0, 0);
            startActivity(getIntent());
            overridePendingTransition(0, 0);
        }
        return super.onOptionsItemSelected(item);
    }
    /**
     * Toggles on myword's in_fav flag, which onPostExecute sets to "1" or "0". The icon, toast and
     * flag are updated to match the database change.
     */
    public  void btn_fav(View view) {
        if (myword.getIn_fav().equals("1")) {
            myDbHelper.delete_fav(""+myword.getId());
            img_fav.setImageResource(R.drawable.ic_favorite_border_black_24dp);
            Toast.makeText(this, getResources().getString(R.string.word_deleted_f_favorites), Toast.LENGTH_SHORT).show();
            myword.setIn_fav("0");
        }else {
            myDbHelper.add_fav(myword.getId());
            img_fav.setImageResource(R.drawable.ic_favorite_black_24dp);
            Toast.makeText(this, getResources().getString(R.string.word_added_t_favorites), Toast.LENGTH_SHORT).show();
            myword.setIn_fav("1");
        }
    }
    /**
     * Converts HTML to plain text, using the flag form of fromHtml from API 24 and the
     * one-argument form on older releases.
     */
    public String stripHtml(String html) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(html,Html.FROM_HTML_MODE_LEGACY).toString();
        }
        return Html.fromHtml(html).toString();
    }
    /**
     * Shares the name, a newline, the plain-text translations, then a separator and pr.link. With
     * name "cat" and curent_desc "x,y,", the text begins "cat\nx,y,".
     */
    public void btn_share_word2(View view) {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, txv_name.getText().toString() + "\n" +stripHtml(curent_desc)+ "\n -------- \n" + pr.link);
        sendIntent.setType("text/plain");
        startActivity(sendIntent);
    }
    /**
     * Copies the same text as sharing, without the link. Before API 11 it uses the older
     * android.text.ClipboardManager, and that branch shows a literal toast string.
     */
    public void btn_copy2(View view) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setText( txv_name.getText().toString() + "\n" +stripHtml(curent_desc));
            Toast.makeText(getApplicationContext(), "Status Copied", Toast.LENGTH_SHORT).show();
        } else {
            android.content.ClipboardManager clipboard = (android.content.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("Text Label",  txv_name.getText().toString() + "\n" +stripHtml(curent_desc));
            clipboard.setPrimaryClip(clip);
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.copied_successfully), Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Initializes mobile ads with pr.id, builds a banner for unit pr.bnr, requests an ad and adds
     * the view to the adView container.
     */
    private void load_bnr() {
        MobileAds.initialize(this, pr.id);
        mAdView = new AdView(this);
        mAdView.setAdSize(AdSize.BANNER);
        mAdView.setAdUnitId(pr.bnr);
        AdRequest adRequest = new AdRequest.Builder().build();
        if (mAdView.getAdSize()!=null || mAdView.getAdUnitId()!=null){
            mAdView.loadAd(adRequest);
        }
        LinearLayout layout = findViewById(R.id.adView);
        layout.addView(mAdView);
    }
    /**
     * Called once for each engine, since both use this as their listener. Each call sets English
     * on both engines, but only tts's result is checked for missing or unsupported data.
     */
    @Override
    public void onInit(int status) {
        if (status == TextToSpeech.SUCCESS) {
            int result = tts.setLanguage(Locale.ENGLISH);
            tts2.setLanguage(Locale.ENGLISH);
            if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                Log.e("TTS", "This Language is not supported");
            }
        } else {
            Log.e("TTS", "Initilization Failed!");
        }
    }
    /**
     * Works as a toggle: a tap while tts is speaking stops it; otherwise it speaks the shown name
     * at pr.tts_speed, replacing anything queued.
     */
    public void btn_play(View view) {
        if(tts.isSpeaking()){
            tts.stop();
            return;
        }
        tts.setSpeechRate(pr.tts_speed);
        tts.speak(txv_name.getText().toString(), TextToSpeech.QUEUE_FLUSH, null);
    }
    /**
     * Speaks myword's description with HTML stripped. It sets no rate, so tts keeps the rate last
     * set by btn_play, or the engine default.
     */
    public void btn_play2(View view) {
        if(tts.isSpeaking()){
            tts.stop();
            return;
        }
        tts.speak(stripHtml(myword.getDescription()), TextToSpeech.QUEUE_FLUSH, null);
    }
    /**
     * Previous maps to -2 and get_detals_by_rand_r; next maps to -1 and get_detals_by_rand_l.
     */
    public void prev_word(View view) {
        load_detals_by_id(-2);
    }
    public void next_word(View view) {

        load_detals_by_id(-1);
    }
    /**
     * Declared static, so it holds no activity reference and works only through the static fields.
     * doInBackground queries and fills myword off the main thread, and onPostExecute builds the
     * views on it.
     */
    private static final class LongOperation extends AsyncTask<Integer, Void, String> {
        @Override
        protected String doInBackground(Integer... params) {
            // Stays "" when the id is 0 or the query returns no row, in which case onPostExecute
            // changes nothing.
            String result = "";
            if (params[0]!=0) {
                myDbHelper.openDataBase();
                if (params[0]>0) {
                    c_word = myDbHelper.get_detals_by_id(params[0]);
                } else if (params[0]==-1) {
                    // When the current id is 183759, the next-word query starts from 896 instead;
                    // the previous-word branch swaps 897 for 183760 the same way.
                    if (myword.getId()!=183759){
                        c_word = myDbHelper.get_detals_by_rand_l(myword.getId());
                    }else {
                        c_word = myDbHelper.get_detals_by_rand_l(896);
                    }
                } else if (params[0]==-2) {
                    if (myword.getId()!=897){
                        c_word = myDbHelper.get_detals_by_rand_r(myword.getId());
                    }else {
                        c_word = myDbHelper.get_detals_by_rand_r(183760);
                    }
                } else {
                    c_word = myDbHelper.get_detals_by_rand();
                }
                if (c_word.moveToFirst()) {
                    // Passes cursor columns 0, 1, 3 and 4 in that order, with column 2 as the last
                    // argument; the third argument is always "".
                    myword.set_data(c_word.getInt(0), c_word.getString(1), "", c_word.getString(3), c_word.getString(4), c_word.getInt(2));
                    Cursor c=myDbHelper.get_translations_by_word(myword.getId());
                    // Each translation gets a trailing comma: rows "a" and "b" give "a,b,".
                    String t="";
                    while (c.moveToNext()){
                        t=t+c.getString(0)+",";
                    }
                    c.close();
                    myword.setDescription(t);
                    curent_desc = t;
                    result = "yes";
                }
                c_word.close();
            }
            return result;
        }
        /**
         * Applies margins only when the view's layout params support them; the values are in
         * pixels.
         */
        private void setMargins (View v,int l, int t, int r, int b) {
            if (v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
                p.setMargins(l, t, r, b);
                v.requestLayout();
            }
        }
        @Override
        protected void onPostExecute(String result) {
            if (result.equals("yes")) {
                txv_name.setText(myword.getName());
                actionBar.setTitle(myword.getName());
                if (myword.getLang()==0){
                    name_audio.setVisibility(View.GONE);
                }else {
                    name_audio.setVisibility(View.VISIBLE);
                }
                // split drops the trailing empty string, so "a,b," yields two rows. A word with no
                // translations gives "", which splits into one empty row.
                final String[] newDesc=myword.getDescription().split(",");
                lnr_items.removeAllViews();
                for(int i=0;i<newDesc.length;i++){
                    // Views are built from Home.getAppContext because this static task has no
                    // activity to use.
                    LinearLayout l = new LinearLayout(Home.getAppContext());
                    LinearLayout.LayoutParams Params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                    l.setLayoutParams(Params);
                    l.setOrientation(LinearLayout.HORIZONTAL);
                    setMargins(l,15,10,15,10);
                    TextView txt1 = new TextView(Home.getAppContext());
                    txt1.setText(newDesc[i]);
                    txt1.setTextSize(25);
                    txt1.setTextColor(Color.parseColor("#ffffff"));
                    LinearLayout.LayoutParams lparams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                    lparams.weight = 1;
                    lparams.gravity= Gravity.CENTER;
                    txt1.setLayoutParams(lparams);
                    l.addView(txt1);
                    // Language 0 gives each translation row an audio icon and a click that speaks
                    // that translation through play_audio; the index is copied to a final for the
                    // listener.
                    if (myword.getLang()==0) {
                        ImageView img=new ImageView(Home.getAppContext());
                        img.setImageResource(R.drawable.audio);
                        LinearLayout.LayoutParams LLParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                        // 34 and 6 are raw pixels, not dp.
                        LLParams.width=34;
                        LLParams.height=34;
                        LLParams.leftMargin=6;
                        LLParams.rightMargin=6;
                        LLParams.gravity= Gravity.CENTER_VERTICAL;
                        img.setLayoutParams(LLParams);
                        l.addView(img);
                        final int finalI = i;
                        l.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                play_audio(newDesc[finalI]);
                            }
                        });
                    }
                    lnr_items.addView(l);
                    // Thin white separator line between translations
                    TextView ll_w=new TextView(Home.getAppContext());
                    ll_w.setBackgroundColor(Color.parseColor("#ffffff"));
                    LinearLayout.LayoutParams LLParams1 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                    LLParams1.height=1;
                    ll_w.setLayoutParams(LLParams1);
                    lnr_items.addView(ll_w);
                }
                // Language 1 shows the title play button; any other language shows the description
                // play button.
                if (myword.getLang()==1){
                    img_play_title.setVisibility(View.VISIBLE);
                    img_play_desc.setVisibility(View.GONE);
                }else {
                    img_play_title.setVisibility(View.GONE);
                    img_play_desc.setVisibility(View.VISIBLE);
                }
                lnr_load.setVisibility(View.GONE);
                lnr_trans.setVisibility(View.VISIBLE);
                lnr_name.setVisibility(View.VISIBLE);
                lnr_nav_bottom.setVisibility(View.VISIBLE);
                // A non-null in_fav counts as favorited and is stored as "1", while null is stored
                // as "0"; btn_fav reads this value.
                if (myword.getIn_fav()!=null) {
                    myword.setIn_fav("1");
                    img_fav.setImageResource(R.drawable.ic_favorite_black_24dp);
                } else {
                    myword.setIn_fav("0");
                    img_fav.setImageResource(R.drawable.ic_favorite_border_black_24dp);
                }
            }
        }
    }
    public void btn_play_title(View view) {
        play_audio(myword.getName());
    }
    /**
     * Static so the task's click listeners can call it; it is the same stop-or-speak toggle as
     * btn_play, but on tts2.
     */
    public static  void play_audio(String name) {
        if(tts2.isSpeaking()){
            tts2.stop();
            return;
        }
        tts2.setSpeechRate(pr.tts_speed);
        tts2.speak(name, TextToSpeech.QUEUE_FLUSH, null);
    }

/**
 * The positive button deletes id_to_delete from the table matching Home.mode, then removes
 * position pos from the adapter's list and rebinds, so pos must index adapter.modellist. The
 * neutral button opens the delete-all dialog.
 */
public static void delete_confirmatio(final Activity activity, final int pos) {
    new AlertDialog.Builder(activity)
            .setIcon(R.drawable.ic_delete_forever_black_24dp)
            .setTitle(activity.getResources().getString(R.string.are_u_sure_delete))
            .setMessage(activity.getResources().getString(R.string.delete_item)+": "+word_to_delete)
            .setPositiveButton(activity.getResources().getString(R.string.delete_item_selected), new DialogInterface.OnClickListener()
            {
                public void onClick(DialogInterface dialog, int which) {
                    myDbHelper.openDataBase();
                    if (Home.mode.equals("fav")) {
                        myDbHelper.delete_fav(""+id_to_delete);
                    }else {
                        myDbHelper.delete_his(""+id_to_delete);
                    }
                    myDbHelper.close();
                    // Removing by position updates the visible list without reloading it from the
                    // database.
                    adapter.modellist.remove(pos);

                    adapter.notifyDataSetChanged();
                    listView.setAdapter(adapter);

                }

            })
            .setNegativeButton(activity.getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                }
            })
            .setNeutralButton(activity.getResources().getString(R.string.delete_all_items), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    delete_all_confirmatio(activity);

                }
            })
            .show();

}
/**
 * The delete action sits on the neutral button. After clearing the mode's table, it starts Home
 * rather than reloading this list.
 */
public static void delete_all_confirmatio(final Activity activity) {
    new AlertDialog.Builder(activity)
            .setIcon(R.drawable.ic_delete_forever_black_24dp)
            .setTitle(activity.getResources().getString(R.string.are_u_sure_delete))
            .setMessage(activity.getResources().getString(R.string.delete_all_items))
            .setNegativeButton(activity.getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                }
            })
            .setNeutralButton(activity.getResources().getString(R.string.delete_all), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    myDbHelper.openDataBase();
                    if (Home.mode.equals("fav")) {
                        myDbHelper.delete_all_fav();
                    } else {
                        myDbHelper.delete_all_his();
                    }
                    Intent myIntent = new Intent(activity, Home.class);
                    activity.startActivity(myIntent);
                }
            })
            .show();
}

}
