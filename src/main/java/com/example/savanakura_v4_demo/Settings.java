/*
 * Builds a settings screen in code as a scrolling table. The user picks a language for headings, a
 * language for keyboard keys, a message font size and a keyboard font size, and can open the
 * ShowFonts screen. Each choice listener toggles yellow highlighting and records a pending value
 * in static fields of ClassGlobalDefinitions. Nothing is stored until the save button runs; it
 * writes each pending value to the default SharedPreferences and copies it into the matching
 * global. onCreate seeds the language selection state from the current global flags, so the first
 * tap after opening toggles against the highlighted button.
 */
package com.example.savanakura_v4_demo;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

/**
 * Activity that hosts the settings table; its listener fields exist from construction and are
 * attached to buttons while onCreate builds the rows.
 */
public class Settings extends Activity {

	LinearLayout linear;
	LinearLayout linearlayoutWebAddress;
	TableLayout tableSettings;
	TableRow rowSettings[] = new TableRow[1000];

	int  giContactsCount=0;

	public TextView outputText;

    Button 		button10,
                button12,
                button14,
                button16,
                button18,
                button20,
                button22,
                button24,
                button26,
                button28,

                buttonReturn,
                buttonSave,
                buttonShowFonts;

	TextView 	textHeadingsKeyboardKeysTitles,
                textHeadingsTitle,
                textHeadingsTitleEnglish,
                textHeadingsTitleSinhala,
                textFontSize,
                textShowFonts,
                textSettingsHeading,
                textUpdatedTick,
                textFontSizeChosen;

	Boolean[] boolContactSelected = new Boolean[1000];
	String[] gstrPhoneNumbers = new String[1000];

	String gstrAssembledPhoneNumbers = "";

	CheckBox CheckBoxHeadingEnglish, CheckBoxHeadingSinhala;
	CheckBox CheckBoxKeyboardEnglish, CheckBoxKeyboardSinhala;

	ScrollView scrollSettings;

    /**
     * Sinhala choice for headings. It shares a three-path toggle with the English headings
     * listener through gboolTextBoxLanguageSelectionUsedOnce and
     * gbuttonLastTextBoxLanguageSelection. A first pick records this button. A tap on the other
     * button restores the old one's style and moves the record. A second tap on the same button
     * clears the choice. The pending language goes to gstrHeadingsLanguageFlagTemp for the save
     * button.
     */
    View.OnClickListener ButtonTextboxSinhalaClicked = new View.OnClickListener() {
        @Override
        public void onClick(View MyView) {
            Button ButtonTemp = (Button) MyView;
            // Highlight comes first; the cancel path below replaces this yellow with the normal
            // rounded style, so a cancelled button ends up plain.
            ButtonTemp.setBackgroundColor(Color.YELLOW);
            // Set before branching so the switch and first-pick paths leave it true; only the
            // cancel path turns it back to false.
            ClassGlobalDefinitions.gboolButtonTextBoxLangSelected = true;

            	if( ClassGlobalDefinitions.gboolTextBoxLanguageSelectionUsedOnce ){		// already used, so either advance to a new selection, or cancel out current selection

                // Reference comparison: only the very same Button object counts as a repeat tap,
                // so a button from an earlier build of the screen never matches.
                if( ButtonTemp == ClassGlobalDefinitions.gbuttonLastTextBoxLanguageSelection ){	// same button as earlier, new selection removed, No TextBox Language selected

                    ClassGlobalDefinitions.gbuttonLastTextBoxLanguageSelection.setBackgroundResource(R.drawable.button_rounded_corners_style_help_index);

                    ClassGlobalDefinitions.gboolTextBoxLanguageSelectionUsedOnce = false;
                    ClassGlobalDefinitions.gboolButtonTextBoxLangSelected = false;
                    // The empty pending value goes with the false selected flag, so save skips the
                    // headings language and the stored preference keeps its old value.
                    ClassGlobalDefinitions.gstrHeadingsLanguageFlagTemp = "";

                    ClassGlobalDefinitions.gbuttonLastTextBoxLanguageSelection.setBackgroundResource(R.drawable.button_rounded_corners_style_help_index);
                }
                else{																				// NEW button to be selected as the TextBox Language selected

                    // The previous button gets its normal look back before the record moves here,
                    // so only one button of the pair stays yellow.
                    ClassGlobalDefinitions.gbuttonLastTextBoxLanguageSelection.setBackgroundResource(R.drawable.button_rounded_corners_style_help_index);

                    ClassGlobalDefinitions.gbuttonLastTextBoxLanguageSelection = ButtonTemp;

                    // Stores the lang_sinhala string resource rather than the caption, so
                    // onCreate's comparison against lang_english keeps choosing the right button
                    // next time.
                    ClassGlobalDefinitions.gstrHeadingsLanguageFlagTemp = getString(R.string.lang_sinhala);

                    ClassGlobalDefinitions.gboolButtonTextBoxLangSelected = true;

                }
            }
            else{																// selecting this button, as the SELECTED Text Box language for the 1st time

				// onCreate always records one of the two headings buttons as already used, so this
				// first-pick path runs only after the user has cancelled a choice on this screen.
				ClassGlobalDefinitions.gbuttonLastTextBoxLanguageSelection = ButtonTemp;

                ClassGlobalDefinitions.gstrHeadingsLanguageFlagTemp = getString(R.string.lang_sinhala);

                ClassGlobalDefinitions.gboolButtonTextBoxLangSelected = true;

				ClassGlobalDefinitions.gboolTextBoxLanguageSelectionUsedOnce = true;	// this is the FIRST time the Text Box Language was selected!
				}
        }
    };

	/**
	 * English side of the headings pair: same shared state and same three paths, but it records
	 * the lang_english string as the pending headings language.
	 */
	View.OnClickListener ButtonTextboxEnglishClicked = new View.OnClickListener() {
		public void onClick(View MyView) {

			Button ButtonTemp = (Button) MyView;
			ButtonTemp.setBackgroundColor(Color.YELLOW);

			ClassGlobalDefinitions.gboolButtonTextBoxLangSelected = true;

			if( ClassGlobalDefinitions.gboolTextBoxLanguageSelectionUsedOnce ){		// already used, so either advance to a new selection, or cancel out current selection

				// Example: the screen opens with English stored, so English is yellow and
				// recorded. Tapping English lands here, resets its style and clears the pending
				// value. Tapping Sinhala next takes the first-pick path.
				if( ButtonTemp == ClassGlobalDefinitions.gbuttonLastTextBoxLanguageSelection ){	// same button as earlier, new selection removed, No TextBox Language selected

					ClassGlobalDefinitions.gbuttonLastTextBoxLanguageSelection.setBackgroundResource(R.drawable.button_rounded_corners_style_help_index);

					ClassGlobalDefinitions.gboolTextBoxLanguageSelectionUsedOnce = false;
					ClassGlobalDefinitions.gboolButtonTextBoxLangSelected = false;

					ClassGlobalDefinitions.gstrHeadingsLanguageFlagTemp = "";

					ClassGlobalDefinitions.gbuttonLastTextBoxLanguageSelection.setBackgroundResource(R.drawable.button_rounded_corners_style_help_index);
				}
				else{																				// NEW button to be selected as the TextBox Language selected

					ClassGlobalDefinitions.gbuttonLastTextBoxLanguageSelection.setBackgroundResource(R.drawable.button_rounded_corners_style_help_index);

					ClassGlobalDefinitions.gbuttonLastTextBoxLanguageSelection = ButtonTemp;

					// Pending value only; HeadingsLanuageFlag itself changes when save runs.
					ClassGlobalDefinitions.gstrHeadingsLanguageFlagTemp = getString(R.string.lang_english);

					ClassGlobalDefinitions.gboolButtonTextBoxLangSelected = true;

				}
			}
			else{																// selecting this button, as the SELECTED Text Box language for the 1st time

				// Reached only after a cancel, for the same reason as in the Sinhala listener.
				ClassGlobalDefinitions.gbuttonLastTextBoxLanguageSelection = ButtonTemp;

				ClassGlobalDefinitions.gstrHeadingsLanguageFlagTemp = getString(R.string.lang_english);

				ClassGlobalDefinitions.gboolButtonTextBoxLangSelected = true;

				ClassGlobalDefinitions.gboolTextBoxLanguageSelectionUsedOnce = true;	// this is the FIRST time the Text Box Language was selected!
			}

		}
	};

