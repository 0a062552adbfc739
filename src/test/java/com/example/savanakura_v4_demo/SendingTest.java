/*
 * Drives the sending paths of the message editor: SMS to chosen contacts, email through a chooser,
 * and a share to a messaging package, each followed by a check of the saved-message record.
 * Contacts are written through the content resolver by addContact, so the number and address
 * screens read them back when they query the contacts tables. SmsManager is backed by a proxy
 * service, and its shadow records the last multipart send, which lastSms reads. The other tests
 * check that leaving the subject or address step gives the typed message back to the next editor,
 * with the cursor at its end.
 */
package com.example.savanakura_v4_demo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Binder;
import android.provider.ContactsContract;
import android.telephony.SmsManager;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.android.internal.telephony.ISms;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowServiceManager;
import org.robolectric.shadows.ShadowSmsManager;

import java.lang.reflect.Proxy;

public class SendingTest extends AppTestBase {

	/** The phone's SMS service, which SmsManager asks for the subscription to send on; other calls answer their type's default. */
	@Before
	public void smsService() {
		// Each call on the proxy is answered in place; int and boolean get 0 and false because
		// returning null for a primitive return type would make the proxy throw, and asBinder
		// needs a real Binder for the service to be registered.
		ShadowServiceManager.addBinderService("isms", ISms.class, (ISms) Proxy.newProxyInstance(ISms.class.getClassLoader(), new Class<?>[] {ISms.class},
				(proxy, method, args) -> method.getName().equals("asBinder") ? new Binder()
						: method.getReturnType() == int.class ? 0 : method.getReturnType() == boolean.class ? false : null));
		// Empties the recorded send so lastSms reports only what the current test sent; the
		// refusal test relies on it being null.
		shadowOf(SmsManager.getDefault()).clearLastSentMultipartTextMessageParams();
	}

	/**
	 * Inserts one contact, then a phone row and an email row that both point at its id;
	 * HAS_PHONE_NUMBER is 1 only when a phone is given.
	 */
	static void addContact(String name, String phone, String email) {
		ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
		ContentValues contact = new ContentValues();
		contact.put(ContactsContract.Contacts.DISPLAY_NAME, name);
		contact.put(ContactsContract.Contacts.HAS_PHONE_NUMBER, phone == null ? 0 : 1);
		// The new row's id is read from the last segment of the returned uri, so the provider must
		// answer insert with an id-bearing uri.
		long id = Long.parseLong(resolver.insert(ContactsContract.Contacts.CONTENT_URI, contact).getLastPathSegment());
		ContentValues data = new ContentValues();
		data.put(ContactsContract.CommonDataKinds.Phone.CONTACT_ID, id);
		// The same values object is reused for the email row; Phone.NUMBER and Email.DATA both
		// name the data1 column, so the email put overwrites the number.
		if (phone != null) {
			data.put(ContactsContract.CommonDataKinds.Phone.NUMBER, phone);
			resolver.insert(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, data);
		}
		if (email != null) {
			data.put(ContactsContract.CommonDataKinds.Email.DATA, email);
			resolver.insert(ContactsContract.CommonDataKinds.Email.CONTENT_URI, data);
		}
	}

	/** The heading of the contact list, where the SMS and email screens report. */
	static String heading(LinearLayout list) {
		// The heading is the first cell of the first row of the table that is the list's first
		// child.
		TableLayout table = (TableLayout) list.getChildAt(0);
		return ((TextView) ((TableRow) table.getChildAt(0)).getChildAt(0)).getText().toString();
	}

	static ShadowSmsManager.TextMultipartParams lastSms() {
		return shadowOf(SmsManager.getDefault()).getLastSentMultipartTextMessageParams();
	}

