package com.example.savanakura_v4_demo;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.ContactsContract;
import android.text.Editable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.io.File;

public class ActivityMessageCreation extends Activity {

	/**
	 * Root of the view tree built by functionHandleOrientation. Handlers reach widgets by fixed
	 * child indices: child 0 is the editor table, child 1 the message table and child 2 the keypad
	 * table with rows 0 to 5. The field is replaced on every rebuild, so widgets fetched before a
	 * rebuild belong to a tree that is no longer shown.
	 */
	LinearLayout linear;

	/**
	 * A tap on the editor takes the tapped selection start as the new global insertion point,
	 * moves it right past any glyph part the skip helper treats as odd, and hides the system
	 * keyboard because input comes from the on-screen keys.
	 */
	View.OnClickListener OnEditDocumentClickListener = new View.OnClickListener() {

		public void onClick(View arg0) {

			EditText tempEditText = (EditText)arg0;

			ClassGlobalDefinitions.giInsertPosition = tempEditText.getSelectionStart();
			
			// At or past the end of the text there is nothing to the right to skip over, so the
			// tapped position is kept unchanged.
			if (ClassGlobalDefinitions.giInsertPosition < tempEditText.getText().toString().length()){

				// The selection is set from giInsertPosition before and after the skip helper, so
				// the EditText and the global field agree whatever position the helper leaves.
				tempEditText.setSelection(ClassGlobalDefinitions.giInsertPosition);
				ClassGlobalFunctions.functionSkipRightPastOddGlyph(tempEditText);
				tempEditText.setSelection(ClassGlobalDefinitions.giInsertPosition);
			}
			
			// hideSoftInputFromWindow with flags 0 closes the system input method for this
			// window's token.
			InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(tempEditText.getWindowToken(), 0);
		}
	};

	/**
	 * Single click handler for every keypad button. It records the button id, clears the message
	 * bar, updates key highlighting and then dispatches on the action word in the button's tag.
	 */
	View.OnClickListener OnKeyboardKeysOnClicks = new View.OnClickListener(){

		public void onClick(View v) {

			// Ids are handed out one after another in functionHandleOrientation, row by row, over
			// rows of 12, 12, 12, 12, 5 and 7 keys. Row 5 key 0 therefore gets id 12*4+5 = 53, and
			// the last key gets id 59.
			ClassGlobalDefinitions.g_iLastKeyboardButtonPressed_Id = v.getId();
			
			// The message bar is the first child of the first row of layout child 1; it is blanked
			// on every key press before any handler writes to it.
			TableLayout tempMessageTable = (TableLayout)linear.getChildAt(1);
			TableRow tempMessageRow = (TableRow)tempMessageTable.getChildAt(0);
			TextView tempMessageText = (TextView)tempMessageRow.getChildAt(0);

			tempMessageText.setText("");
			
			// While a mail subject is being typed, every key press puts the next-action hint back
			// in the heading language chosen by HeadingsLanuageFlag.
			if (ClassGlobalDefinitions.g_boolMailButtonPressed){
		
				if (ClassGlobalDefinitions.HeadingsLanuageFlag.equals(getString(R.string.lang_english))){
					tempMessageText.setText(getString(R.string.gmail_edit_page_message_next_action_english));
				}
				else{
					tempMessageText.setText(getString(R.string.gmail_edit_page_message_next_action_sinhala));
				}
			}
		

			// On the first key press of the process, the last-clicked reference is seeded with
			// this button, so the un-highlight step below has a non-null button to reset.
			if (ClassGlobalDefinitions.g_boolFirstKeyboardClick){
					
			}
			else{
				
				ClassGlobalDefinitions.g_boolFirstKeyboardClick = true;
				ClassGlobalDefinitions.g_buttonLastButtonClicked = (Button)v;
			}
			
			Button buttonTemp = (Button)v;

			// Modify the colour of this key clicked by user:

			if (ClassGlobalDefinitions.g_iLastKeyboardButtonPressed_Id == 36 || ClassGlobalDefinitions.g_iLastKeyboardButtonPressed_Id == 47 || ClassGlobalDefinitions.g_iLastKeyboardButtonPressed_Id == 54 || ClassGlobalDefinitions.g_iLastKeyboardButtonPressed_Id == 55 || ClassGlobalDefinitions.g_iLastKeyboardButtonPressed_Id == 56 || ClassGlobalDefinitions.g_iLastKeyboardButtonPressed_Id == 57 || ClassGlobalDefinitions.g_iLastKeyboardButtonPressed_Id == 58 || ClassGlobalDefinitions.g_iLastKeyboardButtonPressed_Id == 59 || ClassGlobalDefinitions.g_iLastKeyboardButtonPressed_Id == 60){

				// Not clearing previous marked buttons and don't want to change these states either:

			}
			else	{
			
				// The previously clicked key loses its highlight before this key's state is
				// applied, so an earlier key does not stay marked.
				ClassGlobalDefinitions.g_buttonLastButtonClicked.setBackgroundResource(R.drawable.button_rounded_corners_style);

				// g_boolKeyPressed is indexed by button id and flips on each press: the first
				// press highlights the key and makes it the last-clicked key, the next press
				// clears it. The array needs a slot for every id from 0 to 59.
				if (!ClassGlobalDefinitions.g_boolKeyPressed[buttonTemp.getId()])	{

					buttonTemp.setBackgroundResource(R.drawable.button_clicked_style);
					ClassGlobalDefinitions.g_boolKeyPressed[buttonTemp.getId()] = true;
					ClassGlobalDefinitions.g_buttonLastButtonClicked = buttonTemp;
				}
				else{

					buttonTemp.setBackgroundResource(R.drawable.button_rounded_corners_style);
					ClassGlobalDefinitions.g_boolKeyPressed[buttonTemp.getId()] = false;
				}
			}

			// The tag holds the key caption as first character, followed by the key action:
			
			String strFullTag = buttonTemp.getTag().toString();
			// Drops the one-character caption so matching sees only the action word; a tag built
			// as caption "a" plus "Letter" becomes "Letter".
			String strRealTag = strFullTag.substring(1,strFullTag.length());

			// Action words are tested with contains in this fixed order, so the first word found
			// wins. A tag that contains none of them only gets the highlight step above.
			if (strRealTag.contains("Letter")){

				OnLetterButtonClickListener(buttonTemp);
				// After a letter, space or delimiter the captions go back to lowercase unless caps
				// lock is on, so shift applies to a single key.
				if (!ClassGlobalDefinitions.g_boolCapsLockOn) functionToggleToLowercase(v);
			}
			else if (strRealTag.contains("Space")){

				OnSpaceButtonClickListener(buttonTemp);
				if (!ClassGlobalDefinitions.g_boolCapsLockOn) functionToggleToLowercase(v);
			}
			else if (strRealTag.contains("Delimiter")){

				OnDelimiterButtonClickListener(buttonTemp);
				if (!ClassGlobalDefinitions.g_boolCapsLockOn) functionToggleToLowercase(v);
			}
			else if (strRealTag.contains("Shift")){

				// Shift flips its own state; caps lock is neither read nor changed here.
				OnShiftButtonClickListener(buttonTemp);
			}
			else if (strRealTag.contains("CapsLock")){

				// Clear the highlight of the shift key:

				TableLayout tempTable = (TableLayout)linear.getChildAt(2);
				// Row 3, first key is the shift key. Its highlight is dropped before caps lock
				// toggles.
				TableRow tempRow = (TableRow)tempTable.getChildAt(3);
				final Button tempKeyButtonLeft = (Button)tempRow.getChildAt(0);
				tempKeyButtonLeft.setBackgroundResource(R.drawable.button_rounded_corners_style);
				
				OnCapsLockButtonClickListener(buttonTemp);
			}
			else if (strRealTag.contains("Enter")){

				OnEnterButtonClickListener(buttonTemp);
			}
			else if (strRealTag.contains("MoveRight")){

				OnMoveRightButtonClickListener(buttonTemp);
			}
			else if (strRealTag.contains("MoveLeft")){

				OnMoveLeftButtonClickListener(buttonTemp);
			}
			else if (strRealTag.contains("Delete")){

				OnDeleteButtonClickListener(buttonTemp);
			}
			else if (strRealTag.contains("Backspace")){

				OnBackspaceButtonClickListener(buttonTemp);
			}
			else if (strRealTag.contains("Sinhala")){

				OnSinhalaButtonClickListener(buttonTemp);
			}
			else if (strRealTag.contains("ngEnglish")){

				OnEnglishButtonClickListener(buttonTemp);
			}
			else if (strRealTag.contains("Help")){

				OnHelpButtonClickListener(buttonTemp);
			}
			else if (strRealTag.contains("Mail")){

				OnMailButtonClickListener(buttonTemp);
			}
			else if (strRealTag.contains("SMS")){

				OnSMSMessageButtonClickListener(buttonTemp);
			}
			else if (strRealTag.contains("WhatsApp")){

				OnWhatsAppMessageButtonClickListener(buttonTemp);
			}
			else if (strRealTag.contains("Clear")){

				OnClearButtonClickListener(buttonTemp);
			}

		}
	};

	/**
	 * Reads the saved page, resets key state and loads the font preference, then builds the
	 * interface through functionHandleOrientation. Nothing below that call may touch `linear`
	 * before the call, because the view tree does not exist until then.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// requestWindowFeature must come before setContentView, or the framework throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_activity_message_creation);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);       // Keep the screen on while editing
		
		// Read users last information from last entered edit page from internal storage:
		
		File defaultInternalDataDirectory = this.getFilesDir();
		// The path ends with a separator so file names can be appended. It is stored globally
		// because the typing and insert handlers save with gstrInternalDirPath rather than asking
		// for the directory again.
		String strInternalDirPath = defaultInternalDataDirectory.getAbsolutePath() + "/";
		ClassGlobalDefinitions.gstrInternalDirPath = strInternalDirPath;
		ClassGlobalFunctions.functionReadSavedEditPageFromInternalStorage(strInternalDirPath);
		if (ClassGlobalDefinitions.g_strSavedOrReloadedMessage.length() > 0){
			
			ClassGlobalDefinitions.g_strSavedOrReloadedMessage = ClassGlobalDefinitions.g_strSavedOrReloadedMessage;
		}
		
		String strInsertionPointFileName = "InsertionPoint.txt";
		// An absent or empty insertion-point file reads as "", which is mapped to "0" just below.
		String strInsertionPointRead = ClassGlobalFunctions.functionReadAnyFile(strInternalDirPath, strInsertionPointFileName);

		if ("".equals(strInsertionPointRead)){

			strInsertionPointRead = "0";
		}
		
		Integer.valueOf(strInsertionPointRead);
		
		ClassGlobalDefinitions.gstrInternalDirPath = defaultInternalDataDirectory.getAbsolutePath() + "/";

		// Reset the array holding keys currently pressed down:
		
		for (int I1 = 0; I1 <= 90; I1++){

			// Clears 91 slots, 0 to 90, which covers the 60 ids (0 to 59) the keypad hands out.
			ClassGlobalDefinitions.g_boolKeyPressed[I1] = false;
		}

		// Ensure the phonetic character buffer is not null:
		
		if (ClassGlobalDefinitions.gstrPhoneticCharacter == null){
			
			ClassGlobalDefinitions.gstrPhoneticCharacter = "";
		}

		// Make the application full screen.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);   
		
		// Obtain font-selected preference setting:

		SharedPreferences mySettings = PreferenceManager.getDefaultSharedPreferences(this);
		
		SharedPreferences.Editor myEditor = mySettings.edit();
		String strPreferenceTag = "FontSelected";
		
		// If the key exists, its stored string is used; the null default of getString is only
		// returned when the key is absent, which this branch excludes.
		if (mySettings.contains(strPreferenceTag)) {
			
			// retrieve value if its already present, otherwise use default value:

			ClassGlobalDefinitions.gstrSelectedFont = mySettings.getString(strPreferenceTag, null);
		} else {
			
			// On first run the default font is stored and committed at once, so later launches and
			// functionHandleOrientation read the same name.
			ClassGlobalDefinitions.gstrSelectedFont = "iskpota.ttf";

	    	myEditor.putString(strPreferenceTag, ClassGlobalDefinitions.gstrSelectedFont);
			myEditor.commit();
		}

		// External Fonts:

		Typeface tfSelectedFont = Typeface.createFromAsset(getAssets(), "fonts/" + ClassGlobalDefinitions.gstrSelectedFont);

		TextView titleText;
		int Height_TW = 5;
		titleText = new TextView(this);
		titleText.setHeight(Height_TW);
		titleText.setBackgroundColor(Color.WHITE);
		titleText.setWidth(100);

		TextView MessageText;
		int Height_MTX = 50;
		MessageText = new TextView(this);
		MessageText.setHeight(Height_MTX);
		MessageText.setTypeface(tfSelectedFont, Typeface.BOLD);
		MessageText.setBackgroundColor(Color.rgb(220,220,250));
		MessageText.setGravity(Gravity.CENTER);
		MessageText.setWidth(300);

		TableRow.LayoutParams tableParamsButtons = new TableRow.LayoutParams(4, 4);

		getWindowManager().getDefaultDisplay();

		// Check if we are currently in portrait or landscape orientation:
		Configuration myConfiguration = new android.content.res.Configuration();

		if (myConfiguration.orientation == Configuration.ORIENTATION_LANDSCAPE){
			
			ClassGlobalDefinitions.g_boolOrientationPortrait = false;
		}
		else{

			ClassGlobalDefinitions.g_boolOrientationPortrait = true;
		}

		tableParamsButtons.width	= 40;
		tableParamsButtons.leftMargin = 2;
		tableParamsButtons.height	= 30;
		tableParamsButtons.topMargin = 1;
		tableParamsButtons.bottomMargin = 1;
		
		tableParamsButtons.gravity = Gravity.LEFT;
		tableParamsButtons.setMargins(1,1,1,1);
		tableParamsButtons.weight = 36;

		Configuration newConfig = new Configuration();

		// Builds the whole view tree and sets it as content. It also loads the editor text and
		// insertion point from the files and the font size preference.
		functionHandleOrientation(newConfig);

		// Show uppercase captions if shift was left on:
		if (ClassGlobalDefinitions.g_boolShiftUp){
			
			// functionToggleToUppercase never reads its argument, so passing null is allowed.
			Button buttonDummy = null;
			functionToggleToUppercase(buttonDummy);
		}

		// Mark the Sinhala keyboard language button as selected:
		
		TableLayout tempTable = (TableLayout)linear.getChildAt(2);

		// Row 5, child 0 is the Sinhala language button. It is highlighted at start to match the
		// Sinhala typing mode set just below.
		TableRow tempRow = (TableRow)tempTable.getChildAt(5);
		final Button tempKeyButtonLeft = (Button)tempRow.getChildAt(0);

		tempKeyButtonLeft.setBackgroundResource(R.drawable.button_clicked_style);

		// Set Sinhala language mode as default for edit/key enabling code:
		ClassGlobalDefinitions.g_boolEnglishButtonPressed = false;
	}


	/**
	 * Letter keys type into the editor found at table 0, row 0, child 0, through
	 * functionTypeIntoEditDocument.
	 */
	public void OnLetterButtonClickListener(View arg0) {

		Button buttonTemp = (Button)arg0;

		TableLayout tempTable = (TableLayout)linear.getChildAt(0);
		TableRow tempRow = (TableRow)tempTable.getChildAt(0);
		EditText	tempEditText = (EditText)tempRow.getChildAt(0);
		
		functionTypeIntoEditDocument(tempEditText, buttonTemp);
	}

