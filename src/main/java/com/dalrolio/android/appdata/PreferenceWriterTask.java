/*
 * An AsyncTask that replaces the whole contents of a named private SharedPreferences file with a
 * string map, off the main thread. It produces no result.
 */
package com.dalrolio.android.appdata;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import java.util.Map;

public class PreferenceWriterTask extends AsyncTask<Void, Void, Void> {

	private final String mPreferencesName;
	private final Map<String, String> mPreferences;
	private final Context mContext;

	/**
	 * The map is kept by reference, so any changes made to it before the task runs are what get
	 * written.
	 */
	public PreferenceWriterTask(Context context, String preferencesName, Map<String, String> preferences) {
		mPreferencesName = preferencesName;
		mContext = context;
		mPreferences = preferences;
	}

	@Override
	protected Void doInBackground(Void... arg0) {

		// Replace the contents of the shared preferences with the given values
		SharedPreferences prefs = mContext.getSharedPreferences(mPreferencesName, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		// Clearing first removes keys that are not in the map; the editor applies the clear before
		// the puts on commit.
		editor.clear();
		for (Map.Entry<String, String> item : mPreferences.entrySet()) {
			editor.putString(item.getKey(), item.getValue());
		}
		// commit writes synchronously, which is acceptable here because this runs on the
		// background thread.
		editor.commit();

		return null;
	}
}
