package com.dalrolio.android.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AutoCompleteTextView;

/**
 * A text field whose suggestions show as soon as it is enabled to show them, before anything is
 * typed; while the drop-down is not enabled it shows none.
 */
public class InstantAutoCompleteTextView extends AutoCompleteTextView {
    public boolean mIsDropDownEnabled = true;

    public InstantAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean enoughToFilter() {
        return mIsDropDownEnabled;
    }

    @Override
    public void showDropDown() {
        if (mIsDropDownEnabled) {
            super.showDropDown();
        }
    }
}
