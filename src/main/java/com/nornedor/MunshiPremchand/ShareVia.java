/*
 * Shows a share screen for text passed in the launching intent under the key "SMSData". Its
 * buttons send that text to WhatsApp, send it through a general share chooser, or close the
 * screen. onCreate reads the text, applies the MANGAL.TTF asset font to the buttons and registers
 * this class as their click listener. Because onPause finishes the activity, the screen is already
 * gone when the user returns from a chooser.
 */
package com.nornedor.MunshiPremchand;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.google.android.gms.analytics.GoogleAnalytics;

public class ShareVia extends Activity implements View.OnClickListener{
	Button btnclose,btnWhatsapp,btnFB,btnSMS;
	Resources res;
	/**
	 * Text to share, read once in onCreate and reused by every share button.
	 */
	String SMSData;
	Bundle gotBasket;
	 Typeface font;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.sharevia);
		font = Typeface.createFromAsset(getAssets(),"MANGAL.TTF");
		btnWhatsapp=findViewById(R.id.btnWhatsapp);
		btnclose = findViewById(R.id.btnClose);
		btnFB = findViewById(R.id.btnFacebook);
		btnWhatsapp.setOnClickListener(this);
		btnclose.setOnClickListener(this);
		btnFB.setOnClickListener(this);
		// getExtras returns null when the intent carries no extras, so the caller must pass a
		// Bundle with SMSData or the next line throws a NullPointerException.
		gotBasket = getIntent().getExtras();
		SMSData = gotBasket.getString("SMSData");	
		btnWhatsapp.setTypeface(font);
		btnclose.setTypeface(font);
		btnFB.setTypeface(font);
		// Get tracker.
        ((TrackingClass) getApplication()).getTracker(
            TrackingClass.TrackerName.APP_TRACKER);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnClose:
			finish();
			break;

		case R.id.btnWhatsapp:
			Intent waIntent = new Intent(Intent.ACTION_SEND);
             waIntent.setType("text/plain");

             // setPackage limits resolution to that one app, so resolveActivity returns null when
             // the app is not installed and the toast branch runs.
             waIntent.setPackage("com.whatsapp");        

             if (waIntent.resolveActivity(getPackageManager()) != null) {
                waIntent.putExtra(Intent.EXTRA_TEXT, SMSData);
                startActivity(Intent.createChooser(waIntent, "Share with"));
             }
             else
             {
              Toast.makeText(this, "WhatsApp not Installed", Toast.LENGTH_SHORT)
                .show();
             }
			break;
			
			// Handles btnFacebook, and any other view routed here, with the system's generic
			// chooser instead of a specific app.
			default:
			Intent shareIntent = new Intent(Intent.ACTION_SEND);
			shareIntent.setType("text/plain");			
			// Concatenating with an empty string turns a missing SMSData into the literal text
			// "null" instead of throwing.
			shareIntent.putExtra(Intent.EXTRA_TEXT, ""+SMSData);
			startActivity(Intent.createChooser(shareIntent, "Share via"));
		
			break;
		}
	
	}
	@Override

	protected void 
	onPause() {
		super.onPause();
		// Finishing on every pause closes this screen as soon as any chooser or other app covers
		// it.
		finish();	
		

	}
	@Override
	protected void onStart() {
	  super.onStart();
	  // Paired with reportActivityStop in onStop so that analytics records when this screen is
	  // visible.
	  GoogleAnalytics.getInstance(this).reportActivityStart(this);
	}

	@Override
	protected void onStop() {
	  super.onStop();
	  GoogleAnalytics.getInstance(this).reportActivityStop(this);
	}
	
	

}
