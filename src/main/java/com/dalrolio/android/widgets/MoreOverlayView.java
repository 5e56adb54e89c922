package com.dalrolio.android.widgets;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

/** A cell with an image under a centred "more" text. */
public class MoreOverlayView extends FrameLayout {
    public final ImageView moreImage;
    public final TextView moreText;

    public MoreOverlayView(Context context) {
        super(context);
        moreImage = new ImageView(context);
        moreImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(moreImage, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        moreText = new TextView(context);
        addView(moreText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }
}
