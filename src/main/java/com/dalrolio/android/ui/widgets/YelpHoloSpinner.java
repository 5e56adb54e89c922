/*
 * Spinner subclass whose constructor and onDetachedFromWindow pass straight to Spinner; the lint
 * suppressions cover extending the plain Spinner and the detach override.
 */
package com.dalrolio.android.ui.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.Spinner;

@SuppressLint("AppCompatCustomView")
public class YelpHoloSpinner extends Spinner {

    public YelpHoloSpinner(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressLint("MissingSuperCall")
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }
}
