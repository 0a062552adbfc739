/*
 * Takes the registration number the user types and keeps it twice: in the default shared
 * preferences under "RegistrationKey" and in ClassGlobalDefinitions.strRegistrationKey. It then
 * calls ClassGlobalFunctions.functionCheckRegistrationKey with the stored device id and closes the
 * screen.
 */
package com.example.savanakura_v4_demo;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

/**
 * Registration step 2: stores the registration number the user was given and checks it.
 */
public class EnterRegistrationNumber extends Activity {

	TextView textHeading;
	EditText editRegistrationNumber;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features have to be requested before setContentView adds content, or Android
		// throws at runtime.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_enter_registration_number);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

		textHeading = findViewById(R.id.textHeading);
		editRegistrationNumber = findViewById(R.id.editRegistrationNumber);
		Typeface tfIskoolaPota = Typeface.createFromAsset(getAssets(), "fonts/iskpota.ttf");
		textHeading.setTypeface(tfIskoolaPota, Typeface.BOLD);

		// Any flag value other than the English language string gives the Sinhala heading.
		if (ClassGlobalDefinitions.HeadingsLanuageFlag.equals(getString(R.string.lang_english))) {
			textHeading.setText(getString(R.string.text_registration_entry_heading_english));
		} else {
			textHeading.setText(getString(R.string.text_registration_entry_heading_sinhala));
		}
	}

	public void buttonSaveRegistrationNumberClicked(View view) {
		// Trimming makes input of only spaces count as empty, so it is not stored.
		String strRegistrationKey = editRegistrationNumber.getText().toString().trim();
		// An empty field stores nothing.
		if (strRegistrationKey.equals("")) {
			return;
		}
		SharedPreferences.Editor myEditor = PreferenceManager.getDefaultSharedPreferences(this).edit();
		myEditor.putString("RegistrationKey", strRegistrationKey);
		// commit writes synchronously, so the key is saved before the check runs and the screen
		// closes.
		myEditor.commit();
		// The in-memory copy is updated before the check runs, and the check is passed only the
		// device id.
		ClassGlobalDefinitions.strRegistrationKey = strRegistrationKey;
		ClassGlobalFunctions.functionCheckRegistrationKey(ClassGlobalDefinitions.strPhoneDeviceId);
		finish();
	}
}