	/**
	 * A delimiter inserts the button's visible caption, not its tag, using operation code 1
	 * (insert).
	 */
	public void OnDelimiterButtonClickListener(View arg0){

		Button buttonTemp = (Button)arg0;
		String strButtonText = buttonTemp.getText().toString();

		functionTextBoxAddDelete(strButtonText, 1);
	}

	/**
	 * On Android line.separator is "\n", so Enter inserts one character and moves the insertion
	 * point forward by one.
	 */
	public void OnEnterButtonClickListener(View arg0){

		String strEnterKey = System.getProperty("line.separator");

		functionTextBoxAddDelete(strEnterKey, 1);
	}

	/**
	 * When caps lock is turned on, uppercase captions are shown. When it is turned off, lowercase
	 * captions come back only if shift is not up, so a pending shift keeps uppercase. Row 3, child
	 * 11 is the caps-lock key.
	 */
	public void OnCapsLockButtonClickListener(View arg0){

		Button buttonTemp = (Button)arg0;
		
		TableLayout tempTable = (TableLayout)linear.getChildAt(2);
		TableRow tempRow = (TableRow)tempTable.getChildAt(3);
		final Button tempKeyButtonCapsLock = (Button)tempRow.getChildAt(11);

		if (!ClassGlobalDefinitions.g_boolCapsLockOn){

			functionToggleToUppercase(buttonTemp);
			ClassGlobalDefinitions.g_boolCapsLockOn = true;
			tempKeyButtonCapsLock.setBackgroundResource(R.drawable.button_clicked_style);
		}
		else{
			
			if (!ClassGlobalDefinitions.g_boolShiftUp){
				
				functionToggleToLowercase(buttonTemp);
			}
			
			ClassGlobalDefinitions.g_boolCapsLockOn = false;
			tempKeyButtonCapsLock.setBackgroundResource(R.drawable.button_rounded_corners_style);
		}
	
	}
	
	/**
	 * A first press shows uppercase captions and highlights shift. A second press calls
	 * functionToggleToLowercase, which already clears g_boolShiftUp and the shift highlight.
	 */
	public void OnShiftButtonClickListener(View arg0){

		Button buttonTemp = (Button)arg0;
		
		TableLayout tempTableCapsLock = (TableLayout)linear.getChildAt(2);
		TableRow tempRowCapsLock = (TableRow)tempTableCapsLock.getChildAt(3);
		final Button tempKeyButtonLeft = (Button)tempRowCapsLock.getChildAt(0);

		if (!ClassGlobalDefinitions.g_boolShiftUp){

			functionToggleToUppercase(buttonTemp);
			ClassGlobalDefinitions.g_boolShiftUp = true;
			tempKeyButtonLeft.setBackgroundResource(R.drawable.button_clicked_style);
		}
		else{
			functionToggleToLowercase(buttonTemp);
			ClassGlobalDefinitions.g_boolShiftUp = false;
		}
	
	}

	/**
	 * Rewrites caption and tag for rows 0 to 3, keys 0 to 11 (48 keys); rows 4 and 5 keep theirs.
	 * The caption comes from the English or Sinhala uppercase table according to
	 * HeadingsLanuageKeysFlag.
	 */
	public void functionToggleToUppercase(View arg0){

		TableLayout tempTableCapsLock = (TableLayout)linear.getChildAt(2);
		TableRow tempRowCapsLock = (TableRow)tempTableCapsLock.getChildAt(3);

		for (int iRows = 0 ; iRows<=3 ; iRows++) {
	
			Button tempKeyButton = (Button)tempRowCapsLock.getChildAt(iRows);

			TableLayout tempTable = (TableLayout)linear.getChildAt(2);
			TableRow tempRow = (TableRow)tempTable.getChildAt(iRows);

			for (int iButtons = 0 ; iButtons<=11 ; iButtons++){

				tempKeyButton = (Button)tempRow.getChildAt(iButtons);

				String text_tempKeyButton;

				if (ClassGlobalDefinitions.HeadingsLanuageKeysFlag.equals(getString(R.string.lang_english))){

					text_tempKeyButton = ClassKeyboardKeysCaptions.KeyboardUppercaseKeys[iRows][iButtons];
				}
				else{	
					
					// Use Sinhala captions assigned for each key:
					
					text_tempKeyButton = ClassKeyboardKeysCaptions.KeyboardUppercaseKeysSinhala[iRows][iButtons];
				}
		
				tempKeyButton.setText(text_tempKeyButton);	//Update the uppercase characters.
				String strTag = ClassKeyboardKeysCaptions.KeyboardKeysOnClicks[iRows][iButtons];
				// The tag's first character is taken from the English uppercase table even when
				// Sinhala captions are shown. functionTypeIntoEditDocument reads that first
				// character as the key code, so typing gets the Latin key whatever caption is
				// displayed.
				strTag = ClassKeyboardKeysCaptions.KeyboardUppercaseKeys[iRows][iButtons] + strTag;
				tempKeyButton.setTag(strTag);
			}
		}
	}
	
	/**
	 * Clears g_boolShiftUp before rewriting, so every call ends with shift off and the shift key
	 * un-highlighted, whoever the caller is.
	 */
	public void functionToggleToLowercase(View arg0){

		TableLayout tempTableCapsLock = (TableLayout)linear.getChildAt(2);
		TableRow tempRowCapsLock = (TableRow)tempTableCapsLock.getChildAt(3);
		final Button tempKeyButtonShiftLeft = (Button)tempRowCapsLock.getChildAt(0);

		ClassGlobalDefinitions.g_boolShiftUp = false;
		
		if (!ClassGlobalDefinitions.g_boolShiftUp){
	
			for (int iRows = 0 ; iRows<=3 ; iRows++) {
		
			    Button tempKeyButton = (Button)tempRowCapsLock.getChildAt(iRows);
			    
				TableLayout tempTable = (TableLayout)linear.getChildAt(2);
				TableRow tempRow = (TableRow)tempTable.getChildAt(iRows);

				for (int iButtons = 0 ; iButtons<=11 ; iButtons++){

					tempKeyButton = (Button)tempRow.getChildAt(iButtons);

					String text_tempKeyButton;

					if (ClassGlobalDefinitions.HeadingsLanuageKeysFlag.equals(getString(R.string.lang_english))){
						
						text_tempKeyButton = ClassKeyboardKeysCaptions.KeyboardKeys[iRows][iButtons];
					}
					else{

						text_tempKeyButton = ClassKeyboardKeysCaptions.KeyboardKeysSinhala[iRows][iButtons];
					}
					
					tempKeyButton.setText(text_tempKeyButton);	//Update the regular characters.
					String strTag = ClassKeyboardKeysCaptions.KeyboardKeysOnClicks[iRows][iButtons];
					// As in the uppercase version, the tag prefix comes from the English lowercase
					// table, so the typed key code does not depend on the displayed caption.
					strTag = ClassKeyboardKeysCaptions.KeyboardKeys[iRows][iButtons] + strTag;
					tempKeyButton.setTag(strTag);
				}
			}
		}

		tempKeyButtonShiftLeft.setBackgroundResource(R.drawable.button_rounded_corners_style);
	}

	public void OnMoveRightButtonClickListener(View arg0){

		functionMoveRight();
	}

	/**
	 * Moves the insertion point one UTF-16 char right and shows the before and after positions; at
	 * the end of the text it shows the end-of-text message. With position 3 in a 10-char text the
	 * bar reads "(Right) Ins before/after:3 / 4".
	 */
	public void functionMoveRight(){

		TableLayout tempTable = (TableLayout)linear.getChildAt(0);
		TableRow tempRow = (TableRow)tempTable.getChildAt(0);
		EditText	tempEditText = (EditText)tempRow.getChildAt(0);
		
		TableLayout tempMessageTable = (TableLayout)linear.getChildAt(1);
		TableRow tempMessageRow = (TableRow)tempMessageTable.getChildAt(0);
		TextView tempMessageText = (TextView)tempMessageRow.getChildAt(0);
	
		int iBefore;
		
		// Only a position below the text length can move right, so the position never goes past
		// the last index.
		if (ClassGlobalDefinitions.giInsertPosition < tempEditText.getText().toString().length()){
		
			iBefore = ClassGlobalDefinitions.giInsertPosition;
			ClassGlobalDefinitions.giInsertPosition = ClassGlobalDefinitions.giInsertPosition + 1;				//Forwards...
		
			tempEditText.setSelection(tempEditText.getText().toString().length());

			tempMessageText.setText("(Right) Ins before/after:"+iBefore+" / "+ClassGlobalDefinitions.giInsertPosition); 
			
			// The skip helper may carry the position past glyph parts it treats as odd; the
			// selection is then set again from giInsertPosition.
			ClassGlobalFunctions.functionSkipRightPastOddGlyph(tempEditText);
			tempEditText.setSelection(ClassGlobalDefinitions.giInsertPosition);
		}
		else{

			if (ClassGlobalDefinitions.HeadingsLanuageFlag.equals(getString(R.string.lang_english))){

				tempMessageText.setText(getString(R.string.text_edit_page_message_end_of_text_english)); 
			}
			else{
				
				tempMessageText.setText(getString(R.string.text_edit_page_message_end_of_text_sinhala)); 
			}
		}
		
		// Resetting the saved glyph, phonetic buffer and previous key means the next letter starts
		// a new glyph. With a null saved glyph, the replace step in functionTypeIntoEditDocument
		// counts its length as 0 and deletes nothing at the new position.
		ClassGlobalDefinitions.gstrSavedGlyphSet = null;
		ClassGlobalDefinitions.gstrPhoneticCharacter = "";
		ClassGlobalDefinitions.gstrPrevKey = "";
	}

