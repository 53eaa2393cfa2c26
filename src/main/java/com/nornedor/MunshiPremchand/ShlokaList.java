/*
 * Shows a tappable list of titles read from one of two tables in the app's private SQLite
 * database, with two buttons that switch between them. onCreate opens the database and loads the
 * table chosen by the launching intent. The button handler closes the current cursor and reloads,
 * and a tap on a row packs that row's details into a Bundle for ShlokaDetail.
 */
package com.nornedor.MunshiPremchand;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;

/**
 * Lists the titles of the stories (ChapterNumber 1) or upanayas (ChapterNumber 2) table, with a
 * button for each; a tap on a title opens that row in ShlokaDetail.
 */
public class ShlokaList extends MenuNoExit implements View.OnClickListener, AdapterView.OnItemClickListener {

    SQLiteDatabase db;
    Cursor cur;
    /**
     * Set together with ChapterName and cur in showList, so onItemClick always forwards the table
     * currently shown.
     */
    int ChapterNumber;
    String ChapterName;
    ListView lvTitles;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shlokalist);

        findViewById(R.id.btnStories).setOnClickListener(this);
        findViewById(R.id.btnNovels).setOnClickListener(this);
        lvTitles = findViewById(R.id.lvTitles);
        lvTitles.setOnItemClickListener(this);

        // This is the same database name that Splash imports from assets.
        db = openOrCreateDatabase("premchanddata", Context.MODE_PRIVATE, null);
        // The launching intent must carry extras; if the key is absent, getInt yields 0, which
        // shows stories.
        showList(getIntent().getExtras().getInt("ChapterNumber"));
    }

    private void showList(int chapterNumber) {
        ChapterNumber = chapterNumber;
        // Only 2 selects upanayas; any other value, including 0, falls to stories.
        switch (ChapterNumber) {
        case 2:
            ChapterName = getString(R.string.novels);
            cur = db.rawQuery("SELECT * FROM upanayas", null);
            break;
        default:
            ChapterName = getString(R.string.stories);
            cur = db.rawQuery("SELECT * FROM stories", null);
            break;
        }
        // CursorAdapter needs an _id column in the result, which SELECT * must supply; the
        // adapter's item ids come from it.
        lvTitles.setAdapter(new SimpleCursorAdapter(this, android.R.layout.simple_list_item_1, cur,
                new String[] {"Title"}, new int[] {android.R.id.text1}, 0));
    }

    @Override
    public void onClick(View v) {
        // The old cursor is closed before showList replaces it, and the new adapter drops the
        // closed one.
        cur.close();
        showList(v.getId() == R.id.btnNovels ? 2 : 1);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter returns its own cursor moved to the tapped row, so getCount is the whole
        // table's row count.
        Cursor row = (Cursor) parent.getItemAtPosition(position);
        Intent intent = new Intent(this, ShlokaDetail.class);
        Bundle basket = new Bundle();
        basket.putInt("ChapterNumber", ChapterNumber);
        basket.putInt("TotalShlokas", row.getCount());
        basket.putString("ChapterName", ChapterName);
        // The id is the row's _id value, narrowed to int.
        basket.putInt("ShlokaNumber", (int) id);
        basket.putString("ShlokaName", row.getString(1));
        basket.putInt("currentMovePosition", 0);
        intent.putExtras(basket);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        // The cursor is released before the database that produced it.
        cur.close();
        db.close();
        super.onDestroy();
    }
}
