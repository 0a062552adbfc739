package com.example.savanakura_v4_demo;

import android.app.Activity;
import android.content.Intent;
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

import java.io.File;

/**
 * Lists every plain file in the app's internal storage as one full-width button per row under a
 * heading row; tapping a button opens that file in DisplayFileContents, and a RESULT_OK reply
 * restarts this screen so the list is rebuilt.
 */
public class PreviousMessages extends Activity {

	TableLayout table; 
	 LinearLayout linear;    
	 /**
	  * Holds at most 10 rows, and plusButtons holds at most 5, so a directory with more plain
	  * files than that ends in an ArrayIndexOutOfBoundsException inside the loop.
	  */
	 TableRow[] row = new TableRow[10];

 
 public static TextView textFileName;
 public static TextView textContents;
 Button buttonDeleteFile, buttonCreateFile;
 Button buttonWriteInternal, buttonReadInternal, buttonShowInternal;
 Button buttonWriteSD, buttonReadSD, buttonCheckSDCard, buttonShowSD;
 Button buttonClear;
 TextView textboxBackupMessageRead, textboxPreserveText, textboxTextRead;
 
 Button buttonDisplayMessages;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Headline disabled
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		// Initially load the SavanaKura GUI
		setContentView(R.layout.activity_previous_messages);
		
		// Keep screen on
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		
		// Get fonts to be presented
		Typeface tfIskoolaPota = Typeface.createFromAsset(getAssets(), "fonts/iskpota.ttf");
		
		// Full screen
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		

			// Sized for 100 names, but the row and button arrays cap the count well before this
			// one does.
			String strFileNamesArray[];
			strFileNamesArray = new String[100];
			
			Button[][] plusButtons = new Button[5][5];
        // create vertical scrolling
        ScrollView scroll = new ScrollView(this); 
        scroll.setBackgroundColor(Color.rgb(190,189,214));
        // create table
        table = new TableLayout(this);

        
    	// Get display sizes
        
    	DisplayMetrics myScreenMetrics = getResources().getDisplayMetrics();
    	int iWidthPixels = myScreenMetrics.widthPixels; 
		
		// The 30x30 passed here is replaced at once by the width and height set below.
		TableRow.LayoutParams buttonParams = new TableRow.LayoutParams(30, 30);
		buttonParams.width = iWidthPixels; 
        buttonParams.leftMargin = 2;
        buttonParams.height = 80; 
        buttonParams.topMargin = 1; 
        buttonParams.bottomMargin = 1;
        buttonParams.gravity = Gravity.LEFT;
        // Overrides the left, top and bottom margins set just above, so every margin ends up as 1.
        buttonParams.setMargins(1, 1, 1, 1);
        buttonParams.weight=36;
    	
    	// Get the internal storage directory.
        File internalDirectory = getFilesDir();
        String directoryName = internalDirectory.getAbsolutePath() + "/";
        
        // Get a list of file names in the internal directory
        File f = new File(directoryName);
        // listFiles() returns null when the path cannot be read as a directory, and the for-each
        // below would then throw.
        File file[] = f.listFiles();  	
      
        // Construct a table containing the middle section of the heading line
		TableRow TableRowTemplate = new TableRow(this);
		TextView textBeforeDummy = new TextView(this);
		textBeforeDummy.setHeight(80);
		textBeforeDummy.setTypeface(tfIskoolaPota, Typeface.BOLD);
		textBeforeDummy.setBackgroundColor(Color.rgb(202,198,233)); 
		textBeforeDummy.setGravity(Gravity.CENTER);
		// Uses the full screen width so the heading spans the row like the file buttons below it.
		textBeforeDummy.setWidth(iWidthPixels);
		// Add text according to flag
    	if (ClassGlobalDefinitions.HeadingsLanuageFlag.equals(this.getString(R.string.lang_english)))
    	{
    		textBeforeDummy.setText(this.getString(R.string.text_heading_old_messages_english));
    	}
    	else
    	{
    		textBeforeDummy.setText(this.getString(R.string.text_heading_old_messages_sinhala));
    	}
		
		TableRowTemplate.addView(textBeforeDummy);
		table.addView(TableRowTemplate);
        
