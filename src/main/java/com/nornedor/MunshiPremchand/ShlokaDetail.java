/*
 * Shows one row of the SQLite table chosen by the chapter number ("stories" for 1, "upanayas" for
 * 2), picked by its _id, and lets the reader step through rows with previous/next buttons.
 * onCreate reads the chapter, row number and scroll offset from the intent extras, opens the
 * database, counts the rows to set the upper bound, loads the row, and applies font size, colours
 * and background from shared preferences. All buttons route through onClick. The handlers share
 * ChapterNumber, ShlokaNumber, maxshloka and the open db handle, which onDestroy closes. Bookmarks
 * are written to the same five private files that Splash seeds, and an interstitial ad is offered
 * on every third navigation tap.
 */
package com.nornedor.MunshiPremchand;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.FileOutputStream;

public class ShlokaDetail extends MenuNoExit implements View.OnClickListener {
    
    ImageButton btnprev,btnnext,btnsettings,btnbookmark,btnShare,btnMarkAsRead,btnMarkAsUnRead;
    TextView tvShlokaName,tvShlokaHead,tvHeadingtxt,tvPurportHeadTxt,tvTranslationHeadTxt,tvSanskritTxt,tvTranslationTxt,tvPurportTxt;
    TextView tvShlokaNumber;
     
    private AdView adView;
    private InterstitialAd interstitial;
    /**
     * AdCounter counts prev/next taps, including taps at either end. When it reaches ShowAdAfter
     * (3), an interstitial is tried and the counter goes back to 0.
     */
    int AdCounter=0,ShowAdAfter=3;
    
    SQLiteDatabase db;
    Cursor cur,cur2;
    /**
     * noofrecords is the total row count of the chapter's table and becomes maxshloka;
     * noofrowsfound is the row count of the single-_id query in showShloka.
     */
    int noofrecords,noofrowsfound;
    
    private static final String AD_UNIT_ID = "YOUR_BANNER_AD_UNIT_ID";  
    String[] ChapterNumberList,ChapterNameList,ShlokaList,ShlokaSanskrit,ShlokaTranslation,ShlokaPurport;
    
    LinearLayout ll_MainContainer;
    
    Bundle gotBasket;
    /**
     * ShlokaNumber is the 1-based _id of the row on screen. currentMovePosition is the scroll
     * offset from the intent and is reapplied after every row load. currentYposition tracks the
     * live scroll offset for bookmarking.
     */
    int ChapterNumber, TotalShlokas,ShlokaNumber,maxshloka,currentChapter,currentMovePosition, currentYposition;
    String ChapterName,ShlokaName,strDetail;
    int TotalChapters=1;
     
    
    int []id,idiv;
    Typeface font,fontbody;
    ScrollView sv1;
    
    /**
     * These names must match the ones Splash uses to seed the files, since both classes read and
     * write the same private files.
     */
    String filechapnum="chapternumber";
    String filechaptitle="chaptertitle";
    String fileshlokanum="shlokanum";
    String fileshlokaname="shlokaname";    
    String filecurrentPosition="currentPosition";    
    
    FileOutputStream   outputStream;
    
    
    AdRequest adRequest1;
    
     
    SharedPreferences getPrefs;
    String fontcolor, ShareData,dayNightMode;
    float fontsize;
    
        

