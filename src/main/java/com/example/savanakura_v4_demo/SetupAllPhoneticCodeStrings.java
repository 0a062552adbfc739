package com.example.savanakura_v4_demo;

/**
 * The phonetic code table the editor types through.
 * gstrCombinationCodesArrays holds 53 groups of 725 characters: a group holds the codes that start
 * with one letter, one code in each 5-character cell, the single-letter code first, then the cell
 * "*****" and spaces up to 725. The 50 letter groups come first, then 3 empty groups.
 * gstrGlyphStringArray[k] holds the glyphs of group k in cell order, each followed by "|".
 */
public class SetupAllPhoneticCodeStrings {

	public static String gstrCombinationCodesArrays;
	/**
	 * GROUP_COUNT is a compile-time constant, so it is usable here even though it is declared
	 * further down.
	 */
	public static String[] gstrGlyphStringArray = new String[SetupAllPhoneticCodeStrings.GROUP_COUNT];

	static final String AL_LAKUNA = "\u0dca";
	static final String ZWJ = "\u200d";

	// Independent vowels and signs: code, glyph.
	static final String[][] VOWELS = {
		{"a", "අ"}, {"aa", "ආ"}, {"A", "ආ"}, {"E", "ඇ"}, {"EE", "ඈ"}, {"i", "ඉ"}, {"ii", "ඊ"},
		{"I", "ඊ"}, {"u", "උ"}, {"uu", "ඌ"}, {"U", "ඏ"}, {"UU", "ඐ"}, {"R", "ඍ"}, {"RR", "ඎ"},
		{"e", "එ"}, {"ee", "ඒ"}, {"ei", "ඓ"}, {"o", "ඔ"}, {"oo", "ඕ"}, {"ou", "ඖ"},
		{"O", "ං"}, {"OO", "ඃ"}
	};

	// Consonants with their vowel forms and their rakaransaya and yansaya forms: code, letter.
	static final String[][] CONSONANTS = {
		{"k", "ක"}, {"K", "ඛ"}, {"g", "ග"}, {"G", "ඝ"}, {"c", "ච"}, {"C", "ඡ"}, {"j", "ජ"},
		{"J", "ඦ"}, {"z", "ඤ"}, {"Z", "ඥ"}, {"t", "ට"}, {"T", "ඨ"}, {"d", "ඩ"}, {"D", "ඪ"},
		{"N", "ණ"}, {"th", "ත"}, {"TH", "ථ"}, {"dh", "ද"}, {"DH", "ධ"}, {"n", "න"}, {"p", "ප"},
		{"P", "ඵ"}, {"b", "බ"}, {"B", "භ"}, {"m", "ම"}, {"M", "ඹ"}, {"y", "ය"}, {"Y", "ය"},
		{"r", "ර"}, {"l", "ල"}, {"L", "ළ"}, {"w", "ව"}, {"v", "ව"}, {"V", "ව"}, {"W", "ව"},
		{"x", "ශ"}, {"X", "ෂ"}, {"S", "ෂ"}, {"s", "ස"}, {"h", "හ"}, {"H", "හ"}, {"f", "ෆ"},
		{"F", "ෆ"}
	};

	// Consonants with the vowel forms only.
	static final String[][] CONSONANTS_VOWEL_FORMS_ONLY = {
		{"Ng", "ඞ"}, {"NG", "ඟ"}, {"NN", "ඬ"}, {"Nd", "ඳ"}, {"KJ", "ඣ"}, {"KN", "ඤ"}, {"GN", "ඥ"},
		{"kX", "ක" + AL_LAKUNA + ZWJ + "ෂ"}
	};

	// Vowel form suffixes and the sign each adds to the letter; the rakaransaya and yansaya forms
	// take all but the last two.
	static final String[][] VOWEL_SIGNS = {
		{"", AL_LAKUNA}, {"a", ""}, {"aa", "\u0dcf"}, {"E", "\u0dd0"}, {"EE", "\u0dd1"},
		{"i", "\u0dd2"}, {"ii", "\u0dd3"}, {"u", "\u0dd4"}, {"uu", "\u0dd6"}, {"e", "\u0dd9"},
		{"ee", "\u0dda"}, {"ei", "\u0ddb"}, {"o", "\u0ddc"}, {"oo", "\u0ddd"}, {"ou", "\u0dde"},
		{"R", "\u0dd8"}, {"RR", "\u0df2"}
	};