		// Add a row for each file, reusing the first slot of the arrays
        int iC = 0;
        // iC stays 0 for the whole loop, so every file writes to row[0] and plusButtons[0][0] and
        // the array limits are never reached; each new row is still added to the table before the
        // slot is overwritten.
        for( File fRead:file )
        {
            // Subdirectories are skipped and get no row at all.
            if (fRead.isFile())
            {
            	
            	strFileNamesArray[iC] = fRead.getName();
            	
            	// Add row name
            	row[iC] = new TableRow(this);
				// Runs only once with i == 0, so only case 0 in the switch below ever runs.
				for (int i = 0; i <= 0; i++) // Going horizontally 1 times
				{
					plusButtons[iC][i] = new Button(this);

					// Set common layout geometry
					plusButtons[iC][i].setLayoutParams(buttonParams);

					// Set padding
					plusButtons[iC][i].setPadding(1, 1, 1, 1);
					
					// Set common font for the button text
					plusButtons[iC][i].setTypeface(tfIskoolaPota, Typeface.BOLD);
				
					// Set common Tag = file name
					plusButtons[iC][i].setTag(fRead.getName());

					// Set button text and properties
					switch (i) {
					case 0:

						// Set button text
						if  ( (!strFileNamesArray[iC].equals("FirstTimeFlag.txt")) &&
							 ! (strFileNamesArray[iC].equals("SMSAvailability.txt")) &&
							 ! (strFileNamesArray[iC].equals("LanguageFlag.txt")) &&
							 ! (strFileNamesArray[iC].equals("Backup.txt")) &&
							  ! (strFileNamesArray[iC].equals("InsertionPoint.txt")) &&
							  ! (strFileNamesArray[iC].equals("LanguageKeysFlag.txt")) &&
							  ! (strFileNamesArray[iC].equals("English")) )
						{
							plusButtons[iC][i].setText(fRead.getName());
							// Set button text size
							plusButtons[iC][i].setTextSize(14);

							// Round corner buttons and thin border around buttons
							plusButtons[iC][i].setBackgroundResource(R.drawable.button_rounded_corners_style_old_mails);
							
							plusButtons[iC][i].setGravity(Gravity.CENTER_VERTICAL);
						
							plusButtons[iC][i].setOnClickListener(OnShowButtonClickListener);
							
							plusButtons[iC][i].setWidth(iWidthPixels);							
							
							// Set style full columns
							plusButtons[iC][i].setTypeface(tfIskoolaPota, Typeface.BOLD);
							
							// Set button tag
							plusButtons[iC][i].setTag(fRead.getName());							
						
							
							row[iC].addView(plusButtons[iC][i]);
							
						}
						
						
						break;
						
					}

				}
            	
    			
                table.addView(row[iC]);

            }
                     
        }
		
        scroll.addView(table);
        // Replaces the layout loaded earlier with the programmatic scroll view, so views from
        // activity_previous_messages are no longer shown.
        setContentView(scroll);
 				
	} // Bracket End of the onCreate method
	
	
	@Override
	protected void onActivityResult (int requestCode, int resultCode, Intent data) 
	{ 
		super.onActivityResult(requestCode, resultCode, data); 
		// Any other result code, including the default 0 sent by a plain back press, leaves the
		// list as it is.
		if (resultCode == Activity.RESULT_OK)
		{
			// Refresh main activity upon close of child
			Intent nextActivity = new Intent(PreviousMessages.this,  
					PreviousMessages.class);
			startActivity(nextActivity);			
			// Kill this activity
			finish();			
		}
	}	
	
	View.OnClickListener OnShowButtonClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) 
		{
			// Define buttons
			Button buttonTemp = (Button) v;

			// Display contents of selecte file
			Intent intentDisplayFileContents = new Intent(PreviousMessages.this.getApplicationContext(),
					DisplayFileContents.class);
			// DisplayFileContents receives only the bare file name, which names a file inside
			// getFilesDir().
			intentDisplayFileContents.setType("text/plain");
        	
			intentDisplayFileContents.putExtra("MyParamSelectedFileName", buttonTemp.getTag().toString());
			intentDisplayFileContents.putExtra("MyParamPageHeader", "තෝරාගත් හසුන...");
	        
        	// Wait for called result
        	startActivityForResult(intentDisplayFileContents, 1); 
			
		}
	};

	
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.previous_messages, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here. The action bar will
		// automatically handle clicks on the Home/Up button, so long
		// as you specify a parent activity in AndroidManifest.xml.
		int id = item.getItemId();
		if (id == R.id.action_settings) {
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
