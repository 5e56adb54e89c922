/*
 * Layout that builds its children directly from an Adapter, adding every item view at once rather
 * than recycling them. setAdapter swaps the observed adapter and fires the observer straight away.
 * refreshViews turns each adapter item into a child, giving alert boxes themed margins and putting
 * a divider below every other row.
 */
package com.dalrolio.android.ui.panels.businesspage;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Adapter;
import android.widget.ImageView;

import com.dalrolio.android.R;
import com.dalrolio.android.appdata.LayoutDimensions;
import com.dalrolio.android.resources.Styleable;
import com.dalrolio.android.ui.util.SlightlyLessBrokenLinearLayout;
import com.dalrolio.android.ui.widgets.MessageAlertBox;

public class NotificationList extends SlightlyLessBrokenLinearLayout {
    private Adapter adapter;
    private DataSetObserver adapterObserver;

    public NotificationList(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(1);
    }

    public Adapter getAdapter() {
        return this.adapter;
    }

    public void setAdapter(Adapter adapter) {
        // Setting the same adapter again does nothing, so one adapter never gets a second observer
        // from here.
        if (adapter != this.adapter) {
            if (this.adapter != null && this.adapterObserver != null) {
                this.adapter.unregisterDataSetObserver(this.adapterObserver);
            }
            this.adapterObserver = new NotificationListObserver(this);
            this.adapter = adapter;
            this.adapter.registerDataSetObserver(this.adapterObserver);
            // Fires the observer once by hand so the current data is handled without waiting for a
            // change notification.
            this.adapterObserver.onChanged();
        }
    }

    public void refreshViews() {
        // An empty adapter only changes visibility and adds no children.
        if (this.adapter.isEmpty()) {
            setVisibility(8);
            return;
        }
        setVisibility(0);
        // One drawable instance is shared by every divider made in this pass.
        Drawable dividerDrawable = new ColorDrawable(getContext().getResources().getColor(R.color.gray_silver_divider));
        int n = this.adapter.getCount();
        for (int i = 0; i < n; i++) {
            // Passing null offers the adapter no view to reuse.
            View view = this.adapter.getView(i, null, this);
            MarginLayoutParams marginParams = (MarginLayoutParams) view.getLayoutParams();
            // Copies the item's own margins when it has margin params; otherwise the layout's
            // defaults apply.
            LayoutParams params = marginParams == null ? generateDefaultLayoutParams() : new LayoutParams(marginParams);
            boolean isAlertBox = view instanceof MessageAlertBox;
            if (isAlertBox) {
                TypedArray typedArray = getContext().obtainStyledAttributes(Styleable.GapSizes);
                params.leftMargin = typedArray.getDimensionPixelOffset(6, 0);
                params.rightMargin = typedArray.getDimensionPixelOffset(7, 0);
                params.topMargin = typedArray.getDimensionPixelOffset(8, 0);
                // The TypedArray goes back to its pool once the three margins are read.
                typedArray.recycle();
            }
            addView(view, params);
            // Alert boxes get margins instead of a divider below them
            if (!isAlertBox) {
                // Every non-alert row, the last included, is followed by a divider
                // LayoutDimensions.dividerHeight tall.
                ImageView dividerImage = new ImageView(getContext());
                dividerImage.setLayoutParams(new LayoutParams(-1, LayoutDimensions.dividerHeight));
                dividerImage.setImageDrawable(dividerDrawable);
                addView(dividerImage);
            }
        }
    }
}
