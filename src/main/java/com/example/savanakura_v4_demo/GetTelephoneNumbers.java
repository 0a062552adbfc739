/*
 * Lists the device's contacts that have phone numbers as rows of buttons, lets the user pick
 * contacts by tapping their names, and sends the shared SMS text to the picked numbers. onCreate
 * queries the contacts sorted by name and builds a table: a heading row, a Send/Reset row, one row
 * per listed contact with a name button followed by number buttons, and a second Send/Reset row at
 * the bottom. Tapping a name toggles its entry in boolContactSelected and gstrPhoneNumbers, both
 * indexed by the name button's id. Send joins the selected numbers into
 * ClassGlobalDefinitions.gstrAssembledPhoneNumbers and hands them, with
 * ClassGlobalDefinitions.gstrSavedForSMSText, to sendSMSMessage, which validates, sends, saves a
 * record and writes the outcome into the heading. Reset clears the selections, and Back returns to
 * ActivityMessageCreation.
 */
package com.example.savanakura_v4_demo;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.telephony.SmsManager;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.util.Arrays;

/**
 * onCreate must run before any click listener, because the listeners index arrays that onCreate
 * sizes and reach the heading through the table that onCreate attaches.
 */
public class GetTelephoneNumbers extends Activity {

    LinearLayout linear;
    public TextView outputText;
    /**
     * Only child of the scroll view; when contacts exist, its child 0 is the table that the
     * listeners and sendSMSMessage look up.
     */
    LinearLayout linearlayoutContacts;
    ScrollView scrollContactDisplay;
    TableLayout tableContacts;
    /**
     * Sized to the contacts in onCreate. The row index also counts the heading row and the top
     * button row.
     */
    TableRow[] rowContact = new TableRow[1000];
    /**
     * Count of listed contacts, raised together with the name-button index, so the name ids run
     * from 0 to giContactsCount - 1 and the Send and Reset loops stop at the same bound.
     */
    int giContactsCount = 0;

    /**
     * Boxed flags; onCreate sets only the entries of listed contacts to false and leaves the rest
     * null, so readers must stay below giContactsCount.
     */
    Boolean[] boolContactSelected = new Boolean[1000];

