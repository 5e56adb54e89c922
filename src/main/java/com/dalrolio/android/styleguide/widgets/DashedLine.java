/*
 * Draws one dashed stroke through the middle of the view, horizontal when orientation is 0 and
 * vertical for any other value. Dash length, gap, color and thickness come from XML attributes,
 * with dimension and color resources as defaults. updatePaint copies those values into the Paint
 * that onDraw uses.
 */
package com.dalrolio.android.styleguide.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.dalrolio.android.R;

@Deprecated
public class DashedLine extends View {
    public int dashGap;
    public int dashLength;
    public int lineColor;
    public int lineThickness;
    public Paint paint;
    public int orientation;

    public DashedLine(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.DashedLineAttrs, 0, 0);
        setLayerType(LAYER_TYPE_SOFTWARE, this.paint);
        this.paint = new Paint();
        try {
            this.orientation = a.getInt(R.styleable.DashedLineAttrs_dashedLine_orientation, 0);
            this.dashGap = a.getDimensionPixelSize(R.styleable.DashedLineAttrs_dashedLine_dashGap, (int) getResources().getDimension(R.dimen.asg_dashedline_default_dash_gap));
            this.dashLength = a.getDimensionPixelSize(R.styleable.DashedLineAttrs_dashedLine_dashLength, (int) getResources().getDimension(R.dimen.asg_dashedline_default_dash_length));
            this.lineColor = a.getColor(R.styleable.DashedLineAttrs_dashedLine_lineColor, context.getColor(R.color.black_regular_interface));
            this.lineThickness = a.getDimensionPixelSize(R.styleable.DashedLineAttrs_dashedLine_lineThickness, (int) getResources().getDimension(R.dimen.asg_dashedline_default_line_thickness));
        } finally {
            a.recycle();
            updatePaint();
        }
    }

    /**
     * Must run again after any field changes, because the paint holds copies of the field values.
     * The dash pattern is dashLength drawn and dashGap skipped, starting at phase 0. For example,
     * 8 and 4 draw 8 pixels and then skip 4.
     */
    public final void updatePaint() {
        this.paint.setAntiAlias(true);
        this.paint.setColor(this.lineColor);
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeWidth(this.lineThickness);
        this.paint.setPathEffect(new DashPathEffect(new float[]{this.dashLength, this.dashGap}, 0.0f));
    }

    @Override
    public void onDraw(Canvas canvas) {
        // For example, a height of 10 puts the line at y = 5 across the full width.
        if (this.orientation == 0) {
            float centerY = getHeight() * 0.5f;
            canvas.drawLine(0.0f, centerY, getWidth(), centerY, this.paint);
            return;
        }
        float centerX = getWidth() * 0.5f;
        canvas.drawLine(centerX, 0.0f, centerX, getHeight(), this.paint);
    }
}
