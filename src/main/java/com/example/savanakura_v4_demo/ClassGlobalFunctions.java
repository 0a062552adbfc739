/*
 * Static helpers that work on the globals of ClassGlobalDefinitions. They pad strings, turn a
 * character code into a four-digit lowercase hex text, and read and write text files under a
 * directory path. They also append log lines, load setting flags from files, and move an EditText
 * cursor across runs of listed characters. The cursor helpers read and change the shared
 * giInsertPosition and then usually place the widget selection there, so callers must keep that
 * field in step with the EditText. File paths are built by plain concatenation, so each directory
 * path must already end with a separator.
 */
package com.example.savanakura_v4_demo;

import static com.example.savanakura_v4_demo.ClassGlobalDefinitions.*;

import android.os.Environment;
import android.util.Log;
import android.widget.EditText;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class ClassGlobalFunctions {



	/**
	 * When a phonetic character is pending, the insertion point moves past the saved glyph set and
	 * the current text is kept as the saved string; for example, position 5 with a two-character
	 * glyph set becomes 7. Both buffers are then cleared, and the cursor is placed at
	 * giInsertPosition in either case.
	 */
	public static void functionFlushBuffers(EditText p_editDocument) {

		if (gstrPhoneticCharacter!="") {
			giInsertPosition=giInsertPosition + gstrSavedGlyphSet.length();
			gstrSavedTextString = p_editDocument.getText().toString();
		}
		gstrPhoneticCharacter="";
		gstrSavedGlyphSet = "";
		p_editDocument.setSelection(giInsertPosition);
		p_editDocument.setCursorVisible(true);
	}

	/**
	 * Appends p_Length copies of p_strCharacter without trimming to any width, so ("ab", 3, "-")
	 * gives "ab---"; a length of zero or less returns the input unchanged.
	 */
	public static String fPadStringRight(String p_strInput, int p_Length, String p_strCharacter) {
		String strReturnString="";
		for (int I = 0 ; I <= (p_Length-1) ; I++) {
			strReturnString=strReturnString+p_strCharacter;		
		}
		strReturnString = p_strInput + strReturnString;
		return strReturnString;
	}

	/**
	 * Same as fPadStringRight but prefixes the copies, so ("7", 2, "0") gives "007".
	 */
	public static String fPadStringLeft(String p_strInput, int p_Length, String p_strCharacter) {
		String strReturnString="";
		for (int I = 0 ; I <= (p_Length-1) ; I++) {
			strReturnString=strReturnString+p_strCharacter;		
		}
		strReturnString = strReturnString + p_strInput;
		return strReturnString;
	}


	/**
	 * Tests a name by creating the file; it is deleted only if this call created it, so an
	 * existing file is left alone and still yields true. Only an IOException makes the result
	 * false.
	 */
	public static boolean fCheckFileName(String p_FileName) {

		boolean myReturnValue;
		myReturnValue = true;
		
		
		File fileDummyFile = new File(p_FileName);
		try {
			if(fileDummyFile.createNewFile())
			{
			 fileDummyFile.delete();
			}
		} catch (IOException e) {
			myReturnValue = false;
		}
		
		
		return myReturnValue;
		
	}
	
	/**
	 * FileOutputStream without the append flag truncates, so the file is replaced by
	 * p_strTestData; empty data leaves an empty file. Returns 0 on success and 1 after an
	 * IOException.
	 */
	public static int functionSaveEditPageToInternalStorage(String p_strTestData,  String p_strDirPath, String p_FileName)
	{
		
		
		String strFileName = p_strDirPath + p_FileName;
		
		
		try {
			File myFile = new File(strFileName);
			if(!myFile.exists())
			{
				myFile.createNewFile();
			}
			FileOutputStream myOutputStream = new FileOutputStream(myFile);
			OutputStreamWriter myOutWriter = new OutputStreamWriter(myOutputStream);
			if(p_strTestData=="")
			{
			 myOutWriter.flush();	
			} else {
			 myOutWriter.write(p_strTestData);
			}

			myOutWriter.close();
			myOutputStream.close();
			return 0;
		}
			catch(IOException e) {
			e.printStackTrace();
		}

		return 1;
		
		
	}

	/**
	 * Reads Backup.txt, stores its text in g_strSavedOrReloadedMessage and returns that text's
	 * length. An empty file, a missing file or any read error all end with the message set to ""
	 * and a result of 0.
	 */
	public static int functionReadSavedEditPageFromInternalStorage(String p_strDirPath)
	{
		String strMyParamFileName = p_strDirPath + "Backup.txt";

		String strStringRead;

		try {
			File f = new File(strMyParamFileName);
			FileInputStream myTestFileInputStream = new FileInputStream(f);
			BufferedReader buffer = new BufferedReader(new InputStreamReader(myTestFileInputStream));
			// The lines are read and joined again with the line break that Enter types.
			if ((strStringRead = buffer.readLine()) != null) {
				
				String strNextLine;
				while ((strNextLine = buffer.readLine()) != null) {
					// Lines are rejoined with the platform separator and the final line ending is
					// dropped, so "a\nb\n" becomes "a", separator, "b", which is length 3 when the
					// separator is "\n".
					strStringRead = strStringRead + System.getProperty("line.separator") + strNextLine;
				}
				g_strSavedOrReloadedMessage=strStringRead;
				
				buffer.close();
				myTestFileInputStream.close();
				return g_strSavedOrReloadedMessage.length();
			} else {
				g_strSavedOrReloadedMessage = "";
				buffer.close();
				return 0;
			}

		} catch (FileNotFoundException e) {
			g_strSavedOrReloadedMessage = "!";
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		g_strSavedOrReloadedMessage = "";
		return 0;
	}

	/**
	 * Returns the file text exactly as stored, or "" on any failure; only a missing file also sets
	 * g_strSavedOrReloadedMessage to "!".
	 */
	public static String functionReadAnyFile(String p_strDirPath, String p_strFileName) {

		String strMyParamFileName = p_strDirPath + p_strFileName;

		String strStringRead;

		try {
			File f = new File(strMyParamFileName);
			FileInputStream myTestFileInputStream = new FileInputStream(f);

			// Reads the whole file, up to 1000 characters at a time.
			char[] charInputBuffer = new char[1000];
			strStringRead="";
			BufferedReader    bufferChar = new BufferedReader(new InputStreamReader(myTestFileInputStream));
			int iLength;
			while ((iLength = bufferChar.read(charInputBuffer)) > 0) {
				// Only the first iLength characters are taken, because a short last read leaves
				// older characters in the rest of the buffer; a 1250-character file is read as
				// 1000 and then 250.
				strStringRead = strStringRead + new String(charInputBuffer).substring(0,iLength)  ;
			}

			bufferChar.close();
			return strStringRead;

		} catch (FileNotFoundException e) {
			g_strSavedOrReloadedMessage = "!";
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return "";
	}

	/**
	 * Appends a line made of the timestamp, an arrow and "tag / entry", followed by a dashed rule,
	 * to a log in the Savanakura folder on external storage. createNewFile does not make folders,
	 * so a missing folder ends in a caught IOException.
	 */
	public static void XfunctionLogMessage(String p_Tag, String p_LogEntry) {

		String strDirPath = Environment.getExternalStorageDirectory().toString()+"/Savanakura/";
		String strFileName = strDirPath + "SavanakuraLog.log";
		String strTestData = p_Tag + " / " + p_LogEntry;
		
		Calendar c = Calendar.getInstance(); 
		SimpleDateFormat df = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss");
		String strFormattedDate = df.format(c.getTime());

		String strRightArrow = "==\u2192";

		try {
			File myFile = new File(strFileName);
			if(!myFile.exists())
			{
				myFile.createNewFile();
			}
			
			BufferedWriter myOutputStream = null;
			myOutputStream = new BufferedWriter(new FileWriter(strFileName, true));

			
			if(strTestData!="")
			{
			myOutputStream.append(strFormattedDate+strRightArrow+strTestData+"\n");	
			myOutputStream.append("----------------------------------------------------------------------------------");
			} 
			myOutputStream.close();
		}
			catch(IOException e) {
			e.printStackTrace();
		}




	}

	
	/**
	 * Opens the file in append mode and adds p_strTestData with no separator of its own, so
	 * callers supply any line break. Returns 0 on success and 1 after an IOException.
	 */
	public static int functionSaveLogEntry(String p_strTestData,  String p_strDirPath, String p_FileName)
	{
		
		
		String strFileName = p_strDirPath + p_FileName;
		
		Log.d("FUNCTION FILE SAVE 0", "C-1-3 strFileName: "+strFileName);
		Log.d("FUNCTION FILE SAVE 1", "C-1-3 Text String: "+p_strTestData);
		Log.d("FUNCTION FILE SAVE 2", "C-1-3 p_strDirPath: "+p_strDirPath);
		try {
			File myFile = new File(strFileName);
			if(!myFile.exists())
			{
				myFile.createNewFile();
			}
			// Opening in append mode adds each entry after the earlier ones.
			FileOutputStream myOutputStream = new FileOutputStream(myFile, true);
			OutputStreamWriter myOutWriter = new OutputStreamWriter(myOutputStream);
			if(p_strTestData=="")
			{
			 myOutWriter.flush();	
			} else {
			 myOutWriter.append(p_strTestData);
			}

			myOutWriter.close();
			myOutputStream.close();
			return 0;
		}
			catch(IOException e) {
			e.printStackTrace();
		}

		return 1;
		
		
	}

	public static int functionLogMessage(String p_Tag, String p_LogEntry) {

		String strDirPath = Environment.getExternalStorageDirectory().toString()+"/";
		String strTestData = p_Tag + " / " + p_LogEntry;
		
		String strNewLine = System.getProperty("line.separator");
		// This replaces the value built above, so tag and entry are joined with nothing between
		// them and a line break is added.
		strTestData = p_Tag+p_LogEntry+strNewLine ; 
		
		// The same entry goes to a log at the external storage root and to one in
		// gstrInternalDirPath; the result is 0 whatever either write returns.
		functionSaveLogEntry(strTestData, strDirPath, "SavanakuraLog.log");
		functionSaveLogEntry(strTestData, gstrInternalDirPath, "SavanakuraLog.log");
		return 0;
	}
	
	public static void functionSaveMessage(String p_MessageType, String p_Subject, String p_MessageToSave)
	{
		Calendar c = Calendar.getInstance(); 
		SimpleDateFormat df = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss");
		String strFormattedDate = df.format(c.getTime());
		// The file name is the type, ": ", a yyyy_MM_dd_HH_mm_ss stamp and a trailing space, so
		// saves made within the same second replace each other.
		String strMessageFileName = p_MessageType + ": " + strFormattedDate + " ";

		functionSaveEditPageToInternalStorage(p_Subject + p_MessageToSave, gstrInternalDirPath, strMessageFileName);
		
		
	}
	/**
	 * Splits the code into hex digits: 65 gives rem1 1, iVal2 4, rem2 4 and iVal3 0, so "041",
	 * which is padded to "0041". Codes of 4096 or more already give four or more digits, and the
	 * digits are lowercase.
	 */
	public static String functionIntegerToUnicodeString(int p_IntInput) {

		int iRem1 = p_IntInput % 16;
		int iVal2 = p_IntInput / 16;
		int iRem2 = iVal2 % 16;
		int iVal3 = iVal2 / 16;

		String strFinal = Integer.toHexString(iVal3) + Integer.toHexString(iRem2) + Integer.toHexString(iRem1);

		if (strFinal.length() <4 ) {strFinal="0" + strFinal ;}
		return strFinal;
	}

	/**
	 * Moves the cursor right past listed glyphs and always returns 0. At the end of the text it
	 * does nothing, and a character below 3530 only shows the cursor. A character in
	 * gstrOddGlyphsList1 is stepped over. Otherwise each following character found in
	 * giOddGlyphsList2 advances the position, and the cursor lands on the first one not found.
	 */
	public static int functionSkipRightPastOddGlyph(EditText p_tempEditText){

		int iTempInsertionPoint = giInsertPosition;
		int iMyTextLength = p_tempEditText.getText().toString().length();

		if (giInsertPosition != iMyTextLength) {
			
			if(Integer.valueOf(p_tempEditText.getText().charAt(giInsertPosition)) < 3530) {
				p_tempEditText.setCursorVisible(true);
			} else {
			
				
			if (functionSearchOddGlyphList(gstrOddGlyphsList1, p_tempEditText.getText().charAt(giInsertPosition))>0) 	{
				giInsertPosition++;
				p_tempEditText.setSelection(giInsertPosition);
				p_tempEditText.setCursorVisible(true);
			} else {		

				for (int J = iTempInsertionPoint ; J <= iMyTextLength -1 ; J++ ) {

					if (functionSearchOddGlyphList2(giOddGlyphsList2, Integer.valueOf(p_tempEditText.getText().charAt(J)))>0) {
						giInsertPosition++;
						// When listed characters run to the end of the text, giInsertPosition ends
						// equal to the text length, but the selection is not set here.
						if (J==iMyTextLength-1) { 
							return 0;
						}
					} else {
						giInsertPosition=J;
						p_tempEditText.setSelection(giInsertPosition);
						p_tempEditText.setCursorVisible(true);
						return 0;
					}

				}
				
			} // if

			} // if

		}
		
		return 0;
	}

	/**
	 * Scans the first 21 entries of giOddGlyphsList2, so that array needs at least 21 entries.
	 * Returns the 1-based position of the first match, or 0.
	 */
	public static int functionSearchOddGlyphList2(int[] p_iOddGlyphList2, int p_iSearchGlyph) {
		int iMatchFound=0;
		int iGlyphValue = p_iSearchGlyph;
		for (int I=0 ; I <= 20 ; I++)
		{
			if (giOddGlyphsList2[I] == iGlyphValue)
			{
				iMatchFound=(I+1);
				break;
			}
		}
		return iMatchFound;
			
	}

	
	/**
	 * The list needs at least 21 entries of five characters, or substring throws. Matching is
	 * case-sensitive against lowercase hex, so a code found in the third entry, at pointer 10,
	 * returns 3; no match returns 0.
	 */
	public static int functionSearchOddGlyphList(String p_strOddGlyphList, char p_charSearchString) {
		int iMatchFound;

		int iGlyphValue = Integer.valueOf(p_charSearchString);
		String strGlyphinUnicode = functionIntegerToUnicodeString(iGlyphValue);

		// the list holds 4-digit hex codes, each followed by one separator character
		String strTempGlyph;
		int iOddGlyphsListPointer=0;
		for (int I=0 ; I <= 20 ; I++)
		{
			strTempGlyph = p_strOddGlyphList.substring(iOddGlyphsListPointer, iOddGlyphsListPointer+4);
			if (strGlyphinUnicode.equals(strTempGlyph))
			{
				iMatchFound=(I+1);
				return iMatchFound;
			}
			iOddGlyphsListPointer = iOddGlyphsListPointer + 5;	
		}
		iMatchFound=0;
		return iMatchFound;


	}


	/**
	 * Moves the cursor left past listed glyphs and always returns 0; at position 0 it does
	 * nothing. When the character before the cursor is below 3530, giInsertPosition drops by one,
	 * but the selection is left for the caller to set.
	 */
	public static int functionSkipLeftPastOddGlyph(EditText p_tempEditText){
		int iTempInsertionPoint = giInsertPosition;

		if (giInsertPosition != 0) {
			
			if(Integer.valueOf(p_tempEditText.getText().charAt(giInsertPosition -1)) < 3530) {
				giInsertPosition--;
				p_tempEditText.setCursorVisible(true);
			} else {
		
			
			// This test uses the character at giInsertPosition itself; a match steps the cursor
			// one place left.
			if (functionSearchOddGlyphList(gstrOddGlyphsList1, p_tempEditText.getText().charAt(giInsertPosition))>0) 	{
				giInsertPosition--;
				p_tempEditText.setSelection(giInsertPosition);
				p_tempEditText.setCursorVisible(true);
				
			} else {

			// Walks down from the insertion point to index 1; each listed character lowers
			// giInsertPosition, and the cursor lands on the first character not in
			// giOddGlyphsList2.
			for (int J = iTempInsertionPoint ; J > 0; --J ) {

				if (functionSearchOddGlyphList2(giOddGlyphsList2, Integer.valueOf(p_tempEditText.getText().charAt(J)))>0) {
					giInsertPosition--;
					if (J==0) { 
						return 0;
					}
				} else {
					giInsertPosition=J;
					p_tempEditText.setSelection(giInsertPosition);
					p_tempEditText.setCursorVisible(true);
					return 0;
				}

			}
			} // if
			} // if
		}
		return 0;
	}



	/**
	 * Only runs when strRegistrationKey is non-empty. It encrypts the global strPhoneDeviceId, not
	 * the parameter, and compares the result with the key; an encryption failure leaves the
	 * compared value empty. Returns 0 in every case.
	 */
	public static int functionCheckRegistrationKey(String p_DeviceSerialNumber) {
		
		String myDeviceEncryptedSerialNumber="";
		
		if (strRegistrationKey!="")
		{
			try {
				myDeviceEncryptedSerialNumber = SimpleCrypto.encrypt("REGISTRATION_SECRET", strPhoneDeviceId);
			} catch (Exception e) {
				e.printStackTrace();
			}

			
			
			if (myDeviceEncryptedSerialNumber.equals(strRegistrationKey)){
				
			}
		}
		
		return 0;
	}

	/**
	 * Checks the character at the cursor against all 21 entries of gstrOddGlyphsList1 without
	 * stopping at a match, and moves the cursor one place left if any entry matched.
	 */
	public static void XfunctionSkipLeftPastOddGlyph(EditText p_tempEditText){
		
		String strMyEditText=p_tempEditText.getText().toString();
		int iMyTextLength = strMyEditText.length();

		if (giInsertPosition < iMyTextLength) {
			String strGlyphinUnicode = functionIntegerToUnicodeString(Integer.valueOf(p_tempEditText.getText().charAt(giInsertPosition)));
			String strTempGlyph;
			int iOddGlyphsListPointer=0;
			boolean bMatchFound=false;
			for (int I=0 ; I <= 20 ; I++)
			{
				strTempGlyph = gstrOddGlyphsList1.substring(iOddGlyphsListPointer, iOddGlyphsListPointer+4);
				if (strGlyphinUnicode.equals(strTempGlyph))
				{
					bMatchFound=true;
				}
				iOddGlyphsListPointer = iOddGlyphsListPointer + 5;	
			}
			if (bMatchFound==true)
			{
				giInsertPosition = giInsertPosition -1 ;

				p_tempEditText.setSelection(giInsertPosition);

				p_tempEditText.setCursorVisible(true);
			}
		}
	}


	/**
	 * Loads each flag file into its global, or creates the file with a default (English, Sinhala,
	 * Yes) when it is missing. The result is 0, or 2, 1, 2 or 3 for the block whose IOException
	 * stopped it. A read value is the whole file text, including any line break in it.
	 */
	public static int xxxfunctionProcessSettings(String p_strInternalDirPath) {

		String strFileName = p_strInternalDirPath + "LanguageKeysFlag.txt";
		try {
			File myFile = new File(strFileName);
			if(!myFile.exists())
			{
				// The empty file made here is then overwritten by the save call; that call's
				// failure code is not checked.
				myFile.createNewFile();
				ClassGlobalDefinitions.HeadingsLanuageKeysFlag = "English";
				ClassGlobalFunctions.functionSaveEditPageToInternalStorage(ClassGlobalDefinitions.HeadingsLanuageKeysFlag, p_strInternalDirPath, "LanguageKeysFlag.txt");
			} else {
				ClassGlobalDefinitions.HeadingsLanuageKeysFlag  = ClassGlobalFunctions.functionReadAnyFile(p_strInternalDirPath, "LanguageKeysFlag.txt");
			}

		}
		catch(IOException e) {
			e.printStackTrace();
			return 2;
		}


		strFileName = p_strInternalDirPath + "LanguageFlag.txt";
		try {
			File myFile = new File(strFileName);
			if(!myFile.exists())
			{
				myFile.createNewFile();
				ClassGlobalDefinitions.HeadingsLanuageFlag = "Sinhala";
				ClassGlobalFunctions.functionSaveEditPageToInternalStorage(ClassGlobalDefinitions.HeadingsLanuageFlag, p_strInternalDirPath, "LanguageFlag.txt");
			} else {
				ClassGlobalDefinitions.HeadingsLanuageFlag  = ClassGlobalFunctions.functionReadAnyFile(p_strInternalDirPath, "LanguageFlag.txt");
			}

		}
		catch(IOException e) {
			e.printStackTrace();
			return 1;
		}

		strFileName = p_strInternalDirPath + "LanguageKeysFlag.txt";
		try {
			File myFile = new File(strFileName);
			if(!myFile.exists())
			{
				myFile.createNewFile();
				ClassGlobalDefinitions.HeadingsLanuageKeysFlag = "English";
				ClassGlobalFunctions.functionSaveEditPageToInternalStorage(ClassGlobalDefinitions.HeadingsLanuageKeysFlag, p_strInternalDirPath, "LanguageKeysFlag");
			} else {
				ClassGlobalDefinitions.HeadingsLanuageKeysFlag  = ClassGlobalFunctions.functionReadAnyFile(p_strInternalDirPath, "LanguageKeysFlag.txt");
			}

		}
		catch(IOException e) {
			ClassGlobalFunctions.functionLogMessage("FUNCTION FILE SAVE-2","C-3 Exception:"+e.toString());
			e.printStackTrace();
			return 2;
		}

		strFileName = p_strInternalDirPath + "SMSAvailability.txt";
		try {
			File myFile = new File(strFileName);
			if(!myFile.exists())
			{
				myFile.createNewFile();
				ClassGlobalDefinitions.gstrSMSAvailabilityFlag = "Yes";
				ClassGlobalFunctions.functionSaveEditPageToInternalStorage(ClassGlobalDefinitions.gstrSMSAvailabilityFlag, p_strInternalDirPath, "SMSAvailability.txt");
			} else {
				ClassGlobalDefinitions.gstrSMSAvailabilityFlag  = ClassGlobalFunctions.functionReadAnyFile(p_strInternalDirPath, "SMSAvailability.txt");
			}

		}
		catch(IOException e) {
			e.printStackTrace();
			return 3;
		}
		return 0;
	}


}
