/*
 * Confirms whether to clear the text being edited, shows the last saved or reloaded message, and
 * labels itself in English or Sinhala according to ClassGlobalDefinitions.HeadingsLanuageFlag. The
 * Yes button resets the editing state shared through ClassGlobalDefinitions and writes an empty
 * Backup.txt and an insertion point of "0" to internal storage. The other button stores the
 * backed-up text as a saved message. Every exit path starts ActivityMessageCreation, and both
 * buttons then finish this screen.
 */
package com.example.savanakura_v4_demo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.io.File;



/**
 * Screen whose button handlers are bound from the layout by name, so these method names must match
 * the layout's onClick attributes.
 */
public class ClearTextArea extends Activity 
{
	Button buttonClearTextAreatYes;
	Button   buttonSaveText;
	TextView textClearTextAreaContents;
	TextView textClearTextAreaTitle;
	
	EditText editDocumentTemp;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		
		// The title feature must be requested before setContentView, which Android requires before
		// content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_clear_text_area);
		
		getWindow().addFlags(LayoutParams.FLAG_KEEP_SCREEN_ON);
		getWindow().setFlags(LayoutParams.FLAG_FULLSCREEN,LayoutParams.FLAG_FULLSCREEN);
		
    	String fontPath = "fonts/iskpota.ttf";
         
        // One typeface loaded from the app's assets is applied to the title, the contents and both
        // buttons.
        Typeface tfIskoolaPota = Typeface.createFromAsset(getAssets(), fontPath);
        textClearTextAreaTitle  = findViewById(R.id.textClearTextAreaTitle);
        textClearTextAreaContents  = findViewById(R.id.textClearTextAreaContents);
        buttonClearTextAreatYes  = findViewById(R.id.buttonClearTextAreatYes);
        buttonSaveText  = findViewById(R.id.buttonSaveText);
        
        textClearTextAreaTitle.setTypeface(tfIskoolaPota,Typeface.NORMAL);
        textClearTextAreaContents.setTypeface(tfIskoolaPota,Typeface.NORMAL);
        buttonClearTextAreatYes.setTypeface(tfIskoolaPota, Typeface.NORMAL);
        buttonSaveText.setTypeface(tfIskoolaPota, Typeface.NORMAL);
         
