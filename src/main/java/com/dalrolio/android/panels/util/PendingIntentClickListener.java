package com.dalrolio.android.panels.util;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.view.View;

import com.dalrolio.android.panels.SpanOfPhotosView;
import com.dalrolio.android.ui.util.ActionCallback;

/**
 * Sends a pending result when a cell of a photo row is tapped: the tapped cell's index (its tag)
 * and whether it was an empty cell.
 */
public class PendingIntentClickListener implements View.OnClickListener {
    private final PendingIntent mIntent;
    private final boolean mEmpty;
    private final ActionCallback mCallback;

    public PendingIntentClickListener(PendingIntent intent, boolean empty, ActionCallback callback) {
        mIntent = intent;
        mEmpty = empty;
        mCallback = callback;
    }

    @Override
    public void onClick(View view) {
        Intent fillIn = new Intent().putExtra(SpanOfPhotosView.EMPTY_TAG, mEmpty);
        if (view.getTag() instanceof Integer) {
            fillIn.putExtra("extra.media_index", (Integer) view.getTag());
        }
        try {
            mIntent.send(view.getContext(), Activity.RESULT_OK, fillIn);
        } catch (PendingIntent.CanceledException e) {
            if (mCallback != null) {
                mCallback.onActionFailed(e);
            }
        }
    }
}
