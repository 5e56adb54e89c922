package com.dalrolio.android.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** A text in a row of the panels' content, styled by the row's attribute. */
public class SpannedTextView extends TextView {

    public SpannedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SpannedTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
