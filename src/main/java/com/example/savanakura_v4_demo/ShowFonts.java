/*
 * Lists every file in the assets "fonts" folder as a full-width button in a scrolling table, under
 * headings for the font in use and the newly selected font. A tap highlights that button, restores
 * the last tapped one through static fields in ClassGlobalDefinitions, and opens
 * SelectOrRejectFont with the file name. When that screen returns result code 1, the chosen name
 * is copied into the global current font and shown in the row with id 1234. The heading language
 * follows the global language flag, so that flag must be set before this screen is created.
 */
package com.example.savanakura_v4_demo;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.io.IOException;

public class ShowFonts extends Activity 
{ 
	
	/**
	 * Only table is used after creation; row keeps each font row, indexed by the position of the
	 * file in the asset listing.
	 */
	LinearLayout linear;
	TableLayout table;
	TableRow row[]= new TableRow[25];
	
	/**
	 * One listener is shared by every font button; the button that was tapped is found from the
	 * view passed in, not from captured state.
	 */
	View.OnClickListener OnFontButtonClickListener = new View.OnClickListener()
	{
		public void onClick(View view) 
		{
			Button buttonTemp = (Button)view;
			
            // The first tap has no earlier button to restore, so it only records the tapped
            // button; later taps restore the recorded button first. The flag and the button live
            // in static fields, so they outlast this activity instance.
            if(ClassGlobalDefinitions.g_FontSelectionFirstEntry == false)
            {
            	ClassGlobalDefinitions.g_FontSelectionFirstEntry = true;
            	ClassGlobalDefinitions.g_PreviousFontPressed = buttonTemp;
            }
            else
            {
            	ClassGlobalDefinitions.g_PreviousFontPressed.setBackgroundResource(R.drawable.button_rounded_corners_style_help_detail); // Reset to default color
            	ClassGlobalDefinitions.g_PreviousFontPressed = buttonTemp;
            }
            
            // The tapped button is marked after the previous one is restored, so a second tap on
            // the same button keeps it marked.
            buttonTemp.setBackgroundColor(Color.rgb(220, 220, 250)); // change color
            buttonTemp.setBackgroundResource(R.drawable.button_clicked_style);
            
			// Starting the other screen for a result is what brings control back to
			// onActivityResult once the user accepts or rejects the font.
			Intent intentAcceptOrRejectFont = new Intent(getApplicationContext(),SelectOrRejectFont.class);
			
			intentAcceptOrRejectFont.setType("text/plain");
			// The tag holds the bare asset file name set when the button was built, for example
			// "iskpota.ttf", so the other screen receives the name without the "fonts/" prefix.
			intentAcceptOrRejectFont.putExtra("MyFontSelectedFileName",(String)buttonTemp.getTag());
			// Request code 1 must match the case handled in onActivityResult.
			startActivityForResult(intentAcceptOrRejectFont,1);
		}
	};
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // This inflated layout stays on screen only if listing the fonts fails; otherwise the
        // scroll view built below replaces it.
        setContentView(R.layout.activity_show_fonts);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON); // Always ON, till this screen is active
        // The typeface is loaded once and reused for every heading and button; creating it throws
        // at runtime if the asset path does not exist.
        Typeface tfIskoolaPota = Typeface.createFromAsset(getAssets(), "fonts/iskpota.ttf"); // Loading the font file from assets folder
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN); // To Hide all top status bar messages/icons, and to make it full screen
 		
         ScrollView scroll= new ScrollView(this);
         scroll.setBackgroundColor(Color.rgb(190, 189, 214));
         
         table=new TableLayout(this);
         
         getWindowManager().getDefaultDisplay();
         
         DisplayMetrics metrics = getResources().getDisplayMetrics();
 		 int screenWidth = metrics.widthPixels;
 		 
         // These params are shared by every font button. The initial 30 by 30 size is overwritten:
         // width becomes the screen width and height becomes 50 pixels.
         TableRow.LayoutParams params=new TableRow.LayoutParams(30,30);
         params.width=screenWidth;
         params.leftMargin=2;
         params.height=50;
         
         params.topMargin=1;
         params.bottomMargin=1;
         params.gravity=Gravity.LEFT;
         // setMargins runs last, so it overrides the margins assigned just above and all four
         // margins end up as 1.
         params.setMargins(1,1,1,1);
         params.weight=36;
         
         // j never changes from 0, so each row holds one button in column 0 of this array.
         Button plusButtons[][]=new Button[25][5];
         
         TableRow rowHeading=new TableRow(this);
         TextView textviewHeading=new TextView(this);
         
         textviewHeading.setHeight(40);
         textviewHeading.setTypeface(tfIskoolaPota, Typeface.BOLD);
         textviewHeading.setBackgroundColor(Color.rgb(202, 198, 233)); // Greyish
         textviewHeading.setGravity(Gravity.CENTER);
         
         
         TableRow rowHeadingBlankLine1=new TableRow(this);  // Blank line
         TextView textviewBlankLine1=new TextView(this);
         
         textviewBlankLine1.setHeight(2);
         textviewBlankLine1.setTypeface(tfIskoolaPota, Typeface.BOLD);
         textviewBlankLine1.setBackgroundColor(Color.WHITE);
         textviewBlankLine1.setGravity(Gravity.CENTER);
         
         
         TableRow rowHeadingFontInUse=new TableRow(this);
         TextView textviewHeadingFontInUse=new TextView(this);
         
         textviewHeadingFontInUse.setHeight(30);
         textviewHeadingFontInUse.setTypeface(tfIskoolaPota, Typeface.BOLD);
         textviewHeadingFontInUse.setBackgroundColor(Color.rgb(202, 198, 233)); // Greyish
         textviewHeadingFontInUse.setGravity(Gravity.CENTER);
         textviewHeadingFontInUse.setTextSize(14);
         
         TableRow rowHeadingBlankLine2=new TableRow(this);  // Blank line
         TextView textviewBlankLine2=new TextView(this);
         
         textviewBlankLine2.setHeight(1);
         textviewBlankLine2.setTypeface(tfIskoolaPota, Typeface.BOLD);
         textviewBlankLine2.setBackgroundColor(Color.WHITE);
         textviewBlankLine2.setGravity(Gravity.CENTER);
         
         
         TableRow rowHeadingFontSelected=new TableRow(this); // Font selected
         TextView textviewHeadingFontSelected=new TextView(this);
         
         textviewHeadingFontSelected.setHeight(30);
         textviewHeadingFontSelected.setTypeface(tfIskoolaPota, Typeface.BOLD);
         textviewHeadingFontSelected.setBackgroundColor(Color.rgb(202, 198, 233)); // Greyish
         textviewHeadingFontSelected.setGravity(Gravity.CENTER);
         textviewHeadingFontSelected.setTextSize(14);
         
         
         TableRow rowHeadingBlankLine3=new TableRow(this);  // Blank line
         TextView textviewBlankLine3=new TextView(this);
         
         textviewBlankLine3.setHeight(1);
         textviewBlankLine3.setTypeface(tfIskoolaPota, Typeface.BOLD);
         textviewBlankLine3.setBackgroundColor(Color.BLACK);
         textviewBlankLine3.setGravity(Gravity.CENTER);
         
         
         
         textviewHeading.setWidth(screenWidth);
         
         // Any flag value other than the English string, including the Sinhala default set at
         // startup, falls through to the Sinhala heading; the flag must not be null, because
         // equals is called on it.
         if(ClassGlobalDefinitions.HeadingsLanuageFlag.equals(getString(R.string.lang_english)))
         {
        	textviewHeading.setText(getString(R.string.text_show_fonts_english));
         }
         else
         {
        	textviewHeading.setText(getString(R.string.text_show_fonts_sinhala)); 
         }
         
         rowHeading.addView(textviewHeading);
         table.addView(rowHeading);
         
         textviewBlankLine1.setWidth(screenWidth);              // Add a blank line
         rowHeadingBlankLine1.addView(textviewBlankLine1);      // Add a blank line
         table.addView(rowHeadingBlankLine1);                   // Add a blank line
         
         
         textviewHeadingFontInUse.setWidth(screenWidth);
         
         if(ClassGlobalDefinitions.HeadingsLanuageFlag.equals(getString(R.string.lang_english)))
         {        	
        	 // gstrSelectedFont is the font already in use, loaded from preferences at startup or
        	 // updated by an earlier accepted selection.
        	 textviewHeadingFontInUse.setText(getString(R.string.text_show_fonts_in_use_english) + " " + ClassGlobalDefinitions.gstrSelectedFont);
         }
         else
         {
        	 textviewHeadingFontInUse.setText(getString(R.string.text_show_fonts_in_use_sinhala) + " " + ClassGlobalDefinitions.gstrSelectedFont);        	 
         }
         
         rowHeadingFontInUse.addView(textviewHeadingFontInUse);         
         table.addView(rowHeadingFontInUse);
         
         
         textviewBlankLine2.setWidth(screenWidth);              // Add a blank line
         rowHeadingBlankLine2.addView(textviewBlankLine2);      // Add a blank line
         table.addView(rowHeadingBlankLine2);                   // Add a blank line
         
         textviewHeadingFontSelected.setWidth(screenWidth);
         // Two spaces give the selected-font row visible height before any font has been accepted.
         textviewHeadingFontSelected.setText("  ");
         
         rowHeadingFontSelected.addView(textviewHeadingFontSelected);         
         // onActivityResult finds this row by the id 1234, so the id must stay the same and must
         // not be reused by another view.
         rowHeadingFontSelected.setId(1234);
         table.addView(rowHeadingFontSelected);
         
         
         textviewBlankLine3.setWidth(screenWidth);              // Add a blank line
         rowHeadingBlankLine3.addView(textviewBlankLine3);      // Add a blank line
         table.addView(rowHeadingBlankLine3);                   // Add a blank line
         
         	
         int i=0;int j=0;
         
         // Diplaying all the file names that are found in the folder name "fonts", that are inside the base folder "assets"
         //  ASSETS folder is at - project_name>assets , where we need to place the fonts that we want
         AssetManager assetManager = getAssets(); 

         try 
         {
        	 
        	 // The listing gives names relative to the folder and may be empty, in which case only
        	 // the heading rows are shown.
        	 String[] files = assetManager.list("fonts");
        	  for(i=0;i<files.length;i++)
        	  {
        		  
        		  row[i]=new TableRow(this);
        		  
        		  plusButtons[i][j]=new Button(this);
        		  plusButtons[i][j].setLayoutParams(params);
        		  plusButtons[i][j].setPadding(1,1,1,1);
        		  plusButtons[i][j].setTypeface(tfIskoolaPota, Typeface.BOLD);
        		  // The tag and the label hold the same file name; the listener reads the tag, so
        		  // the label can change without affecting selection.
        		  plusButtons[i][j].setTag(files[i]);
        		  plusButtons[i][j].setText(files[i]);
        		  plusButtons[i][j].setTextSize(18);
        		  plusButtons[i][j].setBackgroundResource(R.drawable.button_rounded_corners_style_old_mails);
        		  plusButtons[i][j].setGravity(Gravity.CENTER_VERTICAL);
        		  plusButtons[i][j].setOnClickListener(OnFontButtonClickListener);
        		  plusButtons[i][j].setWidth(screenWidth);
        		  plusButtons[i][j].setTypeface(tfIskoolaPota, Typeface.BOLD);
        		  row[i].addView(plusButtons[i][j]);
        		  table.addView(row[i]);
        		  
        		  
        	  }
          	// The table is attached only after every row is added, and setContentView swaps out
          	// the earlier layout for this scroll view.
          	scroll.addView(table);

        	  setContentView(scroll); 
         } 
         catch (IOException e)
         {
                // On failure the exception is only printed, so the screen keeps the inflated
                // layout and shows no font buttons.
                e.printStackTrace();
         }
     }
    
    
 // call activitys results here
	@Override
	protected void onActivityResult(int aRequestCode, int aResultCode, Intent aData) 
	{
		// Only request code 1, from the font buttons, is handled; any other code goes straight to
		// the superclass call.
		switch (aRequestCode) 
		{
		
    	case 1: // This is the request number that we sent above when we called startActivityForResult()
    		
			// Only result code 1 commits the choice; any other result, such as a rejection or a
			// back press, leaves the current font and the labels unchanged.
			if (aResultCode == 1) 
			{
				// gstrSelectedFontName is read from the shared globals, not from the returned
				// Intent, so the other screen must set it before returning code 1.
				ClassGlobalDefinitions.gstrSelectedFont = ClassGlobalDefinitions.gstrSelectedFontName;
				
				TextView tempTextFont=null;
				TableRow tempTableRow = findViewById(1234);
	            
				// Child 0 is the only view added to this row, the TextView that held the two-space
				// placeholder.
				tempTextFont = ((TextView)tempTableRow.getChildAt(0)); // Get the text view and upadte its text
				
				if(ClassGlobalDefinitions.HeadingsLanuageFlag.equals(getString(R.string.lang_english)))
				{
					// The label and the font name are joined with no separator, unlike the in-use
					// heading, which inserts a space.
					tempTextFont.setText(getString(R.string.text_show_fonts_selected_english) + ClassGlobalDefinitions.gstrSelectedFontName);	
				}
				else
				{
					tempTextFont.setText(getString(R.string.text_show_fonts_selected_sinhala) + ClassGlobalDefinitions.gstrSelectedFontName);	
				}
			} 
    		break;
  		}
    	// The superclass call runs for every request code, after any handling above.
    	super.onActivityResult(aRequestCode, aResultCode, aData);
	}

		

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.show_fonts, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        // The settings item is reported as handled without taking any action; all other items are
        // passed to the superclass.
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
