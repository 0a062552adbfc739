/*
 * Covers the first screens of the app: the splash screen writes default settings into the
 * preferences on first start, and its "Clear settings" button empties them. From the splash, one
 * button opens a screen that shows the device id and shares a request carrying it, and another
 * opens an entry screen for the registration number. The entry screen stores the number both in
 * the preferences and in a static field, and stays open when nothing was typed.
 */
package com.example.savanakura_v4_demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;

public class SplashAndRegistrationTest extends AppTestBase {

	@Test
	public void firstStartWritesTheDefaultsAndClearEmptiesThePreferences() {
		SplashScreen splash = open(SplashScreen.class, null);
		// Each default is written as a string, the font sizes included.
		assertEquals("Sinhala", preferences().getString("HeadingsLanguage", null));
		assertEquals("English", preferences().getString("HeadingsKeysLanguage", null));
		assertEquals("Yes", preferences().getString("SMSFlag", null));
		assertEquals("14", preferences().getString("FontSizeSelected", null));
		assertEquals("14", preferences().getString("KeyboardFontSizeSelected", null));
		assertEquals("iskpota.ttf", preferences().getString("FontSelected", null));
		button(splash, "Clear settings").performClick();
		assertTrue(preferences().getAll().isEmpty());
	}

	@Test
	public void registrationRequestSharesTheDeviceId() {
		SplashScreen splash = open(SplashScreen.class, null);
		splash.findViewById(R.id.ButtonFirstTimeRegistrationRequest).performClick();
		SendRegistrationRequest request = next(splash, SendRegistrationRequest.class);
		String deviceId = ClassGlobalDefinitions.strPhoneDeviceId;
		assertEquals(deviceId, ((TextView) request.findViewById(R.id.textDeviceId)).getText().toString());
		request.findViewById(R.id.buttonSendRequest).performClick();
		// The request goes out as a chooser wrapping an ACTION_SEND intent whose text ends with
		// the device id.
		Intent share = shadowOf(request).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(deviceId));
		// Sending marks the request in the preferences and closes the screen.
		assertEquals("Yes", preferences().getString("RegistrationRequestSent", null));
		assertTrue(request.isFinishing());
	}

	@Test
	public void registrationEntryStoresTheNumberButNotAnEmptyOne() {
		SplashScreen splash = open(SplashScreen.class, null);
		splash.findViewById(R.id.ButtonFirstTimeRegistrationEntry).performClick();
		EnterRegistrationNumber entry = next(splash, EnterRegistrationNumber.class);
		// Saving with an empty field stores no key and leaves the screen open.
		entry.findViewById(R.id.buttonSaveRegistrationNumber).performClick();
		assertFalse(preferences().contains("RegistrationKey"));
		assertFalse(entry.isFinishing());

		((EditText) entry.findViewById(R.id.editRegistrationNumber)).setText("A1B2");
		entry.findViewById(R.id.buttonSaveRegistrationNumber).performClick();
		assertEquals("A1B2", preferences().getString("RegistrationKey", null));
		// The saved number is held in the static field as well as in the preferences.
		assertEquals("A1B2", ClassGlobalDefinitions.strRegistrationKey);
		assertTrue(entry.isFinishing());
	}
}
