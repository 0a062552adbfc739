/*
 * Asks the user to confirm deleting a stored file whose name arrives in the
 * "MyParamSelectedFileName" extra, and shows that file's contents and a title built from the name.
 * Yes writes "0" to InsertionPoint.txt, opens the file, deletes it, marks the button, sets
 * RESULT_OK and finishes. No sets RESULT_OK and finishes without touching storage, so the result
 * code alone does not tell the caller which button was chosen.
 */
package com.example.savanakura_v4_demo;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Confirmation screen for deleting one file from the app's internal storage.
 */
public class DeleteConfirmOrNot extends Activity 
{
	public TextView textContents;
	public TextView textWarning;
	public TextView textTitle;
	Button   buttonYes;
	Button   buttonNo;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_delete_confirm_or_not);
		getWindow().addFlags(LayoutParams.FLAG_KEEP_SCREEN_ON);
		getWindow().setFlags(LayoutParams.FLAG_FULLSCREEN,LayoutParams.FLAG_FULLSCREEN);
		
		
    	String fontPath = "fonts/iskpota.ttf";
         
        Typeface tfIskoolaPota = Typeface.createFromAsset(getAssets(), fontPath);
        // The views are held in locals of onCreate, and the same-named public fields are not
        // assigned here.
        TextView  textContents  = findViewById(R.id.textContents);
        TextView  textWarning  = findViewById(R.id.textWarning);
        TextView  textTitle  = findViewById(R.id.textTitle);
        Button    buttonYes  = findViewById(R.id.buttonYes);
        Button    buttonNo  = findViewById(R.id.buttonNo);
        
        textContents.setTypeface(tfIskoolaPota,Typeface.BOLD);
        textWarning.setTypeface(tfIskoolaPota,Typeface.BOLD);
        textTitle.setTypeface(tfIskoolaPota,Typeface.BOLD);
        buttonYes.setTypeface(tfIskoolaPota,Typeface.BOLD);
        buttonNo.setTypeface(tfIskoolaPota,Typeface.BOLD);
        
		
		if (ClassGlobalDefinitions.HeadingsLanuageFlag.equals(this.getString(R.string.lang_english)))
		{
	        textWarning.setText(this.getString(R.string.text_file_delete_confirm_req_english));
	        buttonYes.setText(this.getString(R.string.button_text_file_delete_confirm_yes_english));
	        buttonNo.setText(this.getString(R.string.button_text_file_delete_confirm_no_english));
		}
		else
		{
	        textWarning.setText(this.getString(R.string.text_file_delete_confirm_req_sinhala));
	        buttonYes.setText(this.getString(R.string.button_text_file_delete_confirm_yes_sinhala));
	        buttonNo.setText(this.getString(R.string.button_text_file_delete_confirm_no_sinhala));
		}
		
		
		// The file name stays empty when the intent has no extras, and the title then keeps its
		// layout text.
		String strMyParamFileName = "";
		Bundle MyExtras = getIntent().getExtras();
		if( MyExtras != null)
		{
		   strMyParamFileName = MyExtras.getString("MyParamSelectedFileName");
		   // The page-header extra is read, but its value is discarded.
		   MyExtras.getString("MyParamPageHeader");
		   
           if (ClassGlobalDefinitions.HeadingsLanuageFlag.equals(this.getString(R.string.lang_english)))
			{
        	   // The title is the file name followed by the heading, e.g. "notes.txt: " plus the
        	   // English delete heading.
        	   textTitle.setText(strMyParamFileName + ": " + this.getString(R.string.text_file_delete_heading_english));
			}
			else
			{
				textTitle.setText(strMyParamFileName + ": " + this.getString(R.string.text_file_delete_heading_sinhala));
			}

		}
		
		
	    File filePath = this.getFilesDir();
	    String strInternalDirPath = filePath.getAbsolutePath() + "/";
	    
	    
	    // Shows the file's contents so the user can see what will be deleted.
	    String strContentsRead =  ClassGlobalFunctions.functionReadAnyFile(strInternalDirPath,strMyParamFileName);
	    
	    textContents.setText(strContentsRead);
	}

	
	
    /**
     * Reads the extras again because onCreate keeps the file name only in a local. Without extras
     * nothing happens and the screen stays open.
     */
    public void buttonYesClicked(View v) 
    {
    	Button ButtonTemp = (Button)v;
       
		String strMyParamFileName = "";
		Bundle MyExtras = getIntent().getExtras();
		if( MyExtras != null)
		{
		   strMyParamFileName = MyExtras.getString("MyParamSelectedFileName");
		   MyExtras.getString("MyParamPageHeader");
		
		    File filePath = this.getFilesDir();
		    String strInternalDirPath = filePath.getAbsolutePath() + "/";
		    
			String strInsertionPointFileName="InsertionPoint.txt";
			String strInsertionPoint="0";
		    // The insertion point is reset to "0" before deletion, even when the later file open
		    // fails.
		    ClassGlobalFunctions.functionSaveEditPageToInternalStorage(strInsertionPoint,strInternalDirPath,strInsertionPointFileName);
		     
		     try 
		     {
				// strInternalDirPath already ends in "/", so this path holds a doubled separator,
				// which java.io.File normalizes.
				File myTestFile = new File(strInternalDirPath + "/" + strMyParamFileName);
				// Opening the file first makes a missing file end up in FileNotFoundException
			    FileInputStream myTestFileInputStream = new FileInputStream (myTestFile); 
	            BufferedReader buffer = new BufferedReader(new InputStreamReader(myTestFileInputStream));
	            
	            myTestFile.delete();
	            
				// The orange background (255,170,0) and a fixed Sinhala label are set just before
				// finish, so they show only briefly.
				ButtonTemp.setBackgroundColor(Color.rgb(255,170,0));
				ButtonTemp.setText("මැකුවෙමි!");
				setResult(RESULT_OK, null);
	            
				
	            // The reader served only to open the file, and it is closed after the delete.
	            buffer.close();
	            
				finish();
				
			 }
		      catch (FileNotFoundException e1) 
			  {
				  e1.printStackTrace();
			  }
		      catch (IOException e1) 
			  {
				  e1.printStackTrace();
			  }

			}
		}

    

    /**
     * Declining also returns RESULT_OK, with no data.
     */
    public void buttonNoClicked(View v) 
    {
 
		setResult(RESULT_OK, null);
 
		finish();
	}

	
	
	@Override
		public boolean onCreateOptionsMenu(Menu menu) {
			// Adds the delete_confirm_or_not menu items.
			getMenuInflater().inflate(R.menu.delete_confirm_or_not, menu);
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