	public void OnDeleteButtonClickListener(View arg0){

		functionDeleteText();
	}

	/**
	 * Forward delete: removes the one UTF-16 char after the insertion point and leaves the
	 * position where it is. For text "abc" at position 1 the result is "ac" with position 1, so a
	 * glyph made of several chars takes several presses.
	 */
	public void functionDeleteText()
	{
		TableLayout tempMessageTable = (TableLayout)linear.getChildAt(1);
		TableRow tempMessageRow = (TableRow)tempMessageTable.getChildAt(0);
		TextView tempMessageText = (TextView)tempMessageRow.getChildAt(0);

		TableLayout tempTable = (TableLayout)linear.getChildAt(0);
		TableRow tempRow = (TableRow)tempTable.getChildAt(0);
		
		EditText	tempEditText = (EditText)tempRow.getChildAt(0);
		
		tempEditText.setSelection(ClassGlobalDefinitions.giInsertPosition);
		
		Editable editableDocument = tempEditText.getText();

		// A position at or beyond the length has no char to its right, so only the end-of-text
		// message is shown.
		if (tempEditText.getText().length() <= ClassGlobalDefinitions.giInsertPosition){

			// Show message informing user the end has been reached:
			
			if (ClassGlobalDefinitions.HeadingsLanuageFlag.equals(getString(R.string.lang_english))){

				tempMessageText.setText(getString(R.string.text_edit_page_message_end_of_text_english)); 
			}
			else{
				
				tempMessageText.setText(getString(R.string.text_edit_page_message_end_of_text_sinhala)); 
			}
		}
		else{

			// Using cursor position to know where to delete:
			
			editableDocument.delete(ClassGlobalDefinitions.giInsertPosition, ClassGlobalDefinitions.giInsertPosition+1);
			
			// gstrSavedTextString mirrors the editor text after each deletion.
			ClassGlobalDefinitions.gstrSavedTextString = tempEditText.getText().toString();

			tempEditText.setSelection(ClassGlobalDefinitions.giInsertPosition);
		}
	}

	/**
	 * Space uses the same insert path as delimiters, so it also marks the previous character as a
	 * delimiter.
	 */
	public void OnSpaceButtonClickListener(View arg0){

		String strSpaceKey = " ";

		functionTextBoxAddDelete(strSpaceKey, 1);

	}

	public void OnBackspaceButtonClickListener(View arg0){ 
		
		functionTextBackspace();
	}
	

	/**
	 * Backspace removes the char before the insertion point and moves the point back one. For
	 * "abc" at position 3 the result is "ab" with position 2; at position 0 only the end-of-text
	 * message is shown.
	 */
	public void functionTextBackspace()
	{
		TableLayout tempMessageTable = (TableLayout)linear.getChildAt(1);
		TableRow tempMessageRow = (TableRow)tempMessageTable.getChildAt(0);
		TextView tempMessageText = (TextView)tempMessageRow.getChildAt(0);

		TableLayout tempTable = (TableLayout)linear.getChildAt(0);
		TableRow tempRow = (TableRow)tempTable.getChildAt(0);
		
		EditText	tempEditText = (EditText)tempRow.getChildAt(0);
		
		tempEditText.setSelection(ClassGlobalDefinitions.giInsertPosition);
		
		Editable editableDocument = tempEditText.getText();

		if (ClassGlobalDefinitions.giInsertPosition < 1){

			if (ClassGlobalDefinitions.HeadingsLanuageFlag.equals(getString(R.string.lang_english))){

				tempMessageText.setText(getString(R.string.text_edit_page_message_end_of_text_english)); 
			}
			else{
				
				tempMessageText.setText(getString(R.string.text_edit_page_message_end_of_text_sinhala)); 
			}
		}
		else{

			// Using cursor position to know where to delete:
			
			editableDocument.delete(ClassGlobalDefinitions.giInsertPosition-1, ClassGlobalDefinitions.giInsertPosition);
			// The point moves back by exactly the one char deleted, so it stays in range after the
			// shortened text.
			ClassGlobalDefinitions.giInsertPosition = ClassGlobalDefinitions.giInsertPosition-1;

			tempEditText.setSelection(ClassGlobalDefinitions.giInsertPosition);
		}

		// Runs on both paths, so the mirrored text and the reset phonetic state are the same
		// whether or not anything was deleted.
		ClassGlobalDefinitions.gstrSavedTextString = tempEditText.getText().toString();

		ClassGlobalDefinitions.gstrSavedGlyphSet = null;
		ClassGlobalDefinitions.gstrPhoneticCharacter = "";
		ClassGlobalDefinitions.gstrPrevKey = "";
	}

	public void OnMoveLeftButtonClickListener(View arg0){

		functionMoveLeft();
	}

	/**
	 * Steps the insertion point one char left, then lets the skip-left helper move it further over
	 * glyph parts it treats as odd. At position 0 it shows the end-of-text message instead; either
	 * way the phonetic state is reset.
	 */
	public void functionMoveLeft(){

		TableLayout tempMessageTable = (TableLayout)linear.getChildAt(1);
		TableRow tempMessageRow = (TableRow)tempMessageTable.getChildAt(0);
		TextView tempMessageText = (TextView)tempMessageRow.getChildAt(0);

		TableLayout tempTable = (TableLayout)linear.getChildAt(0);
		TableRow tempRow = (TableRow)tempTable.getChildAt(0);
		EditText	tempEditText = (EditText)tempRow.getChildAt(0);
		
		tempEditText.setSelection(ClassGlobalDefinitions.giInsertPosition);
		
		int iIntegerValue;

		// Stops at position 0, the start of the text.
		if (ClassGlobalDefinitions.giInsertPosition > 0){

			// Using cursor position to move back through information:
			
			ClassGlobalDefinitions.giInsertPosition = ClassGlobalDefinitions.giInsertPosition - 1;
			tempEditText.setSelection(ClassGlobalDefinitions.giInsertPosition);
			tempEditText.setCursorVisible(true);		

			// Reads the char now right of the new position as its integer code and passes it to
			// the Unicode string helper.
			iIntegerValue = tempEditText.getText().charAt(ClassGlobalDefinitions.giInsertPosition);
			ClassGlobalFunctions.functionIntegerToUnicodeString(iIntegerValue);

			// The helper works on the editor; the selection is then set again from
			// giInsertPosition.
			ClassGlobalFunctions.functionSkipLeftPastOddGlyph(tempEditText);
			tempEditText.setSelection(ClassGlobalDefinitions.giInsertPosition);
		}
		else{

			if (ClassGlobalDefinitions.HeadingsLanuageFlag.equals(getString(R.string.lang_english))){

				tempMessageText.setText(getString(R.string.text_edit_page_message_end_of_text_english)); 
			}
			else{
				
				tempMessageText.setText(getString(R.string.text_edit_page_message_end_of_text_sinhala)); 
			}
		}

		ClassGlobalDefinitions.gstrSavedGlyphSet = null;
		ClassGlobalDefinitions.gstrPhoneticCharacter = "";
		ClassGlobalDefinitions.gstrPrevKey = "";
	}

	/**
	 * Switches to Sinhala typing, un-highlights the English button (row 5, child 1) and highlights
	 * this one. A second press changes nothing further.
	 */
	public void OnSinhalaButtonClickListener(View arg0){

		// Set Sinhala language mode now on:
		ClassGlobalDefinitions.g_boolEnglishButtonPressed = false;

		// Turn off the English button:
		TableLayout tempTable = (TableLayout)linear.getChildAt(2);
		TableRow tempRow = (TableRow)tempTable.getChildAt(5);

		final Button tempKeyButtonRight = (Button)tempRow.getChildAt(1);

		tempKeyButtonRight.setBackgroundResource(R.drawable.button_rounded_corners_style);		

		// The saved glyph is set to the empty string here, not null; the replace step in
		// functionTypeIntoEditDocument checks against "" before it deletes anything.
		ClassGlobalDefinitions.gstrSavedGlyphSet = "";

		// Set colour to indicate which language has been chosen:
		
	    arg0.setBackgroundResource(R.drawable.button_clicked_style);
	}
	
	/**
	 * Each press flips between English and Sinhala typing and swaps the highlight between this
	 * button and the Sinhala button (row 5, child 0).
	 */
	public void OnEnglishButtonClickListener(View arg0){

		TableLayout tempTable = (TableLayout)linear.getChildAt(2);
		TableRow tempRow = (TableRow)tempTable.getChildAt(5);

		final Button tempKeyButtonLeft = (Button)tempRow.getChildAt(0);

		if (!ClassGlobalDefinitions.g_boolEnglishButtonPressed){
			
			ClassGlobalDefinitions.g_boolEnglishButtonPressed = true;

			arg0.setBackgroundResource(R.drawable.button_clicked_style);
			tempKeyButtonLeft.setBackgroundResource(R.drawable.button_rounded_corners_style);		
		}
		else{

			ClassGlobalDefinitions.g_boolEnglishButtonPressed = false;

			arg0.setBackgroundResource(R.drawable.button_rounded_corners_style);
			tempKeyButtonLeft.setBackgroundResource(R.drawable.button_clicked_style);		
		}
	}
	
	/**
	 * Writes the text and insertion point to the files before opening HelpIndex. onStop finishes
	 * this activity, so the page is rebuilt from these files when it is created again.
	 */
	public void OnHelpButtonClickListener(View arg0){

		TableLayout tempTable0 = (TableLayout)linear.getChildAt(0);
		TableRow tempRow0 = (TableRow)tempTable0.getChildAt(0);
		EditText	tempEditDocument = (EditText)tempRow0.getChildAt(0);

		File defaultInternalDataDirectory = this.getFilesDir();
		String strInternalDirPath = defaultInternalDataDirectory.getAbsolutePath() + "/";
		String strFileName = "Backup.txt";
		String strText = tempEditDocument.getText().toString();
		ClassGlobalFunctions.functionSaveEditPageToInternalStorage(strText, strInternalDirPath, strFileName);
		
		String strInsertionPointFileName = "InsertionPoint.txt";
		String strInsertionPoint = Integer.toString(ClassGlobalDefinitions.giInsertPosition);
		ClassGlobalFunctions.functionSaveEditPageToInternalStorage(strInsertionPoint, strInternalDirPath, strInsertionPointFileName);

		arg0.setBackgroundColor(Color.YELLOW);

		Intent myIntent = new Intent(this, HelpIndex.class);    
		startActivity(myIntent);
	}


