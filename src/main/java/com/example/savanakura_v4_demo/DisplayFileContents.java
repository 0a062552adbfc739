/*
 * Shows the contents of a stored file named by the "MyParamSelectedFileName" extra and offers
 * three actions. Return finishes the screen. Delete forwards the name to DeleteConfirmOrNot and
 * finishes this screen. Reload takes the message body after the "→" separator, writes it to
 * Backup.txt and to ClassGlobalDefinitions.g_strSavedOrReloadedMessage, stores its length as the
 * insertion point and opens ActivityMessageCreation. All labels follow
 * ClassGlobalDefinitions.HeadingsLanuageFlag.
 */
package com.example.savanakura_v4_demo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;
import android.widget.TextView;

import java.io.File;

/**
 * Viewer for one saved message file, with delete and reload actions.
 */
public class DisplayFileContents extends Activity 
{
	public TextView textContents;
	public TextView textWarning;
	public TextView textTitle;
	Button   buttonDelete;
	Button   buttonReload;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_display_file_contents);
		getWindow().addFlags(LayoutParams.FLAG_KEEP_SCREEN_ON);
		getWindow().setFlags(LayoutParams.FLAG_FULLSCREEN,LayoutParams.FLAG_FULLSCREEN);
		
		
    	String fontPath = "fonts/iskpota.ttf";
         
        Typeface tfIskoolaPota = Typeface.createFromAsset(getAssets(), fontPath);
        // These views are locals of onCreate, and the same-named public fields stay unassigned.
        TextView  textContents  = findViewById(R.id.textContents);
        TextView  textTitle  = findViewById(R.id.textTitle);
        Button    buttonDelete  = findViewById(R.id.buttonDelete);
        Button    buttonReload  = findViewById(R.id.buttonReload);
        
        textContents.setTypeface(tfIskoolaPota,Typeface.BOLD);
        textTitle.setTypeface(tfIskoolaPota,Typeface.BOLD);
        buttonDelete.setTypeface(tfIskoolaPota,Typeface.BOLD);
        buttonReload.setTypeface(tfIskoolaPota,Typeface.BOLD);
        
		buttonDelete.setBackgroundResource(R.drawable.button_rounded_corners_style);
		buttonReload.setBackgroundResource(R.drawable.button_rounded_corners_style);
        
   	    // The contents view scrolls so long files can be read in full.
   	    textContents.setMovementMethod(new ScrollingMovementMethod());
   	    
           
		String strMyParamFileName = "";
		Bundle MyExtras = getIntent().getExtras();
		if( MyExtras != null)
		{
		   strMyParamFileName = MyExtras.getString("MyParamSelectedFileName");
		   MyExtras.getString("MyParamPageHeader");
           
           // The English title omits the file name, while the Sinhala title appends a space and
           // the name.
           if (ClassGlobalDefinitions.HeadingsLanuageFlag.equals(this.getString(R.string.lang_english)))
			{
        	   textTitle.setText(this.getString(R.string.text_file_show_heading_english));
        	   buttonDelete.setText(this.getString(R.string.button_text_file_show_delete_english));
        	   buttonReload.setText(this.getString(R.string.button_show_reload_english));
			}
			else
			{
				textTitle.setText(this.getString(R.string.text_file_show_heading_sinhala) + " " + strMyParamFileName);
        	    buttonDelete.setText(this.getString(R.string.button_text_file_show_delete_sinhala));
        	    buttonReload.setText(this.getString(R.string.button_text_reload_sinhala));
			}
		}
		
		
		
		// Reads from ClassGlobalDefinitions.gstrInternalDirPath, with an empty name when there
		// were no extras.
		String strContents = ClassGlobalFunctions.functionReadAnyFile(ClassGlobalDefinitions.gstrInternalDirPath,strMyParamFileName);
		  
		textContents.setText(strContents);
	}

	
    public void buttonReturnClicked(View v) 
    {
 
		setResult(RESULT_OK, null);
 
		finish();
	}

	 /**
	  * Passes the file name and a fixed Sinhala page header to the confirm screen under request
	  * code 1. This screen finishes in the same call, so after confirming, the user lands on
	  * whatever lies beneath it.
	  */
	 public void DeleteButtonClicked(View v) 
	    {
	    	
			Bundle MyExtras = getIntent().getExtras();
			
			Intent intentDeleteConfirmOrNot = new Intent(getApplicationContext(), DeleteConfirmOrNot.class);
			intentDeleteConfirmOrNot.setType("text/plain");
			intentDeleteConfirmOrNot.putExtra("MyParamSelectedFileName", MyExtras.getString("MyParamSelectedFileName"));
			intentDeleteConfirmOrNot.putExtra("MyParamPageHeader", "මැකීමට අනුමැතිය?");
			startActivityForResult(intentDeleteConfirmOrNot, 1);
			setResult(RESULT_OK, null);
			finish();
	    }


	 
	 
	 /**
	  * Rebuilds the editing state from the saved file, then opens the editor on top without
	  * finishing this screen.
	  */
	 public void ReloadButtonClicked(View v) 
	 {
	    	Button ButtonTemp = (Button)v;
			String strMyParamFileName = "";
			Bundle MyExtras = getIntent().getExtras();
			if( MyExtras != null)
			{
			   strMyParamFileName = MyExtras.getString("MyParamSelectedFileName");
			   MyExtras.getString("MyParamPageHeader");
			}
			
			
			
		
			    // The in-memory insertion point is set to 0, while the stored one becomes the body
			    // length below.
			    ClassGlobalDefinitions.giInsertPosition=0;
			    File filePath = this.getFilesDir();
		 	    String strInternalDirPath = filePath.getAbsolutePath() + "/";

				String strTextRead=ClassGlobalFunctions.functionReadAnyFile(strInternalDirPath,strMyParamFileName);
	
				
				// The message body starts after the arrow and the space that follows it
				int intStartOfText = strTextRead.indexOf("→");
		        
			    // For example, "Saved→ hello" has the arrow at index 5, so substring(7) yields
			    // "hello".
			    String strMessageBody = strTextRead.substring(intStartOfText+2,strTextRead.length());
				
		
				// The body replaces Backup.txt and becomes the shared message that ClearTextArea
				// displays.
				ClassGlobalFunctions.functionSaveEditPageToInternalStorage(strMessageBody,strInternalDirPath,"Backup.txt");

			    ClassGlobalDefinitions.g_strSavedOrReloadedMessage=strMessageBody;
		
				    String strInsertionPointFileName="InsertionPoint.txt";
				    // Stores the body length as the insertion point, e.g. "hello" gives "5", which
				    // places the position at the end of the text.
				    String strInsertionPoint=Integer.toString(strMessageBody.length());
				    ClassGlobalFunctions.functionSaveEditPageToInternalStorage(strInsertionPoint,strInternalDirPath,strInsertionPointFileName);
					    
		
					if (ClassGlobalDefinitions.HeadingsLanuageFlag.equals(this.getString(R.string.lang_english)))
					{		
						ButtonTemp.setText(this.getString(R.string.text_reloaded_english));
					}
					else
					{
						ButtonTemp.setText(this.getString(R.string.text_reloaded_sinhala));
					}
					// The button shows the reloaded label in red, which stays visible if the user
					// comes back to this screen.
					ButtonTemp.setTextColor(Color.RED);
	 		        Intent intentMessageCreation = new Intent(getApplicationContext(),ActivityMessageCreation.class);
	 		        startActivity(intentMessageCreation);
	 }
	 
	 
	 
	 
@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Adds the display_file_contents menu items.
		getMenuInflater().inflate(R.menu.display_file_contents, menu);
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
