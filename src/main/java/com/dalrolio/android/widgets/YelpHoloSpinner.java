/*
 * A Spinner subclass whose onDetachedFromWindow override only calls the base Spinner behavior, so
 * it acts like a plain Spinner.
 */
package com.dalrolio.android.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.Spinner;

@SuppressLint({"AppCompatCustomView"})
public class YelpHoloSpinner extends Spinner {
    @SuppressLint({"MissingSuperCall"})
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    // Only the context-and-attributes constructor exists, so the view is meant to be inflated from
    // layout XML.
    public YelpHoloSpinner(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
}