	/**
	 * Three cases. If the SMS flow is open, only a hint to send the SMS is shown. The first press
	 * stashes the page and opens a subject box. The second press takes the subject, loads
	 * contacts, opens the address picker and puts the stashed page back.
	 */
	public void OnMailButtonClickListener(View arg0){

		Button buttonTemp = (Button)arg0;
		
		arg0.setBackgroundColor(Color.rgb(255, 209, 225));

		TableLayout tempTable0 = (TableLayout)linear.getChildAt(0);
		TableRow tempRow0 = (TableRow)tempTable0.getChildAt(0);
		EditText	tempEditDocument = (EditText)tempRow0.getChildAt(0);

		TableLayout tempTable1 = (TableLayout)linear.getChildAt(1);
		TableRow tempRow1 = (TableRow)tempTable1.getChildAt(0);
		TextView textViewMessages = (TextView)tempRow1.getChildAt(0);

		// The SMS flow wins over mail; mail cannot start while g_boolSMSButtonPressed is set.
		if (ClassGlobalDefinitions.g_boolSMSButtonPressed){

			if (ClassGlobalDefinitions.HeadingsLanuageFlag.equals(getString(R.string.lang_english))){
				
				textViewMessages.setText(getString(R.string.text_edit_page_message_send_sms_english));
			}
			else{
				textViewMessages.setText(getString(R.string.text_edit_page_message_send_sms_sinhala));
			}

		}
		else if (!ClassGlobalDefinitions.g_boolMailButtonPressed){

			// First button press:

			File defaultInternalDataDirectory = this.getFilesDir();
			String strInternalDirPath = defaultInternalDataDirectory.getAbsolutePath() + "/";
			String strFileName = "Backup.txt";
			String strText = tempEditDocument.getText().toString();
			ClassGlobalFunctions.functionSaveEditPageToInternalStorage(strText, strInternalDirPath, strFileName);
				
			String strInsertionPointFileName = "InsertionPoint.txt";
			String strInsertionPoint = Integer.toString(ClassGlobalDefinitions.giInsertPosition);
			ClassGlobalFunctions.functionSaveEditPageToInternalStorage(strInsertionPoint, strInternalDirPath, strInsertionPointFileName);
	
			ClassGlobalDefinitions.g_boolMailButtonPressed = true;
			
			// Save all current page system state, to restore after editing current email has been sent or cancelled:
			
			ClassGlobalDefinitions.giSavedForMailInsertPosition = ClassGlobalDefinitions.giInsertPosition;
	
			ClassGlobalDefinitions.gstrSavedForMailText = tempEditDocument.getText().toString();
	
			TableLayout tempTable = (TableLayout)linear.getChildAt(0);
			TableRow tempRow = (TableRow)tempTable.getChildAt(0);

			EditText	tempEditText = (EditText)tempRow.getChildAt(0);
			String strEditorPageText = tempEditText.getText().toString();
			ClassGlobalDefinitions.gstrSavedForMailText = strEditorPageText;
			
			ClassGlobalDefinitions.gstrSavedEmailTextString = ClassGlobalDefinitions.gstrSavedTextString;
			ClassGlobalDefinitions.gstrSavedEmailGlyphSet = ClassGlobalDefinitions.gstrSavedGlyphSet;
	    	ClassGlobalDefinitions.gstrPhoneticEmailCharacter = ClassGlobalDefinitions.gstrPhoneticCharacter;
	    	ClassGlobalDefinitions.gstrPrevEmailKey = ClassGlobalDefinitions.gstrPrevKey;
	
			// Erase text box for subject to be typed:

			ClassGlobalDefinitions.gstrSavedTextString = "";
			// The box holds ":" with the cursor after it, so the subject is typed after this prefix.
			tempEditDocument.setText(":");
	
			ClassGlobalDefinitions.gstrSavedGlyphSet = null;
			ClassGlobalDefinitions.gstrPhoneticCharacter = "";
			ClassGlobalDefinitions.gstrPrevKey = "";
	
			// Save cursor position each time:
			ClassGlobalDefinitions.giInsertPosition = tempEditDocument.length();
			// The box holds only ":", so the position is 1 and the subject is typed after it.
			tempEditDocument.setSelection(ClassGlobalDefinitions.giInsertPosition);

			if (ClassGlobalDefinitions.HeadingsLanuageFlag.equals(getString(R.string.lang_english))){

				textViewMessages.setText(getString(R.string.text_edit_page_message_enter_subject_english));
			}
			else{
				
				textViewMessages.setText(getString(R.string.text_edit_page_message_enter_subject_sinhala));
			}
		}
		else {

			// Second button press:

			String strSubject = tempEditDocument.getText().toString();
			// The whole editor text is the subject, including the leading ":" placed on the first
			// press.
			ClassGlobalDefinitions.gstrSavedEmailSubject = strSubject;
			
			if (ClassGlobalDefinitions.HeadingsLanuageFlag.equals(getString(R.string.lang_english))){

				textViewMessages.setText(getString(R.string.text_edit_page_message_enter_subject_english));
			}
			else{
				
				textViewMessages.setText(getString(R.string.text_edit_page_message_enter_subject_sinhala));
			}

			arg0.setBackgroundColor(Color.YELLOW);
			
			// Fills the global contact name and address arrays before the picker activity is
			// started.
			functionLoadEmailAddresses();
	
			Intent emailIntent = new Intent(getApplicationContext(), GetGmailAddresses.class);
	
			emailIntent.setType("text/plain");
			
			int requestCode = 1;
			// Started with request code 1; a later SMS press calls finishActivity(1), which closes
			// an activity still open under that code.
			startActivityForResult(emailIntent, requestCode);

			buttonTemp.setBackgroundResource(R.drawable.button_rounded_corners_style);

			// Puts the stashed page back and moves the insertion point to where it was before the
			// subject was typed.
			tempEditDocument.setText(ClassGlobalDefinitions.gstrSavedForMailText);

			ClassGlobalDefinitions.gstrSavedTextString = ClassGlobalDefinitions.gstrSavedForMailText;
			ClassGlobalDefinitions.gstrSavedTextString = "";
			
			ClassGlobalDefinitions.giInsertPosition = ClassGlobalDefinitions.giSavedForMailInsertPosition;
			tempEditDocument.setSelection(ClassGlobalDefinitions.giInsertPosition);

			// Writes the restored text and position to the files, so a rebuild or a new onCreate
			// shows the body, not the subject.
			this.functionSaveEditBoxText();
			ClassGlobalFunctions.functionSaveEditPageToInternalStorage(Integer.toString(ClassGlobalDefinitions.giInsertPosition), this.getFilesDir().getAbsolutePath() + "/", "InsertionPoint.txt");
			
			// Clearing the flag makes the next mail press start a new first-press cycle.
			ClassGlobalDefinitions.g_boolMailButtonPressed = false;
	
			ClassGlobalDefinitions.gstrSavedGlyphSet = null;
			ClassGlobalDefinitions.gstrPhoneticCharacter = "";
			ClassGlobalDefinitions.gstrPrevKey = "";
			
			if (ClassGlobalDefinitions.HeadingsLanuageFlag.equals(getString(R.string.lang_english))){

				textViewMessages.setText(getString(R.string.text_edit_page_message_sent_english));
			}
			else{
				
				textViewMessages.setText(getString(R.string.text_edit_page_message_sent_sinhala));
			}
			
			if (ClassGlobalDefinitions.HeadingsLanuageFlag.equals(getString(R.string.lang_english))){

				getString(R.string.text_saved_message_type_email_english);
			}
			else{

				getString(R.string.text_saved_message_type_email_sinhala);
			}

			if (ClassGlobalDefinitions.HeadingsLanuageFlag.equals(getString(R.string.lang_english))){

				getString(R.string.text_saved_message_subject_english);
			}
			else{

				getString(R.string.text_saved_message_subject_sinhala);
			}

			if (ClassGlobalDefinitions.HeadingsLanuageFlag.equals(getString(R.string.lang_english))){

				getString(R.string.text_saved_message_contents_english);
			}
			else{

				getString(R.string.text_saved_message_contents_sinhala);
			}
		}
	}

	/**
	 * Only paints the pressed view yellow.
	 */
	public void OnSettingsButtonClickListener(View arg0){

		arg0.setBackgroundColor(Color.YELLOW);
	}

	//-----------------------------------------------------------------------------------------------------

	@Override
	public void onConfigurationChanged(Configuration newConfig) {

		// Runs only for configuration changes the manifest declares as handled; other changes
		// recreate the activity and go through onCreate.
		super.onConfigurationChanged(newConfig);
		
		// The old editor and message views are fetched before the rebuild replaces `linear`.
		EditText tempEditText = (EditText)((TableRow)((TableLayout)linear.getChildAt(0)).getChildAt(0)).getChildAt(0);
		TextView tempMessageBoxText = (TextView)((TableRow)((TableLayout)linear.getChildAt(1)).getChildAt(0)).getChildAt(0);

		// Text and position are written to Backup.txt and InsertionPoint.txt because
		// functionHandleOrientation reads the new editor's contents from those files.
		this.functionSaveEditBoxText();

		// Save backup state before the layout is rebuilt:

		File defaultInternalDataDirectory = this.getFilesDir();
		String strInternalDirPath = defaultInternalDataDirectory.getAbsolutePath() + "/";

		String strInsertionPointFileName = "InsertionPoint.txt";
		String strInsertionPoint = Integer.toString(ClassGlobalDefinitions.giInsertPosition);
		ClassGlobalFunctions.functionSaveEditPageToInternalStorage(strInsertionPoint, strInternalDirPath, strInsertionPointFileName);

		ClassGlobalDefinitions.g_strTextBoxBackup = tempEditText.getText().toString();						
		ClassGlobalDefinitions.g_strMessageBoxBackup = (String)tempMessageBoxText.getText();					
		ClassGlobalDefinitions.g_iInsertionPointBackup = ClassGlobalDefinitions.giInsertPosition;			
			
		// Rebuilds the whole view tree for the new configuration.
		functionHandleOrientation(newConfig);

		tempEditText.requestFocus();
		tempEditText.setSelection(ClassGlobalDefinitions.giInsertPosition);
		tempEditText.setCursorVisible(true);		
	}

	
	//*********************************************************************************************************

	public void functionHandleOrientation(Configuration newConfig) {

		// Creates a new `linear` with the editor table, message table and keypad, then makes it
		// the content view. The editor text comes from Backup.txt, the position from
		// InsertionPoint.txt clamped to the text length, the font size from preferences, and the
		// key captions and tags from ClassKeyboardKeysCaptions.
		Typeface tfSelectedFont = Typeface.createFromAsset(getAssets(), "fonts/" + ClassGlobalDefinitions.gstrSelectedFont);
		
		linear = new LinearLayout(this);
		TableLayout mTableEdits = new TableLayout(this);
		linear.setOrientation(LinearLayout.VERTICAL);

		getWindowManager().getDefaultDisplay();

		int iMeasuredwidth;
		int iMeasuredheight;

		DisplayMetrics myScreenMetrics = getResources().getDisplayMetrics();

		iMeasuredwidth = myScreenMetrics.widthPixels;
		iMeasuredheight = myScreenMetrics.heightPixels;

		TextView		titleText;

		int iHeightTitle = 0;
		titleText = new TextView(this);
		titleText.setHeight(iHeightTitle);
		titleText.setBackgroundColor(Color.WHITE);

		titleText.setWidth(100);

		TextView		StretchText;
		int Height_ST = 2;
		StretchText = new TextView(this);
		StretchText.setHeight(Height_ST);
		StretchText.setBackgroundColor(Color.WHITE);
		StretchText.setWidth(100);

		TextView titleTextX;
		int Height_TF;
		Height_TF = (iMeasuredheight-10)/12;
		titleTextX = new TextView(this);
		titleTextX.setHeight(Height_TF);

		titleTextX.setTypeface(tfSelectedFont, Typeface.BOLD);
		titleTextX.setBackgroundColor(Color.rgb(220,220,250));
		titleTextX.setGravity(Gravity.CENTER);
		titleTextX.setWidth(110);

		Button buttonAboutUs;
		buttonAboutUs = new Button(this);
		buttonAboutUs.setHeight(40);
		buttonAboutUs.setTypeface(tfSelectedFont, Typeface.BOLD);

		Button buttonHowTo;
		buttonHowTo = new Button(this);
		buttonHowTo.setHeight(40);
		buttonHowTo.setTypeface(tfSelectedFont, Typeface.BOLD);

		TableRow rowData[] = new TableRow[10];
		TableRow.LayoutParams params = new TableRow.LayoutParams(30, 30);

		// Check if we are currently in portrait or landscape orientation:

		int iSpaceForTablesPixels;
		int iNewRowCount;

		if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE)
		{
			// Both orientations give 60% of the screen height to the keypad; a 1920-pixel-high
			// screen gives 1920*60/100 = 1152.
			iSpaceForTablesPixels = iMeasuredheight * 60 / 100;
			ClassGlobalDefinitions.g_boolOrientationPortrait = false;
		}
		else
		{
			iSpaceForTablesPixels = iMeasuredheight * 60 / 100;
			ClassGlobalDefinitions.g_boolOrientationPortrait = true;
		}

		if (ClassGlobalDefinitions.g_boolOrientationPortrait){
			
			iNewRowCount = 6;
		}
		else{
			
			iNewRowCount = 6;
		}
		
		params.width	= 40;
		params.leftMargin = 2;
		// Each of the 6 keypad rows gets (space - 10) / 6 in integer division; with 1152 that is
		// 1142/6 = 190 pixels.
		params.height	= (iSpaceForTablesPixels-10)/iNewRowCount;
		params.topMargin = 1;
		
		params.gravity = Gravity.LEFT;
		params.setMargins(1,1,1,1);
		params.weight = 36;

		// code to dynamically create a text editor
		
		final EditText editDocument	= new EditText(this);
		editDocument.setText(ClassGlobalDefinitions.g_strTextBoxBackup);

		TableRow.LayoutParams editboxParams = new TableRow.LayoutParams(4,4);
		// The editor takes the rest of the height minus 30 for the message line; with 1920 and
		// 1152 that is 1920 - 1182 = 738 pixels, at full screen width.
		editboxParams.height = iMeasuredheight-(iSpaceForTablesPixels+30);
		editboxParams.width = iMeasuredwidth;
		editDocument.setLayoutParams(editboxParams);
		editDocument.setBackgroundColor(Color.rgb(202, 198, 233));
		editDocument.setPadding(10, 0, 5, 0);

