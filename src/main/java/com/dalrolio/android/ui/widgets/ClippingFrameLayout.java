/*
 * Clips its own drawing and its children's drawing to one of four shapes, where SQUARE means no
 * clipping. The three clip paths are rebuilt together from the current size on every size change
 * and every shape change. draw and dispatchDraw each apply the same clip inside a save and restore
 * pair, and onClick cycles through the shapes in declaration order.
 */
package com.dalrolio.android.ui.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.dalrolio.android.appdata.AppConstants;
import com.dalrolio.android.R;

public class ClippingFrameLayout extends FrameLayout implements View.OnClickListener {

    public enum FrameShape {
        SQUARE,
        CIRCLE,
        ROUNDED_SQUARE,
        TRIANGLE,
    }

    /**
     * Every constructor sets this to SQUARE.
     */
    private FrameShape frameShape;

    private Path circlePath;
    private Path trianglePath;
    private Path roundedSquarePath;

    public ClippingFrameLayout(Context context) {
        super(context);
        frameShape = FrameShape.SQUARE;
    }

    public ClippingFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        frameShape = FrameShape.SQUARE;
    }

    public ClippingFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        frameShape = FrameShape.SQUARE;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The paths depend on the view size, so they are rebuilt here to match the new size before
        // the next draw.
        buildPaths();
    }

    public void setFrameShape(FrameShape frameShape) {
        this.frameShape = frameShape;
        buildPaths();
        invalidate();
    }

    private void buildPaths() {

        // Compute a circle path which fits into our canvas.
        circlePath = new Path();
        // Width is used for both centre coordinates and for the radius, so in a 200x300 view the
        // circle is centred at (100,100) with radius 100 and covers the top 200 pixels.
        final Point center = new Point(getWidth() / 2, getWidth() / 2);
        final int radius = getWidth() / 2;
        circlePath.addCircle(center.x, center.y, radius, Path.Direction.CW);

        // Compute a triangle path which fits into our canvas.
        Point vertexA = new Point(0, 0);
        Point vertexB = new Point(0, getHeight());
        Point vertexC = new Point(getWidth(), getHeight());
        trianglePath = new Path();
        // A new Path starts at (0,0), so the first line runs from vertex A. The triangle covers
        // the half of the view below the diagonal that runs from the top-left corner to the
        // bottom-right corner.
        trianglePath.lineTo(vertexB.x, vertexB.y);
        trianglePath.lineTo(vertexC.x, vertexC.y);
        trianglePath.lineTo(vertexA.x, vertexA.y);
        trianglePath.close();

        // Round the corners of the rectangle that is in the region of our canvas.
        roundedSquarePath = new Path();
        RectF squareRegion = new RectF(0, 0, getWidth(), getHeight());
        // The dimension is already in pixels, so it is used as is.
        final int corner = (int)getContext().getResources().getDimension(R.dimen.corner_radius);
        squareRegion.set(0, 0, getWidth(), getHeight());
        roundedSquarePath.reset();
        roundedSquarePath.addRoundRect(squareRegion, corner, corner, Path.Direction.CW);
    }

    @Override
    public void draw(Canvas canvas) {
        // Saving and then restoring keeps the clip from affecting later drawing on the same
        // canvas.
        canvas.save();
        switch (frameShape) {
            case SQUARE:
                break;
            case CIRCLE:
                canvas.clipPath(circlePath);
                break;
            case ROUNDED_SQUARE:
                canvas.clipPath(roundedSquarePath);
                break;
            case TRIANGLE:
                canvas.clipPath(trianglePath);
                break;
        }

        // View.draw draws the background and then calls dispatchDraw, so children are clipped both
        // here and there.
        super.draw(canvas);
        canvas.restore();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        canvas.save();
        switch(frameShape) {
            case SQUARE:
                break;
            case CIRCLE:
                canvas.clipPath(circlePath);
                break;
            case ROUNDED_SQUARE:
                canvas.clipPath(roundedSquarePath);
                break;
            case TRIANGLE:
                canvas.clipPath(trianglePath);
                break;
        }

        super.dispatchDraw(canvas);
        canvas.restore();
    }

    @Override
    public void onClick(View v) {
        // Wraps from TRIANGLE back to SQUARE, and the paths are not rebuilt because all three
        // already match the current size.
        frameShape = FrameShape.values()[(frameShape.ordinal() + 1) % FrameShape.values().length];
        invalidate();
    }
}
