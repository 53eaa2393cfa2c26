/*
 * Prepares the app on launch and then opens the list screen for chapter 1. If the chapternumber
 * and currentPosition files are missing, it seeds them and the other bookmark files with "0", and
 * it asks AssetDatabaseHelper to import the "premchanddata" database from assets. A background
 * thread then waits three seconds, checks the AppVersion table for version '2' and copies the
 * asset database over the old one when that row is absent. It starts ShlokaList only if the
 * activity is not finishing, and onPause finishes it, so leaving during the wait cancels the
 * navigation.
 */
package com.nornedor.MunshiPremchand;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class Splash extends Activity{
    
    int currentVersion;
    
    Bundle basket;
    /**
     * This text is written into every seeded file on first run.
     */
    String setinitvalues="0";
    
    SQLiteDatabase db;
    Cursor cur;
    
    /**
     * These names must match the ones ShlokaDetail writes when saving a bookmark.
     */
    String filechapnum="chapternumber";
    String filechaptitle="chaptertitle";
    String fileshlokanum="shlokanum";
    String fileshlokaname="shlokaname";
    String filecurrentPosition="currentPosition";
    
    FileOutputStream   outputStream;
    FileInputStream    fis=null;
    File file;
    
    Boolean FileNotFound=false;
    
	Thread timer;
	
	  @Override
	  protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
		//Disable sleep mode
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		
		setContentView(R.layout.splash);   
		
		// The chapternumber file acts as the first-run marker. createFile does not write
		// currentPosition, so that file is checked on its own below.
		File file=getBaseContext().getFileStreamPath(filechapnum);
		if (!file.exists())
		{
		  createFile();  
		}
		
		File file2=getBaseContext().getFileStreamPath(filecurrentPosition);
		if (!file2.exists())
		{
		  createPositionFile();  
		}
		
		//Creating a database
        // load database here
 
        AssetDatabaseHelper dbHelper = new AssetDatabaseHelper(this.getBaseContext(), "premchanddata");
 
        try {
            /**
             * importIfNotExist loads database from assets by creating a DB if
             * not exist.
             */
            dbHelper.importIfNotExist();
 
        } catch (IOException e) {
            e.printStackTrace();
        }
   
          		
		// Wait 3 sec on a background thread, then open the list screen
	   	    timer= new Thread()
	    	{
	    		public void run ()
	    		{
	    			try 
	    			{
	    				// The splash stays up for 3000 ms, or less if the thread is interrupted.
	    				sleep(3000); 
	    			}
	   		     catch (InterruptedException e) 
	    			{
	    				e.printStackTrace();
	    			} 
	    			finally
	    			{
	    				 // Runs in finally so navigation happens even if the sleep is interrupted, but not
	    				 // once the splash was left and finished; the database work stays on the timer
	    				 // thread, off the UI thread.
	    				 openDatabase();
	    				 chkAppversion();
	    				 //Go to first screen	    				 
		                 Intent ourIntent = new Intent(Splash.this,ShlokaList.class);
				         
		                 
		                 ourIntent.putExtra("clearCache", true);
		                 // FLAG_ACTIVITY_CLEAR_TOP brings back an existing ShlokaList instance
		                 // from the task, if there is one, instead of stacking a new one on top.
		                 ourIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		                 basket = new Bundle();
		                 basket.putInt("ChapterNumber",1);
		                
		                 ourIntent.putExtras(basket);		                 
		                 if (!isFinishing())
		                   startActivity(ourIntent);	      		                   
	    			}
	    		}
	    	};		
	  		timer.start();
	  
	}
	
	  private void openDatabase() {
		  db=openOrCreateDatabase("premchanddata",Context.MODE_PRIVATE, null);
	 }	
	  
	  
	  /**
	   * A zero count for ApplicationVersion '2' means the installed database is not the one
	   * bundled with the app, so copyDatabase replaces it from assets.
	   */
	  private void chkAppversion()
	  {

		  cur=db.rawQuery("SELECT * FROM AppVersion where ApplicationVersion='2'", null);
		  int versionRows=cur.getCount();
		  // closed before the asset may be copied over the database file
		  cur.close();
		  db.close();
		  
		  if (versionRows==0)
		  {
			// called from the timer thread, so the toast has to go through the UI thread
			runOnUiThread(new Runnable()
			{
				@Override
				public void run()
				{
					Toast.makeText(Splash.this, "Updating", Toast.LENGTH_SHORT).show();
				}
			});
	        AssetDatabaseHelper dbHelper = new AssetDatabaseHelper(this.getBaseContext(), "premchanddata"); 
	           
	        try {         
	            dbHelper.copyDatabase();
	 
	        } catch (IOException e) {
	            e.printStackTrace();
	        }		  
		  }		  
  
	  }

	    public void showMessage(String title, String message)
	    {
	        AlertDialog.Builder builder=new AlertDialog.Builder(this);
	        builder.setCancelable(true);
	        builder.setTitle(title);
	        builder.setMessage(message);
	        builder.show();
	    }	 
	  
	    /**
	     * All four writes share one try block, so a failure stops the remaining files from being
	     * created. This runs from onCreate on the UI thread, so the toast can be shown directly.
	     */
	    private void createFile() {
	        Toast.makeText(this, "Preparing First Run", Toast.LENGTH_SHORT).show();
			try {
			    outputStream = openFileOutput(filechapnum, Context.MODE_PRIVATE);        
		        outputStream.write(setinitvalues.getBytes());
		        outputStream.close();
		        
		        outputStream = openFileOutput(filechaptitle, Context.MODE_PRIVATE);
		        outputStream.write(setinitvalues.getBytes());
		        outputStream.close();        
		        
		        outputStream = openFileOutput(fileshlokanum, Context.MODE_PRIVATE);
		        outputStream.write(setinitvalues.getBytes());
		        outputStream.close(); 
		        
		        outputStream = openFileOutput(fileshlokaname, Context.MODE_PRIVATE);
		        outputStream.write(setinitvalues.getBytes());
		        outputStream.close(); 
		        
				} catch (Exception e) 
				{
					e.printStackTrace();
				}
	        		
		}	    
	    
	    
	    private void createPositionFile() {
	        	 		
			try {
			    outputStream = openFileOutput(filecurrentPosition, Context.MODE_PRIVATE);
		        outputStream.write(setinitvalues.getBytes());
		        outputStream.close(); 
		        
				} catch (Exception e) 
				{
					e.printStackTrace();
				}
	        		
		}	
	    
	    
	    @Override
	    protected void onPause() {
	       
	    	super.onPause();
	        // Finishing here makes isFinishing true for the timer thread, which then skips
	        // starting ShlokaList.
	        finish();
	    }	    
	    	
}