		editDocument.setClickable(false);

		editDocument.setCursorVisible(true);		

		// Taps on the editor go to OnEditDocumentClickListener, which takes the tapped position as
		// the insertion point.
		editDocument.setOnClickListener(OnEditDocumentClickListener);

		// Read text from last edit page text write back to restore it:
	
		File defaultInternalDataDirectory = this.getFilesDir();
		String strInternalDirPath = defaultInternalDataDirectory.getAbsolutePath() + "/";
		String strBackuptextRead = ClassGlobalFunctions.functionReadAnyFile(strInternalDirPath, "Backup.txt");
		// The text from Backup.txt replaces the one set from g_strTextBoxBackup, so the file
		// decides what the editor shows.
		editDocument.setText(strBackuptextRead, TextView.BufferType.EDITABLE);
        
		String strInsertionPointFileName = "InsertionPoint.txt";
		String strInsertionPointRead = ClassGlobalFunctions.functionReadAnyFile(strInternalDirPath, strInsertionPointFileName);

		if ("".equals(strInsertionPointRead)){

			strInsertionPointRead = "0";
		}
		
		// Empty file content was mapped to "0" above; content that is not numeric makes
		// Integer.valueOf throw NumberFormatException.
		int iSavedInsertionpoint = Integer.valueOf(strInsertionPointRead);
		
		ClassGlobalDefinitions.giInsertPosition = iSavedInsertionpoint;
		
		// Keeps the position inside the text. A saved 25 with a 20-char text becomes 20, so
		// setSelection gets a valid index.
		if (ClassGlobalDefinitions.giInsertPosition > strBackuptextRead.length()){

			ClassGlobalDefinitions.giInsertPosition = strBackuptextRead.length();
		}
	
	    editDocument.setSelection(ClassGlobalDefinitions.giInsertPosition);
		editDocument.setCursorVisible(true);		

		editDocument.requestFocus();

		final TableRow row0 = new TableRow(this);

		// Font size preference, with a default on first run:

		SharedPreferences mySettings = PreferenceManager.getDefaultSharedPreferences(this);
		SharedPreferences.Editor myEditor = mySettings.edit();
		String strPreferenceTag = "FontSizeSelected";

		// The size is stored as a string. On first run "14" is written and committed; stored
		// content that is not numeric would make Integer.valueOf throw.
		if (mySettings.contains(strPreferenceTag)) {
			// retrieve value if its already present:

			ClassGlobalDefinitions.giChosenFontSize = Integer.valueOf(mySettings.getString(strPreferenceTag, null));
		}
		else{
			
			// put default value if its not already present:

			myEditor.putString(strPreferenceTag, "14");
			myEditor.commit();
			ClassGlobalDefinitions.giChosenFontSize = 14;
		}

		// setTextSize with a plain number uses scaled pixel (sp) units.
		editDocument.setTextSize(ClassGlobalDefinitions.giChosenFontSize);

		editDocument.setTypeface(tfSelectedFont, Typeface.BOLD);
		editDocument.getText();
		row0.addView(editDocument);

		editDocument.setSelection(ClassGlobalDefinitions.giInsertPosition);
		editDocument.setCursorVisible(true);		

		mTableEdits.addView(row0);

		linear.addView(mTableEdits);
    
		TableLayout mTable1 = new TableLayout(this);
		TableRow rowMessages;
		
		TextView textViewMessages = new TextView(this);
		textViewMessages.setHeight(30);
		textViewMessages.setTypeface(tfSelectedFont, Typeface.BOLD);

		// Show app name and platform version in the message line:

		String strRevision = " SDK: " + android.os.Build.VERSION.SDK_INT + " / " + android.os.Build.VERSION.RELEASE;
		String strAppName = this.getString(R.string.app_name); 
		textViewMessages.setText(strAppName+" / " + strRevision);

		textViewMessages.setBackgroundColor(Color.rgb(220,220,250));
		textViewMessages.setGravity(Gravity.CENTER);
		textViewMessages.setWidth(iMeasuredwidth);
		textViewMessages.setTextSize(14);

		textViewMessages.setTextColor(Color.rgb(227,88,4));
		rowMessages = new TableRow(this);
		rowMessages.addView(textViewMessages);

		mTable1.addView(rowMessages);
		linear.addView(mTable1);

		linear.setBackgroundColor(Color.rgb(190, 189, 214));

		// code to dynamically create an NxM table keypad
		final TableLayout mTableKeypad = new TableLayout(this);

		// A 15x15 array, of which only rows 0 to 5 and at most 12 columns are filled.
		Button buttonKeyboardKeys[][] = new Button[15][15];	// Of the required dimension.

		int intLengthColumnHeaderArraysRow1 = 12;
		int intLengthColumnHeaderArraysRow2 = 12;
		int intLengthColumnHeaderArraysRow3 = 12;
		int intLengthColumnHeaderArraysRow4 = 12;
		int intLengthColumnHeaderArraysRow5 = 5;
		// Keys per row are 12, 12, 12, 12, 5 and 7, which gives 60 buttons and the ids 0 to 59
		// that the click dispatcher relies on.
		int[] intLengthColumnHeaderArraysCount = {intLengthColumnHeaderArraysRow1,intLengthColumnHeaderArraysRow2,intLengthColumnHeaderArraysRow3,intLengthColumnHeaderArraysRow4,intLengthColumnHeaderArraysRow5,7};
		int iID_Count = 0;

		for (int y = 0 ; y<=5 ; y++)
		{
			rowData[y] = new TableRow(this);
			
			// x runs from 0 to count-1, so a row never reads caption entries beyond its own key
			// count.
			for (int x = 0 ; x<=intLengthColumnHeaderArraysCount[y]-1 ; x++)
			{
				buttonKeyboardKeys[y][x] = new Button(this);
				buttonKeyboardKeys[y][x].setLayoutParams(params);
				buttonKeyboardKeys[y][x].setBackgroundColor(Color.rgb(255,209,164));
	
				buttonKeyboardKeys[y][x].setPadding(1, 1, 1, 1);

				String strTagX = ClassKeyboardKeysCaptions.KeyboardKeysOnClicks[y][x];
				strTagX = ClassKeyboardKeysCaptions.KeyboardKeys[y][x]+strTagX;
				// The tag is the caption char from the lowercase English table followed by the
				// action word; the dispatcher strips the first char and the typing code reads only
				// that char.
				buttonKeyboardKeys[y][x].setTag(strTagX);
	
				buttonKeyboardKeys[y][x].setTypeface(tfSelectedFont, Typeface.BOLD);
				buttonKeyboardKeys[y][x].setOnClickListener(OnKeyboardKeysOnClicks);
	
				// Reset pressed status to off, just in case it has been altered:
				buttonKeyboardKeys[y][x].setBackgroundResource(R.drawable.button_rounded_corners_style);
				
				String tempString;

				if (ClassGlobalDefinitions.HeadingsLanuageKeysFlag.equals(getString(R.string.lang_english))){
					
					tempString = ClassKeyboardKeysCaptions.KeyboardKeys[y][x];
				}
				else{
					
					tempString = ClassKeyboardKeysCaptions.KeyboardKeysSinhala[y][x];
				}

				buttonKeyboardKeys[y][x].setText(tempString);

				buttonKeyboardKeys[y][x].setTextSize(ClassGlobalDefinitions.giChosenKeyboardFontSize);

				if ((y==2 && x==9) || (y==2 && x==10) || 
					(y==3 && x==8) ||
					(y==3 && x==9) || 
					(y==3 && x==0) || 
					(y==3 && x==11)  ) {

					buttonKeyboardKeys[y][x].setTextSize(ClassGlobalDefinitions.giChosenKeyboardFontSize);
				}
				
				if ((y==3 && x==0)  ||
					(y==3 && x==11)  ) {
					
					buttonKeyboardKeys[y][x].setTextSize(ClassGlobalDefinitions.giChosenKeyboardFontSize);
				}

				String strTag = ClassKeyboardKeysCaptions.KeyboardKeysOnClicks[y][x];
				strTag = ClassKeyboardKeysCaptions.KeyboardKeys[y][x]+strTag;
				buttonKeyboardKeys[y][x].setTag(strTag);
		
				// The id counter grows by one per key whether or not the key is added to its row.
				// Ids of later keys do not shift when the SMS or messaging key is left out.
				buttonKeyboardKeys[y][x].setId(iID_Count);

				// Leave out the SMS or WhatsApp keys when flagged as unavailable:

				if (y==5 && x==4 && !ClassGlobalDefinitions.gstrSMSAvailabilityFlag.equals(getString(R.string.flag_no))){

					buttonKeyboardKeys[y][x].setTextSize(ClassGlobalDefinitions.giChosenKeyboardFontSize);
					buttonKeyboardKeys[y][x].setWidth(78);

					rowData[y].addView(buttonKeyboardKeys[y][x]);
				}
				
				if (y==5 && x==5 && !ClassGlobalDefinitions.gstrWhatsAppAvailabilityFlag.equals(getString(R.string.flag_no))){

					buttonKeyboardKeys[y][x].setTextSize(ClassGlobalDefinitions.giChosenKeyboardFontSize);
					buttonKeyboardKeys[y][x].setWidth(78);

					rowData[y].addView(buttonKeyboardKeys[y][x]);
				}

				// Every key other than row 5 keys 4 and 5 is added with no condition.
				if ((y==5 && x==4) || (y==5 && x==5)) {
					// SMS and WhatsApp keys were handled above.
				}
				else{

					buttonKeyboardKeys[y][x].setTextSize(ClassGlobalDefinitions.giChosenKeyboardFontSize);
					buttonKeyboardKeys[y][x].setWidth(78);

					rowData[y].addView(buttonKeyboardKeys[y][x]);
				}

				iID_Count = iID_Count + 1;
			}

			mTableKeypad.addView(rowData[y]);
		}

		mTableKeypad.setBackgroundColor(Color.rgb(208, 208, 223));
		linear.addView(mTableKeypad);

		linear.setBackgroundColor(Color.YELLOW);
		// setContentView replaces the previous tree; views fetched from the old `linear` are no
		// longer on screen.
		setContentView(linear);

		// Shift and caps lock key highlighting:

		TableLayout tempTable = (TableLayout)linear.getChildAt(2);
		// In row 3, child 0 is shift and child 11 is caps lock, the same indices the shift and
		// caps handlers use.
		TableRow tempRow = (TableRow)tempTable.getChildAt(3);
		final Button tempKeyButtonShiftLeft = (Button)tempRow.getChildAt(0);
		final Button tempKeyButtonCapsLock = (Button)tempRow.getChildAt(11);
		
		if (!ClassGlobalDefinitions.g_boolShiftUp){

			tempKeyButtonShiftLeft.setBackgroundResource(R.drawable.button_rounded_corners_style);
			tempKeyButtonCapsLock.setBackgroundResource(R.drawable.button_rounded_corners_style);
		}
		else{
			
			tempKeyButtonShiftLeft.setBackgroundResource(R.drawable.button_clicked_style);
			tempKeyButtonCapsLock.setBackgroundResource(R.drawable.button_clicked_style);
		}

		if (!ClassGlobalDefinitions.g_boolCapsLockOn){

			tempKeyButtonCapsLock.setBackgroundResource(R.drawable.button_rounded_corners_style);
		}
		else{
			tempKeyButtonCapsLock.setBackgroundResource(R.drawable.button_clicked_style);
		}

		tempKeyButtonCapsLock.setBackgroundResource(R.drawable.button_rounded_corners_style);
		tempKeyButtonShiftLeft.setBackgroundResource(R.drawable.button_rounded_corners_style);

		// Keyboard language buttons:
		
		TableRow tempRow1 = (TableRow)tempTable.getChildAt(5);
		// In row 5, child 0 is Sinhala, child 1 English and child 3 mail. All three come before
		// the optional keys 4 and 5, so their child indices do not change when those keys are left
		// out.
		Button tempKeyButtonEnglish = (Button)tempRow1.getChildAt(1);
		Button tempKeyButtonSinhala = (Button)tempRow1.getChildAt(0);

