/*
 * Shows the stored contacts as a scrollable table in which tapping a name toggles that contact for
 * mailing, then hands the chosen addresses to an email app and records the message. onCreate
 * builds the table once, and the three click listeners later find rows by child position, so the
 * row order laid down in functionFetchAddresses must stay fixed: heading, Send/Reset, one row per
 * contact, then Send/Reset again. Selection state is split between the static
 * ClassGlobalDefinitions.gboolContactSelected flags and this activity's strEmailAddressesSelected
 * array, both indexed by contact position. Send joins the selected addresses into
 * ClassGlobalDefinitions.gstrAssembledWebAddresses, which sendMyEmail and onBackPressed both read.
 */
package com.example.savanakura_v4_demo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

/**
 * The arrays below are sized from ClassGlobalDefinitions.giEmailAddressCount when the instance is
 * created, so that count must already hold the number of contacts to show before this activity
 * starts.
 */
public class GetGmailAddresses extends Activity {

	LinearLayout	linear;
	/**
	 * The listeners take this layout's first child as the contact table, so tableContacts must
	 * stay its child at index 0.
	 */
	LinearLayout	linearlayoutWebAddress;
	ScrollView		scrollContactDisplay;
	TableLayout		tableContacts;
	int				giContactsCount	= 0;
	/**
	 * Slot k holds the row that is child k of tableContacts, so the array and the table stay in
	 * the same order.
	 */
	TableRow[]		rowContact		= new TableRow[ClassGlobalDefinitions.giEmailAddressCount + 3];
	String[]		strEmailAddressesSelected	= new String[ClassGlobalDefinitions.giEmailAddressCount];
	/**
	 * True when the contact is selected; set back to null rather than false on deselection or
	 * Reset, and null from the start.
	 */
	Boolean[]		boolEmailSelected	= new Boolean[ClassGlobalDefinitions.giEmailAddressCount];

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Android requires window features to be requested before setContentView, and throws if
		// this call comes after it.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_get_gmail_addresses);
		// The screen stays on while this activity's window is shown.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// Must run after setContentView, because it looks up relativeWebAddresses in the inflated
		// layout.
		functionFetchAddresses();
	}

	/* Methods */
	public void functionFetchAddresses()
	{
		/* Email address selector */
		RelativeLayout relativelayoutWebAddr = findViewById(R.id.relativeWebAddresses);
		// Builds the nesting relativeWebAddresses > ScrollView > linearlayoutWebAddress >
		// tableContacts and fills the table row by row, numbering buttons with iButtonCount and
		// rows with iRowCount.
		ScrollView scrollContactDisplay = new ScrollView(this);
		linearlayoutWebAddress = new LinearLayout(this);
		linearlayoutWebAddress.setLayoutParams(new LayoutParams(
				LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT));
		linearlayoutWebAddress.setBackgroundColor(Color.rgb(190, 189, 214));
		scrollContactDisplay.setLayoutParams(new LayoutParams(
				LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT));
		scrollContactDisplay.addView(linearlayoutWebAddress);
		scrollContactDisplay.setBackgroundColor(Color.BLUE);
		tableContacts = new TableLayout(this);
		tableContacts.setLayoutParams(new LayoutParams(
				LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT));

		// This one LayoutParams instance is shared by every button, so any later change to lp
		// reaches all of them.
		TableRow.LayoutParams lp = new TableRow.LayoutParams(50, 50);
		lp.width = 50;
		lp.leftMargin = 2;
		lp.height = 40;
		lp.topMargin = 1;
		lp.bottomMargin = 1;
		lp.gravity = Gravity.LEFT;
		// setMargins overwrites the left, top and bottom margins set just above, so all four
		// margins end up 1.
		lp.setMargins(1, 1, 1, 1);
		lp.weight = 24;
		Button b;
		Button b2;

		/* Page Headings */
		int iRowCount = 0;
		int iButtonCount = 0;

		// The typeface is loaded once from the app assets and reused for every button instead of
		// being loaded per button.
		Typeface tfIskoolaPota = Typeface.createFromAsset(
				getAssets(), "fonts/iskpota.ttf");

		/* Dummy button, not added to any row */
		b = new Button(this);
		b.setLayoutParams(lp);
		b.setPadding(1, 1, 1, 1);
		b.setTypeface(tfIskoolaPota, Typeface.BOLD);
		b.setTextSize(24);
		rowContact[iRowCount] = new TableRow(this);
		b2 = new Button(this);
		b2.setLayoutParams(lp);
		b2.setPadding(1, 1, 1, 1);
		b2.setTypeface(tfIskoolaPota, Typeface.BOLD);
		// Any flag value other than the English language string selects the Sinhala text; the same
		// test picks each label below.
		if (ClassGlobalDefinitions.HeadingsLanuageFlag
				.equals(getString(R.string.lang_english)))
			b2.setText(getString(R.string.gmail_activity_heading_english));
		else
			b2.setText(getString(R.string.gmail_activity_heading_sinhala));
		b2.setTextColor(Color.BLACK);
		b2.setBackgroundColor(Color.rgb(190, 189, 214));
		// Ids trace as follows: heading 0; Send 1 and Reset 3, because iButtonCount is bumped
		// twice per button in that row; contact k gets name id 5+2k and address id 6+2k. The
		// listeners find rows by tag and position, not by these ids.
		b2.setId(iButtonCount);
		b2.setTextSize(24);
		// This heading button is row 0, child 0; the Send listener rewrites its text when nothing
		// is selected.
		rowContact[iRowCount].addView(b2);
		tableContacts.addView(rowContact[iRowCount]);
		iButtonCount++;
		iRowCount++;

		/*
		 * Row Contains Button "Send" and "Reset"
		 */
		rowContact[iRowCount] = new TableRow(this);
		/* Button Send */
		b2 = new Button(this);
		b2.setLayoutParams(lp);
		b2.setPadding(1, 1, 1, 1);
		b2.setTypeface(tfIskoolaPota, Typeface.BOLD);
		if (ClassGlobalDefinitions.HeadingsLanuageFlag
				.equals(getString(R.string.lang_english)))
			b2.setText(getString(R.string.gmail_activity_button_send_english));
		else
			b2.setText(getString(R.string.gmail_activity_button_send_sinhala));
		// The top and bottom rows share the same listeners, so either pair of buttons behaves
		// identically.
		b2.setOnClickListener(OnSendButtonClickListener);
		b2.setTextColor(Color.BLUE);
		b2.setBackgroundColor(Color.BLACK);
		b2.setId(iButtonCount);
		iButtonCount++;
		b2.setTextSize(24);
		// The drawable set here replaces the black background color set above as the button
		// background.
		b2.setBackgroundResource(R.drawable.button_rounded_corners_style);
		rowContact[iRowCount].addView(b2);
		iButtonCount++;

		/* Button Reset */
		b2 = new Button(this);
		b2.setLayoutParams(lp);
		b2.setPadding(1, 1, 1, 1);
		b2.setTypeface(tfIskoolaPota, Typeface.BOLD);
		if (ClassGlobalDefinitions.HeadingsLanuageFlag
				.equals(getString(R.string.lang_english)))
			b2.setText(getString(R.string.gmail_activity_button_reset_english));
		else
			b2.setText(getString(R.string.gmail_activity_button_reset_sinhala));
		b2.setOnClickListener(OnResetButtonClickListener);
		b2.setTextColor(Color.BLUE);
		b2.setBackgroundColor(Color.BLACK);
		b2.setId(iButtonCount);
		iButtonCount++;
		b2.setTextSize(24);
		b2.setBackgroundResource(R.drawable.button_rounded_corners_style);
		rowContact[iRowCount].addView(b2);
		iButtonCount++;
		tableContacts.addView(rowContact[iRowCount]);
		iRowCount++;
		/*************************************************************/

		/* Row height for the contact rows */
		lp.height = 40;
		/*
		 * One row per contact: name button followed by address button.
		 */
		{
			// This builds one row for each of the giEmailAddressCount contacts. Counting the
			// heading row and both Send/Reset rows, giEmailAddressCount + 3 rows fill rowContact.
			for (int iCount = 0; iCount < ClassGlobalDefinitions.giEmailAddressCount; iCount++)
			{
				/* First Value is Assigned as the contact name */
				b2 = new Button(this);
				b2.setLayoutParams(lp);
				b2.setPadding(1, 1, 1, 1);
				b2.setTypeface(tfIskoolaPota, Typeface.BOLD);
				// The names and addresses arrays must each hold at least giEmailAddressCount
				// entries, or this loop fails with an index error.
				b2.setText(ClassGlobalDefinitions.gstrEmailAddressArrayNames[iCount]);
				b2.setOnClickListener(OnNameButtonClickListener);
				b2.setTextColor(Color.BLUE);
				b2.setBackgroundColor(Color.YELLOW);
				b2.setId(iButtonCount);
				// The tag carries the contact index; the name listener maps tag k to table row
				// k+2.
				b2.setTag(iCount);
				// Clearing the global flag makes every contact start unselected, which matches its
				// blue text, so selections from an earlier visit do not carry over.
				ClassGlobalDefinitions.gboolContactSelected[iCount] = false;
				iButtonCount++;

				b2.setBackgroundResource(R.drawable.button_rounded_corners_style_help_index);
				rowContact[iRowCount] = new TableRow(this);
				rowContact[iRowCount].setBackgroundColor(Color.rgb(190, 189, 214));
				rowContact[iRowCount].addView(b2);
				/* Next Value is Assigned as the "Address" */
				b = new Button(this);
				// The address button has no tag and no listener, so tapping it does nothing; its
				// text is what gets mailed.
				b.setTag(null);
				b.setLayoutParams(lp);
				b.setPadding(1, 1, 1, 1);
				b.setTypeface(tfIskoolaPota, Typeface.BOLD);
				// An empty address here makes the contact unselectable, because the name listener
				// ignores rows whose address text is empty.
				b.setText(ClassGlobalDefinitions.gstrEmailAddressArrayAddresses[iCount]);
				b.setTextColor(Color.BLACK);
				b.setId(iButtonCount);
				b.setBackgroundColor(Color.rgb(190, 189, 214));
				b.setBackgroundResource(R.drawable.contacts_table_button_border);
				rowContact[iRowCount].addView(b);
				iButtonCount++;
				tableContacts.addView(rowContact[iRowCount]);
				iRowCount++;
			}

			/************************************************************
			 * Send Buttons. Row contains button "Send" and "Reset"
			 ************************************************************/
			rowContact[iRowCount] = new TableRow(this);
			/* Button Send */
			b2 = new Button(this);
			b2.setLayoutParams(lp);
			b2.setPadding(1, 1, 1, 1);
			b2.setTypeface(tfIskoolaPota, Typeface.BOLD);
			if (ClassGlobalDefinitions.HeadingsLanuageFlag
					.equals(getString(R.string.lang_english)))
				b2.setText(getString(R.string.gmail_activity_button_send_english));
			else
				b2.setText(getString(R.string.gmail_activity_button_send_sinhala));
			b2.setOnClickListener(OnSendButtonClickListener);
			b2.setTextColor(Color.BLUE);
			b2.setBackgroundColor(Color.BLACK);
			b2.setId(iButtonCount);
			iButtonCount++;
			b2.setBackgroundResource(R.drawable.button_rounded_corners_style);
			b2.setTextSize(24);
			rowContact[iRowCount].addView(b2);
			iButtonCount++;
			/* Button Reset */
			b2 = new Button(this);
			b2.setLayoutParams(lp);
			b2.setPadding(1, 1, 1, 1);
			b2.setTypeface(tfIskoolaPota, Typeface.BOLD);
			if (ClassGlobalDefinitions.HeadingsLanuageFlag
					.equals(getString(R.string.lang_english)))
				b2.setText(getString(R.string.gmail_activity_button_reset_english));
			else
				b2.setText(getString(R.string.gmail_activity_button_reset_sinhala));
			b2.setOnClickListener(OnResetButtonClickListener);
			b2.setTextColor(Color.BLUE);
			b2.setBackgroundColor(Color.BLACK);
			b2.setId(iButtonCount);
			iButtonCount++;
			b2.setBackgroundResource(R.drawable.button_rounded_corners_style);
			b2.setTextSize(24);
			b2.setId(iButtonCount);
			rowContact[iRowCount].addView(b2);
			tableContacts.addView(rowContact[iRowCount]);
			iRowCount++;
		}

		/*
		 * Finally add the table to the linear layout (inside the scroll view)
		 * and the scroll view to the relative layout.
		 */
		this.linearlayoutWebAddress.addView(tableContacts);
		relativelayoutWebAddr.addView(scrollContactDisplay);
	}

	/***** Listener for the name buttons: toggles the contact's selection */
	View.OnClickListener OnNameButtonClickListener = new View.OnClickListener() {
		// Toggles one contact by looking up its row from the tag and updating both the global flag
		// and the local arrays.
		public void onClick(View v) {
			Button buttonTemp = (Button) v;
			// This relies on the Integer tag set when the name button was built.
			int iButtonTag = (Integer) buttonTemp.getTag();
			/* Contact rows start after the heading row and the button row */
			TableLayout tempTable = (TableLayout) linearlayoutWebAddress.getChildAt(0);
			// Contact rows start at child 2 after the heading and the Send/Reset row, so tag 3
			// gives child 5.
			TableRow rowContact = (TableRow) tempTable.getChildAt(iButtonTag+2);

			Button buttonName = (Button) rowContact.getChildAt(0);

			/***********************************************************************
			 * Selection is only toggled if the address field is not empty.
			 * *********************************************************************
			 */
			Button buttonWebAddr = (Button) rowContact.getChildAt(1);
			// A contact with an empty address is never selected, and its click is ignored.
			if (!buttonWebAddr.getText().toString().equals(""))
			{
				if (ClassGlobalDefinitions.gboolContactSelected[iButtonTag])
				{
					// Deselecting restores blue text and empties the stored address, so Send skips
					// this contact.
					ClassGlobalDefinitions.gboolContactSelected[iButtonTag] = false;
					buttonName.setTextColor(Color.BLUE);
					strEmailAddressesSelected[iButtonTag] = new String("");
					boolEmailSelected[iButtonTag] = null;
				}
				else
				{
					ClassGlobalDefinitions.gboolContactSelected[iButtonTag] = true;
					buttonName.setTextColor(Color.RED);
					// The address is read from the button text at the moment of selection.
					strEmailAddressesSelected[iButtonTag] = buttonWebAddr.getText().toString();
					boolEmailSelected[iButtonTag] = true;
				}
			}
		}
	};

	View.OnClickListener OnSendButtonClickListener = new View.OnClickListener() {
		public void onClick(View v) {
			Button buttonTemp = (Button) v;
			// Cleared first, so each press rebuilds the list from scratch instead of appending to
			// an earlier one.
			ClassGlobalDefinitions.gstrAssembledWebAddresses = "";

			/**
			 * Collect Selected Email Addresses
			 */
			for (int I = 0; I < ClassGlobalDefinitions.giEmailAddressCount; I++)
			{
				// If contacts 0 and 2 are selected with addresses A and C, the result is "A,C,",
				// with every address followed by a comma, including the last.
				if (ClassGlobalDefinitions.gboolContactSelected[I])
				{
					ClassGlobalDefinitions.gstrAssembledWebAddresses = ClassGlobalDefinitions.gstrAssembledWebAddresses
							+ strEmailAddressesSelected[I] + ",";
				}
			}

			/**
			 * Error checking
			 */
			if(ClassGlobalDefinitions.gstrAssembledWebAddresses.equals(""))
			{

				/* Nothing selected: show the message in the heading */
				TableLayout tempTable = (TableLayout) linearlayoutWebAddress.getChildAt(0);
				// Row 0, child 0 is the heading button; Button extends TextView, so the cast
				// holds.
				TableRow rowTemp = (TableRow) tempTable.getChildAt(0);
				TextView tempHeading = (TextView) rowTemp.getChildAt(0);
				if (ClassGlobalDefinitions.HeadingsLanuageFlag
						.equals(getString(R.string.lang_english)))
				{
					tempHeading.setText(getString(R.string.gmail_activity_null_list_english));
				}
				else
				{
					tempHeading.setText(getString(R.string.gmail_activity_null_list_sinhala));
				}
			}
			else
			{
				/**
				 * Set the Email Addresses as the activity result and send the mail
				 */
				buttonTemp.setBackgroundColor(Color.YELLOW);
				// The "Email" result is returned to the caller only when this activity finishes.
				Intent intentResult = new Intent();
				intentResult.putExtra("Email", ClassGlobalDefinitions.gstrAssembledWebAddresses);
				setResult(RESULT_OK,intentResult);

				String toArray[] = {" "};
				String strSubjectUpdated = ClassGlobalDefinitions.gstrSavedEmailSubject;
				// An empty saved subject is replaced by "No Subject" for both the mail and the
				// saved record.
				if( "".equals(strSubjectUpdated))
				{
					strSubjectUpdated = "No Subject";
				}
					sendMyEmail(ClassGlobalDefinitions.gstrAssembledWebAddresses, toArray, strSubjectUpdated, ClassGlobalDefinitions.gstrSavedForMailText);
			}
		}
	};

	View.OnClickListener OnResetButtonClickListener = new View.OnClickListener() {

		public void onClick(View v)
		{
			ClassGlobalDefinitions.gstrAssembledWebAddresses = "";

			TableLayout tempTable = (TableLayout) linearlayoutWebAddress.getChildAt(0);

			/* Reset Button is Pressed. Clear All Selections */
			for (int I = 0; I < ClassGlobalDefinitions.giEmailAddressCount; I++)
			{
				if (ClassGlobalDefinitions.gboolContactSelected[I].toString().equals("true"))
				{
					TableRow rowContact = (TableRow) tempTable.getChildAt(I+2);
					Button buttonName = (Button) rowContact.getChildAt(0);
					ClassGlobalDefinitions.gboolContactSelected[I] = false;
					buttonName.setTextColor(Color.BLUE);
					strEmailAddressesSelected[I] = new String("");
					boolEmailSelected[I] = null;
				}
			}
			ClassGlobalDefinitions.gstrAssembledWebAddresses = "";
		}
	};

	/**
	 * Opens an email app chooser with the given addresses, subject and body, then records the
	 * message through ClassGlobalFunctions.functionSaveMessage.
	 */
	private void sendMyEmail(String p_emailAddresses, String[] p_carbonCopies,
			String p_subject, String p_message)
	{

		// String.split drops trailing empty strings, so "A,C," gives {"A", "C"}.
		String[] strMailList = p_emailAddresses.split(",");

		Intent email = new Intent(android.content.Intent.ACTION_SEND_MULTIPLE);
		// The message/rfc822 type asks the chooser for apps that handle email messages.
		email.setType("message/rfc822");

		email.putExtra(android.content.Intent.EXTRA_EMAIL, strMailList);
		email.putExtra(Intent.EXTRA_SUBJECT, p_subject);
		email.putExtra(Intent.EXTRA_TEXT, p_message);
		// startActivity returns at once, so the code below runs while the chooser is still open;
		// this method never learns whether a mail was actually sent.
		startActivity(Intent.createChooser(email, "Send mail"));

		ClassGlobalDefinitions.g_boolMailButtonPressed = false;
		
		/************************************************************************************
		 * Save the Message
		 ************************************************************************************/

		String strMessageType = null;
		// The three lookups below pick the localized type, subject label and content label using
		// the same language test.
		if (ClassGlobalDefinitions.HeadingsLanuageFlag
				.equals(getString(R.string.lang_english)))
		{
			strMessageType = getString(R.string.text_saved_message_type_email_english);
		}else
		{
			strMessageType = getString(R.string.text_saved_message_type_email_sinhala);
		}

		String strMessageSubject = null;
		if (ClassGlobalDefinitions.HeadingsLanuageFlag
				.equals(getString(R.string.lang_english)))
		{
			strMessageSubject = getString(R.string.text_saved_message_subject_english);
		}else
		{
			strMessageSubject = getString(R.string.text_saved_message_subject_sinhala);
		}

		String strMessageContent = null;
		if (ClassGlobalDefinitions.HeadingsLanuageFlag
				.equals(getString(R.string.lang_english)))
		{
			strMessageContent = getString(R.string.text_saved_message_contents_english);
		}else
		{
			strMessageContent = getString(R.string.text_saved_message_contents_sinhala);
		}

		// With subject S, the saved text is subject label + S + " | " + content label + "→ " + the
		// saved mail text, the same string Send passed in as p_message.
		String strRightArrow = "\u2192";

		/** Save the message **/
		ClassGlobalFunctions.functionSaveMessage( 
				strMessageType,
				" ",
				strMessageSubject+p_subject+" | "+strMessageContent+strRightArrow+" "+ClassGlobalDefinitions.gstrSavedForMailText);
	}

	@Override
	public void onPause()
	{
		super.onPause();
	}

	@Override
	public void onResume()
	{
		// g_boolMailButtonPressed is cleared on resume, stop, destroy and back, so it never stays
		// set once this screen is left or re-entered.
		super.onResume();
		/* Reset All flags */
		ClassGlobalDefinitions.g_boolMailButtonPressed = false;
	}

	@Override
	public void onStop()
	{
		super.onStop();
		/* Reset the mail button flag */
		ClassGlobalDefinitions.g_boolMailButtonPressed = false;
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		/* Reset All flags */
		ClassGlobalDefinitions.g_boolMailButtonPressed = false;
	}

	/**
	 * super.onBackPressed is not called, so Back does not finish this activity directly. Instead
	 * it sets the result to the current assembled string, which is "" if Send never succeeded or
	 * after Reset. It then starts ActivityMessageCreation with FLAG_ACTIVITY_CLEAR_TOP; if that
	 * activity is already in the task, every activity above it is finished, this one included.
	 */
	@Override
	public void onBackPressed()
	{
		ClassGlobalDefinitions.g_boolMailButtonPressed = false;
		Intent intentResult = new Intent();
		intentResult.putExtra("Email", ClassGlobalDefinitions.gstrAssembledWebAddresses);
		setResult(RESULT_OK,intentResult);

		/* Enter Message Creation Activity */
		Intent intentReenterMessageCreation = new Intent(getApplicationContext(), ActivityMessageCreation.class);
		intentReenterMessageCreation.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intentReenterMessageCreation);

		// The SMS flag is cleared here as well as the mail flag.
		ClassGlobalDefinitions.g_boolSMSButtonPressed = false;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.get_gmail_addresses, menu);
		// Returning true makes the inflated menu show.
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) 
	{
		int id = item.getItemId();
		if (id == R.id.action_settings)
		{
			// The settings item is consumed with no action; other items go to the superclass.
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
