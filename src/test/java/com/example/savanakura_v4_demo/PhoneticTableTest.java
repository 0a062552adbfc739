/*
 * Checks the shape of the phonetic code table and the help screens built on it. The table string
 * is cut into 53 groups of 725 characters, each a run of five-character cells ended by a cell of
 * asterisks. The codes in a group must be unique and closed under prefixes, and the matching glyph
 * string must hold one '|' per code. The help tests open HelpIndex, click letter keys and read the
 * HelpDetail screen each click starts.
 */
package com.example.savanakura_v4_demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import org.junit.Test;

import java.util.HashSet;
import java.util.Set;

public class PhoneticTableTest extends AppTestBase {

	/**
	 * Both cases of 25 letters with q left out, 50 in all, one for each lettered group.
	 */
	static final String LETTERS = "abcdefghijklmnoprstuvwxyzABCDEFGHIJKLMNOPRSTUVWXYZ";

	@Test
	public void tableHasAGroupForEveryLetterAndAGlyphForEveryCode() {
		String table = SetupAllPhoneticCodeStrings.gstrCombinationCodesArrays;
		assertEquals(53 * 725, table.length());
		Set<String> groupLetters = new HashSet<>();
		for (int group = 0; group < 53; group++) {
			String segment = table.substring(group * 725, group * 725 + 725);
			Set<String> codes = new HashSet<>();
			int cell = 0;
			// The asterisk cell is the only stop, so a group without one runs to cell 145, where
			// startsWith is false and substring(725, 730) throws.
			while (!segment.startsWith("*****", cell * 5)) {
				String code = segment.substring(cell * 5, cell * 5 + 5).trim();
				assertTrue("duplicate " + code, codes.add(code));
				cell++;
			}
			for (String code : codes) {
				// Every shorter start of a code must itself be a code, so "kaa" needs both "k" and
				// "ka".
				for (int length = 1; length < code.length(); length++) {
					assertTrue(code + " without its prefix", codes.contains(code.substring(0, length)));
				}
			}
			String glyphs = SetupAllPhoneticCodeStrings.gstrGlyphStringArray[group];
			// Counts the pipes by how much the length drops once they are removed: "a|b|" gives 4
			// - 2 = 2.
			assertEquals(cell, glyphs.length() - glyphs.replace("|", "").length());
			// Groups 0 to 49 open with a one-letter code, and groups 50 to 52 hold the end marker
			// in their first cell.
			if (group < 50) {
				String first = segment.substring(0, 5).trim();
				assertEquals(1, first.length());
				groupLetters.add(first);
			} else {
				assertEquals(0, cell);
			}
		}
		assertEquals(50, groupLetters.size());
		for (char letter : LETTERS.toCharArray()) {
			assertTrue(groupLetters.contains(String.valueOf(letter)));
		}
	}

	@Test
	public void helpDetailOfAConsonantShowsItsFormsWithTheirCodes() {
		HelpIndex index = open(HelpIndex.class, null);
		button(index, "ක").performClick();
		HelpDetail detail = next(index, HelpDetail.class);
		Button kaa = button(detail, "කා");
		assertEquals("kaa", kaa.getTag().toString().trim());
		assertEquals("kXa", button(detail, "ක්\u200dෂ").getTag().toString().trim());
		// The click turns the button's label into its code, which the tag already held.
		kaa.performClick();
		assertEquals("kaa", kaa.getText().toString().trim());
	}

	@Test
	public void helpIndexOpensADetailForEveryLetterKey() {
		HelpIndex index = open(HelpIndex.class, null);
		ViewGroup keys = (ViewGroup) ((ViewGroup) index.findViewById(android.R.id.content)).getChildAt(0);
		int opened = 0;
		for (int id = 0; id < 80; id++) {
			View key = keys.findViewById(id);
			// Keys labelled with a single space are blanks; 61 of the ids 0 to 79 carry a label
			// and open a detail.
			if (!((Button) key).getText().toString().equals(" ")) {
				key.performClick();
				next(index, HelpDetail.class);
				opened++;
			}
		}
		assertEquals(61, opened);
	}
}
