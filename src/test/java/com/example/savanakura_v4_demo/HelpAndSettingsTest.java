/*
 * Robolectric tests of the screens reached from the editor's Help key. They cover the help index
 * and its previous messages, settings, about and how-to buttons, the help detail grid of codes for
 * one key, and the settings choices for languages, font sizes and a font. Every test starts at the
 * splash screen through startEditor. Because next consumes each started intent, each tap that
 * opens a screen is followed by exactly one next.
 */
package com.example.savanakura_v4_demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class HelpAndSettingsTest extends AppTestBase {

	static Settings openSettings() {
		// Index buttons are found by their Sinhala caption strings.
		HelpIndex index = next(startEditorWithHelp(), HelpIndex.class);
		button(index, index.getString(R.string.button_text_index_settings_sinhala)).performClick();
		return next(index, Settings.class);
	}

	static ActivityMessageCreation startEditorWithHelp() {
		ActivityMessageCreation editor = startEditor();
		tap(editor, "Help");
		return editor;
	}

	@Test
	public void helpIndexButtonsOpenAboutHowToMessagesAndSettings() {
		HelpIndex index = next(startEditorWithHelp(), HelpIndex.class);
		button(index, index.getString(R.string.button_text_index_prev_msgs_sinhala)).performClick();
		// next consumes the started intent, but the index stays open, so its other buttons can be
		// tapped in turn.
		next(index, PreviousMessages.class);
		button(index, index.getString(R.string.button_text_index_settings_sinhala)).performClick();
		next(index, Settings.class);

		button(index, index.getString(R.string.button_text_index_about_us_sinhala)).performClick();
		AboutUsPage about = next(index, AboutUsPage.class);
		TextView aboutText = (TextView) about.findViewById(R.id.textAboutUs);
		// Both texts start with a space and a CR LF pair. Tapping English replaces the text in the
		// same view, which is why aboutText is read again.
		assertTrue(aboutText.getText().toString().startsWith(" \r\nශබ්දයට අනුව"));
		about.findViewById(R.id.buttonEnglish).performClick();
		assertTrue(aboutText.getText().toString().startsWith(" \r\nA phonetic Sinhala message editor."));

		button(index, index.getString(R.string.button_text_index_how_to_sinhala)).performClick();
		HowTo howTo = next(index, HowTo.class);
		TextView howToText = (TextView) howTo.findViewById(R.id.textHowTo);
		assertTrue(howToText.getText().toString().startsWith(" \r\nඅකුරු ශබ්දයට"));
		howTo.findViewById(R.id.buttonHowToEnglish).performClick();
		assertTrue(howToText.getText().toString().startsWith(" \r\nType each letter by its sound"));
		howTo.findViewById(R.id.buttonHowToSinhala).performClick();
		// After switching back to Sinhala, textBackedUpContents holds the Sinhala how-to heading.
		assertEquals(howTo.getString(R.string.text_how_heading_sinhala), ((TextView) howTo.findViewById(R.id.textBackedUpContents)).getText().toString());
	}

	/** The codes on the detail screen's letter buttons after tapping the key, one list a row. */
	static List<List<String>> detailCodes(HelpIndex index, String key) {
		button(index, key).performClick();
		HelpDetail detail = next(index, HelpDetail.class);
		// The grid is the first child of the root layout inside android.R.id.content. Children
		// that are not TableRows are skipped below.
		TableLayout grid = (TableLayout) ((ViewGroup) ((ViewGroup) detail.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
		List<List<String>> rows = new ArrayList<>();
		for (int r = 0; r < grid.getChildCount(); r++) {
			if (grid.getChildAt(r) instanceof TableRow) {
				List<String> codes = new ArrayList<>();
				for (Button letter : buttons(grid.getChildAt(r))) {
					// Codes are read from each button's tag and trimmed, so a tag of spaces
					// becomes "".
					codes.add(letter.getTag().toString().trim());
				}
				rows.add(codes);
			}
		}
		return rows;
	}

	@Test
	public void helpDetailShowsOnlyTheKeysOwnCodesInFullRows() {
		HelpIndex index = next(startEditorWithHelp(), HelpIndex.class);
		List<List<String>> k = detailCodes(index, "ක");
		assertEquals(8, k.size());
		for (List<String> row : k) {
			assertFalse(row.toString(), row.contains(""));
		}
		for (List<String> row : detailCodes(index, "ව")) {
			for (String code : row) {
				// Unlike the ක rows, empty cells are allowed here. The v, V and W codes give the
				// same letter ව in the code table, yet none may appear, because only codes
				// starting with w belong to this key.
				assertTrue(code, code.isEmpty() || code.startsWith("w"));
			}
		}
	}

	/** Taps the first choice in the headings or message row, the second in the keyboard row, and Save. */
	static void saveChoices(String headingsOrMessage, String keyboard) {
		// Per the caption order, the first "English" found is in the headings row and the second
		// "සිංහල" in the keyboard row. So saveChoices("English", "සිංහල") stores HeadingsLanguage
		// "English" and HeadingsKeysLanguage "Sinhala", as checked below.
		View settings = openSettings().getWindow().getDecorView();
		button(settings, headingsOrMessage, 0).performClick();
		button(settings, keyboard, 1).performClick();
		// button() trims only the ends of a caption, so the CR LF inside this one must match
		// exactly.
		button(settings, "මනාප ගොනුගත කරන්න\r\n Save choices", 0).performClick();
	}

	@Test
	public void savedLanguagesShowInTheHeadingsAndOnTheKeys() {
		saveChoices("English", "සිංහල");
		assertEquals("English", preferences().getString("HeadingsLanguage", null));
		assertEquals("Sinhala", preferences().getString("HeadingsKeysLanguage", null));
		// An About screen opened directly with no intent shows the saved English heading.
		AboutUsPage about = open(AboutUsPage.class, null);
		assertEquals("About us", ((TextView) about.findViewById(R.id.textAboutUsHeading)).getText().toString());

		ActivityMessageCreation editor = startEditor();
		// With Sinhala captions, ඇ is the q key and ට the t key. Typing ඇ and then t with no vowel
		// code gives ට plus al-lakuna, which makes "ඇට්".
		tap(editor, "ඇ", "ට");
		assertEquals("ඇට්", page(editor).getText().toString());
		// මකන්න is the Sinhala caption of Del. With the cursor at the end there is nothing to
		// delete, and the message shows in English, the saved headings language.
		tap(editor, "මකන්න");
		assertEquals("End of text", message(editor));
	}

	@Test
	public void savedFontSizesAreUsedAndLeaveTheHeadingsLanguage() {
		saveChoices("18", "22");
		assertEquals("18", preferences().getString("FontSizeSelected", null));
		assertEquals("22", preferences().getString("KeyboardFontSizeSelected", null));
		// Saving only sizes still writes the headings language, and here it is "Sinhala".
		assertEquals("Sinhala", preferences().getString("HeadingsLanguage", null));

		ActivityMessageCreation editor = startEditor();
		// Sizes are set in sp, so the expected pixel size is the value times scaledDensity; for
		// example, 18 at a scaledDensity of 2.0 gives 36 pixels.
		float density = editor.getResources().getDisplayMetrics().scaledDensity;
		assertEquals(18 * density, page(editor).getTextSize(), 0.01);
		assertEquals(22 * density, key(editor, "k").getTextSize(), 0.01);
	}

	@Test
	public void theAcceptedFontIsNamedInTheFontsHeadingAndUsed() {
		Settings settings = openSettings();
		button(settings, "මෙතනින්... \r\n Here...").performClick();
		ShowFonts fonts = next(settings, ShowFonts.class);
		button(fonts, "1090_WARNA.ttf").performClick();
		// peek leaves the intent queued, so next can still consume it. It is kept so its result
		// can be delivered below.
		Intent toChooser = shadowOf(fonts).peekNextStartedActivityForResult().intent;
		SelectOrRejectFont choice = next(fonts, SelectOrRejectFont.class);
		choice.findViewById(R.id.buttonAccept).performClick();
		choice.findViewById(R.id.buttonExit).performClick();
		// receiveResult hands the choice screen's result code back to ShowFonts as if that screen
		// had returned.
		shadowOf(fonts).receiveResult(toChooser, shadowOf(choice).getResultCode(), null);

		// The selected-font row is the one with view id 1234, and its first child holds the
		// heading text.
		TextView selected = (TextView) ((TableRow) fonts.findViewById(1234)).getChildAt(0);
		assertEquals(fonts.getString(R.string.text_show_fonts_selected_sinhala) + "1090_WARNA.ttf", selected.getText().toString());
		assertEquals("1090_WARNA.ttf", ClassGlobalDefinitions.gstrSelectedFont);
		assertEquals("1090_WARNA.ttf", preferences().getString("FontSelected", null));
	}
}
