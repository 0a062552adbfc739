package com.example.savanakura_v4_demo;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

/**
 * Previews a font from assets/fonts on its own buttons and sample text, and lets the user accept
 * it, which saves it, or reject it, and then exit with the choice as the result code.
 */
public class SelectOrRejectFont extends Activity {

	Button buttonAccept, buttonReject, buttonExit;
	TextView textHeading, textDemonstrationBox, textReceivedFontName;
	
	/**
	 * Sent back as the result code: 1 after accept, 2 after reject, and 0, the int default, if
	 * exit is pressed before either.
	 */
	int iReturnResult;
	
	String strMyParamFontName = "";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Headline disabled
		requestWindowFeature(Window.FEATURE_NO_TITLE);
				
		// Initially load the file text view GUI
		setContentView(R.layout.activity_select_or_reject_font);
		
		// Define buttons
		buttonAccept = this.findViewById(R.id.buttonAccept);
		buttonReject = this.findViewById(R.id.buttonReject);
		buttonExit = this.findViewById(R.id.buttonExit);
		
		// Round corners for 3 buttons by setting styles
		buttonAccept.setBackgroundResource(R.drawable.button_rounded_corners_style_old_mails);
		buttonReject.setBackgroundResource(R.drawable.button_rounded_corners_style_old_mails);
		buttonExit.setBackgroundResource(R.drawable.button_rounded_corners_style_old_mails);

	
		// Define text boxes
		textHeading = this.findViewById(R.id.textHeading);
		textDemonstrationBox = this.findViewById(R.id.textDemonstrationBox);
		textReceivedFontName = this.findViewById(R.id.textReceivedFontName);
		
		// Set the received Font name and show amoung the heading	
        Bundle MyExtras = getIntent().getExtras();
 
        // Initialize the variables by gettng from main activity
        if (MyExtras != null)
        {
        	// Becomes null when the extras do not carry this key, and then the Typeface load below
        	// fails to find "fonts/null".
        	strMyParamFontName = MyExtras.getString("MyFontSelectedFileName");
        }
        else
        {
        	// With no extras at all, this is the same font file the other screens load.
        	strMyParamFontName = "iskpota.ttf";
        }
		// The heading is overwritten by the language branch further down, so this text is not what
		// ends up on screen.
		textHeading.setText(textHeading.getText() + ": " + strMyParamFontName);
		
		// Get main action button text fonts to be presented
		Typeface tfButtons = Typeface.createFromAsset(getAssets(), "fonts/" + strMyParamFontName);
		buttonAccept.setTypeface(tfButtons, Typeface.BOLD);
		buttonReject.setTypeface(tfButtons, Typeface.BOLD);
		buttonExit.setTypeface(tfButtons, Typeface.BOLD);
		textHeading.setTypeface(tfButtons, Typeface.BOLD);

		// Set font for demonstration box
		Typeface tfDemoText = Typeface.createFromAsset(getAssets(), "fonts/" + strMyParamFontName);
		textDemonstrationBox.setTypeface(tfDemoText, Typeface.BOLD);

		
		// Hide exit button
		buttonExit.setVisibility(View.GONE);
	
		// Set texts
    	if (ClassGlobalDefinitions.HeadingsLanuageFlag.equals(this.getString(R.string.lang_english)))
    	{
    		textHeading.setText(this.getString(R.string.text_show_fonts_selected_english));
			textReceivedFontName.setText(strMyParamFontName);
    	}
    	else
    	{
    		textHeading.setText(this.getString(R.string.text_show_fonts_selected_sinhala));
			textReceivedFontName.setText(strMyParamFontName);
    	}

    	if (ClassGlobalDefinitions.HeadingsLanuageFlag.equals(this.getString(R.string.lang_english)))
    	{
    		buttonAccept.setText(this.getString(R.string.button_text_general_yes_english));
    	}
    	else
    	{
    		buttonAccept.setText(R.string.button_text_general_yes_sinhala);
    	}	
    	
