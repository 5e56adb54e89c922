/*
 * A text view styled as a list section header. The constructor sets the background, the left
 * padding and vertically centred text, and populate sets the title. Adding compound drawables
 * widens the padding on top and bottom.
 */
package com.dalrolio.android.ui.panels;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.dalrolio.android.appdata.ScreenDensity;
import com.dalrolio.android.yelplib.R;

public class PanelSectionDividerTitled extends TextView {

    public PanelSectionDividerTitled(Context context) {
        this(context, null);
    }

    public PanelSectionDividerTitled(Context context, AttributeSet attrs) {
        // Without an explicit style, falls back to the platform list separator style.
        this(context, attrs, android.R.attr.listSeparatorTextViewStyle);
    }

    public PanelSectionDividerTitled(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        setBackgroundResource(R.drawable.sectiondivider);
        setPadding(ScreenDensity._4dip, 0, 0, 0);
        setGravity(Gravity.CENTER_VERTICAL);
        setTextAppearance(getContext(), R.style.PanelSectionDividerTitled_Text);
        
    }

    public void populate(CharSequence sectionTitle) {
        setText(sectionTitle);
    }

    /*
     * Adjust the padding to make room for an icon.
     */

    @Override
    public void setCompoundDrawablesWithIntrinsicBounds(int left, int top, int right, int bottom) {
        super.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
        // The padding changes only when at least one resource id is nonzero; passing all zeros
        // leaves the earlier padding in place.
        if (left != 0 || top != 0 || right != 0 || bottom != 0) {
            setCompoundDrawablePadding(ScreenDensity._4dip);
            setPadding(ScreenDensity._4dip, ScreenDensity._4dip, 0, ScreenDensity._4dip);
        }
    }
}
