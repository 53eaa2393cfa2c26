package com.nornedor.MunshiPremchand;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Opens ShlokaDetail at the row and scroll position that ShlokaDetail's bookmark button saved.
 * Splash writes "0" into the files on first run, which means no bookmark yet.
 */
public class GotoBookmark extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String chapterNumber = readFile("chapternumber");
        if (chapterNumber.equals("0")) {
            Toast.makeText(this, R.string.no_bookmark, Toast.LENGTH_LONG).show();
        } else {
            Intent intent = new Intent(this, ShlokaDetail.class);
            Bundle basket = new Bundle();
            basket.putInt("ChapterNumber", Integer.parseInt(chapterNumber));
            basket.putString("ChapterName", readFile("chaptertitle"));
            basket.putInt("ShlokaNumber", Integer.parseInt(readFile("shlokanum")));
            basket.putString("ShlokaName", readFile("shlokaname"));
            basket.putInt("currentMovePosition", Integer.parseInt(readFile("currentPosition")));
            intent.putExtras(basket);
            startActivity(intent);
        }
        finish();
    }

    /** A file that can't be read counts as "0", no bookmark. */
    private String readFile(String name) {
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(openFileInput(name)));
            String value = reader.readLine();
            reader.close();
            return value;
        } catch (IOException e) {
            e.printStackTrace();
            return "0";
        }
    }
}
