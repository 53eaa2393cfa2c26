/*
 * Shows the colour settings from the prefscolor XML resource, with a Save button appended to the
 * list. Changes are stored as soon as they are made, so Save just finishes the activity.
 */
package com.nornedor.MunshiPremchand;

import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

public class PrefsColor extends PreferenceActivity {

	

	@Override

	 protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);		
		
		addPreferencesFromResource(R.xml.prefscolor);

		ListView v = getListView();
		
		
		Button btn = new Button(this);		
		btn.setText("Save");
		btn.setGravity(Gravity.CENTER_HORIZONTAL);
		btn.setTextAppearance(this, R.style.btnChapt);
		btn.setId(1);
		btn.setOnClickListener(new View.OnClickListener() {				
			
			public void onClick(View v) {
				finish();				
			}
		});
		v.addFooterView(btn);

		

	}

	@Override

	protected void 
	onPause() {
		super.onPause();
		// Leaving the foreground ends this activity rather than keeping it paused.
		finish();	
		

	}

}
