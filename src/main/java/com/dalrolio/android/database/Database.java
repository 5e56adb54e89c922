/*
 * Owns the app's local storage: one SQLite database opened on a background thread, plus
 * preference-backed draft stores and a recent-business store. The constructor builds the open
 * helper, hands one DatabaseAsyncOpener to five table adapters, registers them as Initables and
 * starts the task. The task opens the database through DatabaseOpener, which creates or upgrades
 * it, and then calls init on each adapter with the opened handle. Schema creation and migration go
 * through each table's DatabaseTableHelper, fetched from the adapter classes' static getDbHelper
 * methods.
 */
package com.dalrolio.android.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.AsyncTask;
import android.os.SystemClock;
import android.util.Log;

import com.dalrolio.android.database.backing.AdapterBusinessSearch;

public class Database {

	private AdapterSearchTerms mAdapterSearchTerms;
	private AdapterSavedTerms mAdapterNearTerms;
	private AdapterRecentlyViewedBusinesses mAdapterRecentlyViewedBusinesses;
	private AdapterBusinessSearch mAdapterBusinessSearch;
	private AdapterNearbyFilters mAdapterNearbySearch;

    private DatabaseOpener mDbOpener;
    private final com.dalrolio.android.drafts.DraftRepository mMtbDraftRepository;

    DatabaseAsyncOpener mDb;

	public Database(Context context) throws Exception {
        mDbOpener = new DatabaseOpener(context);
        mMtbDraftRepository = new com.dalrolio.android.drafts.DraftRepository(this,
                context.getSharedPreferences("mtb_drafts", Context.MODE_PRIVATE));
        mDb = new DatabaseAsyncOpener();
		mAdapterSearchTerms = new AdapterSearchTerms(mDb);
		mAdapterNearTerms = new AdapterNearbyTerms(mDb);
		mAdapterRecentlyViewedBusinesses = new AdapterRecentlyViewedBusinesses(mDb);
		mAdapterBusinessSearch = new AdapterBusinessSearch(mDb);
		mAdapterNearbySearch = new AdapterNearbyFilters(mDb);

        // Every adapter is listed here, so each one's init runs after the open completes.
        mDb.setInitables(new Initable[] {mAdapterSearchTerms, mAdapterNearTerms, mAdapterRecentlyViewedBusinesses, mAdapterBusinessSearch, mAdapterNearbySearch});

        // This call must come after setInitables, because doInBackground loops over mInits with no
        // null check. An AsyncTask can be executed only once, so each Database opens its file
        // once.
        mDb.execute(mDbOpener);
	}

	private com.dalrolio.android.drafts.DraftRepository mMessageDrafts;

	/** The drafts of replies in conversations, by conversation id. */
	public synchronized com.dalrolio.android.drafts.DraftRepository getAdapterMessageDrafts() {
		// Created lazily under the method's lock, so concurrent first callers share one
		// repository; it reads preferences through AppData rather than the constructor's context.
		if (mMessageDrafts == null) {
			mMessageDrafts = new com.dalrolio.android.drafts.DraftRepository(this,
					com.dalrolio.android.appdata.AppData.instance().getSharedPreferences("message_drafts", Context.MODE_PRIVATE));
		}
		return mMessageDrafts;
	}

	/** The drafts of messages to businesses. */
	public com.dalrolio.android.drafts.DraftRepository getMtbDraftRepository() {
		return mMtbDraftRepository;
	}

	public AdapterSearchTerms getAdapterSearchTerms() {
		return mAdapterSearchTerms;
	}

	public AdapterSavedTerms getAdapterNearTerms() {
		return mAdapterNearTerms;
	}

	/**
	 * @return a singular instance for all components to access the history of
	 *		 recently viewed businesses.
	 */
	public AdapterRecentlyViewedBusinesses getAdapterRecentlyViewedBusinesses() {
		return mAdapterRecentlyViewedBusinesses;
	}

	/**
	 * @return a singular instance for all components to access previously
	 *		 performed search results.
	 */
	public AdapterBusinessSearch getAdapterBusinessSearch() {
		return mAdapterBusinessSearch;
	}

