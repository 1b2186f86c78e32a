/*
 * Main dictionary screen: every text change or toggle flip reruns loadWords, which picks one of
 * four repository queries, keeps the result in words and gives the list a fresh adapter over it. A
 * tapped row is looked up in that same list and sent to Favourite as string extras, and resuming
 * reloads so flags changed elsewhere show.
 */
package com.valvato;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ToggleButton;

import androidx.appcompat.app.AppCompatActivity;

import com.valvato.Nabad.NabadPrivacy;
import com.valvato.database.WordAdapter;
import com.valvato.database.WordEntry;
import com.valvato.database.WordRepository;

import java.util.List;

/**
 * The launcher: lists English to Amharic entries, or Amharic to English with the toggle on, and
 * narrows the list to the entries starting with the search text.
 */
public class Home extends AppCompatActivity {
    /**
     * Package-private, so DictionaryTest drives these views and reads words directly.
     */
    EditText searchBox;
    ToggleButton directionToggle;
    ListView listView;
    WordRepository database;
    /**
     * Always the list the current adapter shows, so a clicked position indexes the same row; it is
     * replaced, not edited, on each load.
     */
    List<WordEntry> words;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home);
        database = new WordRepository(this);
        searchBox = (EditText) findViewById(R.id.searchBox);
        directionToggle = (ToggleButton) findViewById(R.id.directionToggle);
        listView = (ListView) findViewById(R.id.listViewWords);

        searchBox.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every keystroke, so each character queries the repository again.
                loadWords();
            }
        });
        directionToggle.setOnCheckedChangeListener((button, checked) -> loadWords());
        listView.setOnItemClickListener((parent, view, position, id) -> openWordDetail(words.get(position)));
        findViewById(R.id.btnSaved).setOnClickListener(view -> startActivity(new Intent(this, FavouriteList.class)));
        findViewById(R.id.btnPrivacy).setOnClickListener(view -> startActivity(new Intent(this, NabadPrivacy.class)));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloaded on every resume, as FavouriteList does, so flags changed on other screens show.
        loadWords();
    }

    /**
     * Both inputs are read fresh each time: a query that is empty after trimming lists everything
     * for the chosen direction, and otherwise the trimmed text is searched. With the toggle on and
     * no text, the tests expect getWordsPaged to give 23 rows, against 123 from getAllWords.
     */
    private void loadWords() {
        String query = searchBox.getText().toString().trim();
        boolean amharicToEnglish = directionToggle.isChecked();
        if (query.isEmpty()) {
            words = amharicToEnglish ? database.getWordsPaged() : database.getAllWords();
        } else {
            words = amharicToEnglish ? database.searchByMeaning(query) : database.searchByWord(query);
        }
        listView.setAdapter(new WordAdapter(this, words));
    }

    /**
     * Every extra is a string; for house the tests expect id "56", isFav "0" and meaning2 "noun",
     * and Favourite uses isFav to choose which save button to show.
     */
    private void openWordDetail(WordEntry entry) {
        Intent intent = new Intent(this, Favourite.class);
        intent.putExtra("word", entry.getWord());
        intent.putExtra("meaning", entry.getMeaning());
        intent.putExtra("meaning2", entry.getWordDetail());
        intent.putExtra("id", entry.getId());
        intent.putExtra("isFav", entry.getFavourite());
        intent.putExtra("Page", "Home");
        startActivity(intent);
    }
}
