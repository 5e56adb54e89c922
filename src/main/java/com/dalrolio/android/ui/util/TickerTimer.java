package com.dalrolio.android.ui.util;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.widget.TextView;

import com.dalrolio.android.R;

/**
 * A class that provides a ticking timer for a TextView.
 */
public class TickerTimer extends CountDownTimer {

	private TimerCallback mCallback;
	private TextView mTimer;
	private final int mTimerResource;
	private final CharSequence mFormat;

    /**
     * An interface definition for a callback to be invoked when the time has expired.
     */
	public static interface TimerCallback {

		void onTimerExpired();

	}

	/**
	 * Sets the given {@link TickerTimer.TimerCallback} to receive callback events from this object.
	 * 
	 * @param callback The callback to receive events; null to prevent callbacks.
	 */
	public void setCallback(TimerCallback callback) {
		mCallback = callback;
	}
	
	/**
	 * Creates a ticking timer with the given start time.
	 * 
	 * @param millis The time in milliseconds to start the timer with.
	 * @param timer The TextView to display the time.
	 */
	public TickerTimer(long millis, TextView timer) {
		this(millis, timer, null);
	}
	
	/**
	 * Creates a ticking timer with the given start time.
	 * 
	 * @param millis The time in milliseconds to start the timer with.
	 * @param timer The TextView to display the time.
	 * @param format Text template to insert the timer parameter to.
	 */
	public TickerTimer(long millis, TextView timer, CharSequence format) {
		this(millis, timer, format, R.string.timer);
	}

	/**
	 * Creates a ticking timer with the given start time.
	 * 
	 * @param millis The time in milliseconds to start the timer with.
	 * @param timer The TextView to display the time.
	 * @param format Text template to insert the timer parameter to.
	 * @param resource the string resource to format for the ticker display.
	 */
	public TickerTimer(long millis, TextView timer, CharSequence format, int resource) {
		// Ticks every 250 ms so the displayed second changes close to when it should. The ticks
		// are not exact, and each tick reformats from the remaining time.
		super(millis, 250); // update timer every quarter second
		mTimer = timer;
		mTimerResource = resource;
		mFormat = format;
	}
	
	/**
	 * @see android.os.CountDownTimer#onTick(long)
	 */
	@Override
	public void onTick(long millisUntilFinished) {
		// Integer division truncates, so 3723999 ms gives 3723 s, shown as 1 h, 2 min, 3 s.
		int seconds = (int) (millisUntilFinished / 1000);
		CharSequence hqHoursLeft = mTimer.getContext().getString(mTimerResource,
				seconds / 3600, (seconds % 3600) / 60, seconds % 60);
		// A format is only applied when non-empty. The formatted time fills the template's first
		// placeholder (^1).
		if (!TextUtils.isEmpty(mFormat)) {
			hqHoursLeft = TextUtils.expandTemplate(mFormat, hqHoursLeft);
		}
		mTimer.setText(hqHoursLeft);
	}

	/**
	 * @see android.os.CountDownTimer#onFinish()
	 */
	@Override
	public void onFinish() {
        // The final tick may arrive before zero, so the display is forced to all zeros at the end.
        onTick(0);
		if (mCallback != null) {
			mCallback.onTimerExpired();
			// Clearing the callback makes sure onTimerExpired fires at most once, even if onFinish
			// runs again.
			mCallback = null;
		}
	}
}
