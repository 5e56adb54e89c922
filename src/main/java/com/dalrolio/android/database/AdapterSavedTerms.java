/*
 * Keeps a most-recent-first list of user terms in memory and mirrors each change into one SQLite
 * table, holding at most 75 terms. init replaces the list with the table's rows, newest first.
 * saveNewTerm chooses one of three writes: move an existing term to the front, add a new one, or
 * add one and drop the oldest. Each write gets the database from the AsyncTask, whose get() waits
 * for the task to finish, and runs in a transaction that killTxn ends, so changes stick only when
 * setTransactionSuccessful was reached.
 */
package com.dalrolio.android.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.dalrolio.android.appdata.BaseYelpApplication;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;

public abstract class AdapterSavedTerms implements Database.Initable {

	/**
	 * Arguments are lowercased table, table, column; for "nearterms" this makes index
	 * nearterms_term_idx on nearterms(nearterm).
	 */
	public static final String INDEX_ADD = "CREATE INDEX IF NOT EXISTS %s_term_idx ON %s (%s)";
	public static final String KEY_ROWID = "_id";
	private static final int MAX_TERMS = 75;
	/**
	 * The autoincrement rowid records insert order, which init uses to rebuild recency.
	 */
	public static final String STMT_TABLE_CREATE = "create table %s (" +
	KEY_ROWID + " integer primary key autoincrement, " +
	"%s text not null);";
	private final String mTable;
	private final String mColumn;
	/**
	 * Index 0 is the newest term and the last index the oldest.
	 */
	private ArrayList<CharSequence> mTerms = new ArrayList<CharSequence>();
	private final AsyncTask<?, ?, SQLiteDatabase> mDb;

	public AdapterSavedTerms(String tablename, String columnname, AsyncTask<?, ?, SQLiteDatabase> db) {
		mTable = tablename;
		mColumn = columnname;
		mDb = db;
	}

	/**
	 * Saves the term to the database for later retrieval.
	 * Will remove older terms on over capacity. Ensures uniqueness as well
	 */
	public void saveNewTerm(String term) {
		// Null or empty terms are ignored and nothing is written.
		if (TextUtils.isEmpty(term)) {
			return;
		}
		// unique add to DB and to in memory list
		if (mTerms.remove(term)) {
			// remove returned true, so the term was already saved; it is moved to the front
			// instead of being added twice.
			reorderToContain(term);
		}else if (mTerms.size() < MAX_TERMS) {
			addNewTerm(term);
		}
		else {
			// Example: with 75 terms stored, a new one makes 76 and the purge loop drops the last.
			addNewTermAndPurgeOldest(term);
		}
	}

	private void addNewTermAndPurgeOldest(String term) {
	        SQLiteDatabase db = null;
		try {
			db = mDb.get();
			db.beginTransaction();
			mTerms.add(0, term);
			if (db.insertOrThrow(mTable, null, getNewRow(term)) == -1) {
				BaseYelpApplication.logIfDebug(mTable, "Could not purge db for '%s'", term);
				return;
			}
			// Newest terms are at the front, so the oldest is at the end
			while (mTerms.size() > MAX_TERMS) {
				CharSequence cs = mTerms.remove(mTerms.size() - 1);
				db.delete(mTable, mColumn + "= ?", new String[]{ String.valueOf(cs) });
			}
			// An exception before this line leaves the transaction unmarked, and killTxn then
			// rolls back the insert and deletes.
			db.setTransactionSuccessful();
		}
		catch (Exception ex) {
			BaseYelpApplication.logIfDebug(mTable, "Error inserting new near term over oldest term in table: " + ex.toString(), ex);
		}
		finally {
			killTxn(db);
		}
	}

	private void addNewTerm(String term) {
		mTerms.add(0, term);
                SQLiteDatabase db = null;
		try {
			db = mDb.get();
			db.beginTransaction();
			if (db.insertOrThrow(mTable, null, getNewRow(term)) == -1) {
				BaseYelpApplication.logIfDebug(mTable, "Failed to add Term '%s'", term);
				return;
			}
			db.setTransactionSuccessful();
		}
		catch (Exception ex) {
			BaseYelpApplication.logIfDebug(mTable, "Error inserting new near term into table: " + ex.toString(), ex);
		}
		finally {
			killTxn(db);
		}
	}

