/*
 * Builds, entirely in code, a full-screen index of 80 rounded Sinhala-font buttons in ten table
 * rows of eight, with a title and a row of four auxiliary buttons below them, and puts this tree
 * in place of the XML layout. functionHelpIndexHandleOrientation does all the building and runs
 * again on every configuration change, so key sizes follow the current display metrics. Pressing a
 * non-blank key stores its tag and caption in ClassGlobalDefinitions, toggles its highlight
 * against the previously pressed key kept there, and opens HelpDetail. The auxiliary buttons open
 * the how-to, settings, saved messages and about pages, and Back returns to
 * ActivityMessageCreation.
 */
package com.example.savanakura_v4_demo;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

public class HelpIndex extends Activity {
	
	// Auxiliary buttons onClick event listeners
		// About us page click-listener
			View.OnClickListener buttonAboutUsClickListener = new View.OnClickListener() {
		        @Override
		        public void onClick(View view) {
		        	view.setBackgroundColor(Color.YELLOW);
		        	Intent intentAboutUsPage = new Intent(
		        			getApplicationContext(),
		        			AboutUsPage.class
		            );
		        	startActivity(intentAboutUsPage);
		           view.setBackgroundColor(Color.YELLOW);
		        }
		    };
	// Saved past message list page click-listener
		   	View.OnClickListener buttonAboutHistoryClickListener = new View.OnClickListener() {
	        @Override
	        public void onClick(View view) {
	        	
	        	Intent intent = new Intent(getApplicationContext(),PreviousMessages.class);
	        	startActivity(intent);
	        	view.setBackgroundColor(Color.YELLOW);
	        }
	    };
	// Settings page click-listener
		   	View.OnClickListener buttonSettingsClickListener = new View.OnClickListener() {
	        @Override
	        public void onClick(View view) {
	        	Intent intentSettings = new Intent(
	        			getApplicationContext(),
	        			Settings.class
	            );
	           startActivity(intentSettings);
	           view.setBackgroundColor(Color.YELLOW);
	        }
	    };
    // User guide click-listener
		   	View.OnClickListener buttonHowToClickListener = new View.OnClickListener() {
	        @Override
	        public void onClick(View view) {

	        	Intent intentHowTo = new Intent(
	        			getApplicationContext(),
	        			HowTo.class
	            );
	           startActivity(intentHowTo);
	           view.setBackgroundColor(Color.YELLOW);
	        }
	    };
	    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// requestWindowFeature must run before any content is set, so it comes ahead of
		// setContentView; the XML layout set here is later replaced by the view tree built in
		// functionHelpIndexHandleOrientation.
		super.onCreate(savedInstanceState);		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_help_index);
		// Set the displat to remain active/not get locked-out while this Activity is running
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// Expand/cover the complete screen
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);		
		
		// The new Configuration only fills the parameter; the builder takes its sizes from the
		// display metrics, not from this object.
		Configuration config = new Configuration();
		functionHelpIndexHandleOrientation(config);

	} // End of onCreate()

	/**
	 * Android calls this instead of recreating the activity only for changes the activity handles
	 * itself; the incoming config is not passed on, because the builder reads sizes from
	 * getDisplayMetrics.
	 */
	@Override
	public void onConfigurationChanged(Configuration config) {		
		super.onConfigurationChanged(config);		
		Configuration configCurrentConfiguration = new Configuration();
		// The whole view tree is rebuilt and replaced so the key sizes follow the new width and
		// height.
		functionHelpIndexHandleOrientation(configCurrentConfiguration);
		}
			
	/**
	 * Rebuilds the whole screen from scratch on each call, with new layouts, buttons and
	 * listeners, and ends with setContentView, so views from an earlier call are dropped, not
	 * reused. State in ClassGlobalDefinitions outlives the rebuild, including
	 * g_HelpIndexPreviousButtonPressed, which may still refer to a button from the old tree.
	 */
	public void functionHelpIndexHandleOrientation(Configuration config){ 
		 	
		// Caption grid indexed [row][column]; the loops read columns 0 to 7 of rows 0 to 9. A
		// caption of exactly one space makes a key do nothing on click beyond storing its tag and
		// caption.
		String KeyboardKeys[][] = { 
				{"අ", "ආ", "ඇ",   "ඈ",  "ඉ",  "ඊ",  " ",  " ",  " ",  " "},
				{"උ",  "ඌ", "සෘ", "සෲ",  "ඏ",  "ඐ",   " ",  " ",  " ",  " "},	
				{"එ", "ඒ",   "ඓ",    "ඔ",  "ඕ",  "ඖ",  "ං",  "ඃ", " ",  " "}, 	
				{"ක",  "ඛ",  "ග",  "ඝ",  "ඞ",  "ඟ",    " ",    " ",    " ",  " "}, 	
				{"ච",  "ඡ",   "ජ",  "ඣ",  "ඤ",  "ඥ",  "ඦ",   " ",  " ",  " "}, 	
				{"ට", "ඨ", "ඩ",    "ඪ",  "ණ",  "ඬ",    " ",    " ",    " ",  " "},	
				{"ත", "ථ", "ද",    "ධ",  "න", "ඳ",  	 " ",    " ",     " ",  " "}, 
				{"ප",  "ඵ", "බ",   "භ",  "ම",  "ඹ",     " ",    " ",     " ",  " "},
				{"ය", "ර", "ල",     "ව", " ", " ",  " ",       " ",     " ", " "},
				{"ශ", "ෂ", "ස",  "හ",  "ළ", "ෆ",   " ",        " ",     " ", " "},
				{"\u0d9a\u0dca\u200d\u0dc2",  " ",  " ",  " ",  " ",  " ",  " ",  " ",  " ",  " ",  " ",   " "}
	    }; 
		
		Typeface tfIskoolaPota;
    	// Loaded from assets on every rebuild and applied to the title, the auxiliary buttons and
    	// every key so the Sinhala captions render in this font.
    	tfIskoolaPota = Typeface.createFromAsset(getAssets(), "fonts/iskpota.ttf");
			
	    LinearLayout linear = new LinearLayout(this);

	    // HelpIndext buttons
	    TableLayout tableHelpButtons = new TableLayout(this);
    	// Auxiliary buttons
	    TableLayout tableAuxiliaryButtons = new TableLayout(this);

	    // Layout
	    linear.setOrientation(LinearLayout.VERTICAL);
	    linear.setBackgroundColor(Color.rgb(190, 189, 214));
	    
	    // Find the presently active screen size
		
		DisplayMetrics myScreenMetrics = getResources().getDisplayMetrics(); 
		// Read again on each build, so after a rotation the swapped width and height drive the key
		// sizes.
		int iWidthPixels = myScreenMetrics.widthPixels; 
		int iHeightPixels = myScreenMetrics.heightPixels;		
	    
		TextView textviewBlankLine1 = null;
		TextView textviewBlankLine2 = null;
        	
		// Set up an empty line/take up empty space
		textviewBlankLine1 = new TextView(this);
		// Zero-height white spacers placed around the title; they take up no vertical space.
		textviewBlankLine1.setHeight(0);
		textviewBlankLine1.setBackgroundColor(Color.WHITE);
		textviewBlankLine1.setWidth(100);

		textviewBlankLine2 = new TextView(this);
		textviewBlankLine2.setHeight(0);
		textviewBlankLine2.setBackgroundColor(Color.WHITE);
		textviewBlankLine2.setWidth(100);	            
	    
	    // Title
	    TextView textviewTitle = new TextView(this);
	    textviewTitle.setTypeface(tfIskoolaPota, Typeface.BOLD);
		textviewTitle.setHeight(30);
        // Each heading and caption is chosen by comparing the global flag with the English string
        // resource; the flag must not be null, and any other value selects the Sinhala text.
        if (ClassGlobalDefinitions.HeadingsLanuageFlag.equals(getString(R.string.lang_english))) {
            textviewTitle.setText(getString(R.string.text_index_heading_english));
        }
        
        else {
        	textviewTitle.setText(getString(R.string.text_index_heading_sinhala));        	
        }
        
		textviewTitle.setBackgroundColor(Color.rgb(220, 220, 250));
		textviewTitle.setGravity(Gravity.CENTER);
		textviewTitle.setWidth(110);
		
	    
	    // About us auxiliary button
	    Button buttonAboutUs = new Button(this);
	    buttonAboutUs.setHeight(40);
	    buttonAboutUs.setTypeface(tfIskoolaPota, Typeface.BOLD);

        if (ClassGlobalDefinitions.HeadingsLanuageFlag.equals(getString(R.string.lang_english))) {
            buttonAboutUs.setText(getString(R.string.button_text_index_about_us_english));
        }
        else {
        	buttonAboutUs.setText(getString(R.string.button_text_index_about_us_sinhala));        	
        }
        
		buttonAboutUs.setBackgroundColor(Color.rgb(220, 250, 250));
		buttonAboutUs.setGravity(Gravity.CENTER);
		buttonAboutUs.setWidth(100);
	    buttonAboutUs.setOnClickListener(buttonAboutUsClickListener);
	    
		// View past messages auxiliary button
	    Button buttonAboutHistory = new Button(this);
	    buttonAboutHistory.setHeight(40);
	    buttonAboutHistory.setTypeface(tfIskoolaPota, Typeface.BOLD);
	    
	    
        if (ClassGlobalDefinitions.HeadingsLanuageFlag.equals(getString(R.string.lang_english))) {
            buttonAboutHistory.setText(getString(R.string.button_text_index_prev_msgs_english));
        }
        else {
            buttonAboutHistory.setText(getString(R.string.button_text_index_prev_msgs_sinhala));        	
        }
        
		buttonAboutHistory.setBackgroundColor(Color.rgb(220, 250, 250));
		buttonAboutHistory.setGravity(Gravity.CENTER);
		buttonAboutHistory.setWidth(110);
		
	    buttonAboutHistory.setOnClickListener(buttonAboutHistoryClickListener);

	    // Settings auxiliary button
	    Button buttonSettings = new Button(this);
	    buttonSettings.setHeight(40);
	    buttonSettings.setTypeface(tfIskoolaPota, Typeface.BOLD);
	    
        if (ClassGlobalDefinitions.HeadingsLanuageFlag.equals(getString(R.string.lang_english))) {
            buttonSettings.setText(getString(R.string.button_text_index_settings_english));
        }
        
        else {
        	buttonSettings.setText(getString(R.string.button_text_index_settings_sinhala));        	
        }
        
		buttonSettings.setBackgroundColor(Color.rgb(220, 250, 250));
		buttonSettings.setGravity(Gravity.CENTER);
		buttonSettings.setWidth(110);
	    buttonSettings.setOnClickListener(buttonSettingsClickListener);

	    // Auxiliary user guide button
	    Button buttonHowTo = new Button(this);
	    buttonHowTo.setHeight(40);
	    buttonHowTo.setTypeface(tfIskoolaPota, Typeface.BOLD);
	    
        if (ClassGlobalDefinitions.HeadingsLanuageFlag.equals(getString(R.string.lang_english))) {
            buttonHowTo.setText(getString(R.string.button_text_index_how_to_english));
        }
        
        else {
        	buttonHowTo.setText(getString(R.string.button_text_index_how_to_sinhala));        	
        }
        
		buttonHowTo.setBackgroundColor(Color.rgb(220, 250, 250));
		buttonHowTo.setGravity(Gravity.CENTER);
		buttonHowTo.setWidth(110);
	    buttonHowTo.setOnClickListener(buttonHowToClickListener);
   		
		buttonHowTo.setBackgroundResource(R.drawable.button_rounded_corners_style);

		// This one LayoutParams object is shared by all 80 keys, so changing it later would affect
		// every key; the 30x30 passed to the constructor is overwritten just below.
		TableRow.LayoutParams buttonParamsKeyButtons =  new TableRow.LayoutParams(30, 30);		
		
	    TableRow[] row = new TableRow[10];
	    	
        buttonParamsKeyButtons.width = 40; 
        buttonParamsKeyButtons.leftMargin = 2;
        // Screen height less 10 pixels, split into 12 parts with integer division; for example
        // 1280 pixels gives 1270/12 = 105 pixels per key.
        buttonParamsKeyButtons.height = (iHeightPixels - 10)/12;
        buttonParamsKeyButtons.topMargin = 1;
        buttonParamsKeyButtons.bottomMargin = 1;
        buttonParamsKeyButtons.gravity = Gravity.LEFT;
        // setMargins runs after the single margin fields, so all four margins end at 1 and the
        // earlier leftMargin of 2 does not last.
        buttonParamsKeyButtons.setMargins(1,1,1,1);
        buttonParamsKeyButtons.weight = 36;
	        	
        
        // For storing all 80 HelpIndex keys
    	final Button[][] plusButtons = new Button [15][15];        	        	
	    // A one-element array, so the count can change while the reference is final. It becomes
	    // each key's view id, so ids run 0 to 79 in row-major order: row 2, column 3 gets 2*8+3 =
	    // 19.
	    final int[] iHelpIndexButtonCount ={0};
	    
		// Create the grids of Help Index buttons
	    for (int i = 0; i <= 9; i++) {
	    	row[i] = new TableRow(this);
	    			    	    	    		    		
	    	for (int j = 0; j <= 7; j++) {
	    		
	    		plusButtons[i][j] = new Button(this);
		    	plusButtons[i][j].setLayoutParams(buttonParamsKeyButtons);
		    	plusButtons[i][j].setBackgroundResource(R.drawable.button_rounded_corners_style_help_index);
		    				
				String strCaption = KeyboardKeys[i][j];    	  										  	            
	            plusButtons[i][j].setText(strCaption);
	            plusButtons[i][j].setTextSize(28);
	            plusButtons[i][j].setPadding(1,1,1,1); 
	            
				// Tags come from a parallel grid in ClassKeyboardKeysCaptions, which needs at
				// least 10 rows of 8 entries, each non-null because the click handler calls
				// toString on the tag.
				String strTag = ClassKeyboardKeysCaptions.KeyboardKeysTags[i][j];
	            plusButtons[i][j].setTag(strTag);
	            
	            // Fixes each key at one eighth of the screen width, so eight keys fill a row; for
	            // example 720/8 = 90 pixels.
	            plusButtons[i][j].setWidth(iWidthPixels/8);
		    		    	  
		    	plusButtons[i][j].setOnClickListener(new View.OnClickListener() {
		    		@Override
			         public void onClick(View v) {
			             Button btnClicked = (Button)v; 	  
			             
			             // Tag and caption go to the globals before the blank check, so a blank
			             // key still overwrites them.
			             ClassGlobalDefinitions.gstrClickedKeyTag = btnClicked.getTag().toString();
			             ClassGlobalDefinitions.gstrClickedKeyCaption = btnClicked.getText().toString();
			             
			             if (!btnClicked.getText().toString().equals(" ")) {
			             
			            	 // HelpIndex button action -------------------------------------
			     			 // Alternately change button color, depending on how many times it has been pressed
			            	 
			            	 if (ClassGlobalDefinitions.g_HelpIndexFirstEntry == false)
			            	 {
			            		ClassGlobalDefinitions.g_HelpIndexFirstEntry = true;	
				            	ClassGlobalDefinitions.g_HelpIndexPreviousButtonPressed =  btnClicked;
				     			ClassGlobalDefinitions.gstrSavedPreviousIndexButtonCaption = btnClicked.getText().toString();
			            	 }
			            	 else 
			            	 {
			            			 ClassGlobalDefinitions.g_HelpIndexPreviousButtonPressed.setBackgroundResource(R.drawable.button_rounded_corners_style_help_detail);
			            			 ClassGlobalDefinitions.g_HelpIndexPreviousButtonPressed.setText(ClassGlobalDefinitions.gstrSavedPreviousIndexButtonCaption);
			            			 
					            	 int iPreviousButtonId = ClassGlobalDefinitions.g_HelpIndexPreviousButtonPressed.getId(); 
						        	 // View ids were assigned from the running count 0..79, so the
						        	 // id doubles as the index into g_HelpIndexButtonPressed; that
						        	 // array must hold at least 80 entries.
						        	 // A second press of the same key keeps its flag, so it is restored.
						        	 if (ClassGlobalDefinitions.g_HelpIndexPreviousButtonPressed != btnClicked)
						        		 ClassGlobalDefinitions.g_HelpIndexButtonPressed[iPreviousButtonId] = false;
			            	 }
			     			 	        	
					         // This yellow is always replaced by one of the two background
					         // resources below. The key's own pressed flag decides which: pressing
					         // A turns it on, pressing A again turns it off because A is also the
					         // previous key and keeps its flag, and pressing B after A clears A
					         // and turns B on.
					         v.setBackgroundColor(Color.YELLOW);							     	
					     	 if ( !ClassGlobalDefinitions.g_HelpIndexButtonPressed[v.getId()] ) {							     		
							    	 ClassGlobalDefinitions.g_HelpIndexPreviousButtonPressed = btnClicked;	 
						     		 ClassGlobalDefinitions.gstrSavedPreviousIndexButtonCaption = btnClicked.getText().toString();
				     				 ClassGlobalDefinitions.gstrSavedIndexButtonCaption = btnClicked.getText().toString();	
							    	 
							    	 v.setBackgroundResource(R.drawable.button_clicked_style);
								     ClassGlobalDefinitions.g_HelpIndexButtonPressed[v.getId()] = true;	
								     
							     }
							     else {
							     	v.setBackgroundResource(R.drawable.button_rounded_corners_style_help_detail);
							     	ClassGlobalDefinitions.g_HelpIndexButtonPressed[v.getId()] = false;						        	
							     }
		             
			             // Open the help detail activity on clicking an index button
			             Intent intent = new Intent(getApplicationContext(),HelpDetail.class);
			         	 // HelpDetail opens for every non-blank press, including one that has just
			         	 // switched the key off.
			         	 startActivity(intent);	 	         	
			            	 } // End of tag button not being empty		             
			         	}	// End of onClick()
			         }
		    	);
		    
		    	plusButtons[i][j].setTypeface(tfIskoolaPota, Typeface.BOLD);		    	
			  	// The id comes from the running count, which restarts at 0 on every rebuild, so a
			  	// key keeps the same id, and the same g_HelpIndexButtonPressed slot, across
			  	// rotations.
			  	plusButtons[i][j].setId(iHelpIndexButtonCount[0]);		  	
			  	row[i].addView(plusButtons[i][j]);
		    	iHelpIndexButtonCount[0]++;
			    	    	    		 
	    	} // End of for (int j = 0; j <= 7; j++) 
	    	
		    tableHelpButtons.addView(row[i]);
		    
	   }
	  	  	
	    	// Title
			tableHelpButtons.addView(textviewBlankLine1);
   	 		// Added after the key rows, so the title sits below the index grid, between the two
   	 		// zero-height spacers.
   	 		tableHelpButtons.addView(textviewTitle);
	    	tableHelpButtons.addView(textviewBlankLine2);
	    	   	    
	    	TableRow rowAuxiliaryButtons = new TableRow(this);
	    	// The 4x4 passed to the constructor is overwritten below, and setMargins again leaves
	    	// all margins at 1; this one object is shared by the four auxiliary buttons.
	    	TableRow.LayoutParams buttonParamsAuxiliaryButtons = new TableRow.LayoutParams(4, 4);					    	
	    	// Row holding the auxiliary buttons
	    	tableAuxiliaryButtons.addView(rowAuxiliaryButtons);
			
	    	buttonParamsAuxiliaryButtons.width = 40; 
	    	buttonParamsAuxiliaryButtons.leftMargin = 2;
	    	buttonParamsAuxiliaryButtons.height = 50;
	    	buttonParamsAuxiliaryButtons.topMargin = 1;
	    	buttonParamsAuxiliaryButtons.bottomMargin = 1;
	    	buttonParamsAuxiliaryButtons.gravity = Gravity.TOP;
	    	buttonParamsAuxiliaryButtons.setMargins(1,1,1,1);
	    	buttonParamsAuxiliaryButtons.weight = 36;
	    	
	    	// Buttons are added left to right as how-to, settings, saved messages and about us,
	    	// each with 14sp text on the rounded background.
	    	buttonHowTo.setLayoutParams(buttonParamsAuxiliaryButtons);
	    	buttonHowTo.setPadding(1,1,1,1); 
	        buttonHowTo.setTextSize(14);
			buttonHowTo.setBackgroundResource(R.drawable.button_rounded_corners_style);
			rowAuxiliaryButtons.addView(buttonHowTo);
	    	
	    	buttonSettings.setLayoutParams(buttonParamsAuxiliaryButtons);
	    	buttonSettings.setPadding(1,1,1,1); 
	        buttonSettings.setTextSize(14);
			buttonSettings.setBackgroundResource(R.drawable.button_rounded_corners_style);
			rowAuxiliaryButtons.addView(buttonSettings);
	    	 
		    buttonAboutHistory.setLayoutParams(buttonParamsAuxiliaryButtons);	    	
	        buttonAboutHistory.setPadding(1,1,1,1); 
	        buttonAboutHistory.setTextSize(14);
	        buttonAboutHistory.setBackgroundResource(R.drawable.button_rounded_corners_style);	                
	        rowAuxiliaryButtons.addView(buttonAboutHistory); 
		          
	        buttonAboutUs.setLayoutParams(buttonParamsAuxiliaryButtons);	    	
	        buttonAboutUs.setPadding(1,1,1,1); 
	        buttonAboutUs.setTextSize(14);
	        buttonAboutUs.setBackgroundResource(R.drawable.button_rounded_corners_style);	                
	        rowAuxiliaryButtons.addView(buttonAboutUs); 
		    
	        linear.addView(tableHelpButtons);
	        linear.addView(tableAuxiliaryButtons);
	        
			// Replaces the current content view, including the XML layout from onCreate, with the
			// tree just built.
			setContentView(linear);
		
	}	// end of functionHelpIndexHandleOrientation()	


	/**
	 * Opens HelpDetail as an index key does, but leaves the global tag, caption and highlight
	 * state untouched; the View argument is not read.
	 */
	public void HelpClicked(View v)
	{
		Intent intent = new Intent(getApplicationContext(),HelpDetail.class);
		startActivity(intent);
	}
	
	@Override
    public void onBackPressed() {
		Intent intentReenterMessageCreation = new Intent(
				getApplicationContext(),
            	ActivityMessageCreation.class
        );

		// super.onBackPressed is not called, so Back does not simply finish this activity;
		// CLEAR_TOP removes every activity above an existing ActivityMessageCreation in the task
		// before that one is shown.
		intentReenterMessageCreation.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
 		startActivity(intentReenterMessageCreation); 	
		}
		
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.help_index, menu);
		// Returning true lets the inflated menu be shown.
		return true;
	}	 

}