	@Test
	public void smsGoesToTheSelectedContactAndIsSaved() {
		addContact("Ann", "0771234567", null);
		addContact("Bob", "0712222222", null);
		ActivityMessageCreation editor = startEditor();
		type(editor, "kaa");
		tap(editor, "SMS");
		GetTelephoneNumbers sms = next(editor, GetTelephoneNumbers.class);
		button(sms, "Ann").performClick();
		button(sms, sms.getString(R.string.sms_activity_button_send_sinhala)).performClick();

		// The digits Ann was stored with reach the SMS unchanged, and the typed code "kaa" arrives
		// as its glyph text.
		assertEquals("0771234567", lastSms().getDestinationAddress());
		assertEquals("කා", String.join("", lastSms().getParts()));
		assertEquals(sms.getString(R.string.text_edit_page_sms_sent_sinhala), heading(sms.linearlayoutContacts));
		assertTrue(savedMessage(sms, sms.getString(R.string.text_saved_message_type_sms_sinhala)).endsWith("දුරකථන: 0771234567,, | පාඨය→ කා"));
	}

	/**
	 * Three refusals are checked in turn: send with no contact chosen, send with a contact but an
	 * empty page, and a number that begins with a letter; each sets its own heading and none
	 * sends.
	 */
	@Test
	public void smsRefusesNoNumberAnEmptyTextAndANumberStartingWithALetter() {
		addContact("Ann", "0771234567", null);
		addContact("Bob", "abc123", null);
		ActivityMessageCreation editor = startEditor();
		tap(editor, "SMS");
		GetTelephoneNumbers sms = next(editor, GetTelephoneNumbers.class);
		String send = sms.getString(R.string.sms_activity_button_send_sinhala);
		button(sms, send).performClick();
		assertTrue(heading(sms.linearlayoutContacts).startsWith(sms.getString(R.string.text_edit_page_sms_enter_phone_nos_sinhala)));
		button(sms, "Ann").performClick();
		button(sms, send).performClick();
		assertTrue(heading(sms.linearlayoutContacts).startsWith(sms.getString(R.string.text_edit_page_sms_text_missing_sinhala)));
		// Leaving the empty editor lets a fresh editor be started for the third case with text on
		// its page.
		sms.onBackPressed();

		editor = startEditor();
		type(editor, "kaa");
		tap(editor, "SMS");
		sms = next(editor, GetTelephoneNumbers.class);
		button(sms, "Bob").performClick();
		button(sms, send).performClick();
		assertTrue(heading(sms.linearlayoutContacts).startsWith(sms.getString(R.string.text_edit_page_sms_invalid_number_sinhala)));
		assertNull(lastSms());
	}

	@Test
	public void aSecondSmsPressKeepsTheMessageToGiveBack() {
		ActivityMessageCreation editor = startEditor();
		type(editor, "kaa");
		// SMS is pressed, then the keys 0 and 7, then SMS again; after back the next editor must
		// start with the typed page.
		tap(editor, "SMS", "0", "7", "SMS");
		editor.onBackPressed();
		assertEquals("කා", page(startEditor()).getText().toString());
	}

	@Test
	public void moreThanAThousandContactsAreListedForSmsAndEmailAndReset() {
		// Adds 1001 contacts, named C1000 to C2000; the last one, i = 1000, gets the number "07" +
		// 10001000 = "0710001000".
		for (int i = 0; i <= 1000; i++) {
			addContact("C" + (1000 + i), "07" + (10000000 + i), "c" + i + "@example.com");
		}
		ActivityMessageCreation editor = startEditor();
		type(editor, "kaa");
		tap(editor, "SMS");
		GetTelephoneNumbers sms = next(editor, GetTelephoneNumbers.class);
		// C2000 is the 1001st contact, so choosing it shows that the list runs past a thousand
		// entries.
		button(sms, "C2000").performClick();
		button(sms, sms.getString(R.string.sms_activity_button_send_sinhala)).performClick();
		assertEquals("0710001000", lastSms().getDestinationAddress());
		sms.onBackPressed();

		editor = next(sms, ActivityMessageCreation.class);
		// The first Mail press opens the subject step and the second goes straight on to the
		// address screen with an empty subject.
		tap(editor, "Mail", "Mail");
		GetGmailAddresses mail = next(editor, GetGmailAddresses.class);
		button(mail, "C2000").performClick();
		// After choosing a contact, reset must clear the choice, so the send that follows reports
		// an empty list.
		button(mail.getWindow().getDecorView(), mail.getString(R.string.gmail_activity_button_reset_sinhala), 1).performClick();
		button(mail, mail.getString(R.string.gmail_activity_button_send_sinhala)).performClick();
		assertEquals(mail.getString(R.string.gmail_activity_null_list_sinhala), heading(mail.linearlayoutWebAddress));
	}

