/*
 * Turns taps and checked-state changes on check-in row views into results delivered through one
 * PendingIntent. Each send builds a fresh Intent that holds the YelpCheckIn stored as the view's
 * tag under the data key, adds the checked state under the checked key for checkable views, and
 * sends it with RESULT_OK.
 */
package com.dalrolio.android.ui.activities.friendcheckins;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.view.View;
import android.widget.Checkable;

import com.dalrolio.android.model.network.YelpCheckIn;
import com.dalrolio.android.ui.widgets.OnCheckedChangeListener;

public final class OnClickPendingResult implements View.OnClickListener, OnCheckedChangeListener {
    final PendingIntent mIntent;
    final String mDataKey;
    final String mCheckedKey;

    public OnClickPendingResult(PendingIntent intent, String dataKey, String checkedKey) {
        mIntent = intent;
        mDataKey = dataKey;
        mCheckedKey = checkedKey;
    }

    @Override
    public <CheckableView extends View & Checkable> void onCheckedChanged(CheckableView checkable) {
        Intent intent = intentForView(checkable);
        intent.putExtra(mCheckedKey, checkable.isChecked());
        // Sending a cancelled PendingIntent throws; the exception is dropped here, so the change
        // is not delivered.
        try {
            mIntent.send(checkable.getContext(), Activity.RESULT_OK, intent);
        } catch (PendingIntent.CanceledException e) {
        }
    }

    private Intent intentForView(View v) {
        // The view's tag must be a YelpCheckIn, which CheckInsNearbyAdapter sets on each bind; any
        // other tag type makes this cast throw.
        final YelpCheckIn checkIn = (YelpCheckIn)v.getTag();
        final Intent i = new Intent();
        i.putExtra(mDataKey, checkIn);
        return i;
    }

    @Override
    public void onClick(View v) {
        try {
            mIntent.send(v.getContext(), Activity.RESULT_OK, intentForView(v));
        } catch (PendingIntent.CanceledException e) {
        }
    }
}
