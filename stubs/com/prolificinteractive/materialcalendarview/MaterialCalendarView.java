// Stand-in for the material-calendarview library's calendar view (com.prolificinteractive), which
// no registry the build reads serves: a plain view; the screens here only hold a reference to it.
package com.prolificinteractive.materialcalendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MaterialCalendarView extends FrameLayout {
    public MaterialCalendarView(Context context) {
        super(context);
    }

    public MaterialCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