	@Test
	public void emailGoesThroughAChooserToTheSelectedAddressesAndIsSaved() {
		addContact("Ann", null, "ann@example.com");
		addContact("Bob", "0712222222", "bob@example.com");
		ActivityMessageCreation editor = startEditor();
		type(editor, "kaa");
		tap(editor, "Mail");
		type(editor, "tha");
		String subject = page(editor).getText().toString();
		// While the subject is typed the page shows it after a colon, and that whole text, colon
		// included, becomes the email subject.
		assertEquals(":ත", subject);
		tap(editor, "Mail");
		assertEquals("කා", page(editor).getText().toString());
		GetGmailAddresses mail = next(editor, GetGmailAddresses.class);
		// Two contacts have addresses, so the table holds their two rows plus three other rows.
		assertEquals(2 + 3, ((TableLayout) mail.linearlayoutWebAddress.getChildAt(0)).getChildCount());
		String send = mail.getString(R.string.gmail_activity_button_send_sinhala);
		button(mail, send).performClick();
		assertEquals(mail.getString(R.string.gmail_activity_null_list_sinhala), heading(mail.linearlayoutWebAddress));
		// An empty send only sets the heading and starts no activity.
		assertNull(shadowOf(mail).getNextStartedActivity());

		button(mail, "Bob").performClick();
		button(mail, send).performClick();
		Intent chooser = shadowOf(mail).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertArrayEquals(new String[] {"bob@example.com"}, email.getStringArrayExtra(Intent.EXTRA_EMAIL));
		assertEquals(subject, email.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("කා", email.getStringExtra(Intent.EXTRA_TEXT));
		// The saved record ends with the subject, a separator and the message text.
		assertTrue(savedMessage(mail, mail.getString(R.string.text_saved_message_type_email_sinhala)).endsWith(subject + " | පාඨය→ කා"));
	}

	@Test
	public void backWhileTypingTheSubjectGivesTheMessageBackToTheNextEditor() {
		ActivityMessageCreation editor = startEditor();
		type(editor, "kaa");
		tap(editor, "Mail");
		type(editor, "tha");
		editor.onBackPressed();
		ActivityMessageCreation next = startEditor();
		assertEquals("කා", page(next).getText().toString());
		// "කා" is two UTF-16 characters, so a selection start of 2 puts the cursor at the end of
		// the given-back text.
		assertEquals(2, page(next).getSelectionStart());
	}

	@Test
	public void backOnTheAddressScreenGivesTheMessageBackToTheEditor() {
		ActivityMessageCreation editor = startEditor();
		type(editor, "kaa");
		tap(editor, "Mail");
		type(editor, "tha");
		tap(editor, "Mail");
		GetGmailAddresses mail = next(editor, GetGmailAddresses.class);
		mail.onBackPressed();
		ActivityMessageCreation next = next(mail, ActivityMessageCreation.class);
		assertEquals("කා", page(next).getText().toString());
		assertEquals(2, page(next).getSelectionStart());
	}

	@Test
	public void whatsAppKeySharesThePageAndSavesIt() {
		PackageInfo whatsApp = new PackageInfo();
		whatsApp.packageName = "com.whatsapp";
		// Registers the package with the package manager, so the app finds it installed and can
		// target its share intent at it.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(whatsApp);
		ActivityMessageCreation editor = startEditor();
		type(editor, "kaa");
		tap(editor, "WhatsApp");
		Intent chooser = shadowOf(editor).getNextStartedActivity();
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("com.whatsapp", share.getPackage());
		assertEquals("කා", share.getStringExtra(Intent.EXTRA_TEXT));
		// The share is saved as a record of type "W" ending with the page text.
		assertTrue(savedMessage(editor, "W").endsWith("පාඨය→ කා"));
	}
}
