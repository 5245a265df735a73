/*
 * Reads and writes rows of the transmission table and maps them to and from UpgradeRecord. Every
 * public method opens the shared database through DatabaseManager and closes it in a finally
 * block, so the open count stays balanced even when a query throws. Writes fill a per-thread
 * ContentValues and clear it first. Errors are printed or ignored rather than thrown, so callers
 * see 0 or null instead of an exception.
 */
package com.sydevo.android.db.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.sydevo.android.db.DatabaseManager;
import com.sydevo.android.upgrade.db.DownloadColumns;
import com.sydevo.android.upgrade.model.UpgradeRecord;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DownloadDatabase {


	/**
	 * One ContentValues per thread, reused by every write on that thread; each write fills it and
	 * hands it to SQLite within the same call, so each method must clear it before filling.
	 */
	private static ThreadLocal<ContentValues> valuesCache = new ThreadLocal<ContentValues>();
	private static ContentValues threadValues() {
		ContentValues values = valuesCache.get();
		if (values == null) {
			values = new ContentValues();
			valuesCache.set(values);
		}
		return values;
	}

	/**
	 * Ignores any close error so the finally blocks still go on to release the database.
	 */
	private void closeCursor(Cursor c) {
		if (c != null) {
			try {
				c.close();
			} catch (Exception e) {
			}
		}
	}

	public long queryLatestId() {
		Cursor c = null;
		long id = 0;
		try {
			SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
			// Sorting by _id descending puts the highest id first; an empty table or any exception
			// leaves the result at 0, and callers cannot tell these cases apart.
			c = db.rawQuery("SELECT _id FROM transmission ORDER BY _id DESC", null);
			if (c != null && c.moveToFirst()) {
				id = c.getLong(c.getColumnIndex("_id"));
			}
		} catch (Exception e) {
		} finally {
			closeCursor(c);
			DatabaseManager.getInstance().closeDatabase();
		}
		return id;
	}

	/**
	 * Copies only columns present in the cursor, since getColumnIndex gives -1 for a missing one;
	 * with a narrower projection the other fields keep whatever a new UpgradeRecord holds.
	 */
	protected UpgradeRecord toRecord(Cursor cursor) {
		UpgradeRecord record = new UpgradeRecord();

		if (cursor != null) {
			if (cursor.getColumnIndex("_id") != -1) {
				record.setRowId(cursor.getLong(cursor.getColumnIndexOrThrow("_id")));
			}
			if (cursor.getColumnIndex("url") != -1) {
				record.setUrl(cursor.getString(cursor.getColumnIndexOrThrow("url")));
			}
			if (cursor.getColumnIndex("upgrade_type") != -1) {
				record.setUpgradeType(cursor.getInt(cursor.getColumnIndexOrThrow("upgrade_type")));
			}
			if (cursor.getColumnIndex("size") != -1) {
				record.setSize(cursor.getLong(cursor.getColumnIndexOrThrow("size")));
			}
			if (cursor.getColumnIndex("hash") != -1) {
				record.setHash(cursor.getString(cursor.getColumnIndexOrThrow("hash")));
			}
			if (cursor.getColumnIndex("head") != -1) {
				record.setHead(cursor.getString(cursor.getColumnIndexOrThrow("head")));
			}
			if (cursor.getColumnIndex("tail") != -1) {
				record.setTail(cursor.getString(cursor.getColumnIndexOrThrow("tail")));
			}
			if (cursor.getColumnIndex("version_code") != -1) {
				record.setVersionCode(cursor.getLong(cursor.getColumnIndexOrThrow("version_code")));
			}
			if (cursor.getColumnIndex("version_name") != -1) {
				record.setVersionName(cursor.getString(cursor.getColumnIndexOrThrow("version_name")));
			}
			if (cursor.getColumnIndex("path") != -1) {
				record.setPath(cursor.getString(cursor.getColumnIndexOrThrow("path")));
			}
			if (cursor.getColumnIndex("name") != -1) {
				record.setName(cursor.getString(cursor.getColumnIndexOrThrow("name")));
			}
			if (cursor.getColumnIndex("status") != -1) {
				record.setStatus(cursor.getInt(cursor.getColumnIndexOrThrow("status")));
			}
			if (cursor.getColumnIndex("downloaded_bytes") != -1) {
				record.setDownloadedBytes(cursor.getLong(cursor.getColumnIndexOrThrow("downloaded_bytes")));
			}
			if (cursor.getColumnIndex("last_modified_at") != -1) {
				int columnIndex = cursor.getColumnIndexOrThrow("last_modified_at");
				// save stores this as epoch milliseconds, so the column default 0 reads back as a
				// Date at the epoch.
				record.setLastModifiedAt(new Date(cursor.getLong(columnIndex)));
			}
		}

		return record;
	}

	/**
	 * Returns every row with this url ordered by _id, an empty list when none match, and null if
	 * the query throws.
	 */
	public List<UpgradeRecord> queryByUrl(String url) {
		List<UpgradeRecord> records = new ArrayList<UpgradeRecord>();

		String whereClause = "url = ?";
		// String.valueOf turns a null url into the text "null", so binding does not fail and only
		// a row whose url is literally that text matches.
		String[] whereArgs = { String.valueOf(url) };
		String orderBy = "_id";

		Cursor cursor = null;
		try {
			SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
			cursor = db.query("transmission", DownloadColumns.COLUMNS, whereClause, whereArgs, null, null, orderBy);
			if (cursor != null) {
				// On an empty cursor, moveToFirst leaves isAfterLast true, so the loop runs zero
				// times.
				cursor.moveToFirst();
				while (!cursor.isAfterLast()) {
					records.add(toRecord(cursor));
					cursor.moveToNext();
				}
			}

			// The finally block still runs after this return, closing the cursor and the database.
			return records;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			closeCursor(cursor);
			DatabaseManager.getInstance().closeDatabase();
		}
	}

	public void updateStatus(long rowId, int status) {
		String whereClause = "_id = ?";
		String[] whereArgs = { String.valueOf(rowId) };
		// Clearing is needed because the thread's cached values may still hold columns from an
		// earlier write, which this update would otherwise also set.
		ContentValues values = threadValues();
		values.clear();
		values.put("status", status);
		
		try {
			SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
			db.update("transmission", values, whereClause, whereArgs);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			DatabaseManager.getInstance().closeDatabase();
		}
	}
	

	/**
	 * Sets status and byte count in one UPDATE, so the row is never left with one changed and the
	 * other not.
	 */
	public void updateStatusAndBytes(long rowId, int status, long downloadedBytes) {
		
		String whereClause = "_id = ?";
		String[] whereArgs = { String.valueOf(rowId) };
		ContentValues values = threadValues();
		values.clear();
		values.put("status", status);
		values.put("downloaded_bytes", downloadedBytes);
		
		try {
			SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
			db.update("transmission", values, whereClause, whereArgs);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			DatabaseManager.getInstance().closeDatabase();
		}
	}
	

	public void updateDownloadedBytes(long rowId, long downloadedBytes) {
		
		String whereClause = "_id = ?";
		String[] whereArgs = { String.valueOf(rowId) };
		ContentValues values = threadValues();
		values.clear();
		values.put("downloaded_bytes", downloadedBytes);
		
		try {
			SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
			// valuesCache.get() returns the same object threadValues returned above on this
			// thread.
			db.update("transmission", valuesCache.get(), whereClause, whereArgs);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			DatabaseManager.getInstance().closeDatabase();
		}
	}

	/**
	 * Inserts a new row under the record's own _id, so url, size, hash, head, tail, path and name
	 * must be set. These puts run before the try, so a null lastModifiedAt throws to the caller
	 * before the database is opened; SQLiteDatabase.insert reports a constraint failure by
	 * returning -1 rather than throwing.
	 */
	public void save(UpgradeRecord record) {
		ContentValues values = threadValues();
		values.clear();
		values.put("_id", record.getRowId());
		values.put("url", record.getUrl());
		values.put("upgrade_type", record.getUpgradeType());
		values.put("size", record.getSize());
		values.put("hash", record.getHash());
		values.put("head", record.getHead());
		values.put("tail", record.getTail());
		values.put("version_code", record.getVersionCode());
		values.put("version_name", record.getVersionName());
		values.put("path", record.getPath());
		values.put("name", record.getName());
		values.put("status", record.getStatus());
		values.put("downloaded_bytes", record.getDownloadedBytes());
		values.put("last_modified_at", record.getLastModifiedAt().getTime());
		try {
			SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
			db.insert("transmission", null, values);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			DatabaseManager.getInstance().closeDatabase();
		}
	}

}