	/**
	 * Sinhala side of the keyboard-keys language pair. It uses the same toggle as the headings
	 * listeners on separate state: gboolKeyboardLanguageSelectionUsedOnce,
	 * gbuttonLastKeyboardLanguageSelection and gstrKeyboardKeysLanguageFlagTemp. Unlike those
	 * listeners, gboolButtonKeyboardLangSelected is not set before the branch; each path sets it
	 * itself.
	 */
	View.OnClickListener ButtonKeyboardKeysSinhalaClicked = new View.OnClickListener() {
		public void onClick(View MyView) {

			Button ButtonTemp = (Button) MyView;
			ButtonTemp.setBackgroundColor(Color.YELLOW);

			if( ClassGlobalDefinitions.gboolKeyboardLanguageSelectionUsedOnce ){		// already used, so either advance to a new selection, or cancel out current selection

				if( ButtonTemp == ClassGlobalDefinitions.gbuttonLastKeyboardLanguageSelection ){	// same button as earlier, new selection removed, No KEYBOARD Language selected

					ClassGlobalDefinitions.gbuttonLastKeyboardLanguageSelection.setBackgroundResource(R.drawable.button_rounded_corners_style_help_index);

					ClassGlobalDefinitions.gboolKeyboardLanguageSelectionUsedOnce = false;
					ClassGlobalDefinitions.gboolButtonKeyboardLangSelected = false;

					// The cleared pending value together with the false flag makes save leave the
					// stored keyboard language untouched.
					ClassGlobalDefinitions.gstrKeyboardKeysLanguageFlagTemp = "";

					ClassGlobalDefinitions.gbuttonLastKeyboardLanguageSelection.setBackgroundResource(R.drawable.button_rounded_corners_style_help_index);

				}
				else{																				// NEW button to be selected as the KEYBOARD Language selected

					ClassGlobalDefinitions.gbuttonLastKeyboardLanguageSelection.setBackgroundResource(R.drawable.button_rounded_corners_style_help_index);

					ClassGlobalDefinitions.gbuttonLastKeyboardLanguageSelection = ButtonTemp;

					// The string resource, not the caption, is what later lands in
					// HeadingsLanuageKeysFlag and is compared with lang_english in onCreate.
					ClassGlobalDefinitions.gstrKeyboardKeysLanguageFlagTemp = getString(R.string.lang_sinhala);

					ClassGlobalDefinitions.gboolButtonKeyboardLangSelected = true;

				}
			}
			else{																// selecting this button, as the SELECTED Keyboard Key language for the 1st time

				// As with headings, onCreate always records one keyboard button, so this path runs
				// only after a cancel.
				ClassGlobalDefinitions.gbuttonLastKeyboardLanguageSelection = ButtonTemp;

				ClassGlobalDefinitions.gstrKeyboardKeysLanguageFlagTemp = getString(R.string.lang_sinhala);

				ClassGlobalDefinitions.gboolButtonKeyboardLangSelected = true;

				ClassGlobalDefinitions.gboolKeyboardLanguageSelectionUsedOnce = true;	// this is the FIRST time the KEYBOARD key Language was selected!
			}

		}
	};

	/**
	 * English side of the keyboard-keys pair; it writes lang_english as the pending keyboard
	 * language.
	 */
	View.OnClickListener ButtonKeyboardKeysEnglishClicked = new View.OnClickListener() {
		public void onClick(View MyView) {

			Button ButtonTemp = (Button) MyView;
			ButtonTemp.setBackgroundColor(Color.YELLOW);

			if( ClassGlobalDefinitions.gboolKeyboardLanguageSelectionUsedOnce ){		// already used, so either advance to a new selection, or cancel out current selection

				if( ButtonTemp == ClassGlobalDefinitions.gbuttonLastKeyboardLanguageSelection ){	// same button as earlier, new selection removed, No KEYBOARD Language selected

					ClassGlobalDefinitions.gbuttonLastKeyboardLanguageSelection.setBackgroundResource(R.drawable.button_rounded_corners_style_help_index);

					ClassGlobalDefinitions.gboolKeyboardLanguageSelectionUsedOnce = false;
					ClassGlobalDefinitions.gboolButtonKeyboardLangSelected = false;

					ClassGlobalDefinitions.gstrKeyboardKeysLanguageFlagTemp = "";

					ClassGlobalDefinitions.gbuttonLastKeyboardLanguageSelection.setBackgroundResource(R.drawable.button_rounded_corners_style_help_index);

				}
				else{																				// NEW button to be selected as the KEYBOARD Language selected

					ClassGlobalDefinitions.gbuttonLastKeyboardLanguageSelection.setBackgroundResource(R.drawable.button_rounded_corners_style_help_index);

					ClassGlobalDefinitions.gbuttonLastKeyboardLanguageSelection = ButtonTemp;

					// Example: with Sinhala recorded, tapping English resets Sinhala's style,
					// records English and sets the pending value to lang_english.
					ClassGlobalDefinitions.gstrKeyboardKeysLanguageFlagTemp = getString(R.string.lang_english);

					ClassGlobalDefinitions.gboolButtonKeyboardLangSelected = true;

				}
			}
			else{																// selecting this button, as the SELECTED Keyboard Key language for the 1st time

				ClassGlobalDefinitions.gbuttonLastKeyboardLanguageSelection = ButtonTemp;

				ClassGlobalDefinitions.gstrKeyboardKeysLanguageFlagTemp = getString(R.string.lang_english);

				ClassGlobalDefinitions.gboolButtonKeyboardLangSelected = true;

				ClassGlobalDefinitions.gboolKeyboardLanguageSelectionUsedOnce = true;	// this is the FIRST time the KEYBOARD key Language was selected!
			}

		}
	};


	/**
	 * Opens the ShowFonts activity; both the current-font button and the select-new-font button
	 * use this listener.
	 */
	View.OnClickListener buttonShowFontsClicked = new View.OnClickListener() {
		public void onClick(View MyView) {
			Intent intentShowFonts = new Intent(getApplicationContext(), ShowFonts.class);

			// The intent names ShowFonts directly, so this type only travels with it as data for
			// that screen.
			intentShowFonts.setType("text/plain");
			// Request code 1 identifies this launch when a result is delivered back to this
			// activity.
			startActivityForResult(intentShowFonts, 1);
		}
	};

