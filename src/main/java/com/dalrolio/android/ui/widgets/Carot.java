/*
 * Fills a triangle in one paint colour, with no stroke. Each bounds change rebuilds the path,
 * placing the base on the left or right edge and the apex at the centre of the bounds. draw only
 * fills that stored path, so nothing is drawn until bounds have been set.
 */
package com.dalrolio.android.ui.widgets;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Region;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;

public class Carot extends Drawable {
    
    final Path mPath = new Path();
    final TextPaint mPaint = new TextPaint();
    /**
     * Only the value 1 is tested; any other value puts the base on the left edge.
     */
    final int mDirection;
    /**
     * Pixel area covered by the triangle, clipped to the bounds and rebuilt on each bounds change.
     */
    Region region;
    
    public Carot(int color, int direction) {
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(color);
        
        mDirection = direction;
    }
    
    @Override
    public void setBounds(Rect bounds) {
        super.setBounds(bounds);
    }
    
    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        int x1 = bounds.left;
        // The apex sits at the horizontal centre, so the triangle covers only half the width; e.g.
        // bounds 0..10 by 0..10 with direction 0 gives (0,0), (5,5), (0,10).
        int x2 = bounds.centerX();
        
        // Direction 1 starts the triangle from the right edge
        if (mDirection == 1) {
        	x1 = bounds.right;
        }
        
        // The path is reset, so each bounds change replaces the earlier triangle.
        mPath.reset();
        mPath.moveTo(x1, bounds.top);
        mPath.lineTo(x2, bounds.centerY());
        mPath.lineTo(x1, bounds.bottom);
        mPath.lineTo(x1, bounds.top);
        
        region = new Region();
        // Clipping against a region made from the bounds turns the path into the set of pixels it
        // covers inside the rectangle.
        region.setPath(mPath, new Region(bounds));
    }
    
    @Override
    public void draw(Canvas canvas) {
        canvas.drawPath(mPath, mPaint);
    }

    @Override
    public int getOpacity() {
        // Reported as TRANSLUCENT whatever the paint colour, and alpha and colour filters are
        // ignored.
        return PixelFormat.TRANSLUCENT;
    }
    @Override
    public void setAlpha(int alpha) {}
    @Override
    public void setColorFilter(ColorFilter cf) {}
    @Override
    public int getIntrinsicHeight() {
        // Together with the width, gives a 10 by 10 size when the drawable is placed by its
        // intrinsic bounds.
        return 10;
    }
    @Override
    public int getIntrinsicWidth() {
        return 10;
    }
}