    @Override
    protected void onCreate(Bundle savedInstanceState) {
           
        
        super.onCreate(savedInstanceState);

        //Disable sleep mode
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        
        setContentView(R.layout.shlokadetail); 



        
        //get mapping to parent scrollview
        sv1=findViewById(R.id.scrollView1);
  
        
        //banner ad
        // Create the adView.
        adView = new AdView(this);
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId(AD_UNIT_ID);

        // Lookup the ad container layout.
        LinearLayout layout = findViewById(R.id.layoutAd);

        // Add the adView to it.
        layout.addView(adView);

        // Initiate a generic request to load it with an ad.
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID").build(); //testing
        adView.loadAd(adRequest);
        
 
        //interstitial ad
        // Create an interstitial.
        interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");

        // Request for Ads
        adRequest1 = new AdRequest.Builder()
            // Add a test device to show Test Ads
            .addTestDevice("YOUR_TEST_DEVICE_ID")
            .build();
        
        // Begin loading your interstitial.
        interstitial.loadAd(adRequest1);
        
        
        
        // Get the message / number passed by the first activity
        gotBasket = getIntent().getExtras();
        // getExtras must not be null here. Missing int keys read as 0, and only chapters 1 and 2
        // map to a table in fetchcount, showShloka and the mark-as-read methods.
        ChapterNumber = gotBasket.getInt("ChapterNumber");
        TotalShlokas = gotBasket.getInt("TotalShlokas");
        ChapterName = gotBasket.getString("ChapterName");
        ShlokaNumber = gotBasket.getInt("ShlokaNumber");
        ShlokaName = gotBasket.getString("ShlokaName");                
        // Because this value is never updated, prev/next loads also scroll to this same offset.
        currentMovePosition = gotBasket.getInt("currentMovePosition");

        font = Typeface.createFromAsset(getAssets(), "MANGAL.TTF");
        fontbody= Typeface.createFromAsset(getAssets(), "MANGAL.TTF");
         
        // TotalChapters is 1, so id is a one-element array.
        id=new int[TotalChapters];
 
        tvShlokaName = findViewById(R.id.tv1);
        tvHeadingtxt=findViewById(R.id.tvHeadingtxt);
        tvSanskritTxt=findViewById(R.id.tvSanskritTxt);
        tvTranslationTxt=findViewById(R.id.tvTranslation);
        tvTranslationHeadTxt=findViewById(R.id.tvTranslationHead);                
        tvShlokaHead=findViewById(R.id.tvShlokaHead);        
        
        btnprev= findViewById(R.id.btnprev);
        btnnext= findViewById(R.id.btnnext);
        btnsettings= findViewById(R.id.btnsettings);
        btnbookmark= findViewById(R.id.btnbookmark);
        btnShare= findViewById(R.id.btnshare);
        btnMarkAsRead= findViewById(R.id.btnmarkasread);
        btnMarkAsUnRead= findViewById(R.id.btnmarkasunread);
        
        btnprev.setOnClickListener(this);
        btnnext.setOnClickListener(this);
        btnsettings.setOnClickListener(this);
        btnbookmark.setOnClickListener(this);
        btnShare.setOnClickListener(this);
        btnMarkAsRead.setOnClickListener(this);
        btnMarkAsUnRead.setOnClickListener(this);

        
        
        // The database must be open before fetchcount and showShloka query it, and maxshloka
        // must be set from the row count before setTextvalues prints the "n / max" heading.
        openDatabase();        
        
        fetchcount();
         
        showShloka();
        
        maxshloka=noofrecords;      
        
        setTextvalues();
        
        // On row 1, the button visibilities from the layout are kept. Any other starting row needs
        // prev shown and, on the last row, next hidden.
        if (ShlokaNumber!=1)
        {
            setbtnvisibility();            
        }
      
        //retrieve font size
        setfontsize();
        
        // Scroll Changed Event   
        sv1.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener(){

            @Override
            public void onScrollChanged() {
                // Runs on every scroll, so a bookmark saves the exact offset at the moment it is
                // tapped.
                //remember the scroll position for bookmarking
                currentYposition=sv1.getScrollY();
            }
        });
       
        
        //change background image theme based on settings preference        
        ll_MainContainer = findViewById(R.id.mainContainer);
        // ll_MainContainer must be assigned on the line above, because setNightMode sets its
        // background.
        setNightMode();
        
        
        //set main container height
        setDisplayContentHeight();
        

    }
    
    
    
    /**
     * Fits the main container to the screen height minus the status bar. For example, a 1920 px
     * high display with a 63 px status bar gives a container height of 1857 px.
     */
    public void setDisplayContentHeight()
    {
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int screenHeight = metrics.heightPixels;
        
        //getting status bar height and subtracting from screen height - to get actual bottom height in the screen
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        int statusBarHeight = 0;
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        //Now set the main container height
        LinearLayout ll = findViewById(R.id.mainContainer);
        ViewGroup.LayoutParams params = ll.getLayoutParams(); 
        params.height=screenHeight-statusBarHeight;
        ll.setLayoutParams(params);
    }


    
    
    
    /**
     * Applies one of three preference values: "Normal Mode" and "No Background" use the dark blue
     * headings and the chosen body colour, with or without the background image. "Night Mode" uses
     * white headings and grey body text on a black background. Any other stored value changes
     * nothing.
     */
    private void setNightMode() 
    {
        getPrefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
        //get shloka font colour from settings         
        fontcolor = getPrefs.getString("shlokafontcolorlist", "#243261");
        //get day/night mode from settings         
        dayNightMode=getPrefs.getString("nightmodetogglelist", "Normal Mode");
        if (dayNightMode.equals("Normal Mode"))
        {  
            tvShlokaName.setTextColor(Color.rgb(36, 50, 97));  //243261
            tvHeadingtxt.setTextColor(Color.rgb(36, 50, 97));  //243261
            tvShlokaHead.setTextColor(Color.rgb(36, 50, 97));  //243261
            tvTranslationHeadTxt.setTextColor(Color.rgb(36, 50, 97));  //243261                       
            // parseColor throws IllegalArgumentException if the stored colour string is not a
            // valid colour.
            tvSanskritTxt.setTextColor(Color.parseColor(fontcolor));
            tvTranslationTxt.setTextColor(Color.parseColor(fontcolor));
           
            ll_MainContainer.setBackgroundResource(R.drawable.shlokabg); 
        }
        else if (dayNightMode.equals("Night Mode"))
        { 
            tvShlokaName.setTextColor(Color.WHITE);
            tvHeadingtxt.setTextColor(Color.WHITE);
            tvShlokaHead.setTextColor(Color.WHITE);
            tvTranslationHeadTxt.setTextColor(Color.WHITE);
            tvSanskritTxt.setTextColor(Color.rgb(202, 202, 202));
            tvTranslationTxt.setTextColor(Color.rgb(202, 202, 202));
            
            ll_MainContainer.setBackgroundResource(R.drawable.blackbg);
        }
        else if (dayNightMode.equals("No Background"))
        {  
            tvShlokaName.setTextColor(Color.rgb(36, 50, 97));  //243261
            tvHeadingtxt.setTextColor(Color.rgb(36, 50, 97));  //243261
            tvShlokaHead.setTextColor(Color.rgb(36, 50, 97));  //243261
            tvTranslationHeadTxt.setTextColor(Color.rgb(36, 50, 97));  //243261                       
            tvSanskritTxt.setTextColor(Color.parseColor(fontcolor));
            tvTranslationTxt.setTextColor(Color.parseColor(fontcolor));
           
            // A resource id of 0 removes the background drawable.
            ll_MainContainer.setBackgroundResource(0); 
        }
        
    }


    /**
     * The size preference is stored as a string and parsed to a float. Its default "22" gives 22
     * sp, and a non-numeric value throws NumberFormatException. onCreate and onResume both call
     * this before setNightMode, so in Night Mode the grey set there replaces the translation
     * colour set here.
     */
    private void setfontsize()
    {
        getPrefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
        //get shloka font size from settings
        fontsize=Float.parseFloat(getPrefs.getString("shlokafontsizelist", "22"));
        tvSanskritTxt.setTextSize(fontsize);
        tvTranslationTxt.setTextSize(fontsize);

        //set font colour
        //get shloka font colour from settings
        fontcolor = getPrefs.getString("shlokafontcolorlist", "#243261");
        tvTranslationTxt.setTextColor(Color.parseColor(fontcolor));

    }
    
    
    /** Shows the interstitial ad if one has been loaded */
    public void displayInterstitial() {
      // If Ads are loaded, show Interstitial else show nothing.
      if (interstitial.isLoaded()) {
        interstitial.show();
      }
    }       
    
    /**
     * Updates only the title and the "n / max" heading, e.g. "5 / 40"; showShloka fills the row
     * text.
     */
    private void setTextvalues()
    { 
        tvShlokaName.setText(ChapterName);
        tvShlokaName.setTypeface(font);
        tvHeadingtxt.setText(ShlokaNumber+" / "+maxshloka);
        tvHeadingtxt.setTypeface(fontbody);
        tvShlokaHead.setTypeface(font);            
        tvSanskritTxt.setTypeface(fontbody);
        tvTranslationTxt.setTypeface(fontbody);
        tvTranslationHeadTxt.setTypeface(font);   
        // The heading view is hidden on every row load.
        tvShlokaHead.setVisibility(View.GONE);            
       
    }
 
    
    
    
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.btnnext:           
            // The number is raised before the bound check. With maxshloka 40, a tap on row 40
            // makes it 41, and it is set back to 40 without reloading the row.
            ShlokaNumber++;
            if (ShlokaNumber<=maxshloka)
            {               
               setTextvalues(); 
               showShloka(); 
            }
            else
            {
               ShlokaNumber=maxshloka;
            }
            
            AdCounter++;
            if (AdCounter>=ShowAdAfter)
            {
                displayInterstitial();
                AdCounter=0;
            }
            // This runs after every tap so the buttons match the new row number, including the
            // clamped end cases.
            setbtnvisibility();
            break; 
        case R.id.btnprev:            
            // Unlike next, a tap on row 1 leaves ShlokaNumber at 0 with no reload. A later next
            // tap then takes it back to 1 and reloads row 1.
            ShlokaNumber--;
            if (ShlokaNumber>0)
            {               
               setTextvalues();
               showShloka(); 
            }
            else
            {
                ShlokaNumber=0;
            }            
            
            AdCounter++;
            if (AdCounter>=ShowAdAfter)
            {
                 displayInterstitial();
                 AdCounter=0;
            }            
            
            setbtnvisibility();
            break;  
            
        case R.id.btnbookmark: //Bookmark
            //save bookmark info
            boolean bookmarkSaved=true;
            try {
                // Each field goes to its own private file and replaces the whole file. A failed
                // write is printed and the remaining files are still written; as the saved set
                // can then mix old and new values, the bookmark is cleared below.
                outputStream = openFileOutput(filechapnum, Context.MODE_PRIVATE);
                outputStream.write(Integer.toString(ChapterNumber).getBytes());
                outputStream.close();
                } catch (Exception e) 
                {
                    e.printStackTrace();
                    bookmarkSaved=false;
                }
            
            try {
                outputStream = openFileOutput(filechaptitle, Context.MODE_PRIVATE);
                outputStream.write(ChapterName.getBytes());
                outputStream.close();
                } catch (Exception e) 
                {
                    e.printStackTrace();
                    bookmarkSaved=false;
                }            

            try {
                outputStream = openFileOutput(fileshlokaname, Context.MODE_PRIVATE);
                // ShlokaName holds column 1 of the row last loaded by showShloka, not the name
                // passed in the intent.
                outputStream.write(ShlokaName.getBytes());
                outputStream.close();
                } catch (Exception e) 
                {
                    e.printStackTrace();
                    bookmarkSaved=false;
                }  
            
            try {
                outputStream = openFileOutput(fileshlokanum, Context.MODE_PRIVATE);
                outputStream.write(Integer.toString(ShlokaNumber).getBytes());
                outputStream.close();
                } catch (Exception e) 
                {
                    e.printStackTrace();
                    bookmarkSaved=false;
                }              
            
            try {
                outputStream = openFileOutput(filecurrentPosition, Context.MODE_PRIVATE);
                // currentYposition is 0 until the first scroll event after the activity starts.
                outputStream.write(Integer.toString(currentYposition).getBytes());
                outputStream.close();
                } catch (Exception e) 
                {
                    e.printStackTrace();
                    bookmarkSaved=false;
                }              
            
            if (bookmarkSaved)
            {
                Toast.makeText(this, "Bookmark Saved. \nPlease access bookmark from the Options Menu ", Toast.LENGTH_LONG).show();     
            }
            else
            {
                // Without the chapternumber file, Go to Bookmark finds no bookmark.
                deleteFile(filechapnum);
                Toast.makeText(this, "Bookmark not saved", Toast.LENGTH_LONG).show();
            }
     
            break; 
            
        case R.id.btnsettings: //Settings 
            
            openOptionsMenu();     
            
            break;  
            
        case R.id.btnshare: //Share 
            
            // The shared text is taken from what the views show, so it contains the translation
            // already rendered from HTML, not the raw column text. ShareVia receives it under the
            // "SMSData" key.
            Intent inte = new Intent(this, ShareVia.class); 
            Bundle basket = new Bundle();
            ShareData="";
            //add shloka sanskrit and translation
            ShareData=ShareData+tvSanskritTxt.getText().toString()+"\n\n";
            ShareData=ShareData+tvTranslationTxt.getText().toString()+"\n\n";
            //add app share link
            ShareData=ShareData+"Download Now Free!! https://play.google.com/store/apps/details?id=com.nornedor.MunshiPremchand";
            basket.putString("SMSData", ShareData);
            inte.putExtras(basket);          
            startActivity(inte); 

            break;     
        case R.id.btnmarkasunread: //Mark Story as UnRead
            MarkStoryAsUnRead();
            break;                   
        case R.id.btnmarkasread: //Mark Story as Read
            MarkStoryAsRead();
            break;      
        default:
            break;
        }   
        
    }    
    
    
    /**
     * Stores '0' in the ReadStatus column of the current _id. showShloka later parses that column
     * (index 3) to choose which of the two buttons to show. The button swap here mirrors that
     * choice without reloading the row.
     */
    private void MarkStoryAsUnRead() {
        String strSQL="";
          
       switch (ChapterNumber){
       case 1:  
           strSQL = "UPDATE stories SET ReadStatus = '0' WHERE _id=" + ShlokaNumber;
   
           break;
       case 2:
           strSQL = "UPDATE upanayas SET ReadStatus = '0' WHERE _id=" + ShlokaNumber;
           
           break;    
       default:
           break;
       } 
        
        db.execSQL(strSQL);
          
        Toast.makeText(this, "Story marked as Unread", Toast.LENGTH_LONG).show();
        btnMarkAsRead.setVisibility(View.VISIBLE);
        btnMarkAsUnRead.setVisibility(View.INVISIBLE);
    }

 
    /**
     * Stores '1' in the same column that MarkStoryAsUnRead clears, then shows only the unread
     * button.
     */
    private void MarkStoryAsRead() {
        String strSQL="";
           
       switch (ChapterNumber){
       case 1: 
           strSQL = "UPDATE stories SET ReadStatus = '1' WHERE _id=" + ShlokaNumber;
   
           break;
       case 2:
           strSQL = "UPDATE upanayas SET ReadStatus = '1' WHERE _id=" + ShlokaNumber;
           
           break;    
       default:
           break;
       }  
        db.execSQL(strSQL);
          
        Toast.makeText(this, "Story marked as read", Toast.LENGTH_LONG).show();
        btnMarkAsRead.setVisibility(View.INVISIBLE);
        btnMarkAsUnRead.setVisibility(View.VISIBLE);
        
    }    
    
    
    /**
     * Three cases, shown with maxshloka 40: at row 1 or below, prev is hidden; at row 40, next is
     * hidden and prev is shown; in between, both are shown. The first case leaves next as it was.
     */
    private void setbtnvisibility()
    {
        if (ShlokaNumber<=1)
         {
             btnprev.setVisibility(View.INVISIBLE);
         }
         else if (ShlokaNumber==maxshloka)
         {
             btnnext.setVisibility(View.INVISIBLE);
             btnprev.setVisibility(View.VISIBLE);
         }
         else 
         {
             btnprev.setVisibility(View.VISIBLE);
             btnnext.setVisibility(View.VISIBLE);
         }
        
    }
    