	/**
	 * Toggle for the ten message font-size buttons. The pending size is the tapped button's
	 * caption: tapping "36" stores the string "36" in gstrTextBoxFontSizeTemp, which save later
	 * parses to 36. Unlike the language rows, onCreate does not seed this state, so no size button
	 * starts yellow.
	 */
	View.OnClickListener buttonFontSizeClicked = new View.OnClickListener() {
		public void onClick(View MyView) {

			Button ButtonTemp = (Button) MyView;
			ButtonTemp.setBackgroundColor(Color.YELLOW);

			// gboolTextFontSizeSelectedOnce is static and not reset when the screen is rebuilt. On
			// a reopened screen it may still be true while gbuttonLastTextFontSizeClicked points
			// at an earlier screen's button. A tap then takes the switch path, because that
			// reference never matches.
			if( ClassGlobalDefinitions.gboolTextFontSizeSelectedOnce ){		// already used, so either advance to a new selection, or cancel out current selection

				if( ButtonTemp == ClassGlobalDefinitions.gbuttonLastTextFontSizeClicked ){	// same button as earlier, new selection removed, No size selected

					ClassGlobalDefinitions.gbuttonLastTextFontSizeClicked.setBackgroundResource(R.drawable.button_rounded_corners_style_help_index);

					ClassGlobalDefinitions.gboolTextFontSizeSelectedOnce = false;
					ClassGlobalDefinitions.gboolButtonTextBoxFonSizeSelected = false;

					// The empty string only ever appears together with the false selected flag, so
					// save never parses it.
					ClassGlobalDefinitions.gstrTextBoxFontSizeTemp = "";

					ClassGlobalDefinitions.gbuttonLastTextFontSizeClicked.setBackgroundResource(R.drawable.button_rounded_corners_style_help_index);
				}
				else{																				// NEW button to be selected as the new font size!

					ClassGlobalDefinitions.gbuttonLastTextFontSizeClicked.setBackgroundResource(R.drawable.button_rounded_corners_style_help_index);

					ClassGlobalDefinitions.gbuttonLastTextFontSizeClicked = ButtonTemp;

					// Captions come from strFontSizeUnit in onCreate, so this is always one of the
					// numeric strings Integer.valueOf accepts on save.
					ClassGlobalDefinitions.gstrTextBoxFontSizeTemp = ButtonTemp.getText().toString();

					ClassGlobalDefinitions.gboolButtonTextBoxFonSizeSelected = true;

				}
			}
			else{																// selecting this button, as the SELECTED Text Box FONT SIZE for the 1st time

				ClassGlobalDefinitions.gbuttonLastTextFontSizeClicked = ButtonTemp;

				ClassGlobalDefinitions.gstrTextBoxFontSizeTemp = ButtonTemp.getText().toString();

				ClassGlobalDefinitions.gboolButtonTextBoxFonSizeSelected = true;

				ClassGlobalDefinitions.gboolTextFontSizeSelectedOnce = true;	// this is the FIRST time the font size was selected!
			}

		}
	};

	/**
	 * Same toggle as the message font-size listener, applied to the keyboard font-size row with
	 * its own static state. A caption such as "48" becomes gstrKeyboardKeysFontSizeTemp.
	 */
	View.OnClickListener buttonKeyboardFontSizeClicked = new View.OnClickListener() {
		public void onClick(View MyView) {
			Button ButtonTemp = (Button) MyView;

			ButtonTemp.setBackgroundColor(Color.YELLOW);

			if( ClassGlobalDefinitions.gboolKeyboardKeysFontSizeSelectedOnce ){		// already used, so either advance to a new selection, or cancel out current selection

				// The same static-state rule applies: after the screen is rebuilt, the recorded
				// button can belong to the earlier screen and never match here.
				if( ButtonTemp == ClassGlobalDefinitions.gbuttonLastKeyboardKeysFontSizeClicked){	// same button as earlier, new selection removed, No size selected

					ClassGlobalDefinitions.gbuttonLastKeyboardKeysFontSizeClicked.setBackgroundResource(R.drawable.button_rounded_corners_style_help_index);

					ClassGlobalDefinitions.gboolKeyboardKeysFontSizeSelectedOnce = false;
					ClassGlobalDefinitions.gboolButtonKeyboardFonSizeSelected = false;

					ClassGlobalDefinitions.gstrKeyboardKeysFontSizeTemp = "";

					ClassGlobalDefinitions.gbuttonLastKeyboardKeysFontSizeClicked.setBackgroundResource(R.drawable.button_rounded_corners_style_help_index);
				}
				else{																				// NEW button to be selected as the new font size!

					ClassGlobalDefinitions.gbuttonLastKeyboardKeysFontSizeClicked.setBackgroundResource(R.drawable.button_rounded_corners_style_help_index);

					ClassGlobalDefinitions.gbuttonLastKeyboardKeysFontSizeClicked = ButtonTemp;

					// Captions come from strFontSizeUnitKeys, so save can always parse this value.
					ClassGlobalDefinitions.gstrKeyboardKeysFontSizeTemp = ButtonTemp.getText().toString();

					ClassGlobalDefinitions.gboolButtonKeyboardFonSizeSelected = true;

				}
			}
			else{																// selecting this button, as the SELECTED Keyboard Keys Font Size for the 1st time

				ClassGlobalDefinitions.gbuttonLastKeyboardKeysFontSizeClicked = ButtonTemp;

				ClassGlobalDefinitions.gstrKeyboardKeysFontSizeTemp = ButtonTemp.getText().toString();

				ClassGlobalDefinitions.gboolButtonKeyboardFonSizeSelected = true;

				ClassGlobalDefinitions.gboolKeyboardKeysFontSizeSelectedOnce = true;	// this is the FIRST time the keyboard keys font size was selected!
			}


		}
	};

	/**
	 * Saves each pending choice whose selected flag is true, in a fixed order: headings language,
	 * keyboard-keys language, message font size, keyboard font size. Each write goes through
	 * functionUpdateSettingPreference and is mirrored into the live global. Pending values and
	 * flags are left as they are, so pressing save again rewrites the same values.
	 */
	View.OnClickListener buttonSaveSettingsClicked = new View.OnClickListener() {
		public void onClick(View MyView) {
			Button ButtonTemp = (Button) MyView;

			// The button starts with the "None selected!" caption. Any branch below that saves
			// something overwrites it with "Saved", so the final text shows whether at least one
			// setting was written.
			ButtonTemp.setText("මනාප නැත!\r\nNone selected!");
			ButtonTemp.setTextColor(Color.RED);


			if( ClassGlobalDefinitions.gboolButtonTextBoxLangSelected ){		// one among English/Sinhala was selected for CHOICE of HEADINGS
				functionUpdateSettingPreference("HeadingsLanguage",ClassGlobalDefinitions.gstrHeadingsLanguageFlagTemp);
				// HeadingsLanuageFlag is the field onCreate reads to pick which headings button
				// starts yellow, so the saved choice shows the next time the screen opens.
				ClassGlobalDefinitions.HeadingsLanuageFlag = ClassGlobalDefinitions.gstrHeadingsLanguageFlagTemp;

				ButtonTemp.setText("ගොනු ගත විය\r\nSaved");
				ButtonTemp.setTextColor(Color.RED);

			}
			// The preference key for the keyboard-keys language; the same variable is then
			// reassigned to the font-size keys.
			String strPreferenceTag = "HeadingsKeysLanguage";

			if( ClassGlobalDefinitions.gboolButtonKeyboardLangSelected ){		// one among English/Sinhala was selected for CHOICE of KEYBOARD KEYS Language
				functionUpdateSettingPreference(strPreferenceTag, ClassGlobalDefinitions.gstrKeyboardKeysLanguageFlagTemp );
				ClassGlobalDefinitions.HeadingsLanuageKeysFlag = ClassGlobalDefinitions.gstrKeyboardKeysLanguageFlagTemp;

				ButtonTemp.setText("ගොනු ගත විය\r\nSaved");
				ButtonTemp.setTextColor(Color.RED);
			}

			strPreferenceTag = "FontSizeSelected";
			if( ClassGlobalDefinitions.gboolButtonTextBoxFonSizeSelected ){		// one among Text Box font sizes was selected. E.g. 36
				functionUpdateSettingPreference( strPreferenceTag, ClassGlobalDefinitions.gstrTextBoxFontSizeTemp);
				// Example: pending "24" is stored as the string "24" and giChosenFontSize becomes
				// 24. The "Text Font Size now" button on this screen was captioned in onCreate and
				// keeps its old number until the screen is rebuilt.
				ClassGlobalDefinitions.giChosenFontSize = Integer.valueOf(ClassGlobalDefinitions.gstrTextBoxFontSizeTemp);
				ButtonTemp.setText("ගොනු ගත විය\r\nSaved");
				ButtonTemp.setTextColor(Color.RED);
			}

		strPreferenceTag = "KeyboardFontSizeSelected";
		if( ClassGlobalDefinitions.gboolButtonKeyboardFonSizeSelected ){		// one among Keyboard Keys sets font sizes was selected. E.g. 36
			functionUpdateSettingPreference( strPreferenceTag, ClassGlobalDefinitions.gstrKeyboardKeysFontSizeTemp);
			// Same conversion for the keyboard: "72" becomes 72 in giChosenKeyboardFontSize, and
			// the "Keyboard Font Size now" caption stays as built.
			ClassGlobalDefinitions.giChosenKeyboardFontSize = Integer.valueOf(ClassGlobalDefinitions.gstrKeyboardKeysFontSizeTemp);

			ButtonTemp.setText("ගොනු ගත විය\r\nSaved");
			ButtonTemp.setTextColor(Color.RED);
			}

		}
	};

