/*
 * Shows scrollable help text read from a raw resource in English or Sinhala, with a matching
 * heading string above it. The language is chosen at start from the global headings-language flag,
 * and two click handlers switch it afterwards. Both loaders fill the same text view, and onCreate
 * gives that view a fixed size taken from the display so the text scrolls inside it.
 */
package com.example.savanakura_v4_demo;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class HowTo extends Activity {

	Button buttonHowToSinhala;
	Button buttonHowToEnglish;
		
	TextView textHowTo;
	TextView textBackedUpContents;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The layout must contain textHowTo and textBackedUpContents, since both are used below
		// without null checks.
		setContentView(R.layout.activity_how_to);
		// Set the displat to remain active/not get locked-out while this Activity is running
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// Expand/cover the complete screen
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);		
	
	  	textHowTo = findViewById(R.id.textHowTo);
    	textBackedUpContents = findViewById(R.id.textBackedUpContents);
    	
    	// Display/Write Sinhala
    	Typeface tfIskoolaPota;
    	tfIskoolaPota = Typeface.createFromAsset(getAssets(), "fonts/iskpota.ttf");
    	
    	textHowTo.setTypeface(tfIskoolaPota, Typeface.NORMAL);
		textBackedUpContents.setTypeface(tfIskoolaPota, Typeface.NORMAL);
		
        // The flag must not be null; any value other than the English resource string selects the
        // Sinhala text and heading.
        if (ClassGlobalDefinitions.HeadingsLanuageFlag.equals(getString(R.string.lang_english))){    
            textBackedUpContents.setText(getString(R.string.text_how_heading_english));
        	fLoadEnglishText();
        }    
        else {
           	textBackedUpContents.setText(getString(R.string.text_how_heading_sinhala));        	
            fLoadSinhalaText();        	
        }

    	    	
	    // Find the presently active screen size
	    Display mDisplay = getWindowManager().getDefaultDisplay();
		
	    int iWidthPixels = mDisplay.getWidth();
	    int iHeightPixels = mDisplay.getHeight();		
	
	    // The cast needs the text view's parent to supply margin-capable params, or it throws
	    // ClassCastException. For example, a 720x1280 display gives a 715x1175 view placed 60
	    // pixels from the top.
	    ViewGroup.MarginLayoutParams myTextViewParams = (ViewGroup.MarginLayoutParams) textHowTo.getLayoutParams(); 
	    
	    myTextViewParams.width = iWidthPixels - 5;
	    myTextViewParams.height = iHeightPixels - 105;
	    myTextViewParams.topMargin = 60;
	    myTextViewParams.leftMargin = 0;
	    textHowTo.setLayoutParams(myTextViewParams);
	    	    
    	// Needed so text taller than the fixed height scrolls inside the view.
    	textHowTo.setMovementMethod(new ScrollingMovementMethod());
	}
	/**
	 * Reads the file again on every press, with no caching; the View argument is not read.
	 */
	public void buttonHowToSinhalaClicked(View viewActionsButton) {
       	fLoadSinhalaText();        		
        textBackedUpContents.setText(getString(R.string.text_how_heading_sinhala));
	}
	public void buttonHowToEnglishClicked(View viewActionsButton) {
       	fLoadEnglishText();        		
        textBackedUpContents.setText(getString(R.string.text_how_heading_english));
	}
	
    public void fLoadEnglishText() {
    	// Load in, and display the help contents
		
		InputStream inputstreamEnglishHelpText = getResources().openRawResource(R.raw.how_to_english);
		BufferedReader bufferedreaderTextEnglish = new BufferedReader(new InputStreamReader(inputstreamEnglishHelpText));
		
		try {
			String strEnglishTextAssembled = "";
			String strEnglishTextLine;
			// Skip the first character of the file
			bufferedreaderTextEnglish.read();

			while ((strEnglishTextLine = bufferedreaderTextEnglish.readLine()) != null) {
				// readLine drops the file's own line ends and each line gets a space and CRLF in
				// front, so the result starts with a break: lines "A" and "B" give " \r\nA \r\nB".
				strEnglishTextAssembled = strEnglishTextAssembled + " \r\n" + strEnglishTextLine;
			}
			bufferedreaderTextEnglish.close();
			
			// Just assemble and display the English text
			textHowTo.setText(strEnglishTextAssembled);
		}
		
		catch (IOException e) {
			// On a read error the text view keeps its previous contents.
			e.printStackTrace();
		}	
    }
    
    public void fLoadSinhalaText() {
		InputStream inputstreamSinhalaHelpText = getResources().openRawResource(R.raw.how_to_sinhala);
		// InputStreamReader uses the platform default charset, which is UTF-8 on Android, so the
		// Sinhala file must be UTF-8 to decode.
		BufferedReader bufferedreaderTextSinhala = new BufferedReader(new InputStreamReader(inputstreamSinhalaHelpText));
		
		try {
			String strSinhalaTextAssembled = "";
			String strSinhalaTextLine;
			// Skip the first character of the file
			bufferedreaderTextSinhala.read();

			while ((strSinhalaTextLine = bufferedreaderTextSinhala.readLine()) != null) {
				// Built in the same line format as the English text in fLoadEnglishText.
				strSinhalaTextAssembled = strSinhalaTextAssembled + " \r\n" + strSinhalaTextLine;
			}
			bufferedreaderTextSinhala.close();
			
			// Just assemble and display the Sinhala text
			textHowTo.setText(strSinhalaTextAssembled);
		}
		
		catch (IOException e) {
			e.printStackTrace();
		}	
    
    }
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.how_to, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here.
		int id = item.getItemId();
		// The settings item is reported as handled with no action; every other item goes to the
		// default handling.
		if (id == R.id.action_settings) {
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
