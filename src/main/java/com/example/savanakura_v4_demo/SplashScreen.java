package com.example.savanakura_v4_demo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Entry screen that loads the stored preferences into ClassGlobalDefinitions, writing defaults on
 * first run, before other screens read them.
 */
public class SplashScreen extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_splash_screen);
		
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN); // To Hide all top status bar messages/icons, and to make it full screen
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON); // Always ON, till this screen is active
		// Reset on every launch of this screen.
		ClassGlobalDefinitions.g_boolVisitedTheUseBackUpTextOrNot=false;
		
		TextView textWelcome 	 		   = findViewById(R.id.textWelcome);
		TextView textFirstTimeSinhala 	   = findViewById(R.id.textFirstTimeSinhala);
		TextView textFirstTimeEnglish 	   = findViewById(R.id.textFirstTimeEnglish);
		TextView textComeInside 	  	   = findViewById(R.id.textComeInside);
		Button ButtonLogo		 	  	   = findViewById(R.id.ButtonLogo);
		Button ButtonFirstTimeRegistrationRequest		 	  	   = findViewById(R.id.ButtonFirstTimeRegistrationRequest);
		Button ButtonFirstTimeRegistrationEntry				   = findViewById(R.id.ButtonFirstTimeRegistrationEntry);
		
		Typeface tf1090_WARNA = Typeface.createFromAsset(getAssets(), "fonts/1090_WARNA.ttf"); // Loading the font file from assets folder
		
		textWelcome.setTypeface(tf1090_WARNA);
		textComeInside.setTypeface(tf1090_WARNA); 
		ButtonLogo.setTypeface(tf1090_WARNA); 
		ButtonFirstTimeRegistrationRequest.setTypeface(tf1090_WARNA); 
		ButtonFirstTimeRegistrationEntry.setTypeface(tf1090_WARNA);
		
		textFirstTimeSinhala.setTypeface(tf1090_WARNA);
		textFirstTimeEnglish.setTypeface(tf1090_WARNA);
		
		String strRegistrationRequestButtonText="";
		String strRegistrationEnterButtonText="";
		
		strRegistrationRequestButtonText="පියවර 1: ලියාපදිංචි අංකය ඉල්වීම" + "\r\n \r\n Step 1: Registration Request";
		strRegistrationEnterButtonText="පියවර 2: ලියාපදිංචි අංකය ඇතුල් කිරීම" + "\r\n \r\n Step 2: Registration Entry";
		
		textFirstTimeSinhala.setText("සවනකුර මුල් ම පිවිසීම");
		textFirstTimeSinhala.setTextSize(20);
		textFirstTimeEnglish.setText("Savanakura First Entry");
		textFirstTimeEnglish.setTextSize(20);
		ButtonFirstTimeRegistrationRequest.setText(strRegistrationRequestButtonText);
		ButtonFirstTimeRegistrationRequest.setTextSize(14);
		ButtonFirstTimeRegistrationRequest.setTextColor(Color.rgb(50, 50, 200));
		ButtonFirstTimeRegistrationRequest.setBackgroundResource(R.drawable.button_rounded_corners_style_large);
		ButtonFirstTimeRegistrationEntry.setText(strRegistrationEnterButtonText);
		ButtonFirstTimeRegistrationEntry.setTextSize(14);
		ButtonFirstTimeRegistrationEntry.setTextColor(Color.rgb(50, 50, 200));
		ButtonFirstTimeRegistrationEntry.setBackgroundResource(R.drawable.button_rounded_corners_style_large);
		
		
		
		textFirstTimeSinhala.setTextColor(Color.RED);
		textFirstTimeEnglish.setTextColor(Color.RED);
		
		textFirstTimeSinhala.setVisibility(View.GONE);      // View.INVISIBLE / View.GONE / View.VISIBLE
		textFirstTimeEnglish.setVisibility(View.GONE); 
		textWelcome.setVisibility(View.GONE);      // View.INVISIBLE / View.GONE / View.VISIBLE
		textComeInside.setVisibility(View.GONE);
		
		SharedPreferences mySettings;
		SharedPreferences.Editor myEditor;
	    mySettings = PreferenceManager.getDefaultSharedPreferences(this);// Retrieve an editor to modify the shared preferences
		myEditor =mySettings.edit();
		
		// The hardware serial is used as the device id and is saved to preferences on every start.
		ClassGlobalDefinitions.strPhoneDeviceId = Build.SERIAL; // Hardware Serial Number
		
		// Include Time Stamp in the corrupted Phone ID
		if(ClassGlobalDefinitions.strPhoneDeviceId.equals("9774d56d682e549c"))
		{
			ClassGlobalDefinitions.strPhoneDeviceId="9774d56d682e549c";
			
			Calendar c = Calendar.getInstance(); 
			
			// In this pattern the hour is at index 11, minutes at 14 and seconds at 17, which the
			// substrings below rely on.
			SimpleDateFormat df = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss");
			
			String formattedDate = df.format(c.getTime()); 
			
			// formattedDate have current date/time
			
			String strTargetForHH=ClassGlobalDefinitions.strPhoneDeviceId.substring(5, 7);   // The Hour-byte will be replaced  "HH"
			String strTargetForMM=ClassGlobalDefinitions.strPhoneDeviceId.substring(10, 12); // The Minutes-byte will be replaced  "MM"
			String strTargetForSS=ClassGlobalDefinitions.strPhoneDeviceId.substring(14, 16); // The Seconds-byte will be replaced  "SS"
			
			ClassGlobalDefinitions.strPhoneDeviceId=ClassGlobalDefinitions.strPhoneDeviceId.replace(strTargetForHH, formattedDate.substring(11, 13));
			ClassGlobalDefinitions.strPhoneDeviceId=ClassGlobalDefinitions.strPhoneDeviceId.replace(strTargetForMM, formattedDate.substring(14, 16));
			ClassGlobalDefinitions.strPhoneDeviceId=ClassGlobalDefinitions.strPhoneDeviceId.replace(strTargetForSS, formattedDate.substring(17, 19));
		}
		
		
		final String DeviceIdTag = "PhoneDeviceId";   
		myEditor.putString(DeviceIdTag,ClassGlobalDefinitions.strPhoneDeviceId);  				// Field, value
		myEditor.commit();	
				
		String LanguageTag = "HeadingsLanguage";   // Identifier tag
		
		// Headings default to Sinhala the first time.
		if (mySettings.contains(LanguageTag))  //  Check for the existence of a given preference name in the preferences file.
		{
			ClassGlobalDefinitions.HeadingsLanuageFlag = mySettings.getString(LanguageTag, null);      
		} 
		else
		{
			myEditor.putString(LanguageTag,getString(R.string.lang_sinhala));  			// Field, value
			myEditor.commit();
			
			ClassGlobalDefinitions.HeadingsLanuageFlag = getString(R.string.lang_sinhala);
		}
		
		LanguageTag = "HeadingsKeysLanguage";   // Identifier tag
		// Key labels default to English the first time.
		if (mySettings.contains(LanguageTag))  //  Check for the existence of a given preference name in the preferences file.
		{
			ClassGlobalDefinitions.HeadingsLanuageKeysFlag = mySettings.getString(LanguageTag, null);
		}
		else
		{
			myEditor.putString(LanguageTag,getString(R.string.lang_english));  			// Field, value
			myEditor.commit();
			
			ClassGlobalDefinitions.HeadingsLanuageKeysFlag = getString(R.string.lang_english);
		}
		
		
		final String SMSFlagTag = "SMSFlag";   				// Identifier tag
				
		TelephonyManager myTelephonyManager = (TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE);
		
		
		myTelephonyManager.getSimState();
		
		
		// SMS is marked available by default; the SIM state read above is not used.
		if (mySettings.contains(SMSFlagTag))  //  Check for the existence of a given preference name in the preferences file.
		{
			ClassGlobalDefinitions.gstrSMSAvailabilityFlag  = mySettings.getString(SMSFlagTag, null);
		}
		else
		{
			myEditor.putString(SMSFlagTag,getString(R.string.flag_yes));  			// Field, value
			myEditor.commit(); 
			ClassGlobalDefinitions.gstrSMSAvailabilityFlag = getString(R.string.flag_yes);
		}
		
		// The argument is ignored; the check is for the fixed package name.
		Boolean whatsAppFlag = isWhatsAppInstalled("WhatsApp");
		if(whatsAppFlag==false)
		{
			ClassGlobalDefinitions.gstrWhatsAppAvailabilityFlag = "No";
		}
		else
		{
			ClassGlobalDefinitions.gstrWhatsAppAvailabilityFlag = "Yes";
		}
		
		final String chosenFontSizeKeyboardTag = "KeyboardFontSizeSelected";   // Identifier tag
		if (mySettings.contains(chosenFontSizeKeyboardTag))  //  Check for the existence of a given preference name in the preferences file.
		{
			// Sizes are stored as strings, so a stored value that is not a number throws
			// NumberFormatException here.
			ClassGlobalDefinitions.giChosenKeyboardFontSize  =Integer.valueOf(mySettings.getString(chosenFontSizeKeyboardTag, null)) ;      
		} 
		else
		{
			// The default keyboard font size is 14.
			myEditor.putString(chosenFontSizeKeyboardTag,"14");  			// Field, value
			myEditor.commit();
			ClassGlobalDefinitions.giChosenKeyboardFontSize=14;
		}
		
		final String chosenFontSizeTag = "FontSizeSelected";   // Identifier tag
		if (mySettings.contains(chosenFontSizeTag))  //  Check for the existence of a given preference name in the preferences file.
		{
			// Same string storage as the keyboard size; the default is also 14.
			ClassGlobalDefinitions.giChosenFontSize  =Integer.valueOf(mySettings.getString(chosenFontSizeTag, null)) ;      
		} 
		else
		{
			myEditor.putString(chosenFontSizeTag,"14");  			// Field, value
			myEditor.commit();
			ClassGlobalDefinitions.giChosenFontSize=14;
		}
		
		final String chosenFontTag = "FontSelected";   // Identifier tag
		if (mySettings.contains(chosenFontTag))  //  Check for the existence of a given preference name in the preferences file.
		{
			ClassGlobalDefinitions.gstrSelectedFont = mySettings.getString(chosenFontTag, null);      
		} 
		else
		{
			// Must match a file name under the "fonts" asset folder, as listed by ShowFonts.
			ClassGlobalDefinitions.gstrSelectedFont ="iskpota.ttf"; // The default font that comes with app
			myEditor.putString(chosenFontTag,ClassGlobalDefinitions.gstrSelectedFont);  			// Field, value
			myEditor.commit();
		}
		
		File defaultInternalDataDirectory = this.getFilesDir();
		// The trailing "/" lets file names be appended directly, as below.
		ClassGlobalDefinitions.gstrInternalDirPath=defaultInternalDataDirectory.getAbsolutePath() + "/";
		ClassGlobalDefinitions.gstrExternalDirPath=Environment.getExternalStorageDirectory().toString()+"/";
		
		String  strFirstTimeFlagFileName		= ClassGlobalDefinitions.gstrInternalDirPath   + getString(R.string.filename_first_time_flag);
		
		
		// Both registration buttons are always hidden here, so the registration entry points are
		// not reachable from this screen.
		ButtonFirstTimeRegistrationRequest.setVisibility(View.GONE);
		ButtonFirstTimeRegistrationEntry.setVisibility(View.GONE);
		
		
		fTextRecovery();
	}
	
	
	
	
	/**
	 * Returns true only if the package manager finds com.whatsapp; a NameNotFoundException means
	 * it is not installed.
	 */
	public boolean isWhatsAppInstalled(String p_WhatsApp)
	{
		String strWhatsAppPackageName="com.whatsapp";
	    final PackageManager packageManager = getPackageManager();
	    boolean retVal=false;
	    try
	    {
	        packageManager.getPackageInfo(strWhatsAppPackageName, PackageManager.GET_META_DATA);
	        retVal=true;
	    }
	    catch (PackageManager.NameNotFoundException e)
	    {
	        retVal = false;
	    }
	    return retVal;
	} 
	
	
	/**
	 * Click handler that the layout binds by name; renaming it breaks the binding.
	 */
	public void FirstTimeScreenRegistrationRequestButtonClicked(View View)
	{
		Intent intentFirstTimeScreen	= new Intent(getApplicationContext(),SendRegistrationRequest.class);
		intentFirstTimeScreen.setType("text/plain");
		startActivityForResult(intentFirstTimeScreen,1);	
		
	}
	
	public void FirstTimeScreenRegistrationEntryButtonClicked(View View)
	{
		Intent intentSettings	= new Intent(getApplicationContext(),EnterRegistrationNumber.class);
		startActivityForResult(intentSettings,1);	
	}
	
	
	/**
	 * The whole splash area acts as the way into message creation.
	 */
	public void SplashScreenClicked(View View)
	{
		fTextRecovery();
		Intent intentMessageCreation	= new Intent(getApplicationContext(),ActivityMessageCreation.class);
		startActivityForResult(intentMessageCreation,1);
	}
	
	public void ClearPropertiesButtonClicked(View View)
	{		
		// Getting the shared properties object
		SharedPreferences mySettings = PreferenceManager.getDefaultSharedPreferences(this);	
		SharedPreferences.Editor myEditor =mySettings.edit();
		
		// Clear all the fields
		myEditor.clear();// Removes all the preferences stored so far
		myEditor.commit();
		
		String MasterTag = "RegistrationRequestSent";   
		myEditor.remove(MasterTag);
		myEditor.commit(); 
				
		MasterTag = "RegistrationKey";   
		myEditor.remove(MasterTag);
		myEditor.commit(); 
		
		mySettings.contains("RegistrationRequestSent");
		mySettings.contains("RegistrationKey");
	}


	public void fTextRecovery()
	{
		
	}
	
	@Override
	public void onPause() 
    {
        super.onPause();
    }
	
	@Override
    public void onResume() 
	{
        super.onResume();  
    }
	
	@Override
    public void onStop() 
	{
        super.onStop();
    }
	
	@Override
    public void onDestroy() 
	{
        super.onDestroy();
    }
	
	
	@Override
	public void onBackPressed()
	{
		// Closes only this screen.
		finish();
	}
	
	
	
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.splash_screen, menu);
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
