/*
 * Builds a framed overlay panel once, at construction, from styled attributes. The constructor
 * loads a base panel layout and paints the divider and the areas above and below the seam with
 * drawables taken from XML. It can also inflate caller-supplied content into a stub. Afterwards
 * only the filler view is kept.
 */
package com.dalrolio.android.ui.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;

import com.dalrolio.android.R;
import com.dalrolio.android.R;
import com.dalrolio.android.R;
import com.dalrolio.android.R;
import com.dalrolio.android.ui.util.YelpViewMaker;

public class OverlayWithSeam extends FrameLayout {

    private final View filler;

    public OverlayWithSeam(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        SparseIntArray layouts = new SparseIntArray();
        // Pairs the yelpLayout attribute index with the seam panel layout, and initViewGroup
        // receives this pairing with the attributes and style; the view lookups below come after
        // it.
        layouts.put(R.styleable.YelpView_yelpLayout, R.layout.panel_overlay_with_seam);
        YelpViewMaker.initViewGroup(this, context, attrs, defStyle, layouts);

        // defStyle is passed both as the default style attribute and as the default style
        // resource.
        final TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.OverlayWithSeam, defStyle, defStyle);
        filler = findViewById(R.id.filler);

        Drawable divider = ta.getDrawable(R.styleable.OverlayWithSeam_overlayDivider);
        if (divider != null) {
            View dividerView = filler.findViewById(R.id.divider);
            dividerView.setBackgroundDrawable(divider);
        }

        // A missing fill_under or fill_over attribute gives a null drawable, which clears that
        // area's background, while an unset divider keeps the layout's own background.
        filler.findViewById(R.id.filler_bottom).setBackgroundDrawable(ta.getDrawable(R.styleable.OverlayWithSeam_fill_under));
        filler.findViewById(R.id.filler_top).setBackgroundDrawable(ta.getDrawable(R.styleable.OverlayWithSeam_fill_over));

        // inflate the content
        ViewStub stub = (ViewStub) findViewById(R.id.overlay_content);
        // Zero means no overlay_layout attribute was given, so the stub stays uninflated.
        int overlayContentId = ta.getResourceId(R.styleable.OverlayWithSeam_overlay_layout, 0);
        if (overlayContentId != 0) {
            stub.setLayoutResource(overlayContentId);
            stub.inflate();
        }

        // Recycled only after every attribute read above, including the overlay layout id.
        ta.recycle();
    }

    public OverlayWithSeam(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.overlayWithSeamStyle);
    }
}
