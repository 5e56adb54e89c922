/*
 * Android backup agent that saves and restores the default shared preferences, three named
 * preference files and a set of database tables, each through a helper registered in onCreate.
 * onRestore only sets a flag. onDestroy, which runs after the restore, notifies AppData and then
 * closes the database helper.
 */
package com.dalrolio.android.services;

import android.app.backup.BackupAgentHelper;
import android.app.backup.BackupDataInput;
import android.app.backup.SharedPreferencesBackupHelper;
import android.os.ParcelFileDescriptor;

import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.preferences.PreferenceTable;
import com.dalrolio.android.database.AdapterNearbyFilters;
import com.dalrolio.android.database.BusinessTable;
import com.dalrolio.android.database.ReviewTable;
import com.dalrolio.android.database.UserTable;
import com.dalrolio.android.util.DatabaseHelper;

import java.io.IOException;

public class BackupAgent extends BackupAgentHelper {
	private DatabaseHelper dbHelper;
	private boolean restored;

	@Override
	public void onCreate() {
        // Matches the file name Android uses for an app's default shared preferences.
        String prefsName = getPackageName() + "_preferences";
        addHelper("sharedPreferences", new SharedPreferencesBackupHelper(getApplicationContext(),
                 prefsName, "StoreManageSettings", "StoreFBManageSettings", "ReservationSessionPrefs"));
        dbHelper = new DatabaseHelper(getApplicationContext(), "yelp", UserTable.TABLE, BusinessTable.TABLE, ReviewTable.TABLE, PreferenceTable.TABLE, AdapterNearbyFilters.TABLE);
        addHelper("yelpDb", dbHelper);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		
		// Deferred to this point so AppData reacts only after every helper has finished writing
		// restored data.
		if (restored) {
			AppData.getInstance().onDataRestored();
		}
		dbHelper.close();
		// Cleared so a later backup-only session does not trigger a restore notification.
		restored = false;
	}
	
	@Override
	public void onRestore(BackupDataInput data, int appVersionCode, ParcelFileDescriptor newState) throws IOException {
		super.onRestore(data, appVersionCode, newState);
		
		// handled once the agent is destroyed
		restored = true;
	}
}
