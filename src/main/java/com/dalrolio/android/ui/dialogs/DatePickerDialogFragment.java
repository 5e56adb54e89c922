package com.dalrolio.android.ui.dialogs;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.DatePicker;

import java.util.Calendar;

/**
 * This class represents a dialog fragment that contains a date picker.
 * 
 * Use the {@link DatePickerDialogFragment#newInstance(Calendar, Calendar)} function to construct
 * this dialog.
 */
public class DatePickerDialogFragment extends YelpBaseDialogFragment implements DatePickerDialog.OnDateSetListener {

    public static interface DateSelectedListener {
        /**
         * Called when the user picks a date.
         * @param result The date that was chosen.
         */
        public void onDateSelected(Calendar result);
    }

    private Calendar mCal;
    private Calendar mMaxDateCal;
    private DateSelectedListener mDateSelectedListener;

    /**
     * Use this to construct a new instance of DatePickerDialogFragment.
     * You should use this instead of relying on the default constructor.
     * @param calendar The date currently associated with this dialog.
     * @param maxDate The maximum date allowed. If null we will go 1 month in advance
     *        from today's date.
     */
    public static DatePickerDialogFragment newInstance(Calendar calendar, Calendar maxDate) {
        DatePickerDialogFragment df = new DatePickerDialogFragment();
        Bundle args = new Bundle();
        args.putSerializable("calendar_time", calendar);
        args.putSerializable("max_date", maxDate);
        df.setArguments(args);
        return df;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        // After a configuration change the saved calendar wins over the argument, so a date the
        // user already picked is kept.
        if (savedInstanceState != null) {
            mCal = (Calendar) savedInstanceState.getSerializable("saved_calendar_time");
        } else {
            mCal = (Calendar) args.getSerializable("calendar_time");
        }
        // The max date is always read from the arguments; it may be null, in which case
        // onCreateDialog falls back to one month ahead.
        mMaxDateCal = (Calendar) args.getSerializable("max_date");
    }

    /**
     * Dialog creation methods.
     */

    @Override
    @SuppressLint("InflateParams")
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // Initialize the date picker.
        DatePickerDialog picker = new DatePickerDialog(getActivity(), this,
                mCal.get(Calendar.YEAR), mCal.get(Calendar.MONTH), mCal.get(Calendar.DAY_OF_MONTH));

        DatePicker dpv = picker.getDatePicker();
        Calendar today = Calendar.getInstance();

        // Allow users to pick the earliest date of "now" instead of the start of the day.
        long timeInMillis = today.getTimeInMillis();
        // Subtracting one second keeps the current moment itself selectable, since setMinDate with
        // exactly now can reject today.
        dpv.setMinDate(timeInMillis - 1000);

        // Set max date.
        if (mMaxDateCal != null) {
            dpv.setMaxDate(mMaxDateCal.getTimeInMillis());
        } else {
            // Mutates today, which is safe only because the min date was already taken from it
            // above; e.g. 15 March gives a limit of 15 April.
            today.add(Calendar.MONTH, 1);
            dpv.setMaxDate(today.getTimeInMillis());
        }

        return picker;
    }

    /**
     * Event handling methods.
     */

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        savedInstanceState.putSerializable("saved_calendar_time", mCal);
    }

    @Override
    public void onDateSet(DatePicker dpv, int year, int month, int day) {
        // Hour and minute are carried over from the previous value so that only the date part
        // changes.
        int hour = mCal.get(Calendar.HOUR_OF_DAY);
        int minute = mCal.get(Calendar.MINUTE);
        mCal.set(year, month, day, hour, minute);
        // The listener must be set before the user picks a date; a null listener throws here. The
        // same mCal instance is passed, so later edits by the receiver affect this dialog's state.
        mDateSelectedListener.onDateSelected(mCal);
    }

    /**
     * Accessor methods.
     */

    /**
     * Set the listener to call when the user selects a date.
     * @param listener {@link DateSelectedListener} to call after
     *            date is selected.
     */
    public void setDateSelectedListener(DateSelectedListener listener) {
        mDateSelectedListener = listener;
    }
}