	/**
	 * Builds the view tree by hand: a ScrollView wraps one TableLayout whose rows are added top to
	 * bottom. ii counts rowSettings slots and iID hands out view ids. The current globals decide
	 * which language buttons start highlighted and what the current-font and current-size buttons
	 * show.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This must come before any setContentView call; Android throws if a window feature is
		// requested after content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		// This XML content is replaced by the ScrollView set at the end of the method.
		setContentView(R.layout.activity_settings);

//  Keeps the screen on.
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

//  Hide the top bar.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);


		ScrollView scrollSettings = new ScrollView (this);

		// The colour 190,189,214 is reused by the label and spacer buttons so they blend into this
		// background.
		scrollSettings.setBackgroundColor(Color.rgb(190,189,214));
		scrollSettings.setPadding   (5, 5, 5, 5);

		tableSettings = new TableLayout(this);

		// The (4,4) sizes are only a start; width and height are overwritten below. This one
		// params object is handed to many buttons, so later edits to it, such as its weight, reach
		// every button that already holds it.
		TableRow.LayoutParams buttonParams = new TableRow.LayoutParams(4,4); // All buttons with the table row.
		TableRow.LayoutParams buttonParamsBlankLine = new TableRow.LayoutParams(4,4); 		// For the rows with no data, the cols flow into one wide col
		buttonParamsBlankLine.height = 5;													// Height of 5
		// Weight 1 with height 1 gives the one-pixel black separator rows their shape.
		TableRow.LayoutParams buttonParamsDarkLine = new TableRow.LayoutParams(50,50); 		// For the row with a dark line (for ruled separatior)
		buttonParamsDarkLine.weight = 1;
		buttonParamsDarkLine.height = 1;													// Height of 1
		buttonParams.width  = 30;
		buttonParams.leftMargin = 2;
		buttonParams.height = 60;
		buttonParams.topMargin = 1;
		buttonParams.bottomMargin = 1;
		buttonParams.gravity = Gravity.LEFT;
		// setMargins sets all four margins to 1, overriding the separate left, top and bottom
		// values just assigned; for example, the left margin becomes 1, not 2.
		buttonParams.setMargins (1, 1, 1, 1);
		buttonParams.weight = 36;

//***************************
		int ii = 0;
		// View ids start at 0 and grow as buttons are made; some label buttons call setId twice,
		// and the second value is the one they keep.
		int iID = 0;
//***************************


		Button buttonTemp;

		buttonTemp = null;
		buttonTemp = new Button(this);
		buttonTemp.setLayoutParams(buttonParams);
		buttonTemp.setPadding(1, 1, 1, 1);


		// The typeface is loaded once from the app assets and given to every button on the screen;
		// createFromAsset throws if the file cannot be found.
		String font_path = "fonts/iskpota.ttf";
		Typeface TF = Typeface.createFromAsset(this.getAssets(), font_path);

		buttonTemp.setTypeface(TF, Typeface.BOLD);
		buttonTemp.setTextSize (24);

		// ii indexes rowSettings, which has 1000 slots. This screen uses fewer than 30, and the
		// unused slots stay null.
		rowSettings[ii] = new TableRow(this);
		buttonTemp = null;
		buttonTemp = new Button(this);
		buttonTemp.setLayoutParams(buttonParams);
		int iLeft = 1;
		int iTop =  1;
		int iRight =1;
		int iBottom = 1;
		buttonTemp.setPadding(iLeft, iTop, iRight, iBottom);
		buttonTemp.setTypeface(TF, Typeface.BOLD);

		// Title row, drawn as a button in the page colour so it reads as a heading.
		buttonTemp.setText("මනාප  Your Choices");
		buttonTemp.setTextColor(Color.BLACK);
		buttonTemp.setBackgroundColor(Color.rgb(190, 189, 214));
		buttonTemp.setTextSize(28);
		buttonTemp.setId(iID );
		rowSettings[ii].addView(buttonTemp);
		tableSettings.addView(rowSettings[ii]);
		iID++;
		ii++;

		rowSettings[ii] = new TableRow(this);
		buttonTemp = null;
		buttonTemp = new Button(this);
		// Heights are assigned on the single blank-line params object that every spacer row
		// shares.
		buttonParamsBlankLine.height = 30;
		buttonTemp.setLayoutParams(buttonParamsBlankLine);
		buttonTemp.setBackgroundColor(Color.rgb(190, 189, 214));
		rowSettings[ii].addView(buttonTemp);
		tableSettings.addView(rowSettings[ii]);
		ii++;

//******************************************************************************************************************************************
		TableRow.LayoutParams buttonParamsItemHeadingButtons = new TableRow.LayoutParams(4,4);

		// The label column uses its own params so that re-weighting buttonParams for the choice
		// buttons does not change the labels.
		buttonParamsItemHeadingButtons.width  = 100;
		buttonParamsItemHeadingButtons.leftMargin = 2;
		buttonParamsItemHeadingButtons.height = 60;
		buttonParamsItemHeadingButtons.topMargin = 1;
		buttonParamsItemHeadingButtons.bottomMargin = 1;
		buttonParamsItemHeadingButtons.weight = 0.7f;

//******************************************************************************************************************************************

		rowSettings[ii] = new TableRow(this);
		buttonTemp = null;
		buttonTemp = new Button(this);
		buttonTemp.setLayoutParams(buttonParamsItemHeadingButtons);
		buttonTemp.setPadding(1, 1, 1, 1);
		buttonTemp.setTypeface(TF, Typeface.BOLD);
		buttonTemp.setTextColor(Color.BLUE);
		buttonTemp.setBackgroundColor(Color.BLACK);

		buttonTemp.setId(iID );
		iID++;

		// This border drawable is replaced again by the plain background colour set a few steps
		// later.
		buttonTemp.setBackgroundResource(R.drawable.contacts_table_row_border);
		iID++;

		buttonTemp.setText("සිරස්තල බස : " +"\r\nHeadings in :");
		buttonTemp.setBackgroundColor(Color.rgb(190, 189, 214) );
		buttonTemp.setGravity(Gravity.LEFT);

		buttonTemp.setId(iID );
		rowSettings[ii].addView(buttonTemp);

		// Lowering the weight from 36 to 0.5 changes the shared buttonParams for every button that
		// holds it, including the title button added earlier.
		buttonParams.weight = 0.5f;
		iID++;
		Button buttonTextBoxLangSinhala = new Button(this);
		buttonTextBoxLangSinhala.setLayoutParams(buttonParams);
		buttonTextBoxLangSinhala.setPadding(1, 1, 1, 1);
		buttonTextBoxLangSinhala.setTypeface(TF, Typeface.BOLD);
		buttonTextBoxLangSinhala.setText("සිංහල");

		buttonTextBoxLangSinhala.setId(iID);

		buttonTextBoxLangSinhala.setOnClickListener(ButtonTextboxSinhalaClicked);
		// The normal rounded style goes on first, so the yellow applied below, when chosen,
		// overrides it.
		buttonTextBoxLangSinhala.setBackgroundResource(R.drawable.button_rounded_corners_style_help_index);

// Set the color of the LAST PRESSED language for "Headings Language"
		if(!ClassGlobalDefinitions.HeadingsLanuageFlag.equals( getString(R.string.lang_english))){
			// Any stored headings flag other than lang_english, including an empty one, counts as
			// Sinhala. Together with the English test below, exactly one headings button is
			// highlighted and recorded, and the toggle state starts as already used.
			buttonTextBoxLangSinhala.setBackgroundColor(Color.YELLOW);

			ClassGlobalDefinitions.gbuttonLastTextBoxLanguageSelection = buttonTextBoxLangSinhala;
			ClassGlobalDefinitions.gboolTextBoxLanguageSelectionUsedOnce = true;
		}

		rowSettings[ii].addView(buttonTextBoxLangSinhala );

		iID++;
		Button buttonTextBoxLangEnglish = new Button(this);
		buttonTextBoxLangEnglish.setLayoutParams(buttonParams);
		buttonTextBoxLangEnglish.setPadding(1, 1, 1, 1);
		buttonTextBoxLangEnglish.setTypeface(TF, Typeface.BOLD);
		buttonTextBoxLangEnglish.setText("English");
		buttonTextBoxLangEnglish.setId(iID);
		buttonTextBoxLangEnglish.setOnClickListener(ButtonTextboxEnglishClicked);

		rowSettings[ii].addView(buttonTextBoxLangEnglish);
		buttonTextBoxLangEnglish.setBackgroundResource(R.drawable.button_rounded_corners_style_help_index);


		// Set the color of the LAST PRESSED language for "Headings Language"
		if(ClassGlobalDefinitions.HeadingsLanuageFlag.equals( getString(R.string.lang_english))){
			// This is the complement of the Sinhala test: when the flag equals lang_english,
			// English is highlighted and recorded instead.
			buttonTextBoxLangEnglish.setBackgroundColor(Color.YELLOW);
			ClassGlobalDefinitions.gbuttonLastTextBoxLanguageSelection = buttonTextBoxLangEnglish;
			ClassGlobalDefinitions.gboolTextBoxLanguageSelectionUsedOnce = true;
		}

		tableSettings.addView(rowSettings[ii]);

		iID++;

		ii++;
//******************************************************************************************************************************************

		rowSettings[ii] = new TableRow(this);
		buttonTemp = null;
		buttonTemp = new Button(this);
		buttonTemp.setLayoutParams(buttonParamsItemHeadingButtons);
		buttonTemp.setPadding(1, 1, 1, 1);
		buttonTemp.setTypeface(TF, Typeface.BOLD);
		buttonTemp.setTextColor(Color.BLUE);
		buttonTemp.setBackgroundColor(Color.BLACK);

		buttonTemp.setId(iID );
		iID++;

		buttonTemp.setBackgroundResource(R.drawable.contacts_table_row_border);
		iID++;

		// Label for the keyboard-keys language row; its two choice buttons use the keyboard
		// listeners, not the headings ones.
		buttonTemp.setText("පුවරුවේ බස :" +"\r\nKeybd Keys:");
		buttonTemp.setBackgroundColor(Color.rgb(190, 189, 214) );
		buttonTemp.setGravity(Gravity.LEFT);

		buttonTemp.setId(iID );
		rowSettings[ii].addView(buttonTemp);

		iID++;
		Button buttonKeyboardKeysLangSinhala = new Button(this);
		buttonKeyboardKeysLangSinhala.setLayoutParams(buttonParams);
		buttonKeyboardKeysLangSinhala.setPadding(1, 1, 1, 1);
		buttonKeyboardKeysLangSinhala.setTypeface(TF, Typeface.BOLD);
		buttonKeyboardKeysLangSinhala.setText("සිංහල");
		buttonKeyboardKeysLangSinhala.setId(iID);
		buttonKeyboardKeysLangSinhala.setBackgroundResource(R.drawable.button_rounded_corners_style_help_index);
		buttonKeyboardKeysLangSinhala.setOnClickListener(ButtonKeyboardKeysSinhalaClicked);
		rowSettings[ii].addView(buttonKeyboardKeysLangSinhala);

		// Set the color of the LAST PRESSED language for "Keyboard Keys Language"
		if(!ClassGlobalDefinitions.HeadingsLanuageKeysFlag.equals( getString(R.string.lang_english))){
			// Same rule for keyboard keys, read from HeadingsLanuageKeysFlag: anything but
			// lang_english highlights Sinhala and records it as the last keyboard selection.
			buttonKeyboardKeysLangSinhala.setBackgroundColor(Color.YELLOW);
			ClassGlobalDefinitions.gbuttonLastKeyboardLanguageSelection = buttonKeyboardKeysLangSinhala;
			ClassGlobalDefinitions.gboolKeyboardLanguageSelectionUsedOnce = true;
		}

		iID++;
		Button buttonKeyboardKeysLangEnglish = new Button(this);
		buttonKeyboardKeysLangEnglish.setLayoutParams(buttonParams);
		buttonKeyboardKeysLangEnglish.setPadding(1, 1, 1, 1);
		buttonKeyboardKeysLangEnglish.setTypeface(TF, Typeface.BOLD);
		buttonKeyboardKeysLangEnglish.setText("English");
		buttonKeyboardKeysLangEnglish.setId(iID);
		buttonKeyboardKeysLangEnglish.setOnClickListener(ButtonKeyboardKeysEnglishClicked);
		buttonKeyboardKeysLangEnglish.setBackgroundResource(R.drawable.button_rounded_corners_style_help_index);
		rowSettings[ii].addView(buttonKeyboardKeysLangEnglish);

		// Set the color of the LAST PRESSED language for "Keyboard Keys English"
		if(ClassGlobalDefinitions.HeadingsLanuageKeysFlag.equals( getString(R.string.lang_english))){
			// The complement of the keyboard Sinhala test, so exactly one keyboard-language button
			// starts yellow.
			buttonKeyboardKeysLangEnglish.setBackgroundColor(Color.YELLOW);
			ClassGlobalDefinitions.gbuttonLastKeyboardLanguageSelection = buttonKeyboardKeysLangEnglish;
			ClassGlobalDefinitions.gboolKeyboardLanguageSelectionUsedOnce = true;
		}

		tableSettings.addView(rowSettings[ii]);

		iID++;

		ii++;

//******************************************************************************************************************************************
		rowSettings[ii] = new TableRow(this);
		buttonTemp = null;
		buttonTemp = new Button(this);
		buttonTemp.setLayoutParams(buttonParamsItemHeadingButtons);
		buttonTemp.setPadding(1, 1, 1, 1);
		buttonTemp.setTypeface(TF, Typeface.BOLD);
		buttonTemp.setTextColor(Color.BLUE);
		buttonTemp.setBackgroundColor(Color.BLACK);

		buttonTemp.setId(iID );
		iID++;

		buttonTemp.setBackgroundColor(Color.rgb(190, 189, 214) );
		iID++;

		buttonTemp.setText(" භාවිතවන අකුරු හැඩය:" +"\r\n Current font in use:");
		buttonTemp.setBackgroundColor(Color.rgb(190, 189, 214) );
		buttonTemp.setGravity(Gravity.LEFT);

		buttonTemp.setId(iID );
		rowSettings[ii].addView(buttonTemp);
		iID++;

		// Shows the font name held in gstrSelectedFont and, when tapped, opens ShowFonts just like
		// the button in the next row.
		Button buttonFontInUseDummy = new Button(this);
		buttonFontInUseDummy.setLayoutParams(buttonParams);
		buttonFontInUseDummy.setPadding(1, 1, 1, 1);
		buttonFontInUseDummy.setTypeface(TF, Typeface.BOLD);
		buttonFontInUseDummy.setText(ClassGlobalDefinitions.gstrSelectedFont);
		buttonFontInUseDummy.setId(iID);
		buttonFontInUseDummy.setOnClickListener( buttonShowFontsClicked );

		rowSettings[ii].addView( buttonFontInUseDummy );
		tableSettings.addView(rowSettings[ii]);

		iID++;

		ii++;

		rowSettings[ii] = new TableRow(this);
		buttonTemp = null;
		buttonTemp = new Button(this);
		buttonTemp.setLayoutParams(buttonParamsItemHeadingButtons);
		buttonTemp.setPadding(1, 1, 1, 1);
		buttonTemp.setTypeface(TF, Typeface.BOLD);
		buttonTemp.setTextColor(Color.BLUE);
		buttonTemp.setBackgroundColor(Color.BLACK);

		buttonTemp.setId(iID );
		iID++;

		buttonTemp.setBackgroundResource(R.drawable.contacts_table_row_border);
		iID++;

		buttonTemp.setText("නව අකුරු හැඩයක්?:" +"\r\nSelect new font?:");
		buttonTemp.setBackgroundColor(Color.rgb(190, 189, 214) );
		buttonTemp.setGravity(Gravity.LEFT);

		buttonTemp.setId(iID );
		rowSettings[ii].addView(buttonTemp);
		iID++;
		Button buttonShowFontsDummy = new Button(this);
		buttonShowFontsDummy.setLayoutParams(buttonParams);
		buttonShowFontsDummy.setPadding(1, 1, 1, 1);
		buttonShowFontsDummy.setTypeface(TF, Typeface.BOLD);
		buttonShowFontsDummy.setBackgroundResource(R.drawable.button_rounded_corners_style_help_index);
		// This row's button only opens ShowFonts; the font itself is chosen on that screen.
		buttonShowFontsDummy.setText("මෙතනින්... \r\n Here...");
		buttonShowFontsDummy.setId(iID);
		buttonShowFontsDummy.setOnClickListener( buttonShowFontsClicked );
		rowSettings[ii].addView( buttonShowFontsDummy );

		iID++;

		tableSettings.addView(rowSettings[ii]);
		iID++;

		ii++;

//******************************************************************************************************************************************
		rowSettings[ii] = new TableRow(this);
		buttonTemp = null;
		buttonTemp = new Button(this);
		buttonTemp.setLayoutParams(buttonParamsItemHeadingButtons);
		buttonTemp.setPadding(1, 1, 1, 1);
		buttonTemp.setTypeface(TF, Typeface.BOLD);
		buttonTemp.setTextColor(Color.BLUE);
		buttonTemp.setBackgroundColor(Color.BLACK);

		buttonTemp.setId(iID );
		iID++;

		buttonTemp.setBackgroundResource(R.drawable.contacts_table_row_border);
		iID++;

		buttonTemp.setText("හසුන් අකුරු මිතිය දැන්:" +"\r\nText Font Size now:");
		buttonTemp.setBackgroundColor(Color.rgb(190, 189, 214) );
		buttonTemp.setGravity(Gravity.LEFT);

		buttonTemp.setId(iID );
		rowSettings[ii].addView(buttonTemp);

		iID++;
		Button buttonDummy10 = new Button(this);
		buttonDummy10.setLayoutParams(buttonParams);
		buttonDummy10.setPadding(1, 1, 1, 1);
		buttonDummy10.setTypeface(TF, Typeface.BOLD);
		buttonDummy10.setBackgroundColor(Color.rgb(190, 189, 214) );
		buttonDummy10.setId(iID);

		iID++;
		Button buttonCurrentFontSize = new Button(this);
		buttonCurrentFontSize.setLayoutParams(buttonParams);
		buttonCurrentFontSize.setPadding(1, 1, 1, 1);
		buttonCurrentFontSize.setTypeface(TF, Typeface.BOLD);

		// Shows the message font size in use, read once while the screen is built.
		buttonCurrentFontSize.setText(String.valueOf(ClassGlobalDefinitions.giChosenFontSize));
		buttonCurrentFontSize.setId(iID);

		rowSettings[ii].addView( buttonCurrentFontSize );
		tableSettings.addView(rowSettings[ii]);
		iID++;

		ii++;

		rowSettings[ii] = new TableRow(this);
		buttonTemp = null;
		buttonTemp = new Button(this);
		buttonParamsBlankLine.height = 20;
		buttonTemp.setLayoutParams(buttonParamsBlankLine);
		buttonTemp.setBackgroundColor(Color.rgb(190, 189, 214) );
		rowSettings[ii].addView(buttonTemp);
		tableSettings.addView(rowSettings[ii]);

		ii++;
//******************************************************************************************************************************************

		rowSettings[ii] = new TableRow(this);
		buttonTemp = null;
		buttonTemp = new Button(this);
		buttonTemp.setLayoutParams(buttonParamsItemHeadingButtons);
		buttonTemp.setPadding(1, 1, 1, 1);
		buttonTemp.setTypeface(TF, Typeface.BOLD);
		buttonTemp.setTextColor(Color.BLUE);
		buttonTemp.setBackgroundColor(Color.BLACK);

		buttonTemp.setId(iID );
		iID++;

		buttonTemp.setBackgroundResource(R.drawable.contacts_table_row_border);
		iID++;

		buttonTemp.setText("හසුනට සුදුසු මිතියක් පහතින්:" +"\r\n Select a Font Size for messages:");
		buttonTemp.setBackgroundColor(Color.rgb(190, 189, 214) );

		buttonTemp.setId(iID );
		rowSettings[ii].addView(buttonTemp);
		tableSettings.addView(rowSettings[ii]);

		iID++;

		ii++;
		// ii advances twice here, and the size row below is a separate TableRow that is not stored
		// in rowSettings.
		ii++;

		int iTextFontSizeUnitChosen=0;
		// Table params for the font size buttons
		TableRow.LayoutParams buttonParamsFontSizes = new TableRow.LayoutParams(ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.MATCH_PARENT  );
		String[] strFontSizeUnit = new String[10];		// the selectable font sizes
		// The ten captions fill indexes 0 to 9; the counter stops at 9, the same bound the button
		// loop uses.
		strFontSizeUnit[iTextFontSizeUnitChosen] = "12";		iTextFontSizeUnitChosen++;
		strFontSizeUnit[iTextFontSizeUnitChosen] = "14";		iTextFontSizeUnitChosen++;
		strFontSizeUnit[iTextFontSizeUnitChosen] = "18";		iTextFontSizeUnitChosen++;
		strFontSizeUnit[iTextFontSizeUnitChosen] = "22";		iTextFontSizeUnitChosen++;
		strFontSizeUnit[iTextFontSizeUnitChosen] = "24";		iTextFontSizeUnitChosen++;
		strFontSizeUnit[iTextFontSizeUnitChosen] = "26";		iTextFontSizeUnitChosen++;
		strFontSizeUnit[iTextFontSizeUnitChosen] = "28";		iTextFontSizeUnitChosen++;
		strFontSizeUnit[iTextFontSizeUnitChosen] = "36";		iTextFontSizeUnitChosen++;
		strFontSizeUnit[iTextFontSizeUnitChosen] = "48";		iTextFontSizeUnitChosen++;
		strFontSizeUnit[iTextFontSizeUnitChosen] = "72";
		TableRow rowFontSizeUnits = new TableRow(this);
		String strButtonCaptionTemp;

		int iFontSizeUnitCount=0;

		buttonParamsFontSizes.weight = 0.0f;
		buttonParamsFontSizes.setMargins(1, 1, 1, 1);
		buttonParamsFontSizes.weight = 0.1f;

		// Runs for indexes 0 to 9 inclusive, one button per caption. Each button gets
		// buttonFontSizeClicked, so its caption becomes the pending message size when tapped.
		for(  iFontSizeUnitCount=0;	 iFontSizeUnitCount<=9; iFontSizeUnitCount++ ) {
			iID++;
			buttonTemp = null;
			buttonTemp = new Button(this);
			// These values go on the one params object every size button shares, so after the
			// first pass each repeat sets the same numbers again.
			buttonParamsFontSizes.width = 0;
			buttonParamsFontSizes.height = 30;
			buttonTemp.setOnClickListener(buttonFontSizeClicked);
			buttonTemp.setLayoutParams(buttonParamsFontSizes);
			buttonTemp.setPadding(1, 1, 1, 1);
			buttonTemp.setTypeface(TF, Typeface.BOLD);
			strButtonCaptionTemp = strFontSizeUnit[iFontSizeUnitCount];
			buttonTemp.setText(strButtonCaptionTemp);
			buttonTemp.setBackgroundColor(Color.WHITE);
			buttonTemp.setWidth(30);
			buttonTemp.setId(iID);

			// The rounded style replaces the white background set above, so every size button
			// starts un-highlighted.
			buttonTemp.setBackgroundResource(R.drawable.button_rounded_corners_style_help_index);

			rowFontSizeUnits.addView(buttonTemp);
		}	// for

		// The whole size row is added once, after the loop has filled it with all ten buttons.
		tableSettings.addView(rowFontSizeUnits);
		iID++;

		ii++;

		rowSettings[ii] = new TableRow(this);
		buttonTemp = null;
		buttonTemp = new Button(this);
		buttonParamsBlankLine.height = 10;
		buttonTemp.setLayoutParams(buttonParamsBlankLine);
		buttonTemp.setBackgroundColor(Color.rgb(190, 189, 214) );
		rowSettings[ii].addView(buttonTemp);
		tableSettings.addView(rowSettings[ii]);

		ii++;

//*****************************************************************************************************
		rowSettings[ii] = new TableRow(this);
		// Separator row: one black button using the one-pixel dark-line params.
		Button buttonDummyDarkLine = new Button(this);
		buttonDummyDarkLine.setLayoutParams(buttonParamsDarkLine);
		buttonDummyDarkLine.setBackgroundColor(Color.BLACK);
		rowSettings[ii].addView(buttonDummyDarkLine );
		tableSettings.addView(rowSettings[ii]);

		ii++;

		rowSettings[ii] = new TableRow(this);
		Button buttonBlankLine = new Button(this);
		buttonParamsBlankLine.height = 3;
		buttonBlankLine.setLayoutParams(buttonParamsBlankLine);
		buttonBlankLine.setBackgroundColor(Color.rgb(190, 189, 214));
		rowSettings[ii].addView(buttonBlankLine );
		tableSettings.addView(rowSettings[ii]);
		ii++;

//*****************************************************************************************************
        rowSettings[ii] = new TableRow(this);
        buttonTemp = null;
        buttonTemp = new Button(this);
        buttonTemp.setLayoutParams(buttonParamsItemHeadingButtons);
        buttonTemp.setPadding(1, 1, 1, 1);
        buttonTemp.setTypeface(TF, Typeface.BOLD);
        buttonTemp.setTextColor(Color.BLUE);
        buttonTemp.setBackgroundColor(Color.BLACK);

        buttonTemp.setId(iID );
        iID++;

        buttonTemp.setBackgroundResource(R.drawable.contacts_table_row_border);
        iID++;

        // Label for the current keyboard key size, shown beside the value read from the globals.
        buttonTemp.setText("පුවරු අකුරු මිතිය දැන්:" + "\r\nKeyboard Font Size now:");
        buttonTemp.setBackgroundColor(Color.rgb(190, 189, 214) );
        buttonTemp.setGravity(Gravity.LEFT);

        buttonTemp.setId(iID );
        rowSettings[ii].addView(buttonTemp);

        iID++;
        Button buttonDummy10a = new Button(this);
        buttonDummy10a.setLayoutParams(buttonParams);
        buttonDummy10a.setPadding(1, 1, 1, 1);
        buttonDummy10a.setTypeface(TF, Typeface.BOLD);
        buttonDummy10a.setBackgroundColor(Color.rgb(190, 189, 214) );
        buttonDummy10a.setId(iID);

        iID++;
        Button buttonCurrentKeyboardKeysFontSize = new Button(this);
        buttonCurrentKeyboardKeysFontSize.setLayoutParams(buttonParams);
        buttonCurrentKeyboardKeysFontSize.setPadding(1, 1, 1, 1);
        buttonCurrentKeyboardKeysFontSize.setTypeface(TF, Typeface.BOLD);

        // The current keyboard key size, read once from giChosenKeyboardFontSize; a later save
        // does not update this caption.
        buttonCurrentKeyboardKeysFontSize.setText(String.valueOf(ClassGlobalDefinitions.giChosenKeyboardFontSize));
        buttonCurrentKeyboardKeysFontSize.setId(iID);

        rowSettings[ii].addView( buttonCurrentKeyboardKeysFontSize );
        tableSettings.addView(rowSettings[ii]);

        iID++;

        ii++;

		rowSettings[ii] = new TableRow(this);
		buttonTemp = null;
		buttonTemp = new Button(this);
		buttonTemp.setLayoutParams(buttonParamsItemHeadingButtons);
		buttonTemp.setPadding(1, 1, 1, 1);
		buttonTemp.setTypeface(TF, Typeface.BOLD);
		buttonTemp.setTextColor(Color.BLUE);
		buttonTemp.setBackgroundColor(Color.BLACK);

		buttonTemp.setId(iID );
		iID++;

		buttonTemp.setBackgroundResource(R.drawable.contacts_table_row_border);
		iID++;

		buttonTemp.setText("යතුරු පුවරුවට සුදුසු මිතියක් පහතින්:" +"\r\n Select a Font Size for the Keyboard:");
		buttonTemp.setBackgroundColor(Color.rgb(190, 189, 214) );

		buttonTemp.setId(iID );
		rowSettings[ii].addView(buttonTemp);
		tableSettings.addView(rowSettings[ii]);

		iID++;

		ii++;
		ii++;

        iTextFontSizeUnitChosen=0;
		// The same ten sizes as the message list, kept in a separate array for the keyboard row.
		String[] strFontSizeUnitKeys = new String[10];		// the selectable keyboard font sizes
		strFontSizeUnitKeys[iTextFontSizeUnitChosen] = "12";		iTextFontSizeUnitChosen++;
		strFontSizeUnitKeys[iTextFontSizeUnitChosen] = "14";		iTextFontSizeUnitChosen++;
		strFontSizeUnitKeys[iTextFontSizeUnitChosen] = "18";		iTextFontSizeUnitChosen++;
		strFontSizeUnitKeys[iTextFontSizeUnitChosen] = "22";		iTextFontSizeUnitChosen++;
		strFontSizeUnitKeys[iTextFontSizeUnitChosen] = "24";		iTextFontSizeUnitChosen++;
		strFontSizeUnitKeys[iTextFontSizeUnitChosen] = "26";		iTextFontSizeUnitChosen++;
		strFontSizeUnitKeys[iTextFontSizeUnitChosen] = "28";		iTextFontSizeUnitChosen++;
		strFontSizeUnitKeys[iTextFontSizeUnitChosen] = "36";		iTextFontSizeUnitChosen++;
		strFontSizeUnitKeys[iTextFontSizeUnitChosen] = "48";		iTextFontSizeUnitChosen++;
		strFontSizeUnitKeys[iTextFontSizeUnitChosen] = "72";
		TableRow rowKeyboardKeysFontSizeUnits = new TableRow(this);

		buttonParamsFontSizes.weight = 0.0f;
		buttonParamsFontSizes.setMargins(1, 1, 1, 1);
		buttonParamsFontSizes.weight = 0.1f;

		// The keyboard size buttons get buttonKeyboardFontSizeClicked, so they feed the keyboard
		// pending size and never the message one.
		for(  iFontSizeUnitCount=0;	 iFontSizeUnitCount<=9; iFontSizeUnitCount++ ) {
			iID++;
			buttonTemp = null;
			buttonTemp = new Button(this);
			buttonParamsFontSizes.width = 0;
			buttonParamsFontSizes.height = 30;
			buttonTemp.setOnClickListener(buttonKeyboardFontSizeClicked);
			buttonTemp.setLayoutParams(buttonParamsFontSizes);
			buttonTemp.setPadding(1, 1, 1, 1);
			buttonTemp.setTypeface(TF, Typeface.BOLD);
			strButtonCaptionTemp = strFontSizeUnitKeys[iFontSizeUnitCount];
			buttonTemp.setText(strButtonCaptionTemp);
			buttonTemp.setBackgroundColor(Color.WHITE);
			buttonTemp.setWidth(30);
			buttonTemp.setId(iID);

			buttonTemp.setBackgroundResource(R.drawable.button_rounded_corners_style_help_index);

			rowKeyboardKeysFontSizeUnits.addView(buttonTemp);
		}	// for row

		tableSettings.addView(rowKeyboardKeysFontSizeUnits);
		iID++;

		ii++;

		rowSettings[ii] = new TableRow(this);
		buttonTemp = null;
		buttonTemp = new Button(this);
		buttonParamsBlankLine.height = 30;
		buttonTemp.setLayoutParams(buttonParamsBlankLine);
		buttonTemp.setBackgroundColor(Color.rgb(190, 189, 214) );
		rowSettings[ii].addView(buttonTemp);
		tableSettings.addView(rowSettings[ii]);

		ii++;

		rowSettings[ii] = new TableRow(this);
		Button buttonDummyDarkLine2 = new Button(this);
		buttonDummyDarkLine2.setLayoutParams(buttonParamsDarkLine);
		buttonDummyDarkLine2.setBackgroundColor(Color.BLACK);
		rowSettings[ii].addView(buttonDummyDarkLine2 );
		tableSettings.addView(rowSettings[ii]);

        ii++;

        rowSettings[ii] = new TableRow(this);
        buttonTemp = null;
        buttonTemp = new Button(this);
        buttonParamsBlankLine.height = 30;
        buttonTemp.setLayoutParams(buttonParamsBlankLine);
        buttonTemp.setBackgroundColor(Color.rgb(190, 189, 214) );
        rowSettings[ii].addView(buttonTemp);
        tableSettings.addView(rowSettings[ii]);

        ii++;

		rowSettings[ii] = new TableRow(this);
		buttonTemp = null;
		buttonTemp = new Button(this);
		buttonTemp.setLayoutParams(buttonParamsItemHeadingButtons);
		buttonTemp.setPadding(1, 1, 1, 1);
		buttonTemp.setTypeface(TF, Typeface.BOLD);

		// This is the only button that writes preferences; every choice button above only changes
		// pending state.
		buttonTemp.setOnClickListener(buttonSaveSettingsClicked );
		buttonTemp.setTextColor(Color.BLUE);
		buttonTemp.setBackgroundColor(Color.BLACK);

		buttonTemp.setId(iID );
		iID++;
		iID++;

		buttonTemp.setText("මනාප ගොනුගත කරන්න" +"\r\n Save choices");
		// The rounded style replaces the black background set just above.
		buttonTemp.setBackgroundResource(R.drawable.button_rounded_corners_style_help_index);

		buttonTemp.setId(iID );
		rowSettings[ii].addView(buttonTemp);
		tableSettings.addView(rowSettings[ii]);

		iID++;

		ii++;

//==============================================================================================================================================
		scrollSettings.addView(tableSettings);
		// Makes the ScrollView holding the table the activity's content, replacing the XML layout
		// set at the start.
		setContentView(scrollSettings);

	}	// onCreate

	// Function to save the set selection to persistent
	public void functionUpdateSettingPreference(String p_strPreferenceTag, String p_Value) {
		// Writes one string under the given key in the app's default SharedPreferences, reached
		// through the application context. commit() writes synchronously on the calling thread,
		// here the UI thread during a click.
		Context myContext = getApplicationContext();
		SharedPreferences mySettings = PreferenceManager.getDefaultSharedPreferences(myContext);
		SharedPreferences.Editor myEditor = mySettings.edit();
		myEditor.putString(p_strPreferenceTag, p_Value );
		// Example: the key "FontSizeSelected" with the value "36" replaces any earlier value under
		// that key.
		myEditor.commit();
	}
//------------------------------------------------------------------------------------------------------------------------------------------

	public void buttonSReturnClicked(View viewActionsButton) {

		// Closes this screen. Unsaved pending choices are not written, but they stay in the static
		// fields of ClassGlobalDefinitions.
		finish();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.settings, menu);
		// Returning true makes the inflated menu show.
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		//noinspection SimplifiableIfStatement
		if (id == R.id.action_settings) {
			// The settings item is consumed with no action; other items fall through to the
			// default handling.
			return true;
		}

		return super.onOptionsItemSelected(item);
	}
}	// Settings
