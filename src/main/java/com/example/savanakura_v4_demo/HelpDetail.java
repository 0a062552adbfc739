package com.example.savanakura_v4_demo;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.util.Arrays;

public class HelpDetail extends Activity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This must run before any setContentView call, or the framework rejects the window
		// feature request.
		requestWindowFeature(Window.FEATURE_NO_TITLE); //Remove title bar
		setContentView(R.layout.activity_help_detail);
		// Keeps the display awake while the help grid is shown.
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN); //Remove notification bar
		Configuration g_configOld = new Configuration();
		functionHelpDetailHandleOrientation(g_configOld);
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
	    super.onConfigurationChanged(newConfig);
	    Configuration configNew = new Configuration();
	    // The new configuration is not read. The layout is rebuilt from the current display size
	    // instead.
	    functionHelpDetailHandleOrientation(configNew);
	}

	public void functionHelpDetailHandleOrientation(Configuration p_newConfig) {
		// Reset on every rebuild so the first click on the new buttons seeds the previous-button
		// globals, instead of restoring a button from a discarded layout, and no new button starts
		// pressed.
		ClassGlobalDefinitions.g_HelpDetailFirstEntry = false;
		Arrays.fill(ClassGlobalDefinitions.g_HelpDetailButtonPressed, false);
		int nColumnCount = 8;
    	int nRowCount = 10;
    	int nCellHeight = 30;
    	int nCellWidth = -1;
    	int nButtonCount = 0;
    	String strGlyphCells = "";
    	String strTagCells = "";
    	
    	TextView textviewTitle1;
    	TableLayout tableHelpDetail = new TableLayout(HelpDetail.this);
    	LinearLayout linLayout;
    	Typeface tf1090_WARNA;

    	Button[][] buttons;
    	final Button btPhoneticCode;
    	TextView btInfoTitle;
		String[] strResultArrays;
    	int nArrayLen = 0;
		int nArrayLenDivide = 0;

		int nArrayPosition;

		tf1090_WARNA = Typeface.createFromAsset(this.getAssets(), "fonts/1090_WARNA.ttf");
		linLayout = new LinearLayout(this);
		
		//Global assignments.
		linLayout.setOrientation(LinearLayout.VERTICAL);
		linLayout.setBackgroundColor(Color.rgb(190, 189, 214));
		Display myDisplay = ((WindowManager) HelpDetail.this.getSystemService(WINDOW_SERVICE)).getDefaultDisplay();
		@SuppressWarnings("deprecation")
		Point pointDisplaySize = new Point();
		pointDisplaySize.x = 0;
		pointDisplaySize.y = 0;
		myDisplay.getSize(pointDisplaySize);
		int nScreenHeight = pointDisplaySize.y;
		nCellWidth = 30;
		
		textviewTitle1 = new TextView(HelpDetail.this);
		textviewTitle1.setHeight(5);
		textviewTitle1.setBackgroundColor(Color.WHITE);
		textviewTitle1.setWidth(100);

		btInfoTitle = new TextView(HelpDetail.this);
		btInfoTitle.setHeight(50);
		btInfoTitle.setTypeface(tf1090_WARNA, Typeface.BOLD);
			if (ClassGlobalDefinitions.HeadingsLanuageFlag.equals(this.getString(R.string.lang_english))){
				btInfoTitle.setText(this.getString(R.string.button_text_help_detail_english));
			} else {
				btInfoTitle.setText(this.getString(R.string.button_text_help_detail_sinhala));
			}
			
		btInfoTitle.setBackgroundColor(Color.rgb(220, 220, 250)); 
		btInfoTitle.setGravity( Gravity.CENTER );
		btInfoTitle.setTextSize(20);
		btInfoTitle.setWidth(100);

		TableRow.LayoutParams layoutParams = new TableRow.LayoutParams(nCellWidth, nCellHeight);
		TableRow[] rowButtons = new TableRow[nRowCount];

		layoutParams.width = 30;
		layoutParams.leftMargin = 2;
		// The row height is a twelfth of the screen height after subtracting 10 pixels. For
		// example, a 1290-pixel screen gives (1290 - 10) / 12 = 106 pixels per button.
		layoutParams.height = ((nScreenHeight - 10) / 12 ); //Twelfth of the screen height per button.
		
		layoutParams.topMargin = 2;
		layoutParams.bottomMargin = 2;
		layoutParams.gravity = Gravity.LEFT;
		layoutParams.weight = 12.0f;

		// Fifteen rows and fifteen columns are enough room because the row count is capped below
		// and the column count is 8.
		buttons = new Button[15][15];
		String[] strArraysSource;
		strResultArrays = functionLoadAllPhoneticCodeStrings.functionLoadAllPhoneticCodeStringsA(ClassGlobalDefinitions.gstrCombinationCodesArrays, ClassGlobalDefinitions.gstrGlyphArrays);
		
			strArraysSource = strResultArrays; //Get all the strings
			
			int nGroupCounter;
			int nSearchAt;
			String strFirstPhoneticCh = "";
			// The first character of the clicked key's tag selects a group in strResultArrays[0].
			// There are 53 groups of 725 characters, and each group starts with its phonetic
			// character.
			strFirstPhoneticCh = ClassGlobalDefinitions.gstrClickedKeyTag.substring(0, 1);
			//Fetch the first character to see which group to search.
			
			nGroupCounter = SetupAllPhoneticCodeStrings.GROUP_COUNT;
			
			nSearchAt = 0;
			int nCtr =0;
			//To find out which group to search first. Each group is 725 characters long.
			for ( nCtr = 0; nCtr < nGroupCounter; nCtr++)
			{
				String strWorkString;
				strWorkString = strArraysSource[0].substring(nSearchAt, nSearchAt + 1);
					//Fetch the first row to get the phonetic codes. List should contain all the group of codes.
				if (strWorkString != null && strWorkString.equals(strFirstPhoneticCh))
				{
					//Found the group.
					break;
				}
				// If no group matches, nSearchAt ends past the last group.
				nSearchAt += SetupAllPhoneticCodeStrings.GROUP_LENGTH;
			}
			
			String strFirstGlyphOfClickedButton = "";
			String strNextGlyph = "";
			String strNextTag = "";
			String strMatchingGlyphs = "";
			String strMatchingTags = "";
			
			//Use only the caption of the button which was clicked.
			strFirstGlyphOfClickedButton = ClassGlobalDefinitions.gstrClickedKeyCaption.substring(0, 1);
			//Starting from nSearchAt to nSearchAt + 725
			for (nCtr = nSearchAt; nCtr < (nSearchAt + SetupAllPhoneticCodeStrings.GROUP_LENGTH); nCtr+=5)
			{
				//For each loop, 5 characters of data will be fetched and checked for the button caption's first character.
				strNextGlyph = strResultArrays[1].substring(nCtr, nCtr + 5);
				strNextTag = strResultArrays[0].substring(nCtr, nCtr + 5);
				
				if (strNextGlyph.contains(strFirstGlyphOfClickedButton))
				{
					// Glyph and tag blocks are appended together, so position N in strGlyphCells
					// always pairs with position N in strTagCells.
					strMatchingGlyphs = strMatchingGlyphs + strNextGlyph;
					strMatchingTags = strMatchingTags + strNextTag;
				}
			}
				strGlyphCells = strMatchingGlyphs;
				strTagCells = strMatchingTags;
	    	nButtonCount = 0;
			// The count of 5-character cells. For example, 13 cells with 8 columns gives
			// nArrayLenDivide = 1. Then nTemp = 13 - 8 = 5, so 8 - 5 = 3 and nArrayLen becomes 16.
			// That makes 2 rows, and the final length is 2 * 8 * 5 = 80 characters.
			nArrayLen = strGlyphCells.length() / 5;
			nArrayLenDivide = nArrayLen / nColumnCount;
	    	
			if ((nArrayLen != 0)) {
				int nTemp = nArrayLen - (nColumnCount * nArrayLenDivide); //Buttons in the last, partial row
				nTemp = (nColumnCount - nTemp) % nColumnCount;
				nArrayLen = nArrayLen + nTemp; //Round up to complete rows.
			}
			
			if ((nArrayLenDivide * nColumnCount < nArrayLen)) { 
				nArrayLenDivide = nArrayLenDivide + 1;
			}
			// Even with no matches, one row is built so the title and table still appear.
			if (nArrayLenDivide == 0) { //Minimum is one.
				nArrayLenDivide = 1;
			} 

			nArrayLen = nArrayLenDivide * nColumnCount * 5; //5 characters are used for each button.

			// Padding to 40 characters covers one full row of 8 cells of 5 characters each, so the
			// minimum single row can always be cut into substrings.
			strGlyphCells = ClassGlobalFunctions.fPadStringRight(strGlyphCells, 40 , " ");
			strTagCells = ClassGlobalFunctions.fPadStringRight(strTagCells, 40 , " ");
			
			Button btHelpDetailTitle = new Button(HelpDetail.this);
			btHelpDetailTitle.setText("Pick a letter...");
			btHelpDetailTitle.setBackgroundColor(Color.rgb(120, 120, 200));
			btHelpDetailTitle.setWidth(100);

			btPhoneticCode = new Button(HelpDetail.this);
			btPhoneticCode.setText("අකුර තෝරා ගන්න...");
			btPhoneticCode.setBackgroundColor(Color.rgb(220, 220, 200));
			btPhoneticCode.setWidth(100);
			btPhoneticCode.setHeight(30);
			btPhoneticCode.setLeft(150);
			btPhoneticCode.setTop(100);
			btPhoneticCode.setTypeface(tf1090_WARNA, Typeface.NORMAL);
			btPhoneticCode.setTextSize(10);

			// When there are more than 10 rows, only 8 are shown. This keeps the loop within
			// rowButtons, which holds 10 rows.
			if (nArrayLenDivide > 10) {
				nArrayLenDivide = 8;
			}
			
			nArrayPosition = 0;
		      for (int rCtr = 0; rCtr <= nArrayLenDivide - 1; rCtr++)
		      {
		    rowButtons[rCtr] = new TableRow(HelpDetail.this);
		        for (int col = 0; col <= nColumnCount - 1; col++)
		        {
		          buttons[rCtr][col] = new Button(HelpDetail.this);
		          buttons[rCtr][col].setLayoutParams(layoutParams);
		          buttons[rCtr][col].setBackgroundResource(R.drawable.button_rounded_corners_style_help_detail);
		          String strCaption = strGlyphCells.substring(nArrayPosition, nArrayPosition + 5);
		          if (	strCaption != "ර්" )
		        		  
		          {
		        	  buttons[rCtr][col].setText(strCaption);
		        	  buttons[rCtr][col].setTextSize( 22);
		        	  buttons[rCtr][col].setPadding(0, 0, 0, 0);
		       	  
		            String strTag = strTagCells.substring(nArrayPosition, nArrayPosition + 5);
		            buttons[rCtr][col].setTag( strTag );
		            
		            
		           buttons[rCtr][col].setOnClickListener(new View.OnClickListener() {
		        	   @Override
					public void onClick(View v) {
		            	   Button btnClicked;
		                   btnClicked = (Button)  v;
		                   int nPreviousButtonId;

		                   if (!ClassGlobalDefinitions.g_HelpDetailFirstEntry) //First time button entry?
		                           {
		                   			ClassGlobalDefinitions.g_HelpDetailFirstEntry = true;
		                                   // On the first click, the clicked button is also
		                                   // recorded as the previous one, so the restore step
		                                   // below has a button to act on.
		                                   ClassGlobalDefinitions.g_HelpDetailPreviousButtonPressed = btnClicked;
		                                   ClassGlobalDefinitions.gstrSavedPreviousButtonCaption = btnClicked.getText().toString();
		                           }

		   					//Restore the style and caption of the previously pressed button.
		                   ClassGlobalDefinitions.g_HelpDetailPreviousButtonPressed.setBackgroundResource(R.drawable.button_rounded_corners_style_help_detail);
		                   // The caption is restored because a selected button shows its tag
		                   // instead of its glyph.
		                   ClassGlobalDefinitions.g_HelpDetailPreviousButtonPressed.setText(ClassGlobalDefinitions.gstrSavedPreviousButtonCaption);
		                   
		                   
		                   // Button ids are the sequential values from nButtonCount, starting at
		                   // 0, so g_HelpDetailButtonPressed must hold at least as many entries as
		                   // buttons created.
		                   nPreviousButtonId = ClassGlobalDefinitions.g_HelpDetailPreviousButtonPressed.getId();
		                   // A second click on the same button keeps its flag, so it is deselected.
		                   if (ClassGlobalDefinitions.g_HelpDetailPreviousButtonPressed != btnClicked)
		                	   ClassGlobalDefinitions.g_HelpDetailButtonPressed[nPreviousButtonId] = false;

		                   v.setBackgroundColor(Color.YELLOW);
		                   // trim removes the spaces that padding added to the 5-character tag.
		                   btPhoneticCode.setText( "( " + btnClicked.getText()   + ") හි සංකේතය : " + btnClicked.getTag().toString().trim() );

		                   //If the button is already pressed, change the color to original of that particular button.
		                   if (ClassGlobalDefinitions.g_HelpDetailButtonPressed[v.getId()] == false)
		                  	 {
		                       ClassGlobalDefinitions.g_HelpDetailPreviousButtonPressed = btnClicked;
		                       ClassGlobalDefinitions.gstrSavedPreviousButtonCaption = btnClicked.getText().toString();
		                       ClassGlobalDefinitions.gstrSavedButtonCaption = btnClicked.getText().toString();
		                       //Replacing shows the tag instead of the caption.
		                       btnClicked.setText(btnClicked.getTag().toString());
		                       v.setBackgroundResource(R.drawable.button_clicked_style); //Change style to this button.
		                       ClassGlobalDefinitions.g_HelpDetailButtonPressed[v.getId()] = true;
		                         
		                   } else {
		               			v.setBackgroundResource(R.drawable.button_rounded_corners_style_help_detail);
		               			  
		               			ClassGlobalDefinitions.g_HelpDetailButtonPressed[v.getId()] = false;
		                   }
		                         
		            }
		          });
		            
		            
		            buttons[rCtr][col].setTypeface( tf1090_WARNA, Typeface.BOLD);    
		            // The id is the button's index into g_HelpDetailButtonPressed in the click
		            // handler.
		            buttons[rCtr][col].setId(nButtonCount);
		            
		            rowButtons[rCtr].addView(buttons[rCtr][col]);
		            nButtonCount += 1;
		            // Building stops once the position reaches the rounded-up length, so the
		            // remaining cells in the row are not created.
		            if (nArrayPosition >= nArrayLen)
					{
						break;

					}
		            nArrayPosition += 5;
				}
			}
					tableHelpDetail.addView(rowButtons[rCtr]);

		    }
		    
	      // These are added after the button rows, so the title bar appears below the grid.
	      tableHelpDetail.addView(textviewTitle1); //Adding the title bar to the table.
	      tableHelpDetail.addView(btInfoTitle); //Adding the title bar to the table.
		    
			//Important. Link the TABLE
			linLayout.addView(tableHelpDetail);
		// This replaces the XML layout set in onCreate with the table built here, so the table is
		// the only visible content.
		setContentView(linLayout);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.help_detail, menu);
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