	/**
	 * The caller has already removed the term from the list; a fresh row is inserted so its new
	 * rowid sorts as newest when init reloads.
	 */
	private void reorderToContain(String term) {
		mTerms.add(0, term);
                SQLiteDatabase db = null;
		try {
			db = mDb.get();
			db.beginTransaction();
			int delete = db.delete(mTable, mColumn + "= ?", new String[]{ term });
			// Exactly one matching row is expected; zero or several return early without commit,
			// so the delete is rolled back.
			if (delete != 1) {
				BaseYelpApplication.logIfDebug(mTable, "Trying to delete terms and deleted %d rows", delete);
				return;
			}
			if (db.insertOrThrow(mTable, null, getNewRow(term)) == -1) {
				BaseYelpApplication.logIfDebug(mTable, "Was not able to reorder new term %s", term);
				return;
			}
			db.setTransactionSuccessful();
		}
		catch (Exception ex) {
			BaseYelpApplication.logIfDebug(mTable, "Error moving preexisting near term to top of table", ex);
		}
		finally {
			killTxn(db);
		}
	}

	private final ContentValues getNewRow(String termEsc) {
		ContentValues cv = new ContentValues();
		cv.put(mColumn, termEsc);
		return cv;
	}

	/**
	 * Gets a list of recent terms entered by the user.
	 */
	public ArrayList<CharSequence> getTerms() {
		// Returns the live list, so callers see later saves and any change they make alters this
		// adapter's list.
		return mTerms;
	}

	public void clearTerms() {
		mTerms.clear();
		SQLiteDatabase db = null;
		try {
			db = mDb.get();
			db.beginTransaction();
			// A where clause of "1" matches every row and makes delete report how many rows it
			// removed.
			int purged = db.delete(mTable, "1", null);
			BaseYelpApplication.logIfDebug(mTable, "Purged %d rows of terms", purged);
			db.setTransactionSuccessful();
		}
		catch (Exception e) {
			BaseYelpApplication.logIfDebug(mTable, "Error clearing near terms table: " + e.toString(), e);
		}
		finally {
			killTxn(db);
		}
	}

	/**
	 * Removes the term at the end of the list, which is the oldest, and every table row with that
	 * text.
	 */
	public void deleteLastSavedTerm() {
		if (!mTerms.isEmpty()) {
			String element =String.valueOf(mTerms.remove(mTerms.size() - 1));
                        SQLiteDatabase db = null;
			try {
				db = mDb.get();
				db.beginTransaction();
				db.delete(mTable, mColumn + " = ?", new String[] { element });
				db.setTransactionSuccessful();
			}
			catch (Exception e) {
				BaseYelpApplication.logIfDebug(mTable, "Error Removing the last known saved term from the table: ", e);
			}
			finally {
				killTxn(db);
			}
		}
	}

	/**
	 * db is null when get() threw; ending without setTransactionSuccessful rolls the work back.
	 */
	private static void killTxn(SQLiteDatabase db) {
		if (db != null && db.inTransaction()) {
			db.endTransaction();
		}
	}

	/**
	 * The parameters shadow the field names; the returned helper captures them for create, index
	 * and version checks.
	 */
	public static DatabaseTableHelper getDbHelper(final String mTable, final String mColumn) {
		return new DatabaseTableHelper() {
			
			@Override
			public String getStmtCreate() {
				return String.format(STMT_TABLE_CREATE, mTable, mColumn);
			}
			
			@Override
			public String getTableName() {
				return mTable;
			}
			
			@Override
			public void prepareTable(SQLiteDatabase db) {
				db.execSQL(String.format(INDEX_ADD, mTable.toLowerCase(), mTable, mColumn));
			}
			
			@Override
			public boolean isIncompatible(int oldVersion) {
				// Any stored schema older than version 9 is reported incompatible, and
				// prepareTable is never used to upgrade it.
				return oldVersion < 9;
			}
			
			@Override
			public boolean isUpgradableViaPrepareTable(int oldVersion) {
				return false;
			}
		};
	}

	@Override
	public void init(SQLiteDatabase db) {
		LinkedHashSet<String> tmp = new LinkedHashSet<String>();
		
		Cursor cursor = db.query(mTable, new String[] { KEY_ROWID, mColumn },
				null, null, null, null, KEY_ROWID);
		// don't move cursor earlier!
		if (cursor != null && cursor.moveToFirst()) {
			// Rows come back ordered by rowid, oldest first; the
			// LinkedHashSet drops repeats and keeps the first position of each term.
			tmp.add(cursor.getString(1));
			
			while (cursor.moveToNext()) {
				tmp.add(cursor.getString(1));
			}
		}
		// Example: rows a, b, a give the set [a, b], reversed to [b, a].
		mTerms = new ArrayList<CharSequence>(tmp);
		// Most recent first
		Collections.reverse(mTerms);
		cursor.close();
		
	}
}
