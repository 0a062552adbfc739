package com.example.stubs;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

/**
 * Stand-in for the phone's contacts provider (ContactsContract's Contacts, Phone and Email tables),
 * which Robolectric does not have. An in-memory SQLite store of the columns the app reads; rows
 * come only through insert(), and queries are answered with the given projection, selection,
 * arguments and order. Register it for ContactsContract.AUTHORITY.
 */
public class ContactsStubProvider extends ContentProvider {

	private SQLiteDatabase database;

	@Override
	public boolean onCreate() {
		database = SQLiteDatabase.create(null);
		database.execSQL("CREATE TABLE contacts (_id INTEGER PRIMARY KEY, display_name TEXT, has_phone_number INTEGER)");
		database.execSQL("CREATE TABLE phones (_id INTEGER PRIMARY KEY, contact_id INTEGER, data1 TEXT)");
		database.execSQL("CREATE TABLE emails (_id INTEGER PRIMARY KEY, contact_id INTEGER, data1 TEXT)");
		return true;
	}

	// content://com.android.contacts/contacts, /data/phones and /data/emails
	private static String table(Uri uri) {
		String last = uri.getLastPathSegment();
		if ("contacts".equals(last) || "phones".equals(last) || "emails".equals(last)) {
			return last;
		}
		throw new IllegalArgumentException("Unknown contacts uri: " + uri);
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		return database.query(table(uri), projection, selection, selectionArgs, null, null, sortOrder);
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return ContentUris.withAppendedId(uri, database.insert(table(uri), null, values));
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		// Returns 0 and changes no row, unlike the phone's contacts provider, which updates
		// matching rows.
		return 0;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return 0;
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}
}
