/*
 * Container for a business header that, once its children are inflated, looks up its alerts pager,
 * name, other names, rating, price and categories, hours, open state, appointment and distance
 * views and keeps references to them.
 */
package com.dalrolio.android.ui.widgets;

import android.content.Context;
import androidx.viewpager.widget.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrolio.android.styleguide.widgets.StarsView;
import com.dalrolio.android.R;

/**
 * Holds the views of the business header details.
 */
public class BusinessHeaderDetails extends RelativeLayout {


    /**
     * Only alertsPager is exposed, through getAlertsPager. All of these fields are filled in
     * onFinishInflate.
     */
    private ViewPager alertsPager;
    private TextView nameView;
    private TextView otherNamesView;
    private StarsView ratingView;
    private TextView priceCategoriesView;
    private TextView hoursView;
    private TextView openClosedView;
    private View byAppointmentOnlyView;
    private TextView distanceView;

    public BusinessHeaderDetails(Context context) {
        this(context, null);
    }
    
    public BusinessHeaderDetails(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BusinessHeaderDetails(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Returns null until onFinishInflate has run.
     */
    public ViewPager getAlertsPager() {
        return alertsPager;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The lookups need the inflated children, so they happen here rather than in the
        // constructors. An id missing from the layout leaves its field null.
        alertsPager = (ViewPager) findViewById(R.id.biz_alerts_pager);
        nameView = (TextView) findViewById(R.id.name);
        otherNamesView = (TextView) findViewById(R.id.other_names);
        ratingView = (StarsView) findViewById(R.id.rating);
        priceCategoriesView = (TextView) findViewById(R.id.price_categories);
        hoursView = (TextView) findViewById(R.id.hours);
        openClosedView = (TextView) findViewById(R.id.open_closed);
        byAppointmentOnlyView = findViewById(R.id.by_appointment_only);
        distanceView = (TextView) findViewById(R.id.distance);
    }
}
