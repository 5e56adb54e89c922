package com.dalrolio.android.ui.activities.mutatebiz;

import android.os.AsyncTask;
import android.view.View;
import android.view.ViewStub;

/** AsyncTask that shows/hides various loading animations */
class ShowWhileDoingTask<Param, Value> extends AsyncTask<Param, Void, Value> {

	/** The value that this task computes during the background phase */
	public interface InBackground<Param, Value> {
		Value doInBackground(Param... params);
	}

	/** An optional action to perform after the task ends */
	public interface Callback<Value> {
		/** The value that was computed in the background phase */
		void onTaskComplete(final Value result);
	}

	private final View mViewToShow;
	private final View[] mViewsToHideThenShow;
	private final Callback<Value> mCallback;
	private final InBackground<Param, Value> mBackground;

	/**
	 * viewToShow may be null or a ViewStub. hideables must not be null, because both phases
	 * iterate over it.
	 */
	public ShowWhileDoingTask(InBackground<Param, Value> background, Callback<Value> callback, View viewToShow, View... hideables) {
		mViewToShow = viewToShow;
		mViewsToHideThenShow = hideables;
		mCallback = callback;
		mBackground = background;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();

		View toShow = null;
		if (mViewToShow != null) {
			// The tag caches the view inflated from a stub; once inflated the stub is detached, so
			// reusing the tag prevents inflating it a second time.
			toShow = (View) mViewToShow.getTag();

			// replace mViewToShow with the view stub's inflated view.
			if (toShow == null && mViewToShow instanceof ViewStub) {
				toShow = ViewStub.class.cast(mViewToShow).inflate();
				mViewToShow.setTag(toShow);
			} else if (toShow == null) {
				toShow = mViewToShow;
			}
		}

		for (View view : mViewsToHideThenShow) {
			view.setVisibility(View.GONE);
		}
		if (toShow != null) {
			toShow.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected Value doInBackground(Param... params) {
		return mBackground.doInBackground(params);
	}

	@Override
	protected void onPostExecute(Value result) {
		super.onPostExecute(result);

		// Hides both the stub and its inflated replacement, whichever one was shown.
		if (mViewToShow != null) {
			mViewToShow.setVisibility(View.GONE);

			final View replacement = (View) mViewToShow.getTag();
			if (replacement != null) {
				replacement.setVisibility(View.GONE);
			}
		}
		// Restores the hidden views before the callback runs, so the callback sees them visible.
		for (View view : mViewsToHideThenShow) {
			view.setVisibility(View.VISIBLE);
		}

		if (mCallback != null) {
			mCallback.onTaskComplete(result);
		}
	}
}
