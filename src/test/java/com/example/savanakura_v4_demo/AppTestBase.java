/*
 * Shared base for Robolectric tests that reach the app's screens through the same taps a user
 * makes. Before each test it resets the ClassGlobalDefinitions fields and registers a contacts
 * stub provider. open builds a screen and runs it up to resumed, and next follows the intent a
 * screen started last. The other helpers find the editor's page, message line and key buttons by
 * their place in its layout and by their caption.
 */
package com.example.savanakura_v4_demo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.provider.ContactsContract;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.example.stubs.ContactsStubProvider;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Drives the app's screens as a user would: starts them the way the app starts them and taps
 * their buttons. The app keeps its state in static fields, which outlive a test, so each test
 * begins from the values a new process has.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

	/**
	 * JUnit runs this before every test. A static field the screens read that is missing from this
	 * list keeps whatever value the previous test left.
	 */
	@Before
	public void newProcess() {
		ClassGlobalDefinitions.giInsertPosition = 0;
		ClassGlobalDefinitions.gstrPhoneticCharacter = null;
		ClassGlobalDefinitions.gstrSavedGlyphSet = null;
		ClassGlobalDefinitions.gstrPrevKey = null;
		ClassGlobalDefinitions.g_boolCapsLockOn = false;
		ClassGlobalDefinitions.g_boolShiftUp = false;
		ClassGlobalDefinitions.g_boolEnglishButtonPressed = false;
		ClassGlobalDefinitions.g_boolSMSButtonPressed = false;
		ClassGlobalDefinitions.g_boolMailButtonPressed = false;
		ClassGlobalDefinitions.g_boolPrevCharacterDelimiter = false;
		ClassGlobalDefinitions.g_boolFirstKeyboardClick = false;
		ClassGlobalDefinitions.g_HelpIndexFirstEntry = false;
		ClassGlobalDefinitions.g_FontSelectionFirstEntry = false;
		// Arrays.fill clears every element in place, so each array keeps its declared length.
		Arrays.fill(ClassGlobalDefinitions.g_HelpIndexButtonPressed, false);
		Arrays.fill(ClassGlobalDefinitions.g_HelpDetailButtonPressed, false);
		ClassGlobalDefinitions.gboolTextBoxLanguageSelectionUsedOnce = false;
		ClassGlobalDefinitions.gboolKeyboardLanguageSelectionUsedOnce = false;
		ClassGlobalDefinitions.gboolTextFontSizeSelectedOnce = false;
		ClassGlobalDefinitions.gboolKeyboardKeysFontSizeSelectedOnce = false;
		ClassGlobalDefinitions.gboolButtonTextBoxLangSelected = false;
		ClassGlobalDefinitions.gboolButtonKeyboardLangSelected = false;
		ClassGlobalDefinitions.gboolButtonTextBoxFonSizeSelected = false;
		ClassGlobalDefinitions.gboolButtonKeyboardFonSizeSelected = false;
		ClassGlobalDefinitions.gstrHeadingsLanguageFlagTemp = "";
		ClassGlobalDefinitions.gstrKeyboardKeysLanguageFlagTemp = "";
		ClassGlobalDefinitions.gstrSavedEmailSubject = "";
		ClassGlobalDefinitions.gstrSelectedFontName = "";
		ClassGlobalDefinitions.strRegistrationKey = "";
		// Contacts queries made under ContactsContract.AUTHORITY go to the stub provider during
		// the test.
		Robolectric.setupContentProvider(ContactsStubProvider.class, ContactsContract.AUTHORITY);
	}

	static <T extends Activity> T open(Class<T> screen, Intent intent) {
		// setup() drives the screen through create, start and resume and makes it visible. The
		// intent may be null, as startEditor passes for the splash screen.
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/** Opens the screen that the given one started last, with the intent it was started with. */
	static <T extends Activity> T next(Activity from, Class<T> screen) {
		// getNextStartedActivity takes the intent off the shadow's queue, so each started screen
		// can be followed only once. The tests therefore alternate one tap with one next.
		Intent intent = shadowOf(from).getNextStartedActivity();
		// The test also fails when a different screen was started, and the message names the
		// intent that was found instead.
		if (intent == null || !intent.getComponent().getClassName().equals(screen.getName())) {
			throw new AssertionError(screen.getSimpleName() + " was not started, but " + intent);
		}
		return open(screen, intent);
	}

	/** Starts the app at its splash screen and taps into the editor. */
	static ActivityMessageCreation startEditor() {
		SplashScreen splash = open(SplashScreen.class, null);
		splash.findViewById(R.id.ButtonLogo).performClick();
		return next(splash, ActivityMessageCreation.class);
	}

	/** The saved message whose file name starts with the given type. */
	static String savedMessage(Activity screen, String type) {
		// Only files named with the type followed by ": " count. Exactly one must match, so saving
		// two messages of the same type in one test fails here.
		File[] files = screen.getFilesDir().listFiles((dir, name) -> name.startsWith(type + ": "));
		if (files.length != 1) {
			throw new AssertionError(files.length + " messages of type " + type);
		}
		return ClassGlobalFunctions.functionReadAnyFile(screen.getFilesDir() + "/", files[0].getName());
	}

	static SharedPreferences preferences() {
		return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
	}

	static EditText page(ActivityMessageCreation editor) {
		// The page is the first cell of the first row of the table at child 0 of editor.linear.
		// The message line is at child 1 and the keyboard at child 2, so any change to the
		// editor's layout order breaks these helpers.
		return (EditText) ((TableRow) ((TableLayout) editor.linear.getChildAt(0)).getChildAt(0)).getChildAt(0);
	}

	static String message(ActivityMessageCreation editor) {
		return ((TextView) ((TableRow) ((TableLayout) editor.linear.getChildAt(1)).getChildAt(0)).getChildAt(0)).getText().toString();
	}

	/**
	 * The search covers only the keyboard table and takes the first button whose trimmed caption
	 * matches.
	 */
	static Button key(ActivityMessageCreation editor, String caption) {
		return button(editor.linear.getChildAt(2), caption, 0);
	}

	static void tap(ActivityMessageCreation editor, String... captions) {
		for (String caption : captions) {
			key(editor, caption).performClick();
		}
	}

	/** Taps the letter keys of the text, with Shift before each capital. */
	static void type(ActivityMessageCreation editor, String keys) {
		// For example, "Hi" taps Shift, then H, then i. H is found only because Shift has
		// relabelled the keys with uppercase captions.
		for (char c : keys.toCharArray()) {
			if (Character.isUpperCase(c)) {
				tap(editor, "Shift");
			}
			tap(editor, String.valueOf(c));
		}
	}

	/** The index-th button under the view whose text is the caption. */
	static Button button(View root, String caption, int index) {
		List<Button> found = new ArrayList<>();
		for (Button button : buttons(root)) {
			if (button.getText().toString().trim().equals(caption)) {
				found.add(button);
			}
		}
		// index is zero-based, so 1 asks for the second button with that caption, in the order
		// buttons() returns them.
		if (found.size() <= index) {
			throw new AssertionError("No button " + caption);
		}
		return found.get(index);
	}

	static Button button(Activity screen, String caption) {
		return button(screen.getWindow().getDecorView(), caption, 0);
	}

	/**
	 * The walk is depth-first in child order, with a button listed before its descendants. This
	 * order decides which match is index 0.
	 */
	static List<Button> buttons(View view) {
		List<Button> found = new ArrayList<>();
		if (view instanceof Button) {
			found.add((Button) view);
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				found.addAll(buttons(((ViewGroup) view).getChildAt(i)));
			}
		}
		return found;
	}
}
