/*
 * Robolectric tests of the message files. They cover the Clear screen's Yes and Save choices, the
 * list of saved messages, showing one message and reloading it into the editor, and deleting one
 * only after confirmation. Messages are written with ClassGlobalFunctions.functionSaveMessage and
 * read back from the app's files directory, where each file name starts with the message type.
 */
package com.example.savanakura_v4_demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MessagesTest extends AppTestBase {

	static String file(Activity screen, String name) {
		return ClassGlobalFunctions.functionReadAnyFile(screen.getFilesDir() + "/", name);
	}

	@Test
	public void clearYesEmptiesThePageAndItsFiles() {
		ActivityMessageCreation editor = startEditor();
		type(editor, "kaa");
		tap(editor, "Clear");
		ClearTextArea clear = next(editor, ClearTextArea.class);
		assertEquals("කා", ((TextView) clear.findViewById(R.id.textClearTextAreaContents)).getText().toString());
		// Yes empties Backup.txt and writes "0" to InsertionPoint.txt, so the editor started next
		// shows an empty page.
		clear.findViewById(R.id.buttonClearTextAreatYes).performClick();
		assertEquals("", file(clear, "Backup.txt"));
		assertEquals("0", file(clear, "InsertionPoint.txt"));
		assertEquals("", page(next(clear, ActivityMessageCreation.class)).getText().toString());
	}

	@Test
	public void clearSaveStoresThePageAsAMessage() {
		ActivityMessageCreation editor = startEditor();
		type(editor, "kaa");
		tap(editor, "Clear");
		ClearTextArea clear = next(editor, ClearTextArea.class);
		clear.findViewById(R.id.buttonSaveText).performClick();
		// Save stores the page as a saved-text message ending in "පාඨය→ " and the text, and it
		// leaves the page as it was.
		assertTrue(savedMessage(clear, clear.getString(R.string.text_saved_message_type_savedtext_sinhala)).endsWith("පාඨය→ කා"));
		assertEquals("කා", page(next(clear, ActivityMessageCreation.class)).getText().toString());
	}

	@Test
	public void previousMessagesListsSavedMessagesShowsOneAndReloadsItIntoTheEditor() {
		ActivityMessageCreation editor = startEditor();
		type(editor, "kaa");
		// The file name begins with "SMS", and the list shows one button whose text is the whole
		// file name.
		ClassGlobalFunctions.functionSaveMessage("SMS", " ", "Phones: 1, | Text→ hello");
		String name = editor.getFilesDir().list((dir, n) -> n.startsWith("SMS"))[0];
		tap(editor, "Help");
		HelpIndex index = next(editor, HelpIndex.class);
		button(index, index.getString(R.string.button_text_index_prev_msgs_sinhala)).performClick();
		PreviousMessages list = next(index, PreviousMessages.class);
		List<String> listed = new ArrayList<>();
		for (Button button : buttons(list.getWindow().getDecorView())) {
			listed.add(button.getText().toString());
		}
		assertEquals(Arrays.asList(name), listed);
		// The name is trimmed because button() compares trimmed captions.
		button(list, name.trim()).performClick();

		DisplayFileContents display = next(list, DisplayFileContents.class);
		// The shown contents begin with the " " passed as the second argument, followed by the
		// third.
		assertEquals(" Phones: 1, | Text→ hello", ((TextView) display.findViewById(R.id.textContents)).getText().toString());
		display.findViewById(R.id.buttonReload).performClick();
		ActivityMessageCreation reloaded = next(display, ActivityMessageCreation.class);
		// Reload puts only the text after "Text→ " on the page, with the cursor at its end:
		// "hello" leaves it at 5.
		assertEquals("hello", page(reloaded).getText().toString());
		assertEquals(5, page(reloaded).getSelectionStart());
	}

	@Test
	public void deleteAsksFirstAndOnlyYesRemovesTheMessage() {
		ActivityMessageCreation editor = startEditor();
		ClassGlobalFunctions.functionSaveMessage("SMS", " ", "Text→ hello");
		File message = editor.getFilesDir().listFiles((dir, n) -> n.startsWith("SMS"))[0];
		// The display screen is opened directly, with the file name in this extra.
		Intent show = new Intent().putExtra("MyParamSelectedFileName", message.getName());

		DisplayFileContents display = open(DisplayFileContents.class, show);
		display.findViewById(R.id.buttonDelete).performClick();
		DeleteConfirmOrNot confirm = next(display, DeleteConfirmOrNot.class);
		assertEquals(" Text→ hello", ((TextView) confirm.findViewById(R.id.textContents)).getText().toString());
		// No finishes the confirmation and keeps the file. The display is opened again because
		// next has already consumed its intent.
		confirm.findViewById(R.id.buttonNo).performClick();
		assertTrue(confirm.isFinishing());
		assertTrue(message.exists());

		display = open(DisplayFileContents.class, show);
		display.findViewById(R.id.buttonDelete).performClick();
		confirm = next(display, DeleteConfirmOrNot.class);
		// Only Yes removes the file, and the confirmation finishes afterwards too.
		confirm.findViewById(R.id.buttonYes).performClick();
		assertTrue(confirm.isFinishing());
		assertFalse(message.exists());
	}
}
