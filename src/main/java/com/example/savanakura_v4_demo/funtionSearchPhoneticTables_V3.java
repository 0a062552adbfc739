/*
 * Looks up a phonetic string in the shared combination-code table held by
 * SetupAllPhoneticCodeStrings, reading that static string directly through computed substring
 * offsets. It first steps group by group to find the group whose first character equals the
 * string's first character. It then walks that group in five-character entries, comparing each
 * trimmed entry with the string as a prefix. It returns a new int array holding the group's start
 * offset, the entry index reached, a found-group flag and an exact-match flag.
 */
package com.example.savanakura_v4_demo;

public class funtionSearchPhoneticTables_V3 {

    /**
     * Results come back only in the returned array, so callers must read its slots rather than
     * expect any parameter to change.
     */
    public static int[] funtionSearchPhoneticTables_V3(String p_strCombinationCodesArrays,
                                               String p_strGlyphArrays,
                                               String p_gstrPhoneticCharacter,
                                               final int p_iMatchingString,
                                               final int p_iMatchingEntry,
                                               int p_L,
                                               int p_J)
    {

        // L is declared outside the entry loop so its final value survives the loop and becomes
        // slot 1. If no group matches, the loop never runs and L stays 0.
        int L = 0;

        int HighestSearchMatchCount = 0;

        // Five slots are allocated but only slots 0 to 3 are written, so slot 4 is always 0.
        int[] p_iPhoneticArrayAndEntryNumberResult = new int[5];

        // Result layout:
        //   [0] = start position of the combination segment
        //   [1] = entry number reached within the segment
        //   [2] = 1 if a segment for the first phonetic character exists
        //   [3] = 1 if an exact match was found


        if(!"".equals(p_gstrPhoneticCharacter))
        {
            // The empty check above guarantees at least one character, so substring(0,1) cannot
            // throw here.
            String strFirstPhoneticCh = p_gstrPhoneticCharacter.substring(0,1);

            int gstrCombinationCodesArrays_segment_exists = 0;

            int ExactMatch = 0;

            int EndOfSegment = 0;

            int SegmentStart = 0;

            String strWorkString;


            // =============================================
            // Search gstrCombinationCodesArrays for the segment
            // whose first character is the initial phonetic
            // character. Each segment is 725 characters long.
            // =============================================
            for(int i_combinations = 0; i_combinations < SetupAllPhoneticCodeStrings.GROUP_COUNT; i_combinations++)
            {
                strWorkString = SetupAllPhoneticCodeStrings.gstrCombinationCodesArrays.substring(SegmentStart, SegmentStart + 1);

                if(strWorkString != null && strWorkString.equals(strFirstPhoneticCh))
                {
                    gstrCombinationCodesArrays_segment_exists = 1;
                    break;
                }

                // If no group matches, SegmentStart ends at GROUP_COUNT times GROUP_LENGTH and is
                // still returned in slot 0, next to a found flag of 0.
                SegmentStart += SetupAllPhoneticCodeStrings.GROUP_LENGTH;
            }

            if(gstrCombinationCodesArrays_segment_exists != 0)
            {
                int HighestSearchMatchingIndex = 0;

                int j = 0;

                // **************************************
                // Now we have the required start position for the search
                // **************************************
                strWorkString = SetupAllPhoneticCodeStrings.gstrCombinationCodesArrays.substring(SegmentStart, SegmentStart + SetupAllPhoneticCodeStrings.GROUP_LENGTH);

                // **********************************************
                // Go through the segment 5 characters (one entry)
                // at a time, 145 entries at most
                // **********************************************
                for(L = 0; L < 145; L++)
                {
                    // Trimming lets a code padded with spaces compare by its real length, so "ab
                    // " becomes "ab". The first entry at j = 0 starts with the group's leading
                    // character.
                    String strEntry = strWorkString.substring(j, j + 5).trim();

                    // ************************************
                    // Check for end of Array segment
                    // ************************************
                    if(strEntry.equals("*****"))
                    {
                        // Breaking here leaves L equal to the number of entries before the marker.
                        // The exact-match flag is then reported as 0.
                        EndOfSegment = 1;
                        break;
                    }

                    int gstr_bString2_Length = p_gstrPhoneticCharacter.length();

                    int gstr_bString1_Length = strEntry.length();

                    int StringMatchCount = 0;

                    int LengthToScan;

                    // Scan only up to the shorter of the two strings
                    if(gstr_bString2_Length == gstr_bString1_Length)
                    {
                        LengthToScan = gstr_bString2_Length;
                    }
                    else
                    {
                        if(gstr_bString2_Length < gstr_bString1_Length)
                        {
                            LengthToScan = gstr_bString2_Length;
                        }
                        else
                        {
                            LengthToScan = gstr_bString1_Length;
                        }
                    }

                    // **********************
                    // Count the leading characters the two strings share
                    // **********************
                    for(int ii = 0; ii < LengthToScan; ii++)
                    {
                        // Counting stops at the first differing character. For the input "kha" and
                        // the entry "kh", LengthToScan is 2 and the count is 2.
                        if(p_gstrPhoneticCharacter.substring(ii, ii + 1).equals(strEntry.substring(ii, ii + 1)))
                        {
                            StringMatchCount++;
                        }
                        else
                        {
                            break;
                        }
                    }

                    if(StringMatchCount > HighestSearchMatchCount)
                    {
                        HighestSearchMatchCount = StringMatchCount;
                    }

                    // ================================
                    // If we have an exact match, stop
                    // ================================
                    if(StringMatchCount == p_gstrPhoneticCharacter.length()
                            && gstr_bString2_Length == gstr_bString1_Length)
                    {
                        ExactMatch = 1;
                        break;
                    }

                    if(StringMatchCount > HighestSearchMatchingIndex)
                    {
                        HighestSearchMatchingIndex = StringMatchCount;
                    }

                    j += 5;
                }
            }

            // If all 145 entries are read without a marker or a match, L is 145 and the flag is 0.
            int ExactMatchResult = EndOfSegment == 1 ? 0 : ExactMatch;

            p_iPhoneticArrayAndEntryNumberResult[0] = SegmentStart;

            p_iPhoneticArrayAndEntryNumberResult[1] = L;

            p_iPhoneticArrayAndEntryNumberResult[2] = gstrCombinationCodesArrays_segment_exists;

            p_iPhoneticArrayAndEntryNumberResult[3] = ExactMatchResult;

            return p_iPhoneticArrayAndEntryNumberResult;
        }

        // Empty phonetic character: return marker values
        p_iPhoneticArrayAndEntryNumberResult[0] = 11;

        // The values 11, 1, 111 and 222 mark the empty-input case. On the search path, slots 2 and
        // 3 only ever hold 0 or 1, so a caller can tell the two cases apart.
        p_iPhoneticArrayAndEntryNumberResult[1] = 1;

        p_iPhoneticArrayAndEntryNumberResult[2] = 111;

        p_iPhoneticArrayAndEntryNumberResult[3] = 222;

        return p_iPhoneticArrayAndEntryNumberResult;

    }

}
