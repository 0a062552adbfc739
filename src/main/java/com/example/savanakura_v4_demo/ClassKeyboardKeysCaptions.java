package com.example.savanakura_v4_demo;

/**
 * Captions and actions of the editor's keyboard (6 rows of 12, 12, 12, 12, 5 and 7 keys) and the
 * phonetic codes of the help index keys (10 rows of 8).
 * A key's tag is its English caption followed by its action; the editor drops the tag's first
 * character and matches the rest, so no English caption may hold an earlier action word.
 */
public class ClassKeyboardKeysCaptions {

	/**
	 * Each row's length must match the same row in KeyboardKeysSinhala and KeyboardKeysOnClicks
	 * (12, 12, 12, 12, 5 and 7), since a key's caption and action share one row and column. The
	 * tests find keys by these captions, such as "Shift", "Del" and "Help".
	 */
	public static String KeyboardKeys[][] = {
			{"1", "2", "3", "4", "5", "6", "7", "8", "9", "0", "-", "="},
			{"q", "w", "e", "r", "t", "y", "u", "i", "o", "p", "[", "]"},
			{"a", "s", "d", "f", "g", "h", "j", "k", "l", ";", "'", "Enter"},
			{"Shift", "z", "x", "c", "v", "b", "n", "m", ",", ".", "/", "Caps"},
			{"◄", "Space", "►", "Del", "Bksp"},
			{"සිං", "Eng", "Help", "Mail", "SMS", "WhatsApp", "Clear"}
	};

	// Rows 0 to 3 only: the editor relabels nothing below them.
	public static String KeyboardUppercaseKeys[][] = {
			{"!", "@", "#", "$", "%", "^", "&", "*", "(", ")", "_", "+"},
			{"Q", "W", "E", "R", "T", "Y", "U", "I", "O", "P", "{", "}"},
			{"A", "S", "D", "F", "G", "H", "J", "K", "L", ":", "\"", "Enter"},
			{"Shift", "Z", "X", "C", "V", "B", "N", "M", "<", ">", "?", "Caps"}
	};

	// Each letter key shows the letter it types alone; a delimiter key keeps its symbol, since
	// the editor inserts a delimiter key's visible text.
	public static String KeyboardKeysSinhala[][] = {
			{"1", "2", "3", "4", "5", "6", "7", "8", "9", "0", "-", "="},
			{"ඇ", "ව", "එ", "ර", "ට", "ය", "උ", "ඉ", "ඔ", "ප", "[", "]"},
			{"අ", "ස", "ඩ", "ෆ", "ග", "හ", "ජ", "ක", "ල", ";", "'", "ඇතුළු"},
			{"ලොකු", "ඤ", "ශ", "ච", "ව", "බ", "න", "ම", ",", ".", "/", "අගුල"},
			{"◄", "හිඩැස", "►", "මකන්න", "පසුමක"},
			{"සිං", "ඉංග්‍රී", "උදව්", "තැපෑල", "කෙටි", "WhatsApp", "හිස්"}
	};

	/**
	 * Where a capital code types the same letter as the small one (Y, W, V, H and F map to the
	 * same letters in the phonetic table), the key repeats the lowercase glyph.
	 */
	public static String KeyboardUppercaseKeysSinhala[][] = {
			{"!", "@", "#", "$", "%", "^", "&", "*", "(", ")", "_", "+"},
			{"ඇ", "ව", "ඇ", "ඍ", "ඨ", "ය", "ඏ", "ඊ", "ං", "ඵ", "{", "}"},
			{"ආ", "ෂ", "ඪ", "ෆ", "ඝ", "හ", "ඦ", "ඛ", "ළ", ":", "\"", "ඇතුළු"},
			{"ලොකු", "ඥ", "ෂ", "ඡ", "ව", "භ", "ණ", "ඹ", "<", ">", "?", "අගුල"}
	};

	/**
	 * The action at each row and column belongs to the key at the same place in the caption
	 * arrays. A column moved in one array and not the others gives a key the wrong action.
	 */
	public static String KeyboardKeysOnClicks[][] = {
			{"Delimiter", "Delimiter", "Delimiter", "Delimiter", "Delimiter", "Delimiter",
			 "Delimiter", "Delimiter", "Delimiter", "Delimiter", "Delimiter", "Delimiter"},
			{"Letter", "Letter", "Letter", "Letter", "Letter", "Letter",
			 "Letter", "Letter", "Letter", "Letter", "Delimiter", "Delimiter"},
			{"Letter", "Letter", "Letter", "Letter", "Letter", "Letter",
			 "Letter", "Letter", "Letter", "Delimiter", "Delimiter", "Enter"},
			{"Shift", "Letter", "Letter", "Letter", "Letter", "Letter",
			 "Letter", "Letter", "Delimiter", "Delimiter", "Delimiter", "CapsLock"},
			{"MoveLeft", "Space", "MoveRight", "Delete", "Backspace"},
			{"Sinhala", "English", "Help", "Mail", "SMS", "WhatsApp", "Clear"}
	};

	// The phonetic code of each help index key, beside HelpIndex's own captions; " " where the
	// caption is " ".
	public static String KeyboardKeysTags[][] = {
			{"a", "aa", "E", "EE", "i", "ii", " ", " "},
			{"u", "uu", "sR", "sRR", "U", "UU", " ", " "},
			{"e", "ee", "ei", "o", "oo", "ou", "O", "OO"},
			{"k", "K", "g", "G", "Ng", "NG", " ", " "},
			{"c", "C", "j", "KJ", "KN", "GN", "J", " "},
			{"t", "T", "d", "D", "N", "NN", " ", " "},
			{"th", "TH", "dh", "DH", "n", "Nd", " ", " "},
			{"p", "P", "b", "B", "m", "M", " ", " "},
			{"y", "r", "l", "w", " ", " ", " ", " "},
			{"x", "X", "s", "h", "L", "f", " ", " "}
	};
}
