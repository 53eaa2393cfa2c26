package com.nornedor.MunshiPremchand;

import android.app.Activity;
import android.os.Bundle;

/**
 * The screen that the menu's about item opens: says what the app is.
 */
public class AboutApp extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aboutapp);
    }
}