//ad section    
    @Override
    protected void onResume() {
      // The interstitial is requested again, and font size and theme are reapplied, so preference
      // changes made while away show up on return.
      super.onResume();
      if (adView != null) {
        adView.resume();
      }
      interstitial.loadAd(adRequest1); 
      
      //retrieve font size
      setfontsize();
      //reset background theme
      setNightMode();
    }     
    
    @Override
    public void onPause() {
      if (adView != null) {
        adView.pause();
      }
      super.onPause();
    }

    @Override
    public void onDestroy() {
      if (adView != null) {
        adView.destroy();
      }
      // This closes the handle opened in onCreate; no query runs after this.
      db.close();
      super.onDestroy();
    }    
//ad section end

//sql lite       
    
   private void openDatabase() {
          // Opens the "premchanddata" file that Splash imports from the app's assets.
          db=openOrCreateDatabase("premchanddata",Context.MODE_PRIVATE, null);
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
     * Counts rows by running SELECT * and reading getCount. Navigation treats the _id values as
     * running 1..count, so maxshloka is also the highest id reachable with next.
     */
    private void fetchcount()
    {       
        switch (ChapterNumber){
        case 1:  
            cur=db.rawQuery("SELECT * FROM stories", null);
            break;
        case 2:
              cur=db.rawQuery("SELECT * FROM upanayas", null);
            break;    
        default:
            break;
        }
        
        
        
        noofrecords=cur.getCount();
        cur.close();
    }
    
    
    
    
    /**
     * Loads the row whose _id equals ShlokaNumber. Column 1 goes to the upper text view and to
     * ShlokaName, column 2 goes through formatDetail into the HTML view, and column 3 sets the
     * read-status buttons. When no row matches, an error dialog appears and the views keep the
     * previous row's text.
     */
    private void showShloka()
    {       
        switch (ChapterNumber){
        case 1:          
            cur2=db.rawQuery("SELECT * FROM stories where _id="+ShlokaNumber, null);
            break;
        case 2:
              cur2=db.rawQuery("SELECT * FROM upanayas where _id="+ShlokaNumber, null);
            break;    
        default:
            break;
        }
        
        
        noofrowsfound=cur2.getCount();

        if(noofrowsfound==0)
        {
            showMessage("Error", "No records found");
        }
        else

        {
           
            while (cur2.moveToNext())
            {
                // ReadStatus is stored as text such as "1" and parsed to an int. Only 1 counts as
                // read; every other value shows the mark-as-read button.
                int readstatus=Integer.parseInt(cur2.getString(3));
                
                if (readstatus==1)
                {
                    btnMarkAsRead.setVisibility(View.INVISIBLE);
                    btnMarkAsUnRead.setVisibility(View.VISIBLE);
                }
                else 
                {
                    btnMarkAsRead.setVisibility(View.VISIBLE);
                    btnMarkAsUnRead.setVisibility(View.INVISIBLE);
                }
                
                tvSanskritTxt.setText(cur2.getString(1));  
                ShlokaName=cur2.getString(1);
                formatDetail();
                tvTranslationTxt.setText(Html.fromHtml(strDetail));
            }
            
            
           
            // restore the scroll position once the layout is done
            sv1.post(new Runnable() 
            {
                @Override
                public void run() 
                {
                    sv1.scrollTo(0, currentMovePosition);
                }
            });
 
        }        
        
        cur2.close();
    }
    
//sql lite  end    
    
    
    private void formatDetail() {
        
        // Newlines become <br>, then each run of three breaks is cut to two in a single pass.
        // "a\n\n\nb" becomes "a<br><br>b", while four newlines become "<br><br><br><br>" and then
        // "<br><br><br>", because the rest of the match is not scanned again.
        strDetail=cur2.getString(2);
        strDetail=strDetail.replaceAll("\n", "<br>");
        strDetail =strDetail.replaceAll("<br><br><br>", "<br><br>");
        
    }
 
    
    
}