		// ScrollingMovementMethod lets a message longer than the view scroll inside the TextView.
		textClearTextAreaContents.setText(ClassGlobalDefinitions.g_strSavedOrReloadedMessage);
		textClearTextAreaContents.setMovementMethod(new ScrollingMovementMethod());
        
        
		// Only an exact match with the lang_english string picks English; any other flag value
		// falls through to the Sinhala labels.
		if (ClassGlobalDefinitions.HeadingsLanuageFlag.equals(this.getString(R.string.lang_english)))
		{
			textClearTextAreaTitle.setText(this.getString(R.string.text_heading_clear_text_english));
			buttonClearTextAreatYes.setText(this.getString(R.string.button_text_clear_text_yes_english));
			// The save button carries the "no" labels, so declining to clear is the path that
			// saves the text.
			buttonSaveText.setText(this.getString(R.string.button_text_clear_text_no_english));
		}
		else
		{
			textClearTextAreaTitle.setText(this.getString(R.string.text_heading_clear_text_sinhala));
			buttonClearTextAreatYes.setText(this.getString(R.string.button_text_clear_text_yes_sinhala));
			buttonSaveText.setText(this.getString(R.string.button_text_clear_text_no_sinhala));
		}

	}


	public void buttonClearTextAreaYESClicked(View v) 
	{
		
			// Clears the in-memory insertion point, the shared message and the stored glyph,
			// phonetic and previous-key values before the files on disk are rewritten.
			ClassGlobalDefinitions.giInsertPosition=0;
			
			
		    ClassGlobalDefinitions.g_strSavedOrReloadedMessage="";
	
			ClassGlobalDefinitions.giInsertPosition=0;
			ClassGlobalDefinitions.gstrSavedGlyphSet=null;
		    ClassGlobalDefinitions.gstrPhoneticCharacter="";
		    ClassGlobalDefinitions.gstrPrevKey = "";
		    
		    File filePath = this.getFilesDir();
		    // The trailing slash is added because the save helper takes the directory and the file
		    // name as separate arguments.
		    String strInternalDirPath = filePath.getAbsolutePath() + "/";
		    ClassGlobalFunctions.functionSaveEditPageToInternalStorage("",strInternalDirPath,"Backup.txt");
			ClassGlobalDefinitions.giInsertPosition=0;
			// Writes the text "0" to InsertionPoint.txt so the stored position agrees with the
			// in-memory position reset above.
			String strInsertionPoint=Integer.toString(0);
			
			String strInsertionPointFileName="InsertionPoint.txt";
		    ClassGlobalFunctions.functionSaveEditPageToInternalStorage(strInsertionPoint,strInternalDirPath,strInsertionPointFileName);
		    
			
			
			Intent intentMessageCreation = new Intent(getApplicationContext(),ActivityMessageCreation.class);
			startActivity(intentMessageCreation);
			
			// RESULT_OK is set before finish so that a caller that started this screen for a
			// result receives it with no data.
			setResult(RESULT_OK, null);
			
			
			finish();
	    
	}
	

	
	
	
	public void buttonSaveTextClicked(View v) 
	{
		// Builds the saved message from the type label, a single space as the second argument, and
		// content + "→" + " " + backup text. For example, content "Saved" and backup "hello" give
		// "Saved→ hello", the layout that ReloadButtonClicked later splits at the arrow.
		String strMessageType;
		String strMessageContent;
		
		if (ClassGlobalDefinitions.HeadingsLanuageFlag.equals(this.getString(R.string.lang_english)))
		{
			strMessageType = this.getString(R.string.text_saved_message_type_savedtext_english);
		}
		else
		{
			strMessageType = this.getString(R.string.text_saved_message_type_savedtext_sinhala);
		}
		
		
		if (ClassGlobalDefinitions.HeadingsLanuageFlag.equals(this.getString(R.string.lang_english)))
		{
			strMessageContent = this.getString(R.string.text_saved_message_contents_english);
		}
		else
		{
			strMessageContent = this.getString(R.string.text_saved_message_contents_sinhala);
		}
		
		String strRightArrow="\u2192";
		
		 
		 // Reads Backup.txt from ClassGlobalDefinitions.gstrInternalDirPath rather than from
		 // getFilesDir().
		 String strBackuptextRead = ClassGlobalFunctions.functionReadAnyFile(ClassGlobalDefinitions.gstrInternalDirPath,"Backup.txt");
		
		ClassGlobalFunctions.functionSaveMessage(strMessageType," ",strMessageContent + strRightArrow + " " + strBackuptextRead);
		
		
		
		Intent intentNavigator = new Intent(getApplicationContext(),ActivityMessageCreation.class);
		startActivity(intentNavigator);	
		
		setResult(RESULT_OK, null);
		
		finish();
		
	}
	
	
	/**
	 * Back relaunches ActivityMessageCreation with FLAG_ACTIVITY_CLEAR_TOP instead of calling
	 * super. If that activity is already in the task, everything above it, including this screen,
	 * is closed.
	 */
	@Override
	public void onBackPressed() 
	{    
	      Intent intentReenterMessageCreation = new Intent(getApplicationContext(),ActivityMessageCreation.class);
	      intentReenterMessageCreation.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	      startActivity(intentReenterMessageCreation);
	}
	
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Adds the clear_text_area menu items to the action bar.
		getMenuInflater().inflate(R.menu.clear_text_area, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		// The settings item is consumed without any action.
		if (id == R.id.action_settings) {
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