	/**
	 * @return a singular instance for all components to access previously
	 *		 used nearby search filters.
	 */
	public AdapterNearbyFilters getAdapterNearbyFilters() {
		return mAdapterNearbySearch;
	}

    /**
     * getWritableDatabase in the async opener triggers onCreate for a new file, or onUpgrade when
     * the stored version is below DATABASE_VERSION.
     */
    static class DatabaseOpener extends SQLiteOpenHelper {

        private static final String TAG = DatabaseOpener.class.getSimpleName();

        private static final String DATABASE_NAME = "yelp";
        /**
         * Raising this makes SQLiteOpenHelper call onUpgrade with the old number, for example 10
         * and 11, and each table helper then decides what happens to its table.
         */
        private static final int DATABASE_VERSION = 11;

        public DatabaseOpener(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            final DatabaseTableHelper[] dbHelpers = new DatabaseTableHelper[]{
                    AdapterNearbyTerms.getDbHelper(),
                    AdapterSearchTerms.getDbHelper(),
                    AdapterRecentlyViewedBusinesses.getDbHelper(),
                    AdapterBusinessSearch.getDbHelper(),
                    AdapterNearbyFilters.getDbHelper()
            };
            // Every CREATE statement runs before any prepareTable, so a table's preparation can
            // rely on all the other tables already existing.
            for (DatabaseTableHelper dbHelper : dbHelpers) {
                db.execSQL(dbHelper.getStmtCreate());
            }
            for (DatabaseTableHelper dbHelper : dbHelpers) {
                dbHelper.prepareTable(db);
            }
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            final DatabaseTableHelper[] dbHelpers = new DatabaseTableHelper[]{
                    AdapterSearchTerms.getDbHelper(),
                    AdapterNearbyTerms.getDbHelper(),
                    AdapterRecentlyViewedBusinesses.getDbHelper(),
                    AdapterBusinessSearch.getDbHelper(),
                    AdapterNearbyFilters.getDbHelper()
            };
            // Each table is handled on its own. For oldVersion 10, a helper that reports it is
            // upgradable is only re-prepared. One that reports incompatible is dropped, losing its
            // rows, then recreated and prepared. One that reports neither is left untouched. The
            // upgradable check comes first, so it wins if both are true.
            for (DatabaseTableHelper dbHelper : dbHelpers) {
                if (dbHelper.isUpgradableViaPrepareTable(oldVersion)) {
                    dbHelper.prepareTable(db);
                } else if (dbHelper.isIncompatible(oldVersion)) {
                    db.execSQL("DROP TABLE IF EXISTS " + dbHelper.getTableName());
                    db.execSQL(dbHelper.getStmtCreate());
                    dbHelper.prepareTable(db);
                }
            }
        }

    }

    /**
     * Receives the opened database on the background thread, after the open and any create or
     * upgrade have finished.
     */
    public static interface Initable {

        public void init(SQLiteDatabase database);

    }

    public static final class DatabaseAsyncOpener extends AsyncTask<SQLiteOpenHelper, Void, SQLiteDatabase> {

        private static String TAG = DatabaseAsyncOpener.class.getName();

        private Initable[] mInits;
        private long mTime;

        public void setInitables(Initable[] initables) {
            mInits = initables;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the UI thread before doInBackground, so the logged time includes any wait
            // before the background work starts as well as the open itself.
            mTime = SystemClock.elapsedRealtime();
        }

        @Override
        protected SQLiteDatabase doInBackground(SQLiteOpenHelper... params) {
            // Only the first helper passed to execute is used.
            SQLiteOpenHelper opener = params[0];

            SQLiteDatabase db = opener.getWritableDatabase();

            Log.i(TAG, String.format("Took %s ms to load the databases", SystemClock.elapsedRealtime() - mTime));

            // Inits run in array order on the worker thread, before the database becomes the
            // task's result.
            for (Initable initable : mInits) {
                initable.init(db);
            }

            return db;
        }
    }

    /** The businesses the user viewed, whole, newest first. */
    public final RecentBusinessStore recentBusinesses = new RecentBusinessStore(
            com.dalrolio.android.appdata.AppData.instance().getSharedPreferences("recent_businesses", Context.MODE_PRIVATE));
}