    	if (ClassGlobalDefinitions.HeadingsLanuageFlag.equals(this.getString(R.string.lang_english)))
    	{
    		buttonReject.setText(R.string.button_text_general_no_english);
    	}
    	else
    	{
    		buttonReject.setText(R.string.button_text_general_no_sinhala);
    	}    
    
	}
	
	
	/* 
	 * Accepts the shown font and stores it in the preferences
	 */	
	
	public void buttonAcceptClicked(View viewActionsButton)
	{

		// Write selected font name to the preference
		String strPreferenceTag = "FontSelected";
		
				Context myContext = this.getApplicationContext();
				// Uses the app-wide default preferences under the "FontSelected" key, so other
				// screens can read the choice there; commit() writes it synchronously before the
				// global is updated.
				SharedPreferences mySettings = PreferenceManager.getDefaultSharedPreferences(myContext);
				// Open file for updating it
				SharedPreferences.Editor myEditor = mySettings.edit();
				// Write status
				myEditor.putString(strPreferenceTag, strMyParamFontName);
				// Commit the write operation
				myEditor.commit(); 
			
				// Updates the in-memory copy as well, so the new font takes effect without reading
				// the preferences again.
				ClassGlobalDefinitions.gstrSelectedFont = strMyParamFontName;
				ClassGlobalDefinitions.gstrSelectedFontName = strMyParamFontName;
				
		// Get query of standard save button text correctly in Sinhala or English 		

		// Set Accept/Yes button to selected
    	if (ClassGlobalDefinitions.HeadingsLanuageFlag.equals(this.getString(R.string.lang_english)))
    	{
    		// This text is replaced a few lines below by the check mark, so only the check mark is
    		// seen.
    		buttonAccept.setText(this.getString(R.string.button_text_general_yes_english));
    	}
    	else
    	{
    		buttonAccept.setText(R.string.button_text_general_yes_sinhala);
    	}	    	

		// Change the Exit button text selection is made
    	if (ClassGlobalDefinitions.HeadingsLanuageFlag.equals(this.getString(R.string.lang_english)))
    	{
    		buttonExit.setText(this.getString(R.string.button_text_general_return_english));
    	}
    	else
    	{
    		buttonExit.setText(this.getString(R.string.button_text_general_return_sinhala));
    	}		
    	
		// Highlight selected button
		buttonAccept.setBackgroundColor(Color.rgb(252,249,188));
		
		// Hide rejected button
		
		buttonReject.setVisibility(View.GONE);
		// The check mark shows that the choice was accepted, just as "X" shows a rejection.
		buttonAccept.setText("\u2714");
		
		// Show exit button
		buttonExit.setVisibility(View.VISIBLE);

		// Return flag setup
		iReturnResult = 1; 
		
	}	
	
	/* 
	 * Rejects the shown font
	 */	
	
	public void buttonRejectClicked(View viewActionsButton)
	{
		// Get query of standard save button text correctly in Sinhala or English 		
		// Setting the same text back
    	if (ClassGlobalDefinitions.HeadingsLanuageFlag.equals(this.getString(R.string.lang_english)))
    	{
    		buttonReject.setText(R.string.button_text_general_no_english);
    	}
    	else
    	{
    		buttonReject.setText(R.string.button_text_general_no_sinhala);
    	}       		
		
    	// Change the Exit button text selection is made
    	if (ClassGlobalDefinitions.HeadingsLanuageFlag.equals(this.getString(R.string.lang_english)))
    	{
    		buttonExit.setText(this.getString(R.string.button_text_general_return_english));
    	}
    	else
    	{
    		buttonExit.setText(this.getString(R.string.button_text_general_return_sinhala));
    	}	    		
    	
		// Hide accept button
		buttonAccept.setVisibility(View.GONE);
		
		// Highlight the button
		buttonReject.setBackgroundColor(Color.rgb(252,249,188));
		
		// Mark rejection and show exit button
		buttonReject.setText("X");
		buttonExit.setVisibility(View.VISIBLE);

		// Return flag setup
		iReturnResult = 2; 
		
	}	
	
	/* 
	 * Returns the choice to the calling activity
	 */	
	
	public void buttonExitClicked(View viewActionsButton)
	{
		// Get query of standard save button text correctly in Sinhala or English 		
		// Setting the same text back
    	if (ClassGlobalDefinitions.HeadingsLanuageFlag.equals(this.getString(R.string.lang_english)))
    	{
    		buttonReject.setText(R.string.button_text_general_no_english);
    	}
    	else
    	{
    		buttonReject.setText(R.string.button_text_general_no_sinhala);
    	}     
    	
		// Exit form this page // 1 is accepted and 2 is rejected
		setResult(iReturnResult, null);
		finish();
	}

	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.select_or_reject_font, menu);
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
