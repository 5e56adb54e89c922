package com.dalrolio.android.ui.dialogs;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.widget.TimePicker;

import java.util.Calendar;

/**
 * A time picker whose choice is rounded to a grid of minutes; the date of the calendar it is given
 * is kept.
 */
public class TimePickerDialogFragment extends YelpBaseDialogFragment implements TimePickerDialog.OnTimeSetListener {

    public interface TimeSelectedListener {
        void onTimeSelected(Calendar selectedTime);
    }

    private Calendar calendar;
    private int minuteInterval;
    private TimeSelectedListener timeSelectedListener;

    public static TimePickerDialogFragment newInstance(int minuteInterval, Calendar time) {
        TimePickerDialogFragment fragment = new TimePickerDialogFragment();
        Bundle args = new Bundle();
        args.putInt("minute_interval", minuteInterval);
        args.putSerializable("calendar_time", time);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        minuteInterval = getArguments().getInt("minute_interval");
        calendar = (Calendar) (savedInstanceState != null
                ? savedInstanceState.getSerializable("saved_calendar_time")
                : getArguments().getSerializable("calendar_time"));
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new TimePickerDialog(getActivity(), this, calendar.get(Calendar.HOUR_OF_DAY),
                calendar.get(Calendar.MINUTE), DateFormat.is24HourFormat(getActivity()));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("saved_calendar_time", calendar);
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
        calendar.set(Calendar.MINUTE, minute - minute % minuteInterval);
        if (timeSelectedListener != null) {
            timeSelectedListener.onTimeSelected(calendar);
        }
    }

    public void setTimeSelectedListener(TimeSelectedListener listener) {
        timeSelectedListener = listener;
    }
}
