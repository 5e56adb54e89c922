/*
 * A list cell that inflates its own row layout into itself, keeps the three text views found
 * there, and fills them from one waitlist entry when bound.
 */
package com.dalrolio.android.ui.activities.reservations.placeinline;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrolio.android.model.reservations.network.ReservationWaitlistEntry;

public class PlaceInLineCellView extends RelativeLayout {
    private TextView nameView;
    private TextView detailView;
    private TextView timeView;

    public PlaceInLineCellView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public PlaceInLineCellView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
    }

    /**
     * Both constructors call this, so the cached views exist before bind can run; inflate attaches
     * the layout to this view, which is why findViewById can search it directly.
     */
    private void initViews(Context context) {
        inflate(context, com.dalrolio.android.resources.R.layout.place_in_line_cell_view, this);
        nameView = (TextView) findViewById(com.dalrolio.android.resources.R.id.place_in_line_name);
        detailView = (TextView) findViewById(com.dalrolio.android.resources.R.id.place_in_line_detail);
        timeView = (TextView) findViewById(com.dalrolio.android.resources.R.id.place_in_line_time);
    }

    /**
     * Expects a non-null entry; each value is copied as given, with no formatting.
     */
    public final void bind(ReservationWaitlistEntry entry) {
        nameView.setText(entry.getName());
        detailView.setText(entry.getDetail());
        timeView.setText(entry.getTime());
    }
}
