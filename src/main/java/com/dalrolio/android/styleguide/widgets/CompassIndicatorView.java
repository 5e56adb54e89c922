/*
 * Image view whose XML constructor passes the compassIndicatorViewStyle theme attribute, so a
 * layout without an explicit style picks up the theme's default. The three-argument constructor
 * hands the attributes and style on to AppCompatImageView.
 */
package com.dalrolio.android.styleguide.widgets;

import android.content.Context;
import android.location.Location;
import android.util.AttributeSet;
import android.view.WindowManager;

import androidx.appcompat.widget.AppCompatImageView;

import com.dalrolio.android.R;

@Deprecated
public class CompassIndicatorView extends AppCompatImageView {
    static {
        Math.toRadians(45.0d);
    }

    public CompassIndicatorView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, R.attr.compassIndicatorViewStyle);
    }

    public CompassIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        new Location("");
        new Location("");
        ((WindowManager) getContext().getSystemService("window")).getDefaultDisplay();
    }
}
