package com.dalrolio.android.ui.util;

import android.app.TimePickerDialog;
import android.content.Context;
import android.widget.TimePicker;

/**
 * A time picker whose minutes step by a fixed interval: a minute picked between two steps moves to
 * the nearer one.
 */
public class IntervalTimePickerDialog extends TimePickerDialog {

    private final int mInterval;

    public IntervalTimePickerDialog(Context context, OnTimeSetListener listener, int hourOfDay, int minute,
            boolean is24HourView, int interval) {
        super(context, listener, hourOfDay, minute, is24HourView);
        mInterval = interval;
    }

    @Override
    public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
        super.onTimeChanged(view, hourOfDay, minute);
        int stepped = Math.round(minute / (float) mInterval) * mInterval;
        if (stepped >= 60) {
            stepped -= mInterval;
        }
        if (stepped != minute) {
            view.setMinute(stepped);
        }
    }
}
