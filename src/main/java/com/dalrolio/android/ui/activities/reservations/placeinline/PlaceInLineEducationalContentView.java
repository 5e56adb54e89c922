/*
 * A RelativeLayout that fills itself from R.layout.panel_place_in_line_educational_content when it
 * is built: both constructors pass through to the matching RelativeLayout constructor and then
 * call initViews, so the child views exist as soon as either constructor returns.
 */
package com.dalrolio.android.ui.activities.reservations.placeinline;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrolio.android.R;

public class PlaceInLineEducationalContentView extends RelativeLayout {

    public PlaceInLineEducationalContentView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initViews(context);
    }

    public final void initViews(Context context) {
        // Passing this as the root attaches the inflated children directly under this layout
        // rather than returning a separate view tree.
        inflate(context, R.layout.panel_place_in_line_educational_content, this);

        TextView title = (TextView) findViewById(R.id.educational_content_title);
        TextView educationalText = (TextView) findViewById(R.id.educational_content_sub_title);
        Button yelpInOneButton = (Button) findViewById(R.id.sticky_education_content_button);
    }

    public PlaceInLineEducationalContentView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        initViews(context);
    }
}
