package com.example.savanakura_v4_demo;

/**
 * Lays the phonetic table out for the help detail screen.
 */
public class functionLoadAllPhoneticCodeStrings {

	/**
	 * Returns [0] the code table of SetupAllPhoneticCodeStrings and [1] a string of the same length
	 * whose 5-character cell at each position holds the glyph of the code in that cell of [0],
	 * padded with spaces, or spaces where [0] holds no code. The two arguments are not read.
	 */
	public static String[] functionLoadAllPhoneticCodeStringsA(String p_strCombinationCodesArrays, String p_strGlyphArrays) {

		String strCodes = SetupAllPhoneticCodeStrings.gstrCombinationCodesArrays;
		StringBuilder sbGlyphCells = new StringBuilder();

		for (int iGroup = 0; iGroup < SetupAllPhoneticCodeStrings.GROUP_COUNT; iGroup++) {
			// No glyph is empty, so the split keeps one element per code and cell i pairs with
			// element i.
			String[] strGlyphs = SetupAllPhoneticCodeStrings.gstrGlyphStringArray[iGroup].split("\\|");
			for (int iCell = 0; iCell < SetupAllPhoneticCodeStrings.GROUP_LENGTH / 5; iCell++) {
				// For example, group 2, cell 3 starts at 2 × 725 + 3 × 5 = 1465.
				int iStart = iGroup * SetupAllPhoneticCodeStrings.GROUP_LENGTH + iCell * 5;
				String strCode = strCodes.substring(iStart, iStart + 5).trim();
				String strGlyph = "";
				// The "*****" cell and the padding cells after it get spaces.
				if (iCell < strGlyphs.length && !strCode.equals("") && !strCode.equals("*****")) {
					strGlyph = strGlyphs[iCell];
				}
				// The longest glyphs (letter, al-lakuna, ZWJ, letter, sign) are 5 characters, so
				// every glyph fits its cell.
				sbGlyphCells.append(ClassGlobalFunctions.fPadStringRight(strGlyph, 5 - strGlyph.length(), " "));
			}
		}
		return new String[] {strCodes, sbGlyphCells.toString()};
	}
}
