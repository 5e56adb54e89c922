/*
 * A text view that shows an elite badge label by formatting a year into a pattern read from the
 * eliteTextFormat styled attribute, with defaults from the eliteBadgeStyle theme attribute.
 */
package com.dalrolio.android.ui.activities.profile;

import android.content.Context;
import android.content.res.TypedArray;
import androidx.appcompat.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.dalrolio.android.R;
import com.dalrolio.android.util.StringUtils;

public class EliteBadge extends AppCompatTextView {

    private final String textFormat;
    private int year;

    public EliteBadge(Context context) {
        this(context, null);
    }

    public EliteBadge(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, R.attr.eliteBadgeStyle);
    }

    public EliteBadge(Context context, AttributeSet attributeSet, int style) {
        super(context, attributeSet, style);
        TypedArray array = context.obtainStyledAttributes(attributeSet, R.styleable.EliteBadge, style, style);
        textFormat = array.getString(R.styleable.EliteBadge_eliteTextFormat);
        // Until setYear is called, the badge shows the placeholder value instead of a year.
        setText(String.valueOf(StringUtils.PLACEHOLDER));
        array.recycle();
    }

    public void setYear(int year) {
        // Only the last two digits are formatted: 2019 % 100 gives 19, but 2005 gives 5, so any
        // zero padding must come from the format pattern.
        this.setText(String.format(textFormat, year % 100));
        this.year = year;
    }

    public int getYear() {
        return year;
    }
}