    /**
     * For a selected contact, holds the number under its name-button id; deselecting stores ""
     * there.
     */
    String[] gstrPhoneNumbers = new String[1000];
    String gstrAssembledPhoneNumbers = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_get_telephone_numbers);

        ScrollView scrollContactDisplay = new ScrollView(GetTelephoneNumbers.this);
        scrollContactDisplay.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        linearlayoutContacts = new LinearLayout(this);
        linearlayoutContacts.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        linearlayoutContacts.setBackgroundColor(Color.rgb(190, 189, 214));

        scrollContactDisplay.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        scrollContactDisplay.addView(linearlayoutContacts);
        scrollContactDisplay.setPadding(5, 5, 5, 5);

        tableContacts = new TableLayout(this);
        tableContacts.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT));

        // This single params object is passed to every heading, button and number view in the
        // table.
        TableRow.LayoutParams tableRowParams = new TableRow.LayoutParams(30, 30);
        tableRowParams.width = 30;
        tableRowParams.leftMargin = 2;
        tableRowParams.height = 40;
        tableRowParams.topMargin = 1;
        tableRowParams.bottomMargin = 1;
        tableRowParams.gravity = Gravity.LEFT;
        // setMargins replaces the left, top and bottom margins set just above, so all four margins
        // end at 1.
        tableRowParams.setMargins(1, 1, 1, 1);
        tableRowParams.weight = 36;

        // The font is loaded from the app's assets, and every button and the heading use it in
        // bold.
        Typeface tfIskoolaPota = Typeface.createFromAsset(this.getAssets(),
                "fonts/iskpota.ttf");
        int iNameButtonIndex = 0;
        int I = 0;
        int K = 0;

        Button myButton = new Button(this);

        myButton.setLayoutParams(tableRowParams);
        myButton.setPadding(1, 1, 1, 1);
        myButton.setTypeface(tfIskoolaPota, android.graphics.Typeface.BOLD);
        myButton.setTextSize(24);

        // Contact columns; only contacts with phone numbers are listed
        Uri CONTENT_URI = ContactsContract.Contacts.CONTENT_URI;
        String _ID = ContactsContract.Contacts._ID;
        String DISPLAY_NAME = ContactsContract.Contacts.DISPLAY_NAME;
        String HAS_PHONE_NUMBER = ContactsContract.Contacts.HAS_PHONE_NUMBER;

        Uri PhoneCONTENT_URI = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;
        String Phone_CONTACT_ID = ContactsContract.CommonDataKinds.Phone.CONTACT_ID;
        String NUMBER = ContactsContract.CommonDataKinds.Phone.NUMBER;

        String strPreviousName = " ";

        // Row 0 holds the heading text; Send and sendSMSMessage find it as child 0 of row 0 to
        // show status.
        rowContact[I] = new TableRow(this);
        TextView textPageHeading = new TextView(this);
        textPageHeading.setLayoutParams(tableRowParams);
        textPageHeading.setPadding(1, 1, 1, 1);
        textPageHeading.setTypeface(tfIskoolaPota, android.graphics.Typeface.BOLD);
        // Default select page title
        textPageHeading.setText("Select Contacts and Send");
        textPageHeading.setTextColor(Color.BLACK);
        textPageHeading.setBackgroundColor(Color.rgb(190, 189, 214));
        textPageHeading.setId(K);
        textPageHeading.setTextSize(20);
        textPageHeading.setGravity(Gravity.CENTER);
        // Any flag value other than the English language string picks the Sinhala text; the same
        // test chooses every label below.
        if ( ClassGlobalDefinitions.HeadingsLanuageFlag.equals(getString(R.string.lang_english))){
            textPageHeading.setText(getString(R.string.sms_activity_heading_english));
        } else {
            textPageHeading.setText(getString(R.string.sms_activity_heading_sinhala));
        }
        rowContact[I].addView(textPageHeading);
        tableContacts.addView(rowContact[I]);
        K++;
        I++;

        myButton.setLayoutParams(tableRowParams);
        myButton.setPadding(1, 1, 1, 1);
        myButton.setTypeface(tfIskoolaPota, android.graphics.Typeface.BOLD);
        myButton.setTextColor(Color.BLACK);
        myButton.setBackgroundColor(Color.rgb(190, 189, 214));
        myButton.setId(K);
        myButton.setTextSize(20);


        // Row 1 holds the top Send and Reset buttons, so contact rows start at row 2.
        rowContact[I] = new TableRow(this);
        Button myButtonContactsReset = new Button(this);
        myButtonContactsReset.setLayoutParams(tableRowParams);
        myButtonContactsReset.setPadding(1, 1, 1, 1);
        myButtonContactsReset.setTypeface(tfIskoolaPota, Typeface.BOLD);
        myButtonContactsReset.setText("Send");
        // The top and bottom Send buttons share this listener, so both behave the same.
        myButtonContactsReset.setOnClickListener(OnSendButtonClickListener);
        myButtonContactsReset.setTextColor(Color.BLUE);
        myButtonContactsReset.setTextSize(20);
        myButtonContactsReset.setId(K);
        K++;
        myButtonContactsReset.setBackgroundResource(R.drawable.button_rounded_corners_style);
        if ( ClassGlobalDefinitions.HeadingsLanuageFlag.equals(getString(R.string.lang_english))){
            myButtonContactsReset.setText(getString(R.string.sms_activity_button_send_english));
        } else {
            myButtonContactsReset.setText(getString(R.string.sms_activity_button_send_sinhala));
        }
        rowContact[I].addView(myButtonContactsReset);

        myButtonContactsReset = new Button(this);
        myButtonContactsReset.setLayoutParams(tableRowParams);
        myButtonContactsReset.setPadding(1, 1, 1, 1);
        myButtonContactsReset.setTypeface(tfIskoolaPota, Typeface.BOLD);
        myButtonContactsReset.setText("Reset");
        myButtonContactsReset.setOnClickListener(OnResetButtonClickListener);
        myButtonContactsReset.setTextColor(Color.BLUE);
        myButtonContactsReset.setBackgroundColor(Color.BLACK);
        myButtonContactsReset.setId(K);
        K++;
        myButtonContactsReset.setBackgroundResource(R.drawable.contacts_table_row_border);
        myButtonContactsReset.setTextSize(24);
        // Of the three background settings on this button, this last resource is the one that
        // shows.
        myButtonContactsReset.setBackgroundResource(R.drawable.button_rounded_corners_style);
        if ( ClassGlobalDefinitions.HeadingsLanuageFlag.equals(getString(R.string.lang_english))){
              myButtonContactsReset.setText(getString(R.string.sms_activity_button_reset_english));
        } else {
              myButtonContactsReset.setText(getString(R.string.sms_activity_button_reset_sinhala));
        }

        rowContact[I].addView(myButtonContactsReset);
        K++;

        tableContacts.addView(rowContact[I]);
        K++;

        // The first contact row goes at index 2, which matches the I + 2 offset that Reset uses to
        // find a contact's row.
        I=2;

        tableRowParams.height = 40;

        ContentResolver contentresolver = getContentResolver();
        // All contact columns are read, in ascending display-name order, which the duplicate-name
        // check below relies on.
        Cursor cursor = contentresolver.query(CONTENT_URI, null, null, null,
                DISPLAY_NAME + " ASC");
        // Room for a row, a flag and a number for every contact, beside the heading and the two
        // button rows.
        rowContact = Arrays.copyOf(rowContact, cursor.getCount() + 3);
        boolContactSelected = new Boolean[cursor.getCount() + 3];
        // Example: with 5 contacts every array gets length 8; if all 5 are listed they fill rows 2
        // to 6, and the bottom buttons take row 7, the highest index.
        gstrPhoneNumbers = new String[cursor.getCount() + 3];
        // With no contacts, the table is never added to the layout. The Send, Reset and heading
        // lookups all read the table from linearlayoutContacts, so they depend on this branch
        // having run.
        if (cursor.getCount() > 0) {

            // Every contact is visited; a row is added only when its name differs from the last
            // listed name and it reports a phone number.
            while (cursor.moveToNext()) {
                String contact_id = cursor.getString(cursor.getColumnIndex(_ID));
                String name = cursor.getString(cursor
                        .getColumnIndex(DISPLAY_NAME));

                // The cursor is sorted by display name, so a repeated name arrives right after its
                // first copy. The case-insensitive compare with the previous listed name lists only
                // the first of each run that has a phone number. The starting value of a single
                // space lets the first real name through.
                if (!name.equalsIgnoreCase(strPreviousName)) {
                    // HAS_PHONE_NUMBER is read as a string and parsed, so any value above 0 counts
                    // as having a number.
                    int hasPhone = Integer.parseInt(cursor.getString(cursor
                            .getColumnIndex(HAS_PHONE_NUMBER)));
                    if (hasPhone > 0) {
                        strPreviousName = name;

                        // Increments in step with iNameButtonIndex below, so after the loop both
                        // equal the number of listed contacts.
                        giContactsCount++;

                        rowContact[I] = new TableRow(this);
                        Button myButtonName = new Button(this);
                        myButtonName.setLayoutParams(tableRowParams);
                        myButtonName.setPadding(1, 1, 1, 1);
                        myButtonName.setTypeface(tfIskoolaPota,
                                android.graphics.Typeface.BOLD);
                        myButtonName.setText(name);
                        myButtonName.setOnClickListener(OnNameButtonClickListener);

                        myButtonName.setTextColor(Color.BLUE);
                        // The name button's id runs 0, 1, 2, ... in listing order. The click
                        // listeners use this id directly as the index into boolContactSelected and
                        // gstrPhoneNumbers, which onCreate sizes to the contacts.
                        myButtonName.setId(iNameButtonIndex);
                        myButtonName.setBackgroundResource(R.drawable.button_rounded_corners_style_help_index);
                        // Starts the contact unselected; only entries set here are non-null.
                        boolContactSelected[iNameButtonIndex] = false;
                        K++;
                        iNameButtonIndex++;
                        rowContact[I].addView(myButtonName);

                        // Get phone numbers
                        Cursor phoneCursor = contentresolver.query(
                                PhoneCONTENT_URI, null, Phone_CONTACT_ID
                                        + " = ?", new String[]{contact_id},
                                null);

                        // The first number tags the name button, later numbers tag the previous number button
                        myButton = myButtonName;
                        // The phone rows are queried by this contact's _ID, passed as a bound
                        // selection argument, and every number gets its own button in the row.
                        while (phoneCursor.moveToNext()) {
                            String phoneNumber = phoneCursor.getString(phoneCursor
                                    .getColumnIndex(NUMBER));

                            // Example with numbers A then B: the name button gets tag A, the
                            // button showing A gets tag B, and the button showing B gets no tag.
                            // The name listener reads only the name button's tag, so selecting a
                            // contact sends its first number.
                            myButton.setTag(phoneNumber);

                            // Stored under the row index I; the name listener writes the selected
                            // number under the name-button id, which is the index Send reads.
                            gstrPhoneNumbers[I] = phoneNumber;

                            myButton = new Button(this);
                            myButton.setLayoutParams(tableRowParams);
                            myButton.setPadding(1, 1, 1, 1);
                            myButton.setTypeface(tfIskoolaPota,
                                    android.graphics.Typeface.BOLD );
                            myButton.setText(phoneNumber);
                            myButton.setTextColor(Color.BLACK);
                            myButton.setBackgroundColor(Color.rgb(190, 189, 214));
                            // Number buttons have no click listener, so tapping a number changes
                            // nothing; selection works only through the name button.
                            myButton.setId(K);
                            myButton.setBackgroundResource(R.drawable.contacts_table_button_border);
                            rowContact[I].addView(myButton);
                            K++;
                        }
                        // Closed after each contact, so only one phone cursor is open at a time.
                        phoneCursor.close();

                        tableContacts.addView(rowContact[I]);

                        I++;

                    }
                }
            }

            //////////////////////////////////////////////////////
            // Add send button and reset button at bottom
            //////////////////////////////////////////////////////

            rowContact[I] = new TableRow(this);
            // The bottom Send and Reset reuse the same listeners as the top row, so users with
            // long lists need not scroll back up.
            Button myButtonContacts = new Button(this);
            myButtonContacts.setLayoutParams(tableRowParams);
            myButtonContacts.setPadding(1, 1, 1, 1);
            myButtonContacts.setTypeface(tfIskoolaPota, Typeface.BOLD);
            myButtonContacts.setText("Send");
            myButtonContacts.setOnClickListener(OnSendButtonClickListener);
            myButtonContacts.setTextColor(Color.BLUE);
            myButtonContacts.setBackgroundColor(Color.BLACK);
            myButtonContacts.setId(K);
            K++;
            myButtonContacts.setBackgroundResource(R.drawable.button_rounded_corners_style);
            myButtonContacts.setTextSize(24);
            if ( ClassGlobalDefinitions.HeadingsLanuageFlag.equals(getString(R.string.lang_english))){
                myButtonContacts.setText(getString(R.string.sms_activity_button_send_english));
            } else {
                myButtonContacts.setText(getString(R.string.sms_activity_button_send_sinhala));
            }
            rowContact[I].addView(myButtonContacts);
            K++;

            myButtonContacts = new Button(this);
            myButtonContacts.setLayoutParams(tableRowParams);
            myButtonContacts.setPadding(1, 1, 1, 1);
            myButtonContacts.setTypeface(tfIskoolaPota, Typeface.BOLD);
            myButtonContacts.setText("Reset");
            myButtonContacts.setOnClickListener(OnResetButtonClickListener);
            myButtonContacts.setTextColor(Color.BLUE);
            myButtonContacts.setBackgroundColor(Color.BLACK);
            myButtonContacts.setId(K);
            K++;
            myButtonContacts.setBackgroundResource(R.drawable.button_rounded_corners_style);
            myButtonContacts.setTextSize(24);
            if ( ClassGlobalDefinitions.HeadingsLanuageFlag.equals(getString(R.string.lang_english))){
                myButtonContacts.setText(getString(R.string.sms_activity_button_reset_english));
            } else {
                myButtonContacts.setText(getString(R.string.sms_activity_button_reset_sinhala));
            }
            rowContact[I].addView(myButtonContacts);

            K++;

            // After this row, the table is attached to linearlayoutContacts as its only child, the
            // child 0 that the listeners fetch.
            tableContacts.addView(rowContact[I]);

            ///////////////////////////////////////////////////////////////
            linearlayoutContacts.addView(tableContacts);

        }
        cursor.close();

        // Replaces the resource layout set at the start of onCreate, so the built scroll view is
        // what shows.
        setContentView(scrollContactDisplay);

    }

    //////////////////////////////////////////////////////////////////
    // Toggle color
    //////////////////////////////////////////////////////////////////

    View.OnClickListener OnNameButtonClickListener = new View.OnClickListener() {
        // Toggles one contact: the first tap marks it true, colours it red and copies its tag
        // number in; a second tap marks it false, colours it blue and stores "". The red colour is
        // what Reset undoes.
        public void onClick(View v) {

            Button buttonTemp = (Button) v;

            // The button id is the name index 0, 1, 2 ... assigned in onCreate, so it addresses
            // this contact's slot in both arrays.
            if (boolContactSelected[buttonTemp.getId()]){
                //Make button blue
                boolContactSelected[buttonTemp.getId()] = false;
                buttonTemp.setTextColor(Color.BLUE );
                gstrPhoneNumbers[buttonTemp.getId()] = "";
            } else {
                //Make button red
                boolContactSelected[buttonTemp.getId()] = true;
                buttonTemp.setTextColor(Color.RED );
                // Reads the tag set in onCreate, which holds the contact's first phone number.
                gstrPhoneNumbers[buttonTemp.getId()] = buttonTemp.getTag().toString();
            }
        }
    };


    //////////////////////////////////////////////////////////////////
    // Send button: Send sms message
    //////////////////////////////////////////////////////////////////
    View.OnClickListener OnSendButtonClickListener = new View.OnClickListener() {

        public void onClick(View v) {
            Button myButton = (Button) v;
            // Cleared first so numbers from an earlier send are not carried into this one.
            ClassGlobalDefinitions.gstrAssembledPhoneNumbers = "";

            myButton.setBackgroundColor(Color.YELLOW );

            // Assemble selected phone numbers
            for (int I = 0; I < giContactsCount; I++) {
                // Example: contacts 0 and 2 selected with numbers 0771 and 0772 give "0771,0772,".
                // The order follows the listing, not the order of taps, and every number ends with
                // a comma.
                if (boolContactSelected[I]) {
                    ClassGlobalDefinitions.gstrAssembledPhoneNumbers = ClassGlobalDefinitions.gstrAssembledPhoneNumbers + gstrPhoneNumbers[I] + ",";
                }
            }

            // Update heading to display sending error
            // Reference heading row
            TableLayout tempTable = (TableLayout) linearlayoutContacts.getChildAt(0);
            // Heading TextView handler
            TableRow tempRow = (TableRow) tempTable.getChildAt(0);
            // This lookup needs the table to be child 0 of linearlayoutContacts, which onCreate
            // arranges only when contacts exist.
            TextView textHeading = (TextView) tempRow.getChildAt(0);

            // Send SMS
            String strSendError = "";
            // Failure details return through ClassGlobalDefinitions.gstrSMSSendErrorMessage, which
            // sendSMSMessage sets when a send throws.
            int iSend = sendSMSMessage(ClassGlobalDefinitions.gstrAssembledPhoneNumbers, ClassGlobalDefinitions.gstrSavedForSMSText,strSendError  );

            // 0 means every number was handed to SmsManager without an exception; 1 to 4 mean no
            // numbers, no text, a bad character or a failed send.
            if (iSend == 0){
                // Message successfully sent.
                ClassGlobalDefinitions.g_boolSMSButtonPressed = false;

                // Display SMS sent status: success.
                // Copy text to be saved by user.
                ClassGlobalDefinitions.gstrSavedTextString = ClassGlobalDefinitions.gstrSavedForSMSText;
                if ( ClassGlobalDefinitions.HeadingsLanuageFlag.equals(getString(R.string.lang_english))){
                    textHeading.setText(getString(R.string.text_edit_page_sms_sent_english));
                } else {
                    textHeading.setText(getString(R.string.text_edit_page_sms_sent_sinhala));
                }
                ClassGlobalDefinitions.g_boolSMSButtonPressed = false;
            } else {
                // Send SMS failure: red highlight & display message
                myButton.setBackgroundColor(Color.rgb(200, 0,0) );
                // For codes 1 to 3, sendSMSMessage has already set the heading and does not set
                // this error text, so whatever value it held before is appended on the new line.
                textHeading.setText(textHeading.getText().toString() + "\r\n" + ClassGlobalDefinitions.gstrSMSSendErrorMessage);
            }

        }
    };


    //////////////////////////////////////////////////////////////////
    // Reset button: clear selected names
    //////////////////////////////////////////////////////////////////
    View.OnClickListener OnResetButtonClickListener = new View.OnClickListener() {
        public void onClick(View v) {

            ClassGlobalDefinitions.gstrAssembledPhoneNumbers = "";
            TableLayout tempTable = (TableLayout) linearlayoutContacts.getChildAt(0);
            int I = 0;
            TableRow tempRow;

            // Only listed contacts are visited, so the null entries past giContactsCount are never
            // read.
            for (I = 0; I < giContactsCount; I++) {
                // Compares the flag's text, which gives the same result as the boolean value for
                // the non-null entries seen here.
                if(boolContactSelected[I].toString().equals("true")){
                    //Make button blue
                    // Contact rows start after the heading row and the button row
                    tempRow = (TableRow) tempTable.getChildAt(I + 2);
                    // Child 0 of a contact row is always its name button, since onCreate adds it
                    // before the number buttons.
                    Button myButtonName = (Button) tempRow.getChildAt(0);

                    // Reset name button
                    boolContactSelected[I] = false;
                    myButtonName.setTextColor(Color.BLUE);
                    boolContactSelected[I] = false;
                }
            }
            ClassGlobalDefinitions.gstrAssembledPhoneNumbers = "";

        }
    };


    // Send message
    public int sendSMSMessage(String p_PhoneNumberString, String p_Message, String p_strError) {
        // Get Layout View component. To get the Textview and other components

        // Reference heading row
        TableLayout tempTable = (TableLayout) linearlayoutContacts.getChildAt(0);
        // Heading TextView handler
        TableRow tempRow = (TableRow) tempTable.getChildAt(0);
        // The method writes every validation and failure message straight into the heading, so
        // callers see the outcome there as well as in the return code.
        TextView textHeading = (TextView) tempRow.getChildAt(0);

        // Stays 0 unless a check fails: 1 empty number list, 2 empty message, 3 a disallowed
        // character, 4 an exception while sending.
        int iReturn = 0;
        int I;

        // Copied to chars so the validation loop can compare character codes.
        char[] charDigitArray = p_PhoneNumberString.toCharArray();
        int iWork;

        SmsManager smsManager = SmsManager.getDefault();

        // Checks run in order: numbers, then text, then characters, then sending, and the first
        // failure decides the code.
        if (p_PhoneNumberString.length() == 0) {
            // No phone numbers selected
            if ( ClassGlobalDefinitions.HeadingsLanuageFlag.equals(getString(R.string.lang_english))){
                textHeading.setText(getString(R.string.text_edit_page_sms_no_phone_nos_english));
            } else {
                textHeading.setText(getString(R.string.text_edit_page_sms_enter_phone_nos_sinhala));
            }
            iReturn = 1;
        } else {
           // An empty message stops before any number is checked or sent.
           if (p_Message.length() == 0) {
               // SMS message if empty
               if ( ClassGlobalDefinitions.HeadingsLanuageFlag.equals(getString(R.string.lang_english))){
                   textHeading.setText(getString(R.string.text_edit_page_sms_text_missing_english));
               } else {
                   textHeading.setText(getString(R.string.text_edit_page_sms_text_missing_sinhala));
               }
               iReturn = 2;
           } else {
               // Validate numbers: every character is checked
               for (I = 0; I < p_PhoneNumberString.length(); I++) {
                   // A char widened to int gives its code, which the range test below compares.
                   iWork = charDigitArray[I];
                   // The accepted character codes are ASCII digits '0' to '9' (48 to 57), '+' (43),
                   // ',' (44), and the space (32), brackets (40, 41) and '-' (45) that numbers are
                   // written with. The first other character fails the list.
                   if  ((iWork >= 48) && (iWork <= 57) || (iWork == 43) || (iWork == 44) || (iWork == 32) || (iWork == 40) || (iWork == 41) || (iWork == 45)) {
                       // Supported
                   }
                   else{
                       if ( ClassGlobalDefinitions.HeadingsLanuageFlag.equals(getString(R.string.lang_english))){
                           textHeading.setText(getString(R.string.text_edit_page_sms_invalid_number_english));
                       } else {
                           textHeading.setText(getString(R.string.text_edit_page_sms_invalid_number_sinhala));
                       }
                       iReturn = 3;
                       break;
                   }
               }
               if (iReturn==0){
                   // Collects the characters of the current number between commas.
                   String strPhoneNumber = "";
                   // Add a trailing comma so the last number is terminated
                   String strPhoneNumbers = p_PhoneNumberString + ',';
                   String strWork;

                   // Example: "0771,0772," becomes "0771,0772,," here; 0771 is sent at the first
                   // comma, 0772 at the second, and the last comma finds an empty number and sends
                   // nothing. Spaces, brackets and dashes stay in the number that is passed on.
                   for (I = 0; I < strPhoneNumbers.length(); I++) {
                       strWork = strPhoneNumbers.substring(I, I + 1);
                       if (strWork.equals(",")){
                           // strPhoneNumber holds the literal "" after each reset, so an empty
                           // segment between commas is skipped.
                           if (strPhoneNumber != ""){
                               try {
                                   // divideMessage splits long text into SMS-sized parts that go
                                   // out as one multipart message; with null sent and delivery
                                   // intents no delivery result comes back.
                                   smsManager.sendMultipartTextMessage(strPhoneNumber, null, smsManager.divideMessage(p_Message), null, null);
                                   strPhoneNumber = "";
                               } catch (Exception e) {
                                   // Error in sending SMS: Display message containing error. Break loop
                                   ClassGlobalDefinitions.gstrSMSSendErrorMessage = e.toString() + "to: " + strPhoneNumber;
                                   // Numbers before the failing one have already been sent; the
                                   // break stops the rest, and the return value is 4.
                                   textHeading.setText("SMS FAILURE to:" + strPhoneNumber);
                                   iReturn = 4;
                                   break;
                               }
                           }
                       } else{
                           // Accept number without a "," to till end
                           strPhoneNumber = strPhoneNumber + strWork;
                       }
                   }

                   // The record is saved only when every number went out without an exception.
                   if (iReturn == 0){
                       String a_strRightArrow = "→";

                       // Save phones and text sent
                       String strMessageType = "";
                       if ( ClassGlobalDefinitions.HeadingsLanuageFlag.equals(getString(R.string.lang_english))){
                           strMessageType = getString(R.string.text_saved_message_type_sms_english);
                       } else {
                           strMessageType = getString(R.string.text_saved_message_type_sms_sinhala);
                       }

                       // Message Names
                       String strMessageSubject = "";
                       if ( ClassGlobalDefinitions.HeadingsLanuageFlag.equals(getString(R.string.lang_english))){
                           strMessageSubject = getString(R.string.text_saved_message_phones_english);
                       } else {
                           strMessageSubject = getString(R.string.text_saved_message_phones_sinhala);
                       }

                       //Message Content
                       String strMessageContent = "";
                       if ( ClassGlobalDefinitions.HeadingsLanuageFlag.equals(getString(R.string.lang_english))){
                           strMessageContent = getString(R.string.text_saved_message_contents_english);
                       } else {
                           strMessageContent = getString(R.string.text_saved_message_contents_sinhala);
                       }

                       // The saved text holds the type label, the phones label with the number
                       // string including its trailing commas, the contents label, an arrow and
                       // the SMS text; from Send, gstrSavedForSMSText is the same text as
                       // p_Message.
                       ClassGlobalFunctions.functionSaveMessage(strMessageType, " ", strMessageSubject + strPhoneNumbers + " | " + strMessageContent + a_strRightArrow + " " + ClassGlobalDefinitions.gstrSavedForSMSText);
                   }
               }
           }

        }

        // Send's listener treats only 0 as success.
        return iReturn;
    }

    ////////////////////////////////////////////////////////////////////
    // Clean up life cycle
    ////////////////////////////////////////////////////////////////////

    @Override
    public void onStop() {
        super.onStop(); // Always call the superclass method first

    }

    @Override
    public void onDestroy() {
        super.onDestroy();  // Always call the superclass
    }

    @Override
    public void onBackPressed() {
        // Re-enter message creation
        Intent intentReenterMessageCreation = new Intent(getApplicationContext(), ActivityMessageCreation.class);
        // If ActivityMessageCreation is already in the task, FLAG_ACTIVITY_CLEAR_TOP finishes the
        // activities above it, this one included, instead of stacking a new copy.
        intentReenterMessageCreation.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intentReenterMessageCreation);
        // Cleared on leaving, in the same way as after a successful send.
        ClassGlobalDefinitions.g_boolSMSButtonPressed = false;
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.get_telephone_numbers, menu);
        // Returning true shows the inflated menu.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            // The settings item is consumed here with no other action.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }


}
