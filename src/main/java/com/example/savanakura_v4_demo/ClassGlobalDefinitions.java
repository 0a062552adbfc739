package com.example.savanakura_v4_demo;

import android.widget.Button;

/**
 * Static fields hold mutable state shared by every screen. They live as long as the app process
 * and go back to these initial values when the process is restarted. Nothing synchronizes access,
 * so read and write them from the UI thread only.
 */
public class ClassGlobalDefinitions {

  public static String gstrExternalDirPath;
	public static String gstrInternalDirPath;
	public static int giInsertPosition;
	public static int giSavedInsertPosition;
	public static int giSavedForSMSInsertPosition;
	public static int giSavedForMailInsertPosition;
	public static String g_strSavedOrReloadedMessage;
	public static String g_strStringReloadedTextRead;
	public static String g_strTextBoxBackup;
	public static String g_strMessageBoxBackup;
	public static int g_iInsertionPointBackup;  //put back insertion point of text window
	public static String gstrPrevKey;//checking double vowels such as "aa" or "aae"
	public static String gstrPrevEmailKey;//checking double vowels such as "aa" or "aae" for email
	public static String gstrPrevSMSKey;//checking double vowels such as "aa" or "aae" for sms
	
	public static String gstrPhoneticCharacter;
	public static String gstrPhoneticSMSCharacter; // Phonetic letter set for sms
	public static String gstrPhoneticEmailCharacter;// Phonetic letter set for email
	public static String gstrSavedTextString;
	public static String gstrSavedSMSTextString; 
	public static String gstrSavedEmailTextString;
	public static String gstrSMSSendErrorMessage;

	public static String gstrSavedGlyphSet;
	public static String gstrSavedSMSGlyphSet;

	//Tags of the clicked keys (used for glyph and preceding letter (also in keyboard display))
	public static String gstrClickedKeyTag;
	public static String gstrClickedKeyCaption;
	public static int g_iLastKeyboardButtonPressed_Id;
	public static boolean g_boolCapsLockOn;
	public static boolean g_boolEnglishButtonPressed;
	public static boolean g_boolSMSButtonPressed;//Tells if SMS Button in action bar was pressed
	public static boolean g_boolMailButtonPressed;//Tells if Mail Button in action bar was pressed
	public static boolean g_boolHelpButtonClicked;
	public static boolean g_boolHelpCTRLClicked;
	public static boolean g_boolPrevCharacterDelimiter;
	public static boolean g_boolPrevCharacterSMSDelimiter;
	public static String gstrSavedButtonCaption;
	public static boolean g_boolAdvanceInsersionPoint;
	public static boolean g_boolShiftUp;  //For handling shift characters
	public static boolean g_boolOrientationPortrait;  //For keeping status of screen orientation
	public static boolean g_boolVisitedTheUseBackUpTextOrNot = false;
	public static boolean g_EffectiveboolShiftUp;

	public static boolean g_boolFirstKeyboardClick = false;

	public static String gstrSavedForSMSText;
	public static String gstrSavedForMailText;
	public static String gstrSavedEmailGlyphSet;
	public static String gstrSavedEmailSubject = "";
	
	//Sinhala keyboard combination definitions
	public static String gstrCombinationCodesArrays;
	public static String gstrGlyphArrays;
	/**
	 * Each of these arrays has exactly 100 slots. Indices must be 0 to 99, or an
	 * ArrayIndexOutOfBoundsException is thrown.
	 */
	public static boolean[] g_boolKeyPressed = new boolean[100];

	public static boolean[] g_HelpAlphabetButtonPressed = new boolean[100];
	public static boolean[] g_HelpIndexButtonPressed = new boolean[100];
	public static boolean[] g_HelpDetailButtonPressed = new boolean[100];
	public static boolean[] g_FontButtonPressed = new boolean[100];
	public static Button g_HelpIndexPreviousButtonPressed;
	public static Button g_HelpDetailPreviousButtonPressed;
	public static Button g_PreviousFontPressed;//Stores previous font id pressed
	public static boolean g_HelpDetailFirstEntry;
	public static boolean g_HelpIndexFirstEntry;
	public static boolean g_FontSelectionFirstEntry;
	public static boolean gboolSplasScreenTimerFired=false; //used for successfull startup animation
	//Settings parameters
	public static boolean gboolTextBoxLanguageSelectionUsedOnce = false;
	public static boolean gboolKeyboardLanguageSelectionUsedOnce = false;
	public static boolean gboolTextFontSizeSelectedOnce = false;
	public static int giTextFontSizeSelected = 0;
	public static boolean gboolKeyboardKeysFontSizeSelectedOnce = false;
	public static int giKeyboardKeysFontSizeSelected = 0;
	public static boolean gboolButtonTextBoxLangSelected = false;
	public static boolean gboolButtonKeyboardLangSelected = false;
	public static boolean gboolButtonTextBoxFonSizeSelected = false;
	public static boolean gboolButtonKeyboardFonSizeSelected = false;
	public static String gstrHeadingsLanguageFlagTemp = "";
	public static String gstrKeyboardKeysLanguageFlagTemp = "";
	public static String gstrTextBoxFontSizeTemp = "";
	public static String gstrKeyboardKeysFontSizeTemp = "";
	