		if (!ClassGlobalDefinitions.g_boolEnglishButtonPressed){

			tempKeyButtonEnglish.setBackgroundResource(R.drawable.button_rounded_corners_style);
			tempKeyButtonSinhala.setBackgroundResource(R.drawable.button_clicked_style);
		}
		else{
			
			tempKeyButtonEnglish.setBackgroundResource(R.drawable.button_clicked_style);
			tempKeyButtonSinhala.setBackgroundResource(R.drawable.button_rounded_corners_style);
		}

		tempKeyButtonSinhala.setBackgroundResource(R.drawable.button_rounded_corners_style);
		tempKeyButtonEnglish.setBackgroundResource(R.drawable.button_rounded_corners_style);

		// Get email button and if button currently set as pressed, turn pressed style on:
		Button tempKeyButtonMail = (Button)tempRow1.getChildAt(3);

		if (!ClassGlobalDefinitions.g_boolMailButtonPressed){

			tempKeyButtonMail.setBackgroundResource(R.drawable.button_rounded_corners_style);
		}
		else{
			tempKeyButtonMail.setBackgroundResource(R.drawable.button_clicked_style);
		}

		tempKeyButtonMail.setBackgroundResource(R.drawable.button_rounded_corners_style);

	}

	//*****************************************************************************************************

	public void OnClearButtonClickListener(View arg0)
	{
		// Writes the page to the files and keeps its text in g_strSavedOrReloadedMessage, then
		// opens ClearTextArea for result, passing the button tag as the selected file name and a
		// page header string.
		Button buttonTemp = (Button)arg0;
		
		TableLayout tempTable0 	= (TableLayout)linear.getChildAt(0);
		TableRow tempRow0 		= (TableRow)tempTable0.getChildAt(0);
		EditText	tempEditDocument = (EditText)tempRow0.getChildAt(0);

		// The text is kept in g_strSavedOrReloadedMessage before the other page opens.
		ClassGlobalDefinitions.g_strSavedOrReloadedMessage = tempEditDocument.getText().toString();

		EditText	tempEditText = (EditText)tempRow0.getChildAt(0);

		File defaultInternalDataDirectory = this.getFilesDir();
		String strInternalDirPath = defaultInternalDataDirectory.getAbsolutePath() + "/";
		String strFileName = "Backup.txt";
		String strText = tempEditText.getText().toString();
		ClassGlobalFunctions.functionSaveEditPageToInternalStorage(strText, strInternalDirPath, strFileName);
		
		String strInsertionPointFileName = "InsertionPoint.txt";
		String strInsertionPoint = Integer.toString(ClassGlobalDefinitions.giInsertPosition);
		ClassGlobalFunctions.functionSaveEditPageToInternalStorage(strInsertionPoint, strInternalDirPath, strInsertionPointFileName);

		Intent fileIntent = new Intent(getApplicationContext(), ClearTextArea.class);
		fileIntent.setType("text/plain");
    	fileIntent.putExtra("MyParamSelectedFileName", buttonTemp.getTag().toString());
    	fileIntent.putExtra("MyParamPageHeader", "\u00e0\u00b6\u00ad\u00ef\u00bf\u00bd?\u00e0\u00b6\u00bb\u00ef\u00bf\u00bd?\u00e0\u00b6\u0153\u00e0\u00b6\u00ad\u00e0\u00b7\u0160 \u00e0\u00b7\u201e\u00e0\u00b7\u0192\u00e0\u00b7\u201d\u00e0\u00b6\u00b1..."); 
    	int requestCode = 1;
    	// Uses request code 1, the same code as the mail picker, so finishActivity(1) in the SMS
    	// handler applies to this page too.
    	startActivityForResult(fileIntent, requestCode);
	}

	//******************************************************************************************************

	public void OnSMSMessageButtonClickListener(View arg0)
	{

		// Always writes the page to the files. While mail is open it only shows a hint to send the
		// email. On the first SMS press it stashes the page, empties the editor and opens the
		// telephone number page; a later press while SMS is open only writes the files.
		arg0.setBackgroundColor(Color.YELLOW);

		TableLayout tempTable0 	= (TableLayout)linear.getChildAt(0);
		TableRow tempRow0 		= (TableRow)tempTable0.getChildAt(0);
		EditText	tempEditDocument = (EditText)tempRow0.getChildAt(0);

		TableLayout tempTable1 = (TableLayout)linear.getChildAt(1);
		TableRow tempRow1 = (TableRow)tempTable1.getChildAt(0);
		TextView textViewMessages = (TextView)tempRow1.getChildAt(0);

		File defaultInternalDataDirectory = this.getFilesDir();
		String strInternalDirPath = defaultInternalDataDirectory.getAbsolutePath() + "/";
		String strFileName = "Backup.txt";
		String strText = tempEditDocument.getText().toString();
		ClassGlobalFunctions.functionSaveEditPageToInternalStorage(strText, strInternalDirPath, strFileName);
		
		String strInsertionPointFileName = "InsertionPoint.txt";
		String strInsertionPoint = Integer.toString(ClassGlobalDefinitions.giInsertPosition);
		ClassGlobalFunctions.functionSaveEditPageToInternalStorage(strInsertionPoint, strInternalDirPath, strInsertionPointFileName);

		if (ClassGlobalDefinitions.g_boolMailButtonPressed)
		{
			if (ClassGlobalDefinitions.HeadingsLanuageFlag.equals(getString(R.string.lang_english))){

				textViewMessages.setText(getString(R.string.text_edit_page_message_send_email_english));
			}
			else{

				textViewMessages.setText(getString(R.string.text_edit_page_message_send_email_sinhala));
			}
	
		}
		else if (!ClassGlobalDefinitions.g_boolSMSButtonPressed)
		{
			ClassGlobalDefinitions.g_boolSMSButtonPressed = true;

			// First SMS button press:
			// Save current page state, to restore when returning from the SMS pages:
				
			ClassGlobalDefinitions.giSavedForSMSInsertPosition = ClassGlobalDefinitions.giInsertPosition;
			ClassGlobalDefinitions.gstrSavedForSMSText = tempEditDocument.getText().toString();
	
			TableLayout tempTable = (TableLayout)linear.getChildAt(0);
			TableRow tempRow = (TableRow)tempTable.getChildAt(0);
			EditText	tempEditText = (EditText)tempRow.getChildAt(0);

			String strEditorPageText = tempEditText.getText().toString();
			ClassGlobalDefinitions.gstrSavedForSMSText = strEditorPageText;
			
			ClassGlobalDefinitions.gstrSavedSMSTextString = ClassGlobalDefinitions.gstrSavedTextString;
			ClassGlobalDefinitions.gstrSavedSMSGlyphSet = ClassGlobalDefinitions.gstrSavedGlyphSet;
	    	ClassGlobalDefinitions.gstrPhoneticSMSCharacter = ClassGlobalDefinitions.gstrPhoneticCharacter;
	    	ClassGlobalDefinitions.gstrPrevSMSKey = ClassGlobalDefinitions.gstrPrevKey;
	    	// The delimiter flag is stashed as well, so back navigation can restore typing state
	    	// for the page.
	    	ClassGlobalDefinitions.g_boolPrevCharacterSMSDelimiter = ClassGlobalDefinitions.g_boolPrevCharacterDelimiter;

			// The editor is emptied for the phone numbers, so the insertion point starts at 0.
			ClassGlobalDefinitions.giInsertPosition = 0;
			ClassGlobalDefinitions.gstrSavedTextString = "";

	    	String strDocumentMessageSMSReceiverTxt = "";
			tempEditDocument.setText(strDocumentMessageSMSReceiverTxt);

			ClassGlobalDefinitions.gstrSavedGlyphSet = null;
			ClassGlobalDefinitions.gstrPhoneticCharacter = "";
			ClassGlobalDefinitions.gstrPrevKey = "";

			// Save cursor position each time:
			ClassGlobalDefinitions.giInsertPosition = tempEditDocument.getSelectionStart();
			tempEditDocument.setSelection(ClassGlobalDefinitions.giInsertPosition);

			if (ClassGlobalDefinitions.HeadingsLanuageFlag.equals(getString(R.string.lang_english))){

				textViewMessages.setText(getString(R.string.text_edit_page_sms_enter_phone_nos_english));
			}
			else{
				
				textViewMessages.setText(getString(R.string.text_edit_page_sms_enter_phone_nos_sinhala));
			}

			int requestCode = 1;
			// finishActivity(1) closes any activity this one started for result with request code
			// 1, such as the mail picker or clear page, before the number page opens.
			finishActivity(requestCode);

			Intent contactDialerIntent = new Intent(getApplicationContext(), GetTelephoneNumbers.class);
			
			startActivity(contactDialerIntent);
		}
	}

	//-----------------------------------------------------------------------------------------------------
	
	public void OnWhatsAppMessageButtonClickListener(View arg0)
	{
		// Checks for the messaging package; execution continues the same way whatever the check
		// returns.
		isWhatsAppInstalled("WhatsApp");

		TableLayout tempTable0 = (TableLayout)linear.getChildAt(0);
		TableRow tempRow0 = (TableRow)tempTable0.getChildAt(0);
		EditText	tempEditDocument = (EditText)tempRow0.getChildAt(0);

		// ACTION_SEND with text/plain, limited to the com.whatsapp package, shown through a
		// chooser with the whole editor text as EXTRA_TEXT.
		Intent appIntent = new Intent(Intent.ACTION_SEND);
		appIntent.setType("text/plain");
		appIntent.setPackage("com.whatsapp");

		String strMyText = tempEditDocument.getText().toString();

		if (appIntent != null)
		{
			appIntent.putExtra(Intent.EXTRA_TEXT, strMyText);
			startActivity(Intent.createChooser(appIntent, "Share with"));		
        }

		String strMessageType = "W";
		String strMessageSubject = "";
		String strMessageContent = "";
		
		String strRightArrow = "→";
		if (ClassGlobalDefinitions.HeadingsLanuageFlag.equals(getString(R.string.lang_english)))
		{
			getString(R.string.text_saved_message_type_email_english);
		}
		else
		{
			getString(R.string.text_saved_message_type_email_sinhala);
		}
		
		String strSubject = tempEditDocument.getText().toString();

		if (ClassGlobalDefinitions.HeadingsLanuageFlag.equals(getString(R.string.lang_english)))
		{
			strMessageSubject = getString(R.string.text_saved_message_subject_english);
		}
		else
		{
			strMessageSubject = getString(R.string.text_saved_message_subject_sinhala);
		}

		if (ClassGlobalDefinitions.HeadingsLanuageFlag.equals(getString(R.string.lang_english)))
		{
			strMessageContent = getString(R.string.text_saved_message_contents_english);
		}
		else
		{

			strMessageContent = getString(R.string.text_saved_message_contents_sinhala);
		}

		// Records the sent message with type "W" and the editor text as subject. The body is the
		// subject label, " | ", the contents label, "→ " and the text; with labels S and C and
		// text "hi" it is "S | C→ hi".
		ClassGlobalFunctions.functionSaveMessage(strMessageType,strSubject,strMessageSubject + " | " + strMessageContent + strRightArrow + " " + tempEditDocument.getText().toString());
	}

	/**
	 * getPackageInfo throws NameNotFoundException when the package is absent, which gives false.
	 * The parameter is never read.
	 */
	public boolean isWhatsAppInstalled(String p_WhatsApp)
	{
		PackageManager packageManager = getPackageManager();

		boolean is_whatsapp_installed = false;
		
		try{
			packageManager.getPackageInfo("com.whatsapp", PackageManager.GET_META_DATA);

			is_whatsapp_installed = true;
		}
		catch (PackageManager.NameNotFoundException e)
		{
			is_whatsapp_installed = false;
		}

		return is_whatsapp_installed;
	}

	/**
	 * Writes the text and position to the files first, so the files hold the state from before the
	 * insertion. For operation code 1 it inserts the string at giInsertPosition and moves forward
	 * by its length, so position 4 plus " " becomes 5. Other codes only write the files and reset
	 * the phonetic state.
	 */
	public void functionTextBoxAddDelete(String p_strStringToAdd, int p_OperationCode){

		EditText editDocument;
		
		// Both orientations reach the same editor at table 0, row 0, child 0.
		if (ClassGlobalDefinitions.g_boolOrientationPortrait){

			TableLayout tempTable = (TableLayout)linear.getChildAt(0);
			TableRow tempRow = (TableRow)tempTable.getChildAt(0);
			editDocument	= (EditText)tempRow.getChildAt(0);
		}
		else{

			TableLayout tempTable = (TableLayout)linear.getChildAt(0);
			TableRow tempRow = (TableRow)tempTable.getChildAt(0);
			editDocument	= (EditText)tempRow.getChildAt(0);
		}

		String strFileName = "Backup.txt";
		String strText = editDocument.getText().toString();
		// Uses gstrInternalDirPath, which onCreate sets; calling this before onCreate would pass
		// whatever the field held then.
		ClassGlobalFunctions.functionSaveEditPageToInternalStorage(strText, ClassGlobalDefinitions.gstrInternalDirPath, strFileName);
		
		String strInsertionPointFileName = "InsertionPoint.txt";
		String strInsertionPoint = Integer.toString(ClassGlobalDefinitions.giInsertPosition);
		ClassGlobalFunctions.functionSaveEditPageToInternalStorage(strInsertionPoint, ClassGlobalDefinitions.gstrInternalDirPath, strInsertionPointFileName);

		final int iDirectionSpecifierInsert = 1;

		if (p_OperationCode == iDirectionSpecifierInsert){

			editDocument.setSelection(ClassGlobalDefinitions.giInsertPosition);
			Editable editableDocument = editDocument.getText();
			editableDocument.insert(ClassGlobalDefinitions.giInsertPosition, p_strStringToAdd);
			ClassGlobalDefinitions.giInsertPosition = ClassGlobalDefinitions.giInsertPosition + p_strStringToAdd.length();

			// The delimiter flag tells the next Sinhala letter to skip deleting the glyph before
			// the cursor once, so the inserted delimiter or space is not removed.
			ClassGlobalDefinitions.g_boolPrevCharacterDelimiter = true;
			ClassGlobalDefinitions.g_boolPrevCharacterSMSDelimiter = ClassGlobalDefinitions.g_boolPrevCharacterDelimiter;

			ClassGlobalDefinitions.gstrSavedGlyphSet = "";
			ClassGlobalDefinitions.gstrPhoneticCharacter = "";
		}
		
		// Ends with the phonetic state cleared, so the next letter starts a new glyph after the
		// inserted text.
		ClassGlobalDefinitions.gstrSavedGlyphSet = null;
		ClassGlobalDefinitions.gstrPhoneticCharacter = "";
		ClassGlobalDefinitions.gstrPrevKey = "";
	}

	/**
	 * Core typing path. It writes the page to the files and takes the key code from the tag's
	 * first char, uppercased while shift is up. English mode inserts that code. Sinhala mode adds
	 * it to the phonetic buffer, looks the buffer up and either inserts a new glyph or replaces
	 * the glyph typed just before.
	 */
	public void functionTypeIntoEditDocument(EditText p_EditTextBox, View view)
	{
		Button buttonTemp = (Button)view;

		EditText	editDocument = p_EditTextBox;

		String strFileName = "Backup.txt";
		String strText = editDocument.getText().toString();
		ClassGlobalFunctions.functionSaveEditPageToInternalStorage(strText, ClassGlobalDefinitions.gstrInternalDirPath, strFileName);
		
		String strInsertionPointFileName = "InsertionPoint.txt";
		String strInsertionPoint = Integer.toString(ClassGlobalDefinitions.giInsertPosition);
		ClassGlobalFunctions.functionSaveEditPageToInternalStorage(strInsertionPoint, ClassGlobalDefinitions.gstrInternalDirPath, strInsertionPointFileName);

		int iGlyphIndex = 0;
		int iGlyphPointer = 0;
		int iIndexToMatchingCodeWithinArray = 0;
		int iPointerToMatchingPhoneticCodes = 0;
		
		String tempString = buttonTemp.getTag().toString();
		// Getting the first character of the tag, which is the key caption:
		
		tempString = tempString.substring(0,1);
		buttonTemp.getText().toString();
	
		if (ClassGlobalDefinitions.g_boolShiftUp)
		{
			tempString = tempString.toUpperCase();
		}

		String p_KeyCode = tempString;

		if (ClassGlobalDefinitions.g_boolEnglishButtonPressed)
		{
			// English mode: type the key straight into the document:

			editDocument.setSelection(ClassGlobalDefinitions.giInsertPosition);
			Editable editableDocument = editDocument.getText();
			editableDocument.insert(ClassGlobalDefinitions.giInsertPosition, p_KeyCode);
			ClassGlobalDefinitions.giInsertPosition = ClassGlobalDefinitions.giInsertPosition + p_KeyCode.length();
		}
		else
		{
			// Both q and Q are looked up as "E".
			if (p_KeyCode.equals("q") || p_KeyCode.equals("Q")){
				
				p_KeyCode = "E";
			}

			// Add the key to the phonetic buffer and look up the matching glyph:
			
			ClassGlobalDefinitions.gstrPhoneticCharacter = ClassGlobalDefinitions.gstrPhoneticCharacter + p_KeyCode;
			
			// The search gets the whole accumulated buffer with zeroed inputs. Results are read by
			// position: slot 0 and 1 locate the glyph, slot 2 tells whether a code matched (0
			// means none), slot 3 the index within the matching array.
			int[] iResultsArray = funtionSearchPhoneticTables_V3.funtionSearchPhoneticTables_V3(	
				ClassGlobalDefinitions.gstrCombinationCodesArrays,ClassGlobalDefinitions.gstrGlyphArrays,ClassGlobalDefinitions.gstrPhoneticCharacter,iIndexToMatchingCodeWithinArray,iPointerToMatchingPhoneticCodes,iGlyphIndex,iGlyphPointer);

			iIndexToMatchingCodeWithinArray = iResultsArray[3];
			iPointerToMatchingPhoneticCodes = iResultsArray[2];
			iGlyphPointer = iResultsArray[0];
			iGlyphIndex = iResultsArray[1];

			// With no match and slot 3 equal to 0 the buffer is emptied. With no match and a
			// nonzero slot 3 the buffer is kept, so the next key extends it.
			if (iPointerToMatchingPhoneticCodes == 0){
				
				// Not found:

				if (iIndexToMatchingCodeWithinArray == 0){

					ClassGlobalDefinitions.gstrPhoneticCharacter = "";
				}
			}
			else{

				String strCurrentGlyph;
				
				// A match with index 0 means the buffer is not a longer form of the previous
				// glyph, so the key is looked up again on its own and its glyph is inserted as new
				// text.
				if (iIndexToMatchingCodeWithinArray == 0){

					// The buffer no longer matches: start again from this key alone:

					editDocument.getSelectionStart();
					editDocument.setSelection(ClassGlobalDefinitions.giInsertPosition);

					ClassGlobalDefinitions.gstrPhoneticCharacter = p_KeyCode;
					ClassGlobalDefinitions.gstrSavedGlyphSet = null;

					iResultsArray = funtionSearchPhoneticTables_V3.funtionSearchPhoneticTables_V3(
						ClassGlobalDefinitions.gstrCombinationCodesArrays,ClassGlobalDefinitions.gstrGlyphArrays,p_KeyCode,iIndexToMatchingCodeWithinArray,iPointerToMatchingPhoneticCodes,iGlyphIndex,iGlyphPointer);

					iPointerToMatchingPhoneticCodes = iResultsArray[2];
					// Only a result of exactly 1 inserts; otherwise the buffer keeps just this key
					// and nothing is typed.
					if (iPointerToMatchingPhoneticCodes == 1){

						String strNewGlyph = functionExtractUnicodeGlyphString(iResultsArray[0],iResultsArray[1]);
						// trim drops surrounding whitespace from the table entry before it is
						// inserted and its length counted.
						strCurrentGlyph = strNewGlyph.trim();

						editDocument.setSelection(ClassGlobalDefinitions.giInsertPosition);
						Editable editableDocument = editDocument.getText();
						editableDocument.insert(ClassGlobalDefinitions.giInsertPosition, strCurrentGlyph);
						ClassGlobalDefinitions.giInsertPosition = ClassGlobalDefinitions.giInsertPosition + strCurrentGlyph.length();

						// The inserted glyph is saved so the next key knows how many chars to
						// remove if it extends this glyph.
						ClassGlobalDefinitions.gstrSavedGlyphSet = strCurrentGlyph;
					}
					else{

						ClassGlobalDefinitions.gstrPhoneticCharacter = p_KeyCode;
					}
				}
				else{

					// Replace the previously typed glyph with the new matching one:

					String strNewGlyph = functionExtractUnicodeGlyphString(iResultsArray[0],iResultsArray[1]);
					Editable editableDocument = editDocument.getText();
					strCurrentGlyph = strNewGlyph.trim();

					if (ClassGlobalDefinitions.gstrSavedGlyphSet != ""){

						int igstrSavedGlyphSetLength;

						// A null saved glyph counts as length 0, so nothing is deleted; this is
						// the state every cursor move and insert leaves.
						if (ClassGlobalDefinitions.gstrSavedGlyphSet == null){

							igstrSavedGlyphSetLength = 0;
						}
						else{

							igstrSavedGlyphSetLength = ClassGlobalDefinitions.gstrSavedGlyphSet.length();
						}

						// Start of the old glyph. With position 7 and a saved glyph of length 2 it
						// is 5, and it is clamped to 0 below so delete never gets a negative
						// start.
						int iDeleteStart = ClassGlobalDefinitions.giInsertPosition - igstrSavedGlyphSetLength;

						if (iDeleteStart < 0){

							iDeleteStart = 0;
						}

						// After a space or delimiter the glyph before the cursor belongs to the
						// previous word, so the flag is consumed instead of deleting.
						if (!ClassGlobalDefinitions.g_boolPrevCharacterDelimiter){

							editableDocument = editDocument.getText();
							editableDocument.delete(iDeleteStart, ClassGlobalDefinitions.giInsertPosition);
							// The position moves back by the deleted length; in the example it
							// goes from 7 to 5.
							ClassGlobalDefinitions.giInsertPosition = ClassGlobalDefinitions.giInsertPosition - igstrSavedGlyphSetLength;
						}
						else{

							ClassGlobalDefinitions.g_boolPrevCharacterDelimiter = false;
						}
					}

					// Keeps the position from going negative before setSelection and insert use
					// it.
					if (ClassGlobalDefinitions.giInsertPosition < 0){
						
						ClassGlobalDefinitions.giInsertPosition = 0;
					}

					editDocument.setSelection(ClassGlobalDefinitions.giInsertPosition);
					editableDocument = editDocument.getText();

					if (android.os.Build.VERSION.SDK_INT < 16){

						String strZWNJ = "";
						editableDocument.insert(ClassGlobalDefinitions.giInsertPosition, strZWNJ);
						ClassGlobalDefinitions.giInsertPosition = ClassGlobalDefinitions.giInsertPosition + strZWNJ.length();
						editDocument.setSelection(ClassGlobalDefinitions.giInsertPosition);
					}

					// The new glyph goes in at the adjusted position. In the example a 3-char
					// glyph inserted at 5 leaves the position at 8.
					editableDocument.insert(ClassGlobalDefinitions.giInsertPosition, strCurrentGlyph);
					ClassGlobalDefinitions.giInsertPosition = ClassGlobalDefinitions.giInsertPosition + strCurrentGlyph.length();
					editDocument.setSelection(ClassGlobalDefinitions.giInsertPosition);

					// Save typed glyph for the next glyph decision:
					ClassGlobalDefinitions.gstrSavedGlyphSet = strCurrentGlyph;
				}
			}

			// Any Sinhala key clears the delimiter flag, so only the first letter after a
			// delimiter skips the delete.
			ClassGlobalDefinitions.g_boolPrevCharacterDelimiter = false;
		}
	}
	
	protected void onActivityResultX(int requestCode, int ResultCode, Intent ResultDataX){

		String data = ResultDataX.getStringExtra("Numbers");		
		String finaltext = ResultDataX.getStringExtra("Email");
	}

	
	@Override
	public void onResume() {

		super.onResume();

	}
	

	public void onReceive(Context arg0, Intent arg1) {
	}
	

	@Override
	public void onPause() {

		super.onPause();

	}

	@Override
	public void onStop() {

		super.onStop();	

		// The activity ends whenever it stops, for example when help, SMS or the chooser opens.
		// State survives only through the files and the ClassGlobalDefinitions fields.
		this.finish();

	}
	
	@Override
	public void onDestroy() {
		
		super.onDestroy();
		
		this.finish();

	}
	//----------------------------------------------------------------------------------------------------
	
	@Override
	public void onBackPressed( )
	{

		// If SMS or mail is open (SMS checked first), Back puts the stashed page into the editor,
		// writes it and the stashed position to the files, and restores the phonetic state from
		// before the flow. Otherwise it only writes the current page. It then reopens SplashScreen
		// and finishes.
		File defaultInternalDataDirectory = this.getFilesDir();
		String strInternalDirPath = defaultInternalDataDirectory.getAbsolutePath() + "/";
		String strInsertionPointFileName = "InsertionPoint.txt";

		if (ClassGlobalDefinitions.g_boolSMSButtonPressed)
		{

			// Restore the page saved before the SMS pages were opened:

			TableLayout tempTable0 = (TableLayout)linear.getChildAt(0);
			TableRow tempRow0 = (TableRow)tempTable0.getChildAt(0);
			EditText	tempEditDocument = (EditText)tempRow0.getChildAt(0);

			tempEditDocument.setText(ClassGlobalDefinitions.gstrSavedForSMSText);
			
			// Writes the restored page text to Backup.txt.
			this.functionSaveEditBoxText();
			
			strInsertionPointFileName = "InsertionPoint.txt";
			// Writes the position from before the SMS flow, not the current one, so the rebuilt
			// page puts the cursor back where the user left it.
			String strInsertionPoint = Integer.toString(ClassGlobalDefinitions.giSavedForSMSInsertPosition);
			ClassGlobalFunctions.functionSaveEditPageToInternalStorage(strInsertionPoint, strInternalDirPath, strInsertionPointFileName);

			ClassGlobalDefinitions.g_boolSMSButtonPressed 	= false;
	
			ClassGlobalDefinitions.gstrSavedTextString 		= ClassGlobalDefinitions.gstrSavedSMSTextString;
			ClassGlobalDefinitions.gstrSavedGlyphSet 		= ClassGlobalDefinitions.gstrSavedSMSGlyphSet;
	    	ClassGlobalDefinitions.gstrPhoneticCharacter 	= ClassGlobalDefinitions.gstrPhoneticSMSCharacter;
	    	ClassGlobalDefinitions.gstrPrevKey 				= ClassGlobalDefinitions.gstrPrevSMSKey;
	    	
	    	// Clearing the delimiter flag lets the next Sinhala letter replace the stashed glyph
	    	// normally.
	    	ClassGlobalDefinitions.g_boolPrevCharacterDelimiter = false;

		}
		else if (ClassGlobalDefinitions.g_boolMailButtonPressed)
		{
			// Restore the page saved before the email subject was entered:

			TableLayout tempTable0 = (TableLayout)linear.getChildAt(0);
			TableRow tempRow0 = (TableRow)tempTable0.getChildAt(0);
			EditText	tempEditDocument = (EditText)tempRow0.getChildAt(0);

			tempEditDocument.setText(ClassGlobalDefinitions.gstrSavedForMailText);

			this.functionSaveEditBoxText();

			String strInsertionPoint = Integer.toString(ClassGlobalDefinitions.giSavedForMailInsertPosition);
			ClassGlobalFunctions.functionSaveEditPageToInternalStorage(strInsertionPoint, strInternalDirPath, strInsertionPointFileName);
			
			ClassGlobalDefinitions.g_boolMailButtonPressed 	= false;
	
			ClassGlobalDefinitions.gstrSavedTextString 		= ClassGlobalDefinitions.gstrSavedEmailTextString;
			ClassGlobalDefinitions.gstrSavedGlyphSet 		= ClassGlobalDefinitions.gstrSavedEmailGlyphSet;
	    	ClassGlobalDefinitions.gstrPhoneticCharacter 	= ClassGlobalDefinitions.gstrPhoneticEmailCharacter;
	    	ClassGlobalDefinitions.gstrPrevKey 				= ClassGlobalDefinitions.gstrPrevEmailKey;
	    	
	    	ClassGlobalDefinitions.g_boolPrevCharacterDelimiter = false;

		}
		else
		{
			this.functionSaveEditBoxText();
			
			ClassGlobalFunctions.functionSaveEditPageToInternalStorage(Integer.toString(ClassGlobalDefinitions.giInsertPosition), strInternalDirPath, strInsertionPointFileName);
		}

		// Start the SplashScreen again:
		Intent intentSS = new Intent(getApplicationContext(), SplashScreen.class);
		// With CLEAR_TOP, if SplashScreen is already in the task, the activities above it are
		// closed and it comes to the front.
		intentSS.setFlags(android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intentSS);

		this.finish();

	}
	
	//----------------------------------------------------------------------------------------------------

	public void functionSaveEditBoxText()
	{

		// Writes only the editor text to Backup.txt in the files directory; callers write the
		// insertion point themselves.
		TableLayout tempTable = (TableLayout)linear.getChildAt(0);
		TableRow tempRow = (TableRow)tempTable.getChildAt(0);
		
		EditText	tempEditText = (EditText)tempRow.getChildAt(0);
		String strEditorPageText = tempEditText.getText().toString();

		if (tempEditText.getText().toString() != null)
		{
			File defaultInternalDataDirectory = this.getFilesDir();
			String strInternalDirPath = defaultInternalDataDirectory.getAbsolutePath() + "/";
			String strFileName = "Backup.txt";
			ClassGlobalFunctions.functionSaveEditPageToInternalStorage(strEditorPageText, strInternalDirPath, strFileName);
		}
	}

	
	//----------------------------------------------------------------------------------------------------

	public static String functionExtractUnicodeGlyphString(int iPointerToMatchingPhoneticCodes, int iIndexToMatchingCodeWithinArray){

		// Picks a glyph string group by dividing the pointer by GROUP_LENGTH, walks its chars
		// counting "|" separators, and when the count equals the index returns the text up to the
		// next "|". For group "ab|c|de|" and index 2 the walk reaches "d" after two separators and
		// returns "de".
		int iIndexToTheMatchingPhoneticCode = iIndexToMatchingCodeWithinArray;
		// Each group of the code table is 725 characters long; pointer 1500 selects group 2.
		int iGlyphStringArrayIndex = iPointerToMatchingPhoneticCodes / SetupAllPhoneticCodeStrings.GROUP_LENGTH;

		String strWork = "";
		String strExtractedGlyph = "";
		
		int iGlyphCount = 0;

		// Glyphs are separated by "|": find the one at the requested index:

		for (int iGlyphArrayPointer = 0; iGlyphArrayPointer < SetupAllPhoneticCodeStrings.gstrGlyphStringArray[iGlyphStringArrayIndex].length();iGlyphArrayPointer++)
		{
			strWork = SetupAllPhoneticCodeStrings.gstrGlyphStringArray[iGlyphStringArrayIndex].substring(iGlyphArrayPointer, iGlyphArrayPointer + 1);

			// Index 0 returns the first entry at once, because the count starts at 0 on the first
			// char.
			if (iGlyphCount == iIndexToTheMatchingPhoneticCode){

				strWork = SetupAllPhoneticCodeStrings.gstrGlyphStringArray[iGlyphStringArrayIndex].substring(iGlyphArrayPointer, SetupAllPhoneticCodeStrings.gstrGlyphStringArray[iGlyphStringArrayIndex].length());

				int iDelimiterIndex = strWork.indexOf("|");

				// The entry must end with "|"; without one, indexOf gives -1 and substring(0, -1)
				// throws StringIndexOutOfBoundsException.
				strExtractedGlyph = strWork.substring(0,  iDelimiterIndex);
				
				return strExtractedGlyph;
			}

			if (strWork.equals("|"))
			{
				// End of glyph found - count these:

				iGlyphCount = iGlyphCount + 1;
			}
		}

		// When the index is larger than the number of separators, "xxx" is returned, and it would
		// be inserted as text.
		strExtractedGlyph = "xxx";

		return strExtractedGlyph;

	}

	/**
	 * Queries all contacts sorted by display name and sizes the global arrays to the contact
	 * count. For each name not already stored, it reads that contact's emails and keeps the last
	 * one. A pair is stored when both values are non-empty, the name is not "none" and the name
	 * differs from the email; giEmailAddressCount ends as the number of pairs stored.
	 */
	public void functionLoadEmailAddresses() {

		TableLayout tempTable1 = (TableLayout)linear.getChildAt(1);
		TableRow tempRow1 = (TableRow)tempTable1.getChildAt(0);
		TextView textViewMessages = (TextView)tempRow1.getChildAt(0);

		if (ClassGlobalDefinitions.HeadingsLanuageFlag.equals(getString(R.string.lang_english))){

			textViewMessages.setText(getString(R.string.text_edit_page_message_enter_subject_english));
		}
		else{
			
			textViewMessages.setText(getString(R.string.text_edit_page_message_enter_subject_sinhala));
		}
		
        Uri CONTENT_URI 	= ContactsContract.Contacts.CONTENT_URI;
        String _ID 			= ContactsContract.Contacts._ID;
        String DISPLAY_NAME = ContactsContract.Contacts.DISPLAY_NAME;
        String HAS_PHONE_NUMBER = ContactsContract.Contacts.HAS_PHONE_NUMBER;

        Uri EmailCONTENT_URI 	= ContactsContract.CommonDataKinds.Email.CONTENT_URI;

        String EmailCONTACT_ID 	= ContactsContract.CommonDataKinds.Email.CONTACT_ID;
        String DATA 			= ContactsContract.CommonDataKinds.Email.DATA;

        ContentResolver contentResolver = getContentResolver();
        
        Cursor cursor = contentResolver.query(CONTENT_URI, null,null,null, "display_name ASC");
        // The arrays get a slot for every contact, however many the phone holds.
        ClassGlobalDefinitions.gstrEmailAddressArrayNames = new String[cursor.getCount()];
        ClassGlobalDefinitions.gstrEmailAddressArrayAddresses = new String[cursor.getCount()];
        // A new Boolean[] starts with every slot null, not false.
        ClassGlobalDefinitions.gboolContactSelected = new Boolean[cursor.getCount()];

		int i=0;
        String strPreviousName = " ";
        
    	if (cursor.getCount() > 0) 
       	{
            while (cursor.moveToNext()) {
            	
                String contact_id = cursor.getString(cursor.getColumnIndex( _ID ));
                String display_name = cursor.getString(cursor.getColumnIndex( DISPLAY_NAME ));
                cursor.getString(cursor.getColumnIndex(DISPLAY_NAME));

                // Contacts sorted by name let repeats be skipped by comparing with the previous listed
                // name, ignoring case.
                if (display_name.equalsIgnoreCase(strPreviousName)){
                	
                	// Skip repeats here!
                }
                else{
                	
	                int hasPhoneNumber = Integer.parseInt(cursor.getString(cursor.getColumnIndex(HAS_PHONE_NUMBER)));
	                
	                if (hasPhoneNumber >= 0) 
	                {
	                
	                	// Query and loop for every email of the contact
	                	Cursor emailCursor = contentResolver.query(EmailCONTENT_URI,
	                	                                           null,
	                	                                           EmailCONTACT_ID
	                	                                                   + " = ?",
	                	                                           new String[] { contact_id },
	                	                                           null);
	    	            
	                	String email = "";
	    	
	                	// Each email overwrites the previous one, so a contact with several emails
	                	// keeps only the last row the cursor returns.
	                	while (emailCursor.moveToNext()) {
	                		
	                	    email = emailCursor.getString(emailCursor.getColumnIndex(DATA));
	                	}
	                	
	                	if (display_name.equals(email)){
	                		
	                	}
	                	else{

                	    	if (display_name.equals("none") || display_name.equals("") || email.equals("")){
                	    		
                	    	}
                	    	else{
                	    		
	                	        // The previous name changes only when a pair is stored; skipped
	                	        // contacts never become the comparison name.
	                	        strPreviousName = display_name;
	                	        // The arrays are filled from 0 and are sized for every contact.
	                	        ClassGlobalDefinitions.gstrEmailAddressArrayNames[i] = display_name;
	                	        ClassGlobalDefinitions.gstrEmailAddressArrayAddresses[i] = email;

	                	        i = i + 1;
                	    	}
	                	}
	                	
	                    // Each per-contact cursor is closed inside the loop, so open cursors do
	                    // not pile up over many contacts.
	                    emailCursor.close();
	    	        }
            	}
            }
    	}
    	cursor.close();
        
        // Counts only the stored pairs; the slots beyond this index stay empty.
        ClassGlobalDefinitions.giEmailAddressCount = i;
	}

	//*****************************************************************************************************

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
	
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_message_creation, menu);
		// Returning true shows the menu inflated from activity_message_creation.
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    
		// Handle item selection
	    switch (item.getItemId()) {
	    
	        // The settings item is consumed with no action; every other item goes to the
	        // superclass.
	        case R.id.action_settings:
	            return true;
	        default:
	            return super.onOptionsItemSelected(item);
	    }
	}

}
