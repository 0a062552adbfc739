/*
 * Shows the phone's device id and shares a plain-text registration request that carries it. The
 * request goes through whichever app the user picks in the system chooser. Right after the chooser
 * opens, it stores the yes flag under "RegistrationRequestSent" and closes. So the request counts
 * as sent once the chooser is shown, whether or not the user finishes the share.
 */
package com.example.savanakura_v4_demo;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

/**
 * Registration step 1: shows the device id and shares a registration request that holds it.
 */
public class SendRegistrationRequest extends Activity {

	TextView textHeading, textDeviceId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This must come before setContentView, because Android rejects a window feature requested
		// after content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_send_registration_request);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

		textHeading = findViewById(R.id.textHeading);
		textDeviceId = findViewById(R.id.textDeviceId);
		Typeface tfIskoolaPota = Typeface.createFromAsset(getAssets(), "fonts/iskpota.ttf");
		textHeading.setTypeface(tfIskoolaPota, Typeface.BOLD);
		textDeviceId.setTypeface(tfIskoolaPota, Typeface.NORMAL);

		// Any flag value other than the English language string selects the Sinhala heading.
		if (ClassGlobalDefinitions.HeadingsLanuageFlag.equals(getString(R.string.lang_english))) {
			textHeading.setText(getString(R.string.text_registration_request_heading_english));
		} else {
			textHeading.setText(getString(R.string.text_registration_request_heading_sinhala));
		}
		textDeviceId.setText(ClassGlobalDefinitions.strPhoneDeviceId);
	}

	public void buttonSendRequestClicked(View view) {
		// ACTION_SEND with type text/plain reaches any app that accepts shared text. The body is
		// "Registration request: " followed by the id shown on screen.
		Intent intentRequest = new Intent(Intent.ACTION_SEND);
		intentRequest.setType("text/plain");
		intentRequest.putExtra(Intent.EXTRA_TEXT, "Registration request: " + ClassGlobalDefinitions.strPhoneDeviceId);
		startActivity(Intent.createChooser(intentRequest, "Send registration request"));

		// The flag is written without waiting for a result from the chosen app.
		SharedPreferences.Editor myEditor = PreferenceManager.getDefaultSharedPreferences(this).edit();
		myEditor.putString("RegistrationRequestSent", getString(R.string.flag_yes));
		myEditor.commit();
		// The screen finishes as soon as the chooser starts, so leaving the chosen app does not
		// return here.
		finish();
	}
}