	/**
	 * AboutUsPage compares this to the English language string. Any other value, including this
	 * default, shows Sinhala headings.
	 */
	public static String HeadingsLanuageFlag = "Sinhala";
	public static String HeadingsLanuageKeysFlag = "English";
	public static String gstrSMSAvailabilityFlag = "Yes";
	public static String gstrWhatsAppAvailabilityFlag = "Yes";
	
	/**
	 * Default text and keyboard font sizes, used until the user picks other sizes.
	 */
	public static int giChosenFontSize = 28;
	public static int giChosenKeyboardFontSize = 26;
	public static String gstrSelectedFont = "Temporary-text-for-testing";
	public static String gstrSelectedFontName = "";

	public static String gstrFirstTimeEntryFlag = "";

	public static Button gbuttonLastTextFontSizeClicked;
	public static Button gbuttonLastKeyboardKeysFontSizeClicked;
	public static Button gbuttonLastTextBoxLanguageSelection;
	public static Button gbuttonLastKeyboardLanguageSelection;
  
  	//Help section related
  	public static Button g_buttonLastButtonClicked;//Last button clicked im a keypad section
    
  	public static String gstrHelpIndexClickedKeyTag;
	public static String gstrHelpIndexClickedKeyCaption;
	public static int g_iLastHelpIndexButtonPressed_id;
	public static int g_iLastHelpDetailButtonPressed_id;
	public static String strHelpIndexPhoneticHelpSet;
  	
	public static String gstrSavedIndexButtonCaption;
	public static String gstrSavedPreviousButtonCaption;
	public static String gstrSavedPreviousIndexButtonCaption;
	
	/**
	 * A string of 23 four-character tokens, each followed by one space, so every entry takes 5
	 * characters.
	 */
	public static String gstrOddGlyphsList1 = "0dcf 0dd0 0dd1 0dd2 " +
			"0dd3 0dd4 0dd6 0dd8 " +
			"0dd9 0dda 0ddb 0ddc " +
			"0ddd 0dde 0ddf 0df2 " +
			"0df3 0df4 x00c x00d " +
			"xxxx xxxx xxxx ";
  	
	/**
	 * Same layout as gstrOddGlyphsList1: 23 tokens of 4 characters, each followed by a space.
	 */
	public static String gstrOddGlyphsList2 = "0dca 0dbb 0dba 0dcf " +
			"0dd0 0dd1 0dd2 0dd3 " +
			"0dd4 0dd6 0dd8 0dd9 " +
			"0dda 0ddb 0ddc 0ddd " +
			"0dde 0ddf 0df2 xdf3 " +
			"0df4 200c 200d ";
	
	/**
	 * This array has 21 values, two fewer than the tokens in gstrOddGlyphsList2. The two lists are
	 * separate, so editing one does not change the other.
	 */
	public static int[] giOddGlyphsList2 = {
		0xdca, 0xdbb, 0xdba, 0xdcf,
		0xdd0, 0xdd1, 0xdd2, 0xdd3,
		0xdd4, 0xdd6, 0xdd8, 0xdd9,
		0xdda, 0xddb, 0xddc, 0xddd,
		0xdde, 0xddf, 0xdf2,
		0x200c, 0x200d
	};
  	
  	public static String gstrAssembledWebAddresses = "";
  	/**
  	 * These are parallel arrays: the same index holds a contact's name and address.
  	 * giEmailAddressCount counts the used slots; loading the addresses sizes them to the contacts.
  	 */
  	public static String[] gstrEmailAddressArrayNames = new String[1000];
  	public static String[] gstrEmailAddressArrayAddresses = new String[1000];
  	public static int giEmailAddressCount = 0;
  	/**
  	 * Boolean objects start as null, not false. Unboxing a slot that was never set throws
  	 * NullPointerException.
  	 */
  	public static Boolean[] gboolContactSelected = new Boolean[1000];
  	public static String gstrAssembledPhoneNumbers = "";

	public static String strPhoneDeviceId = "";
	public static String strRegistrationKey = "";
}
