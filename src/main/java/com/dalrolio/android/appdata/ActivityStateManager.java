package com.dalrolio.android.appdata;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;

/**
 * This class attempts to make a rough guess about whether the user has started to engage with the
 * application or left it.
 *
 * Every interested activity reports when it is resumed and paused. When no such activity is in the
 * foreground, a delayed check is posted; if it is not cancelled by another resume before it fires,
 * the application is considered to be in the background and a backgrounding broadcast is sent.
 * The next resume afterwards sends a waking broadcast.
 */
public class ActivityStateManager {
	public static final String CATEGORY_STATE_MANAGER = ActivityStateManager.class.getName();
	private static final String TAG = ActivityStateManager.class.getSimpleName();
	public static final String ACTION_WAKING = "com.dalrolio.android.action.ON_WAKE";
	public static final String ACTION_BACKGROUNDING = "com.dalrolio.android.action.ON_BACKGROUNDING";

	protected int mForegroundCount = 0;

	private Runnable mRunnableCheckForSleep;
	private Handler mHandler = new Handler();
	/**
	 * Starts true so the very first resume sends a wake broadcast.
	 */
	private boolean mIsConsideredSleeping = true;

	private static ActivityStateManager mInstance;

	public static ActivityStateManager instance() {
		if (mInstance == null) {
			mInstance = new ActivityStateManager();
		}

		return mInstance;
	}

	private ActivityStateManager() {
	}

	/**
	 * Cancels any pending sleep check first, so a quick switch between activities never counts as
	 * backgrounding; only the first resume after sleeping broadcasts a wake.
	 */
	public void onInterestedActivityResumed(Context context) {
		mHandler.removeCallbacks(mRunnableCheckForSleep);
		if (mIsConsideredSleeping) {
			mIsConsideredSleeping = false;
			Context appContext = context.getApplicationContext();
			Intent wakeIntent = new Intent(ACTION_WAKING);
			wakeIntent.addCategory(CATEGORY_STATE_MANAGER);
			appContext.sendBroadcast(wakeIntent);
		}

		mForegroundCount++;
	}

	/**
	 * Must be called once for every matching resume, or the foreground count drifts and the sleep
	 * check never or always fires.
	 */
	public void onInterestedActivityPaused(Context context) {
		mForegroundCount--;

		// no actvities are in the forground, so we could be entering the sleep state
		if (mForegroundCount < 1) {
			// don't start a new timer if an old one is already in existence
			if (mRunnableCheckForSleep == null) {
				// The same task is reused while pending so only one sleep check is ever queued.
				mRunnableCheckForSleep = new SleepTask(context, this);
			}

			// if there currently is an old timer, remove it and start a new one
			mHandler.removeCallbacks(mRunnableCheckForSleep);
			// Waits one second so a pause followed by another activity's resume cancels the check
			// before it runs.
			mHandler.postDelayed(mRunnableCheckForSleep, 1000);
		}
	}


	public static class SleepTask implements Runnable {
		private final ActivityStateManager mManager;
		private final Context mContext;
		public SleepTask(Context context, ActivityStateManager manager) {
			mManager = manager;
			// Holds the application context so the posted task does not keep the paused activity
			// alive.
			mContext = context.getApplicationContext();
		}
		@Override
		public void run() {
			// just a double check, in case we were removed from the handler but run continued.
			if (mManager.mForegroundCount < 1) {
				onSleepStateGuessed();
			}
		}

		protected void onSleepStateGuessed() {
			Log.d(TAG, "backgrounding.");
			mManager.mIsConsideredSleeping = true;
			Intent sleepIntent = new Intent(ACTION_BACKGROUNDING);
			sleepIntent.addCategory(CATEGORY_STATE_MANAGER);
			mContext.sendBroadcast(sleepIntent);

			// Clearing the reference makes the next pause create a fresh task.
			mManager.mRunnableCheckForSleep = null;
		}
	}
}
