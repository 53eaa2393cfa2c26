/*
 * An Activity that opens without a title bar, inflates the cool_menunoexit options menu and starts
 * a screen or chooser for each menu item. Most items start their target directly, either by class
 * or by a custom action string. The rating item goes through MyStartActivity, so if no store app
 * is present it falls back to the web page and then to a toast. onCreate fetches the app tracker,
 * and the application must be a TrackingClass or the cast throws. onStart and onStop report the
 * screen's visible span to analytics.
 */
package com.nornedor.MunshiPremchand;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.widget.Toast;

import com.google.android.gms.analytics.GoogleAnalytics;

public class MenuNoExit  extends Activity {
		
	
	public boolean onCreateOptionsMenu(Menu menu) {

		super.onCreateOptionsMenu(menu);
		getMenuInflater().inflate(R.menu.cool_menunoexit, menu);
		return true;

		}
	/**
	 * Wraps startActivity so that a missing handler returns false instead of throwing
	 * ActivityNotFoundException, which lets the caller try another intent.
	 */
	private boolean MyStartActivity(Intent aIntent) {

	    try

	    {

	        startActivity(aIntent);

	        return true;

	    }

	    catch (ActivityNotFoundException e)

	    {

	        return false;

	    }

	}

	/**
	 * Each branch only starts another screen or chooser, and the method returns false in every
	 * case, including for items it handled.
	 */
	public boolean onOptionsItemSelected(MenuItem item) 

	{

	switch (item.getItemId()) 

	{

	case R.id.ShareApp: {
		
		Intent shareapp = new Intent(Intent.ACTION_SEND);
		shareapp.setType("text/plain");
		shareapp.putExtra(Intent.EXTRA_SUBJECT, "Munshi Premchand ki Kahaniyan Free!!!");
		shareapp.putExtra(Intent.EXTRA_TEXT, "Download Munshi Premchand ki Kahaniyan in Hindi for your Android phone. Download Now Free!!! https://play.google.com/store/apps/details?id=com.nornedor.MunshiPremchand");
		startActivity(Intent.createChooser(shareapp, "Share via"));
		break;
	}
	case R.id.gotobookmark: {
		Intent gtb = new Intent(MenuNoExit.this, GotoBookmark.class);
		startActivity(gtb);

		break;

	}
	

	case R.id.aboutGita: {

		// If no activity declares this action string, startActivity throws
		// ActivityNotFoundException here, because only the rating branch catches that case.
		Intent aboutIntent = new Intent("com.nornedor.MunshiPremchand.ABOUTAPP");

		startActivity(aboutIntent);

		break;

	}
	
	case R.id.prefrences: {

		Intent p = new Intent("com.nornedor.MunshiPremchand.PREFS");

		startActivity(p);

		break;

	}
	case R.id.prefrencescolour: {

		Intent pc = new Intent("com.nornedor.MunshiPremchand.PREFSCOLOUR");

		startActivity(pc);

		break;

	}
	case R.id.toggleNightMode: {

		Intent pnm = new Intent("com.nornedor.MunshiPremchand.PREFSNIGHTMODE");

		startActivity(pnm);

		break;

	}
	
	// The market scheme is tried first, and if nothing handles it the same intent is retried with
	// the https store page; the toast is shown only if both attempts fail.
	case R.id.rateGame:

		Intent intent=new Intent(Intent.ACTION_VIEW);

		intent.setData(Uri.parse("market://details?id=com.nornedor.MunshiPremchand"));

		if (!MyStartActivity(intent))

		{

		    intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.nornedor.MunshiPremchand"));

		    if (!MyStartActivity(intent))

		    {

		        Toast.makeText(this, "Could not open Android market, please install the market app.", Toast.LENGTH_SHORT).show();

		    }

		}

	}

	return false;

	}
	
@Override

	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		// requestWindowFeature must run before any content view is set, so it stays directly after
		// super.onCreate.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Get tracker.
        ((TrackingClass) getApplication()).getTracker(
            TrackingClass.TrackerName.APP_TRACKER);

		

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
