/*
 * Robolectric tests of the editor keyboard. They cover phonetic typing through the code table,
 * Shift and Caps, English mode, Delete and Backspace at the ends of the text, the arrow keys over
 * vowel signs, and keeping the page and cursor after leaving the editor and after an orientation
 * change. Keys are found by caption, so after Shift the uppercase caption must be tapped.
 */
package com.example.savanakura_v4_demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.res.Configuration;

import org.junit.Test;

public class KeyboardTest extends AppTestBase {

	@Test
	public void startOpensTheEditorAndTypesEveryWorkedExample() {
		ActivityMessageCreation editor = startEditor();
		String[] examples = {"kaa", "kaaki", "thana", "xrii", "laOkaa", "siOhala", "kXa"};
		for (String keys : examples) {
			type(editor, keys);
			tap(editor, "Space");
		}
		assertEquals("කා කාකි තන ශ්\u200dරී ලංකා සිංහල ක්\u200dෂ ", page(editor).getText().toString());
		// After typing only at the end, the insert position equals the text length.
		assertEquals(page(editor).length(), ClassGlobalDefinitions.giInsertPosition);
	}

	@Test
	public void shiftCapitalisesOneLetterAndCapsLockHolds() {
		ActivityMessageCreation editor = startEditor();
		// Shift lasts for one letter. T gives ඨ with al-lakuna, and the following t is lowercase
		// again, giving ට්.
		tap(editor, "Shift", "T");
		assertEquals("ඨ්", page(editor).getText().toString());
		tap(editor, "t");
		assertEquals("ඨ්ට්", page(editor).getText().toString());

		// Caps holds across keys, so T then H is read as the code TH, giving ථ්. With Caps off, a
		// replaces the al-lakuna with no sign, which leaves ථ.
		tap(editor, "Space", "Caps", "T", "H");
		assertEquals("ඨ්ට් ථ්", page(editor).getText().toString());
		tap(editor, "Caps", "a");
		assertEquals("ඨ්ට් ථ", page(editor).getText().toString());
	}

	@Test
	public void englishModeSpaceEnterAndPunctuationInsertTheirText() {
		ActivityMessageCreation editor = startEditor();
		tap(editor, "Eng");
		type(editor, "Hi");
		// In English mode a key inserts its caption text. Space inserts a space and Enter inserts
		// the platform line separator. Tapping Eng again returns to phonetic typing, so "ka"
		// appends ක.
		tap(editor, "Space", ",", "Enter", "1");
		assertEquals("Hi ," + System.lineSeparator() + "1", page(editor).getText().toString());
		tap(editor, "Eng");
		type(editor, "ka");
		assertEquals("Hi ," + System.lineSeparator() + "1ක", page(editor).getText().toString());
	}

	@Test
	public void deleteAndBackspaceStopAtTheEndsOfTheText() {
		ActivityMessageCreation editor = startEditor();
		String endOfText = editor.getString(R.string.text_edit_page_message_end_of_text_sinhala);
		tap(editor, "Eng");
		type(editor, "abc");
		// With the cursor at the end, Del only shows the end-of-text message, and Bksp then
		// removes c.
		tap(editor, "Del");
		assertEquals(endOfText, message(editor));
		tap(editor, "Bksp");
		assertEquals("ab", page(editor).getText().toString());
		page(editor).setSelection(0);
		page(editor).performClick();
		// From position 0, Del removes the a after the cursor. Bksp has nothing before it, so it
		// shows the message and leaves "b".
		tap(editor, "Del");
		assertEquals("b", page(editor).getText().toString());
		tap(editor, "Bksp");
		assertEquals(endOfText, message(editor));
		assertEquals("b", page(editor).getText().toString());
	}

	@Test
	public void arrowsStepOverVowelSignsAndLeftReachesTheStart() {
		ActivityMessageCreation editor = startEditor();
		String endOfText = editor.getString(R.string.text_edit_page_message_end_of_text_sinhala);
		type(editor, "ka");
		// "ka" gives the single character ක, so one ◄ moves from 1 to 0, and a second ◄ at 0 shows
		// the message.
		tap(editor, "◄");
		assertEquals(0, ClassGlobalDefinitions.giInsertPosition);
		assertNotEquals(endOfText, message(editor));
		tap(editor, "◄");
		assertEquals(endOfText, message(editor));

		tap(editor, "Del");
		type(editor, "kaa");
		// "kaa" gives කා, two characters, and ◄ moves over the sign straight to 0. ► then jumps to
		// 2, and one more ► at the end shows the message.
		tap(editor, "◄");
		assertEquals(0, ClassGlobalDefinitions.giInsertPosition);
		tap(editor, "►");
		assertEquals(2, ClassGlobalDefinitions.giInsertPosition);
		tap(editor, "►");
		assertEquals(endOfText, message(editor));
	}

	@Test
	public void pageAndCursorSurviveBackAndAnOrientationChange() {
		ActivityMessageCreation editor = startEditor();
		type(editor, "kaaki");
		tap(editor, "◄");
		// After "kaaki" gives කාකි, four characters, ◄ steps over කි from 4 to 2. Back then keeps
		// the page and the cursor for the next start.
		editor.onBackPressed();
		ActivityMessageCreation again = startEditor();
		assertEquals("කාකි", page(again).getText().toString());
		assertEquals(2, page(again).getSelectionStart());

		Configuration landscape = new Configuration(again.getResources().getConfiguration());
		landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
		again.onConfigurationChanged(landscape);
		assertEquals("කාකි", page(again).getText().toString());
		assertEquals(2, ClassGlobalDefinitions.giInsertPosition);
		type(again, "ka");
		// Typing "ka" at position 2 inserts ක between කා and කි.
		assertEquals("කාකකි", page(again).getText().toString());

		tap(again, "Eng");
		for (int i = 0; i < 1000; i++) {
			tap(again, "a");
		}
		again.onBackPressed();
		// The 1000 English letters plus the 5 characters already there give 1005, so long text
		// survives leaving and reopening the editor.
		assertEquals(1005, page(startEditor()).length());
	}
}
