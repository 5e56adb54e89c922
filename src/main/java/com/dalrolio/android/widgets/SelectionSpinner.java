package com.dalrolio.android.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Spinner;

/**
 * A spinner whose first entry stands for no choice; reset goes back to it.
 */
public class SelectionSpinner extends Spinner {

    public SelectionSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Back to no choice. */
    public void reset() {
        setSelection(0);
    }
}