	/**
	 * Must be at least the number of distinct first letters (50), or functionAddCode indexes past
	 * sbCodes while the class loads. Each group's codes plus "*****" must fit in GROUP_LENGTH,
	 * because readers find group g at offset g × 725. The largest group, "N", holds 115 of the 145
	 * cells.
	 */
	static final int GROUP_COUNT = 53;
	static final int GROUP_LENGTH = 725;

	/**
	 * These initializers run before the static block only because they come first in the text.
	 * Placed after it, they would reset the built table.
	 */
	static String strLetters = "";
	static StringBuilder[] sbCodes = new StringBuilder[GROUP_COUNT];
	static StringBuilder[] sbGlyphs = new StringBuilder[GROUP_COUNT];

	static {
		for (int I = 0; I < VOWELS.length; I++) {
			functionAddCode(VOWELS[I][0], VOWELS[I][1]);
		}
		for (int I = 0; I < CONSONANTS.length; I++) {
			String strCode = CONSONANTS[I][0];
			String strLetter = CONSONANTS[I][1];
			functionAddVowelForms(strCode, strLetter, VOWEL_SIGNS.length);
			// ර takes no rakaransaya form and ය no yansaya form, so "rr" and "yy" never become
			// codes.
			if (!strLetter.equals("ර")) {
				// For example, "k" + "r" + "aa" gives the code "kraa" and the glyph ක + al-lakuna
				// + ZWJ + ර + ා.
				functionAddVowelForms(strCode + "r", strLetter + AL_LAKUNA + ZWJ + "ර", VOWEL_SIGNS.length - 2);
			}
			if (!strLetter.equals("ය")) {
				functionAddVowelForms(strCode + "y", strLetter + AL_LAKUNA + ZWJ + "ය", VOWEL_SIGNS.length - 2);
			}
		}
		for (int I = 0; I < CONSONANTS_VOWEL_FORMS_ONLY.length; I++) {
			functionAddVowelForms(CONSONANTS_VOWEL_FORMS_ONLY[I][0], CONSONANTS_VOWEL_FORMS_ONLY[I][1], VOWEL_SIGNS.length);
		}

		StringBuilder sbTable = new StringBuilder();
		for (int iGroup = 0; iGroup < GROUP_COUNT; iGroup++) {
			// Groups past the last letter hold only "*****" and padding; sbCodes is filled only
			// below strLetters.length().
			String strGroup = (iGroup < strLetters.length() ? sbCodes[iGroup].toString() : "") + "*****";
			sbTable.append(ClassGlobalFunctions.fPadStringRight(strGroup, GROUP_LENGTH - strGroup.length(), " "));
			gstrGlyphStringArray[iGroup] = iGroup < strLetters.length() ? sbGlyphs[iGroup].toString() : "";
		}
		gstrCombinationCodesArrays = sbTable.toString();
	}

	static void functionAddVowelForms(String p_strCode, String p_strLetter, int p_iSignCount) {
		for (int I = 0; I < p_iSignCount; I++) {
			functionAddCode(p_strCode + VOWEL_SIGNS[I][0], p_strLetter + VOWEL_SIGNS[I][1]);
		}
	}

	// Adds the code to the group of its first letter, opening the group on the letter's first code.
	static void functionAddCode(String p_strCode, String p_strGlyph) {
		// The group is chosen by the first character, case-sensitively, so "k" and "K" fall into
		// separate groups. Groups are numbered in order of first appearance, and vowels come
		// first, so "a" is group 0.
		int iGroup = strLetters.indexOf(p_strCode.charAt(0));
		if (iGroup < 0) {
			iGroup = strLetters.length();
			strLetters = strLetters + p_strCode.charAt(0);
			sbCodes[iGroup] = new StringBuilder();
			sbGlyphs[iGroup] = new StringBuilder();
		}
		// The longest codes, such as "throu", fill a 5-character cell exactly; a longer code would
		// overrun into the next cell.
		sbCodes[iGroup].append(ClassGlobalFunctions.fPadStringRight(p_strCode, 5 - p_strCode.length(), " "));
		// Glyphs are appended in the same order as codes, so the n-th glyph belongs to the n-th
		// cell.
		sbGlyphs[iGroup].append(p_strGlyph).append("|");
	}
}
